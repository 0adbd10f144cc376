/*
 * Pairs a record id with a JiuBookBean, a chapter name and id, and an isBookStore flag; only
 * recordid and bookinfo have setters.
 */
package com.mirotro.academy.model.jiuhuai;

import java.io.Serializable;

public class JiuRecordBean implements Serializable{

    private int recordid;
    /**
     * Held by reference, so later edits to that JiuBookBean show through this record.
     */
    private JiuBookBean bookinfo;
    private String chaptername;
    private int chapterid;
    private boolean isBookStore;

    public JiuBookBean getBookinfo() {
        return bookinfo;
    }

    public String getChaptername() {
        return chaptername;
    }

    public int getChapterid() {
        return chapterid;
    }

    public int getRecordid() {
        return recordid;
    }


    public void setBookinfo(JiuBookBean bookinfo) {
        this.bookinfo = bookinfo;
    }

    public void setRecordid(int recordid) {
        this.recordid = recordid;
    }


}
