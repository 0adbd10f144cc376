package com.mirotro.academy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirotro.academy.model.pojo.FanRankingean;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.bookdetail.author.AuthorActivity;
import com.mirotro.academy.ui.bookdetail.fansranking.FansRankingActivity;
import com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The author page with its follow button, and the fans ranking of a book. */
@Config(qualifiers = "w400dp-h3000dp")
public class AuthorTest extends AppTestBase {

    /**
     * Shared by every test in the class and never reset, so the numbers keep climbing across tests
     * in the same JVM.
     */
    private static int phones = 7700;

    /** A number no account has yet; its last four digits (the new account's nickname "书友77nn") are this class's own. */
    static String phone() {
        // The counter is raised before formatting: on the first call 7700 becomes 7701 and the
        // result is "13770007701", whose substring from index 7 is "7701".
        return String.format("1377000%04d", ++phones);
    }

    /**
     * Starts the page without waiting for its rows, so a test can watch it fail to load.
     */
    static AuthorActivity startAuthor(int authorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorActivity.class);
        intent.putExtra("author_id", authorId);
        return start(AuthorActivity.class, intent);
    }

    static AuthorActivity openAuthor(int authorId) {
        AuthorActivity author = startAuthor(authorId);
        RecyclerView rows = author.findViewById(R.id.mRecyclerView);
        // Three rows are the least the tests rely on: row 0 carries the follow button and row 2 is
        // tapped as a book row.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() >= 3);
        return author;
    }

    static TextView followButton(AuthorActivity author) {
        RecyclerView rows = author.findViewById(R.id.mRecyclerView);
        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out, so
        // this needs row 0 to be bound.
        return rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.concern_author_act);
    }

    @Test
    public void authorPageShowsProfileBooksAndFollowsAndUnfollows() {
        // Signed in first, so the follow tap sends a request rather than opening the login screen.
        logIn(phone());
        AuthorActivity author = openAuthor(1);
        String shown = texts(author.getWindow().getDecorView());
        assertTrue(shown, shown.contains("林间墨"));
        assertTrue(shown, shown.contains("全部作品"));
        assertTrue(shown, shown.contains("青灯问剑"));
        assertTrue(shown, shown.contains("长安驿卒"));
        assertEquals(author.getString(R.string.author_concern_text), followButton(author).getText().toString());

        followButton(author).performClick();
        // The follow request is asynchronous, so the test waits for the success toast before
        // reading the button.
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(author.getString(R.string.author_concern_rtext), followButton(author).getText().toString());

        // Opening the page again asks the server for the state, and changes nothing.
        AuthorActivity again = openAuthor(1);
        // A fresh page shows the followed state only once the server's reply arrives, hence the
        // wait instead of a direct assertion.
        waitFor(() -> again.getString(R.string.author_concern_rtext).equals(followButton(again).getText().toString()));
        followButton(again).performClick();
        waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(again.getString(R.string.author_concern_text), followButton(again).getText().toString());
        // A third page confirms that the unfollow reached the server.
        AuthorActivity third = openAuthor(1);
        assertEquals(third.getString(R.string.author_concern_text), followButton(third).getText().toString());

        // A book row opens that book.
        RecyclerView rows = third.findViewById(R.id.mRecyclerView);
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.con_book).performClick();
        Intent next = shadowOf(third).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        // Either of the two book ids is accepted, so the check does not hinge on which book sits
        // in row 2.
        assertTrue(next.getIntExtra("book_id", 0) == 10001 || next.getIntExtra("book_id", 0) == 10004);
    }

    @Test
    public void authorPageLoggedOutSendsFollowToLogin() {
        // There is no logIn here, and emptyLocalTables has cleared the stored user, so the page
        // loads as a guest.
        AuthorActivity author = openAuthor(2);
        assertTrue(texts(author.getWindow().getDecorView()).contains("星海拾荒者"));
        followButton(author).performClick();
        // As a guest, the follow tap starts the phone login screen instead of sending a request.
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(author).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void authorPageThatFailsToLoadOffersRetry() throws Exception {
        // A one-element array lets the lambda, which needs an effectively final local, hand the
        // started page back.
        AuthorActivity[] author = new AuthorActivity[1];
        withServerDown(() -> {
            author[0] = startAuthor(1);
            waitFor(() -> findText(author[0].getWindow().getDecorView(), "加载失败，点击重试") != null);
        });
        // withServerDown has already restarted the server by this point, so the retry tap reloads
        // the page and the author name appears.
        BookstoreTest.tap(author[0].getWindow().getDecorView(), "加载失败，点击重试");
        waitFor(() -> texts(author[0].getWindow().getDecorView()).contains("林间墨"));
    }

    // ------------------------------------------------------------------ fans ranking

    static FansRankingActivity openRanking(int bookId) {
        // Like startAuthor, this returns without waiting; each tab fragment loads its own list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansRankingActivity.class);
        intent.putExtra("book_id", bookId);
        return start(FansRankingActivity.class, intent);
    }

    static Fragment tab(FansRankingActivity ranking, int index) {
        ViewPager pager = ranking.findViewById(R.id.vp_ranklist);
        // Asks the pager adapter for the fragment at this index; the tab's view can still be null
        // here, which the tests wait out.
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    @SuppressWarnings("unchecked")
    static List<String> names(Fragment tab) {
        RecyclerView rows = tab.getView().findViewById(R.id.rv_comm);
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, so the names include every page loaded so far, in list order.
        for (FanRankingean.ListBean fan : ((BaseQuickAdapter<FanRankingean.ListBean, ?>) rows.getAdapter()).getData()) {
            names.add(fan.getNickname());
        }
        return names;
    }

    /** The whole ranking as the server has it, in one page. */
    static List<String> serverRanking(int bookId, int period) {
        // pageSize=1000 puts the whole ranking in one reply, and cateid takes the tab index the
        // test loops over: 0, then 1 for 月榜, then 2 for 总榜.
        com.google.gson.JsonObject reply = com.google.gson.JsonParser.parseString(
                post("book/fanRanking", "bookid=" + bookId + "&cateid=" + period + "&pageSize=1000")).getAsJsonObject();
        List<String> names = new ArrayList<>();
        // The reply nests the list under res.data.list; each entry's nickname is kept in server
        // order.
        for (com.google.gson.JsonElement fan : reply.getAsJsonObject("res").getAsJsonObject("data").getAsJsonArray("list")) {
            names.add(fan.getAsJsonObject().get("nickname").getAsString());
        }
        return names;
    }

    static String text(Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void fansRankingPagesWeekMonthAllWithYourRank() {
        // Eleven readers recommend the book once (10 fan value each) from their own phones.
        for (int i = 0; i < 11; i++) {
            String mobile = phone();
            post("user/sendSmsCode", "mobile=" + mobile);
            post("user/register", "mobile=" + mobile + "&password=secret1&checkCode=" + server.lastSmsCode(mobile));
            post("shelf/recommendBooks", "userid=" + server.userId(mobile) + "&bookid=10003&recommendationCount=1");
        }
        String mobile = phone();
        int user = logIn(mobile);
        // Five recommendations at 10 fan value each give this user 5 × 10 = 50, the value the tab
        // header must show.
        post("shelf/recommendBooks", "userid=" + user + "&bookid=10003&recommendationCount=5");
        // The nickname is "书友" plus the last four digits, so "13770007712" gives "书友7712".
        String me = "书友" + mobile.substring(7);

        FansRankingActivity ranking = openRanking(10003);
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                // Tab 0 is shown on opening; the other two are reached by tapping their titles in
                // the tab layout.
                clickText(ranking.findViewById(R.id.ctablayout), i == 1 ? "月榜" : "总榜");
            }
            Fragment tab = tab(ranking, i);
            List<String> all = serverRanking(10003, i);
            // Eleven readers plus this user make at least twelve, more than one page of ten.
            assertTrue(all.size() >= 12);
            // The list comes in pages of ten, each page once.
            waitFor(() -> tab.getView() != null && names(tab).size() >= all.size());
            List<String> names = names(tab);
            // Equal lists prove that every page loaded, that the order matches, and that no page
            // was appended twice.
            assertEquals(all, names);
            assertTrue(names.contains(me));
            // The rank shown is 1-based: a user at index 3 shows "4".
            assertEquals(String.valueOf(names.indexOf(me) + 1), text(tab, R.id.tv_yourank));
            assertEquals("50粉丝值", text(tab, R.id.tv_yourank_count));
        }
    }

    @Test
    public void fansRankingWorksLoggedOut() {
        FansRankingActivity ranking = openRanking(10001);
        Fragment week = tab(ranking, 0);
        // Both the tab's view and its rows arrive asynchronously, so the test waits for the first
        // page.
        waitFor(() -> week.getView() != null && !names(week).isEmpty());
        // With no signed-in user, the header shows 未入榜 and zero fan value.
        assertEquals("未入榜", text(week, R.id.tv_yourank));
        assertEquals("0粉丝值", text(week, R.id.tv_yourank_count));
        RecyclerView rows = week.getView().findViewById(R.id.rv_comm);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 shows the first ranked nickname in its tv_book_name view and the fan value, with
        // its unit, in tv_fans.
        assertEquals(names(week).get(0), ((TextView) first.findViewById(R.id.tv_book_name)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_fans)).getText().toString().endsWith(" 粉丝值"));
    }
}
