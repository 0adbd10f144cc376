/*
 * Callbacks the ranking presenter uses to hand a loaded page or an error message to the screen.
 */
package com.mirotro.academy.ui.bookdetail.fansranking.view;

import com.mirotro.academy.model.jiuhuai.JiuResult;
import com.mirotro.academy.model.pojo.FanRankingean;

public interface RankingFansView {
    void showRanking(JiuResult<FanRankingean> comments);
    void onError(String errorMsg);
}
