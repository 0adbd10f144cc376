/*
 * Reply listing a channel's sub-categories: res carries a code and message, and data holds one
 * DataBean per category with its id, name, book count and cover image URL.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The sub-categories of a channel, each with its cover and number of books.
 */
public class ClassTypeBean implements Serializable {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements Serializable {

        private int code;
        private String message;
        /**
         * Stays null when the JSON has no data field, since Gson sets only the fields present in
         * the input.
         */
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

        /**
         * Each field keeps Java's default (0 or null) when the reply omits it.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String catename;
            private int booknums;
            private String bookPhoto;

            public int getId() {
                return id;
            }

            public String getCatename() {
                return catename;
            }

            public int getBooknums() {
                return booknums;
            }

            public String getBookPhoto() {
                return bookPhoto;
            }
        }
    }
}
