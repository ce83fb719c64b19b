// Stand-in for BGARefreshLayout (not served by any registry): makes the header and footer views
// of a BGARefreshLayout and holds their texts and whether loading more is on.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {

    static final String PULL_DOWN_TEXT = "下拉刷新";
    static final String RELEASE_TEXT = "释放更新";
    static final String REFRESHING_TEXT = "正在刷新...";
    protected Context mContext;
    private final boolean mIsLoadingMoreEnabled;
    private String mLoadingMoreText = "加载中...";
    private TextView mHeaderView;
    private TextView mFooterView;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setLoadingMoreText(String loadingMoreText) {
        mLoadingMoreText = loadingMoreText;
        if (mFooterView != null) {
            mFooterView.setText(loadingMoreText);
        }
    }

    boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /**
     * Unlike the library, where each view holder subclass builds its own header view, this stub
     * always makes the header a plain centred TextView on first use.
     */
    TextView getRefreshHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = newTextView(PULL_DOWN_TEXT);
        }
        return mHeaderView;
    }

    TextView getLoadMoreFooterView() {
        if (mFooterView == null) {
            mFooterView = newTextView(mLoadingMoreText);
        }
        return mFooterView;
    }

    private TextView newTextView(String text) {
        TextView view = new TextView(mContext);
        int padding = Math.round(12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setVisibility(View.GONE);
        return view;
    }
}
