/*
 * Backs the edit-bookshelf screen: it reads the books still on the local shelf and takes chosen
 * books off it, reporting back through EditBookView. Database work runs inside Observable.create
 * and is passed through RxSchedulers.applySchedulers, and each subscription is added to
 * compositeDisposable from BasePresenter. Removal asks the server one id at a time and only then
 * clears the isCase flag locally. With no signed-in user it skips the server and clears the flag
 * for the whole set at once.
 */
package com.mirotro.academy.ui.editbook.presenter;

import android.content.ContentValues;
import android.util.Log;

import base.common.app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.network.core.db.table.BookLocalTable;
import com.mirotro.academy.api.BookshelfApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.BookDao;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;
import com.mirotro.academy.ui.editbook.view.EditBookView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class EditBookPresenter extends BasePresenter<EditBookView> {


    /**加载本地数据**/
    public void loadLocalBookShelf() {
        Logger.log("获取内置getLocalBookShelf书架本地书籍");
        // Selects rows whose isCase is nonzero, newest createTime first; a null list from the
        // query is ignored in handleData rather than shown.
        Observable.<List<BookLocalTable>>create(emitter -> emitter.onNext(BookDao.getInstance().query(null,"isCase !=0",null,null,null,"createTime desc",null))).
                compose(RxSchedulers.applySchedulers()).subscribe(new SimpleObserver<List<BookLocalTable>>(){
            @Override
            public void handleSubscribe(Disposable disposable) {
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                }
                super.handleSubscribe(disposable);
            }

            @Override
            public void handleData(List<BookLocalTable> localBooks) {
                if (getView() != null && localBooks != null)
                    getView().showBooks(localBooks);
            }

            @Override
            public void handleError(String msg) {
                if (getView() != null)
                    getView().showError(msg);
            }
        });
    }

    /***
     *
     * 移除本地数据
     */
    private void removeFromShelf(List<Integer> bookIds) {
        //本地数据库书籍移出书架
        Observable.<Boolean>create(emitter -> {
            /**批量更新**/
            StringBuffer whereBuffer = new StringBuffer();
            // Builds one update for the whole batch: each id appends " book_id =? or" and fills
            // the matching slot in params, so placeholders and values stay in the same order.
            String [] params=new String[bookIds.size()];
            int index=0;
            for (Integer bookId : bookIds) {
                Logger.log("--->book_id"+bookId);
                whereBuffer.append(" book_id =? or");
                params[index]=String.valueOf(bookId);
                index+=1;
            }
            ContentValues values = new ContentValues();
            values.put("isCase", 0);
            // Dropping the last two characters cuts the final "or"; for ids 5 and 9 the clause
            // becomes " book_id =? or book_id =? " with params {"5","9"}, and isCase is set to 0
            // on both rows.
            emitter.onNext(BookDao.getInstance().update(values,whereBuffer.toString().substring(0,whereBuffer.length()-2),params));

        }).compose(RxSchedulers.applySchedulers()).subscribe(new SimpleObserver<Boolean>() {
            @Override
            public void handleSubscribe(Disposable disposable) {
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                    super.handleSubscribe(disposable);
                }
            }

            @Override
            public void handleData(Boolean aBoolean) {

                // Only a true update result counts as success; a false result reaches the view
                // neither as success nor as error.
                if (aBoolean && getView() != null) {
                    Log.d("TAG", ">>>>>>>>>>>>>>>>>_onNext>>" + (getView() == null));
                    getView().onRemoveSuccess();
                }
            }

            @Override
            public void handleError(String msg) {
                if (getView() != null)
                    getView().showError(msg);
                Log.d("TAG", ">>>>>>>>>>>>>>>>>_onError>>" + (getView() == null));
            }
        });
    }

    /***
     *
     * 移除网络数据
     */
    public void removeBooks(Set<Integer> bookIds){
        // One shared iterator walks the set so each server call starts only after the previous one
        // completes.
        removeNext(bookIds,bookIds.iterator());
    }

    private void removeNext(Set<Integer> bookIds,Iterator<Integer> iterator) {
        if (iterator.hasNext()) {
            final Integer bookId=iterator.next();

            // Without a user, the whole set, including the id just taken from the iterator, goes
            // to removeFromShelf in one local update and the set is emptied, so success is
            // reported by removeFromShelf rather than by this chain.
            if(!UserManager.getInstance().hasUser()){
                Logger.log("无用户书架直接本地操作");
                removeFromShelf(new ArrayList(bookIds));
                bookIds.clear();
                return;
            }
            // Each id is sent through BookshelfApi.removeBook with the user's user_id.
            BookshelfApi.removeBook(UserManager.getInstance().getUser().user_id,bookId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new SimpleObserver<JiuResult<Void>>() {
                        @Override
                        public void handleSubscribe(Disposable disposable) {
                            compositeDisposable.add(disposable);
                            super.handleSubscribe(disposable);
                        }
                        @Override
                        public void handleData(JiuResult<Void> result) {
                            List<Integer> removedIds=new ArrayList<>();
                            removedIds.add(bookId);
                            // Only a reply carrying AppConstants.SUCCESS_CODE clears this one id
                            // locally; any other code leaves the row on the shelf, yet the chain
                            // still moves on in onComplete.
                            if (result.getRes().code == AppConstants.SUCCESS_CODE) {
                                removeFromShelf(removedIds);
                            }
                        }
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Removing the finished id through the iterator shrinks the caller's
                            // set; once the iterator is empty, the else branch tells the view that
                            // all removals are done.
                            iterator.remove();
                            removeNext(null,iterator);
                        }

                        @Override
                        public void handleError(String msg) {
                            // An error ends this observer without onComplete, so the remaining ids
                            // are not sent and stay in the set.
                            getView().onRemoveError(msg);
                        }
                    });
        } else {
            getView().onRemoveSuccess();
        }
    }
}
