/*
 * Tests the start of the app through AppTestBase's start, waitFor, texts and clickText helpers.
 * The first test runs the splash twice in one test: the stored gender preference from the first
 * run must stop the dialog on the second. The tab test presets privacy acceptance. The privacy
 * test leaves it unset, so the privacy dialog is shown.
 */
package com.mirotro.academy;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.event.TabSwitchEvent;
import com.mirotro.academy.ui.MainActivity;
import com.mirotro.academy.ui.splash.SplashActivity;
import com.mirotro.academy.util.PrefsUtils;
import com.network.core.rxbus.RxBus;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, the reading preference asked once, the main screen and its four tabs. */
public class StartTest extends AppTestBase {

    private SplashActivity splash() {
        // The permission is granted before the splash is started, in the same way StartApp does
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(SplashActivity.class, null);
    }

    @Test
    public void firstStartAsksPreferenceOnceThenOpensMain() {
        SplashActivity splash = splash();
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("SelectLanguageDialogYueLu") != null);
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("SelectLanguageDialogYueLu");
        // Clicking this choice is expected to store 1 under KEY_GENDER and to let the splash
        // finish.
        dialog.getView().findViewById(R.id.dialog_sl).performClick();
        waitFor(splash::isFinishing);

        assertEquals(1, PrefsUtils.getInt2(splash, AppConstants.KEY_GENDER, -1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes each intent, so a second call returning null proves that
        // MainActivity was started only once.
        assertNull("main is started once", shadowOf(splash).getNextStartedActivity());

        // The preferences persist within the test, so this second launch must skip the dialog and
        // go straight to MainActivity.
        SplashActivity second = splash();
        waitFor(second::isFinishing);
        assertNull(second.getSupportFragmentManager().findFragmentByTag("SelectLanguageDialogYueLu"));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchByTapAndByEvent() {
        // With privacy already accepted, no privacy dialog is shown over the tabs.
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_PRIVACY_ACCEPTED, 1);
        MainActivity main = start(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.vp_main_content);
        CommonTabLayout tabs = main.findViewById(R.id.tab_main_bottom);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(texts(tabs).contains(main.getString(R.string.tab_bookme)));

        clickText(tabs, main.getString(R.string.tab_bookme));
        // The "bookme" tab is the fourth, so its index is 3 out of the 4 pages.
        assertEquals(3, pager.getCurrentItem());

        RxBus.getInstance().post(new TabSwitchEvent(1));
        // Bus delivery is awaited rather than checked at once, because the switch is applied
        // asynchronously.
        waitFor(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void privacyDialogShowsUntilAccepted() {
        // No acceptance is stored in this test, so MainActivity shows the privacy dialog at start.
        MainActivity main = start(MainActivity.class, null);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        shown.findViewById(R.id.btn_privacy_next).performClick();
        assertEquals(1, PrefsUtils.getInt2(main, AppConstants.KEY_PRIVACY_ACCEPTED, 0));
    }
}
