/*
 * Models a comment on a book or chapter with its author embedded as a nested user object; all
 * fields are plain storage with getters and setters. Both classes implement Serializable, so a
 * comment can be written whole as long as its list also holds serializable content.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;
import java.util.List;

public class BookCommentBean implements Serializable{

    /**
     * AppUserBean implements Serializable, so a comment with a non-null appUser
     * serializes whole.
     */
    private AppUserBean appUser;
    private int bookId;
    private int chapterId;
    private int commentType;
    /**
     * A long, unlike the int ids; this class fixes no unit or time zone for it.
     */
    private long createDate;
    private int id;
    /**
     * Element type is left open; Java serialization of the comment succeeds only if the runtime
     * list and all its elements are Serializable, otherwise NotSerializableException is thrown.
     */
    private List<?> list;
    private String replyMsg;
    private int status;
    private int userId;
    /**
     * Plain counter with no lower bound; nothing here prevents it going negative.
     */
    private int zanCount;

    public AppUserBean getAppUser() {
        return appUser;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getCommentType() {
        return commentType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public List<?> getList() {
        return list;
    }

    public String getReplyMsg() {
        return replyMsg;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setAppUser(AppUserBean appUser) {
        this.appUser = appUser;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setReplyMsg(String replyMsg) {
        this.replyMsg = replyMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    /**
     * Nested static so it can be created without a BookCommentBean instance; it holds only
     * identity and display data for the comment's author.
     */
    public static class AppUserBean implements Serializable {

        private int id;
        private String nickname;
        private String photourl;
        /**
         * An int code whose meaning is not defined in this class.
         */
        private int sex;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotourl() {
            return photourl;
        }

        public int getSex() {
            return sex;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
