package com.mirotro.academy.model.pojo;

/**
 * One entry of the bookstore's navigation row. The icon is a drawable resource id written as a
 * string.
 */
public class NavigationBean {

    private String title;
    /**
     * Parse it with Integer.parseInt before use. Text that is not a number throws
     * NumberFormatException.
     */
    private String icon;
    private String app_link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getApp_link() {
        return app_link;
    }
}
