/*
 * Sends a new nickname for the stored user to the server. Only when the response code equals
 * AppConstants.SUCCESS_CODE does it write the same nickname into the local user record and then
 * show the server's message. Any other code, or a failed request, reaches onError and leaves the
 * local record unchanged. Both methods require a stored user.
 */
package com.mirotro.academy.ui.mine.resetnickname;

import android.content.ContentValues;

import io.reactivex.disposables.Disposable;

import com.mirotro.academy.api.UserApi;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.rx.RxSchedulers;
import com.mirotro.academy.rx.SimpleObserver;
import com.mirotro.academy.ui.base.BasePresenter;

public class ResetNickNamePresenter extends BasePresenter<ResetNickNameView> {
    private void saveNickname(String nickname) {
        // Updates only the nickname column of the stored row with this id.
        long userId = UserManager.getInstance().getUser().getUser_id();
        ContentValues values = new ContentValues();
        values.put("nickname", nickname);
        UserManager.getInstance().updateUserById(values, userId);
    }
    /**
     * 这里的nickname必须要跟修改后的一样——保存的和上传的
     */
    public void updateNickname(final String nickname){
        // The saved value is the same nickname that was sent, so after success the local record
        // matches the server.
        int userId = UserManager.getInstance().getUser().user_id;
        UserApi.postComment(userId,nickname)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new SimpleObserver<JiuResult<Void>>() {
                    @Override
                    public void handleSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        super.handleSubscribe(d);
                    }
                    @Override
                    public void handleData(JiuResult<Void> t) {

                        if (t.getRes().code == AppConstants.SUCCESS_CODE) {
                            saveNickname(nickname);
                            getView().showMessage(t.getRes().message);
                        } else {
                            getView().onError(t.getRes().message);
                        }
                    }

                    @Override
                    public void handleError(String message) {
                        getView().onError(message);
                    }
                });
    }
}
