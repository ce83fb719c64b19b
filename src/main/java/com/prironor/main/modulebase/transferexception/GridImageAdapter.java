/*
 * RecyclerView adapter that shows photo paths as a grid, with a trailing add tile while the list
 * is below selectMax. The add tile calls onAddPicClickListener. Each photo tile has a delete badge
 * that removes its entry, and a tap on a photo passes its current position to OnItemClickListener.
 * After setList the adapter works on the caller's list itself, so removals here change that list.
 */
package com.prironor.main.modulebase.transferexception;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.prironor.main.core.Config;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    // 标识拍照图标类型
    public static final int TYPE_CAMERA = 1;
    // 标识相册图片
    public static final int TYPE_PICTURE = 2;

    /**
     * May be the caller's own list after setList, so removals here change it too.
     */
    private List<String> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    // 最多可选的图片数量
    private int selectMax = 9;

    private Context context;

    public List<String> getList() {
        return list;
    }

    /**
     * 点击添加图片跳转
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Adopts the given list itself rather than a copy. Above selectMax it switches to a view of
     * the first selectMax entries and warns, e.g. seven paths with a max of five keep five.
     */
    public void setList(List<String> list) {
        this.list = list;
        if (this.list.size() > selectMax) {
            this.list = this.list.subList(0, selectMax);
            ToastUtil.showToast("最多只能上传" + selectMax + "张图片！");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile while below the cap: three photos with a max of five
        // give four items, and five photos give five items with no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        }
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv1);
            ll_del = view.findViewById(R.id.ll_del1);
        }
    }

    /**
     * 当前位置是否为添加图片的按钮
     */
    private boolean isShowAddItem(int position) {
        // The add tile is the slot just past the last photo, so its position equals the list size.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    public int getSize(){
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 未达到上限时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.base_add_img);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_del.setVisibility(View.VISIBLE);
            holder.ll_del.setOnClickListener(v -> {
                // Reads the holder's current position, since the position captured at bind time
                // goes stale after earlier removals.
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the shifted items so their positions and tiles match the shortened
                    // list.
                    notifyItemRangeChanged(index, list.size());
                }
            });
            String path = list.get(position);
            // Paths containing "/storage" are loaded as local files; any other path is treated as
            // a server path and prefixed with the configured base address.
            if (path.contains("/storage")){
                Glide.with(context)
                        .load(path)
                        .asBitmap()
                        .into(holder.mImg);
            }else {
                Glide.with(context)
                        .load(Config.getInstance().baseIp + path)
                        .asBitmap()
                        .into(holder.mImg);
            }
            // The tap listener is attached only if one was set before binding.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    /**
     * Appends a non-null list, while null clears all entries; either way the grid redraws.
     */
    public void notifyData(List<String> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        } else {
            this.list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Like notifyData, except that null leaves the list unchanged.
     */
    public void append(List<String> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
