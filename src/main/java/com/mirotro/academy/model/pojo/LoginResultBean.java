/*
 * Password-login reply: res wraps the code, message and a DataBean with the user's id, and the
 * three toString methods nest so logging the outer bean prints every level.
 */
package com.mirotro.academy.model.pojo;

/**
 * Result of a password login: the code, the message shown to the user and the user's id (a
 * numeric string).
 */
public class LoginResultBean {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    @Override
    public String toString() {
        // Concatenation prints a null res, or a null data below it, as the text null instead of
        // throwing.
        return "LoginResultBean{res=" + res + '}';
    }

    public static class ResBean {

        private int code;
        private String message;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public DataBean getData() {
            return data;
        }

        @Override
        public String toString() {
            return "ResBean{code=" + code + ", message='" + message + "', data=" + data + '}';
        }

        public static class DataBean {

            /**
             * Kept as a String, so reading it needs no number parsing.
             */
            private String userId;

            public String getUserId() {
                return userId;
            }

            @Override
            public String toString() {
                return "DataBean{userId='" + userId + "'}";
            }
        }
    }
}
