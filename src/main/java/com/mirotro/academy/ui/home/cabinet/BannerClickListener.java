package com.mirotro.academy.ui.home.cabinet;

import android.view.View;

import com.lzy.okgo.utils.OkLogger;

import com.mirotro.academy.model.pojo.BannerBean;
import com.mirotro.academy.ui.web.WebActivity;
import com.mirotro.academy.util.Navigator;

/**
 * Opens a book page for links carrying "?bookid=", otherwise opens the link in a web page titled
 * "活动".
 */
class BannerClickListener implements View.OnClickListener {
 final CabinetFragment fragment;
 final BannerBean banner;

 BannerClickListener(CabinetFragment f, BannerBean b) {
  fragment = f;
  banner = b;
 }

        @Override
        public void onClick(View view) {
            OkLogger.e("TAG", "首页Banner点击事件EVENT_BANNER_BOOK");
            String link = banner.getLink();
            if (link.contains("?bookid=")) {
                // Takes everything after the last "?bookid=", 8 being that marker's length;
                // "a?bookid=12" gives "12". Any extra text after the number makes Integer.valueOf
                // throw.
                String bookid = link.substring(link.lastIndexOf("?bookid=") + 8);
                Navigator.openBookDetail(fragment.getContext(), Integer.valueOf(bookid));
            } else {
                WebActivity.start(fragment.getContext(), banner.getLink(), "活动");
            }
        }

}
