/*
 * Wraps a bookmark list response: a res object carries a code, a message, a nextToken and a list
 * of bookmark entries. Each level is plain storage, so a missing res or data list stays null and
 * callers must check before reading.
 */
package com.mirotro.academy.model.pojo;

import java.util.List;

public class BookmarksBean {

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
         * An int; this class does not interpret it or check it against the list.
         */
        private int nextToken;
        private List<DataBean> data;

        public String getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public int getNextToken() {
            return nextToken;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNextToken(int nextToken) {
            this.nextToken = nextToken;
        }

        /**
         * Only bookmarkId, chapterId and the creation time have setters; abstractContent and
         * chapterName have getters alone, so code here cannot set them and they stay null unless
         * filled another way.
         */
        public static class DataBean {

            private String abstractContent;
            private int bookmarkId;
            private int chapterId;
            private String chapterName;
            private long createtime;

            public String getAbstractContent() {
                return abstractContent;
            }

            public int getBookmarkId() {
                return bookmarkId;
            }

            public int getChapterId() {
                return chapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            /**
             * The accessors say CreateTime while the field is spelled createtime; the pair still
             * reads and writes the same field.
             */
            public long getCreateTime() {
                return createtime;
            }

            public void setBookmarkId(int bookmarkId) {
                this.bookmarkId = bookmarkId;
            }

            public void setChapterId(int chapterId) {
                this.chapterId = chapterId;
            }

            public void setCreateTime(long createtime) {
                this.createtime = createtime;
            }
        }
    }
}
