// Stand-in for BGAAdapter, its older androidcommon.adapter package (not served by any registry):
// told when the user checks or unchecks a registered compound button of an item (not when fillData
// sets it).
package cn.bingoogolapple.androidcommon.adapter;

import android.view.ViewGroup;
import android.widget.CompoundButton;

public interface BGAOnItemChildCheckedChangeListener {
    void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean isChecked);
}
