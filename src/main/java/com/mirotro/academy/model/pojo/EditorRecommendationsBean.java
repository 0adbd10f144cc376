/*
 * Reply with the books of one bookstore recommendation block: res holds the code and message, and
 * data one DataBean per book with its id, title, category name, cover, author, word count and
 * intro.
 */
package com.mirotro.academy.model.pojo;

import java.util.List;

/**
 * The books of one recommendation block of the bookstore.
 */
public class EditorRecommendationsBean {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    /**
     * None of these classes is Serializable, so they cannot go into an Intent or Bundle as a
     * Serializable extra.
     */
    public static class ResBean {

        private int code;
        private String message;
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * A primitive int, so a reply without id leaves 0 rather than null.
             */
            private int id;
            private String bookname;
            private String catename;
            private String bookPhoto;
            private String authorname;
            /** Word count. */
            private long characters;
            private String intro;

            public int getId() {
                return id;
            }

            public String getBookname() {
                return bookname;
            }

            public String getCatename() {
                return catename;
            }

            public String getBookPhoto() {
                return bookPhoto;
            }

            public String getAuthorname() {
                return authorname;
            }

            public long getCharacters() {
                return characters;
            }

            public String getIntro() {
                return intro;
            }
        }
    }
}
