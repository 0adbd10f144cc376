/*
 * Holds one topic record as plain mutable fields, each with a getter and a setter, and implements
 * Serializable so instances can go through Java serialization. No value is checked or derived:
 * every setter stores its argument exactly as given, so null strings and any int, including
 * negatives, are accepted.
 */
package com.mirotro.academy.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and older serialized copies then fail to deserialize.
 */
public class TopicInfoBean implements Serializable {

    private int id;
    private String topic_name;
    private int section_id;
    private String short_name;
    private String short_intro;
    private String intro;
    /**
     * Both times are kept as strings, so no date parsing, format check or ordering between
     * add_time and update_time happens here.
     */
    private String add_time;
    private String update_time;
    private String top_cover;

    public int getId() {
        return id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public int getSection_id() {
        return section_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getShort_intro() {
        return short_intro;
    }

    public String getIntro() {
        return intro;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getTop_cover() {
        return top_cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setShort_intro(String short_intro) {
        this.short_intro = short_intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setTop_cover(String top_cover) {
        this.top_cover = top_cover;
    }
}
