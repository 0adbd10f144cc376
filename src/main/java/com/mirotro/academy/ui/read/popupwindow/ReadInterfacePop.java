/*
 * Builds a reading-format panel that inflates its layout, binds its controls and, once a Listener
 * is given, shows the saved page mode and theme. It then wires each control so that a change is
 * written to the shared ReadConfig first and only then reported through the listener. Font size
 * steps by one within 14 to 28, and three presets set both the line multiplier and the paragraph
 * size. In the two radio groups, the position of the checked child is used as the page mode or the
 * theme index. No handler is attached until setListener runs.
 */
package com.mirotro.academy.ui.read.popupwindow;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import base.common.app.log.Logger;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.read.settings.ReadConfig;
import com.mirotro.academy.ui.read.widget.page.RadioGroupLayout;

public class ReadInterfacePop extends FrameLayout {

    @Bind(R.id.format_menu_group_flip)
    TextView mformatMenuGroupFlip;
    @Bind(R.id.format_menu_group_font)
    TextView mformatMenuGroupFont;
    @Bind(R.id.format_menu_group_layout)
    TextView mformatMenuGroupLayout;
    @Bind(R.id.format_menu_group_theme)
    TextView mformatMenuGroupTheme;
    @Bind(R.id.format_menu_animation_shift)
    TextView mformatMenuAnimationShift;
    @Bind(R.id.format_menu_simulation_shift)
    TextView mformatMenuSimulationShift;
    @Bind(R.id.format_menu_animation_slide_horizontal)
    TextView mformatMenuAnimationSlideHorizontal;
    @Bind(R.id.format_menu_animation_slide_vertical)
    TextView mformatMenuAnimationSlideVertical;
    @Bind(R.id.format_menu_animation_no)
    TextView mFormatMenuAnimationNo;
    @Bind(R.id.format_menu_font_smaller)
    TextView mFontSmaller;
    @Bind(R.id.format_menu_font_larger)
    TextView mFontLarger;
    @Bind(R.id.format_menu_line_spacing_smaller)
    ImageView mLineSpacingSmaller;
    @Bind(R.id.format_menu_line_spacing_normal)
    ImageView mLineSpacingNormal;
    @Bind(R.id.format_menu_line_spacing_large)
    ImageView mLineSpacingLarge;
    @Bind(R.id.format_menu_animation_group)
    RadioGroupLayout mAnimationGroup;
    @Bind(R.id.format_menu_theme_group)
    RadioGroupLayout mThemeGroup;

    /**
     * Holds a copy of the text size, read once in bindListeners. The click handlers step it and
     * write it back, so a size changed elsewhere after setListener is not seen here.
     */
    private int fontSize;
    /**
     * Both bounds are compared against the int fontSize after widening and are reachable
     * endpoints: at 15, smaller gives 14; at 14, smaller does nothing.
     */
    private float minFontSize = 14f;
    private float maxFontSize = 28f;
    private Listener listener;
    private ReadConfig settings = ReadConfig.getInstance();

    public ReadInterfacePop(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Restoring before binding means the setChecked calls during restore run while no handler is
     * attached yet. This way they neither write the settings back nor notify the listener.
     */
    public void setListener(@NonNull Listener listener) {
        this.listener = listener;
        restoreSelection();
        bindListeners();
    }

    /**
     * With night on, every theme child is checked in turn, so the last child ends up selected;
     * checking a child from code does not call the handlers. With night off, the stored theme
     * index is used unchecked, so an index outside the group's children gives a null child and
     * throws.
     */
    public void setNightTheme(boolean night) {
        if (night) {
            for (int i = 0; i < mThemeGroup.getChildCount(); i++) {
                mThemeGroup.setChecked(mThemeGroup.getChildAt(i).getId());
            }
        } else {
            int theme = settings.getSavedThemeIndex();
            mThemeGroup.setChecked(mThemeGroup.getChildAt(theme).getId());
        }
    }

    private void restoreSelection() {
        //动画类型
        int anim = settings.getPageMode();
        // The stored page mode is used as a child index with no range check, so it must lie within
        // the animation group's children.
        mAnimationGroup.setChecked(mAnimationGroup.getChildAt(anim).getId());

        int theme = settings.getSavedThemeIndex();
        // A theme index outside the group's children leaves the current check unchanged.
        if (theme >= 0 && theme < mThemeGroup.getChildCount()) {
            mThemeGroup.setChecked(mThemeGroup.getChildAt(theme).getId());
        }
    }

    private void initView(Context context) {
        // No parent is passed here, so the root's own layout attributes from the XML are not
        // applied, and addView gives it default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_read_interface2, null);
        addView(view);
        ButterKnife.bind(this, view);
        // Setting any click listener, even null, makes the root clickable. Taps on empty parts of
        // the panel are then consumed here rather than reaching views behind it.
        view.setOnClickListener(null);
    }

    public ReadInterfacePop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void bindListeners() {
        fontSize = settings.getTextSize();
        mFontSmaller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With fontSize 20, one tap saves 19 and triggers onLayoutChanged; the listener is
                // non-null here because handlers are attached only after it is set.
                if (fontSize > minFontSize) {
                    fontSize = fontSize - 1;
                    settings.setTextSize(fontSize);
                    listener.onLayoutChanged();
                }
            }
        });

        mFontLarger.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fontSize < maxFontSize) {
                    fontSize = fontSize + 1;
                    settings.setTextSize(fontSize);
                    listener.onLayoutChanged();
                }
            }
        });

        mAnimationGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked child's position is saved as the page mode, the same mapping that
            // restoreSelection reads back. Reordering the children in the layout therefore
            // renumbers the modes.
            int checkedIndex = group.indexOfChild(group.findViewById(checkedId));
            settings.setPageMode(checkedIndex);
            listener.onAnimationChanged();
        });

        mThemeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked child's position becomes the saved theme index, mirroring
            // restoreSelection and setNightTheme.
            int checkedIndex = group.indexOfChild(group.findViewById(checkedId));
            Logger.debug("textDrawable"+checkedIndex);
            settings.setThemeIndex(checkedIndex,false);
            listener.onThemeChanged();
        });


        mLineSpacingSmaller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each spacing preset writes a line multiplier and a paragraph size as a pair:
                // smaller 1.4 and 1.28, normal 1.6 and 1.48, large 1.8 and 1.58.
                settings.setLineMultiplier(1.4f);
                settings.setParagraphSize(1.28f);
                listener.onLayoutChanged();
            }
        });

        mLineSpacingNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setLineMultiplier(1.6f);
                settings.setParagraphSize(1.48f);
                listener.onLayoutChanged();

            }
        });

        mLineSpacingLarge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setLineMultiplier(1.8f);
                settings.setParagraphSize(1.58f);
                listener.onLayoutChanged();
            }
        });

        Resources res = getContext().getResources();
        res.getConfiguration();
        res.getDisplayMetrics();
    }

    public ReadInterfacePop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The owner gets one callback per kind of change, always after the new value is already in
     * ReadConfig: theme, page mode, or layout for text size and spacing.
     */
    public interface Listener {
        void onThemeChanged();

        void onAnimationChanged();

        void onLayoutChanged();
    }
}
