/*
 * Stores one subscription log entry as plain fields with getters and setters, including a cover
 * object of its own nested type. No value is checked or derived, so for example cost_num and coin
 * are unrelated unless the caller keeps them so.
 */
package com.mirotro.academy.model.pojo;

/**
 * 订阅日志
 */
public class BookSubscriptionLog {

    private String author_name;
    /**
     * Typed with the nested BookCoverBean below, which shadows the package's BookCoverBean inside
     * this file, so the two cover classes are not interchangeable.
     */
    private BookCoverBean book_cover;
    private int book_id;
    private String book_name;
    private int coin;
    private int cost_num;
    private int cost_time;
    private int premium;
    /**
     * section_id is stored apart from book_id; nothing links the two.
     */
    private int section_id;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean whole_subscribe;

    public String getAuthor_name() {
        return author_name;
    }

    public BookCoverBean getBook_cover() {
        return book_cover;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public int getCoin() {
        return coin;
    }

    public int getCost_num() {
        return cost_num;
    }

    public int getCost_time() {
        return cost_time;
    }

    public int getPremium() {
        return premium;
    }

    public int getSection_id() {
        return section_id;
    }

    public boolean isWhole_subscribe() {
        return whole_subscribe;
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

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCost_num(int cost_num) {
        this.cost_num = cost_num;
    }

    public void setCost_time(int cost_time) {
        this.cost_time = cost_time;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setWhole_subscribe(boolean whole_subscribe) {
        this.whole_subscribe = whole_subscribe;
    }

    /**
     * Unlike the package-level cover class, this one is not Serializable and has only the default
     * no-argument constructor.
     */
    public static class BookCoverBean {

        private String vert;

        public String getVert() {
            return vert;
        }

        public void setVert(String vert) {
            this.vert = vert;
        }
    }
}
