/*
 * Tests WebActivity, which is opened with a title and URL extra. It checks the loaded URL and
 * headers, the JS bridge registered as "AndroidProxy", the error pages loaded from assets, and the
 * reload after a login started from the page. The web view does not fetch pages here, so the tests
 * call the page's WebViewClient callbacks by hand and read back what the shadow recorded.
 */
package com.mirotro.academy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity;
import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.ui.web.JsbridgeInterface;
import com.mirotro.academy.ui.web.WebActivity;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page: its URL with the user id, the JS bridge, the error pages and the reload after a login. */
public class WebPageTest extends AppTestBase {

    /** Opens the page as the banners open it (WebActivity.start with the title "活动"). */
    private static WebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "活动").putExtra("url", url);
        // start comes from AppTestBase and returns the created WebActivity.
        return start(WebActivity.class, intent);
    }

    private static WebView webView(Activity web) {
        return web.findViewById(R.id.web_view);
    }

    private static JsbridgeInterface bridge(Activity web) {
        // This is the object the page reaches under the name AndroidProxy; a different name there
        // makes this return null.
        return (JsbridgeInterface) shadowOf(webView(web)).getJavascriptInterface("AndroidProxy");
    }

    private static String asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // Reads the whole asset as UTF-8 so it can be compared with the data string the page
            // loaded.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void pageLoadsWithUserIdAndTheBridgeAnswers() {
        int uid = logIn(LoginTest.newPhone());
        String url = "http://localhost:" + server.getPort() + "/events/spring.html";
        WebActivity web = open(url);
        assertEquals("活动", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        ShadowWebView page = shadowOf(webView(web));
        // When a user is signed in, their id is appended as a user_id query parameter; signed out,
        // the URL loads unchanged, as loginFromThePageReloadsIt checks.
        assertEquals(url + "?user_id=" + uid, page.getLastLoadedUrl());
        assertEquals("jiuhuaiapp/Android", page.getLastAdditionalHttpHeaders().get("User-Agent"));

        // Calls the finish callback by hand, which leads to the bridge setup script being
        // evaluated.
        page.getWebViewClient().onPageFinished(webView(web), url);
        waitFor(() -> page.getLastEvaluatedJavascript() != null);
        assertTrue(page.getLastEvaluatedJavascript().startsWith("InteractorProxy.registerHandler("));
        assertTrue(page.getLastEvaluatedJavascript().contains("\"scheme\":\"jiuhuai\""));

        JsbridgeInterface bridge = bridge(web);
        // The user info is a JSON object with only the id; it is -1 when no one is signed in.
        assertEquals("{\"id\":" + uid + "}", bridge.requestUserInfo());
        bridge.showMessageToast("{\"message\":\"签到成功\"}");
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));

        // a page opens an app screen by the action it declares, with its parameters as string
        // extras (the reader reads book_id so); the manifest declares no such action yet, so the
        // test declares one for the reader
        String action = "jiuhuai.intent.action.READ";
        IntentFilter filter = new IntentFilter(action);
        // Implicit intent resolution only matches filters that include CATEGORY_DEFAULT, so the
        // filter needs it for openPage to find the reader.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(web.getPackageManager()).addIntentFilterForActivity(new ComponentName(web, ReadBookActivity.class), filter);
        // openPage returns true when the action resolves to an activity, and false for an unknown
        // action, as checked below.
        assertTrue(bridge.openPage(action, "{\"book_id\":\"10003\"}"));
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(action, opened.getAction());
        // The started intent is limited to the app's own package, so another app declaring the
        // same action is not chosen.
        assertEquals(web.getPackageName(), opened.getPackage());
        assertEquals("10003", opened.getStringExtra("book_id"));
        assertFalse(bridge.openPage("jiuhuai.intent.action.NO_SUCH_PAGE", "{}"));

        // a link to another site opens in the browser
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView(web), "https://press.example/books/new.html"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://press.example/books/new.html", browser.getDataString());
    }

    @Test
    public void loadErrorsShowTheAssetPages() throws IOException {
        WebActivity web = open("http://localhost:" + server.getPort() + "/events/gone.html");
        ShadowWebView page = shadowOf(webView(web));
        WebViewClient client = page.getWebViewClient();

        // A host-lookup failure loads the no-network asset with the asset folder as base URL, so
        // links inside it resolve against the assets.
        client.onReceivedError(webView(web), WebViewClient.ERROR_HOST_LOOKUP, "no network", "http://localhost/");
        assertEquals("file:///android_asset/", page.getLastLoadDataWithBaseURL().baseUrl);
        assertEquals(asset("nonetwork.html"), page.getLastLoadDataWithBaseURL().data);

        // A file-not-found error loads the load-failed asset instead.
        client.onReceivedError(webView(web), WebViewClient.ERROR_FILE_NOT_FOUND, "not found", "http://localhost/");
        assertEquals(asset("loadfailed.html"), page.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void loginFromThePageReloadsIt() {
        String phone = LoginTest.newPhone();
        post("user/sendSmsCode", "mobile=" + phone);
        // Registers the number without signing in, so the page first loads with no user_id and
        // reports id -1.
        post("user/register", "mobile=" + phone + "&password=secret1&checkCode=" + server.lastSmsCode(phone));
        String url = "http://localhost:" + server.getPort() + "/events/spring.html";
        WebActivity web = open(url);
        ShadowWebView page = shadowOf(webView(web));
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals("{\"id\":-1}", bridge(web).requestUserInfo());

        bridge(web).login();
        // Waits because login() may start the login screen asynchronously; peek leaves the request
        // in the queue for the next line.
        waitFor(() -> shadowOf(web).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(PhoneLoginActivity.class.getName(), request.intent.getComponent().getClassName());
        PhoneLoginActivity login = start(PhoneLoginActivity.class, request.intent);
        ((TextView) login.findViewById(R.id.phone_login_input_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.register_input_code)).setText("secret1");
        login.findViewById(R.id.user_btn_act).performClick();
        waitFor(login::isFinishing);

        // The login screen's own result code and data are passed back, so the reload depends on
        // what that screen actually set.
        shadowOf(web).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Exactly one reload follows the login, and the bridge then reports the new user's id.
        assertEquals(1, page.getReloadInvocations());
        assertEquals("{\"id\":" + server.userId(phone) + "}", bridge(web).requestUserInfo());
    }
}
