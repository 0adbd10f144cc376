/*
 * Holds an int type and a show flag, both fixed at construction; the one-argument constructor
 * leaves isShow false.
 */
package com.mirotro.academy.model.event;

public class TabSwitchEvent {
    int type;
    boolean isShow;

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return isShow;
    }

    public TabSwitchEvent(int type, boolean isShow) {
        this.type = type;
        this.isShow = isShow;
    }

    public TabSwitchEvent(int type) {
        this.type = type;
    }


}
