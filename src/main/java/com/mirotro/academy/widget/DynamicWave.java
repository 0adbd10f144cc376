/*
 * Draws three overlapping filled sine waves that scroll sideways at different speeds.
 * onSizeChanged samples one wave period into offsets, one entry per pixel column. Each onDraw
 * paints every column once per layer at that layer's phase, advances the phases and schedules
 * refresh on the executor, which posts the next invalidate. The loop stops feeding itself once
 * onDetachedFromWindow shuts the executor down, and onAttachedToWindow creates a new executor.
 */
package com.mirotro.academy.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.pelvovo.app.R;
import com.mirotro.academy.util.DisplayUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DynamicWave extends View {
	/**
	 * Number of columns each layer's phase moves per frame; the unequal steps make the layers
	 * drift apart.
	 */
	private int step1 = DisplayUtils.densityToPx(7);
	private int step2 = DisplayUtils.densityToPx(5);
	private int step3 = DisplayUtils.densityToPx(3);

	private int width;
	private int height;

	private int phase1;
	private int phase2;
	private int phase3;

	private DrawFilter drawFilter;

	private Paint paint = new Paint();

	private ScheduledExecutorService executor;

	private float[] offsets;

	public DynamicWave(final Context context,
	                   AttributeSet attrs) {
		super(context, attrs);

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.white));

		drawFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		executor = Executors.newScheduledThreadPool(
				Runtime.getRuntime().availableProcessors());
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void refresh() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			postInvalidateOnAnimation();
		} else {
			postInvalidate();
		}
	}

	@Override protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		canvas.setDrawFilter(drawFilter);

		// Each layer reads offsets[phase + x] until that index passes the end, then restarts from
		// 0 with its own counter: with width 100 and phase 97 it reads 97, 98, 99, then 0. Before
		// onSizeChanged width is 0, so the loop never touches the still-null offsets.
		for (int i1 = 0, i2 = 0, i3 = 0, x = 0 ; x < width ; x++) {
			if (x + phase1 < width) {
				canvas.drawLine(x , -offsets[phase1 + x], x, height, paint);
			} else {
				canvas.drawLine(x, -offsets[i1 ++], x, height, paint);
			}

			if (x + phase2 < width) {
				canvas.drawLine(x, -offsets[phase2 + x], x, height, paint);
			} else {
				canvas.drawLine(x, -offsets[i2 ++], x, height, paint);
			}

			if (x + phase3 < width) {
				canvas.drawLine(x, -offsets[phase3 + x], x, height, paint);
			} else {
				canvas.drawLine(x, -offsets[i3 ++], x, height, paint);
			}
		}

		phase1 += step1;
		phase2 += step2;
		phase3 += step3;

		if (phase1 >= width) phase1 = 0;
		if (phase2 > width) phase2 = 0;
		if (phase3 > width) phase3 = 0;

		// After shutdown no further refresh is queued, so the redraw chain ends here.
		if (!executor.isShutdown()) {
			executor.schedule(this::refresh, 233, TimeUnit.MICROSECONDS);
		}
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (executor.isShutdown()) {
			executor = Executors.newScheduledThreadPool(
					Runtime.getRuntime().availableProcessors());
		}
	}

	@Override protected void onDetachedFromWindow() {
		executor.shutdownNow();
		super.onDetachedFromWindow();
	}

	@Override protected void onSizeChanged(final int w, final int h,
										   final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;

		offsets = new float[width];

		// One full period spans the width: width 360 gives one degree per column.
		float deltaAngle = (float) (2 * Math.PI / width);
		float offset = (float) (height / 2);

		for (int index = 0; index < width; index ++) {
			// offset is height / 2 in integer math. Values lie in -height..0 and are negated to
			// give each line's top: with height 100, sin 1 gives top 0 and sin -1 gives 100, so
			// each line fills from the curve down to the bottom.
			offsets[index] = (float) (offset * Math.sin(index * deltaAngle) - offset);
		}
	}

}
