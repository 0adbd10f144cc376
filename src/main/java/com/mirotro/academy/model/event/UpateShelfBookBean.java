/*
 * Wraps a single int type, fixed by the constructor, with no setter.
 */
package com.mirotro.academy.model.event;

public class UpateShelfBookBean {
    private int type;

    public int getType() {
        return type;
    }


    public UpateShelfBookBean(int type) {
        this.type = type;
    }
}
