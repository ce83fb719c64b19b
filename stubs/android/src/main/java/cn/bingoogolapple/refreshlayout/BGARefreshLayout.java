// Stand-in for BGARefreshLayout (not served by any registry): a vertical layout around one content
// view (e.g. a RecyclerView) that asks its delegate to refresh when pulled down at the top or on
// beginRefreshing(), and to load more when the content is scrolled or pulled up at its end or on
// beginLoadingMore(); the header and footer show while that runs, until endRefreshing() or
// endLoadingMore().
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns true when it starts loading, so that the footer shows until endLoadingMore(). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int mTouchSlop;
    private final float mPullDistance;
    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private View mContentView;
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    private float mDownY;
    /** 1 while the user pulls down at the top, -1 while pulling up at the end, 0 otherwise. */
    private int mDragDirection;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContentView(getChildAt(0));
        }
    }

    private void setContentView(View contentView) {
        mContentView = contentView;
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        contentView.setLayoutParams(params);
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && adapter.getItemCount() > 0
                            && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (mRefreshViewHolder != null) {
            removeView(mRefreshViewHolder.getRefreshHeaderView());
            removeView(mRefreshViewHolder.getLoadMoreFooterView());
        }
        mRefreshViewHolder = refreshViewHolder;
        addView(refreshViewHolder.getRefreshHeaderView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshViewHolder.getLoadMoreFooterView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the refreshing header and asks the delegate to refresh, unless already refreshing. */
    public void beginRefreshing() {
        if (mIsRefreshing || mIsLoadingMore) {
            return;
        }
        mIsRefreshing = true;
        showHeader(BGARefreshViewHolder.REFRESHING_TEXT);
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mIsRefreshing = false;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.getRefreshHeaderView().setVisibility(GONE);
        }
    }

    /**
     * Asks the delegate to load more when the view holder has loading more on and nothing runs; the
     * footer shows if the delegate answers true.
     */
    public void beginLoadingMore() {
        if (mIsRefreshing || mIsLoadingMore || mDelegate == null || mRefreshViewHolder == null
                || !mRefreshViewHolder.isLoadingMoreEnabled()) {
            return;
        }
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = true;
            mRefreshViewHolder.getLoadMoreFooterView().setVisibility(VISIBLE);
        }
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.getLoadMoreFooterView().setVisibility(GONE);
        }
    }

    private void showHeader(String text) {
        if (mRefreshViewHolder != null) {
            TextView header = mRefreshViewHolder.getRefreshHeaderView();
            header.setText(text);
            header.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mContentView != null && dy > mTouchSlop && !mContentView.canScrollVertically(-1) && !mIsRefreshing) {
                    mDragDirection = 1;
                } else if (mContentView != null && dy < -mTouchSlop && !mContentView.canScrollVertically(1)) {
                    mDragDirection = -1;
                }
                return mDragDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && Math.abs(dy) > mTouchSlop) {
                    mDragDirection = dy > 0 ? (mIsRefreshing ? 0 : 1) : -1;
                }
                // The header here only switches its text and visibility while pulled; in the
                // library the header moves down with the finger.
                if (mDragDirection == 1) {
                    showHeader(dy >= mPullDistance ? BGARefreshViewHolder.RELEASE_TEXT : BGARefreshViewHolder.PULL_DOWN_TEXT);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDragDirection == 1) {
                    if (up && dy >= mPullDistance) {
                        beginRefreshing();
                    } else {
                        endRefreshing();
                    }
                } else if (mDragDirection == -1 && up) {
                    beginLoadingMore();
                }
                mDragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
