// Stand-in for BGABaseAdapter (not served by any registry): told when a registered child view of
// an item is long-pressed; true consumes the press.
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildLongClickListener {
    boolean onItemChildLongClick(ViewGroup parent, View childView, int position);
}
