/*
 * Holds one option shown in the dialogs' grids: a label, an optional second line, and the amount
 * sent when the option is picked.
 */
package com.mirotro.academy.ui.home.shelf.dialog.fragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommItem implements MultiItemEntity {
    private String name = "";
    // shared by all items: the type of the last constructed item
    static int itemType;
    private String subName = "";
    private int count = 0;

    public CommItem(int type, String name, String subName, int count) {
        itemType = type;
        this.name = name;
        this.subName = subName;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getSubName() {
        return subName;
    }


    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        // Returns the static field, so every item reports the type of whichever item was built
        // last; every CommItem built in these dialogs passes type 1.
        return itemType;
    }

    public void setCount(int i) {
        this.count=i;
    }


}
