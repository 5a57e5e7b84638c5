/*
 * Shows the chosen LocalMedia items in a RecyclerView grid, followed by an add cell while fewer
 * than selectMax are chosen. Each cell is a square FrameLayout built in code that holds an image,
 * a plus overlay and a delete badge. onBindViewHolder compares the position with the list size to
 * pick which of these show. Deleting changes the list in place, and clicks on the add cell or an
 * image go to the two listeners.
 */
package com.ixronex.oranges.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格：每格一张图（右上角“×”删除），未满时末尾是“+”添加格
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context mContext;
    private final onAddPicClickListener addPicClickListener;
    private int selectMax;
    /**
     * The list given to setList is the caller's own object, so changes made through getList,
     * addList or delete are seen by whoever passed it in.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener, int selectMax) {
        this.mContext = context;
        this.addPicClickListener = listener;
        this.selectMax = selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Neither setList nor addList refreshes the grid, so the caller has to notify the adapter
        // afterwards.
        this.list = list;
    }

    public void addList(List<LocalMedia> more) {
        list.addAll(more);
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three chosen images give four cells, the last being the add cell. Nine
        // chosen images give exactly nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height makes every cell as tall as it is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Child order matters: onBindViewHolder reads the image at index 0, the plus at 1 and the
        // delete badge at 2.
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView add = new TextView(mContext);
        add.setText("+");
        add.setTextSize(32);
        add.setTextColor(Color.GRAY);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(Color.parseColor("#EEEEEE"));
        cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView delete = new TextView(mContext);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.parseColor("#80000000"));
        delete.setGravity(Gravity.CENTER);
        // The delete badge is 20 dp square, for example 60 px at density 3.
        int d = (int) (mContext.getResources().getDisplayMetrics().density * 20);
        cell.addView(delete, new FrameLayout.LayoutParams(d, d, Gravity.TOP | Gravity.RIGHT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) cell.getChildAt(0);
        View add = cell.getChildAt(1);
        View delete = cell.getChildAt(2);
        // The only position equal to the list size is the trailing add cell, which exists only
        // while the list is below selectMax.
        if (position == list.size()) {
            add.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            // Clears any picture a recycled holder still shows from an earlier image.
            image.setImageDrawable(null);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        add.setVisibility(View.GONE);
        delete.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(list.get(position).getCompressPath()).into(image);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind, because earlier deletes
                // shift the items. A holder that is no longer bound gives -1, which the range
                // check skips.
                int index = holder.getAdapterPosition();
                if (index >= 0 && index < list.size()) {
                    list.remove(index);
                    // A full refresh is used because the add cell may reappear once the list drops
                    // below selectMax.
                    notifyDataSetChanged();
                }
            }
        });
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }
}
