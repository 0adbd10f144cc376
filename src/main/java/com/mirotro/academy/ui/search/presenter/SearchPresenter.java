/*
 * Presents the search screen's data to a SearchView. It loads search results, recommended books
 * and hot-search info over the network, and reads and writes local search history through
 * NoteDatabase. Each call subscribes on the schedulers from RxSchedulers and passes its result or
 * error message to the matching view method. Every subscription is added to the shared
 * compositeDisposable. searchBooks uses the keyword and page set beforehand.
 */
package com.mirotro.academy.ui.search.presenter;

import android.util.Log;
import android.util.Pair;

import com.lzy.okgo.utils.OkLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.network.core.db.table.NoteTable;
import com.mirotro.academy.api.BookApi2;
import com.mirotro.academy.f.dao.NoteDatabase;
import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.SearchBean;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.search.view.SearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchView> {

    /**
     * Never advanced here; callers set it before each searchBooks call, for example to load the
     * next page.
     */
    private int page;
    private String keyword;
    /**
     * Holds the latest searchBooks subscription so that the next search can cancel it.
     */
    private Disposable searchRequest;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void searchBooks() {

        // Uses keyword and page as they are when this is called, so setKeyword and setPage must
        // come first.
        BookApi2.searchBooks(keyword, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {


                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        // A newer search cancels the one still pending, so an earlier keyword's
                        // response cannot overwrite newer results.
                        if (searchRequest != null) {
                            searchRequest.dispose();
                        }
                        searchRequest = disposable;
                        // Also tracked in the shared composite, alongside the per-search handle
                        // kept above.
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> bookBeanList) {
                        getView().showSearchBooks(bookBeanList);
                    }

                    @Override
                    public void handleError(String msg) {
                        getView().showSearchError(msg);
                    }
                });

    }

    public void loadHotWords() {
        // Fetches recommended books and hands them to showHotWords.
        BookApi2.getRecommendBooks()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<List<JiuBookBean>>>() {



                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                        // Added to the composite first, then passed to SimpleObserver's own
                        // subscribe handling.
                        super.handleSubscribe(disposable);
                    }

                    @Override
                    public void handleData(JiuResult<List<JiuBookBean>> hostList) {
                        getView().showHotWords(hostList);
                    }

                    @Override
                    public void handleError(String msg) {
                        getView().showError(msg);
                    }
                });
    }

    public void saveNote(String word) {


        // Logs the word before the database work starts.
        OkLogger.d("保存数据--》" + word);
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) {

                // This new row is used only when no row with the same word already exists.
                NoteTable table = new NoteTable();
                table.word = word;
                table.createtime = System.currentTimeMillis();

                // Looks up by exact word with no user filter, so a word is stored at most once
                // through this method.
                NoteTable noteTable = NoteDatabase.getInstance().queryFirst("word= ?", new String[]{word});
                if (noteTable != null) {
                    noteTable.createtime = System.currentTimeMillis();
                    // Only the timestamp is refreshed, which moves the word to the top of the
                    // newest-first lists that loadNotes returns.
                    NoteDatabase.getInstance().update(noteTable, "key= ?", new String[]{String.valueOf(noteTable.key)});
                    // -1 marks an update instead of an insert. For example, saving "abc" twice
                    // emits the new row id the first time and -1 the second time.
                    emitter.onNext(-1l);
                } else {
                    long id = NoteDatabase.getInstance().insert(table);
                    emitter.onNext(id);
                }

            }


        }).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<Long>() {
            @Override
            public void onNext(Long aLong) {
                // The view receives the word with either the new row id or -1, as emitted above.
                getView().showNoteSaved(word, aLong);
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                Log.i("test", "开始");
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadSearchInfo() {
        BookApi2.getHotSearch()

                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<SearchBean>() {



                    @Override
                    public void handleSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void handleData(SearchBean searchBean) {
                        getView().showSearchInfo(searchBean);
                    }

                    @Override
                    public void handleError(String msg) {
                        getView().showError(msg);
                    }
                });
    }

    public void loadNotes(String userId) {
        OkLogger.d("getNoteList--》" + userId);
        Observable.create(new ObservableOnSubscribe<List<NoteTable>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NoteTable>> emitter) {
                // A null userId loads every note; otherwise only that user's notes are loaded.
                // Both are ordered newest first by createtime.
                if (userId == null) {
                    List<NoteTable> noteTables = NoteDatabase.getInstance().query(null, null, null, null, null, "createtime desc", null);
                    emitter.onNext(noteTables);
                } else {
                    List<NoteTable> noteTables = NoteDatabase.getInstance().query(null, "user_id= ?", new String[]{userId}, null, null, "createtime desc", null);
                    emitter.onNext(noteTables);
                }
            }
        }).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<List<NoteTable>>() {
            @Override
            public void onNext(List<NoteTable> noteTables) {
                getView().showNotes(noteTables);
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                Log.i("test", "开始");
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void deleteNotes(final List<NoteTable> notes, final int type) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // type -1 deletes every note and ignores the notes list; any other value deletes
                // only the given notes.
                if (type == -1) {
                    boolean b = NoteDatabase.getInstance().deleteAll();
                    emitter.onNext(b);
                } else {
                    List<Pair<String, String[]>> whereList = new ArrayList<>();
                    for (NoteTable noteTable : notes) {
                        OkLogger.d("--->key" + noteTable);
                        // One key condition per note, so three notes produce three where clauses
                        // passed to delete at once.
                        whereList.add(new Pair<>("key = ?", new String[]{String.valueOf(noteTable.key)}));
                    }
                    boolean b = NoteDatabase.getInstance().delete(whereList);
                    emitter.onNext(b);
                }
            }


        }).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // type is passed back so the view can tell a full clear from a partial delete.
                getView().showNotesDeleted(aBoolean, type);
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                Log.i("test", "开始");
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
