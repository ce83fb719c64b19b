// Stand-in for BGAAdapter, its older androidcommon.adapter package (not served by any registry):
// finds and fills the views of one item and delivers clicks, long clicks and checked changes of
// registered child views, with the item's position, to the adapter's listeners.
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Offers only a few text, visibility and checked setters, while the library's helper also has
 * setters for images, backgrounds and more.
 */
public class BGAViewHolderHelper implements View.OnClickListener, View.OnLongClickListener,
        CompoundButton.OnCheckedChangeListener {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final BGARecyclerViewAdapter<?> mAdapter;
    private final BGARecyclerViewHolder mHolder;

    BGAViewHolderHelper(BGARecyclerViewAdapter<?> adapter, BGARecyclerViewHolder holder) {
        mAdapter = adapter;
        mHolder = holder;
    }

    /** The item's position in the adapter's data, -1 if unknown. */
    int getPosition() {
        return mHolder.getAdapterPosition();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mHolder.itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BGAViewHolderHelper setText(int viewId, CharSequence text) {
        this.<TextView>getView(viewId).setText(text);
        return this;
    }

    public BGAViewHolderHelper setText(int viewId, int stringResId) {
        this.<TextView>getView(viewId).setText(stringResId);
        return this;
    }

    public BGAViewHolderHelper setTextColor(int viewId, int color) {
        this.<TextView>getView(viewId).setTextColor(color);
        return this;
    }

    public BGAViewHolderHelper setTextColorRes(int viewId, int colorResId) {
        return setTextColor(viewId, ContextCompat.getColor(mAdapter.mContext, colorResId));
    }

    public BGAViewHolderHelper setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BGAViewHolderHelper setChecked(int viewId, boolean checked) {
        this.<CompoundButton>getView(viewId).setChecked(checked);
        return this;
    }

    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(this);
    }

    public void setItemChildLongClickListener(int viewId) {
        getView(viewId).setOnLongClickListener(this);
    }

    public void setItemChildCheckedChangeListener(int viewId) {
        this.<CompoundButton>getView(viewId).setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mAdapter.mOnItemChildClickListener != null) {
            mAdapter.mOnItemChildClickListener.onItemChildClick(mAdapter.mRecyclerView, v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return mAdapter.mOnItemChildLongClickListener != null
                && mAdapter.mOnItemChildLongClickListener.onItemChildLongClick(mAdapter.mRecyclerView, v, getPosition());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!mAdapter.mIsIgnoreCheckedChanged && mAdapter.mOnItemChildCheckedChangeListener != null) {
            mAdapter.mOnItemChildCheckedChangeListener.onItemChildCheckedChanged(mAdapter.mRecyclerView, buttonView, getPosition(), isChecked);
        }
    }
}
