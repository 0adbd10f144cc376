/*
 * Robolectric tests drive the recharge screen, its pay-method picker and the pay centre's two log
 * screens against the test server, logging in a fresh phone number for each test. The recharge
 * test taps grid rows with synthetic touch events. It picks a pay method by starting
 * ChangePayActivity with the intent the recharge screen asked a result for, then feeds the
 * picker's result back. It then marks the server order paid and brings the screen back to see the
 * balance refresh. The log tests credit coins and buy a chapter first, then follow the pay
 * centre's links and scroll the paged lists.
 */
package com.mirotro.academy;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mirotro.academy.ui.mine.payLog.PayLogActivity;
import com.mirotro.academy.ui.mine.paycenter.PayCenterActivity;
import com.mirotro.academy.ui.mine.recharge.RechargeActivity;
import com.mirotro.academy.ui.mine.recharge.changepay.ChangePayActivity;
import com.mirotro.academy.ui.mine.recordlog.RecordActivityLog;
import com.mirotro.academy.util.PrefsUtils;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge with its pay-method screen, and the pay centre's recharge and consumption logs. */
public class RechargeTest extends AppTestBase {

    /** Taps a list row as a finger would (the lists here take item taps through a touch listener). */
    private static void tapRow(RecyclerView list, String text) {
        // AccountTest.row finds the row showing the text, and the row's bounds give the centre
        // point both touch events are aimed at.
        View row = AccountTest.row(list, text);
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, read as a tap to the list's touch
        // listener, which performClick on the row would not reach.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the pay-method screen from the recharge header, lets the test act on it, and hands its result back. */
    private interface OnScreen {
        void act(ChangePayActivity screen);
    }

    /**
     * Runs one round trip: it clicks the header row's first child, captures the start-for-result
     * request, starts the picker with that intent, lets the action close it, and delivers its
     * result code and intent back to the recharge screen.
     */
    private static void choosePayMethod(RechargeActivity recharge, OnScreen action) {
        RecyclerView grid = recharge.findViewById(R.id.purchase_list);
        ((ViewGroup) AccountTest.row(grid, text(recharge, R.id.tv_pay_method))).getChildAt(0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(recharge).getNextStartedActivityForResult();
        ChangePayActivity screen = (ChangePayActivity) start(ChangePayActivity.class, request.intent);
        action.act(screen);
        // Every action passed in must finish the picker, since only a finished screen has a result
        // to hand back.
        assertTrue(screen.isFinishing());
        shadowOf(recharge).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void rechargeKeepsThePayMethodRecordsUnpaidOrdersAndRefreshesTheBalance() {
        int uid = logIn(LoginTest.newPhone());
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity recharge = controller.get();
        RecyclerView grid = recharge.findViewById(R.id.purchase_list);
        // A new account starts at zero coins, and waiting for that label means the balance reply
        // has arrived before the grid is checked.
        waitFor(() -> "0".equals(text(recharge, R.id.user_coin)));
        // The grid shows five price and coin pairs at 100 coins per yuan: 10元 buys 1000 and 100元
        // buys 10000.
        assertTrue(texts(grid), texts(grid).contains("10元 | 1000 | 20元 | 2000 | 30元 | 3000 | 50元 | 5000 | 100元 | 10000"));
        // With nothing stored yet, Alipay is the method shown.
        assertEquals(recharge.getString(R.string.m_pay_method_al), text(recharge, R.id.tv_pay_method));

        recharge.findViewById(R.id.payAction).performClick();
        // Paying with no amount chosen only raises this toast.
        assertEquals(recharge.getString(R.string.chose_one_pay_item), ShadowToast.getTextOfLatestToast());

        // Alipay, through its SDK, answers unpaid here: the order stays unpaid and the balance stays
        tapRow(grid, "10元");
        recharge.findViewById(R.id.payAction).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed payment still left an order on the server; its id is kept so the WeChat order
        // can be told apart from it.
        String alipayOrder = server.lastOrderId(uid);
        assertNotNull(alipayOrder);

        choosePayMethod(recharge, screen -> tapRow(screen.findViewById(R.id.purchase_list), "微信支付"));
        assertEquals(recharge.getString(R.string.m_pay_method_wx), text(recharge, R.id.tv_pay_method));
        // The choice is stored in preferences as 1 under pay_method_type, which is why a fresh
        // RechargeActivity at the end still shows WeChat.
        assertEquals(1, PrefsUtils.getInt2(recharge, "pay_method_type", 0));
        // backing out with the back key or the toolbar keeps the method
        choosePayMethod(recharge, Activity::onBackPressed);
        choosePayMethod(recharge, screen -> navigationButton(screen.findViewById(R.id.toolbar)).performClick());
        assertEquals(recharge.getString(R.string.m_pay_method_wx), text(recharge, R.id.tv_pay_method));

        recharge.findViewById(R.id.payAction).performClick();
        // A new last order id means WeChat made its own order, and until it is marked paid the
        // server balance stays 0.
        waitFor(() -> !alipayOrder.equals(server.lastOrderId(uid)));
        // The regex keeps only the digits after "balance": in the raw JSON reply.
        assertEquals("0", post("user/getUserSurplus", "userid=" + uid).replaceAll(".*\"balance\":(\\d+).*", "$1"));

        // the payment provider confirms the WeChat order: back on the screen, 10元 has bought 1000 coins
        server.markOrderPaid(server.lastOrderId(uid));
        // Pausing and resuming stands for the user coming back to the screen, and the label is
        // then polled until the new 1000 shows.
        controller.pause().resume();
        waitFor(() -> "1000".equals(text(recharge, R.id.user_coin)));
        RechargeActivity again = start(RechargeActivity.class, null);
        assertEquals(recharge.getString(R.string.m_pay_method_wx), text(again, R.id.tv_pay_method));
    }

    /**
     * The toolbar's navigation icon is found by type: the first ImageButton child is taken, and
     * having none fails the test.
     */
    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void payCentreShowsRechargeLogPagedAndPurchasesByMonth() {
        int uid = logIn(LoginTest.newPhone());
        // Eleven credits of 1 to 11 coins, 66 in all, make eleven recharge entries, more than the
        // first page shows.
        for (int i = 1; i <= 11; i++) {
            server.creditCoins(uid, i);
        }
        assertTrue(post("purchase/purchaseChapters", "userid=" + uid + "&bookid=10001&chapterIdList=1000103").contains("订阅成功"));
        PayCenterActivity centre = start(PayCenterActivity.class, null);

        centre.findViewById(R.id.pay_log_group).performClick();
        PayLogActivity payLog = (PayLogActivity) follow(centre);
        RecyclerView list = payLog.findViewById(R.id.mRecyclerView);
        // The newest credit, 11, is listed first, and the oldest, 1, is missing until more is
        // loaded.
        waitFor(() -> list.getAdapter().getItemCount() >= 10 && findText(list, "赠送11书币") != null);
        assertNull(findText(list, "赠送1书币"));
        // Each poll scrolls to the end again, so the next page is requested and checked until the
        // oldest entry appears.
        waitFor(() -> {
            scrollToEnd(list);
            return findText(list, "赠送1书币") != null;
        });

        centre.findViewById(R.id.consumption_log_group).performClick();
        RecordActivityLog consumption = (RecordActivityLog) follow(centre);
        RecyclerView records = consumption.findViewById(R.id.mRecyclerView);
        // The chapter bought above shows as a cost of 12 coins.
        waitFor(() -> findText(records, "-12") != null);
        // Records sit under a year-and-month header, so the list starts with the current month and
        // then the purchase.
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        assertTrue(texts(records), texts(records).startsWith(month + " | 订阅《青灯问剑》"));
    }

    @Test
    public void emptyLogsShowTheEmptyView() {
        // A fresh account has no recharges and no purchases, so both lists are expected to show
        // the empty text.
        logIn(LoginTest.newPhone());
        PayLogActivity payLog = start(PayLogActivity.class, null);
        waitFor(() -> findText(payLog.findViewById(R.id.mRecyclerView), "暂无数据") != null);
        RecordActivityLog consumption = start(RecordActivityLog.class, null);
        waitFor(() -> findText(consumption.findViewById(R.id.mRecyclerView), "暂无数据") != null);
    }
}
