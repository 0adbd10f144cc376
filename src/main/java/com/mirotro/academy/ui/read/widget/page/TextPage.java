/*
 * Holds one chapter's layout result: ordered PageLine blocks, running character end offsets per
 * block in starts and per paragraph in lengths, a status that starts as LOADING, a title that
 * PageBuilder sets on error pages, and the chapter index. PageBuilder fills the lists directly
 * through the returned references.
 */
package com.mirotro.academy.ui.read.widget.page;

import base.common.app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class TextPage {
    /**
     * 当前页的行
     */
    private  List<PageLine> lines = new ArrayList<>();
    /**
     * 每行文字的累计结束位置
     */
    private List<Integer> starts = new ArrayList<>();
    /**
     * 记录段落的字符边界结束点
     */
    private List<Integer> lengths = new ArrayList<>();
    private PageStatus status = PageStatus.LOADING;
    private String title;
    private int chapterIndex;



    TextPage(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    void addLine(PageLine line) {
        lines.add(line);
    }

    int getLineCount() {
        return lines.size();
    }

    /**
     * Clamps the index into range, so with 3 blocks index 7 gives the last and -1 the first;
     * returns null only when there are no blocks.
     */
    PageLine getLine(int index) {
        Logger.log("TxtPage getPage");
        if (!lines.isEmpty())
            return lines.get(Math.max(0, Math.min(index, lines.size() - 1)));
        else
            return null;
    }


    public int getChapterIndex() {
        return chapterIndex;
    }

    PageStatus getStatus() {
        return status;
    }

    List<Integer> getStarts() {
        return starts;
    }

    List<PageLine> getLines() {
        return lines;
    }

    void setStatus(PageStatus status) {
        this.status = status;
    }

    void addStart(int start) {
        starts.add(start);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    List<Integer> getLengths() {
        return lengths;
    }

    void addLength(int length) {
        lengths.add(length);
    }

    public enum PageStatus {
        LOADING//章节正在加载中
        ,FINISH//章节加载完成
        ,ERROR, EMPTY, CATEGORY_EMPTY
    }
}
