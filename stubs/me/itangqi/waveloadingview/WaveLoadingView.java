// Stand-in for the WaveLoadingView library, which no registry here serves: a View that draws its
// circle, a wave at the progress level that moves while animated, a border and the centre and
// bottom titles. It has only the members that the app calls, and the title getters for tests.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    public enum ShapeType { CIRCLE }

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;
    private int amplitudeRatio;
    private long animDuration = 1000;
    private boolean animating;
    private long animStart;
    private float phase;
    private String centerTitle = "";
    private String bottomTitle = "";

    /**
     * Unlike the library, whose constructor reads the view's own XML attributes, this one reads
     * none from attrs and starts with fixed settings: a blue wave, white centred text and a
     * 4-pixel border.
     */
    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0xFF1E88E5);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The argument is ignored and a circle is always drawn, while the library's ShapeType also
     * offers other shapes, such as a square and a triangle.
     */
    public void setShapeType(ShapeType shapeType) {
        invalidate();
    }

    /**
     * The wave level jumps to the new value on the next draw, whereas the library animates the
     * water level toward it.
     */
    public void setProgressValue(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setAnimDuration(long duration) {
        animDuration = duration;
    }

    public void startAnimation() {
        animStart = SystemClock.uptimeMillis();
        animating = true;
        invalidate();
    }

    public void pauseAnimation() {
        phase = currentPhase();
        animating = false;
    }

    public void resumeAnimation() {
        animStart = SystemClock.uptimeMillis() - (long) (phase * animDuration);
        animating = true;
        invalidate();
    }

    public void cancelAnimation() {
        phase = 0;
        animating = false;
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setBottomTitle(String title) {
        bottomTitle = title;
        invalidate();
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    /** The wave's offset as a fraction of one period. */
    private float currentPhase() {
        return animating ? (SystemClock.uptimeMillis() - animStart) % animDuration / (float) animDuration : phase;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        float level = cy + radius - 2 * radius * progress / 100f;
        float amplitude = radius * amplitudeRatio / 500f;
        double shift = 2 * Math.PI * currentPhase();

        path.reset();
        path.moveTo(cx - radius, cy + radius);
        for (float x = cx - radius; x <= cx + radius; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(Math.PI * (x - cx) / radius + shift));
        }
        path.lineTo(cx + radius, cy + radius);
        path.close();
        canvas.save();
        Path circle = new Path();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(circle);
        canvas.drawPath(path, wavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);

        textPaint.setTextSize(radius / 2);
        canvas.drawText(centerTitle, cx, cy + radius / 6, textPaint);
        textPaint.setTextSize(radius / 4);
        canvas.drawText(bottomTitle, cx, cy + radius * 0.6f, textPaint);
        if (animating) {
            postInvalidateOnAnimation();
        }
    }
}
