/*
 * Adapts Switch so that change listeners receive the SwitchButton itself rather than the base
 * CompoundButton.
 */
package com.prironor.main.moduleorder.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch that reports changes with itself as the view.
 */
public class SwitchButton extends Switch {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /**
     * The only constructor is the one layout inflation uses.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // The lambda captures this, so the callback always gets this SwitchButton whatever the
        // base class passes as its button.
        super.setOnCheckedChangeListener((button, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }
}
