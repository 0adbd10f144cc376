/*
 * Serializable pair of a TopicInfoBean and a list of BooksBean, each with a getter and setter.
 * Both stay null until set.
 */
package com.mirotro.academy.model.pojo;

import com.mirotro.academy.model.TopicInfoBean;

import java.io.Serializable;
import java.util.List;

public class ProjectListBean implements Serializable {
    private List<BooksBean> book_list;

    public List<BooksBean> getBook_list() {
        return book_list;
    }

    public TopicInfoBean getTopic_info() {
        return topic_info;
    }

    public void setBook_list(List<BooksBean> book_list) {
        this.book_list = book_list;
    }

    public void setTopic_info(TopicInfoBean topic_info) {
        this.topic_info = topic_info;
    }

    /**
     * Declared after the accessors but behaves like any other field.
     */
    private TopicInfoBean topic_info;
}
