/*
 * Draws five rounded bars centred on the view's middle. While playing, their heights swing with
 * sine and cosine waves of the time since setPlaying, and each frame schedules the next one. When
 * stopped, every bar rests at 0.6 of its scaled height, or at the minimum height if that is
 * larger.
 */
package com.mh.xiaomilauncher.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.mh.apps.m.launcher.R;

import unnamed.Easing;

public class WaveformBarsView extends View {

    public static final float[] BAR_SCALES = { 0.45f, 0.78f, 1.0f, 0.70f, 0.50f };
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF barRect = new RectF();
    public long startTimeMs;
    public boolean playing;

    public WaveformBarsView( Context context ) {
        this(context, null);
    }

    public WaveformBarsView( Context context, AttributeSet attrs ) {
        super(context, attrs);
        barPaint.setColor(context.getColor(R.color.noti_progress));
    }

    public void setBarColor( int color ) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setPlaying( boolean playing ) {
        if( this.playing == playing )
            return;
        this.playing = playing;
        // Each toggle restarts the clock, so the waves always begin from the same phase.
        startTimeMs = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public final void onDraw( Canvas canvas ) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        if( width <= 0 || height <= 0 )
            return;

        // Five bars plus four gaps of 0.8 bar widths make 8.2 bar widths, so the bars span the
        // full width.
        float barWidth = width / 8.2f;
        float gap = barWidth * 0.8f;
        float centerY = height / 2f;
        // Heights never drop below the bar width, so each bar is at least a full circle.
        float minHeight = Math.max(barWidth, height * 0.2f);
        float time = (SystemClock.uptimeMillis() - startTimeMs) / 1000f;

        for( int i = 0; i < BAR_SCALES.length; i++ ) {
            float motion;
            if( playing ) {
                float wave = 0.5f + 0.5f * (float) Math.sin(time * 6.6f + i * 0.95f);
                float pulse = 0.5f + 0.5f * (float) Math.cos(time * 9.9f - i * 0.6f);
                motion = Easing.offsetScaled(pulse, 0.4F, wave * 0.6F, 0.65F, 0.35F);
            } else {
                motion = 0.6f;
            }

            float barHeight = Math.max(minHeight, height * BAR_SCALES[i] * motion);
            float left = i * (barWidth + gap);
            float top = centerY - barHeight / 2f;
            barRect.set(left, top, left + barWidth, centerY + barHeight / 2f);
            canvas.drawRoundRect(barRect, barWidth / 2f, barWidth / 2f, barPaint);
        }

        // Frames continue only while playing and shown. Once the view is hidden they stop until
        // something else invalidates it.
        if( playing && isShown() )
            postInvalidateOnAnimation();
    }
}
