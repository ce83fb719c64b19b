/*
 * One Matrix drives the image. fitImage resets it to a fitted, centred scale whenever the drawable
 * or the view size changes. The scale detector multiplies onto it around the pinch focus, and
 * one-finger moves add translations. mScale tracks zoom relative to the fitted state, so 1 means
 * fitted, and it gates panning.
 */
package com.prironor.main.core.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView that shows its image fitted and centred, zooms it with two fingers (1x to 5x around the
 * fingers) and moves a zoomed image with one finger.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 5f;
    private Matrix mMatrix;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Zoom relative to the fitted image, kept within 1 to MAX_SCALE.
     */
    private float mScale = 1f;
    /**
     * Last touch position, from which the next move's distance is taken.
     */
    private float mLastX;
    private float mLastY;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total scale, then applies only its ratio to the current one. For
                // example, at 4x a gesture factor of 1.5 would give 6, which is clamped to 5, so
                // the matrix scales by 1.25.
                float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = scale / mScale;
                mScale = scale;
                // Scaling around the focus keeps the point under the fingers in place.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
        // Width is still 0 here, so the real fit happens later in onSizeChanged.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Back to scale 1: the whole image fitted into the view and centred. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Also reached from the super constructor, before the fields are set.
        if (mMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio fits the whole image. A 2000x1000 image in a 1000x1000 view gives 0.5,
        // then a vertical offset of (1000-500)/2 = 250 centres it.
        float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        mMatrix.setScale(fit, fit);
        mMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2, (getHeight() - drawable.getIntrinsicHeight() * fit) / 2);
        mScale = 1f;
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch is tracked whatever the switch does.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger, outside a pinch, and only while zoomed in.
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress() && mScale > 1f) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                }
                // Updated on every move, even when not panning, so a later pan does not jump.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Go on from the finger that stays down.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(stays);
                mLastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_UP:
                // Lets click listeners and accessibility see the end of a gesture.
                performClick();
                break;
            default:
                break;
        }
        // Always consumes the event, so this view receives the whole gesture.
        return true;
    }
}
