package com.prironor.main.core.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An input field used in forms as a plain EditText.
 */
public class HintEditText extends AppCompatEditText {

    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
