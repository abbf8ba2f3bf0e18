/*
 * Keeps its own Matrix and scale and sends them to the view through setImageMatrix. fitToView
 * resets both to the centered fit whenever the picture or the view size changes. Touch events go
 * first to the ScaleGestureDetector, which multiplies scale around the fingers' focus; one-finger
 * moves then pan the matrix. scale is relative to the fitted size, so 1 always means fitted.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.staussaver.Util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture fitted to the view; two fingers zoom it (up to 4x) and one
 * finger moves the zoomed picture.
 */
public class VERSION_TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private Matrix matrix;
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    /**
     * Last touch position, used to turn each move into a pan offset.
     */
    private final PointF last = new PointF();

    public VERSION_TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public VERSION_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is clamped to 1..4 and the matrix gets only the ratio. At scale 3,
                // a pinch factor of 2 gives 4, so the matrix is scaled by 4/3.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                // Zooming back to 1 refits instead of scaling, so any earlier pan is dropped and
                // the picture is centered again.
                if (scale == 1f) {
                    fitToView();
                } else {
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor calls this before the fields exist.
        if (matrix != null) {
            fitToView();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size invalidates the fit, so zoom and pan are reset.
        fitToView();
    }

    private void fitToView() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        scale = 1f;
        matrix.reset();
        // Without a drawable, a laid-out size or an intrinsic size, the matrix stays the identity.
        if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The smaller ratio makes the whole picture fit. A 1000x500 picture in a 500x500 view
            // gets 0.5, becoming 500x250, and is moved down by 125 to center it.
            float fit = Math.min((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
            matrix.setScale(fit, fit);
            matrix.postTranslate((width - drawable.getIntrinsicWidth() * fit) / 2f, (height - drawable.getIntrinsicHeight() * fit) / 2f);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only when zoomed and not in the middle of a pinch. last is updated anyway,
                // so the next move does not jump.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(matrix);
                }
                last.set(event.getX(), event.getY());
                break;
        }
        // While zoomed the pager must not take the drag for a page swipe.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }
}
