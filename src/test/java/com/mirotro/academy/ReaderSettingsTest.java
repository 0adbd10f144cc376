/*
 * Tests the reader's menu panels by opening books through ReaderTest helpers, tapping panel
 * buttons and reading back what the page view draws. Native graphics mode lets shot() draw the
 * page into a bitmap, so colours and layout changes are checked from pixels. Each helper that
 * changes a setting waits through settle until the page is loaded again. Settings chosen in one
 * reader are checked again in a reader opened on another book, so the tests see them kept beyond a
 * single screen.
 */
package com.mirotro.academy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.ui.read.widget.page.anim.PageAnimDelegate.PageMode;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.widget.FlipAnimationDialog;
import com.mirotro.academy.widget.FlipLanuageSettingDialog;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static com.mirotro.academy.ReaderTest.at;
import static com.mirotro.academy.ReaderTest.loaded;
import static com.mirotro.academy.ReaderTest.loader;
import static com.mirotro.academy.ReaderTest.next;
import static com.mirotro.academy.ReaderTest.open;
import static com.mirotro.academy.ReaderTest.pageCount;
import static com.mirotro.academy.ReaderTest.pageView;
import static com.mirotro.academy.ReaderTest.seek;
import static com.mirotro.academy.ReaderTest.settle;
import static com.mirotro.academy.ReaderTest.tap;
import static com.mirotro.academy.ReaderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader's menu panels: the reading interface (font, spacing, page mode, theme), night mode and brightness. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ReaderSettingsTest extends AppTestBase {

    /** Opens the menu with a tap in the middle of the page, then one of its panels by its button. */
    static void openPanel(ReadBookActivity reader, int button, int panel) {
        View page = pageView(reader);
        // A tap in the middle of the page shows the bottom menu; the panel button then hides that
        // menu and shows the panel, and settle waits for both states.
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        settle(reader, () -> reader.findViewById(R.id.ll_menu_bottom).getVisibility() == View.VISIBLE);
        reader.findViewById(button).performClick();
        settle(reader, () -> reader.findViewById(panel).getVisibility() == View.VISIBLE
                && reader.findViewById(R.id.ll_menu_bottom).getVisibility() != View.VISIBLE);
    }

    /** The middle half of the page as drawn on the screen (clear of the clock in the footer). */
    static Bitmap shot(ReadBookActivity reader) {
        View page = pageView(reader);
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shot));
        // Crops rows from a quarter to three quarters of the page height: with a page 1000 px
        // high, rows 250 to 749.
        return Bitmap.createBitmap(shot, 0, page.getHeight() / 4, page.getWidth(), page.getHeight() / 2);
    }

    /** The colour of the page's margin, as drawn on the screen. */
    static int background(ReadBookActivity reader) {
        Bitmap shot = shot(reader);
        // Two pixels in from the left edge, halfway down the crop, lies in the page margin, so its
        // colour is the theme's background.
        return shot.getPixel(2, shot.getHeight() / 2);
    }

    static void pick(ReadBookActivity reader, int id) {
        reader.findViewById(id).performClick();
        settle(reader, () -> loaded(reader));
    }

    static void theme(ReadBookActivity reader, int index) {
        ((ViewGroup) reader.findViewById(R.id.format_menu_theme_group)).getChildAt(index).performClick();
        settle(reader, () -> loaded(reader));
    }

    @Test
    public void flipDialogsReportTheTappedChoiceAndClose() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Integer> chosen = new ArrayList<>();
        FlipAnimationDialog animation = new FlipAnimationDialog(activity);
        // Each listener records the "which" value it is given, so the final list shows the choices
        // in tap order.
        animation.setOnClickListener((dialog, which) -> chosen.add(which));
        animation.show();
        animation.findViewById(R.id.flip_animation_3).performClick();
        assertFalse(animation.isShowing());
        FlipLanuageSettingDialog language = new FlipLanuageSettingDialog(activity);
        language.setOnClickListener((dialog, which) -> chosen.add(which));
        language.show();
        language.findViewById(R.id.flip_animation_translation).performClick();
        assertFalse(language.isShowing());
        assertEquals(List.of(2, 1), chosen);
    }

    @Test
    public void readingInterfaceChangesThePageAtOnceAndIsKeptForTheNextBook() {
        ReadBookActivity other = open(host -> Navigator.openReaderByBookId(host, 10006));
        // Book 10006's page count is taken before any setting changes, as the baseline for the
        // larger font later.
        int otherPages = pageCount(other);

        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10003));
        next(reader);
        // Moves to the second page of the first chapter, so the following checks show each change
        // keeps that page.
        settle(reader, () -> at(reader, 0, 1));
        int pages = pageCount(reader);
        assertEquals(Color.parseColor("#f5eace"), background(reader));
        openPanel(reader, R.id.tv_interface, R.id.readInterfacePop);

        pick(reader, R.id.format_menu_font_larger);
        pick(reader, R.id.format_menu_font_larger);
        assertTrue("a larger font needs more pages", pageCount(reader) > pages);
        assertTrue(at(reader, 0, 1));
        Bitmap before = shot(reader);
        pick(reader, R.id.format_menu_line_spacing_large);
        assertTrue(at(reader, 0, 1));
        // Wider line spacing must change the drawn pixels while the reader stays on the same page.
        assertFalse("the lines move apart", shot(reader).sameAs(before));

        for (int i = 0; i < 5; i++) {
            theme(reader, i);
            int expected = new int[]{Color.parseColor("#f5eace"), Color.parseColor("#ceebce"),
                    Color.parseColor("#3a3131"), Color.parseColor("#282828"), 0}[i];
            if (i < 4) {
                assertEquals("theme " + i, expected, background(reader));
            } else {
                assertFalse("the picture theme", background(reader) == Color.parseColor("#282828"));
            }
        }
        // Theme 1 and the simulation mode are the last choices, so the reader opened below must
        // show exactly these.
        theme(reader, 1);
        pick(reader, R.id.format_menu_simulation_shift);
        assertEquals(PageMode.SIMULATION, loader(reader).getPageMode());

        ReadBookActivity again = open(host -> Navigator.openReaderByBookId(host, 10006));
        assertTrue("the next book has the larger font", pageCount(again) > otherPages);
        assertEquals(Color.parseColor("#ceebce"), background(again));
        assertEquals(PageMode.SIMULATION, loader(again).getPageMode());
    }

    @Test
    public void nightModeDarkensThePageAndDayBringsTheThemeBack() {
        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10003));
        openPanel(reader, R.id.tv_interface, R.id.readInterfacePop);
        theme(reader, 1);
        TextView night = reader.findViewById(R.id.tv_night);
        assertEquals(reader.getString(R.string.night_theme), night.getText().toString());

        night.performClick();
        settle(reader, () -> loaded(reader));
        // Night mode draws the darkest theme colour and turns the button label into the day label.
        assertEquals(Color.parseColor("#282828"), background(reader));
        assertEquals(reader.getString(R.string.read_day_theme), night.getText().toString());

        night.performClick();
        settle(reader, () -> loaded(reader));
        // Day mode brings back theme 1's colour, the theme chosen before night mode, not the first
        // theme.
        assertEquals(Color.parseColor("#ceebce"), background(reader));
        assertEquals(reader.getString(R.string.night_theme), night.getText().toString());
    }

    @Test
    public void brightnessFollowsTheBarOrTheSystemAndIsKept() {
        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10003));
        openPanel(reader, R.id.tv_adjust, R.id.readAdjustPop);
        SeekBar bar = reader.findViewById(R.id.hpb_light);
        CheckBox system = reader.findViewById(R.id.tv_adjust_sys);

        bar.setProgress(30);
        // The listener is called with fromUser true, as a drag would; progress 30 gives a window
        // brightness of 0.3.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30, true);
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        assertFalse(system.isChecked());

        system.performClick();
        // Checking the system box hands brightness back to the system with
        // BRIGHTNESS_OVERRIDE_NONE; unchecking it restores the kept 0.3.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        system.performClick();
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);

        ReadBookActivity again = open(host -> Navigator.openReaderByBookId(host, 10006));
        // A reader for another book starts at the kept brightness, and its bar shows the kept
        // progress of 30.
        assertEquals(0.3f, again.getWindow().getAttributes().screenBrightness, 0.001f);
        openPanel(again, R.id.tv_adjust, R.id.readAdjustPop);
        assertEquals(30, ((SeekBar) again.findViewById(R.id.hpb_light)).getProgress());
    }

    @Test
    public void pageModeSwitchedMidChapterKeepsThePlace() {
        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10003));
        // Seeks to the fourth page of the first chapter, so a mode switch mid-chapter can be
        // checked for keeping its place.
        seek(reader, 3);
        settle(reader, () -> at(reader, 0, 3));
        String shown = text(reader);
        openPanel(reader, R.id.tv_interface, R.id.readInterfacePop);

        pick(reader, R.id.format_menu_simulation_shift);
        assertTrue(at(reader, 0, 3));
        assertEquals(shown, text(reader));
        pick(reader, R.id.format_menu_animation_slide_vertical);
        // Vertical scrolling only checks the page index, not the text; the switch back to no
        // animation checks both again.
        assertEquals(PageMode.SCROLL, loader(reader).getPageMode());
        assertTrue(at(reader, 0, 3));
        pick(reader, R.id.format_menu_animation_no);
        assertTrue(at(reader, 0, 3));
        assertEquals(shown, text(reader));
    }
}
