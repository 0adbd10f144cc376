package com.mirotro.academy.model.pojo;

/**
 * An Alipay order made by the server; body is the signed order string handed to the Alipay SDK.
 */
public class OrderBean {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {

        /**
         * 1000 (AppConstants.SUCCESS_CODE) on success.
         */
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

            /**
             * Pass the signed string to the Alipay SDK unchanged. Any edit makes its signature
             * fail.
             */
            private String body;

            public String getBody() {
                return body;
            }
        }
    }
}
