/*
 * Draws a progress arc with a centred label and animates the arc from its current angle to the
 * angle of a new value. setProgress maps progress to degrees through maxProgress and sweepMax, and
 * a ValueAnimator writes progressAngle and invalidates on each frame. onDraw rereads the view size
 * every time and draws the arc and then, if showText is set, the text, both with one shared Paint.
 * The style setters store a value and invalidate so the next draw uses it.
 */
package videostatus.creatify.com.videostatus.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class CircularProgressBar extends View {
    // Размеры вью
    private int viewWidth;
    /**
     * Refreshed from getWidth and getHeight on each draw, so a resize needs no extra handling.
     */
    private int viewHeight;

    private float progressAngle = 0; // Угол заполнения
    private float sweepMax = 360; // Полный угол индикатора

    private int strokeWidth = 20; // Ширина линии индикатора
    private ValueAnimator progressAnimator;
    private int animationDuration = 400; // Продолжительность анимации изменения "искусственного" индикатора
    private int maxProgress = 100; // Максимальное число
    private boolean showText = true; // Показывать текст?
    private boolean roundCap = true; // Округлить концы?

    private int progressColor = 0xff000000; // цвет индикатора
    private int textColor = 0xff000000; // цвет текста

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * With the defaults, 25 gives 360 / 100 * 25 = 90 degrees; there is no clamping, so 150 gives
     * 540.
     */
    private float angleForProgress(int progress) {
        return (sweepMax / ((float) maxProgress)) * progress;
    }

    private void updateSize() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * The arc fits the square of the smaller side, inset by half the stroke so the line is not
     * clipped: 200x300 with stroke 20 gives a rect from 10 to 190. It starts at -90, twelve
     * o'clock, and sweeps clockwise, and sits in the top-left corner when the view is not square.
     */
    private void drawProgress(Canvas canvas) {
        int minSide = Math.min(viewWidth, viewHeight);
        float half = (float) (strokeWidth / 2.0);
        RectF drawArea = new RectF(half, half, minSide - half, minSide - half);

        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);

        paint.setAntiAlias(true);
        paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawArc(drawArea, -90, progressAngle, false, paint);
    }


    private void drawText(Canvas canvas) {
        // Text size is a fifth of the smaller side, 40 for a 200-wide view.
        paint.setTextSize(Math.min(viewWidth, viewHeight) / 5.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);

        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs: height 200, ascent -30, descent 8 gives 100 + 11 = 111.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        // The label is always this fixed text, not the percent.
        canvas.drawText("Downloading...", canvas.getWidth() / 2, yPos, paint);
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    public void setRoundCap(boolean roundCap) {
        this.roundCap = roundCap;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateSize();
        drawProgress(canvas);
        if (showText) {
            drawText(canvas);
        }
    }

    /**
     * Animates from the angle shown now, so a call made mid-animation carries on from where it is.
     * Each call cancels the last animator before it starts a new one.
     */
    public void setProgress(int progress) {
        if (progressAnimator != null)
            progressAnimator.cancel();
        progressAnimator = ValueAnimator.ofFloat(progressAngle, angleForProgress(progress));
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setDuration(animationDuration);
        // Each frame stores the current angle and redraws, so onDraw draws the in-between angles.
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                 progressAngle = (Float) animation.getAnimatedValue();
                 invalidate();
            }
        });
        progressAnimator.start();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * Width is in pixels and also sets the arc's inset, so a wider stroke makes the ring smaller.
     */
    public void setProgressWidth(int progressWidth) {
        this.strokeWidth = progressWidth;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }
}
