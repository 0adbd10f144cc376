/*
 * Binds the dialog's two CheckedTextView fields from the inflated view and clears them again on
 * unbind. findRequiredView fails when an id is absent, and castView fails when a view has the
 * wrong type; unbind nulls both fields so the dialog stops holding the views.
 */
package com.mirotro.academy.widget;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;

public class FlipLanuageSettingDialog$$ViewBinder<T extends FlipLanuageSettingDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field description only appears in the error message when the lookup or cast
        // fails.
        view = (View) finder.findRequiredView(source, R.id.flip_animation_overlay, "field 'mOverlay'");
        target.mOverlay = (CheckedTextView) finder.castView(view, R.id.flip_animation_overlay, "field 'mOverlay'");
        view = (View) finder.findRequiredView(source, R.id.flip_animation_translation, "field 'mTranslation'");
        target.mTranslation = (CheckedTextView) finder.castView(view, R.id.flip_animation_translation, "field 'mTranslation'");
    }

    @Override
    public void unbind(T target) {
        target.mOverlay = null;
        target.mTranslation = null;
    }
}
