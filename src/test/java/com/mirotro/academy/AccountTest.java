/*
 * Robolectric tests that drive the account screens against a test server: they log in through the
 * base class, start activities, click views and then check the texts shown, the next activity
 * started, toasts, server answers and local database rows. The private helpers open the me tab
 * inside MainActivity, find its fragment, read TextViews and name the activity a click started,
 * while row climbs from a text to its list row. Asynchronous work is awaited with waitFor rather
 * than assumed done.
 */
package com.mirotro.academy;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.ui.MainActivity;
import com.mirotro.academy.ui.about.AboutActivity;
import com.mirotro.academy.ui.home.mine.UserFragment;
import com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity;
import com.mirotro.academy.ui.mine.autosubscription.AutoSubScriptionLogActivty;
import com.mirotro.academy.ui.mine.minereadlog.MineReadLogActivity;
import com.mirotro.academy.ui.mine.payLog.PayLogActivity;
import com.mirotro.academy.ui.mine.paycenter.PayCenterActivity;
import com.mirotro.academy.ui.mine.recharge.RechargeActivity;
import com.mirotro.academy.ui.mine.resetmine.ResetMine;
import com.mirotro.academy.ui.mine.resetnickname.ResetNickNameActivity;
import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.ui.setting.SettingActivity;
import com.mirotro.academy.util.PrefsUtils;
import com.network.core.db.table.BookLocalTable;
import com.pelvovo.app.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, the profile, the reading log, the auto-subscription list and the settings. */
public class AccountTest extends AppTestBase {

    /**
     * The privacy flag is written before MainActivity starts so the launch reads it as accepted;
     * the tab is then chosen by its label, and the loop waits until the fragment's view holds
     * tv_name before handing it out.
     */
    private static UserFragment meTab() {
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_PRIVACY_ACCEPTED, 1);
        MainActivity main = start(MainActivity.class, null);
        clickText(main.findViewById(R.id.tab_main_bottom), main.getString(R.string.tab_bookme));
        waitFor(() -> me(main) != null && me(main).getView() != null && me(main).getView().findViewById(R.id.tv_name) != null);
        return me(main);
    }

    private static UserFragment me(MainActivity main) {
        // Returns null until the me tab's fragment has been added, which is why meTab checks for
        // null inside waitFor.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return (UserFragment) f;
            }
        }
        return null;
    }

    private static String started(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so two calls in a row
        // do not return the same activity; null means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabLoggedOutOffersLogin() {
        UserFragment me = meTab();
        View view = me.getView();
        // Logged out, the name label shows its placeholder and the login block is visible;
        // clicking it opens phone login.
        assertEquals("未登录", text(view, R.id.tv_name));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_unlogin).getVisibility());
        view.findViewById(R.id.ll_unlogin).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), started(me.getActivity()));

        ((View) findText(view, "阅读记录").getParent()).performClick();
        // Without a login, the reading-log row (the label's parent) answers with the log-in-first
        // toast instead of opening its screen.
        assertEquals("请先登录后操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meTabShowsServerProfileAndOpensItsScreens() {
        int uid = logIn(LoginTest.newPhone());
        // Credits 50 coins on the server before the tab loads, so the coins label must come to
        // read 50 once the profile is fetched.
        server.creditCoins(uid, 50);
        post("book/cancelFollowAuthor", "userid=" + uid + "&authorId=1"); // the author page's follow request
        UserFragment me = meTab();
        View view = me.getView();
        // Waiting on the coins label covers the fetch; the other labels are checked only
        // afterwards.
        waitFor(() -> "50".equals(text(view, R.id.tv_coins)));
        assertEquals("ID:" + uid, text(view, R.id.tv_name_id));
        assertEquals(UserManager.getInstance().getUser().getNick(), text(view, R.id.tv_name));
        // The avatar URL is expected to end in a path built from the user id.
        assertTrue(UserManager.getInstance().getUser().getAvatar().endsWith("/avatar/u" + uid + ".png"));
        assertEquals("1", text(view, R.id.tv_focus));
        assertEquals("0", text(view, R.id.tv_fans));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_login).getVisibility());

        Activity main = me.getActivity();
        view.findViewById(R.id.iv_photo).performClick();
        assertEquals(ResetMine.class.getName(), started(main));
        view.findViewById(R.id.click_coins).performClick();
        assertEquals(PayLogActivity.class.getName(), started(main));
        view.findViewById(R.id.tv_sgin).performClick();
        assertEquals(RechargeActivity.class.getName(), started(main));
        // rows and screens are parallel arrays: the i-th label must open the i-th activity.
        String[] rows = {"阅读记录", "支付中心", "设置"};
        Class<?>[] screens = {MineReadLogActivity.class, PayCenterActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ((View) findText(view, rows[i]).getParent()).performClick();
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void profileCopiesIdSwitchesGenderRenamesAndChangesUser() {
        int uid = logIn(LoginTest.newPhone());
        ResetMine profile = start(ResetMine.class, null);
        // Waits until the profile shows the user id, that is, until its load has finished.
        waitFor(() -> String.valueOf(uid).equals(text(profile.getWindow().getDecorView(), R.id.user_info_user_id)));

        profile.findViewById(R.id.user_id_group).performClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the id group copies the id to the clipboard and confirms with a toast.
        assertEquals(String.valueOf(uid), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(profile.getString(R.string.mine_id_copy), ShadowToast.getTextOfLatestToast());

        // The server starts the user at sex 0; one click on the checkbox must store 1.
        assertTrue(post("user/getUserInfo", "userid=" + uid).contains("\"sex\":0"));
        profile.findViewById(R.id.cb_send_act).performClick();
        waitFor(() -> post("user/getUserInfo", "userid=" + uid).contains("\"sex\":1"));

        profile.findViewById(R.id.user_info_nick_name).performClick();
        // follow returns the activity the click started, here the rename screen.
        ResetNickNameActivity rename = (ResetNickNameActivity) follow(profile);
        ((TextView) rename.findViewById(R.id.reset_nickname_input)).setText("新名字");
        rename.findViewById(R.id.reset_nickname_save).performClick();
        // Saving closes the screen; only then are the toast, the cached user and the server
        // checked for the new nick.
        waitFor(rename::isFinishing);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", UserManager.getInstance().getUser().getNick());
        assertTrue(post("user/getUserInfo", "userid=" + uid).contains("\"nickname\":\"新名字\""));

        profile.findViewById(R.id.user_info_change_user).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), started(profile));
    }

    @Test
    public void readingLogListsBooksAddsOneToTheShelfAndOpensTheReader() throws InterruptedException {
        int uid = logIn(LoginTest.newPhone());
        // Unlocking a chapter records the read on the server; book 10003 at chapter 1000302 is
        // what the reader must reopen below.
        post("unlock/unlock", "userid=" + uid + "&bookid=10003&chaperid=1000302");
        Thread.sleep(5); // the log is ordered by each record's time, in milliseconds
        post("unlock/unlock", "userid=" + uid + "&bookid=10006&chaperid=1000601");
        MineReadLogActivity log = start(MineReadLogActivity.class, null);
        RecyclerView list = log.findViewById(R.id.mRecyclerView);
        waitFor(() -> findText(list, "老街修表铺") != null && findText(list, "晚风里的咖啡馆") != null);
        // The book read last is listed first.
        assertTrue(texts(list).indexOf("晚风里的咖啡馆") < texts(list).indexOf("老街修表铺"));

        View row = row(list, "老街修表铺");
        row.findViewById(R.id.add_book_shelf).performClick();
        waitFor(() -> post("shelf/userBooks", "userid=" + uid).contains("老街修表铺"));
        // Adding to the shelf also writes a local row, awaited separately from the server list,
        // whose isCase must be 1.
        waitFor(() -> BookDao.getInstance().queryFirst("book_id =?", new String[]{"10003"}) != null);
        assertEquals(1, BookDao.getInstance().queryFirst("book_id =?", new String[]{"10003"}).getIsCase());

        row(list, "老街修表铺").performClick();
        // The row click starts the reader with the book id and the chapter recorded by the unlock.
        Intent reader = shadowOf(log).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(10003, reader.getIntExtra("book_id", 0));
        assertEquals(1000302, reader.getIntExtra("chapterId", 0));
    }

    /** The list row that shows the text. */
    static View row(RecyclerView list, String text) {
        View view = findText(list, text);
        // The text must be on screen; the view found is climbed until its parent is the list
        // itself, giving the whole row rather than the label.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void localBook(int id, String name, int autoSubscribe) {
        BookLocalTable book = new BookLocalTable();
        book.setBook_id(id);
        book.setBook_name(name);
        BookDao.getInstance().insert(book);
        // The auto-subscribe flag is set by its own call after the insert, on the row found by
        // book id.
        BookDao.getInstance().setAutoSubscribe(id, autoSubscribe);
    }

    @Test
    public void autoSubscriptionListSwitchesBooksOffAndOn() {
        localBook(10001, "青灯问剑", 1);
        localBook(10002, "星海拾荒者", 0);
        localBook(10005, "雪落听竹轩", 1);
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.like_chose).performClick();
        AutoSubScriptionLogActivty autoSub = (AutoSubScriptionLogActivty) follow(settings);
        RecyclerView list = autoSub.findViewById(R.id.mRecyclerView);
        waitFor(() -> findText(list, "雪落听竹轩") != null);
        // Only books with the flag at 1 are listed, so the book stored with 0 must be absent.
        assertTrue(texts(list).contains("青灯问剑"));
        assertFalse(texts(list).contains("星海拾荒者"));

        CompoundButton toggle = row(list, "青灯问剑").findViewById(R.id.auto_subscribe_switch);
        assertTrue(toggle.isChecked());
        // Each switch click is written to the database at once, and only to that book's row.
        toggle.performClick();
        assertEquals(0, BookDao.getInstance().queryFirst("book_id =?", new String[]{"10001"}).getAutoSubscribe());
        assertEquals(1, BookDao.getInstance().queryFirst("book_id =?", new String[]{"10005"}).getAutoSubscribe());
        toggle.performClick();
        assertEquals(1, BookDao.getInstance().queryFirst("book_id =?", new String[]{"10001"}).getAutoSubscribe());
    }

    @Test
    public void settingsKeepTheMessageSwitchClearCacheCheckUpdatesAndShowAbout() throws Exception {
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.send_msg).performClick();
        // One click must store false under is_send_msg; the default of true makes a missing key
        // fail the check.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("is_send_msg", true));
        SettingActivity again = start(SettingActivity.class, null);
        // A freshly started settings screen shows the off icon read from the saved value, and its
        // own checkbox turns the switch back on.
        assertEquals(R.mipmap.cb_send_act_nore,
                shadowOf(again.findViewById(R.id.cb_send_act).getBackground()).getCreatedFromResId());
        again.findViewById(R.id.cb_send_act).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("is_send_msg", false));

        // Glide's disk cache lives in the app's cache folder
        java.io.File cached = new java.io.File(settings.getCacheDir(), "image_manager_disk_cache/cover.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // Clearing the cache must delete the planted file; the wait lets the deletion finish after
        // the click returns.
        settings.findViewById(R.id.catch_clear).performClick();
        waitFor(() -> !cached.exists());

        // Bugly reports a manual check to its state listener as it starts it
        boolean[] manualCheck = {false};
        // The listener is a static field of the update SDK, so it is reset to null in finally to
        // keep it from other tests.
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgrading(boolean isManual) {
                manualCheck[0] = isManual;
            }

            @Override
            public void onUpgradeFailed(boolean isManual) {
            }

            @Override
            public void onUpgradeSuccess(boolean isManual) {
            }

            @Override
            public void onUpgradeNoVersion(boolean isManual) {
            }

            @Override
            public void onDownloadCompleted(boolean isManual) {
            }
        };
        try {
            settings.findViewById(R.id.update_check).performClick();
            // Passes once the check reports itself as manual.
            waitFor(() -> manualCheck[0]);
        } finally {
            Beta.upgradeStateListener = null;
        }

        settings.findViewById(R.id.about_soft).performClick();
        AboutActivity about = (AboutActivity) follow(settings);
        String shown = texts(about.getWindow().getDecorView());
        assertTrue(shown, shown.contains(about.getString(R.string.app_name)));
        // The about screen must show the app name and the version line.
        assertTrue(shown, shown.contains("版本 1.0"));
    }
}
