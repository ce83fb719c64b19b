/*
 * Builds a Dialog in the dialog style, wrapping the caller's view in a FrameLayout whose padding
 * gives the margins, and places its window by gravity and a y offset. The Builder setters only
 * record values and return the builder. create reads them all at once, so setters called after
 * create do not change a dialog already built.
 */
package com.prironor.libdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog around a content view of the caller's, placed by gravity, a y offset and margins.
 */
public class BaseDialog extends Dialog {

    /**
     * Each method gets the dialog itself, so the receiver can dismiss it or keep it; the third
     * createMessageDialog overload of DialogUtil calls it.
     */
    public interface ClickCallback {
        void ok(Dialog dialog);

        void cancel(Dialog dialog);
    }

    /**
     * Private, so dialogs come only from Builder.create.
     */
    private BaseDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int wy;
        private int gravity = Gravity.CENTER;
        private boolean fillWidth;
        /**
         * In pixels; create applies them as padding of the wrapping frame, and they are all zero
         * by default.
         */
        private int left, top, right, bottom;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWy(int wy) {
            this.wy = wy;
            return this;
        }

        public Builder setMargin(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setFillWidth(boolean fillWidth) {
            this.fillWidth = fillWidth;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            FrameLayout frame = new FrameLayout(context);
            frame.setPadding(left, top, right, bottom);
            // A view can have only one parent, so a content view reused from an earlier dialog is
            // detached first; without this, addView would throw.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            frame.addView(contentView);
            dialog.setContentView(frame);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = gravity;
                // Offset along y, in pixels, from the position that gravity gives; it is 0 unless
                // setWy was called.
                params.y = wy;
                params.width = fillWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            return dialog;
        }
    }
}
