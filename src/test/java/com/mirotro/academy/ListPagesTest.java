package com.mirotro.academy;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.listpage.ClassGridActivity;
import com.mirotro.academy.ui.listpage.CommListActivity;
import com.mirotro.academy.ui.listpage.LastRankActivity;
import com.mirotro.academy.ui.listpage.RankTabListActivity;
import com.mirotro.academy.ui.listpage.SecondaryListActivity;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.mirotro.academy.BookstoreTest.bookNames;
import static com.mirotro.academy.BookstoreTest.page;
import static com.mirotro.academy.BookstoreTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lists the bookstore's navigation cells open: categories and a category's books with the
 * filter drawer, the rankings and past months' rankings, the free and the finished lists.
 */
public class ListPagesTest extends AppTestBase {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String noNetwork() {
        return RuntimeEnvironment.getApplication().getString(R.string.list_no_network_text);
    }

    @Test
    public void categoryGridCountsBooksPerCategoryAndOpensOne() {
        // as the boy channel's 分类 cell opens it
        ClassGridActivity grid = start(ClassGridActivity.class,
                intent(ClassGridActivity.class).putExtra("section", AppConstants.CHANNEL_BOY).putExtra("title", "分类"));
        View right = grid.findViewById(R.id.vp_comm_right);
        waitFor(() -> findText(right, "玄幻") != null);
        // books.json: the boy row has four categories of one book each
        assertTrue(texts(right).contains("玄幻 | 1部 | 都市 | 1部 | 历史 | 1部 | 科幻 | 1部"));
        // The total is the sum over the row: four categories of one book each.
        assertEquals("共4部", ((TextView) grid.findViewById(R.id.tv_book_count_all)).getText().toString());

        tap(grid.findViewById(R.id.vp_comm), "女生");
        waitFor(() -> findText(right, "古言") != null);
        assertFalse(texts(right).contains("玄幻"));
        assertEquals("共3部", ((TextView) grid.findViewById(R.id.tv_book_count_all)).getText().toString());

        tap(right, "悬疑");
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(SecondaryListActivity.class.getName(), opened.getComponent().getClassName());
        // The opened list receives the category's id, and its name as the title.
        assertEquals(203, opened.getIntExtra("cateId", 0));
        assertEquals("悬疑", opened.getStringExtra("title"));
    }

    @Test
    public void categoryGridRetryLoadsTheChosenRow() throws Exception {
        // A one-element array, since the lambda may not assign a local variable.
        ClassGridActivity[] grid = new ClassGridActivity[1];
        withServerDown(() -> {
            grid[0] = start(ClassGridActivity.class,
                    intent(ClassGridActivity.class).putExtra("section", AppConstants.CHANNEL_BOY).putExtra("title", "分类"));
            waitFor(() -> findText(grid[0].findViewById(R.id.vp_comm_right), noNetwork()) != null);
            tap(grid[0].findViewById(R.id.vp_comm), "出版");
            // Runs the tap's work while the server is still down, so that request fails too.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        });
        View right = grid[0].findViewById(R.id.vp_comm_right);
        waitFor(() -> findText(right, noNetwork()) != null);
        // The retry must reload 出版, the row tapped last, not the boy row the screen opened with.
        clickText(right, grid[0].getString(R.string.list_retry_text));
        // books.json: 出版 holds 散文
        waitFor(() -> findText(right, "散文") != null);
        assertEquals("共1部", ((TextView) grid[0].findViewById(R.id.tv_book_count_all)).getText().toString());
    }

    @Test
    public void categoryListNarrowsWithTheFilterDrawerAndEnds() {
        SecondaryListActivity list = start(SecondaryListActivity.class,
                intent(SecondaryListActivity.class).putExtra("cateId", 101).putExtra("title", "玄幻"));
        RecyclerView rows = list.findViewById(R.id.rv_comm);
        waitFor(() -> findText(rows, "青灯问剑") != null);
        assertEquals("玄幻", ((TextView) list.findViewById(R.id.toobar_title)).getText().toString());
        // books.json: 玄幻 holds one book; the next page asked for on scroll is empty and ends the list
        scrollToEnd(rows);
        waitFor(() -> findText(rows, "没有更多数据") != null);
        assertEquals(Arrays.asList("青灯问剑"), bookNames(rows));

        DrawerLayout drawer = list.findViewById(R.id.drawerLayout);
        list.findViewById(R.id.ll_screen).performClick();
        // Waits for the drawer to be fully open before its buttons are pressed.
        waitFor(() -> drawerSettled(drawer, true));
        // 青灯问剑 is still being written: the finished ones are none
        press(list, R.id.tv_progress_3);
        press(list, R.id.tv_search);
        waitFor(() -> findText(rows, list.getString(R.string.list_empty_text)) != null);
        assertTrue(bookNames(rows).isEmpty());
        // Searching closes the drawer.
        waitFor(() -> drawerSettled(drawer, false));

        list.findViewById(R.id.ll_screen).performClick();
        press(list, R.id.tv_progress_2);
        press(list, R.id.tv_uptime_2);
        press(list, R.id.tv_search);
        // still being written and updated within three days
        waitFor(() -> findText(rows, "青灯问剑") != null);

        tap(rows, "青灯问剑");
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(10001, opened.getIntExtra("book_id", 0));
    }

    /** Taps a view, then lets the frame pass (ButterKnife takes one tap per frame). */
    private static void press(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Moves the drawer's slide on (Robolectric draws no frames to move it); true once it is open or closed as asked. */
    private static boolean drawerSettled(DrawerLayout drawer, boolean open) {
        drawer.computeScroll();
        // A drawer counts as open only once fully out, but as visible as soon as any part shows.
        // Requiring both waits for the slide to finish in either direction.
        return drawer.isDrawerOpen(Gravity.RIGHT) == open && drawer.isDrawerVisible(Gravity.RIGHT) == open;
    }

    /** What the server lists for a request, as "name:tickets" entries. */
    private static List<String> serverRanking(String path, String form) {
        List<String> out = new ArrayList<>();
        for (JsonElement book : JsonParser.parseString(post(path, form)).getAsJsonObject()
                .getAsJsonObject("res").getAsJsonArray("data")) {
            // yuepiaoCount is read as a long; a book without that field throws.
            out.add(book.getAsJsonObject().get("bookname").getAsString() + ":" + book.getAsJsonObject().get("yuepiaoCount").getAsLong());
        }
        return out;
    }

    private static List<String> shownRanking(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Every item must be a JiuBookBean. Entries match serverRanking's format, so the two lists
        // are equal only with the same books, counts and order.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((JiuBookBean) item).getBookname() + ":" + ((JiuBookBean) item).getYuepiaoCount());
        }
        return out;
    }

    @Test
    public void rankingTabsEachShowTheirRanking() {
        // as the girl channel's 排行 cell opens it
        RankTabListActivity rank = start(RankTabListActivity.class,
                intent(RankTabListActivity.class).putExtra("section", AppConstants.CHANNEL_GIRL));
        RecyclerView rows = rank.findViewById(R.id.vp_comm_right);
        Calendar now = Calendar.getInstance();
        String[] tabs = {"月票榜", "畅销榜", "打赏榜", "粉丝榜"};
        String[] headers = {"本月作品月票排行", "24小时销量排行", "本周打赏金额排行", "本周新增粉丝排行"};
        // Path and form prefix come in pairs: tab i uses requests[2 * i] and requests[2 * i + 1].
        // Each non-empty prefix ends with "&" so the channel and token can follow.
        String[] requests = {
                "book2/rankMonth", "rankYear=" + now.get(Calendar.YEAR) + "&rankMonth=" + (now.get(Calendar.MONTH) + 1) + "&",
                "book2/rankType", "rankType=24&",
                "book2/cateBooks", "",
                "book2/cateBooksPage", ""};
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        for (int i = 0; i < tabs.length; i++) {
            // a tab's first page replaces the list, which till then holds the tab before's books
            // (their order may be this tab's too)
            List<?> before = i > 0 ? adapter.getData() : null;
            if (i > 0) {
                tap(rank.findViewById(R.id.vp_comm), tabs[i]);
            }
            waitForRanking(rank, before, headers[i], requests[2 * i], requests[2 * i + 1]);
            // Only the month tab shows the past-months link; the others hide it as INVISIBLE, not
            // GONE.
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, rank.findViewById(R.id.tv_yuebang_1).getVisibility());
        }
        // a tab tapped while the one before is still loading shows its own ranking only
        List<?> before = adapter.getData();
        tap(rank.findViewById(R.id.vp_comm), tabs[1]);
        tap(rank.findViewById(R.id.vp_comm), tabs[2]);
        waitForRanking(rank, before, headers[2], requests[4], requests[5]);
        // the girl channel's four books fit one page: the next, asked for on scroll, ends the list
        scrollToEnd(rows);
        waitFor(() -> findText(rows, "没有更多数据") != null);
        assertEquals(4, bookNames(rows).size());
    }

    /**
     * Waits till a first page other than the list before has come, under the header, and shows
     * what the server ranks for the request, numbered from 1.
     */
    private static void waitForRanking(RankTabListActivity rank, List<?> before, String header, String path, String form) {
        RecyclerView rows = rank.findViewById(R.id.vp_comm_right);
        // continuationToken=0 asks for the first page only.
        String asked = form + "cateId=" + AppConstants.CHANNEL_GIRL + "&continuationToken=0";
        // getChildAt(0) is null till the list has laid out a row, so it is checked before the
        // row's title is read. That title must carry the rank, as "1." plus the name.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData() != before
                && header.contentEquals(((TextView) rank.findViewById(R.id.tv_yue_count)).getText())
                && !bookNames(rows).isEmpty() && serverRanking(path, asked).equals(shownRanking(rows))
                && rows.getChildAt(0) != null && ("1." + bookNames(rows).get(0)).contentEquals(
                        ((TextView) rows.getChildAt(0).findViewById(R.id.tv_book_name)).getText()));
    }

    @Test
    public void pastMonthsEachShowTheirOwnRanking() {
        RankTabListActivity rank = start(RankTabListActivity.class,
                intent(RankTabListActivity.class).putExtra("section", AppConstants.CHANNEL_GIRL));
        rank.findViewById(R.id.tv_yuebang_1).performClick();
        LastRankActivity past = (LastRankActivity) follow(rank);

        TabLayout tabs = past.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        Calendar month = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            // the six months before this one, newest first
            month.add(Calendar.MONTH, -1);
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(String.valueOf(month.get(Calendar.YEAR)), ((TextView) tab.findViewById(R.id.tv_year)).getText().toString());
            assertEquals((month.get(Calendar.MONTH) + 1) + "月", ((TextView) tab.findViewById(R.id.tv_month)).getText().toString());
        }

        // Only the first and last tabs are loaded.
        for (int i : new int[]{0, 5}) {
            tabs.getTabAt(i).select();
            Calendar asked = Calendar.getInstance();
            // Tab 0 is last month and tab 5 is six months back, matching the labels checked above.
            asked.add(Calendar.MONTH, -(i + 1));
            Fragment page = page(past.getSupportFragmentManager(), R.id.vp_ranklist, i);
            List<String> expected = serverRanking("book2/rankMonth", "rankYear=" + asked.get(Calendar.YEAR)
                    + "&rankMonth=" + (asked.get(Calendar.MONTH) + 1) + "&cateId=" + AppConstants.CHANNEL_GIRL + "&continuationToken=0");
            waitFor(() -> page.getView() != null
                    && expected.equals(shownRanking(page.getView().findViewById(R.id.rv_comm))));
        }
    }

    @Test
    public void freeAndFinishedListsShowTheirBooksAndEnd() {
        // as the boy channel's 免费 cell opens it
        CommListActivity free = start(CommListActivity.class, intent(CommListActivity.class)
                .putExtra("URL_TYPE", "free").putExtra("title_name", "免费").putExtra("section", AppConstants.CHANNEL_BOY));
        RecyclerView rows = free.findViewById(R.id.rv_comm);
        waitFor(() -> findText(rows, "老街修表铺") != null);
        assertEquals("免费", ((TextView) free.findViewById(R.id.toobar_title)).getText().toString());
        // books.json: 老街修表铺 is the boy channel's only book without VIP chapters
        scrollToEnd(rows);
        waitFor(() -> findText(rows, "没有更多数据") != null);
        assertEquals(Arrays.asList("老街修表铺"), bookNames(rows));

        // as the girl channel's 完本 cell opens it
        CommListActivity over = start(CommListActivity.class, intent(CommListActivity.class)
                .putExtra("URL_TYPE", "over").putExtra("title_name", "完本").putExtra("section", AppConstants.CHANNEL_GIRL));
        RecyclerView finished = over.findViewById(R.id.rv_comm);
        waitFor(() -> findText(finished, "山河笔记") != null);
        scrollToEnd(finished);
        waitFor(() -> findText(finished, "没有更多数据") != null);
        assertEquals(Arrays.asList("晚风里的咖啡馆", "山河笔记"), bookNames(finished));

        tap(finished, "山河笔记");
        Intent opened = shadowOf(over).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(10009, opened.getIntExtra("book_id", 0));
        // The tap started one screen and no more.
        assertNull(shadowOf(over).getNextStartedActivity());
    }
}
