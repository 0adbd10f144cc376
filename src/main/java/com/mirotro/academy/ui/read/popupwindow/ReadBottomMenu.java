package com.mirotro.academy.ui.read.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.read.settings.ReadConfig;

/**
 * The reader's bottom menu: previous and next chapter around the page seek bar, then the catalog,
 * night mode, brightness and reading-interface buttons. Every action goes to the listener.
 */
public class ReadBottomMenu extends FrameLayout {

    private TextView tvPre;
    private TextView tvNext;
    private TextView tvNight;
    private SeekBar readProgress;
    private BottomMenuListener listener;

    public ReadBottomMenu(Context context) {
        super(context);
        initView(context);
    }

    public ReadBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_read_menu, this, false);
        addView(view);
        tvPre = view.findViewById(R.id.tv_pre);
        tvNext = view.findViewById(R.id.tv_next);
        tvNight = view.findViewById(R.id.tv_night);
        readProgress = view.findViewById(R.id.hpb_read_progress);

        // A tap on the menu's empty space closes the menu.
        view.setOnClickListener(v -> listener.dismiss());
        tvPre.setOnClickListener(v -> listener.onPreChapter());
        tvNext.setOnClickListener(v -> listener.onNextChapter());
        view.findViewById(R.id.tv_catalog).setOnClickListener(v -> listener.onOpenCatalog());
        tvNight.setOnClickListener(v -> listener.onNightSwitch());
        view.findViewById(R.id.tv_adjust).setOnClickListener(v -> listener.onOpenAdjust());
        view.findViewById(R.id.tv_interface).setOnClickListener(v -> listener.onOpenInterface());
        readProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The page is opened once, where the user lets go.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onProgressChanged(seekBar.getProgress());
            }
        });
        // The label shows the saved mode at construction; callers update it with setFabNightTheme
        // after each switch.
        setFabNightTheme(ReadConfig.getInstance().isNight());
    }

    /**
     * Must be set before the menu is shown: the buttons call it without a null check.
     */
    public void setListener(BottomMenuListener listener) {
        this.listener = listener;
    }

    /**
     * The night button offers the other mode: "day" while night mode is on.
     */
    public void setFabNightTheme(boolean night) {
        // Only the label changes; the mode switch itself is up to the listener.
        tvNight.setText(night ? R.string.read_day_theme : R.string.night_theme);
    }

    public void setTvPre(boolean enabled) {
        // A disabled button ignores taps, so the listener is not called.
        tvPre.setEnabled(enabled);
    }

    public void setTvNext(boolean enabled) {
        tvNext.setEnabled(enabled);
    }

    /**
     * The seek bar over the pages of the current chapter.
     */
    public SeekBar getReadProgress() {
        // Callers set its maximum and progress; the menu never does.
        return readProgress;
    }

    /**
     * Every method is called by a control of the menu; dismiss comes from a tap on the menu's
     * background.
     */
    public interface BottomMenuListener {
        /**
         * Called once per drag, with the position where it was released.
         */
        void onProgressChanged(int progress);

        void onNightSwitch();

        void onPreChapter();

        void onNextChapter();

        void dismiss();

        void onOpenCatalog();

        void onOpenAdjust();

        void onOpenInterface();
    }
}
