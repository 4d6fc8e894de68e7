/*
 * Inflates a menu with one text row per item plus a cancel row. Each item row dismisses the popup
 * and reports its text and index to the callback; cancel only dismisses. PopWindowUtil shows the
 * menu over the activity's decor view, and the window it returns is kept so the click handlers can
 * close it.
 */
package com.brivolix.rjzs.friends.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.utils.PopWindowUtil;

/**
 * A bottom menu: one row per item and a cancel row.
 */
public class MyPopupWindow {
    private Context mContext;
    private PopupWindow mPopupWindow;

    public interface Callback {
        /**
         * @param position the index of text in the items
         */
        void callback(String text, int position);
    }

    public MyPopupWindow(Context context) {
        // The context must be an Activity, since the decor view is taken from it by a cast.
        mContext = context;
    }

    public void showPopupWindowForFoot(final String[] items, final Callback callback) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.pop_foot_menu, null);
        LinearLayout itemsLayout = view.findViewById(R.id.menu_items);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_foot_menu, itemsLayout, false);
            item.setText(items[i]);
            // Copied into a final local so each listener keeps its own index; with no items only
            // the cancel row shows.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    callback.callback(items[position], position);
                }
            });
            itemsLayout.addView(item);
        }
        view.findViewById(R.id.menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Stored after the rows are built; clicks can only come once the menu shows, so
        // mPopupWindow is set by then.
        mPopupWindow = PopWindowUtil.showPopWindow(view, ((Activity) mContext).getWindow().getDecorView());
    }
}
