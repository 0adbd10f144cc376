/*
 * Stores one book's catalogue and reading-state data as plain fields with getters and setters; it
 * is Serializable, and its cover is the package's Serializable BookCoverBean, so a whole BooksBean
 * can be written out. Several fields can only be read here, and toString prints a chosen subset of
 * fields.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;

/**
 * 书籍信息
 */
public class BooksBean implements Serializable {

    /**
     * The boxed Boolean may be null, a third state besides true and false; unboxing a null result
     * of getBook_download throws NullPointerException.
     */
    private Boolean book_download;
    private String author_name;
    private String book_addon_icon;
    /**
     * book_chapters, class_name, fav_time, last_chapter_title, limit_free, limit_time and
     * vote_number have getters but no setters in this class, so they keep their defaults (null, 0
     * or false) unless filled without a setter.
     */
    private int book_chapters;
    private int book_id;
    private String book_intro;
    private String book_label;
    private String book_name;
    private String book_short_intro;
    private int book_status;
    private String book_tags;
    /**
     * book_update, fav_time and limit_time are longs; this class fixes no unit for them and never
     * compares them.
     */
    private long book_update;
    private int book_words;
    private String chapter_title;
    private String class_name;
    private long fav_time;
    /**
     * last_chapter_id has a setter while the matching last_chapter_title does not, so the two can
     * fall out of step.
     */
    private int last_chapter_id;
    private String last_chapter_title;
    private boolean limit_free;
    private long limit_time;
    private int read_num;
    private int section_id;
    private int subclass_id;
    private String subclass_name;
    private String topic_book_name;
    private String topic_book_short_intro;
    private int user_id;
    private long vote_number;
    /**
     * Primitive, so it is false until set and never null even though one getter and the setter use
     * Boolean.
     */
    private boolean whole_subscribe;
    /**
     * Typed with the package-level BookCoverBean, which is Serializable; a non-serializable cover
     * type here would make serializing a book fail.
     */
    private BookCoverBean book_cover;

    public String getAuthor_name() {
        return author_name;
    }

    public String getBook_addon_icon() {
        return book_addon_icon;
    }

    public int getBook_chapters() {
        return book_chapters;
    }

    public BookCoverBean getBook_cover() {
        return book_cover;
    }

    public Boolean getBook_download() {
        return book_download;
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

    public String getBook_short_intro() {
        return book_short_intro;
    }

    public int getBook_status() {
        return book_status;
    }

    public String getBook_tags() {
        return book_tags;
    }

    public long getBook_update() {
        return book_update;
    }

    public int getBook_words() {
        return book_words;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public String getClass_name() {
        return class_name;
    }

    public long getFav_time() {
        return fav_time;
    }

    public int getLast_chapter_id() {
        return last_chapter_id;
    }

    public String getLast_chapter_title() {
        return last_chapter_title;
    }

    /**
     * Named get rather than is, unlike isWhole_subscribe; returns the primitive field as stored.
     */
    public boolean getLimit_free() {
        return limit_free;
    }

    public long getLimit_time() {
        return limit_time;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getSection_id() {
        return section_id;
    }

    public int getSubclass_id() {
        return subclass_id;
    }

    public String getSubclass_name() {
        return subclass_name;
    }

    public String getTopic_book_name() {
        return topic_book_name;
    }

    public String getTopic_book_short_intro() {
        return topic_book_short_intro;
    }


    public int getUser_id() {
        return user_id;
    }

    public long getVote_number() {
        return vote_number;
    }

    /**
     * Autoboxes the primitive, so the result is never null; it returns the same value as
     * isWhole_subscribe below.
     */
    public Boolean getWhole_subscribe() {
        return whole_subscribe;
    }

    public boolean isWhole_subscribe() {
        return whole_subscribe;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setBook_addon_icon(String book_addon_icon) {
        this.book_addon_icon = book_addon_icon;
    }

    public void setBook_cover(BookCoverBean book_cover) {
        this.book_cover = book_cover;
    }

    public void setBook_download(Boolean book_download) {
        this.book_download = book_download;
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

    public void setBook_short_intro(String book_short_intro) {
        this.book_short_intro = book_short_intro;
    }

    public void setBook_status(int book_status) {
        this.book_status = book_status;
    }

    public void setBook_tags(String book_tags) {
        this.book_tags = book_tags;
    }

    public void setBook_update(long book_update) {
        this.book_update = book_update;
    }

    public void setBook_words(int book_words) {
        this.book_words = book_words;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public void setLast_chapter_id(int last_chapter_id) {
        this.last_chapter_id = last_chapter_id;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setSubclass_id(int subclass_id) {
        this.subclass_id = subclass_id;
    }

    public void setSubclass_name(String subclass_name) {
        this.subclass_name = subclass_name;
    }

    public void setTopic_book_name(String topic_book_name) {
        this.topic_book_name = topic_book_name;
    }

    public void setTopic_book_short_intro(String topic_book_short_intro) {
        this.topic_book_short_intro = topic_book_short_intro;
    }


    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException;
     * callers must pass true or false.
     */
    public void setWhole_subscribe(Boolean whole_subscribe) {
        this.whole_subscribe = whole_subscribe;
    }


    /**
     * Prints 14 fields in a fixed order and leaves out the rest, for example last_chapter_id and
     * whole_subscribe; string fields are wrapped in single quotes, so a null name shows as 'null'.
     * book_cover goes through its own toString, which the cover class does not override, so it
     * prints in the default Object form, or null when unset.
     */
    @Override
    public String toString() {
        return "BooksBean{" +
                "book_id=" + book_id +
                ", book_words=" + book_words +
                ", book_label='" + book_label + '\'' +
                ", book_status=" + book_status +
                ", subclass_id=" + subclass_id +
                ", author_name='" + author_name + '\'' +
                ", book_short_intro='" + book_short_intro + '\'' +
                ", section_id=" + section_id +
                ", book_name='" + book_name + '\'' +
                ", book_addon_icon='" + book_addon_icon + '\'' +
                ", book_intro='" + book_intro + '\'' +
                ", subclass_name='" + subclass_name + '\'' +
                ", read_num=" + read_num +
                ", book_cover=" + book_cover +
                '}';
    }
}
