/*
 * Wraps one ResBean whose public fields carry a code, a nextToken, a message and a payload of type
 * T.
 */
package com.mirotro.academy.model.jiuhuai;

import java.io.Serializable;

public class JiuResult<T> implements Serializable{

    private ResBean<T> res;

    public ResBean<T> getRes() {
        return res;
    }

    public void setRes(ResBean<T> res) {
        this.res = res;
    }

    public static class ResBean<T> implements Serializable{

        public int code;
        public int nextToken;
        public T data;

        public String message;
    }
}
