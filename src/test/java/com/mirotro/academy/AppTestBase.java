package com.mirotro.academy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.BookServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in book server, started once in this JVM on a
 * free port that the app's server setting then names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BookServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new BookServer(0);
            server.start();
            System.setProperty("server.url", "http://localhost:" + server.getPort() + "/");
        }
    }

    /** Lets posted work and network replies run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity that the given one started, built and shown. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Registers the number with the stand-in server (the SMS code read from its hook) and signs it
     * in through the app's phone login screen with the password "secret1"; returns the user id.
     */
    protected static int logIn(String mobile) {
        post("user/sendSmsCode", "mobile=" + mobile);
        post("user/register", "mobile=" + mobile + "&password=secret1&checkCode=" + server.lastSmsCode(mobile));
        com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity login =
                start(com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity.class, null);
        ((TextView) login.findViewById(com.pelvovo.app.R.id.phone_login_input_phone)).setText(mobile);
        ((TextView) login.findViewById(com.pelvovo.app.R.id.register_input_code)).setText("secret1");
        login.findViewById(com.pelvovo.app.R.id.user_btn_act).performClick();
        waitFor(login::isFinishing);
        return server.userId(mobile);
    }

    /** Posts a form to the stand-in server, as test setup outside the app; returns the reply. */
    protected static String post(String path, String form) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                    new java.net.URL("http://localhost:" + server.getPort() + "/" + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String reply = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            http.disconnect();
            return reply;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps the shown view whose text is the given one. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            fail("no view shows " + text);
        }
        view.performClick();
    }

    protected static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown in a view tree, in order, joined by " | ". */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
