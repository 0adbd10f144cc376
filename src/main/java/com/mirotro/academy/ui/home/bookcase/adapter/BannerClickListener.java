package com.mirotro.academy.ui.home.bookcase.adapter;

import android.view.View;

import com.mirotro.academy.model.pojo.BannerBean;
import com.mirotro.academy.ui.web.WebActivity;
import com.mirotro.academy.util.Navigator;
import com.lzy.okgo.utils.OkLogger;

/**
 * Opens the destination of one banner page, either a book or a web page.
 */
class BannerClickListener implements View.OnClickListener {

    final MultipleItemQuickAdapter adapter;

    final BannerBean bean;

    BannerClickListener(MultipleItemQuickAdapter adapter, BannerBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        OkLogger.e("TAG", "首页Banner点击事件EVENT_BANNER_BOOK");

        //[跳转地址]
        //情况一：跳转html5+bookid
        //情况二：跳转的html5活动非指定某本书
        String link = bean.getLink();
        // The text after the last "?bookid=" (8 characters), up to any following '&', is parsed as the book id. For
        // example, "a.html?bookid=42" opens book 42. A non-numeric tail throws
        // NumberFormatException.
        if (link.contains("?bookid=")) {
            String id = link.substring(link.lastIndexOf("?bookid=") + 8);
            int end = id.indexOf('&');
            Navigator.openBookDetail(adapter.getAdapterContext(), Integer.valueOf(end >= 0 ? id.substring(0, end) : id));
        } else {
            WebActivity.start(adapter.getAdapterContext(), bean.getLink(), "活动");
        }

    }
}
