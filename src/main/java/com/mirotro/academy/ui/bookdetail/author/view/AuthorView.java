/*
 * Callbacks through which AuthorPresenter pushes the author profile, follow state, book list,
 * unfollow and block results, and error messages to the screen.
 */
package com.mirotro.academy.ui.bookdetail.author.view;

import com.mirotro.academy.model.jiuhuai.JiuBookBean;
import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.ResultAuthorInfo;

import java.util.List;

public interface AuthorView {

    void showAuthorInfo(ResultAuthorInfo authorInfoBean);

    void setFollowState(boolean isFollow);

    void showAuthorBooks(JiuResult<List<JiuBookBean>> tagBooks);


    void onUnfollowSuccess(String info);

    void onBlockSuccess(String info);

    void onError(String errorMsg);

}
