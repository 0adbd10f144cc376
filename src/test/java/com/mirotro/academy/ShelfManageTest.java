/*
 * Robolectric tests open the shelf tab of MainActivity, wait for its books, tap the edit icon and
 * build EditBookActivity from the intent that tap started. They select rows by their checkboxes
 * and either delete them or download them. Deleting must clear both the local BookDao shelf flag
 * and the server shelf. Downloading runs through DownloadManager and leaves chapter lists and
 * contents in OkGo's CacheManager, under keys built from the book id. The row helpers count only
 * views that have an adapter position and a checkbox. The cache helper flattens volumes into one
 * ordered list of chapter ids, so a test can name the first VIP or the last chapter by index.
 */
package com.mirotro.academy;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lzy.okgo.db.CacheManager;
import com.mirotro.academy.api.BookshelfApi;
import com.mirotro.academy.api.PurchaseApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.download.DownloadManager;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.model.jiuhuai.ChapterBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.ui.MainActivity;
import com.mirotro.academy.ui.editbook.EditBookActivity;
import com.mirotro.academy.ui.home.shelf.fragment.ShelfItemFragment;
import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.util.PrefsUtils;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import lib.http.core.model.DownloadInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shelf management (EditBookActivity, reached from the shelf tab's edit icon): select one book or
 * all, delete them from the shelf, download them for offline reading into OkGo's cache.
 * books.json: 老街修表铺 (10003) is free; 青灯问剑 (10001) is VIP from its third chapter of four.
 */
@Config(qualifiers = "h1200dp")
public class ShelfManageTest extends AppTestBase {

    /**
     * Shared by every test in the class, so each login in a run uses a number not used before.
     */
    private static int phones;

    private static String nextPhone() {
        // ++phones yields 1, 2, 3 and so on, padded to four digits, so the first number is
        // 13720000001.
        return String.format("1372000%04d", ++phones);
    }

    @Test
    public void selectAllAndDeleteEmptiesShelfWhoseButtonOpensBookstore() {
        int uid = logIn(nextPhone());
        // This extra book, added on top of those the shelf already shows, brings the list to four
        // rows.
        BookshelfApi.addBook(uid, 10009).blockingFirst();
        MainActivity main = main();
        ActivityController<EditBookActivity> controller = manage(main);
        EditBookActivity manage = controller.get();
        waitFor(() -> rows(manage).size() == 4);

        TextView choose = manage.findViewById(R.id.toolbar_choose);
        choose.performClick();
        // With every row selected, the toolbar action switches to its deselect-all label.
        assertEquals("取消全选", choose.getText().toString());
        waitFor(() -> checkedCount(manage) == 4);

        manage.findViewById(R.id.ll_del).performClick();
        waitFor(() -> rows(manage).isEmpty());
        // Deleting must clear the shelf flag in the local database and empty the server's list for
        // this user.
        assertTrue(BookDao.getInstance().query("isCase != 0", null).isEmpty());
        assertTrue(BookshelfApi.fetchUserBooks(uid).blockingFirst().getRes().data.isEmpty());

        // leaving the screen tells the shelf to reload: it is empty now
        controller.pause().stop().destroy();
        // The shelf fragment is looked up again and its view polled, because the reload only shows
        // after some waiting.
        ShelfItemFragment shelf = shelf(main);
        View root = shelf.getView();
        waitFor(() -> root.findViewById(R.id.tv_tobookcase) != null && root.findViewById(R.id.tv_tobookcase).isShown());
        root.findViewById(R.id.tv_tobookcase).performClick();
        ViewPager pager = main.findViewById(R.id.vp_main_content);
        // Page 1 of the main pager is the bookstore the empty shelf's button leads to.
        waitFor(() -> pager.getCurrentItem() == 1);
    }

    /**
     * Native graphics and a 360 by 720 dp screen apply to this test alone, replacing the class's
     * height qualifier.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp")
    public void downloadFetchesEveryChapterIntoCacheAndTheBookOpensOffline() throws Exception {
        EditBookActivity manage = manage(main()).get();
        View row = row(manage, "老街修表铺");
        row.performClick();
        waitFor(() -> ((CheckBox) row(manage, "老街修表铺").findViewById(R.id.item_manager_checkbox)).isChecked());

        manage.findViewById(R.id.ll_down).performClick();
        // The task is registered under the book id as a string right after the tap, and it is
        // removed once the download ends.
        assertNotNull(DownloadManager.getInstance().getTask("10003"));
        waitFor(() -> DownloadManager.getInstance().getTask("10003") == null);

        List<Integer> chapters = cachedChapterIds(10003);
        // The free book has three chapters, each cached under the book id, a fixed infix and the
        // chapter id.
        assertEquals(3, chapters.size());
        for (int id : chapters) {
            assertNotNull(CacheManager.getInstance().get("10003_BOOK_Chapte_Conetnt_" + id));
        }
        // Once the download ends, the row's downloading overlay is hidden.
        waitFor(() -> !row(manage, "老街修表铺").findViewById(R.id.item_manager_shadow).isShown());

        // never opened before, it opens from the shelf with no network and the server down
        shadowOf((ConnectivityManager) manage.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        withServerDown(() -> {
            ReadBookActivity reader = ReaderTest.open(host -> Navigator.openReaderByBookId(host, 10003));
            // One page forward must land where ReaderTest.at expects, with text starting at the
            // first chapter's heading, all read from the cache.
            ReaderTest.next(reader);
            ReaderTest.settle(reader, () -> ReaderTest.at(reader, 0, 1));
            assertTrue(ReaderTest.text(reader), ReaderTest.text(reader).startsWith("第一章 停在三点的钟\n"));
        });
    }

    @Test
    public void downloadStopsAtUnboughtVipChapterAndResumesOnceBought() throws InterruptedException {
        int uid = logIn(nextPhone());
        EditBookActivity manage = manage(main()).get();
        row(manage, "青灯问剑").performClick();
        manage.findViewById(R.id.ll_down).performClick();

        DownloadInfo info = DownloadManager.getInstance().getTask("10001").task;
        // The task is polled until its status reaches 4, and it must then carry an exception.
        waitFor(() -> info.status == 4);
        assertNotNull(info.exception);
        // Half done: two of the four chapters, the free ones, were fetched before the first VIP
        // chapter stopped the task.
        assertEquals(0.5f, info.fraction, 0.001f);
        List<Integer> chapters = cachedChapterIds(10001);
        // Index 1 is the last free chapter, which is cached; index 2 is the first VIP chapter,
        // which is not.
        assertNotNull(CacheManager.getInstance().get("10001_BOOK_Chapte_Conetnt_" + chapters.get(1)));
        assertNull(CacheManager.getInstance().get("10001_BOOK_Chapte_Conetnt_" + chapters.get(2)));
        // the row leaves the downloading state, and a toast tells of the failure
        View stopped = row(manage, "青灯问剑");
        assertFalse(stopped.findViewById(R.id.item_manager_shadow).isShown());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        // once the VIP chapters are bought, downloading it again picks the same task up and finishes it
        server.creditCoins(uid, 1000);
        // subList(2, 4) buys the third and fourth chapters, and the reply's code must be 1000.
        assertEquals(1000, PurchaseApi.purchaseChapters(uid, 10001, chapters.subList(2, 4)).blockingFirst().getRes().code);
        // The row is tapped so it is selected before downloading again.
        stopped.performClick();
        Thread.sleep(600); // the button ignores a tap within 500 ms of the last one
        manage.findViewById(R.id.ll_down).performClick();
        waitFor(() -> DownloadManager.getInstance().getTask("10001") == null);
        // The DownloadInfo held from the first attempt is the one reaching status 5, so the retry
        // carried on the same task.
        assertEquals(5, info.status);
        assertNotNull(CacheManager.getInstance().get("10001_BOOK_Chapte_Conetnt_" + chapters.get(3)));
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity main() {
        // The privacy flag is stored before MainActivity starts, so it is in place at launch.
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_PRIVACY_ACCEPTED, 1);
        return start(MainActivity.class, null);
    }

    private static ShelfItemFragment shelf(MainActivity main) {
        // The shelf tab is found by type among the fragments the activity's manager holds, and
        // having none fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShelfItemFragment) {
                return (ShelfItemFragment) f;
            }
        }
        throw new AssertionError("no shelf tab");
    }

    /** Waits for the shelf to fill, then taps its edit icon and shows the screen it starts. */
    private static ActivityController<EditBookActivity> manage(MainActivity main) {
        ShelfItemFragment shelf = shelf(main);
        RecyclerView list = shelf.getView().findViewById(R.id.rv_shlef);
        // At least three shelf rows must be drawn before the edit icon is tapped.
        waitFor(() -> list.getChildCount() >= 3);
        shelf.getView().findViewById(R.id.img_edit).performClick();
        // The tap only records the started intent, so the test checks its target and builds the
        // screen from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditBookActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EditBookActivity.class, next).setup();
    }

    private static List<View> rows(EditBookActivity manage) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = manage.findViewById(R.id.rc_manage);
        // Only children holding a checkbox count as book rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            // rows animating out have no adapter position
            if (list.getChildAdapterPosition(list.getChildAt(i)) != RecyclerView.NO_POSITION
                    && list.getChildAt(i).findViewById(R.id.item_manager_checkbox) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static View row(EditBookActivity manage, String name) {
        // The row may not be drawn yet, so it is waited for and then looked up once more.
        waitFor(() -> findRow(manage, name) != null);
        return findRow(manage, name);
    }

    private static View findRow(EditBookActivity manage, String name) {
        for (View row : rows(manage)) {
            // contentEquals compares the name with the TextView's CharSequence, whatever type that
            // is.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_book_name)).getText())) {
                return row;
            }
        }
        return null;
    }

    private static int checkedCount(EditBookActivity manage) {
        int n = 0;
        for (View row : rows(manage)) {
            n += ((CheckBox) row.findViewById(R.id.item_manager_checkbox)).isChecked() ? 1 : 0;
        }
        return n;
    }

    /** The chapter ids of the list the download cached, in order. */
    @SuppressWarnings("unchecked")
    private static List<Integer> cachedChapterIds(int bookId) {
        // The list is cached as a raw JiuResult, hence the unchecked cast; if nothing sits under
        // BOOK_Chaptes_ plus the id, get returns null and this line throws.
        JiuResult<List<ChapterBean>> list = (JiuResult<List<ChapterBean>>)
                CacheManager.getInstance().get("BOOK_Chaptes_" + bookId).getData();
        List<Integer> ids = new ArrayList<>();
        // Chapters sit inside volumes, and walking them in order numbers them across the whole
        // book, so index 2 of 青灯问剑 is its third chapter.
        for (ChapterBean volume : list.getRes().data) {
            for (ChapterBean.ChapterListBean chapter : volume.getChapterList()) {
                ids.add(chapter.getId());
            }
        }
        return ids;
    }
}
