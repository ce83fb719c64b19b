/*
 * Base for single-layout RecyclerView adapters that keep their rows in an internal list. The
 * subclass supplies the layout id and binds each row through BaseViewHold, whose getView caches
 * view lookups by id. notifyData replaces the rows and append adds to them, each followed by a
 * full refresh, and clicks and long clicks on any row go to one listener.
 */
package com.prironor.main.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one row layout, bound by the subclass; row taps go to the item click listener with
 * the row's position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHold> {

    protected final Context mContext;
    private final List<T> mList = new ArrayList<>();
    private OnRecyclerItemClickListener mListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void bindData(BaseViewHold holder, int position);

    @Override
    public BaseViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHold(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHold holder, int position) {
        // Listeners are set again on every bind. The position is read at click time from
        // getAdapterPosition, so it follows moves, and it can be RecyclerView.NO_POSITION (-1)
        // while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onItemLongClick(v, holder.getAdapterPosition());
            }
            // Without a listener, the long press is not consumed.
            return mListener != null;
        });
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after a notify call.
     */
    public List<T> getList() {
        return mList;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list leaves the adapter empty and still refreshes it.
     */
    public void notifyData(List<T> list) {
        mList.clear();
        append(list);
    }

    public void append(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public static class BaseViewHold extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public BaseViewHold(View itemView) {
            super(itemView);
        }

        /**
         * The first lookup of an id searches itemView and caches the result, so later binds of a
         * recycled row skip findViewById. The cast is unchecked, so a wrong type fails at the
         * caller's assignment.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        public BaseViewHold setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
            return this;
        }

        public BaseViewHold setVisibility(int id, int visibility) {
            getView(id).setVisibility(visibility);
            return this;
        }

        public BaseViewHold setOnClickListener(int id, View.OnClickListener listener) {
            getView(id).setOnClickListener(listener);
            return this;
        }
    }
}
