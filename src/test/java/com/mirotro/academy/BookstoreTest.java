/*
 * Drives the main screen under Robolectric through its bookstore, new-books and cabinet tabs and
 * checks what each shows against the test server's data. Every test goes through mainOn, which
 * stores two preferences before starting MainActivity and then taps a bottom tab by its title;
 * bookstore also waits until the store fragment has child pages. Pager pages are found by the tag
 * FragmentPagerAdapter gives them, and list contents are read from each BaseQuickAdapter's data
 * rather than from drawn rows. Screens a tap opens are caught by nextStarted, which reads from the
 * shared main field, so mainOn must run first.
 */
package com.mirotro.academy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.pojo.CarmentBean;
import com.mirotro.academy.model.pojo.OptimizeHomeBean;
import com.mirotro.academy.ui.MainActivity;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.home.bookcase.HomeFragment;
import com.mirotro.academy.ui.home.bookcase.fragment.GirlFragment;
import com.mirotro.academy.ui.listpage.ClassGridActivity;
import com.mirotro.academy.ui.listpage.CommListActivity;
import com.mirotro.academy.ui.listpage.GarmentActivity;
import com.mirotro.academy.ui.listpage.RankTabListActivity;
import com.mirotro.academy.ui.web.WebActivity;
import com.mirotro.academy.util.PrefsUtils;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookstore tab: its channels (boy, girl, selected), their navigation cells, banners, books,
 * refresh and retry; the new-books tab; and the cabinet tab with the spender ranking.
 */
public class BookstoreTest extends AppTestBase {

    /**
     * Set by mainOn; nextStarted and the getString lookups in the tests read it, so each test
     * starts the screen before using them.
     */
    private MainActivity main;

    /** The main screen on the given bottom tab, with the preference of a boy reader. */
    private MainActivity mainOn(int titleId) {
        // Both preferences are written before start so that the activity finds them on its first
        // creation; writing them afterwards would not affect the screen already built.
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_PRIVACY_ACCEPTED, 1);
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_GENDER, 0);
        main = start(MainActivity.class, null);
        // The bottom bar is matched by the tab's displayed title, so the tab tapped follows the
        // string resource passed in.
        clickText(main.findViewById(R.id.tab_main_bottom), main.getString(titleId));
        return main;
    }

    private HomeFragment bookstore() {
        mainOn(R.string.tab_bookstore);
        // Index 1 of the activity's fragment list is cast to the store fragment, which depends on
        // the order MainActivity adds its tab fragments.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(1);
        // The store's pager creates its channel pages as child fragments, so waiting for at least
        // one child lets the page lookups below find one.
        waitFor(() -> home.getView() != null && home.getChildFragmentManager().getFragments().size() > 0);
        return home;
    }

    /** A page of a view pager, by the tag its FragmentPagerAdapter gives it. */
    static Fragment page(android.support.v4.app.FragmentManager fm, int pagerId, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; a pager id
        // of 42 and index 2 give "android:switcher:42:2". A page not yet created gives null.
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + index);
    }

    private static void waitForText(Fragment fragment, String text) {
        // Both conditions are needed: the page's view is null until the fragment is created, and
        // its rows arrive after a server reply.
        waitFor(() -> fragment.getView() != null && findText(fragment.getView(), text) != null);
    }

    /** Taps the view showing the text, or the nearest of its parents that takes taps. */
    static void tap(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs while the view has no click listener and its parent is itself a View; the root's
        // parent is not a View, so the climb stops there and the root gets the tap.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The names of the books a book list holds, in order. */
    static List<String> bookNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Every item is cast to JiuBookBean, so this only suits lists of books; any other item
        // type throws ClassCastException.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((JiuBookBean) item).getBookname());
        }
        return names;
    }

    private Intent nextStarted() {
        // Each call takes the next started intent off the queue, so every tap that opens a screen
        // needs its own call, in the same order.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        return next;
    }

    @Test
    public void girlAndSelectedChannelsShowTheirOwnBooks() {
        HomeFragment home = bookstore();
        // Channel pages are then looked up with the channel constant as the pager index, so those
        // constants must equal the pager positions.
        View tabs = home.getView().findViewById(R.id.tab_main);

        clickText(tabs, main.getString(R.string.tab_bookstore_girl));
        Fragment girl = page(home.getChildFragmentManager(), R.id.vp_main, AppConstants.CHANNEL_GIRL);
        waitForText(girl, "雪落听竹轩");
        String shown = texts(girl.getView());
        // The girl page must show the same navigation cells and its first block title.
        for (String cell : new String[]{"分类", "排行", "免费", "完本", "主编力荐"}) {
            assertTrue(cell + " in " + shown, shown.contains(cell));
        }
        // books.json: the girl channel's four blocks hold girls' books only
        assertEquals(Arrays.asList("主编力荐", "雪落听竹轩", "钟楼谜案",
                "新书推荐", "钟楼谜案", "晚风里的咖啡馆", "雪落听竹轩", "山河笔记",
                "热门连载", "雪落听竹轩", "钟楼谜案",
                "完本精选", "晚风里的咖啡馆", "山河笔记"), channelRows(girl));

        clickText(tabs, main.getString(R.string.tab_bookstore_selected));
        Fragment selected = page(home.getChildFragmentManager(), R.id.vp_main, AppConstants.CHANNEL_SELECTED);
        // the selected channel takes from both: 青灯问剑 and 雪落听竹轩 lead it, 长安驿卒 ends it
        waitForText(selected, "青灯问剑");
        // channelRows flattens headers and books into one list, so each block title is followed by
        // the books under it.
        List<String> rows = channelRows(selected);
        assertEquals(Arrays.asList("主编力荐", "青灯问剑", "雪落听竹轩"), rows.subList(0, 3));
        assertEquals("长安驿卒", rows.get(rows.size() - 1));
        // The last row lies below the screen; channelRows reads the adapter and passes without
        // scrolling, so the page is scrolled to check the row is actually drawn.
        scrollToEnd(selected.getView().findViewById(R.id.rv_content));
        waitForText(selected, "长安驿卒");
    }

    /** The block titles and book names a channel page lists, in order. */
    private static List<String> channelRows(Fragment channel) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = channel.getView().findViewById(R.id.rv_content);
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            OptimizeHomeBean row = (OptimizeHomeBean) item;
            // A row with a title counts as a block header; otherwise a row with a book gives its
            // name; rows with neither are left out.
            if (row.getTitile() != null) {
                rows.add(row.getTitile());
            } else if (row.getBooksBean() != null) {
                rows.add(row.getBooksBean().getBookname());
            }
        }
        return rows;
    }

    @Test
    public void navigationCellsOpenTheirScreens() {
        HomeFragment home = bookstore();
        Fragment boy = page(home.getChildFragmentManager(), R.id.vp_main, AppConstants.CHANNEL_BOY);
        waitForText(boy, "排行");
        // The first GridView found depth-first in the page is taken as the navigation cells.
        GridView cells = grid(boy.getView());

        String[] titles = {"分类", "排行", "免费", "完本"};
        Class<?>[] screens = {ClassGridActivity.class, RankTabListActivity.class, CommListActivity.class, CommListActivity.class};
        for (int i = 0; i < titles.length; i++) {
            // Cells are read by child position, which matches the adapter position only while the
            // grid is unscrolled and the first four cells are laid out.
            View cell = cells.getChildAt(i);
            // texts separates the pieces it finds with " | "; that is stripped so the cell's text
            // compares as one string.
            assertEquals(titles[i], texts(cell).replace(" | ", ""));
            // performItemClick reaches the grid's item-click listener as a touch would, passing
            // the cell, its position and its id.
            cells.performItemClick(cell, i, cells.getItemIdAtPosition(i));
            Intent opened = nextStarted();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(AppConstants.CHANNEL_BOY, opened.getIntExtra("section", -1));
            // Only the category cell (index 0) carries a title extra; the free and finished cells
            // (index 2 and 3) carry URL_TYPE "free" or "over" and their own title as title_name.
            if (i == 0) {
                assertEquals("分类", opened.getStringExtra("title"));
            }
            if (i >= 2) {
                assertEquals(i == 2 ? "free" : "over", opened.getStringExtra("URL_TYPE"));
                assertEquals(titles[i], opened.getStringExtra("title_name"));
            }
        }
    }

    @Test
    public void bannersAndBooksOpenTheirTargets() {
        HomeFragment home = bookstore();
        Fragment boy = page(home.getChildFragmentManager(), R.id.vp_main, AppConstants.CHANNEL_BOY);
        // A banner counts only once it is shown and holds all three pages, so each index tapped
        // below exists.
        waitFor(() -> boy.getView() != null && banner(boy.getView()) != null && banner(boy.getView()).getItemCount() == 3);
        BGABanner banner = banner(boy.getView());

        // books.json: the boy channel's banners open 青灯问剑, 长安驿卒 and the notice page
        tapBanner(banner, 1);
        Intent opened = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(10004, opened.getIntExtra("book_id", 0));

        tapBanner(banner, 2);
        opened = nextStarted();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // Only the end of the URL is checked, leaving the host to the server's setup.
        assertTrue(opened.getStringExtra("url").endsWith("page/notice.html"));

        // tap climbs from the book title to the row that takes clicks.
        tap(boy.getView(), "青灯问剑");
        opened = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(10001, opened.getIntExtra("book_id", 0));
    }

    @Test
    public void refreshKeepsTheChannelAndRetryLoadsItAfterAnError() throws Exception {
        // A one-element array lets the lambda given to withServerDown hand the fragment out, since
        // a lambda cannot assign a local variable.
        HomeFragment[] home = new HomeFragment[1];
        withServerDown(() -> {
            home[0] = bookstore();
            Fragment boy = page(home[0].getChildFragmentManager(), R.id.vp_main, AppConstants.CHANNEL_BOY);
            // With the server down, the boy page must show the no-network text and no books.
            waitForText(boy, main.getString(R.string.list_no_network_text));
            assertFalse(texts(boy.getView()).contains("青灯问剑"));
        });
        // The boy channel's page is a GirlFragment here, which gives direct access to onRefresh
        // below.
        GirlFragment boy = (GirlFragment) page(home[0].getChildFragmentManager(), R.id.vp_main, AppConstants.CHANNEL_BOY);
        // Retry is tapped after withServerDown returns, so this load reaches the server.
        clickText(boy.getView(), main.getString(R.string.list_retry_text));
        waitForText(boy, "青灯问剑");

        RecyclerView list = boy.getView().findViewById(R.id.rv_content);
        // Row count before refreshing; the same count during and after the reload shows rows are
        // replaced, not appended a second time.
        int rows = list.getAdapter().getItemCount();
        boy.onRefresh();
        // the rows stay on screen while the channel reloads, and come back once, not twice
        assertEquals(rows, list.getAdapter().getItemCount());
        SwipeRefreshLayout swipe = boy.getView().findViewById(R.id.swipe_refresh);
        // The reload is over once the swipe layout stops spinning.
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(rows, list.getAdapter().getItemCount());
        assertNotNull(findText(boy.getView(), "青灯问剑"));
    }

    @Test
    public void newBooksListNewestFirstAndPageToTheEnd() {
        HomeFragment home = bookstore();
        clickText(home.getView().findViewById(R.id.tab_main), main.getString(R.string.tab_bookstore_newbook));
        // The new-books tab sits at store pager index 3 and holds a pager of its own, so its lists
        // are child fragments of that page.
        FragmentManager pages = page(home.getChildFragmentManager(), R.id.vp_main, 3).getChildFragmentManager();
        Fragment published = page(pages, R.id.vp_ranklist, 0);
        assertNotNull(published);
        waitForText(published, "同桌是只猫");

        // books.json, by the days since each was first published, then since it was put on sale here
        RecyclerView list = published.getView().findViewById(R.id.rv_comm);
        assertEquals(Arrays.asList("同桌是只猫", "钟楼谜案", "老街修表铺", "雪落听竹轩", "青灯问剑",
                "晚风里的咖啡馆", "星海拾荒者", "长安驿卒", "山河笔记"), bookNames(list));
        // the nine books fit one page: scrolling asks for the next, which is empty, and the list ends
        scrollToEnd(list);
        // The footer appears once the empty next page has loaded; the count staying at 9 shows
        // that page added nothing.
        waitForText(published, "没有更多数据");
        assertEquals(9, bookNames(list).size());

        // The sort tab bar is found from the store's whole view, which contains the nested page's
        // views.
        clickText(home.getView().findViewById(R.id.ctablayout), "最新上架");
        Fragment listed = page(pages, R.id.vp_ranklist, 1);
        waitForText(listed, "同桌是只猫");
        assertEquals(Arrays.asList("同桌是只猫", "钟楼谜案", "老街修表铺", "雪落听竹轩", "山河笔记",
                "青灯问剑", "晚风里的咖啡馆", "星海拾荒者", "长安驿卒"), bookNames(listed.getView().findViewById(R.id.rv_comm)));

        tap(listed.getView(), "钟楼谜案");
        // The tapped row must open the detail screen with that book's id.
        assertEquals(10007, nextStarted().getIntExtra("book_id", 0));
    }

    @Test
    public void cabinetShowsBannersAndOpensTheSpenderRanking() {
        mainOn(R.string.tab_bookcabinet);
        // Index 2 of the activity's fragments is taken as the cabinet tab.
        Fragment cabinet = main.getSupportFragmentManager().getFragments().get(2);
        // books.json: two banners are marked for the cabinet
        waitFor(() -> cabinet.getView() != null && banner(cabinet.getView()) != null && banner(cabinet.getView()).getItemCount() == 2);
        // Index 0 is the first of the cabinet's two banners.
        tapBanner(banner(cabinet.getView()), 0);
        assertEquals(10005, nextStarted().getIntExtra("book_id", 0));

        tap(cabinet.getView(), main.getString(R.string.bookcase_rank_title));
        // follow gives the screen the tap started; the cast requires it to be the spender ranking
        // screen.
        GarmentActivity garment = (GarmentActivity) follow(main);
        // books.json: this week 南山南 rewarded 1000 coins and 小鱼干 500; within the month 小鱼干 also bought for 30
        Fragment week = page(garment.getSupportFragmentManager(), R.id.vp_ranklist, 0);
        waitForText(week, "消费了1000星阅币");
        // texts joins a row's pieces with " | ", so nickname and amount must be adjacent views in
        // the row.
        assertTrue(texts(week.getView()).contains("南山南 | 消费了1000星阅币"));
        assertTrue(spenders(week).contains("小鱼干:500"));

        clickText(garment.findViewById(R.id.ctablayout), "月榜");
        Fragment month = page(garment.getSupportFragmentManager(), R.id.vp_ranklist, 1);
        // The month figure sums a spender's spending: 500 in the week plus 30 more gives 530.
        waitFor(() -> month.getView() != null && spenders(month).contains("小鱼干:530"));
        assertTrue(spenders(month).contains("南山南:1000"));
    }

    /** A spender ranking's rows as "nickname:coins". */
    private static List<String> spenders(Fragment ranking) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = ranking.getView().findViewById(R.id.rv_comm);
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            CarmentBean.ResBean.DataBean row = (CarmentBean.ResBean.DataBean) item;
            // Each row becomes nickname, a colon and the consume value, so a consume of 500 ends
            // in ":500".
            rows.add(row.getNickname() + ":" + row.getConsume());
        }
        return rows;
    }

    /** Turns the banner to its page for the given banner and taps the page shown. */
    private static void tapBanner(BGABanner banner, int index) {
        // Setting the item starts the pager moving; waiting lets the move finish before pages are
        // inspected.
        banner.setCurrentItem(index);
        waitFor(() -> banner.getCurrentItem() == index);
        android.support.v4.view.ViewPager pager = banner.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // with 400-pixel pages, index 2 sits at left 800 when scrollX is 800.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        // Reached when no child lines up with the scroll offset, such as before the pager has laid
        // out its pages.
        throw new AssertionError("no banner page shown");
    }

    private static GridView grid(View view) {
        // Depth-first search, the view itself first, returning the first GridView found or null
        // when there is none.
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static BGABanner banner(View view) {
        // Only a shown banner matches; a hidden one is passed over and the search goes on through
        // later children.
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
