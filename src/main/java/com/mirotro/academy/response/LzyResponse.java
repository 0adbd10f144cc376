/*
 * Generic holder with public code, desc and data fields that are set directly.
 */
package com.mirotro.academy.response;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    /** 响应码 */
    public int code;

    /** 响应信息 */
    public String desc;

    /** 响应数据 */
    public T data;

    @Override
    public String toString() {
        // Puts each field on its own tab-indented line; a null desc or data prints as "null".
        return "LzyResponse{" + "\n\tcode=" + code + "\n\tdesc='" + desc + '\'' + "\n\tdata=" + data + "\n}";
    }
}
