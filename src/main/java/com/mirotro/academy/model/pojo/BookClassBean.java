/*
 * Serializable holder for one category entry whose fields are stored and returned exactly as
 * given, with no checks.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

public class BookClassBean implements Serializable {

    private int class_type;
    private String image_url;
    private String name;
    /**
     * Kept as a String although class_type is an int, so callers compare it as text and an empty
     * or null id is not rejected.
     */
    private String target_class_id;


    public int getClass_type() {
        return class_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getTarget_class_id() {
        return target_class_id;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget_class_id(String target_class_id) {
        this.target_class_id = target_class_id;
    }
}
