/*
 * Serializable record of one topic. It holds an int id and section_id, plus the name, cover, long
 * and short intro, short name and add time as Strings. Each field has a getter and setter, and the
 * class has no other logic.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

public class ProjectBean implements Serializable {

    private int id;
    private String topic_name;
    /**
     * topic_cover is a String and stays null until set.
     */
    private String topic_cover;
    private String intro;
    private String short_intro;
    private String short_name;
    /**
     * add_time is a String, so sorting by it compares text rather than times.
     */
    private String add_time;
    /**
     * Defaults to 0 when unset, the same value as a real section numbered 0.
     */
    private int section_id;

    public String getAdd_time() {
        return add_time;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getSection_id() {
        return section_id;
    }

    public String getShort_intro() {
        return short_intro;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getTopic_cover() {
        return topic_cover;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setShort_intro(String short_intro) {
        this.short_intro = short_intro;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setTopic_cover(String topic_cover) {
        this.topic_cover = topic_cover;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }
}
