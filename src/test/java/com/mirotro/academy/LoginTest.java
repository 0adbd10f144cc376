/*
 * Drives the login screens against the test server the base class provides. Accounts are made on
 * the server directly. Each test then types into the screens' fields, clicks buttons, and checks
 * toasts, activity results and the user UserManager holds. Toasts from local input checks are
 * asserted as soon as the click returns, while server replies are awaited with waitFor. WeChat
 * sign-in is driven by handing a response straight to the entry activity while the login screen is
 * still open, so that screen can receive the outcome.
 */
package com.mirotro.academy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.ui.login.phonelogin.LoginCommActivity;
import com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity;
import com.pelvovo.app.R;
import com.pelvovo.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login with phone and password, registration and password reset with an SMS code, WeChat and QQ login. */
public class LoginTest extends AppTestBase {

    /**
     * Starts at a random value below 50,000,000 and is incremented before each use, so numbers
     * never repeat within a run and seldom repeat between runs.
     */
    private static int next = new Random().nextInt(50_000_000);

    /** A phone number no account has yet. */
    static String newPhone() {
        // 137 followed by the counter zero-padded to eight digits gives an 11-digit number; e.g.
        // next 41 becomes 42 and yields 13700000042.
        return String.format("137%08d", ++next);
    }

    /**
     * Sets the text directly without key events; the view must be a TextView or a subclass, or the
     * cast fails.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        // performClick runs the listener at once, which is why local validation toasts can be
        // asserted right after this call.
        screen.findViewById(id).performClick();
    }

    /** An account made on the server as another phone would make it, logged in nowhere. */
    private static String account(String password) {
        String phone = newPhone();
        // Sending must come first: register uses the code the server reports as last sent to this
        // number.
        post("user/sendSmsCode", "mobile=" + phone);
        post("user/register", "mobile=" + phone + "&password=" + password + "&checkCode=" + server.lastSmsCode(phone));
        return phone;
    }

    @Test
    public void phoneLoginChecksInputShowsServerRefusalAndStoresUser() {
        // The account exists only on the server, so UserManager holds no user until the screen
        // logs in.
        String phone = account("secret1");
        PhoneLoginActivity login = start(PhoneLoginActivity.class, null);

        // A five-digit phone fails the local check, so the password is never judged and no request
        // is needed before asserting.
        type(login, R.id.phone_login_input_phone, "12345");
        type(login, R.id.register_input_code, "secret1");
        tap(login, R.id.user_btn_act);
        assertEquals(login.getString(R.string.please_tel_text_not_correct), ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone_login_input_phone, phone);
        // With a valid phone, a five-character password fails the length check.
        type(login, R.id.register_input_code, "12345");
        tap(login, R.id.user_btn_act);
        assertEquals(login.getString(R.string.please_pass_text_length_no_enough), ShadowToast.getTextOfLatestToast());

        type(login, R.id.register_input_code, "wrong12");
        tap(login, R.id.user_btn_act);
        // This refusal comes from the server, so the test waits for its toast instead of asserting
        // right away.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must keep the screen open and store no user.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().hasUser());

        type(login, R.id.register_input_code, "secret1");
        tap(login, R.id.user_btn_act);
        // On success the screen finishes with RESULT_OK and the stored user matches the server's
        // id for this phone.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(server.userId(phone), UserManager.getInstance().getUser().user_id);
        // The default nickname is 书友 plus the last four digits; e.g. 13700000042.substring(7) is
        // 0042, giving 书友0042.
        assertEquals("书友" + phone.substring(7), UserManager.getInstance().getUser().getNick());
    }

    /** Opens the sign-up screen from the login screen's "register" link. */
    private static LoginCommActivity registerScreen() {
        // The register link finishes the login screen and starts the sign-up screen; follow
        // returns that next activity.
        PhoneLoginActivity login = start(PhoneLoginActivity.class, null);
        tap(login, R.id.register);
        assertTrue(login.isFinishing());
        return (LoginCommActivity) follow(login);
    }

    @Test
    public void registerWithSmsCodeLocksSendButtonRefusesWrongCodeAndLogsIn() {
        String phone = newPhone();
        LoginCommActivity register = registerScreen();
        type(register, R.id.register_input_phone, phone);
        tap(register, R.id.register_act_send_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // the countdown runs on the send button, and the submit button stays usable
        assertFalse(register.findViewById(R.id.register_act_send_code).isClickable());
        assertTrue(register.findViewById(R.id.user_btn_act_name).isClickable());
        assertTrue(((TextView) register.findViewById(R.id.register_act_send_text)).getText().toString().matches("\\d+秒"));

        String code = server.lastSmsCode(phone);
        // Picks a code that is sure to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(register, R.id.register_input_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.register_input_pwd, "12345");
        tap(register, R.id.user_btn_act);
        // The short password is rejected locally before the wrong code ever reaches the server.
        assertEquals(register.getString(R.string.please_pass_text_not_correct), ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_input_pwd, "newpass1");
        tap(register, R.id.user_btn_act);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A userId of 0 means the server made no account after the wrong code.
        assertEquals(0, server.userId(phone));

        // Only the phone field keeps its value; the same form is resent with the real code.
        type(register, R.id.register_input_code, code);
        tap(register, R.id.user_btn_act);
        waitFor(register::isFinishing);
        assertNotEquals(0, server.userId(phone));
        assertEquals(server.userId(phone), UserManager.getInstance().getUser().user_id);
        assertEquals(phone, UserManager.getInstance().getUser().mobile);
    }

    @Test
    public void expiredCountdownFreesTheSendButton() {
        LoginCommActivity register = registerScreen();
        type(register, R.id.register_input_phone, newPhone());
        tap(register, R.id.register_act_send_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        TextView label = register.findViewById(R.id.register_act_send_text);

        // Idling the main looper runs the countdown's delayed messages; after 30 seconds the
        // button is still locked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(register.findViewById(R.id.register_act_send_code).isClickable());
        // After 61 seconds in all, the countdown has run out, the label shows the regain text and
        // the button is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(register.getString(R.string.please_code_text_regain), label.getText().toString());
        assertTrue(register.findViewById(R.id.register_act_send_code).isClickable());
    }

    @Test
    public void resetPasswordWithCodeThenLogInWithTheNewOne() {
        String phone = account("secret1");
        PhoneLoginActivity login = start(PhoneLoginActivity.class, null);
        tap(login, R.id.forgetPass);
        LoginCommActivity reset = (LoginCommActivity) follow(login);

        // On the reset screen the phone field and the new-password field share ids with the login
        // screen, while the code goes into reset_input_code.
        type(reset, R.id.phone_login_input_phone, phone);
        tap(reset, R.id.register_act_send_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.findViewById(R.id.register_act_send_code).isClickable());
        type(reset, R.id.reset_input_code, server.lastSmsCode(phone));
        type(reset, R.id.register_input_code, "short");
        tap(reset, R.id.user_btn_act);
        // The five-letter password is refused by the local check for a new password.
        assertEquals(reset.getString(R.string.please_new_pwd_text_not_correct), ShadowToast.getTextOfLatestToast());

        type(reset, R.id.register_input_code, "newpass2");
        tap(reset, R.id.user_btn_act);
        waitFor(reset::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // A successful reset shows its toast and closes the screen without logging in, so the new
        // password is proved by a fresh login below.
        assertFalse(UserManager.getInstance().hasUser());

        PhoneLoginActivity again = start(PhoneLoginActivity.class, null);
        type(again, R.id.phone_login_input_phone, phone);
        type(again, R.id.register_input_code, "newpass2");
        tap(again, R.id.user_btn_act);
        waitFor(again::isFinishing);
        assertEquals(server.userId(phone), UserManager.getInstance().getUser().user_id);
    }

    @Test
    public void withoutWechatOrQqEachSaysSoAndTheScreenStaysUsable() {
        PhoneLoginActivity login = start(PhoneLoginActivity.class, null);
        // The test device has neither app installed, so each button only shows its toast.
        tap(login, R.id.login_wx);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // No dialog may be left showing, and the screen must stay open for other login methods.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(login, R.id.login_qq);
        assertEquals("没有安装QQ", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    /** What the WeChat SDK hands to the app's entry activity after the user authorises the sign-in. */
    private static void wechatAuthorises(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the WeChat SDK's success code, so the entry activity treats this as an
        // authorised sign-in with the given code.
        resp.errCode = 0;
        resp.code = code;
        WXEntryActivity entry = start(WXEntryActivity.class, null);
        // onResp is called directly, as the SDK would call it; the entry activity is expected to
        // finish right after.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void wechatSignInWithAnIssuedCodeLogsIn() {
        // The login screen is opened first so it is there to take the result and finish once the
        // WeChat login succeeds.
        PhoneLoginActivity login = start(PhoneLoginActivity.class, null);
        // The server issues a code tied to this nickname, and the stored user must carry it.
        wechatAuthorises(server.issueWechatCode("微信书友"));
        waitFor(login::isFinishing);
        assertEquals("微信书友", UserManager.getInstance().getUser().getNick());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void refusedWechatTokenShowsServerMessageAndStoresNoUser() {
        PhoneLoginActivity login = start(PhoneLoginActivity.class, null);
        // A code the server never issued is refused, and the server's message is shown as a toast.
        wechatAuthorises("not-issued-by-the-server");
        waitFor(() -> "微信授权无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUser());
    }
}
