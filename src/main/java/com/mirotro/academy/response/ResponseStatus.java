/*
 * Holds a status code and description and can convert them into an LzyResponse.
 */
package com.mirotro.academy.response;

import java.io.Serializable;

/**
 * 请求发送status和相关请求描述信息的实体类
 */
public class ResponseStatus implements Serializable{

    private static final long serialVersionUID = -1477609349345966116L;


    /** 请求状态码 */
    public int code;


    /** 请求描述信息 */
    public String desc;


    /**
     * Copies code and desc into a new raw LzyResponse, leaving its data field null.
     */
    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = (code);
        lzyResponse.desc = (desc);
        return lzyResponse;
    }


}
