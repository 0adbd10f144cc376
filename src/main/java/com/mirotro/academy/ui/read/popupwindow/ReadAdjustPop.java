package com.mirotro.academy.ui.read.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.read.settings.ReadConfig;

/**
 * The brightness panel: a bar from 1 to 100 and a box to follow the system brightness. Both are
 * kept in ReadConfig and applied to the window of the activity given to setListener.
 */
public class ReadAdjustPop extends FrameLayout {

    private SeekBar hpbLight;
    private CheckBox cbFollowSys;
    private Activity activity;
    /**
     * The shared setting, so a value set here is still there the next time the panel opens.
     */
    private ReadConfig readConfig = ReadConfig.getInstance();

    public ReadAdjustPop(Context context) {
        super(context);
        initView(context);
    }

    public ReadAdjustPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_read_adjust, this, false);
        addView(view);
        hpbLight = view.findViewById(R.id.hpb_light);
        cbFollowSys = view.findViewById(R.id.tv_adjust_sys);

        hpbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Moving the bar by hand stops following the system.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only touches count: refresh() sets the progress from code, and that must neither
                // write the config nor switch off following the system.
                if (fromUser) {
                    readConfig.setLight(progress);
                    readConfig.setFollowSystem(false);
                    cbFollowSys.setChecked(false);
                    applyBrightness();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        cbFollowSys.setOnClickListener(v -> {
            // isChecked() is read after the click has toggled the box, so it gives the new state.
            readConfig.setFollowSystem(cbFollowSys.isChecked());
            applyBrightness();
        });
    }

    /**
     * Gives the panel the activity whose window brightness it sets, and applies the saved setting.
     */
    public void setListener(Activity activity) {
        // Until this is called, changes are saved but no window is changed.
        this.activity = activity;
        applyBrightness();
    }

    /**
     * Shows the saved setting; called each time the panel opens.
     */
    public void refresh() {
        // Set from code, so the bar's listener ignores it (fromUser is false).
        hpbLight.setProgress(readConfig.getLight());
        cbFollowSys.setChecked(readConfig.isFollowSystem());
    }

    private void applyBrightness() {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (readConfig.isFollowSystem()) {
            // Hands the window's brightness back to the system setting.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // The window wants 0 to 1: light 50 gives 0.5 and 100 gives 1.0. Light 0 is raised to
            // 1, giving 0.01, so the screen never goes fully dark.
            params.screenBrightness = Math.max(1, readConfig.getLight()) / 100f;
        }
        // Only writing the attributes back makes the change take effect.
        activity.getWindow().setAttributes(params);
    }
}
