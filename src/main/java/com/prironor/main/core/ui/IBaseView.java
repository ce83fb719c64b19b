/*
 * What a presenter needs from its screen: a Context and a way to close it.
 */
package com.prironor.main.core.ui;

import android.content.Context;

public interface IBaseView {

    Context getContext();

    void finishThis();
}
