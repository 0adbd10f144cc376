/*
 * Binds the sixteen view fields of ReadInterfacePop to views in an inflated layout, and clears
 * them again. bind looks up each id in source through the finder, requires the view to be there,
 * casts it to the field's declared type and assigns it. unbind sets the same sixteen fields back
 * to null. ReadInterfacePop's call to ButterKnife.bind(this, view) is what runs bind, with the
 * inflated popup layout as source.
 */
package com.mirotro.academy.ui.read.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.read.widget.page.RadioGroupLayout;

/**
 * The bound fields in ReadInterfacePop have package access, so this binder only compiles while it
 * sits in the same package as that class; the type bound also lets a subclass of ReadInterfacePop
 * be bound.
 */
public class ReadInterfacePop$$ViewBinder<T extends ReadInterfacePop> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required: findRequiredView fails, with the quoted field description in
     * its message, if the id is absent from source. castView fails if the view has a different
     * type. A layout edit that drops or retypes any of these ids therefore breaks binding as soon
     * as the popup is built.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.mformatMenuGroupFlip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_group_flip, "field 'mformatMenuGroupFlip'"), R.id.format_menu_group_flip, "field 'mformatMenuGroupFlip'");
        target.mformatMenuGroupFont = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_group_font, "field 'mformatMenuGroupFont'"), R.id.format_menu_group_font, "field 'mformatMenuGroupFont'");
        target.mformatMenuGroupLayout = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_group_layout, "field 'mformatMenuGroupLayout'"), R.id.format_menu_group_layout, "field 'mformatMenuGroupLayout'");
        target.mformatMenuGroupTheme = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_group_theme, "field 'mformatMenuGroupTheme'"), R.id.format_menu_group_theme, "field 'mformatMenuGroupTheme'");
        target.mformatMenuAnimationShift = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_animation_shift, "field 'mformatMenuAnimationShift'"), R.id.format_menu_animation_shift, "field 'mformatMenuAnimationShift'");
        target.mformatMenuSimulationShift = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_simulation_shift, "field 'mformatMenuSimulationShift'"), R.id.format_menu_simulation_shift, "field 'mformatMenuSimulationShift'");
        target.mformatMenuAnimationSlideHorizontal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_animation_slide_horizontal, "field 'mformatMenuAnimationSlideHorizontal'"), R.id.format_menu_animation_slide_horizontal, "field 'mformatMenuAnimationSlideHorizontal'");
        target.mformatMenuAnimationSlideVertical = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_animation_slide_vertical, "field 'mformatMenuAnimationSlideVertical'"), R.id.format_menu_animation_slide_vertical, "field 'mformatMenuAnimationSlideVertical'");
        target.mFormatMenuAnimationNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_animation_no, "field 'mFormatMenuAnimationNo'"), R.id.format_menu_animation_no, "field 'mFormatMenuAnimationNo'");
        target.mFontSmaller = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_font_smaller, "field 'mFontSmaller'"), R.id.format_menu_font_smaller, "field 'mFontSmaller'");
        target.mFontLarger = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_font_larger, "field 'mFontLarger'"), R.id.format_menu_font_larger, "field 'mFontLarger'");
        // The three line-spacing controls are ImageView, not TextView, so the layout must declare
        // them as ImageView or a subclass of it.
        target.mLineSpacingSmaller = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_line_spacing_smaller, "field 'mLineSpacingSmaller'"), R.id.format_menu_line_spacing_smaller, "field 'mLineSpacingSmaller'");
        target.mLineSpacingNormal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_line_spacing_normal, "field 'mLineSpacingNormal'"), R.id.format_menu_line_spacing_normal, "field 'mLineSpacingNormal'");
        target.mLineSpacingLarge = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_line_spacing_large, "field 'mLineSpacingLarge'"), R.id.format_menu_line_spacing_large, "field 'mLineSpacingLarge'");
        // The positions of the children in these two groups are what ReadInterfacePop stores as
        // the page mode and the theme index.
        target.mAnimationGroup = (RadioGroupLayout) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_animation_group, "field 'mAnimationGroup'"), R.id.format_menu_animation_group, "field 'mAnimationGroup'");
        target.mThemeGroup = (RadioGroupLayout) finder.castView((View) finder.findRequiredView(source, R.id.format_menu_theme_group, "field 'mThemeGroup'"), R.id.format_menu_theme_group, "field 'mThemeGroup'");
    }

    /**
     * Nulls every field that bind set, which drops the popup's references to its views. After
     * this, any code in the target that reads these fields gets null.
     */
    @Override
    public void unbind(T target) {
        target.mformatMenuGroupFlip = null;
        target.mformatMenuGroupFont = null;
        target.mformatMenuGroupLayout = null;
        target.mformatMenuGroupTheme = null;
        target.mformatMenuAnimationShift = null;
        target.mformatMenuSimulationShift = null;
        target.mformatMenuAnimationSlideHorizontal = null;
        target.mformatMenuAnimationSlideVertical = null;
        target.mFormatMenuAnimationNo = null;
        target.mFontSmaller = null;
        target.mFontLarger = null;
        target.mLineSpacingSmaller = null;
        target.mLineSpacingNormal = null;
        target.mLineSpacingLarge = null;
        target.mAnimationGroup = null;
        target.mThemeGroup = null;
    }
}
