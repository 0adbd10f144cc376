/*
 * Serializable record of one book with ten fields, each with a plain getter and setter. The class
 * has no logic beyond storing values.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

public class ReadEndSameAuhtorBean implements Serializable {
    private int book_id;
    private String book_name;
    private String book_intro;
    /**
     * Word count as an int; 0 is both the default and a possible real value.
     */
    private int book_words;
    /**
     * An int code with no constants declared here, so callers compare raw numbers.
     */
    private int book_status;
    private String author_name;
    private String book_label;
    /**
     * A BookCoverBean object rather than a String. Because this class is Serializable, Java
     * serialization of a non-null cover fails unless BookCoverBean is Serializable too.
     */
    private BookCoverBean book_cover;
    private String subclass_name;
    private int section_id;




    public String getAuthor_name() {
        return author_name;
    }

    public BookCoverBean getBook_cover() {
        return book_cover;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_intro() {
        return book_intro;
    }

    public String getBook_label() {
        return book_label;
    }

    public String getBook_name() {
        return book_name;
    }

    public int getBook_status() {
        return book_status;
    }

    public int getBook_words() {
        return book_words;
    }

    public int getSection_id() {
        return section_id;
    }

    public String getSubclass_name() {
        return subclass_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setBook_cover(BookCoverBean book_cover) {
        this.book_cover = book_cover;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setBook_intro(String book_intro) {
        this.book_intro = book_intro;
    }

    public void setBook_label(String book_label) {
        this.book_label = book_label;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setBook_status(int book_status) {
        this.book_status = book_status;
    }

    public void setBook_words(int book_words) {
        this.book_words = book_words;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setSubclass_name(String subclass_name) {
        this.subclass_name = subclass_name;
    }
}
