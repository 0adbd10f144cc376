/*
 * Counts down to a deadline given in epoch seconds and shows the days, hours, minutes and seconds
 * left in separate text views. A single Runnable re-posts itself every second on the view's
 * handler while time remains. It is posted by start() or by attaching to the window, but only
 * after setElapseTime has set a non-zero deadline, and detaching removes it. When the deadline
 * passes, every part but the seconds view is hidden and that view shows a fixed end text.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovo.app.R;
import com.mirotro.academy.util.TimeUtils;

public class LimitChronometer extends LinearLayout {

    private final View dayDivider;
    private final View hourDivider;
    private final View minuteDivider;
    private final TextView secondText;
    private final TextView hourText;
    private final TextView minuteText;
    private final TextView dayText;
    /**
     * Absolute end time in seconds since the epoch, compared with System.currentTimeMillis() /
     * 1000; 0 means no countdown and keeps the tick from being posted.
     */
    private long elapseTime;
    private boolean styled = false;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Seconds left, clamped at 0 so a deadline in the past ends the countdown; e.g. a
            // deadline 90 seconds ahead gives 90.
            long dif = Math.max(elapseTime - (System.currentTimeMillis() / 1000), 0);
            if (dif > 0) {
                showRemaining(dif);
                // Reschedules itself only while time remains, so the loop stops on its own once
                // the deadline is reached.
                postDelayed(this, 1000);
            } else {
                dayText.setVisibility(GONE);
                dayDivider.setVisibility(GONE);
                hourText.setVisibility(GONE);
                minuteText.setVisibility(GONE);
                secondText.setVisibility(VISIBLE);

                hourDivider.setVisibility(GONE);
                minuteDivider.setVisibility(GONE);
                // Only secondText's text changes here, and secondText is kept visible so this
                // text is shown.
                secondText.setText("已结束");
            }
        }
    };

    public LimitChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.layout_limitchromoneter, this);
        dayText = view.findViewById(R.id.tv_limit_0);
        dayDivider = view.findViewById(R.id.tv_limit_d0);
        hourText = view.findViewById(R.id.tv_limit_1);
        minuteText = view.findViewById(R.id.tv_limit_2);
        secondText = view.findViewById(R.id.tv_limit_3);

        hourDivider = view.findViewById(R.id.tv_limit_d1);
        minuteDivider = view.findViewById(R.id.tv_limit_d2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (elapseTime != 0) {
            post(tickRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick so the self-posting loop does not keep running for a detached
        // view.
        removeCallbacks(tickRunnable);
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public void setStyled(boolean styled) {
        this.styled = styled;
        requestLayout();
        invalidate();
    }

    private void showRemaining(long time) {
        String s = TimeUtils.formatDuration(time);
        String remaining = new String(s);
        if (styled) {
            // The slicing expects two-digit day, hour, minute and second fields at offsets 0, 3, 6
            // and 9 of the formatted string, so the string must be at least 11 characters long.
            String day = remaining.substring(0, 2);
            String hour = remaining.substring(3, 5);
            String minute = remaining.substring(6, 8);
            String second = remaining.substring(9, 11);

            dayText.setText(day);
            hourText.setText(hour);
            minuteText.setText(minute);
            secondText.setText(second);

            // The day field and its divider show only while at least one full day remains.
            if (Integer.valueOf(day) > 0) {
                dayText.setVisibility(VISIBLE);
                dayDivider.setVisibility(VISIBLE);
            } else {
                dayText.setVisibility(GONE);
                dayDivider.setVisibility(GONE);
            }

            hourText.setVisibility(VISIBLE);
            minuteText.setVisibility(VISIBLE);
            secondText.setVisibility(VISIBLE);

            hourDivider.setVisibility(VISIBLE);
            minuteDivider.setVisibility(VISIBLE);

        }
    }

    public void start() {
        if (elapseTime != 0) {
            post(tickRunnable);
        }
    }
}
