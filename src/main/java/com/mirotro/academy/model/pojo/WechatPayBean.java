/*
 * Server-made WeChat Pay order: res holds a code and message, and data the six strings of the pay
 * request, kept as strings exactly as the server sent them.
 */
package com.mirotro.academy.model.pojo;

/**
 * A WeChat Pay prepay order made by the server, with the fields of the SDK's pay request.
 */
public class WechatPayBean {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {

        private int code;
        private String message;
        /**
         * Null when the JSON has no data object.
         */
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

        /**
         * Every field is a String with only a getter, so the order cannot be changed once read.
         */
        public static class DataBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
