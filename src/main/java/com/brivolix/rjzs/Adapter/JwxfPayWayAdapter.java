/*
 * Shows the available payment ways as rows of an icon and a title. For each item, getView reads
 * the pay type from the item's merchant pass and compares it with five string resources in turn.
 * The first match picks the icon drawable and the title string. Every layout, view, drawable and
 * string id is resolved at run time by name through MResource.getIdByName.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.rjzs.home.model.GalleryBean;
import com.brivolix.rjzs.utils.MResource;

import java.util.List;

public class JwxfPayWayAdapter extends BaseAdapter {

    private List<GalleryBean.DataBean> infoBeanList;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Keeps the given list reference; it must be non-null, since getCount reads its size.
     */
    public JwxfPayWayAdapter(List<GalleryBean.DataBean> infoBeanList, Context context) {
        this.infoBeanList = infoBeanList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return infoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the parent's layout params to the
            // row root without adding it, leaving the list view to attach rows itself.
            convertView = inflater.inflate(MResource.getIdByName(context, "layout", "item_jwxf_payway"), parent, false);
            vh = new ViewHolder();

            vh.icon = convertView.findViewById(MResource.getIdByName(context, "id", "icon"));
            vh.title = convertView.findViewById(MResource.getIdByName(context, "id", "title"));

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Every item needs a non-null merchant pass, because its pay type is read without a check.
        String paytype = infoBeanList.get(position).getMerchantPass().getPayType();
        // Calling equals on the resource string means a null pay type matches no branch; when no
        // branch matches, this call sets neither icon nor title.
        if (context.getResources().getString(MResource.getIdByName(context,"string","home_wx_Z0")).equals(paytype)) {
            vh.icon.setImageResource(MResource.getIdByName(context, "drawable", "icon_wx_big"));
            vh.title.setText(context.getResources().getString(MResource.getIdByName(context, "string", "home_wx")));
        } else if (context.getResources().getString(MResource.getIdByName(context,"string","home_zfb_AO")).equals(paytype)) {
            vh.icon.setImageResource(MResource.getIdByName(context, "drawable", "icon_zfb_big"));
            vh.title.setText(context.getResources().getString(MResource.getIdByName(context, "string", "home_zfb")));
        } else if (context.getResources().getString(MResource.getIdByName(context,"string","home_qq")).equals(paytype)) {
            vh.icon.setImageResource(MResource.getIdByName(context, "drawable", "icon_qq"));
            vh.title.setText(context.getResources().getString(MResource.getIdByName(context, "string", "home_QQ")));
        } else if (context.getResources().getString(MResource.getIdByName(context,"string","home_jd")).equals(paytype)) {
            vh.icon.setImageResource(MResource.getIdByName(context, "drawable", "icon_jd"));
            vh.title.setText(context.getResources().getString(MResource.getIdByName(context, "string", "home_JD")));
        } else if (context.getResources().getString(MResource.getIdByName(context,"string","home_yl")).equals(paytype)) {
            vh.icon.setImageResource(MResource.getIdByName(context, "drawable", "icon_kj_big"));
            vh.title.setText(context.getResources().getString(MResource.getIdByName(context, "string", "home_YL")));
        }

        return convertView;
    }

    class ViewHolder {
        TextView title;
        ImageView icon;
    }

}
