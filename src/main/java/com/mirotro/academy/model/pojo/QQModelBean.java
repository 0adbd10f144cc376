/*
 * Holds three String fields, each starting empty, with no accessors.
 */
package com.mirotro.academy.model.pojo;

public class QQModelBean {


    /**
     * openid :
     * access_token :
     * device_id : 设备ID
     */
    String openid="";
    String access_token="";
    String device_id="";
}
