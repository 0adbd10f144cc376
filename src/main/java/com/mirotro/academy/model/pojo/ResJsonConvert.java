package com.mirotro.academy.model.pojo;

/**
 * Json数据转换
 */
public class ResJsonConvert  {
}
