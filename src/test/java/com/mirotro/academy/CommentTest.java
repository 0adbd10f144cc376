/*
 * Exercises the book-friends screen, the comment dialog and the complaint screen under Robolectric
 * against the test server. Tests make accounts with fresh numbers from phone, post data straight
 * to the server, then open screens and compare what they show with what the server holds. tab
 * switches the book-friends pager by tapping a title and hands back the list only after its first
 * reply, rows or the empty text, has arrived. Comment dialogs are found as ShadowDialog's latest
 * dialog, so submitComment must come right after the tap that opens one.
 */
package com.mirotro.academy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirotro.academy.model.pojo.BookDetailBean;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.mine.bookfrends.BookFrandsActivity;
import com.mirotro.academy.ui.mine.complain.ComplainActivity;
import com.mirotro.academy.ui.read.ReadBookActivity;
import com.mirotro.academy.widget.CommentDialog;
import com.mirotro.academy.widget.ComplainDialog;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Book friends (author notes, book and chapter comments), posting a comment, and complaints. */
@Config(qualifiers = "w400dp-h3000dp")
public class CommentTest extends AppTestBase {

    /**
     * Static, so it keeps counting across all tests in one run; phone raises it before use, so the
     * first number ends in 7801.
     */
    private static int phones = 7800;

    /** A number no account has yet; the new account's nickname is "书友78nn". */
    static String phone() {
        // %04d pads the counter to four digits: the first call gives "13780007801", and
        // substring(7) of that is "7801".
        return String.format("1378000%04d", ++phones);
    }

    static BookFrandsActivity openFriends(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookFrandsActivity.class);
        // The friends screen takes the book to show from the book_id extra.
        intent.putExtra("book_id", bookId);
        return start(BookFrandsActivity.class, intent);
    }

    /** The tab's list once its first reply is in (rows, or the empty view). */
    static RecyclerView tab(BookFrandsActivity friends, int index) {
        ViewPager pager = friends.findViewById(R.id.vp_ranklist);
        // Tab 0 is already selected on opening, so only tabs 1 and 2 are tapped by title.
        if (index > 0) {
            clickText(friends.findViewById(R.id.ctablayout), index == 1 ? "书评" : "章评");
        }
        // instantiateItem returns the adapter's fragment for that position, creating it if needed,
        // so no tag lookup is required.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        waitFor(() -> tab.getView() != null);
        RecyclerView rows = tab.getView().findViewById(R.id.rv_comm);
        // Either outcome ends the wait: the adapter holds rows, or the list shows the empty text
        // for a tab with nothing to show.
        waitFor(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty()
                || texts(rows).contains(friends.getString(R.string.list_empty_text)));
        return rows;
    }

    static int count(RecyclerView rows) {
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    /** Types into the open comment dialog and taps submit. */
    static CommentDialog submitComment(String text) {
        // Takes the most recent dialog Robolectric recorded; the cast fails if the latest one is
        // not a CommentDialog.
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.comment_edit_input)).setText(text);
        dialog.findViewById(R.id.comment_edit_submit).performClick();
        return dialog;
    }

    @Test
    public void bookFriendsShowHeaderAuthorNotesBookAndChapterComments() {
        BookFrandsActivity friends = openFriends(10001);
        waitFor(() -> ((TextView) friends.findViewById(R.id.book_fans)).getText().length() > 0);
        String header = texts(friends.getWindow().getDecorView());
        assertTrue(header, header.contains("书友圈 | 青灯问剑 | 玄幻 | 粉丝 "));
        // The fan count is pulled from the server's raw JSON by regex, so the header is checked
        // against the server instead of a fixed number.
        String authorFans = post("book/authorInfo", "authorId=1").replaceAll(".*\"fanCount\":(\\d+).*", "$1");
        assertEquals("粉丝 " + authorFans, ((TextView) friends.findViewById(R.id.book_fans)).getText().toString());

        String notes = texts(tab(friends, 0));
        assertTrue(notes, notes.contains("林间墨 | "));
        assertTrue(notes, notes.contains("第二卷开始了，沈砚终于要下山。"));
        String comments = texts(tab(friends, 1));
        assertTrue(comments, comments.contains("小鱼干") || comments.contains("夜读人"));
        assertTrue(comments, comments.contains("蓑衣人到底是谁？坐等更新。"));
        // Chapter comments must not appear in the book-comments tab.
        assertFalse(comments, comments.contains("第四十盏灯灭掉那一段"));
        String chapterComments = texts(tab(friends, 2));
        assertTrue(chapterComments, chapterComments.contains("第四十盏灯灭掉那一段，半夜看有点吓人。"));
    }

    @Test
    public void bookCommentsPageByTen() {
        String mobile = phone();
        post("user/sendSmsCode", "mobile=" + mobile);
        // Registering needs the SMS code the test server last issued to this number.
        post("user/register", "mobile=" + mobile + "&password=secret1&checkCode=" + server.lastSmsCode(mobile));
        for (int i = 1; i <= 12; i++) {
            // Twelve comments are more than ten, so the list must load past its first page to show
            // them all.
            post("user/postComment", "userid=" + server.userId(mobile) + "&bookid=10008&comment=第" + i + "条书评，猫同桌真好看");
        }
        BookFrandsActivity friends = openFriends(10008);
        RecyclerView rows = tab(friends, 1);
        // Splitting on the replyMsg key gives one more piece than there are comments, hence minus
        // one; the total is read because other tests may have commented on this book too.
        int all = post("book/bookComments", "bookid=10008&pageSize=1000").split("\"replyMsg\"").length - 1;
        assertTrue(all >= 12);
        // Waiting for at least the total, then asserting equality, catches a page loaded twice.
        waitFor(() -> count(rows) >= all);
        assertEquals(all, count(rows));
        assertTrue(texts(rows).contains("没有更多数据"));
    }

    @Test
    public void bookFriendsOfBookWithoutCommentsShowEmptyLists() {
        BookFrandsActivity friends = openFriends(10009);
        // All three tabs, 0 to 2, must show the empty text for a book with no notes or comments.
        for (int i = 0; i < 3; i++) {
            RecyclerView rows = tab(friends, i);
            assertEquals(0, count(rows));
            assertTrue(texts(rows).contains(friends.getString(R.string.list_empty_text)));
        }
    }

    @Test
    public void bookCommentFromDetailShowsInBookFriends() {
        String mobile = phone();
        logIn(mobile);
        BookDetailActivity detail = BookDetailTest.openDetail(10003);
        // Taps the edit control in the book-comment block, which opens the comment dialog.
        BookDetailTest.tap(detail, BookDetailBean.TYPE_BOOK_COMMIT, R.id.comment_item_edit);
        CommentDialog dialog = submitComment("修表铺的故事很暖，期待下一章");
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        // The detail screen of the book now lists it, and its "all comments" opens book friends.
        BookDetailActivity again = BookDetailTest.openDetail(10003);
        assertTrue(texts(again.getWindow().getDecorView()).contains("修表铺的故事很暖，期待下一章"));
        BookDetailTest.tap(again, BookDetailBean.TYPE_BOOK_COMMIT, R.id.comment_item_show_all);
        BookFrandsActivity friends = (BookFrandsActivity) follow(again);
        String comments = texts(tab(friends, 1));
        // Nicknames end with the number's last four digits, taken by substring(7) of the
        // eleven-digit number.
        assertTrue(comments, comments.contains("书友" + mobile.substring(7) + " | "));
        assertTrue(comments, comments.contains("修表铺的故事很暖，期待下一章"));
    }

    @Test
    public void commentTooShortIsRefusedAndLongOneIsCut() {
        logIn(phone());
        BookDetailActivity detail = BookDetailTest.openDetail(10006);
        BookDetailTest.tap(detail, BookDetailBean.TYPE_BOOK_COMMIT, R.id.comment_item_edit);
        // The padded text is refused with the input message, the dialog stays open and, below, the
        // server holds no comment ending in it.
        CommentDialog dialog = submitComment("  好看  ");
        assertEquals(detail.getString(R.string.message_comment_input), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Looks for the text followed by a closing quote, which only a comment ending in it would
        // produce.
        assertFalse(post("book/bookComments", "bookid=10006&pageSize=1000").contains("好看\""));

        StringBuilder longText = new StringBuilder();
        // 52 blocks of ten characters make 520; the field holds 500 and the counter shows
        // "500/500", so input stops at the cap.
        for (int i = 0; i < 52; i++) {
            longText.append("一二三四五六七八九十");
        }
        EditText input = dialog.findViewById(R.id.comment_edit_input);
        input.setText(longText);
        assertEquals(500, input.getText().length());
        assertEquals("500/500", ((TextView) dialog.findViewById(R.id.comment_edit_count)).getText().toString());
    }

    @Test
    public void chapterCommentFromReaderShowsInChapterComments() {
        String mobile = phone();
        int user = logIn(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class);
        intent.putExtra("book_id", 10003);
        intent.putExtra("chapterpos", 1);
        ReadBookActivity reader = start(ReadBookActivity.class, intent);
        // The reader is on the second chapter once it records reading there.
        waitFor(() -> post("user/getReadRecords", "userid=" + user).contains("\"chapterid\":1000302"));
        // The tap is repeated on each poll until a CommentDialog shows, since the control may not
        // respond before the reader has loaded.
        waitFor(() -> {
            reader.findViewById(R.id.reader_comment_edit).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown instanceof CommentDialog && shown.isShowing();
        });
        submitComment("第二章的老钟表写得真细");
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // [^}]* cannot cross a closing brace, so the chapterId and the text must sit in the same
        // JSON object.
        assertTrue(post("book/bookChapterComments", "bookid=10003&pageSize=1000")
                .matches(".*\"chapterId\":1000302,[^}]*\"replyMsg\":\"第二章的老钟表写得真细\".*"));

        String chapterComments = texts(tab(openFriends(10003), 2));
        assertTrue(chapterComments, chapterComments.contains("书友" + mobile.substring(7) + " | "));
        assertTrue(chapterComments, chapterComments.contains("第二章的老钟表写得真细"));
    }

    // ------------------------------------------------------------------ complain

    @Test
    public void complainWithReasonOrOtherText() {
        ComplainActivity complain = start(ComplainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class));
        CheckedTextView submit = complain.findViewById(R.id.tv_commit);
        submit.performClick();
        // With no reason chosen, tapping submit sends nothing and shows no toast.
        assertEquals("nothing chosen, nothing sent", null, ShadowToast.getTextOfLatestToast());

        complain.findViewById(R.id.complain_cheat).performClick();
        // Choosing a reason checks the submit control; sending unchecks it again.
        assertTrue(submit.isChecked());
        submit.performClick();
        assertEquals(complain.getString(R.string.complain_commited), ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isChecked());

        // "Other" asks for at least six characters, twice in a row.
        for (int round = 0; round < 2; round++) {
            complain.findViewById(R.id.complain_other).performClick();
            ComplainDialog dialog = (ComplainDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // on screen, as on a phone, so closing it detaches it from the window
            waitFor(() -> dialog.getWindow().getDecorView().isAttachedToWindow());
            EditText input = dialog.findViewById(R.id.comment_edit_input);
            // This short padded text is refused with the same message as a short comment, and the
            // dialog stays open.
            input.setText(" 抄袭了 ");
            dialog.findViewById(R.id.comment_edit_submit).performClick();
            assertEquals(complain.getString(R.string.message_comment_input), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            input.setText("这本书抄袭了我的作品");
            dialog.findViewById(R.id.comment_edit_submit).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(submit.isChecked());
            // Clearing toasts makes the assertion below see this round's toast and not the one
            // from the round before.
            ShadowToast.reset();
            submit.performClick();
            assertEquals(complain.getString(R.string.complain_commited), ShadowToast.getTextOfLatestToast());
        }
    }
}
