/*
 * Connects the batch-subscribe dialog's fields to the views in its inflated layout, and clears
 * them again later. bind looks up each id in source, casts the view to the field's declared type
 * and stores it on target. The four option tiles also get click listeners that forward to the
 * target's onViewClicked. unbind sets all eighteen fields back to null, so the dialog holds no
 * views once its layout is gone.
 */
package com.mirotro.academy.ui.read.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvovo.app.R;

// Generated code from Butter Knife. Do not modify!
public class BatchSubscribeDialog$$ViewBinder<T extends com.mirotro.academy.ui.read.dialog.BatchSubscribeDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when an id is absent
   * from the layout, so every id listed here must exist there. The local view is reused for each
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backgrund, "field 'mLiBackGround'");
    target.mLiBackGround = finder.castView(view, R.id.ll_backgrund, "field 'mLiBackGround'");
    view = finder.findRequiredView(source, R.id.batch_subscribe_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.batch_subscribe_confirm, "field 'mConfirm'");
    // The submit and loading containers are declared as plain View fields, so they are stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.batch_subscribe_submit, "field 'mSubmitLayout'");
    target.mSubmitLayout = view;
    view = finder.findRequiredView(source, R.id.batch_subscribe_loading, "field 'mLoadingLayout'");
    target.mLoadingLayout = view;
    // Each tile is bound both as a field and as a click source. DebouncingOnClickListener drops a
    // click that arrives while an earlier one from any such listener is still pending, so a fast
    // double tap reaches onViewClicked once.
    view = finder.findRequiredView(source, R.id.cl_batch_1, "field 'mBatch1' and method 'onViewClicked'");
    target.mBatch1 = finder.castView(view, R.id.cl_batch_1, "field 'mBatch1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        // p0 is the tapped tile; onViewClicked tells the tiles apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_batch_2, "field 'mBatch2' and method 'onViewClicked'");
    target.mBatch2 = finder.castView(view, R.id.cl_batch_2, "field 'mBatch2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_batch_3, "field 'mBatch3' and method 'onViewClicked'");
    target.mBatch3 = finder.castView(view, R.id.cl_batch_3, "field 'mBatch3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_batch_4, "field 'mBatch4' and method 'onViewClicked'");
    target.mBatch4 = finder.castView(view, R.id.cl_batch_4, "field 'mBatch4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only tile 4 has no price view. Its single name view carries the label and, after a custom
    // choice, the count and price.
    view = finder.findRequiredView(source, R.id.item_product_name_1, "field 'mProduct_name_1'");
    target.mProduct_name_1 = finder.castView(view, R.id.item_product_name_1, "field 'mProduct_name_1'");
    view = finder.findRequiredView(source, R.id.item_product_price_1, "field 'mProduct_price_1'");
    target.mProduct_price_1 = finder.castView(view, R.id.item_product_price_1, "field 'mProduct_price_1'");
    view = finder.findRequiredView(source, R.id.item_product_name_2, "field 'mProduct_name_2'");
    target.mProduct_name_2 = finder.castView(view, R.id.item_product_name_2, "field 'mProduct_name_2'");
    view = finder.findRequiredView(source, R.id.item_product_price_2, "field 'mProduct_price_2'");
    target.mProduct_price_2 = finder.castView(view, R.id.item_product_price_2, "field 'mProduct_price_2'");
    view = finder.findRequiredView(source, R.id.item_product_name_3, "field 'mProduct_name_3'");
    target.mProduct_name_3 = finder.castView(view, R.id.item_product_name_3, "field 'mProduct_name_3'");
    view = finder.findRequiredView(source, R.id.item_product_price_3, "field 'mProduct_price_3'");
    target.mProduct_price_3 = finder.castView(view, R.id.item_product_price_3, "field 'mProduct_price_3'");
    view = finder.findRequiredView(source, R.id.item_product_name_4, "field 'mProduct_name_4'");
    target.mProduct_name_4 = finder.castView(view, R.id.item_product_name_4, "field 'mProduct_name_4'");
    view = finder.findRequiredView(source, R.id.batch_subscribe_hint_chapter, "field 'mHintChapter'");
    target.mHintChapter = finder.castView(view, R.id.batch_subscribe_hint_chapter, "field 'mHintChapter'");
    view = finder.findRequiredView(source, R.id.tv_batch_1, "field 'mBatch_1'");
    target.mBatch_1 = finder.castView(view, R.id.tv_batch_1, "field 'mBatch_1'");
    view = finder.findRequiredView(source, R.id.tv_batch_2, "field 'mBatch_2'");
    target.mBatch_2 = finder.castView(view, R.id.tv_batch_2, "field 'mBatch_2'");
  }

  /**
   * Nulls every field that bind assigned, including the four tile fields whose listeners forward
   * to target.
   */
  @Override public void unbind(T target) {
    target.mLiBackGround = null;
    target.mConfirm = null;
    target.mSubmitLayout = null;
    target.mLoadingLayout = null;
    target.mBatch1 = null;
    target.mBatch2 = null;
    target.mBatch3 = null;
    target.mBatch4 = null;
    target.mProduct_name_1 = null;
    target.mProduct_price_1 = null;
    target.mProduct_name_2 = null;
    target.mProduct_price_2 = null;
    target.mProduct_name_3 = null;
    target.mProduct_price_3 = null;
    target.mProduct_name_4 = null;
    target.mHintChapter = null;
    target.mBatch_1 = null;
    target.mBatch_2 = null;
  }
}
