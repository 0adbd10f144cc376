/*
 * Reply of the spenders ranking as Gson fills it: a res envelope with a code, a message and the
 * ranked readers in data, each with nickname, avatar URL and coins spent.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * The spenders ranking: each reader's nickname, avatar and coins spent.
 */
public class CarmentBean implements Serializable {

    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    /**
     * Serializable too: writing a CarmentBean writes res and every DataBean, and a member that was
     * not Serializable would fail with NotSerializableException.
     */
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

            private String nickname;
            private String headurl;
            private long consume;

            public String getNickname() {
                return nickname;
            }

            public String getHeadurl() {
                return headurl;
            }

            public long getConsume() {
                return consume;
            }
        }
    }
}
