/*
 * Flattens grouped chapter lists into one list and numbers each chapter by its place in that list.
 * It also holds a page index and a current index, which callers set and read.
 */
package com.mirotro.academy.ui.read.data;

import com.mirotro.academy.model.jiuhuai.ChapterBean;

import java.util.ArrayList;
import java.util.List;

public class ChapterListHolder {

  private Integer pageIndex = 0;
  private Integer durIndex = 0;

  List<ChapterBean.ChapterListBean> chapterList = new ArrayList<>();

  public List<ChapterBean.ChapterListBean> getChapterList2() {
    return this.chapterList;
  }

  public void setDurIndex(Integer durIndex) {
    this.durIndex = durIndex;
  }

  public Integer getDurIndex() {
    return durIndex;
  }

  /**
   * Walks the groups in order with one counter, so numbering carries across groups: groups of 3
   * and 2 chapters get indices 0, 1, 2, 3, 4. The beans are changed in place, and the field is
   * swapped only after the loop finishes.
   */
  public void loadChapters(List<ChapterBean> list2) {
    List<ChapterBean.ChapterListBean> ret = new ArrayList<>();
    int index = 0;
    for (int i = 0; i < list2.size(); i++) {
      ChapterBean chapterBean = list2.get(i);
      List<ChapterBean.ChapterListBean> chapterList = chapterBean.getChapterList();
      for (ChapterBean.ChapterListBean bean : chapterList) {
        bean.setDurChapterIndex(index);
        index++;
        ret.add(bean);
      }
    }
    this.chapterList = ret;
  }

  public Integer getPageIndex() {
    return pageIndex;
  }

  public void setPageIndex(Integer pageIndex) {
    this.pageIndex = pageIndex;
  }
}
