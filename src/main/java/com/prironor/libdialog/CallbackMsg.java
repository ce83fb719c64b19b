package com.prironor.libdialog;

/**
 * Buttons of a message dialog. Only the positive button needs an answer; the dialog closes on
 * either button.
 */
public interface CallbackMsg {

    void confirmClick();

    default void cancelClick() {
    }

    interface ClickPositive {
        void clickBtnPositiveCallback();
    }
}
