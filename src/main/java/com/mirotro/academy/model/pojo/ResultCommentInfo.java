/*
 * Gson-shaped reply for one page of book comments; each DataBean holds the commenter, a timestamp,
 * the text and a raw list of replies, and res gives the nextToken for the page after.
 */
package com.mirotro.academy.model.pojo;

import java.util.List;

/**
 * A page of comments on a book. Its code is sent as a numeric string; nextToken asks for the next
 * page.
 */
public class ResultCommentInfo {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public static class ResBean {

        private String code;
        private String message;
        /**
         * An int, so a reply without the field yields 0.
         */
        private int nextToken;
        private List<DataBean> data;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public int getNextToken() {
            return nextToken;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private AppUserBean appUser;
            /** Epoch milliseconds. */
            private long createDate;
            private String replyMsg;
            /** Replies to the comment; may be absent. */
            private List<?> list;

            public AppUserBean getAppUser() {
                return appUser;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getReplyMsg() {
                return replyMsg;
            }

            /**
             * With the wildcard type Gson has no element class, so entries come back as generic
             * values such as maps for JSON objects, not beans.
             */
            public List<?> getList() {
                return list;
            }

            /**
             * Same two fields as CommentsByChapterBean.AppUserBean but a separate class, so the
             * two cannot be assigned to each other.
             */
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
    }
}
