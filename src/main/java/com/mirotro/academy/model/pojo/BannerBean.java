package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/**
 * One banner: its image and the link it opens (a book page when the link carries ?bookid=N).
 */
public class BannerBean implements Serializable {

    private String url;
    /**
     * For example, a link ending in ?bookid=12 opens the page of book 12.
     */
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
