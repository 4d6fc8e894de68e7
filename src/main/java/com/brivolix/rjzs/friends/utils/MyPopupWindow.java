package com.brivolix.rjzs.friends.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.rjzs.R;

/**
 * A bottom menu: one row per item and a cancel row.
 */
public class MyPopupWindow {
    private Context mContext;

    public interface Callback {
        /**
         * @param position the index of text in the items
         */
        void callback(String text, int position);
    }

    public MyPopupWindow(Context context) {
        mContext = context;
    }

    public void showPopupWindowForFoot(final String[] items, final Callback callback) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.pop_foot_menu, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout itemsLayout = (LinearLayout) view.findViewById(R.id.menu_items);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_foot_menu, itemsLayout, false);
            item.setText(items[i]);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    callback.callback(items[position], position);
                }
            });
            itemsLayout.addView(item);
        }
        view.findViewById(R.id.menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
