/*
 * Checks the batch-buy sheet through two routes: the link in the reader's subscribe dialog, and
 * the download button in the book catalog. Helpers from VipChapterTest set up the reader and read
 * back the bought chapters and balance that each test asserts. The sheet is found by its fragment
 * tag and treated as loaded once its submit button shows. At 12 coins per chapter, 24 coins buy
 * exactly the two VIP chapters and 10 coins fall short.
 */
package com.mirotro.academy;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mirotro.academy.ui.bookdetail.bookIndex.BookIndexActivity;
import com.mirotro.academy.ui.bookdetail.bookIndex.BookIndexFragment;
import com.mirotro.academy.ui.mine.recharge.RechargeActivity;
import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.ui.read.dialog.SeekBarDialog;
import com.mirotro.academy.ui.read.dialog.SubscribeDialog;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.mirotro.academy.VipChapterTest.BOOK;
import static com.mirotro.academy.VipChapterTest.FOURTH;
import static com.mirotro.academy.VipChapterTest.THIRD;
import static com.mirotro.academy.VipChapterTest.balance;
import static com.mirotro.academy.VipChapterTest.bought;
import static com.mirotro.academy.VipChapterTest.nextChapter;
import static com.mirotro.academy.VipChapterTest.reader;
import static com.mirotro.academy.VipChapterTest.turnOntoThirdChapter;
import static com.mirotro.academy.VipChapterTest.userWithCoins;
import static com.mirotro.academy.VipChapterTest.waitForChapter;
import static com.mirotro.academy.VipChapterTest.waitForSubscribeDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The batch-buy sheet against the stand-in server (青灯问剑 10001: two VIP chapters at 12 coins,
 * fewer than the sheet's 20 and 100), opened from the subscribe dialog's link and from the catalog.
 */
public class BatchBuyTest extends AppTestBase {

    /**
     * Reads a TextView's text by id within the given root; the tests use it for the sheet's
     * labels.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The sheet's view once its prices have loaded. */
    static View loadedSheet(android.support.v4.app.FragmentManager fragments) {
        // Polls until the fragment is added, its view is created and the submit button is visible,
        // since any of these can still be missing while prices load.
        waitFor(() -> {
            Fragment sheet = fragments.findFragmentByTag("BatchSubscribeDialog");
            return sheet != null && sheet.getView() != null
                    && sheet.getView().findViewById(R.id.batch_subscribe_submit).getVisibility() == View.VISIBLE;
        });
        // The fragment is looked up again after the wait, because the lambda cannot hand it out.
        return fragments.findFragmentByTag("BatchSubscribeDialog").getView();
    }

    /** Whether the catalog row of this chapter shows its VIP lock. */
    static boolean locked(Activity catalog, String chapterName) {
        // The chapter name must be on screen, or findText returns null; the lock is looked up
        // among the name's siblings in its parent row.
        View name = findText(catalog.getWindow().getDecorView(), chapterName);
        return ((View) name.getParent()).findViewById(R.id.item_vip_lock).getVisibility() == View.VISIBLE;
    }

    @Test
    public void subscribeDialogLinkOpensTheSheetWhoseBuyOpensTheChapters() {
        // 24 coins is two chapters at 12 each.
        int uid = userWithCoins(24);
        ReadBookActivity reader = turnOntoThirdChapter();
        SubscribeDialog dialog = waitForSubscribeDialog();
        dialog.findViewById(R.id.subscribe_batch_button).performClick();
        // The link closes the subscribe dialog before the sheet opens.
        assertFalse(dialog.isShowing());

        View sheet = loadedSheet(reader.getSupportFragmentManager());
        assertEquals("起始章节：第三章 山下的集市", text(sheet, R.id.batch_subscribe_hint_chapter));
        // Only two VIP chapters remain, so the 20- and 100-chapter tiers are disabled.
        assertFalse("fewer than 20 remain", sheet.findViewById(R.id.cl_batch_1).isEnabled());
        assertFalse("fewer than 100 remain", sheet.findViewById(R.id.cl_batch_2).isEnabled());
        // The third tier covers what remains: 2 × 12 = 24 coins, exactly the balance.
        assertEquals("24 书币", text(sheet, R.id.item_product_price_3));
        assertEquals("余额：24 书币", text(sheet, R.id.tv_batch_2));

        sheet.findViewById(R.id.cl_batch_3).performClick();
        assertEquals("价格：24 书币", text(sheet, R.id.tv_batch_1));
        assertEquals(reader.getString(R.string.confirm_subscribe), text(sheet, R.id.batch_subscribe_confirm));
        // Confirming buys both chapters, and the reader then shows the chapter that was gated.
        sheet.findViewById(R.id.batch_subscribe_confirm).performClick();

        waitForChapter(reader, 2);
        assertEquals("订阅成功，消费24书币", ShadowToast.getTextOfLatestToast());
        assertNull(reader.getSupportFragmentManager().findFragmentByTag("BatchSubscribeDialog"));
        // The server records both chapters, and the balance falls from 24 to 0.
        assertEquals(THIRD + "," + FOURTH, bought(uid));
        assertEquals("0", balance(uid));

        // the other chapter bought opens without the gate
        ShadowDialog.reset();
        nextChapter(reader);
        waitForChapter(reader, 3);
        // A null here holds only because ShadowDialog was reset just before turning the page.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shortBalanceTurnsTheSheetsButtonIntoRecharge() {
        // 10 coins is less than one 12-coin chapter, let alone the 24 coins of the
        // remaining-chapters tier.
        userWithCoins(10);
        ReadBookActivity reader = turnOntoThirdChapter();
        waitForSubscribeDialog().findViewById(R.id.subscribe_batch_button).performClick();
        View sheet = loadedSheet(reader.getSupportFragmentManager());
        sheet.findViewById(R.id.cl_batch_3).performClick();
        // waiting also lets ButterKnife take taps again
        waitFor(() -> reader.getString(R.string.button_text_pay_now).equals(text(sheet, R.id.batch_subscribe_confirm)));
        // With too little balance, the confirm button starts the recharge screen instead of
        // buying.
        sheet.findViewById(R.id.batch_subscribe_confirm).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void catalogSheetsCustomCountStopsAtWhatRemainsAndTheCatalogRefreshes() {
        int uid = userWithCoins(24);
        // The reader's chapter must show before its catalog button is tapped.
        ReadBookActivity reader = reader(1);
        waitForChapter(reader, 1);
        reader.findViewById(R.id.tv_catalog).performClick();
        // follow builds and shows the catalog screen that the reader started.
        BookIndexActivity catalog = (BookIndexActivity) follow(reader);
        // Waits for the last chapter's row, so both VIP rows exist before their locks are checked.
        waitFor(() -> findText(catalog.getWindow().getDecorView(), "第四章 雨夜客") != null);
        assertTrue(locked(catalog, "第三章 山下的集市"));
        assertTrue(locked(catalog, "第四章 雨夜客"));

        catalog.findViewById(R.id.book_index_download).performClick();
        // The sheet lives in the child fragment manager of the catalog's BookIndexFragment, so
        // that fragment is found first; if several match, the last one wins.
        BookIndexFragment index = null;
        for (Fragment f : catalog.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookIndexFragment) {
                index = (BookIndexFragment) f;
            }
        }
        View sheet = loadedSheet(index.getChildFragmentManager());

        // the seek bar runs up to the two chapters that remain: its far end asks for two, not more
        sheet.findViewById(R.id.cl_batch_4).performClick();
        Dialog seek = ShadowDialog.getLatestDialog();
        assertTrue(seek instanceof SeekBarDialog);
        SeekBar bar = seek.findViewById(R.id.singseek);
        // The bar's maximum is the two chapters still locked, not a fixed count.
        assertEquals(2, bar.getMax());
        bar.setProgress(bar.getMax());
        seek.findViewById(R.id.dialog_common_button_positive).performClick();
        // Two chapters at 12 coins make the 24 in the custom label and in the price line.
        waitFor(() -> text(sheet, R.id.item_product_name_4).equals("自定义订阅2章，共24书币"));
        assertEquals("价格：24 书币", text(sheet, R.id.tv_batch_1));

        sheet.findViewById(R.id.batch_subscribe_confirm).performClick();
        // The catalog updates after the purchase without a new page; the test waits until both
        // locks are gone.
        waitFor(() -> !locked(catalog, "第三章 山下的集市") && !locked(catalog, "第四章 雨夜客"));
        assertEquals(THIRD + "," + FOURTH, bought(uid));
        assertEquals("0", balance(uid));
    }
}
