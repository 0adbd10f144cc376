/*
 * Robolectric tests reach the search screen as a user does, from the bookstore tab of
 * MainActivity, and check it against the books.json data the test server serves. One list holds
 * hot words, the history and the popular books, and the other holds results. The history is read
 * straight from NoteDatabase, newest first, to check what each search saved.
 */
package com.mirotro.academy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.NoteDatabase;
import com.mirotro.academy.model.pojo.ExhibitionBean;
import com.mirotro.academy.ui.MainActivity;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;
import com.mirotro.academy.ui.search.SearchActivity;
import com.mirotro.academy.util.PrefsUtils;
import com.network.core.db.table.NoteTable;
import com.pelvovo.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.mirotro.academy.BookstoreTest.bookNames;
import static com.mirotro.academy.BookstoreTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen: hot words, the search history, 大家都在看, results and their paging. */
public class SearchTest extends AppTestBase {

    /**
     * Set by openSearch and read by exhibition, results and type, so every test calls openSearch
     * before anything else.
     */
    private SearchActivity search;

    /** The search screen as the bookstore's search icon opens it, for a reader of the given preference. */
    private SearchActivity openSearch(int gender) {
        // Both values are stored before MainActivity starts, so they are in place when it
        // launches; the gender picks the channel whose books the popular list shows.
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_PRIVACY_ACCEPTED, 1);
        PrefsUtils.putInt2(RuntimeEnvironment.getApplication(), AppConstants.KEY_GENDER, gender);
        MainActivity main = start(MainActivity.class, null);
        clickText(main.findViewById(R.id.tab_main_bottom), main.getString(R.string.tab_bookstore));
        // The search icon is waited for because it only exists once the bookstore tab has been
        // built.
        waitFor(() -> main.findViewById(R.id.img_search) != null);
        main.findViewById(R.id.img_search).performClick();
        search = (SearchActivity) follow(main);
        // The screen is returned only once the popular-books heading shows, so the exhibition data
        // has loaded.
        waitFor(() -> findText(exhibition(), search.getString(R.string.search_alluser_look)) != null);
        return search;
    }

    private RecyclerView exhibition() {
        return search.findViewById(R.id.rv_exhibition);
    }

    private RecyclerView results() {
        return search.findViewById(R.id.rv_content);
    }

    /**
     * Setting the text alone is enough to run a search; no key is pressed anywhere in these tests.
     */
    private void type(String word) {
        ((EditText) search.findViewById(R.id.search_view)).setText(word);
    }

    private static List<String> savedWords() {
        List<String> words = new ArrayList<>();
        // Rows are ordered by createtime descending, so the latest word comes first, as in (江南,
        // 钟楼).
        for (NoteTable note : NoteDatabase.getInstance().query(null, null, null, null, null, "createtime desc", null)) {
            words.add(note.word);
        }
        return words;
    }

    /** The books 大家都在看 shows, in order. */
    private List<ExhibitionBean> popularBooks() {
        List<ExhibitionBean> books = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) exhibition().getAdapter()).getData()) {
            // Only entries whose item type is above 30 are taken as the listed books.
            if (((ExhibitionBean) item).getItemType() > 30) {
                books.add((ExhibitionBean) item);
            }
        }
        return books;
    }

    @Test
    public void hotWordsSearchAndTheHistoryIsKeptDeletedAndCleared() {
        openSearch(0);
        // books.json's hot words show as chips; a tapped one fills the box and searches
        tap(exhibition(), "钟楼");
        assertEquals("钟楼", ((EditText) search.findViewById(R.id.search_view)).getText().toString());
        waitFor(() -> bookNames(results()).equals(Arrays.asList("钟楼谜案")));
        waitFor(() -> savedWords().equals(Arrays.asList("钟楼")));

        type("江南");
        waitFor(() -> bookNames(results()).equals(Arrays.asList("雪落听竹轩")));
        // The second search puts its word ahead of the first in the history.
        waitFor(() -> savedWords().equals(Arrays.asList("江南", "钟楼")));

        // An empty box shows the exhibition list again, now with the history heading and a delete
        // label after each word.
        type("");
        assertEquals(View.VISIBLE, exhibition().getVisibility());
        String delete = search.getString(R.string.search_note_delete);
        waitFor(() -> texts(exhibition()).contains(search.getString(R.string.search_note_title)
                + " | 江南 | " + delete + " | 钟楼 | " + delete));

        // one entry deleted
        View row = findText(exhibition(), "江南");
        ((View) row.getParent()).findViewById(R.id.image_delete).performClick();
        // The deletion reaches the database before the list drops the entry, and both are waited
        // for.
        waitFor(() -> savedWords().equals(Arrays.asList("钟楼")));
        waitFor(() -> findText(exhibition(), "江南") == null);

        // all cleared
        exhibition().findViewById(R.id.cl_clear_note).performClick();
        waitFor(() -> savedWords().isEmpty());
        waitFor(() -> findText(exhibition(), search.getString(R.string.search_note_title)) == null);
        // 钟楼 still shows after clearing, as a hot word chip, while the history section is gone.
        assertTrue(texts(exhibition()).contains("钟楼"));
    }

    @Test
    public void popularBooksFollowTheReadingPreferenceAndOpen() {
        openSearch(1);
        List<String> names = new ArrayList<>();
        for (ExhibitionBean book : popularBooks()) {
            names.add(book.getBooksBean().getBookname());
        }
        // books.json: the girl channel's four books
        assertEquals(new HashSet<>(Arrays.asList("雪落听竹轩", "晚风里的咖啡馆", "钟楼谜案", "山河笔记")), new HashSet<>(names));
        // Checking the fourth name among the drawn texts shows it is on screen, not just held by
        // the adapter.
        assertTrue(texts(exhibition()).contains(names.get(3)));

        // the fourth of a row opens too
        ExhibitionBean fourth = popularBooks().get(3);
        // The item's adapter position gives its view holder, so the whole item view is clicked.
        int position = ((BaseQuickAdapter<?, ?>) exhibition().getAdapter()).getData().indexOf(fourth);
        exhibition().findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The book reaches the detail screen as the book_id int extra.
        assertEquals(fourth.getBooksBean().getId(), opened.getIntExtra("book_id", 0));
    }

    @Test
    public void resultsPageToTheEndAndOpenTheirBook() {
        openSearch(0);
        // books.json: 林间墨 wrote 青灯问剑 and 长安驿卒
        type("林间墨");
        waitFor(() -> bookNames(results()).equals(Arrays.asList("青灯问剑", "长安驿卒")));
        // the next page, asked for on scroll, is empty: the list ends without repeating the first
        scrollToEnd(results());
        waitFor(() -> findText(results(), "没有更多数据") != null);
        assertEquals(Arrays.asList("青灯问剑", "长安驿卒"), bookNames(results()));
        // One search saves exactly one word.
        assertEquals(Arrays.asList("林间墨"), savedWords());

        tap(results(), "长安驿卒");
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        // 10004 is the id books.json gives 长安驿卒.
        assertEquals(10004, opened.getIntExtra("book_id", 0));
    }

    @Test
    public void nothingFoundAndAnUnreachableServerAreShown() throws Exception {
        openSearch(0);
        type("没有这本书");
        // A search with no match shows the list's empty text and no books.
        waitFor(() -> findText(results(), search.getString(R.string.list_empty_text)) != null);
        assertTrue(bookNames(results()).isEmpty());

        // With the server down, the search ends in the no-network toast and its result never joins
        // the list.
        withServerDown(() -> {
            type("青灯");
            waitFor(() -> search.getString(R.string.xloading_no_network_text).equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(bookNames(results()).contains("青灯问剑"));
    }
}
