/*
 * Launches the app the way a device would and prints the text of each screen it passes through. It
 * answers the reading-preference and privacy prompts if they appear, taps the bookstore tab and
 * saves the main screen as a PNG. The order is fixed: the splash activity is built first, the
 * activity it started is then built from that intent, and the prompts are answered before the tab
 * is tapped. Between steps, settle advances the paused main looper so that delayed posts and
 * background replies can arrive.
 */
package com.mirotro.academy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvovo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command. Starts the app from the launcher activity that the
 * manifest declares, prints what each screen shows and saves a screenshot of the main screen to
 * target/main-screen.png. It talks to the server that -Dserver.url names (the stand-in by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        // Granted before any activity is built, so a permission check made during the launch
        // activity's setup already finds the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The launch intent comes from the manifest's launcher entry, and its class is loaded by
        // name, so the launch activity's class is never named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show("splash", splash.getWindow().getDecorView());
        // The dialog can appear after a delay, so the looper is advanced before the fragment is
        // looked up.
        settle(1500);
        DialogFragment preference = (DialogFragment) ((android.support.v4.app.FragmentActivity) splash)
                .getSupportFragmentManager().findFragmentByTag("SelectLanguageDialogYueLu");
        // The dialog is absent when a preference is already stored, so this step is skipped in
        // that case.
        if (preference != null) {
            show("reading preference", preference.getView());
            preference.getView().findViewById(R.id.dialog_sl_cn_hint).performClick();
            settle(200);
        }
        // The intent is consumed from the splash's queue; if the splash started nothing, next is
        // null and the next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // This is the most recent dialog of the whole run, so it may be an earlier one; isShowing
        // filters out a dialog that is already closed.
        android.app.Dialog privacy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            show("privacy", privacy.getWindow().getDecorView());
            privacy.findViewById(R.id.btn_privacy_next).performClick();
        }
        // The tab bar is searched by its visible label rather than by position.
        tap(main.findViewById(R.id.tab_main_bottom), main.getString(R.string.tab_bookstore));
        settle(3000);
        View root = main.getWindow().getDecorView();
        show("main", root);
        // A decor view that has not been laid out has width or height 0, and createBitmap throws
        // on that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    /**
     * Advances the main looper in 50 ms slices while real time passes, and sleeps 20 ms between
     * slices so background threads can progress. A call of 1500 runs at most 75 slices, so looper
     * time can run ahead of real time, up to 3750 ms in that case.
     */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search that clicks every TextView whose text equals the given text, not just the
     * first one. A non-matching TextView is not searched further.
     */
    private static void tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Prints the screen's visible texts on one line, each followed by " | ".
     */
    private static void show(String screen, View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        System.out.println("[" + screen + "] " + out);
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view returns before its children are visited, so a hidden group
        // hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
