/*
 * Reply of the hot search words: res holds a code, a message and data, one DataBean per word
 * carrying only its keyWord text; every class is Serializable.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The hot search words.
 */
public class SearchBean implements Serializable {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements Serializable {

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

        public static class DataBean implements Serializable {

            /**
             * Null when a JSON entry has no keyWord field.
             */
            private String keyWord;

            public String getKeyWord() {
                return keyWord;
            }
        }
    }
}
