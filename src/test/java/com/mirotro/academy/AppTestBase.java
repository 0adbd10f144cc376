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

    /**
     * The app's DAOs are process-wide singletons that keep the database of the first test's
     * application, so each test starts from empty local tables, as on a fresh install.
     */
    @org.junit.Before
    public void emptyLocalTables() {
        com.mirotro.academy.f.dao.UserManager.getInstance().deleteAll();
        com.mirotro.academy.f.dao.BookDao.getInstance().deleteAll();
        com.mirotro.academy.f.dao.NoteDatabase.getInstance().deleteAll();
        // The request cache and the reader's settings are process-wide singletons too.
        com.lzy.okgo.db.CacheManager.getInstance().clear();
        // Glide keeps the folders of the application it first saw.
        com.bumptech.glide.Glide.tearDown();
        try {
            java.lang.reflect.Field config = com.mirotro.academy.ui.read.settings.ReadConfig.class.getDeclaredField("instance");
            config.setAccessible(true);
            config.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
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

    /**
     * Runs the steps while the stand-in server is stopped, so that the app's requests fail, then
     * starts it again on the same port (its state starts afresh from books.json).
     */
    protected static void withServerDown(Runnable steps) throws Exception {
        int port = server.getPort();
        server.stop();
        try {
            steps.run();
        } finally {
            server = new BookServer(port);
            server.start();
        }
    }

    /** Scrolls a list to its last row, which asks a paged list for its next page. */
    protected static void scrollToEnd(android.support.v7.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        controller.setup();
        started.add(controller);
        return controller.get();
    }

    private static final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    /** The started screen built again from its saved state, as after a rotation. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError("not started by start()");
    }

    /**
     * Destroys the screens a test started, as the system would: otherwise their receivers and bus
     * subscriptions, kept by process-wide singletons (LocalBroadcastManager, RxBus), would still
     * answer in the tests that follow.
     */
    @org.junit.After
    public void destroyStartedScreens() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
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
     * Registers the number with the stand-in server (the SMS code read from its hook) unless it has
     * an account, and signs it in through the app's phone login screen with the password "secret1";
     * returns the user id.
     */
    protected static int logIn(String mobile) {
        if (server.userId(mobile) == 0) {
            register(mobile);
        }
        com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity login =
                start(com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity.class, null);
        ((TextView) login.findViewById(com.pelvovo.app.R.id.phone_login_input_phone)).setText(mobile);
        ((TextView) login.findViewById(com.pelvovo.app.R.id.register_input_code)).setText("secret1");
        login.findViewById(com.pelvovo.app.R.id.user_btn_act).performClick();
        waitFor(login::isFinishing);
        return server.userId(mobile);
    }

    /** Opens an account (password secret1) on the stand-in server, as another phone would; returns its id. */
    protected static int register(String mobile) {
        post("user/sendSmsCode", "mobile=" + mobile);
        post("user/register", "mobile=" + mobile + "&password=secret1&checkCode=" + server.lastSmsCode(mobile));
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
