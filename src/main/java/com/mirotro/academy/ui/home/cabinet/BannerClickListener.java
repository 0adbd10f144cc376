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
                // Takes the text after the last "?bookid=", 8 being that marker's length, up to
                // any following '&'; "a?bookid=12&from=home" gives "12". Any other text after the
                // number makes Integer.valueOf throw.
                String bookid = link.substring(link.lastIndexOf("?bookid=") + 8);
                int end = bookid.indexOf('&');
                Navigator.openBookDetail(fragment.getContext(), Integer.valueOf(end >= 0 ? bookid.substring(0, end) : bookid));
            } else {
                WebActivity.start(fragment.getContext(), banner.getLink(), "活动");
            }
        }

}
