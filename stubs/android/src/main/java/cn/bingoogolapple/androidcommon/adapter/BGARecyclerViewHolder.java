// Stand-in for BGAAdapter, its older androidcommon.adapter package (not served by any registry):
// the view holder of BGARecyclerViewAdapter; its item view reports whole-item clicks and it carries
// the helper.
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {

    private final BGAViewHolderHelper mViewHolderHelper;

    BGARecyclerViewHolder(BGARecyclerViewAdapter<?> adapter, View itemView) {
        super(itemView);
        mViewHolderHelper = new BGAViewHolderHelper(adapter, this);
        itemView.setOnClickListener(v -> {
            int position = mViewHolderHelper.getPosition();
            if (adapter.mOnRVItemClickListener != null && position >= 0) {
                adapter.mOnRVItemClickListener.onRVItemClick(adapter.mRecyclerView, v, position);
            }
        });
    }

    public BGAViewHolderHelper getViewHolderHelper() {
        return mViewHolderHelper;
    }
}
