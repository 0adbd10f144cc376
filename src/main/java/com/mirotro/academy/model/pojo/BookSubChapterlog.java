/*
 * Stores one per-chapter log record as plain int and string fields with getters and setters;
 * nothing is validated or derived.
 */
package com.mirotro.academy.model.pojo;

/**
 * 章节日志
 */
public class BookSubChapterlog {

    /**
     * book_id and chapter_id are independent; nothing checks that the chapter belongs to the book.
     */
    private int book_id;
    private int chapter_id;
    private String chapter_title;
    /**
     * coin and premium are separate ints; this class never adds them or treats one as part of the
     * other.
     */
    private int coin;
    /**
     * An int with no unit fixed by this class.
     */
    private int cost_time;
    private int premium;

    public int getBook_id() {
        return book_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public int getCoin() {
        return coin;
    }

    public int getCost_time() {
        return cost_time;
    }

    public int getPremium() {
        return premium;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCost_time(int cost_time) {
        this.cost_time = cost_time;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }


}
