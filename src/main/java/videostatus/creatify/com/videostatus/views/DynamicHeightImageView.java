/*
 * A Fresco drawee view that sets its height from its measured width times a ratio, so images keep
 * a fixed shape in lists. While the ratio is 0, the normal measurement stands.
 */
package videostatus.creatify.com.videostatus.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

@SuppressLint("AppCompatCustomView")
public class DynamicHeightImageView extends SimpleDraweeView {
    private float ratio = 0.0f;


    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio != 0.0) {
            int width = getMeasuredWidth();
            // Width 300 with ratio 1.5 gives height 450; the cast truncates the fraction.
            int height = (int) (width * ratio);
            setMeasuredDimension(width, height);
        }
    }

    /**
     * No layout is requested, so a new ratio takes effect only at the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
