package com.mirotro.academy;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.ui.MainActivity;
import com.mirotro.academy.ui.home.bookcase.HomeFragment;
import com.mirotro.academy.util.PrefsUtils;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The bookstore's channel page is filled from the stand-in server: its banners and recommended books. */
public class ChannelPageTest extends AppTestBase {

    @Test
    public void boyChannelShowsServerBannersAndRecommendations() {
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_PRIVACY_ACCEPTED, 1);
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_GENDER, 0);
        MainActivity main = start(MainActivity.class, null);
        clickText(main.findViewById(R.id.tab_main_bottom), main.getString(R.string.tab_bookstore));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> home.getChildFragmentManager().getFragments().size() > 0);
        Fragment boy = home.getChildFragmentManager().getFragments().get(0);

        // books.json: three banners show in the boy channel, whose first block recommends 青灯问剑.
        waitFor(() -> boy.getView() != null && findText(boy.getView(), "青灯问剑") != null
                && banner(boy.getView()) != null && banner(boy.getView()).getItemCount() > 0);
        assertEquals(3, banner(boy.getView()).getItemCount());
        assertFalse(texts(boy.getView()).contains("雪落听竹轩"));
    }

    private static BGABanner banner(View view) {
        if (view instanceof BGABanner && view.isShown()) {
            return (BGABanner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BGABanner found = banner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
