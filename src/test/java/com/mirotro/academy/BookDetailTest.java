/*
 * Drives the book detail screen, its catalog and its bookmark page under Robolectric against the
 * BookServer that AppTestBase starts, checking what they show and which screens or sheets their
 * taps start. Helpers open the detail screen by book id and wait until its adapter holds a
 * recommendation row, find the first row of an item type and tap a view inside it, and take the
 * next started Intent to check its target class and extras. Catalog helpers switch the ViewPager
 * to a page and take that page's fragment from the pager adapter. Tests that need an account log
 * in with a fresh number from phone(), and some set up server state through post() before opening
 * a screen.
 */
package com.mirotro.academy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirotro.academy.model.pojo.BookDetailBean;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.bookdetail.adapter.BookDetailItemQuickAdapter;
import com.mirotro.academy.ui.bookdetail.author.AuthorActivity;
import com.mirotro.academy.ui.bookdetail.bookIndex.BookIndexActivity;
import com.mirotro.academy.ui.bookdetail.fansranking.FansRankingActivity;
import com.mirotro.academy.ui.home.shelf.dialog.VoteCommDialog;
import com.mirotro.academy.ui.home.shelf.dialog.fragment.RecommendDialog;
import com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity;
import com.mirotro.academy.ui.mine.bookfrends.BookFrandsActivity;
import com.mirotro.academy.ui.mine.complain.ComplainActivity;
import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.ui.read.dialog.BatchSubscribeDialog;
import com.mirotro.academy.ui.web.WebActivity;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book detail screen, its catalog and the bookmarks of a book. */
@Config(qualifiers = "w400dp-h3000dp")
public class BookDetailTest extends AppTestBase {

    /**
     * Counter behind phone(); being static, it keeps growing across all tests of this class in the
     * JVM, so no two calls return the same number.
     */
    private static int phones;

    /** A number no account has yet (this class's own range). */
    static String phone() {
        // The counter is padded to seven digits after the fixed prefix: the first call gives
        // 13760000001, the second 13760000002.
        return String.format("1376%07d", ++phones);
    }

    /** The detail screen as Navigator.openBookDetail opens it, filled down to the recommendations. */
    static BookDetailActivity openDetail(int bookId) {
        // The detail screen takes its book from the "book_id" extra, the same key the
        // recommendation and catalog checks read back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class);
        intent.putExtra("book_id", bookId);
        BookDetailActivity detail = start(BookDetailActivity.class, intent);
        // Waiting for the recommendation type lets callers read the header, author and comment
        // rows without waiting again.
        waitFor(() -> position(detail, BookDetailBean.TYPE_BOOK_RECOMMD) >= 0);
        return detail;
    }

    static RecyclerView list(BookDetailActivity detail) {
        return detail.findViewById(R.id.book_detail_list);
    }

    /** Adapter position of the first row of the type, or -1. */
    static int position(BookDetailActivity detail, int type) {
        // Scans the adapter's data list rather than the views, so a row is found even when it is
        // not laid out; the first match in adapter order wins.
        BookDetailItemQuickAdapter adapter = (BookDetailItemQuickAdapter) list(detail).getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the view of that id in the first row of the type. */
    static void tap(BookDetailActivity detail, int type, int id) {
        RecyclerView list = list(detail);
        // Measuring and laying out at the list's current size creates holders for the rows that
        // fit; findViewHolderForAdapterPosition gives null for rows without one, and the class's
        // h3000dp qualifier leaves room for the rows down to the comments.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // An absent type or a row outside the laid-out area gives no holder, and the call then
        // throws a NullPointerException.
        list.findViewHolderForAdapterPosition(position(detail, type)).itemView.findViewById(id).performClick();
    }

    static Intent started(android.app.Activity from, Class<?> type) {
        // Takes the next Intent from the shadow's queue of started activities, so successive calls
        // in one test check the starts in the order they happened.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void detailShowsHeaderAuthorCommentsAndRecommendations() {
        // The expected texts are matched as substrings of the " | "-joined texts(), so the
        // separators show which values sit in separate TextViews: "青灯问剑 | 林间墨|玄幻" means the title
        // is one view and author with genre share another.
        BookDetailActivity detail = openDetail(10001);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("青灯问剑 | 林间墨|玄幻"));
        assertTrue(shown, shown.contains("云岫山上九十九盏石灯"));
        assertTrue(shown, shown.contains("更新至：第四章 雨夜客"));
        assertTrue(shown, shown.contains("林间墨 | 2部作品"));
        assertTrue(shown, shown.contains("蓑衣人到底是谁？坐等更新。"));
        assertTrue(shown, shown.contains("守灯八年这个设定太好了"));
        assertFalse("chapter comments stay out of the book's", shown.contains("第四十盏灯灭掉那一段"));
        assertTrue(shown, shown.contains(detail.getString(R.string.detail_recommend)));

        // A recommended book opens its own detail.
        BookDetailItemQuickAdapter adapter = (BookDetailItemQuickAdapter) list(detail).getAdapter();
        // The recommended book's id is read from the row's data before the tap, so the check holds
        // whichever book the server recommends first.
        int recommended = adapter.getData().get(position(detail, BookDetailBean.TYPE_BOOK_RECOMMD)).getRecommedInfo().getId();
        list(detail).findViewHolderForAdapterPosition(position(detail, BookDetailBean.TYPE_BOOK_RECOMMD)).itemView.performClick();
        Intent next = started(detail, BookDetailActivity.class);
        assertEquals(recommended, next.getIntExtra("book_id", 0));
    }

    @Test
    public void bookLinkInWebPageOpensDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", "http://localhost:" + server.getPort() + "/page/notice.html");
        WebActivity web = start(WebActivity.class, intent);
        WebView view = web.findViewById(R.id.web_view);
        // Calls the WebViewClient directly with a book page URL, as a tapped link in the page
        // would.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://localhost:" + server.getPort() + "/book/10005.html");

        BookDetailActivity detail = (BookDetailActivity) follow(web);
        // follow() does not wait the way openDetail does, so this waits for the author row before
        // reading its text.
        waitFor(() -> position(detail, BookDetailBean.TYPE_BOOK_AUTHOR) >= 0);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("雪落听竹轩"));
    }

    @Test
    public void detailClicksLeadToCatalogAuthorFansFriendsVotesAndComplaint() {
        // Logged in first: without an account the reward and vote taps show a login dialog instead
        // of the vote sheet, as the logged-out test checks.
        logIn(phone());
        BookDetailActivity detail = openDetail(10001);

        tap(detail, BookDetailBean.TYPE_BOOK_DETAIL, R.id.book_meum_chapter);
        Intent index = started(detail, BookIndexActivity.class);
        assertEquals(10001, index.getIntExtra("book_id", 0));
        // The chapter count and status are book 10001's values on the server.
        assertEquals(4, index.getIntExtra("book_chapters", 0));
        assertEquals(1, index.getIntExtra("book_status", 0));

        tap(detail, BookDetailBean.TYPE_BOOK_AUTHOR, R.id.view_author_info_top);
        assertEquals(1, started(detail, AuthorActivity.class).getIntExtra("author_id", 0));
        tap(detail, BookDetailBean.TYPE_BOOK_AUTHOR, R.id.ll_fans);
        assertEquals(10001, started(detail, FansRankingActivity.class).getIntExtra("book_id", 0));
        tap(detail, BookDetailBean.TYPE_BOOK_COMMIT, R.id.comment_item_show_all);
        assertEquals(10001, started(detail, BookFrandsActivity.class).getIntExtra("book_id", 0));

        tap(detail, BookDetailBean.TYPE_BOOK_AUTHOR, R.id.to_reward);
        // The sheet is added under the tag "VoteCommDialog", and its view exists only after the
        // transaction runs, hence the two waits before the pager is read.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("VoteCommDialog") != null);
        VoteCommDialog sheet = (VoteCommDialog) detail.getSupportFragmentManager().findFragmentByTag("VoteCommDialog");
        waitFor(() -> sheet.getView() != null);
        // The reward button opens the sheet on page 2; the monthly ticket button below opens the
        // same sheet on page 1.
        assertEquals(2, ((ViewPager) sheet.getView().findViewById(R.id.vp_main)).getCurrentItem());
        sheet.dismiss();
        tap(detail, BookDetailBean.TYPE_BOOK_AUTHOR, R.id.monthly_ticket);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("VoteCommDialog") != null);
        VoteCommDialog vote = (VoteCommDialog) detail.getSupportFragmentManager().findFragmentByTag("VoteCommDialog");
        waitFor(() -> vote.getView() != null);
        assertEquals(1, ((ViewPager) vote.getView().findViewById(R.id.vp_main)).getCurrentItem());
        vote.dismiss();

        // The complaint entry is found by its text among the toolbar's visible TextViews.
        clickText(detail.findViewById(R.id.toolbar), detail.getString(R.string.complain_title_text));
        started(detail, ComplainActivity.class);
    }

    @Test
    public void detailLoggedOutAsksLoginForRewardVoteAndComment() {
        BookDetailActivity detail = openDetail(10001);
        // Each pair is {row type, view id}; every tap must show a dialog with the login hint, and
        // the last assert checks that no vote sheet was added by any of them.
        int[][] taps = {{BookDetailBean.TYPE_BOOK_AUTHOR, R.id.to_reward}, {BookDetailBean.TYPE_BOOK_AUTHOR, R.id.monthly_ticket},
                {BookDetailBean.TYPE_BOOK_COMMIT, R.id.comment_item_edit}};
        for (int[] t : taps) {
            tap(detail, t[0], t[1]);
            // getLatestDialog returns the dialog most recently shown, here the one the tap just
            // opened.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(texts(dialog.getWindow().getDecorView()).contains(detail.getString(R.string.need_login_hint_text)));
            dialog.dismiss();
        }
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("VoteCommDialog"));
    }

    @Test
    public void voteSheetComesBackAfterTheScreenIsRecreatedAndStillRecommendsTheBook() {
        logIn(phone());
        BookDetailActivity detail = openDetail(10001);
        tap(detail, BookDetailBean.TYPE_BOOK_AUTHOR, R.id.monthly_ticket);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("VoteCommDialog") != null);

        // as after a rotation: the system builds the sheet and its pages again from saved state
        BookDetailActivity again = recreate(detail);
        // The sheet is looked up in the rebuilt activity, so the vote below goes through fragments
        // restored from saved state rather than the ones created by the tap.
        VoteCommDialog votes = (VoteCommDialog) again.getSupportFragmentManager().findFragmentByTag("VoteCommDialog");
        Fragment page = ShelfTest.find(votes, RecommendDialog.class);
        waitFor(() -> page.getView() != null);
        ShelfTest.cell(page.getView(), "2票").performClick();
        // Clears earlier toasts so the wait only matches the toast this vote produces.
        ShadowToast.reset();
        page.getView().findViewById(R.id.act_reward_view).performClick();
        waitFor(() -> "推荐投票:成功投出2张推荐票".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ catalog and bookmarks

    static BookIndexActivity openCatalog(BookDetailActivity detail) {
        tap(detail, BookDetailBean.TYPE_BOOK_DETAIL, R.id.book_meum_chapter);
        // follow() builds the catalog from the Intent the tap queued, with the same extras the
        // click test checks.
        return (BookIndexActivity) follow(detail);
    }

    static Fragment page(BookIndexActivity catalog, int index) {
        ViewPager pager = catalog.findViewById(R.id.view_pager);
        // Page 0 holds the chapter list and page 1 the bookmarks, as the tests use them.
        pager.setCurrentItem(index);
        waitFor(() -> pager.getAdapter() != null);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    static RecyclerView rows(Fragment page) {
        return page.getView().findViewById(R.id.book_index_list);
    }

    static View row(RecyclerView rows, int position) {
        // Only laid-out rows have holders, so callers wait for the row count before calling this.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean locked(RecyclerView rows, int position) {
        return row(rows, position).findViewById(R.id.item_vip_lock).getVisibility() == View.VISIBLE;
    }

    @Test
    public void catalogLoggedOutLocksVipChaptersAndAsksLogin() {
        BookIndexActivity catalog = openCatalog(openDetail(10001));
        RecyclerView rows = rows(page(catalog, 0));
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        // Six rows: two volume headers at positions 0 and 3, each followed by two chapters.
        assertEquals("第一卷 山门 | 第一章 守灯人 | 第二章 半卷剑谱 | 第二卷 出山 | 第三章 山下的集市 | 第四章 雨夜客 | ",
                texts(rows));
        assertFalse(locked(rows, 2));
        // Rows 4 and 5 are the second volume's chapters, locked while logged out; row 2 is not.
        assertTrue(locked(rows, 4));
        assertTrue(locked(rows, 5));

        row(rows, 2).performClick();
        Intent reader = started(catalog, ReadBookActivity.class);
        assertEquals(10001, reader.getIntExtra("book_id", 0));
        // The position counts chapters only: row 2 sits after one header, so it opens chapter
        // index 2 − 1 = 1.
        assertEquals(1, reader.getIntExtra("chapterpos", -1));
        row(rows, 4).performClick();
        // A locked row starts the phone login screen instead of the reader.
        started(catalog, PhoneLoginActivity.class);

        catalog.findViewById(R.id.book_index_download).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(catalog.getString(R.string.need_login_hint_text)));
    }

    @Test
    public void catalogLoggedInUnlocksBoughtChaptersOpensSecondVolumeAndBatchSheet() {
        int user = logIn(phone());
        // Coins are credited first so the purchase posted next can succeed; it buys chapter
        // 1000103, shown in row 4, before the catalog loads.
        server.creditCoins(user, 100);
        post("purchase/purchaseChapters", "userid=" + user + "&bookid=10001&chapterIdList=1000103");
        BookIndexActivity catalog = openCatalog(openDetail(10001));
        RecyclerView rows = rows(page(catalog, 0));
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        assertFalse("bought", locked(rows, 4));
        assertTrue("not bought", locked(rows, 5));

        row(rows, 5).performClick();
        Intent reader = started(catalog, ReadBookActivity.class);
        // Rows 0 and 3 are headers, so row 5 maps to chapter index 5 − 2 = 3.
        assertEquals("the 4th chapter, after the second volume's header", 3, reader.getIntExtra("chapterpos", -1));

        // Logged in, the download button opens the batch sheet as a child fragment of the chapters
        // page instead of asking for login.
        catalog.findViewById(R.id.book_index_download).performClick();
        Fragment chapters = page(catalog, 0);
        waitFor(() -> chapters.getChildFragmentManager().findFragmentByTag("BatchSubscribeDialog") != null);
        assertTrue(chapters.getChildFragmentManager().findFragmentByTag("BatchSubscribeDialog") instanceof BatchSubscribeDialog);
    }

    @Test
    public void bookmarksListOpenAndDelete() {
        int user = logIn(phone());
        // Adds a bookmark for chapter 1000502 on the server directly, so the bookmarks page has
        // one entry when it loads.
        post("book/chapterLike", "userid=" + user + "&bookId=10005&chapterId=1000502");
        BookIndexActivity catalog = openCatalog(openDetail(10005));
        RecyclerView rows = rows(page(catalog, 1));
        // getData() counts only bookmark entries, while this adapter type's item count can include
        // extra views such as an empty or footer view.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        assertTrue(texts(rows).startsWith("第二章 竹轩来客 | "));

        row(rows, 0).performClick();
        Intent reader = started(catalog, ReadBookActivity.class);
        assertEquals(10005, reader.getIntExtra("book_id", 0));
        // A bookmark opens the reader by chapter id, not by the chapterpos the chapter rows send.
        assertEquals(1000502, reader.getIntExtra("chapterId", 0));

        row(rows, 0).findViewById(R.id.delete_tag).performClick();
        waitFor(() -> "书签已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(rows).contains(catalog.getString(R.string.list_empty_text)));
        // The server's own bookmark list is read back to check that the deletion reached it.
        assertFalse(post("book/bookmarks", "userid=" + user + "&bookid=10005").contains("1000502"));
    }

    @Test
    public void bookmarkDeletedElsewhereReportsServerError() {
        int user = logIn(phone());
        String added = post("book/chapterLike", "userid=" + user + "&bookId=10002&chapterId=1000201");
        assertTrue(added, added.contains("1000"));
        BookIndexActivity catalog = openCatalog(openDetail(10002));
        RecyclerView rows = rows(page(catalog, 1));
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        String list = post("book/bookmarks", "userid=" + user + "&bookid=10002");
        // The greedy pattern keeps only the digits after the last "bookmarkId": key, so a reply
        // holding "bookmarkId":7 gives "7"; with no match, or a reply spanning lines, replaceAll
        // returns the text unchanged.
        String id = list.replaceAll(".*\"bookmarkId\":(\\d+).*", "$1");
        // Deletes the bookmark on the server behind the app's back, so the app's later delete of
        // the same id fails.
        post("book/deleteBookmark", "userid=" + user + "&bookmarkId=" + id);

        row(rows, 0).findViewById(R.id.delete_tag).performClick();
        waitFor(() -> "书签不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On the failed delete the app shows the server's message and keeps the row.
        assertEquals("the row stays", 1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
    }

    @Test
    public void bookmarksThatFailToLoadOfferRetry() throws Exception {
        logIn(phone());
        BookIndexActivity catalog = openCatalog(openDetail(10005));
        withServerDown(() -> {
            // The page is fetched inside the block so its bookmark request is made while the
            // server is stopped; the login above makes the app send that request at all.
            RecyclerView rows = rows(page(catalog, 1));
            waitFor(() -> texts(rows).contains(catalog.getString(R.string.list_retry_text)));
        });
    }

    @Test
    public void bookmarksLoggedOutShowEmptyList() {
        BookIndexActivity catalog = openCatalog(openDetail(10005));
        RecyclerView rows = rows(page(catalog, 1));
        // Logged out, the bookmarks page shows the empty text rather than the retry text.
        waitFor(() -> texts(rows).contains(catalog.getString(R.string.list_empty_text)));
    }
}
