/*
 * An ImageView that draws its image cropped to a circle, a rounded rectangle or an oval, with an
 * optional border stroke. On each draw the drawable becomes a bitmap in a clamped BitmapShader,
 * whose matrix scales the bitmap to cover the shape and centres it. The shape is then filled with
 * that shader and stroked with the border paint. onMeasure forces a square and sets the radius for
 * circles, and onSizeChanged builds the rectangle for the other shapes, so the geometry exists
 * only after layout. Shape 0 is the circle and 1, the default, the rounded rectangle; any other
 * value draws an oval, and only 2 also gets a rectangle and scaling.
 */
package com.mirotro.academy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.pelvovo.app.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;

    private int shapeType;
    private int borderColor;
    private float borderWidth;
    private float cornerRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Side of the square used for circles; it is set in onMeasure and read to scale the bitmap.
     */
    private int size;
    private Matrix matrix;
    private RectF rect;
    private Path path;
    /**
     * Circle radius, inset by half the border width so that the stroke, which is centred on the
     * outline, stays inside the view.
     */
    private float radius;
    /**
     * Holds a colour resource id, not a colour value; onDraw resolves it for the arc.
     */
    private int placeholderColor = R.color.gray;
    private BitmapShader shader;
    /**
     * Degrees of the arc drawn over the circle's border, measured clockwise from the top.
     */
    private int sweepAngle = 0;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // Defaults are the rounded rectangle, a white border with zero width, a 10 dp shared
        // corner radius and 0 for each per-corner radius.
        shapeType = ta.getInt(7, 1);
        borderColor = ta.getColor(0, Color.WHITE);
        borderWidth = ta.getDimension(1, 0);
        cornerRadius = ta.getDimension(2, dpToPx(10));
        topLeftRadius = ta.getDimension(4, 0);
        bottomLeftRadius = ta.getDimension(3, 0);
        topRightRadius = ta.getDimension(6, 0);
        bottomRightRadius = ta.getDimension(5, 0);
        ta.recycle();
        initPaints();
    }

    private void initPaints() {
        path = new Path();
        matrix = new Matrix();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void updatePath() {
        path.reset();
        // Per-corner radii take effect if any of them is non-zero; otherwise all four corners use
        // cornerRadius. The array holds the x and y radii for top-left, top-right, bottom-right
        // and bottom-left, in that order.
        if (topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0) {
            path.addRoundRect(rect, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        }
    }

    private void updateShader() {

        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(drawable);
        // If the conversion fails, whatever shader was set before stays on the fill paint.
        if (bitmap == null) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (shapeType == TYPE_CIRCLE) {
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Centre-crops to the square by scaling the shorter side to size and shifting by half
            // the overflow; e.g. a 200x100 bitmap with size 50 gives scale 0.5, dx 25 and dy 0.
            scale = size * 1.0f / bSize;
            float dx = (bitmap.getWidth() * scale - size) / 2;
            float dy = (bitmap.getHeight() * scale - size) / 2;
            matrix.setTranslate(-dx, -dy);
        } else if (shapeType == TYPE_ROUND || shapeType == 2) {
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                float sx = getWidth() * 1.0f / bitmap.getWidth();
                float sy = getHeight() * 1.0f / bitmap.getHeight();
                // Taking the larger factor makes the bitmap cover the view; e.g. a 100x100 view
                // with a 200x100 bitmap gives sx 0.5, sy 1, scale 1 and dx 50.
                scale = Math.max(sx, sy);
                float dx = (bitmap.getWidth() * scale - getWidth()) / 2;
                float dy = (bitmap.getHeight() * scale - getHeight()) / 2;
                matrix.setTranslate(-dx, -dy);
            }
        }
        // preScale applies the scale before the translation already in the matrix, so the offsets
        // work in view pixels.
        matrix.preScale(scale, scale);
        shader.setLocalMatrix(matrix);
        shader.setLocalMatrix(matrix);
        fillPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        strokePaint.setColor(borderColor);
        strokePaint.setStrokeWidth(borderWidth);
        // Without a drawable nothing is drawn, and that includes the border.
        if (getDrawable() == null) {
            return;
        }

        // The shader is rebuilt on every draw, so a new drawable or size is picked up at the next
        // draw.
        updateShader();

        if (shapeType == TYPE_ROUND) {
            updatePath();
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        } else if (shapeType == TYPE_CIRCLE) {
            // The centre, radius plus half the border, works out to size / 2 with integer
            // division; e.g. size 100 and border 4 give radius 48 and centre 50.
            canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, radius, fillPaint);
            canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, radius, strokePaint);
            strokePaint.setColor(getResources().getColor(placeholderColor));

            // The arc shares the circle's bounds and the border stroke, now in the resolved
            // placeholder colour, and starts at -90 degrees, which is the top.
            canvas.drawArc(new RectF(borderWidth / 2, borderWidth / 2, radius * 2 + borderWidth / 2, radius * 2 + borderWidth / 2),
                    -90, sweepAngle, false, strokePaint);
        } else {
            canvas.drawOval(rect, fillPaint);
            canvas.drawOval(rect, strokePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeType == TYPE_CIRCLE) {
            // Takes the smaller spec size whatever the spec mode, so a circle view always measures
            // square.
            size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            radius = size / 2 - borderWidth / 2;
            setMeasuredDimension(size, size);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeType == TYPE_ROUND || shapeType == 2) {
            // Inset by half the border width so the stroke drawn along the rectangle stays inside
            // the view.
            rect = new RectF(this.borderWidth / 2, this.borderWidth / 2, w - this.borderWidth / 2, h - this.borderWidth / 2);
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        try {
            if (drawable instanceof BitmapDrawable) {
                // A BitmapDrawable's own bitmap is used directly at its own size, and the shader
                // matrix then scales it.
                return ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Drawables with no intrinsic size, where the width or height is -1 or 0, are
                // rasterised at a size of 1 on that side; the shader scales it to the view.
                Bitmap bitmap = Bitmap.createBitmap(
                        Math.max(1, drawable.getIntrinsicWidth()),
                        Math.max(1, drawable.getIntrinsicHeight()),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565
                );
                Canvas canvas = new Canvas(bitmap);
                // The bounds must match the new canvas, otherwise the drawable would draw at its
                // previous bounds.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // Converts dp to px with the display density and truncates the result; it supplies the 10
        // dp default corner radius.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

}
