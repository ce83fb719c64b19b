// Stand-in for BGAAdapter, its older androidcommon.adapter package (not served by any registry):
// told when a whole item view is clicked.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
