/*
 * Builds the rows of a multi-type home list, one object per row: a title, a banner block, a
 * navigation block or a single book cell. Each constructor fixes spanSize and childType once.
 * getItemType hands childType to the multi-type adapter, and getSpanSize gives the row's span. For
 * books, setSpanSize works out both values from type and the book's position, cycling through four
 * cell kinds. Only getters are public, so an item's fields never change after construction.
 */
package com.mirotro.academy.model.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页列表的数据结构：栏目标题、顶部Banner、导航以及栏目下的书籍
 */

public class OptimizeHomeBean implements MultiItemEntity, Serializable {


    private int homePosition=0;

    public int getHomePosition() {
        return homePosition;
    }

    /**
     * Values for type. setSpanSize tests the literals 1, 2 and 4, and any other value, such as 3,
     * takes its last branch.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;


    /**
     * 列表项的子类型，由 getItemType 返回
     */
    public static final int TYPE_CHILD_1 = 1;

    public static final int TYPE_CHILD_2 = 2;

    public static final int TYPE_CHILD_3_1 = 31;
    public static final int TYPE_CHILD_3_2 = 32;

    public static final int TYPE_CHILD_3_2_2 = 322;


    public static final int TYPE_CHILD_3_3 = 33;

    public static final int TYPE_CHILD_4 = 4;

    public static final int TYPE_CHILD_100 = 100;





    public static final int SPAN_SIZE_4=4;
    public static final int SPAN_SIZE_2=2;
    public static final int SPAN_SIZE_1=1;


    private String titile;
    private int type;
    private boolean showLine;
    /**
     * Set only by the book constructor, so it is null in title, banner and navigation items.
     */
    private EditorRecommendationsBean.ResBean.DataBean booksBean;
    private List<NavigationBean> navigationBeanList;
    private List<BannerBean> bannerData;
    private int spanSize;
    private int childType;

    /**
     * Reads type, so type must be set before this is called. Type 4 gives position 0 a span of 4
     * with childType 2, then cycles later positions by position%4 starting from remainder 1; for
     * example, position 6 gives remainder 2 and TYPE_CHILD_3_2. Type 2 always spans 4 with
     * childType 2. Any other type cycles from remainder 0; for example, type 1 at position 5 gives
     * remainder 1 and TYPE_CHILD_3_2. A negative position gives a negative remainder that no
     * branch matches, so both fields stay 0.
     */
    private void setSpanSize(int position){
        if (type==4){
            if (position==0){
                spanSize=4;
                childType=2;
            }else {
                int p=position%4 ;
                if (p==1){
                    spanSize=1;
                    childType=TYPE_CHILD_3_1;
                }else if (p==2){
                    spanSize=1;
                    childType=TYPE_CHILD_3_2;
                }else if (p==3){
                    spanSize=1;
                    childType=TYPE_CHILD_3_2_2;
                }else if (p==0){
                    spanSize=1;
                    childType=TYPE_CHILD_3_3;
                }
            }
        }else if (type==1){
            int p=position%4;
            if (p==0){
                spanSize=1;
                childType=TYPE_CHILD_3_1;
            }else if (p==1){
                spanSize=1;
                childType=TYPE_CHILD_3_2;
            }else if (p==2){
                spanSize=1;
                childType=TYPE_CHILD_3_2_2;
            }else if (p==3){
                spanSize=1;
                childType=TYPE_CHILD_3_3;
            }
        }else if (type==2){
            spanSize=4;
            childType=2;
        }else if (type==4){
            if (position==0){
                spanSize=1;
                childType=TYPE_CHILD_3_1;
            }else if (position==1){
                spanSize=1;
                childType=TYPE_CHILD_3_2;
            }else if (position==2){
                spanSize=1;
                childType=TYPE_CHILD_3_2_2;
            }else if (position==3){
                spanSize=1;
                childType=TYPE_CHILD_3_3;
            }else {
                spanSize=4;
                childType=2;
            }
        }else {
            int p=position%4;
            if (p==0){
                spanSize=1;
                childType=TYPE_CHILD_3_1;
            }else if (p==1){
                spanSize=1;
                childType=TYPE_CHILD_3_2;
            }else if (p==2){
                spanSize=1;
                childType=TYPE_CHILD_3_2_2;
            }else if (p==3){
                spanSize=1;
                childType=TYPE_CHILD_3_3;
            }
        }
    }


    /**
     * 标题
     */
    public OptimizeHomeBean(String mTitile, int type,boolean showLine,int position) {

        this.titile = mTitile;
        this.type = type;
        this.showLine=showLine;
        // Titles span 4 with childType 1. Position goes only into homePosition, and no other
        // constructor sets homePosition.
        spanSize=4;
        childType=1;
        this.homePosition=position;

    }

    /**
     * 书籍
     *
     * @param booksBean 书籍
     */
    public OptimizeHomeBean(int type, EditorRecommendationsBean.ResBean.DataBean booksBean,int position) {
        this.type = type;
        this.booksBean = booksBean;
        // Must come after type is assigned, because setSpanSize branches on it.
        setSpanSize(position);
    }


    /**
     * 顶部Banner
     */
    public OptimizeHomeBean(int position, List<BannerBean> data) {
        this.bannerData = data;
        spanSize=4;
        childType=100;
    }


    /**
     * 导航
     */
    public OptimizeHomeBean(List<NavigationBean> navigationBeanList) {
        this.navigationBeanList = navigationBeanList;
        spanSize=4;
        childType=4;
    }


    /**
     * Gives 1 for titles, 100 for banners, 4 for navigation, and 2, 31, 32, 322 or 33 for books.
     */
    @Override
    public int getItemType() {
        return childType;
    }


    /**
     * Leaves out showLine, homePosition and both lists.
     */
    @Override
    public String toString() {
        return "OptimizeHomeBean{" +
                "titile='" + titile + '\'' +
                ", type=" + type +
                ", booksBean=" + booksBean +
                ", spanSize=" + spanSize +
                ", childType=" + childType +
                '}';
    }

    public List<BannerBean> getBannerData() {
        return bannerData;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getTitile() {
        return titile;
    }

    public EditorRecommendationsBean.ResBean.DataBean getBooksBean() {
        return booksBean;
    }

    public List<NavigationBean> getNavigationBeanList() {
        return navigationBeanList;
    }

    public boolean isShowLine() {
        return showLine;
    }
}
