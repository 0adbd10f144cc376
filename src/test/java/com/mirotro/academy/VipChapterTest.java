/*
 * Drives the reader through the VIP-chapter cases and checks each one both in the app (dialogs,
 * toasts, local DAO state, preferences) and on the server through direct post calls. Accounts come
 * from register or userWithCoins; each call takes a fresh phone number from a shared counter, so
 * tests do not share users. Chapter positions are zero-based: position 2 is the third chapter, the
 * first VIP one. Helpers read the private page loader by reflection and wait for both the chapter
 * index and its load status, because the index changes before the text is ready. bought and
 * balance parse the server's JSON replies with regular expressions.
 */
package com.mirotro.academy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lzy.okgo.db.CacheManager;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.ui.MainActivity;
import com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity;
import com.mirotro.academy.ui.mine.recharge.RechargeActivity;
import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.ui.read.dialog.AddToBookshelfDialog;
import com.mirotro.academy.ui.read.dialog.SubscribeDialog;
import com.mirotro.academy.ui.read.widget.page.PageLoader;
import com.mirotro.academy.ui.read.widget.page.TextPage;
import com.mirotro.academy.util.PrefsUtils;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VIP chapters in the reader against the stand-in server (books.json: 青灯问剑 10001 has four
 * chapters, the third and fourth VIP at 12 coins each): the gate, buying one chapter through the
 * subscribe dialog, auto-subscribe, and the balance after login or a recharge.
 */
public class VipChapterTest extends AppTestBase {

    /**
     * Chapter ids are the server's ids, used in purchase calls and compared with bought; positions
     * passed to reader are indexes instead.
     */
    static final int BOOK = 10001;
    static final int THIRD = 1000103;
    static final int FOURTH = 1000104;

    /**
     * Counter behind register's phone numbers. It only grows for the life of the class, so each
     * call gets a number not used before.
     */
    private static int phones;

    /** Registers a new number, credits it through the server's hook and signs it in through the app. */
    static int userWithCoins(int coins) {
        String mobile = register();
        int uid = server.userId(mobile);
        // A count of 0 or less skips the hook, so the account keeps the balance it was registered
        // with. The credit happens before logIn, so the signed-in user already sees it.
        if (coins > 0) {
            server.creditCoins(uid, coins);
        }
        logIn(mobile);
        return uid;
    }

    /** A new number registered with the server (password "secret1"), not signed in. */
    static String register() {
        // The pre-increment makes the first number end in 0001, giving 13580080001, then
        // 13580080002, and so on.
        String mobile = String.format("1358008%04d", ++phones);
        post("user/sendSmsCode", "mobile=" + mobile);
        // The SMS code is the one the server recorded for this number, so the send request must
        // come before the register request.
        post("user/register", "mobile=" + mobile + "&password=secret1&checkCode=" + server.lastSmsCode(mobile));
        return mobile;
    }

    /** The reader opened at a chapter position, with the extras of Navigator.openReaderAtChapter (the catalog's). */
    static ReadBookActivity reader(int chapterPos) {
        return reader(BOOK, chapterPos);
    }

    static ReadBookActivity reader(int bookId, int chapterPos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("chapterpos", chapterPos);
        ReadBookActivity reader = start(ReadBookActivity.class, intent);
        // The page loader is assigned after the activity starts, so a reader is returned only once
        // the loader exists.
        waitFor(() -> loader(reader) != null);
        return reader;
    }

    static PageLoader loader(ReadBookActivity reader) {
        try {
            // Reads the private field by its name, so renaming it breaks every helper that uses
            // loader; reflection failures are rethrown unchecked.
            java.lang.reflect.Field field = ReadBookActivity.class.getDeclaredField("pageLoader");
            field.setAccessible(true);
            return (PageLoader) field.get(reader);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the reader shows the chapter at this position with its text loaded. */
    static void waitForChapter(ReadBookActivity reader, int chapterPos) {
        // Both conditions are required: chapterIndex moves to the new position before that
        // chapter's text has finished loading.
        waitFor(() -> loader(reader).chapterIndex == chapterPos
                && loader(reader).getChapterStatus() == TextPage.PageStatus.FINISH);
    }

    /** The bottom menu's "next chapter" button. */
    static void nextChapter(ReadBookActivity reader) {
        reader.findViewById(R.id.tv_next).performClick();
    }

    static SubscribeDialog waitForSubscribeDialog() {
        // The type check and isShowing together skip an older dialog that is still the latest one
        // recorded, or one already dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubscribeDialog && ShadowDialog.getLatestDialog().isShowing());
        return (SubscribeDialog) ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The chapter ids of the book the server holds as bought by the user, e.g. "1000103,1000104". */
    static String bought(int uid) {
        String reply = post("chapter/subscribedChapters", "userid=" + uid + "&bookid=" + BOOK);
        // The first pattern keeps what is between "data":[ and the first ], and the second turns
        // each {"chapterId":N} into N. For example, [{"chapterId":1000103},{"chapterId":1000104}]
        // becomes "1000103,1000104" and an empty array becomes "". If nothing matches, the whole
        // reply is returned unchanged, and a reply spanning lines does not match because . stops
        // at line breaks.
        return reply.replaceAll(".*\"data\":\\[(.*?)\\].*", "$1").replaceAll("\\{\"chapterId\":(\\d+)\\}", "$1");
    }

    static String balance(int uid) {
        // Returns the digits of "balance" as a string, for example "12". A reply without that
        // field comes back whole.
        return post("user/getUserSurplus", "userid=" + uid).replaceAll(".*\"balance\":(\\d+).*", "$1");
    }

    /** Opens the reader on the free second chapter and turns onto the third, a VIP chapter. */
    static ReadBookActivity turnOntoThirdChapter() {
        // Position 1 is the second chapter, which is free; the next-chapter step then lands on
        // position 2, the first VIP chapter.
        ReadBookActivity reader = reader(1);
        waitForChapter(reader, 1);
        nextChapter(reader);
        return reader;
    }

    @Test
    public void loggedOutGateAsksForLoginAndLoginReturnOpensABoughtChapter() {
        // the third chapter was bought earlier, signed in elsewhere
        String mobile = register();
        int uid = server.userId(mobile);
        server.creditCoins(uid, 12);
        // The purchase is made directly on the server, spending the 12 coins credited just before,
        // so the app has not seen it before the reader opens.
        post("purchase/purchaseChapters", "userid=" + uid + "&bookid=" + BOOK + "&chapterIdList=" + THIRD);

        // This opens the third chapter while logged out. The gate dialog appears, and the loader
        // stays at index 0 instead of moving onto the locked chapter.
        ReadBookActivity reader = reader(2);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals(reader.getString(R.string.need_login_hint_text), text(login, R.id.dialog_common_tip_text));
        assertEquals(0, loader(reader).chapterIndex);

        login.findViewById(R.id.dialog_common_button_positive).performClick();
        ShadowActivity.IntentForResult request = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(PhoneLoginActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(AppConstants.REQUEST_CODE_LOGIN, request.requestCode);
        PhoneLoginActivity phoneLogin = start(PhoneLoginActivity.class, request.intent);
        ((TextView) phoneLogin.findViewById(R.id.phone_login_input_phone)).setText(mobile);
        ((TextView) phoneLogin.findViewById(R.id.register_input_code)).setText("secret1");
        phoneLogin.findViewById(R.id.user_btn_act).performClick();
        waitFor(phoneLogin::isFinishing);
        // Delivers the login result to the reader as onActivityResult with RESULT_OK, standing in
        // for the finished login screen returning.
        shadowOf(reader).receiveResult(request.intent, Activity.RESULT_OK, null);
        // After login the reader stores the user's bought chapters in the cache, under a key built
        // from the user id and book id; the steps below need that cache filled.
        waitFor(() -> CacheManager.getInstance().get(uid + "_BOOK_LOCAL_SUBSCRIBE_CHAPTES_" + BOOK) != null);

        // the chapter bought earlier opens without a subscribe dialog and without a second charge
        ShadowDialog.reset();
        nextChapter(reader);
        waitForChapter(reader, 1);
        nextChapter(reader);
        waitForChapter(reader, 2);
        assertNull(ShadowDialog.getLatestDialog());
        // The 12 coins credited were spent on the earlier purchase, so 0 shows that opening the
        // chapter charged nothing more.
        assertEquals("0", balance(uid));
        assertEquals(String.valueOf(THIRD), bought(uid));
    }

    @Test
    public void subscribeDialogBuysTheChapterAndItsBoxTurnsOnAutoSubscribe() {
        // 24 coins buy exactly the two VIP chapters at 12 each.
        int uid = userWithCoins(24);
        // Position 3 opens the fourth chapter directly, as if jumping from the catalog.
        ReadBookActivity reader = reader(3);

        SubscribeDialog dialog = waitForSubscribeDialog();
        assertEquals("第四章 雨夜客", text(dialog, R.id.subscribe_title));
        assertEquals("价格：12 书币", text(dialog, R.id.subscribe_display_price));
        assertEquals("余额：24 书币", text(dialog, R.id.subscribe_display_surplus));
        assertEquals(reader.getString(R.string.button_text_subscribe), text(dialog, R.id.subscribe_submit));
        // The auto-subscribe box starts ticked for a chapter that is not in the skip list.
        assertTrue(((CheckBox) dialog.findViewById(R.id.subscribe_checkbox)).isChecked());

        dialog.findViewById(R.id.subscribe_submit).performClick();
        waitForChapter(reader, 3);
        assertFalse(dialog.isShowing());
        assertEquals(reader.getString(R.string.subscribe_surplus_success), ShadowToast.getTextOfLatestToast());
        // 24 minus 12 for the fourth chapter leaves 12 on the app's user.
        assertEquals(12, UserManager.getInstance().getUser().getCoin());
        // The ticked box turned on auto-subscribe for the book in the local DAO.
        assertEquals(1, BookDao.getInstance().queryFirst("book_id = ?", new String[]{String.valueOf(BOOK)}).getAutoSubscribe());
        assertEquals(String.valueOf(FOURTH), bought(uid));
        assertEquals("12", balance(uid));

        // auto-subscribe is on for the book: the next VIP chapter opened is bought at once, with no dialog
        ShadowDialog.reset();
        // A second reader opened on the third chapter buys it without a dialog, taking the balance
        // from 12 to 0.
        ReadBookActivity jumped = reader(2);
        waitForChapter(jumped, 2);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(THIRD + "," + FOURTH, bought(uid));
        assertEquals("0", balance(uid));
    }

    @Test
    public void uncheckedBoxIsRememberedForThatChapterAndLeavesAutoSubscribeOff() {
        int uid = userWithCoins(24);
        ReadBookActivity reader = turnOntoThirdChapter();
        SubscribeDialog dialog = waitForSubscribeDialog();
        // The click unticks the box, since it starts ticked.
        dialog.findViewById(R.id.subscribe_checkbox).performClick();
        dialog.findViewById(R.id.subscribe_submit).performClick();
        waitForChapter(reader, 2);
        assertEquals(0, BookDao.getInstance().queryFirst("book_id = ?", new String[]{String.valueOf(BOOK)}).getAutoSubscribe());
        // The unticked box stores this chapter's id in a bracketed list under
        // KEY_SKIP_AUTO_SUBSCRIBE; "[]" is the default when nothing has been stored.
        assertEquals("[" + THIRD + "]", com.mirotro.academy.util.PrefsUtils.getString2(reader, AppConstants.KEY_SKIP_AUTO_SUBSCRIBE, "[]"));

        // the next VIP chapter asks again, its box ticked as for any chapter not in the list
        nextChapter(reader);
        SubscribeDialog next = waitForSubscribeDialog();
        assertEquals("第四章 雨夜客", text(next, R.id.subscribe_title));
        assertTrue(((CheckBox) next.findViewById(R.id.subscribe_checkbox)).isChecked());
        assertEquals(String.valueOf(THIRD), bought(uid));
    }

    @Test
    public void autoSubscribeRefusedShowsTheServersMessageAndReopensTheDialogWithPayNow() {
        // 12 coins pay for the third chapter only, so the auto-subscribe purchase of the fourth
        // finds 0.
        int uid = userWithCoins(12);
        ReadBookActivity reader = turnOntoThirdChapter();
        waitForSubscribeDialog().findViewById(R.id.subscribe_submit).performClick();
        waitForChapter(reader, 2);

        // auto-subscribe is on for the book; jumping from the catalog to the fourth chapter buys it
        // at once, which the server refuses with no coins left
        ShadowDialog.reset();
        ReadBookActivity jumped = reader(3);
        SubscribeDialog dialog = waitForSubscribeDialog();
        // The toast carries the refusal message from the server reply, which quotes the 12 coins
        // needed and the 0 held.
        assertEquals("书币余额不足，需要12书币，当前余额0书币", ShadowToast.getTextOfLatestToast());
        assertEquals("第四章 雨夜客", text(dialog, R.id.subscribe_title));
        assertEquals("余额：0 书币", text(dialog, R.id.subscribe_display_surplus));
        assertEquals(reader.getString(R.string.button_text_pay_now), text(dialog, R.id.subscribe_submit));
        // The refused chapter is not opened, so the loader has not moved onto position 3.
        assertFalse(loader(jumped).chapterIndex == 3);
        assertEquals(String.valueOf(THIRD), bought(uid));
        assertEquals("0", balance(uid));
    }

    @Test
    public void balanceOneCoinShortOffersPayNowAndTheRechargeReturnRefreshesIt() {
        // 11 coins is one short of the 12-coin price, so the dialog offers pay-now instead of
        // subscribe.
        int uid = userWithCoins(11);
        ReadBookActivity reader = turnOntoThirdChapter();
        SubscribeDialog dialog = waitForSubscribeDialog();
        assertEquals("余额：11 书币", text(dialog, R.id.subscribe_display_surplus));
        assertEquals(reader.getString(R.string.button_text_pay_now), text(dialog, R.id.subscribe_submit));

        dialog.findViewById(R.id.subscribe_submit).performClick();
        // The recharge screen is started for a result with REQUEST_CODE_RECHARGE, and the server
        // balance is still unchanged at 11.
        ShadowActivity.IntentForResult request = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(RechargeActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(AppConstants.REQUEST_CODE_RECHARGE, request.requestCode);
        assertEquals("11", balance(uid));

        // the payment credits one coin; the recharge screen reads the new balance on resume
        server.creditCoins(uid, 1);
        // Starting the recharge screen after the credit lets it read the new balance, 11 plus 1
        // equals 12, into the app's user.
        RechargeActivity recharge = start(RechargeActivity.class, request.intent);
        waitFor(() -> UserManager.getInstance().getUser().getCoin() == 12);
        recharge.finish();
        // The RESULT_OK return updates the dialog that is still open in place: it shows balance 12
        // and switches its button back to subscribe.
        shadowOf(reader).receiveResult(request.intent, Activity.RESULT_OK, null);

        assertEquals("余额：12 书币", text(dialog, R.id.subscribe_display_surplus));
        assertEquals(reader.getString(R.string.button_text_subscribe), text(dialog, R.id.subscribe_submit));
        dialog.findViewById(R.id.subscribe_submit).performClick();
        waitForChapter(reader, 2);
        assertEquals(String.valueOf(THIRD), bought(uid));
        // Subscribing spends the 12 coins, so the server balance is 0 and the third chapter is
        // recorded as bought.
        assertEquals("0", balance(uid));
    }

    @Test
    public void leavingAsksToShelveTheBookAndYesAddsItOnTheServerAndLocally() {
        // 0 coins: the test only needs a signed-in user, not a balance.
        int uid = userWithCoins(0);
        // the shelf tab is open with its built-in books; 星海拾荒者 (10002) is not among them
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_PRIVACY_ACCEPTED, 1);
        // The shelf list is held so that the added row can be looked for after the reader
        // finishes.
        View shelf = start(MainActivity.class, null).findViewById(R.id.rv_shlef);
        waitFor(() -> texts(shelf).contains("老街修表铺"));
        ReadBookActivity reader = reader(10002, 0);
        waitForChapter(reader, 0);
        // The server shelf does not hold the book before leaving, so the assertion at the end
        // shows that the add happened.
        assertFalse(post("shelf/userBooks", "userid=" + uid).contains("\"id\":10002"));

        // Back on an unshelved book shows the add dialog, and the reader stays open until an
        // answer is given.
        reader.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AddToBookshelfDialog && ask.isShowing());
        assertFalse(reader.isFinishing());
        ask.findViewById(R.id.add_bookshelf_add).performClick();
        assertTrue(reader.isFinishing());
        // the row goes in above the ones in view, so the list is scrolled back to its top
        waitFor(() -> {
            ((RecyclerView) shelf).scrollToPosition(0);
            return texts(shelf).contains("星海拾荒者");
        });
        assertEquals(1, BookDao.getInstance().queryFirst("book_id = ?", new String[]{"10002"}).getIsCase());
        assertTrue(post("shelf/userBooks", "userid=" + uid).contains("\"id\":10002"));
    }

    @Test
    public void leavingLoggedOutAsksForLoginOnYesAndLeavesOnNo() {
        // No user is signed in, so the add choice on leaving leads to the login screen rather than
        // to the shelf.
        ReadBookActivity reader = reader(0);
        waitForChapter(reader, 0);
        reader.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_bookshelf_add).performClick();
        // Login is started without a result request, and the reader stays open behind it.
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        assertFalse(reader.isFinishing());

        reader.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_bookshelf_cancel).performClick();
        assertTrue(reader.isFinishing());
        // Cancelling finishes the reader without shelving the book locally, so isCase stays 0.
        assertEquals(0, BookDao.getInstance().queryFirst("book_id = ?", new String[]{String.valueOf(BOOK)}).getIsCase());
    }
}
