/*
 * Drives the bookshelf tab of MainActivity under Robolectric and checks each outcome in up to
 * three places: the rows shown in the shelf's RecyclerView, the local BookDao table, and the
 * account state read back from the server through the API classes. Every test starts the activity
 * through main() and finds the ShelfItemFragment among its fragments. The action sheet and the
 * vote pages are then reached by fragment tag in the shelf's child fragment manager. Tests that
 * need an account log in under a fresh number from nextPhone, and page() clears the toast log as a
 * vote page opens, so waitForToast sees only what that page reports.
 */
package com.mirotro.academy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirotro.academy.api.BookshelfApi;
import com.mirotro.academy.api.ChapterApi;
import com.mirotro.academy.api.ChapterUnlockApi;
import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.ui.MainActivity;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.home.shelf.dialog.ActDialog;
import com.mirotro.academy.ui.home.shelf.dialog.VoteCommDialog;
import com.mirotro.academy.ui.home.shelf.dialog.fragment.RecommendDialog;
import com.mirotro.academy.ui.home.shelf.dialog.fragment.RewardDialog;
import com.mirotro.academy.ui.home.shelf.dialog.fragment.VoteDialog;
import com.mirotro.academy.ui.home.shelf.fragment.ShelfItemFragment;
import com.mirotro.academy.ui.mine.bookfrends.BookFrandsActivity;
import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.util.PrefsUtils;
import com.network.core.db.table.BookLocalTable;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookshelf tab against the stand-in server: the built-in shelf (books.json: 青灯问剑 10001,
 * 雪落听竹轩 10005, 老街修表铺 10003), the user's own shelf, the last-read card, the action sheet
 * and its recommend / monthly vote / reward dialog.
 */
@Config(qualifiers = "h1200dp")
public class ShelfTest extends AppTestBase {

    /**
     * Counter behind nextPhone; being static, it keeps rising across all tests in the same JVM
     * instead of restarting for each test.
     */
    private static int phones;

    /**
     * Pre-increments the counter, so the calls give 13710000001, 13710000002, and so on, all
     * 11-digit numbers starting with 1, which is the only form the server's SMS check accepts. A
     * fresh number is needed because the server's register refuses a number already on file. After
     * 9999 calls the %04d part grows to five digits and the number becomes 12 digits long.
     */
    private static String nextPhone() {
        return String.format("1371000%04d", ++phones);
    }

    @Test
    public void shelfShowsBuiltInBooksAndLastReadCardAndOpensReader() {
        MainActivity main = main();
        ShelfItemFragment shelf = shelf(main);
        // The row names are compared only after all three rows are present.
        waitFor(() -> rowNames(shelf).size() == 3);
        assertTrue(rowNames(shelf).containsAll(List.of("青灯问剑", "雪落听竹轩", "老街修表铺")));
        // Built-in shelf books are stored locally with isCase 2; the later tests expect 1 for a
        // book the user shelves and 0 for one that was deleted.
        assertEquals(3, BookDao.getInstance().query("isCase = ?", new String[]{"2"}).size());

        // nothing read yet: the card shows the first book of the built-in shelf
        TextView cardName = shelf.getView().findViewById(R.id.tv_book_name);
        // The card wraps the name in 《》. With no reading record, the server's lastReadBook answers
        // with the first id of its catalogue shelf list, 10001.
        waitFor(() -> "《青灯问剑》".contentEquals(cardName.getText()));
        assertTrue(shelf.getView().findViewById(R.id.con_recommd_book).isShown());

        // A tap on the row itself opens the reader, and the book id travels in the book_id extra.
        row(shelf, "老街修表铺").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10003, next.getIntExtra("book_id", 0));
    }

    @Test
    public void loginAddsTheUsersOwnBooksAndLastReadToTheOpenShelf() {
        ShelfItemFragment shelf = shelf(main());
        waitFor(() -> rowNames(shelf).size() == 3);
        // set up on the server from another phone: the user keeps 山河笔记 (10009) and has read its first chapter
        String phone = nextPhone();
        int uid = register(phone);
        // Shelved through the API before this app logs in, so the row can only appear through what
        // the login brings in.
        BookshelfApi.addBook(uid, 10009).blockingFirst();
        // Takes the first chapter of the first volume from the chapter list; the server numbers
        // chapters as bookId*100 + index, so this is 1000901, but it is read back rather than
        // written out here.
        int firstChapter = ChapterApi.fetchChapterList(10009).blockingFirst().getRes().data.get(0).getChapterList().get(0).getId();
        ChapterUnlockApi.unlockChapter(uid, 10009, firstChapter, 0).blockingFirst();

        logIn(phone);
        waitFor(() -> rowNames(shelf).contains("山河笔记"));
        // Three built-in rows plus the user's one book.
        assertEquals(4, rowNames(shelf).size());
        // A book from the user's own shelf is stored with isCase 1, unlike the built-in value of
        // 2.
        assertEquals(1, local(10009).getIsCase());
        // the last-read card is fetched as the tab first shows
        TextView cardName = shelf(main()).getView().findViewById(R.id.tv_book_name);
        waitFor(() -> "《山河笔记》".contentEquals(cardName.getText()));
    }

    @Test
    public void sheetAsksLoggedOutUserToLogIn() {
        MainActivity main = main();
        ShelfItemFragment shelf = shelf(main);
        ActDialog sheet = openSheet(shelf, "青灯问剑");

        for (int action : new int[]{R.id.zhi_ding_act, R.id.auto_sub, R.id.vote_recommend_act, R.id.del_book}) {
            // Cleared before each click, so the latest toast belongs to that one action.
            ShadowToast.reset();
            sheet.getView().findViewById(action).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        // None of the four actions closes the sheet or changes the local row when logged out:
        // isCase stays 2 and isTop stays 0.
        assertTrue(sheet.isAdded());
        assertEquals(2, local(10001).getIsCase());
        assertEquals(0, local(10001).getIsTop());
    }

    @Test
    public void sheetOpensDetailAndCircleAndShareSaysWechatIsMissing() {
        MainActivity main = main();
        ShelfItemFragment shelf = shelf(main);

        openSheet(shelf, "雪落听竹轩").getView().findViewById(R.id.to_book_detail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(10005, detail.getIntExtra("book_id", 0));

        openSheet(shelf, "雪落听竹轩").getView().findViewById(R.id.book_circle).performClick();
        Intent circle = shadowOf(main).getNextStartedActivity();
        assertEquals(BookFrandsActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals(10005, circle.getIntExtra("book_id", 0));

        openSheet(shelf, "雪落听竹轩").getView().findViewById(R.id.book_share).performClick();
        // No WeChat client is installed in the Robolectric environment, so sharing reports that it
        // is missing.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinPutsBookFirstOnServerAndLocally() {
        int uid = logIn(nextPhone());
        ShelfItemFragment shelf = shelf(main());
        waitFor(() -> rowNames(shelf).size() == 3);
        // Guards the check below: the book must not already be first, so its reaching the top
        // proves the pin moved it.
        assertFalse("青灯问剑".equals(rowNames(shelf).get(0)));

        openSheet(shelf, "青灯问剑").getView().findViewById(R.id.zhi_ding_act).performClick();
        waitFor(() -> "青灯问剑".equals(rowNames(shelf).get(0)));
        assertTrue(ShadowToast.showedToast("置顶开启"));
        assertEquals(1, local(10001).getIsTop());
        // The server's userBooks sorts by top flag, then by time added, both descending, and
        // setTop adds a book that is missing from the user's server shelf. So 10001 comes back
        // first with istop 1.
        assertEquals(1, serverShelf(uid).get(0).getIstop());
        assertEquals(10001, serverShelf(uid).get(0).getId());
    }

    @Test
    public void autoSubscribeTogglesTheLocalRow() {
        logIn(nextPhone());
        ShelfItemFragment shelf = shelf(main());
        ActDialog sheet = openSheet(shelf, "老街修表铺");

        sheet.getView().findViewById(R.id.auto_sub).performClick();
        assertEquals("自动订阅开启", ShadowToast.getTextOfLatestToast());
        // The toggle is only checked on the local row; the second tap proves it switches back to
        // 0.
        assertEquals(1, local(10003).getAutoSubscribe());
        sheet.getView().findViewById(R.id.auto_sub).performClick();
        assertEquals("自动订阅关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(0, local(10003).getAutoSubscribe());
    }

    @Test
    public void deleteTakesBookOffServerAndLocalShelf() {
        int uid = logIn(nextPhone());
        // Shelved before main(), so the shelf already holds the book when the tab first shows.
        BookshelfApi.addBook(uid, 10009).blockingFirst();
        ShelfItemFragment shelf = shelf(main());

        openSheet(shelf, "山河笔记").getView().findViewById(R.id.del_book).performClick();
        waitFor(() -> !rowNames(shelf).contains("山河笔记"));
        assertTrue(ShadowToast.showedToast("删除成功"));
        // The delete keeps the local row and sets isCase to 0; local() would fail if the row were
        // gone.
        assertEquals(0, local(10009).getIsCase());
        assertTrue(serverShelf(uid).isEmpty());
        // Only the three built-in books remain.
        assertEquals(3, rowNames(shelf).size());
    }

    @Test
    public void recommendShowsBalanceAndSendsTheChosenCount() {
        int uid = logIn(nextPhone());
        ShelfItemFragment shelf = shelf(main());
        openSheet(shelf, "青灯问剑").getView().findViewById(R.id.vote_recommend_act).performClick();

        View page = page(shelf, RecommendDialog.class);
        TextView balance = page.findViewById(R.id.user_coin_num);
        // A new account starts with 5 recommendation tickets on the server.
        waitFor(() -> "您还有5推荐票".contentEquals(balance.getText()));
        cell(page, "2票").performClick();
        page.findViewById(R.id.act_reward_view).performClick();
        waitForToast("推荐投票:成功投出2张推荐票");
        // 5 tickets minus the 2 sent leaves 3.
        assertEquals(3, userInfo(uid).getCommendNumber());
    }

    @Test
    public void rewardEarnsAMonthlyTicketThatTheVoteSpends() {
        String phone = nextPhone();
        int uid = logIn(phone);
        server.creditCoins(uid, 1200);
        // the reward dialog checks the balance kept at login, so sign in again after the grant
        logIn(phone);
        ShelfItemFragment shelf = shelf(main());

        openSheet(shelf, "青灯问剑").getView().findViewById(R.id.reward_act).performClick();
        View reward = page(shelf, RewardDialog.class);
        TextView balance = reward.findViewById(R.id.user_coin_num);
        waitFor(() -> "余额：1200点".contentEquals(balance.getText()));
        cell(reward, "1000点").performClick();
        reward.findViewById(R.id.act_reward_view).performClick();
        waitForToast("打赏:打赏1000书币成功，获得1张月票");
        // 1200 − 1000 = 200 coins left, and the 1000-coin reward earns 1000 / 1000 = 1 monthly
        // ticket.
        assertEquals(200, userInfo(uid).getCurrencyBalance());

        // the reward dialog stays open after a reward; close it, then vote from the sheet
        ((VoteCommDialog) shelf.getChildFragmentManager().findFragmentByTag("VoteCommDialog")).dismiss();
        // Waits for the old dialog to leave, otherwise the lookup by the same tag in page() could
        // return the dismissed instance instead of the new one.
        waitFor(() -> shelf.getChildFragmentManager().findFragmentByTag("VoteCommDialog") == null);
        openSheet(shelf, "青灯问剑").getView().findViewById(R.id.vote_monthly).performClick();
        View vote = page(shelf, VoteDialog.class);
        TextView tickets = vote.findViewById(R.id.user_coin_num);
        waitFor(() -> "您还有1月票".contentEquals(tickets.getText()));
        cell(vote, "1票").performClick();
        vote.findViewById(R.id.act_reward_view).performClick();
        waitForToast("成功投出1张月票");
        // The one ticket earned by the reward is spent, leaving 0.
        assertEquals(0, userInfo(uid).getYuepiaoNumber());
    }

    @Test
    public void rewardBeyondTheBalanceIsRefusedByTheServer() {
        String phone = nextPhone();
        int uid = logIn(phone);
        server.creditCoins(uid, 500);
        logIn(phone);
        ShelfItemFragment shelf = shelf(main());

        openSheet(shelf, "青灯问剑").getView().findViewById(R.id.reward_act).performClick();
        View reward = page(shelf, RewardDialog.class);
        TextView balance = reward.findViewById(R.id.user_coin_num);
        waitFor(() -> "余额：500点".contentEquals(balance.getText()));
        // 1000 is more than the 500-coin balance, so the server refuses with its "insufficient
        // coins" reply and leaves the balance unchanged.
        cell(reward, "1000点").performClick();
        reward.findViewById(R.id.act_reward_view).performClick();
        waitForToast("书币余额不足，请先充值");
        assertEquals(500, userInfo(uid).getCurrencyBalance());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity main() {
        // Written on every call, before the activity starts, so the accepted flag is already
        // stored when MainActivity reads its preferences.
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_PRIVACY_ACCEPTED, 1);
        return start(MainActivity.class, null);
    }

    private static ShelfItemFragment shelf(MainActivity main) {
        // Searches only the activity's top-level fragments and fails the test with an
        // AssertionError if no shelf tab is among them.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShelfItemFragment) {
                return (ShelfItemFragment) f;
            }
        }
        throw new AssertionError("no shelf tab");
    }

    /** The names of the shown rows in list order (rows animating out are left aside). */
    private static List<String> rowNames(ShelfItemFragment shelf) {
        List<String> names = new ArrayList<>();
        for (View row : rows(shelf)) {
            names.add(((TextView) row.findViewById(R.id.tv_book_name)).getText().toString());
        }
        return names;
    }

    private static Collection<View> rows(ShelfItemFragment shelf) {
        RecyclerView list = shelf.getView().findViewById(R.id.rv_shlef);
        TreeMap<Integer, View> byPosition = new TreeMap<>();
        // Only rows attached as children are seen, which is why the class runs on a tall h1200dp
        // screen where every row fits.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child index order need not match list order, so rows are keyed by adapter position
            // in a TreeMap. A child with NO_POSITION is being removed, and a child without
            // tv_book_name is not a book row.
            View child = list.getChildAt(i);
            int position = list.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && child.findViewById(R.id.tv_book_name) != null) {
                byPosition.put(position, child);
            }
        }
        return byPosition.values();
    }

    private static View row(ShelfItemFragment shelf, String name) {
        // Waits until the row shows up before searching, so the lookup below normally finds it.
        waitFor(() -> rowNames(shelf).contains(name));
        for (View row : rows(shelf)) {
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_book_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Waits for a toast with this text since the last reset. */
    private static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Taps the row's "more" button and returns the action sheet it opens. */
    private static ActDialog openSheet(ShelfItemFragment shelf, String name) {
        row(shelf, name).findViewById(R.id.img_more).performClick();
        // Waits for the sheet to be added and for its view to exist, because callers go straight
        // to getView().findViewById on the returned sheet.
        waitFor(() -> {
            ActDialog sheet = (ActDialog) shelf.getChildFragmentManager().findFragmentByTag("ActDialog");
            return sheet != null && sheet.getView() != null && sheet.isAdded();
        });
        return (ActDialog) shelf.getChildFragmentManager().findFragmentByTag("ActDialog");
    }

    private static Fragment pageFragment(ShelfItemFragment shelf, Class<? extends Fragment> type) {
        // The vote pages live two levels down: the VoteCommDialog sits in the shelf's child
        // fragment manager, and the page fragments sit in the dialog's own child fragment manager.
        waitFor(() -> shelf.getChildFragmentManager().findFragmentByTag("VoteCommDialog") != null);
        VoteCommDialog votes = (VoteCommDialog) shelf.getChildFragmentManager().findFragmentByTag("VoteCommDialog");
        // Waits for the page's view as well as the fragment, since page() returns getView().
        waitFor(() -> find(votes, type) != null && find(votes, type).getView() != null);
        return find(votes, type);
    }

    private static View page(ShelfItemFragment shelf, Class<? extends Fragment> type) {
        // Cleared as the page is fetched, so a following waitForToast matches only toasts raised
        // after the page opened.
        ShadowToast.reset();
        return pageFragment(shelf, type).getView();
    }

    static Fragment find(VoteCommDialog votes, Class<? extends Fragment> type) {
        // Returns the first child fragment of the wanted type, or null while none is attached yet.
        for (Fragment f : votes.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** The grid cell (item_view) that shows the given choice. */
    static View cell(View page, String choice) {
        RecyclerView grid = page.findViewById(R.id.mListView);
        // The choice text may appear after the grid fills, so the test waits for it first.
        waitFor(() -> findText(grid, choice) != null);
        View view = findText(grid, choice);
        // Climbs from the matching text view to its enclosing item_view, which is the view the
        // tests click.
        while (view.getId() != R.id.item_view) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static BookLocalTable local(int bookId) {
        // Looks up the row by book_id; the assertion names the book when no row exists, and the
        // first matching row is the one returned.
        BookLocalTable row = BookDao.getInstance().queryFirst("book_id = ?", new String[]{String.valueOf(bookId)});
        assertNotNull("no local row for " + bookId, row);
        return row;
    }

    private static List<JiuBookBean> serverShelf(int uid) {
        // Reads the user's shelf from the server in the order userBooks gives, pinned books first.
        return BookshelfApi.fetchUserBooks(uid).blockingFirst().getRes().data;
    }

    private static NewUserInfoBean.ResBean.DataBean userInfo(int uid) {
        // Reads the account's balances (coins, monthly tickets, recommendation tickets) back from
        // the server.
        return UserApi.getUserInfo(uid).blockingFirst().getRes().getData();
    }
}
