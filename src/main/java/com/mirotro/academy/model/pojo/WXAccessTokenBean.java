/*
 * Server reply to a WeChat login code: res carries a code and message, and data the openid and
 * access_token for the user.
 */
package com.mirotro.academy.model.pojo;

/**
 * The openid and access token the server got from WeChat for a login code.
 */
public class WXAccessTokenBean {

    private ResBean res;

    public ResBean getRes() {
        return res;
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

        public static class DataBean {

            private String openid;
            /**
             * Named with an underscore to match the JSON key, since Gson maps fields by their
             * names unless configured otherwise.
             */
            private String access_token;

            public String getOpenid() {
                return openid;
            }

            public String getAccess_token() {
                return access_token;
            }
        }
    }
}
