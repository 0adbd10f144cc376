/*
 * Pairs a list of books with a separate total that nothing here ties to data.size(); serializing
 * it works only if the runtime list is Serializable.
 */
package com.mirotro.academy.model.pojo;

import java.io.Serializable;
import java.util.List;

public class ClassBookBean implements Serializable {

    private int total;
    private List<BooksBean> data;

    public int getTotal() {
        return total;
    }

    public List<BooksBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<BooksBean> data) {
        this.data = data;
    }


}
