package com.mirotro.academy.model.pojo;

/**
 * One comment on a chapter of a book.
 */
public class CommentsByChapterBean {

    /** The commenter; absent for an anonymous comment. */
    private AppUserBean appUser;
    /** Epoch milliseconds. */
    private long createDate;
    /**
     * The comment's text.
     */
    private String replyMsg;

    /**
     * Null for an anonymous comment. Check it before reading the nickname or photo.
     */
    public AppUserBean getAppUser() {
        return appUser;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getReplyMsg() {
        return replyMsg;
    }

    public static class AppUserBean {

        private String nickname;
        private String photourl;

        public String getNickname() {
            return nickname;
        }

        public String getPhotourl() {
            return photourl;
        }
    }
}
