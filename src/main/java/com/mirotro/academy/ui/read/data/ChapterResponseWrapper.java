/*
 * Serializable holder for a chapter response. The outer wrapper carries one ChapterResponse, which
 * pairs a code, a message and a next token with a single ChapterContent record. That record has
 * ids for the chapter, book and volume, int flags, two long time values and text fields. The
 * classes only store values; nothing here checks or converts them. All three classes implement
 * Serializable, so the whole tree can be written out together.
 */
package com.mirotro.academy.ui.read.data;

import java.io.Serializable;

public class ChapterResponseWrapper implements Serializable {
    /**
     * Stays null until setRes is called, and getRes returns it as is.
     */
    private ChapterResponse res;

    public ChapterResponse getRes() {
        return res;
    }

    public void setRes(ChapterResponse res) {
        this.res = res;
    }

    public static class ChapterResponse implements Serializable {
        /**
         * The status code is kept as text, so callers must compare it with string equality rather
         * than as a number.
         */
        private String code;
        private String message;
        /**
         * A primitive, so it reads 0 when the source never set it.
         */
        private int nextToken;
        /**
         * The nested content record; getData is its only accessor here.
         */
        private ChapterContent data;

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

        public int getNextToken() {
            return nextToken;
        }

        public void setNextToken(int nextToken) {
            this.nextToken = nextToken;
        }

        public ChapterContent getData() {
            return data;
        }

        /**
         * One chapter's record: numeric ids linking it to a book and a volume, the ispub, isvip
         * and state ints, createtime and updatetime, and string fields for the name, file URL,
         * characters, author note and body.
         */
        public static class ChapterContent implements Serializable {
            /**
             * The int fields default to 0, so an unset id cannot be told apart from an id of 0.
             */
            private int id;
            private int bookId;
            private int volumeId;
            private String chaptername;
            private int ispub;
            private int isvip;
            private int state;
            /**
             * Held as long, which is wider than the int fields around it.
             */
            private long createtime;
            private long updatetime;
            private String fileUrl;
            private String characters;
            private String authorSaid;
            /**
             * Chapter body text; it is null when not set, so readers must check it before use.
             */
            private String content;

            public int getId() {
                return id;
            }

            public int getBookId() {
                return bookId;
            }

            public int getVolumeId() {
                return volumeId;
            }

            public String getChaptername() {
                return chaptername;
            }

            public int getIspub() {
                return ispub;
            }

            public int getIsvip() {
                return isvip;
            }

            public int getState() {
                return state;
            }

            public long getCreatetime() {
                return createtime;
            }

            public long getUpdatetime() {
                return updatetime;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getCharacters() {
                return characters;
            }

            public String getAuthorSaid() {
                return authorSaid;
            }

            public String getContent() {
                return content;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setBookId(int bookId) {
                this.bookId = bookId;
            }

            public void setVolumeId(int volumeId) {
                this.volumeId = volumeId;
            }

            public void setChaptername(String chaptername) {
                this.chaptername = chaptername;
            }

            public void setIspub(int ispub) {
                this.ispub = ispub;
            }

            public void setIsvip(int isvip) {
                this.isvip = isvip;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public void setCharacters(String characters) {
                this.characters = characters;
            }

            public void setAuthorSaid(String authorSaid) {
                this.authorSaid = authorSaid;
            }

            public void setContent(String content) {
                this.content = content;
            }

        }
    }
}
