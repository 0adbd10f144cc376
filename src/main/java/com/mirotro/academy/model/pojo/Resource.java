/*
 * Wraps a loaded value of type T together with a LoadState and an optional message. This lets one
 * object carry both the outcome of a load and its data.
 */
package com.mirotro.academy.model.pojo;

import com.mirotro.academy.util.LoadState;

public class Resource<T> {

    private LoadState state;
    private String msg;
    private T data;


    /**
     * Data stays null here, for states that carry only a message.
     */
    public Resource(LoadState state, String msg) {
        this(state, msg, null);
    }

    public Resource(LoadState state, String msg, T data) {
        this.state = state;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Shortcut for a success with no message; msg is null, not empty.
     */
    public Resource(T data) {
        this(LoadState.SUCCESS, null, data);
    }


    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public LoadState getState() {
        return state;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(LoadState state) {
        this.state = state;
    }
}
