/*
 * A ListView adapter that inflates one row layout and reuses rows through a ViewHolder kept in
 * each row's tag. getView makes or reuses the row, then calls the subclass's convert with that
 * row's item. ViewHolder keeps every child view it has looked up, so repeated binds avoid
 * searching the tree. setData replaces the list reference and refreshes.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one row layout: subclasses bind one item in convert.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;

    public MyBaseAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    /**
     * Runs for every shown row, including recycled ones. Implementations must therefore set every
     * view they touch, or values from an earlier item remain visible.
     */
    public abstract void convert(ViewHolder holder, T entity);

    /** Shows these rows instead. */
    public void setData(List<T> datas) {
        // Keeps the caller's list itself, so later changes to it appear after the next notify.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when the ListView offers no recycled view. The holder is stored
        // in the tag so that a reused row gets its holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position));
        return convertView;
    }

    /**
     * One row; finds (and remembers) its child views.
     */
    public static class ViewHolder {
        private final View mConvertView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View convertView) {
            mConvertView = convertView;
        }

        public View findViewById(int id) {
            View view = mViews.get(id);
            // A child found earlier is cached. An id that finds nothing stores null, so it is
            // searched again on the next call.
            if (view == null) {
                view = mConvertView.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }
    }
}
