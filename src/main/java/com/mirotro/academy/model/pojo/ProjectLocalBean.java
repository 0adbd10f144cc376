/*
 * Wraps either a topic header or one book as a row of a multi-type list. The constructor used
 * fixes itemType to TOPIC_INFO or BOOK_LIST, and getItemType returns that value for the adapter.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirotro.academy.model.TopicInfoBean;

public class ProjectLocalBean implements MultiItemEntity {

    public static final int TOPIC_INFO=1;
    public static final int BOOK_LIST=2;
    private TopicInfoBean topic_info;
    private BooksBean booksBean;



    /**
     * Has no setter, so setTopic_info changes the content but not the row's type.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public ProjectLocalBean(TopicInfoBean topic_info) {
        this.topic_info = topic_info;
        itemType=TOPIC_INFO;
    }


    public TopicInfoBean getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(TopicInfoBean topic_info) {
        this.topic_info = topic_info;
    }

    public BooksBean getBooksBean() {
        return booksBean;
    }

    public ProjectLocalBean(BooksBean booksBean) {
        this.booksBean = booksBean;
        itemType=BOOK_LIST;
    }
}
