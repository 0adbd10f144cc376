/*
 * Opens the reader the way other screens do, through Navigator from a bare host activity, and
 * checks what its PageLoader has laid out and what it draws. Private reader state is read through
 * the reflection helpers field and call, which search the class and then its superclasses, so the
 * tests depend on those member names. Every wait goes through settle, which draws the whole window
 * on each check so animations and scrolling keep advancing. Conditions such as at compare the
 * loader's chapter and page indexes. Some tests take the test server down or drop the network to
 * reach the failure and offline paths.
 */
package com.mirotro.academy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lzy.okgo.db.CacheManager;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.bookdetail.bookIndex.BookIndexActivity;
import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.ui.read.widget.page.PageLine;
import com.mirotro.academy.ui.read.widget.page.PageLoader;
import com.mirotro.academy.ui.read.widget.page.PageView;
import com.mirotro.academy.ui.read.widget.page.TextPage;
import com.mirotro.academy.util.Navigator;
import com.network.core.db.table.BookLocalTable;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader: opening a book as the screens that lead to it do, the cover and chapter pages, turning
 * pages, the saved place, the menu, chapter comments and bookmarks, a chapter that fails to load,
 * and reading offline. Pages are laid out with real font metrics (native graphics), as on a phone.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ReaderTest extends AppTestBase {

    /**
     * Counts up from 0 and is incremented before use, so the first number is 13950000001.
     */
    private static int phones;

    /** A number no account has yet (this class's own range). */
    static String phone() {
        // Eleven digits while the counter stays at or below 9999, e.g. 7 gives 13950000007.
        return String.format("1395000%04d", ++phones);
    }

    // ------------------------------------------------------------------ driving the reader

    /** The reader as a caller opens it through Navigator, shown once its first page has loaded. */
    static ReadBookActivity open(Consumer<Activity> caller) {
        // A plain Activity serves only as the caller Navigator needs; follow then returns the
        // activity it started.
        Activity host = start(Activity.class, null);
        caller.accept(host);
        ReadBookActivity reader = (ReadBookActivity) follow(host);
        // Returns only after the first chapter has reached FINISH, so every test starts on
        // laid-out pages.
        settle(reader, () -> loaded(reader));
        return reader;
    }

    static PageLoader loader(ReadBookActivity reader) {
        // Read by reflection; before the reader creates it this is null, which loaded treats as
        // not loaded.
        return (PageLoader) field(reader, "pageLoader");
    }

    static View pageView(ReadBookActivity reader) {
        return reader.findViewById(R.id.pageView);
    }

    static boolean loaded(ReadBookActivity reader) {
        PageLoader loader = loader(reader);
        return loader != null && loader.getChapterStatus() == TextPage.PageStatus.FINISH;
    }

    /** True when the page at rest is that page of that chapter, loaded. */
    static boolean at(ReadBookActivity reader, int chapter, int page) {
        PageLoader loader = loader(reader);
        // Both indexes are compared only once the chapter is FINISH, so a page from a chapter
        // still loading never matches.
        return loaded(reader) && loader.chapterIndex == chapter && loader.pageIndex == page;
    }

    /**
     * Waits as a phone would: the screen is drawn on every frame, which runs view animations and
     * the scroll mode.
     */
    static void settle(Activity activity, BooleanSupplier condition) {
        // The decor view is drawn onto a fresh bitmap on each check, which advances view
        // animations and the scroll page mode as frames would on a phone.
        View root = activity.getWindow().getDecorView();
        waitFor(() -> {
            // Before layout the width is 0, and Bitmap.createBitmap refuses a zero size, so
            // drawing is skipped until then.
            if (root.getWidth() > 0) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            return condition.getAsBoolean();
        });
    }

    static void tap(View view, float x, float y) {
        // DOWN and UP share coordinates and are 50 ms apart, which the page view takes as a tap,
        // not a drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void swipe(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten MOVE events, 30 ms apart, step linearly to the end point; e.g. from x 288 to 72 the
        // first lands at 266.4 and the tenth at 72.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // UP comes 400 ms after DOWN at the end point, 100 ms after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Taps the right side of the page, which turns forward. */
    static void next(ReadBookActivity reader) {
        View page = pageView(reader);
        tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.5f);
    }

    /** Taps the left side of the page, which turns back. */
    static void previous(ReadBookActivity reader) {
        View page = pageView(reader);
        tap(page, page.getWidth() * 0.1f, page.getHeight() * 0.5f);
    }

    // ------------------------------------------------------------------ what the page shows

    /** The page at rest, as laid out from the chapter's text. */
    static PageLine line(ReadBookActivity reader) {
        PageLoader loader = loader(reader);
        // getLine is found by name and one argument, and the page index is passed boxed.
        return (PageLine) call(field(loader, "currentChapter"), "getLine", loader.pageIndex);
    }

    static int pageCount(ReadBookActivity reader) {
        // The count of lines in the current chapter is its number of pages, which the tests use to
        // find the last page.
        return (Integer) call(field(loader(reader), "currentChapter"), "getLineCount");
    }

    /** The lines the page at rest shows, chapter title lines first. */
    static String text(ReadBookActivity reader) {
        // Page lines are joined with no separator, so paragraph breaks show only as the newlines
        // inside the texts.
        return String.join("", line(reader).texts);
    }

    /** What is drawn over the page at rest: chapter title, page and progress, battery, time. */
    static String header(ReadBookActivity reader) {
        StringBuilder drawn = new StringBuilder();
        // The canvas records each text drawn through this drawText overload as text followed by "
        // | "; texts drawn through other overloads are not recorded.
        Canvas canvas = new Canvas(Bitmap.createBitmap(pageView(reader).getWidth(), pageView(reader).getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text).append(" | ");
            }
        };
        // drawCurrentPage is called by reflection with this recording canvas, so nothing reaches a
        // screen.
        call(loader(reader), "drawCurrentPage", canvas);
        return drawn.toString();
    }

    static Object field(Object target, String name) {
        // The first class up the hierarchy that declares the name wins, so a subclass field hides
        // one of the same name above it.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when no class up to Object declares the name.
        throw new IllegalArgumentException(name);
    }

    static Object call(Object target, String name, Object... args) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                // Methods are matched by name and argument count only, and the first match found
                // is invoked.
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    } catch (ReflectiveOperationException e) {
                        // Reflection failures, including an exception thrown inside the method,
                        // are rethrown unchecked so tests need no throws clause.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The chapter's text as the server sends it. */
    static String chapterText(int bookId, int chapterId) {
        // Fetches the text straight from the server, independent of the reader's layout, so page
        // text can be checked against it.
        String reply = post("chapter/chapterContent", "bookid=" + bookId + "&chapterid=" + chapterId);
        // The content string sits at res.data.content in the reply.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("res")
                .getAsJsonObject("data").get("content").getAsString();
    }

    // ------------------------------------------------------------------ open a book

    @Test
    public void opensFromTheShelfAtTheCoverThenChapterPages() {
        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10003));
        // The first page of a book opened from the shelf is page 0 of chapter 0, with nothing
        // drawn over it.
        assertTrue(at(reader, 0, 0));
        assertEquals("the first page is the cover", 1, line(reader).type);
        assertEquals("nothing is drawn over the cover", "", header(reader));

        // A battery broadcast at level 57 is sent first so the header drawn on the next page shows
        // 57%.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
        next(reader);
        settle(reader, () -> at(reader, 0, 1));
        int pages = pageCount(reader);
        String header = header(reader);
        // Progress is page over pages, divided by 3, times 100, with one decimal; e.g. 12 pages
        // gives 2/12/3*100 = 5.56, shown as 5.6. The time is matched only as two digits, a colon
        // and two digits.
        assertTrue(header, header.matches("第一章 停在三点的钟 \\| 2/" + pages + "  "
                + String.format("%.1f", 2f / pages / 3 * 100) + "% \\| 57% \\| \\d\\d:\\d\\d \\| "));
        assertEquals(0, line(reader).type);
        assertTrue(text(reader), text(reader).startsWith("第一章 停在三点的钟\n\u3000\u3000陆平回到梧桐街的那天，是个阴天。"));
    }

    @Test
    public void opensAtTheChapterOfTheCatalogRowBookmarkOrReadingLog() {
        ReadBookActivity fromCatalog = open(host -> Navigator.openReaderAtChapter(host, 10003, 2));
        // The catalog row opens at chapter index 2, and its first page already carries that
        // chapter's title line.
        settle(fromCatalog, () -> at(fromCatalog, 2, 0));
        assertTrue(text(fromCatalog), text(fromCatalog).startsWith("第三章 发条与信\n"));
        assertTrue(header(fromCatalog), header(fromCatalog).startsWith("第三章 发条与信 | 1/"));

        // The bookmark opens by chapter id and must land on chapter index 1.
        ReadBookActivity fromBookmark = open(host -> Navigator.openReaderAtChapterId(host, 10006, 1000602));
        settle(fromBookmark, () -> at(fromBookmark, 1, 0));
        assertTrue(text(fromBookmark), text(fromBookmark).startsWith("第二章 常客\n"));
    }

    @Test
    public void placeIsSavedLocallyAndOnTheServerAndRestoredAtTheNextOpening() {
        // Logged in so the place is also sent to the server as a reading record.
        int user = logIn(phone());
        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10006));
        // tv_next jumps a whole chapter, to page 0 of chapter 1, before two page turns reach page
        // 2.
        reader.findViewById(R.id.tv_next).performClick();
        settle(reader, () -> at(reader, 1, 0));
        next(reader);
        settle(reader, () -> at(reader, 1, 1));
        next(reader);
        settle(reader, () -> at(reader, 1, 2));
        String shown = text(reader);

        // The place is saved some time after the turn, so the row is polled under settle until
        // chapter 1, page 2 and the read flag are all stored.
        settle(reader, () -> {
            BookLocalTable row = BookDao.getInstance().queryFirst("book_id = ?", new String[]{"10006"});
            return row.getRead_position() == 1 && row.getRead_contentPosition() == 2 && row.getIsRead() == 1;
        });
        assertEquals(1000602, BookDao.getInstance().queryFirst("book_id = ?", new String[]{"10006"}).getRead_chapterId());
        assertTrue("the chapter reached is sent", post("user/getReadRecords", "userid=" + user).contains("\"chapterid\":1000602"));

        // A fresh reader for the same book must open on the saved page with the same text.
        ReadBookActivity again = open(host -> Navigator.openReaderByBookId(host, 10006));
        settle(again, () -> at(again, 1, 2));
        assertEquals(shown, text(again));
    }

    // ------------------------------------------------------------------ turn pages

    @Test
    public void turnsByTapAndSwipeInEveryPageMode() {
        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10009));
        View page = pageView(reader);
        float w = page.getWidth();
        float h = page.getHeight();
        // Each mode is switched on with its menu button, and each pass returns to page 0 so the
        // next mode starts from the same place.
        int[] modes = {R.id.format_menu_animation_shift, R.id.format_menu_simulation_shift,
                R.id.format_menu_animation_slide_horizontal, R.id.format_menu_animation_no};
        for (int mode : modes) {
            reader.findViewById(mode).performClick();
            settle(reader, () -> at(reader, 0, 0));
            next(reader);
            settle(reader, () -> at(reader, 0, 1));
            // A swipe from right to left turns forward, and from left to right turns back.
            swipe(page, w * 0.8f, h / 2, w * 0.2f, h / 2);
            settle(reader, () -> at(reader, 0, 2));
            swipe(page, w * 0.2f, h / 2, w * 0.8f, h / 2);
            settle(reader, () -> at(reader, 0, 1));
            previous(reader);
            settle(reader, () -> at(reader, 0, 0));
        }

        // The scroll mode moves the text by the distance swiped, and a tap by most of a screen.
        reader.findViewById(R.id.format_menu_animation_slide_vertical).performClick();
        settle(reader, () -> at(reader, 0, 0));
        float top = scrolled(reader);
        next(reader);
        // A tap must scroll more than half a screen; scrolled is NaN while moving, and any
        // comparison with NaN is false, so settle waits until it rests.
        settle(reader, () -> scrolled(reader) > top + h / 2);
        float tapped = scrolled(reader);
        // An upward swipe of 0.8 of the height must move the text by more than half a screen.
        swipe(page, w / 2, h * 0.9f, w / 2, h * 0.1f);
        settle(reader, () -> scrolled(reader) > tapped + h / 2);
        float swiped = scrolled(reader);
        swipe(page, w / 2, h * 0.1f, w / 2, h * 0.9f);
        settle(reader, () -> scrolled(reader) < swiped - h / 2);
        previous(reader);
        // Returning exactly to the start shows the backward tap undoes the forward moves.
        settle(reader, () -> scrolled(reader) == top);
    }

    /**
     * How far the scroll mode has moved the text into the chapter, once it has come to rest (pages
     * counted as 100000 each).
     */
    static float scrolled(ReadBookActivity reader) {
        PageView page = (PageView) pageView(reader);
        // NaN while the animation runs, while distance is still pending, or while the chapter is
        // not loaded.
        if (page.pageAnim.isRunning() || (Float) field(page.pageAnim, "pendingDistance") != 0 || !loaded(reader)) {
            return Float.NaN;
        }
        // Page index times 100000 plus the offset within it; e.g. page 1 with offset 250 gives
        // 100250, so a later page always reads as further on.
        return loader(reader).pageIndex * 100000 + (Float) field(loader(reader), "scrollOffset");
    }

    @Test
    public void crossesChaptersAndStopsAtTheFirstAndLastPageOfTheBook() {
        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10009));
        previous(reader);
        // The reader is already at 0, 0, so waiting on at would pass at once; waiting for the
        // animation to end shows the turn was refused.
        settle(reader, () -> !((PageView) pageView(reader)).pageAnim.isRunning());
        assertTrue("nothing comes before the cover", at(reader, 0, 0));

        int last = pageCount(reader) - 1;
        // Seeking to the last page first makes the next turn cross into chapter 1, and the turn
        // back must land on that last page again.
        seek(reader, last);
        settle(reader, () -> at(reader, 0, last));
        next(reader);
        settle(reader, () -> at(reader, 1, 0));
        assertTrue(text(reader), text(reader).startsWith("第二篇 秦岭的雨\n"));
        previous(reader);
        settle(reader, () -> at(reader, 0, last));

        ReadBookActivity end = open(host -> Navigator.openReaderAtChapter(host, 10009, 2));
        settle(end, () -> at(end, 2, 0));
        int lastOfBook = pageCount(end) - 1;
        seek(end, lastOfBook);
        settle(end, () -> at(end, 2, lastOfBook));
        // The toast is reset so the wait below can only see a toast shown by this turn.
        ShadowToast.reset();
        next(end);
        settle(end, () -> "本章为最后一章，没有下一章。".equals(ShadowToast.getTextOfLatestToast()));
        // Turning past the book's last page keeps the reader on that page.
        assertTrue(at(end, 2, lastOfBook));
    }

    /** Moves the menu's page bar to the page and lets go, as a finger would. */
    static void seek(ReadBookActivity reader, int page) {
        SeekBar bar = reader.findViewById(R.id.hpb_read_progress);
        // setProgress alone does not move the reader; the listener's onStopTrackingTouch is called
        // as when a finger lifts.
        bar.setProgress(page);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void paragraphThatDoesNotFitGoesOnOnTheNextPage() {
        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10003));
        next(reader);
        settle(reader, () -> at(reader, 0, 1));
        String first = text(reader);
        // Page 1 must end mid-paragraph, so its last line starts the paragraph that runs on.
        assertFalse("the page ends inside a paragraph", first.endsWith("\n"));
        // The text after the last newline is the start of the cut paragraph, with its two-space
        // indent.
        String start = first.substring(first.lastIndexOf('\n') + 1);
        next(reader);
        settle(reader, () -> at(reader, 0, 2));
        String rest = text(reader);

        String paragraph = null;
        // Finds that paragraph in the server's text by its indent and first four characters; the
        // last paragraph that matches wins, and a paragraph shorter than four characters would
        // throw.
        for (String p : chapterText(10003, 1000301).split("\n")) {
            if (start.startsWith("\u3000\u3000" + p.substring(0, 4))) {
                paragraph = "\u3000\u3000" + p.trim() + "\n";
            }
        }
        assertNotNull(start, paragraph);
        // Page 1's tail plus page 2 must begin with the whole paragraph, and page 2 must hold more
        // than the rest of it.
        assertTrue("the next page goes on with it, no word lost or repeated", (start + rest).startsWith(paragraph));
        assertTrue(rest.length() > paragraph.length() - start.length());
    }

    // ------------------------------------------------------------------ a chapter that fails

    @Test
    public void chapterThatFailsShowsTheErrorAndRetryReloadsThatChapter() throws Exception {
        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10009));
        View loading = reader.findViewById(R.id.xloading_read);
        withServerDown(() -> {
            reader.findViewById(R.id.tv_next).performClick();
            // Chapter 1 still loads with the server down, but chapter 2 must end in ERROR with the
            // retry text shown.
            settle(reader, () -> at(reader, 1, 0));
            reader.findViewById(R.id.tv_next).performClick();
            settle(reader, () -> loader(reader).chapterIndex == 2 && loader(reader).getChapterStatus() == TextPage.PageStatus.ERROR
                    && findText(loading, "加载失败，点击重试") != null);
        });
        // The tap lands on the error view that holds the text.
        ((View) findText(loading, "加载失败，点击重试").getParent()).performClick();
        settle(reader, () -> at(reader, 2, 0));
        assertTrue(text(reader), text(reader).startsWith("第三篇 江南旧巷\n"));
        // After a successful retry the error text is gone from the loading view.
        assertNull(findText(loading, "加载失败，点击重试"));
    }

    // ------------------------------------------------------------------ offline

    @Test
    public void offlineCachedChapterOpensAndOneNotCachedSaysSo() throws Exception {
        ReadBookActivity online = open(host -> Navigator.openReaderByBookId(host, 10009));
        // Waits until the cache holds this entry while online, so the offline open below has
        // something to read.
        settle(online, () -> CacheManager.getInstance().get("10009_BOOK_Chapte_Conetnt_1000902") != null);
        online.finish();

        ConnectivityManager network = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network and no server: only cached content can be shown.
        shadowOf(network).setActiveNetworkInfo(null);
        withServerDown(() -> {
            ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10009));
            assertTrue(at(reader, 0, 0));
            reader.findViewById(R.id.tv_next).performClick();
            settle(reader, () -> at(reader, 1, 0));
            assertTrue(text(reader), text(reader).startsWith("第二篇 秦岭的雨\n"));

            int last = pageCount(reader) - 1;
            seek(reader, last);
            settle(reader, () -> at(reader, 1, last));
            ShadowToast.reset();
            next(reader);
            // Any toast will do for the wait; the assertion below then checks it is the no-network
            // text.
            settle(reader, () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(reader.getString(R.string.xloading_no_network_text), ShadowToast.getTextOfLatestToast());
            // The reader stays on the last page of chapter 1 when chapter 2 cannot be fetched.
            assertTrue(at(reader, 1, last));
        });
    }

    // ------------------------------------------------------------------ menu

    @Test
    public void centreTapShowsTheMenuWhoseButtonsWork() {
        ReadBookActivity reader = open(host -> Navigator.openReaderByBookId(host, 10009));
        View page = pageView(reader);
        // A tap in the middle of the page, unlike the sides, opens the menu.
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        settle(reader, () -> reader.findViewById(R.id.ll_menu_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ll_menu_top).getVisibility());

        reader.findViewById(R.id.tv_next).performClick();
        settle(reader, () -> at(reader, 1, 0));
        reader.findViewById(R.id.tv_pre).performClick();
        settle(reader, () -> at(reader, 0, 0));
        // The page bar runs from 0 to the last page index, so its max is the page count minus one.
        assertEquals(pageCount(reader) - 1, ((SeekBar) reader.findViewById(R.id.hpb_read_progress)).getMax());
        seek(reader, 3);
        settle(reader, () -> at(reader, 0, 3));

        reader.findViewById(R.id.chapter_detail).performClick();
        // getNextStartedActivity takes the intent off the started queue, so each call sees the
        // next activity started.
        Intent detail = started(reader, BookDetailActivity.class);
        assertEquals(10009, detail.getIntExtra("book_id", 0));
        reader.findViewById(R.id.tv_catalog).performClick();
        Intent catalog = started(reader, BookIndexActivity.class);
        assertEquals(10009, catalog.getIntExtra("book_id", 0));
        // The catalog is told the book's chapter count, 3 for this book.
        assertEquals(3, catalog.getIntExtra("book_chapters", 0));

        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        settle(reader, () -> reader.findViewById(R.id.ll_menu_bottom).getVisibility() == View.VISIBLE);
        reader.findViewById(R.id.tv_adjust).performClick();
        settle(reader, () -> reader.findViewById(R.id.readAdjustPop).getVisibility() == View.VISIBLE
                && reader.findViewById(R.id.ll_menu_bottom).getVisibility() != View.VISIBLE);
        // Tapping the menu background closes the adjust panel and the whole menu.
        reader.findViewById(R.id.v_menu_bg).performClick();
        settle(reader, () -> reader.findViewById(R.id.fl_menu).getVisibility() != View.VISIBLE);

        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        settle(reader, () -> reader.findViewById(R.id.ll_menu_bottom).getVisibility() == View.VISIBLE);
        reader.findViewById(R.id.tv_interface).performClick();
        settle(reader, () -> reader.findViewById(R.id.readInterfacePop).getVisibility() == View.VISIBLE
                && reader.findViewById(R.id.ll_menu_bottom).getVisibility() != View.VISIBLE);
    }

    static Intent started(Activity from, Class<?> type) {
        // Fails if the activity started next is not of the expected class, then hands back its
        // intent for the extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    // ------------------------------------------------------------------ chapter comment and bookmark

    @Test
    public void chapterCommentAndBookmarkAskLoginThenReachTheServerAndTheCatalog() {
        ReadBookActivity guest = open(host -> Navigator.openReaderByBookId(host, 10009));
        // As a guest, both buttons show a login prompt; it is dismissed so the next button's
        // dialog is the latest one.
        for (int button : new int[]{R.id.reader_comment_edit, R.id.reader_mark}) {
            guest.findViewById(button).performClick();
            Dialog login = ShadowDialog.getLatestDialog();
            assertTrue(login.isShowing());
            assertTrue(texts(login.getWindow().getDecorView()).contains(guest.getString(R.string.need_login_hint_text)));
            login.dismiss();
        }

        int user = logIn(phone());
        ReadBookActivity reader = open(host -> Navigator.openReaderAtChapter(host, 10009, 1));
        settle(reader, () -> at(reader, 1, 0));
        reader.findViewById(R.id.reader_comment_edit).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((TextView) comment.findViewById(R.id.comment_edit_input)).setText("秦岭的雨写得真好");
        // The comment is sent for the chapter on screen, so the server's list must hold it with
        // that chapter's id.
        comment.findViewById(R.id.comment_edit_submit).performClick();
        settle(reader, () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        String comments = post("book/bookChapterComments", "bookid=10009");
        assertTrue(comments, comments.contains("\"chapterId\":1000902") && comments.contains("秦岭的雨写得真好"));

        reader.findViewById(R.id.reader_mark).performClick();
        // Adding a bookmark needs only the button; the toast confirms the server took it.
        settle(reader, () -> "书签添加成功".equals(ShadowToast.getTextOfLatestToast()));
        reader.findViewById(R.id.tv_catalog).performClick();
        BookIndexActivity catalog =
                (BookIndexActivity) follow(reader);
        // The catalog's page 1 lists bookmarks, whose first row must name the bookmarked chapter.
        RecyclerView marks = BookDetailTest.rows(BookDetailTest.page(catalog, 1));
        waitFor(() -> texts(marks).startsWith("第二篇 秦岭的雨 | "));
    }
}
