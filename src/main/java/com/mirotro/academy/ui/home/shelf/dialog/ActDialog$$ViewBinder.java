/*
 * Connects ActDialog's view fields to the views of its inflated layout and releases them again.
 * bind looks up each field by id, and unbind sets every field back to null so the dialog no longer
 * refers to those views once it has run.
 */
package com.mirotro.academy.ui.home.shelf.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class ActDialog$$ViewBinder<T extends ActDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout. castView casts the found view to the field's declared type; the action rows
        // stored as plain View need no cast.
        target.toBookDetail = finder.castView(finder.findRequiredView(source, R.id.to_book_detail, "field 'toBookDetail'"), R.id.to_book_detail, "field 'toBookDetail'");
        target.toZhiDing = finder.findRequiredView(source, R.id.zhi_ding_act, "field 'toZhiDing'");
        target.toAutoSub = finder.findRequiredView(source, R.id.auto_sub, "field 'toAutoSub'");
        target.toBookCircle = finder.findRequiredView(source, R.id.book_circle, "field 'toBookCircle'");
        target.toBookShare = finder.findRequiredView(source, R.id.book_share, "field 'toBookShare'");
        target.toRecommedVote = finder.findRequiredView(source, R.id.vote_recommend_act, "field 'toRecommedVote'");
        target.toMonthlyVote = finder.findRequiredView(source, R.id.vote_monthly, "field 'toMonthlyVote'");
        target.toReward = finder.findRequiredView(source, R.id.reward_act, "field 'toReward'");
        target.toDelBook = finder.findRequiredView(source, R.id.del_book, "field 'toDelBook'");
        target.book_name = finder.castView(finder.findRequiredView(source, R.id.book_name, "field 'book_name'"), R.id.book_name, "field 'book_name'");
        target.mTvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author_nick_name, "field 'mTvAuthor'"), R.id.tv_author_nick_name, "field 'mTvAuthor'");
        target.zhiDingActImg = finder.castView(finder.findRequiredView(source, R.id.zhi_ding_act_img, "field 'zhiDingActImg'"), R.id.zhi_ding_act_img, "field 'zhiDingActImg'");
        target.autoSubActImg = finder.castView(finder.findRequiredView(source, R.id.auto_sub_img, "field 'autoSubActImg'"), R.id.auto_sub_img, "field 'autoSubActImg'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same thirteen fields that bind assigned.
        target.toBookDetail = null;
        target.toZhiDing = null;
        target.toAutoSub = null;
        target.toBookCircle = null;
        target.toBookShare = null;
        target.toRecommedVote = null;
        target.toMonthlyVote = null;
        target.toReward = null;
        target.toDelBook = null;
        target.book_name = null;
        target.mTvAuthor = null;
        target.zhiDingActImg = null;
        target.autoSubActImg = null;
    }
}
