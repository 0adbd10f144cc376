/*
 * Author profile reply with setters on its envelope: res carries a String code and message plus a
 * DataBean with the author's name, photo URL, intro, book count, fan count, total word count and
 * follower count.
 */
package com.mirotro.academy.model.pojo;

/**
 * Author profile response. Its code is sent as a numeric string.
 */
public class ResultAuthorInfo {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    /**
     * Replaces the whole envelope, code, message and data together.
     */
    public void setRes(ResBean res) {
        this.res = res;
    }

    public static class ResBean {

        /**
         * A String, unlike the int codes of most replies here; compare it with equals or parse it,
         * since == on strings tests identity.
         */
        private String code;
        private String message;
        private DataBean data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * fanCount is the only field here with a setter; the others have only getters.
         */
        public static class DataBean {

            private String authorname;
            private String photoUrl;
            private String authorIntro;
            /** Number of the author's books. */
            private int bookRelatedByAuthor;
            private int fanCount;
            /**
             * Long, so word totals beyond the int range (2147483647) still fit.
             */
            private long totalWordsCount;
            private long followersCount;

            public String getAuthorname() {
                return authorname;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getAuthorIntro() {
                return authorIntro;
            }

            public int getBookRelatedByAuthor() {
                return bookRelatedByAuthor;
            }

            public int getFanCount() {
                return fanCount;
            }

            public void setFanCount(int fanCount) {
                this.fanCount = fanCount;
            }

            public long getTotalWordsCount() {
                return totalWordsCount;
            }

            public long getFollowersCount() {
                return followersCount;
            }
        }
    }
}
