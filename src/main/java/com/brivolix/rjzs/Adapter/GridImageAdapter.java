/*
 * Lists the picked pictures in a RecyclerView grid and adds one extra "add" cell at the end while
 * fewer than MAX_COUNT are picked. Views are inflated from a single layout, and each cell is
 * treated as either the add cell or a picture. The difference is only whether its position equals
 * the list size. Tapping the add cell calls back to the listener given to the constructor. The
 * owner supplies the picture list through setList.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivolix.rjzs.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures in a grid, followed by an "add" cell while fewer than MAX_COUNT are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {
    /**
     * Once this many pictures are picked, the add cell disappears.
     */
    private static final int MAX_COUNT = 6;
    private Context mContext;
    private List<LocalMedia> mList = new ArrayList<>();
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    /**
     * Swaps in the list reference without notifying the RecyclerView, so the caller has to refresh
     * the grid after calling this.
     */
    public void setList(List<LocalMedia> list) {
        mList = list;
    }

    @Override
    public int getItemCount() {
        // For example, 3 pictures give 4 cells, and the last one is the add cell. With 6 pictures
        // there are exactly 6 cells and no add cell. An empty list gives just the add cell.
        return mList.size() < MAX_COUNT ? mList.size() + 1 : mList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only the cell one past the last picture reaches this branch, so it is the add cell.
        if (position == mList.size()) {
            holder.image.setImageResource(android.R.drawable.ic_menu_add);
            // Scale type and listener are set in both branches because holders are recycled.
            // Without this, a picture cell reused as the add cell, or the reverse, would keep the
            // old settings.
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            LocalMedia media = mList.get(position);
            // When a compressed copy exists, it is shown instead of the original file.
            String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Clearing the listener keeps a holder that was recycled from the add cell from
            // opening the picker when a picture is tapped.
            holder.image.setOnClickListener(null);
            Picasso.with(mContext).load(new File(path)).fit().centerCrop().into(holder.image);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_image);
        }
    }
}
