/*
 * One row of a grid list: a title, a banner or a same-author book. Rows are told apart by the
 * childType the caller passes, which getItemType returns. Each constructor sets a span of 3 or 1.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ReadEndItem implements MultiItemEntity, Serializable {

    public static final int TYPE_CHILD_1 = 1;

    public static final int TYPE_CHILD_3_1 = 31;

    public static final int TYPE_CHILD_3_2 = 32;

    private int childType;
    private String title;
    private int spanSize;
    private int position;


    private ReadEndSameAuhtorBean SameAuhtorBea;
    private RandBannerbean mRamdBanner;


    @Override
    public int getItemType() {
        return childType;
    }

    /**
     * Title rows span 3 and leave position at 0.
     */
    public ReadEndItem(String title, int childType) {
        this.title = title;
        this.childType = childType;
        spanSize = 3;
    }

    /**
     * childType is stored as passed and is not checked against the constants above.
     */
    public ReadEndItem(RandBannerbean ramdBanner, int childType, int position) {
        this.mRamdBanner = ramdBanner;
        this.childType = childType;
        this.position = position;
        spanSize = 3;
    }

    /**
     * Book cells span 1, so three of them match the span of 3 given to titles and banners.
     */
    public ReadEndItem(ReadEndSameAuhtorBean recommedList, int childType, int position) {
        this.SameAuhtorBea = recommedList;
        this.childType = childType;
        this.position = position;
        spanSize = 1;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getTitle() {
        return title;
    }

    public RandBannerbean getRandBannerbean() {
        return mRamdBanner;
    }

    public ReadEndSameAuhtorBean getRecommedData() {
        return SameAuhtorBea;
    }

}
