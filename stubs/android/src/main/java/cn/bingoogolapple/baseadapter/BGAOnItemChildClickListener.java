// Stand-in for BGABaseAdapter (not served by any registry): told when a registered child view of
// an item is clicked.
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
