/*
 * Draws an animated voice wave: a sine curve whose height fades from the horizontal centre toward
 * both edges, plus a faint copy flipped about the middle line. onMeasure sets the size, an x range
 * centred on zero and a gradient shader. onDraw samples waveAt once per pixel across that range
 * into the two paths. The height comes from amplitudeScale and the horizontal shift from phase;
 * both start at 0, so the line stays flat until amplitudeScale is set. setPerHeight starts a
 * one-second animator whose update listener is given this view.
 */
package android.talk.ai.chat.flowing.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import common.CommonDialogClickListener;

public class RhythmView extends View {

    public Paint paint;

    public int width;
    public int height;

    public Path path;

    public Path mirrorPath;

    public double maxAmplitude = 0;

    public ValueAnimator animator;

    public double xStart, xEnd;

    public double perHeight = 0;

    public double phase = 0;

    public double amplitudeScale = 0;

    public RhythmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()));
        path = new Path();
        mirrorPath = new Path();
        animator = ValueAnimator.ofFloat(0, 2 * (float) Math.PI);
        animator.setDuration(1000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new CommonDialogClickListener(this, 0));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // height / 2 is integer division: a height of 101 gives 50, so maxAmplitude is 45.0.
        maxAmplitude = (height / 2) * 0.9;
        // Centres the x range on zero to match the translate in onDraw; -width / 2 truncates
        // toward zero, so a width of 101 gives -50 to 50.
        xStart = -width / 2;
        xEnd = width / 2;
        final int[] colors = new int[]{
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF")
        };
        final float[] positions = new float[]{
                0.1f,
                2f / 7f,
                3f / 7f,
                4f / 7f,
                5f / 7f,
                0.9f,
                1f
        };
        // Every stop is white, so the stroke is uniform white; the shader replaces the blue set in
        // the constructor, while paint alpha still applies.
        paint.setShader(new LinearGradient((int) (xStart), 0f, (int) xEnd, 0f, colors, positions, Shader.TileMode.CLAMP));
        setMeasuredDimension(width, height);
    }

    public static final int ZERO = 0;

    public void setPerHeight(double perHeight) {
        this.perHeight = perHeight;
        animator.start();
    }


    // Sine wave damped by an envelope that peaks at the horizontal centre.
    public final double waveAt(double x) {
        double range = xEnd - xStart;
        // Envelope: amplitudeScale times (4 / ((40x / (9·range))^4 + 4))^2.5. It equals
        // amplitudeScale at x = 0 and about 0.0075 of it at either edge, where 40x / (9·range) is
        // 20/9.
        double expr = Math.pow(4 / (Math.pow(x / Math.PI * 800 / range / 180 * Math.PI, 4) + 4), 2.5) * (amplitudeScale);
        // The argument reduces to 4πx / range - phase, which gives two periods across the width: a
        // width of 400 sends x from -200 to 200 and the argument from -2π to 2π.
        return Math.sin(x / 180 * Math.PI * ((2 * Math.PI) / (range / 180 * Math.PI / 2)) - phase) * expr;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        path.reset();
        mirrorPath.reset();
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(width / 2, height / 2);
        double x = xStart;
        path.moveTo((float) x, (float) waveAt(x));
        mirrorPath.moveTo((float) x, (float) -waveAt(x));
        for (x = xStart; x <= xEnd; ++x) {
            double y = waveAt(x);
            path.lineTo((float) x, (float) y);
            mirrorPath.lineTo((float) x, (float) -y);
        }
        paint.setAlpha(255);
        canvas.drawPath(path, paint);
        // The mirror, with every y negated, is drawn at alpha 66 of 255.
        paint.setAlpha(66);
        canvas.drawPath(mirrorPath, paint);
        canvas.restore();
    }
}
