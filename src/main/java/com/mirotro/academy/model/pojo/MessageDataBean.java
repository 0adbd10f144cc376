/*
 * Holds one message as id, title, content, add_time and status_code, with a plain getter and
 * setter per field and no logic.
 */
package com.mirotro.academy.model.pojo;

public class MessageDataBean {
    private int id;
    private String title;
    private String content;
    /**
     * add_time is an int while status_code is a String, so a status code is compared as text, not
     * numerically.
     */
    private int add_time;
    private String status_code;


    public int getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getTitle() {
        return title;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
