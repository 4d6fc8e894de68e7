/*
 * Binds a list of member records to list rows, masking each member's name and phone number before
 * display. The screen supplies the list and an OnClick callback, and setData swaps in a new list
 * and asks for a redraw. getView then fills one recycled row per position through a ViewHolder
 * cached in the row's tag. Each row shows a head image, a review-state label, the masked name and
 * phone, the join time, a level badge and a set-agent button. Tapping that button hands the row's
 * unmasked phone number back to the callback.
 */
package com.brivolix.rjzs.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.MemberDetailOnBean;
import com.brivolix.rjzs.config.UrlConfig;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;
import com.brivolix.rjzs.weight.RoundImageView;

import java.util.ArrayList;

public class HuiYuanAdapter extends BaseAdapter {


    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing rows, kept as the caller's own reference; getCount, getItem and getView index it
     * directly.
     */
    private ArrayList<MemberDetailOnBean.Item.MerchantBean> mList;
    private OnClick mClick;
    private int mType;


    /**
     * mList must not be null, because getCount and getView read it directly. mClick gets the row's
     * set-agent taps; type is only stored here.
     */
    public HuiYuanAdapter(Context mContext, ArrayList<MemberDetailOnBean.Item.MerchantBean> mList,
                          OnClick mClick, int type) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
        this.mClick = mClick;
        mType = type;
    }
    /**
     * Callback for each row's set-agent button; it receives the member's full, unmasked phone
     * number, not the masked text shown.
     */
    public interface OnClick{
        void setDaili(String phoneNum);
    }

    /**
     * Swaps the list reference and type, then notifies the attached list view so it asks for the
     * count and rows again.
     */
    public void setData(ArrayList<MemberDetailOnBean.Item.MerchantBean> mList,int type) {
        this.mList = mList;
        this.mType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder mHolder = null;

        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag, so scrolling repeats no lookups.
        if (view == null) {
            // Inflating with a null parent means layout_* attributes on the item layout's root are
            // not applied.
            view = mInflater.inflate(R.layout.item_huiyuan, null);
            mHolder = new ViewHolder();
            mHolder.img = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "img"));
            mHolder.img_level = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "img_level"));
            mHolder.img_phone = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "img_phone"));
            mHolder.name = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "name"));
            mHolder.type = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "type"));
            mHolder.time = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "time"));
            mHolder.phone = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "phone"));
            mHolder.state = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "state"));
            mHolder.line = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "line"));
            mHolder.tv_daili = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "tv_daili"));
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        // A null element skips all binding and returns the row as it is.
        MemberDetailOnBean.Item.MerchantBean mBean = mList.get(position);
        if (mBean != null) {

            // A non-empty head image is a path appended to UrlConfig.PHOTO_URI, loaded at 400x400
            // with a center crop; a failed load shows icon_default.
            if (!TextUtils.isEmpty(mBean.getHeadImage())) {
                Picasso.with(mContext)
                        .load(UrlConfig.PHOTO_URI + mBean.getHeadImage())
                        .resize(400, 400)
                        .centerCrop()
                        .error(R.drawable.icon_default)
                        .into(mHolder.img);
            } else {
                // Cancelling first keeps a still-pending load, started for an earlier item shown
                // in this recycled row, from later replacing the default icon.
                Picasso.with(mContext).cancelRequest(mHolder.img);
                mHolder.img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_default));
            }

            //实名认证状态 0未实名 1审核中 2审核通过 3审核失败 4黑名单 5鉴权失败
            if (mBean.getCheckState() == 2) {
                mHolder.state.setText("审核通过");
                mHolder.state.setTextColor(Color.parseColor("#5396FF"));
            } else if (mBean.getCheckState() == 1) {
                mHolder.state.setText("审核中");
                mHolder.state.setTextColor(Color.parseColor("#999999"));
            } else if (mBean.getCheckState() == 3) { //审核失败
                mHolder.state.setText("审核失败");
                mHolder.state.setTextColor(Color.parseColor("#999999"));
            } else if (mBean.getCheckState() == 0) { //未认证
                mHolder.state.setText("未实名");
                mHolder.state.setTextColor(Color.parseColor("#999999"));
            } else if (mBean.getCheckState() == 4) { //黑名单
                mHolder.state.setText("黑名单");
                mHolder.state.setTextColor(Color.parseColor("#999999"));
            } else if (mBean.getCheckState() == 5) { //鉴权失败
                mHolder.state.setText("鉴权失败");
                mHolder.state.setTextColor(Color.parseColor("#999999"));
            } else {
                mHolder.state.setText("");
            }

            // Keeps the first and last characters and stars the middle, so "Alice" becomes
            // "A***e"; a two-character name keeps only its first ("Al" becomes "A*"), and a
            // one-character name is shown unmasked.
            if (!TextUtils.isEmpty(mBean.getName())) {
                String name = "";
                char[] chars = mBean.getName().toCharArray();
                if (chars.length >= 3) {//从第二位直至最后一个字之前显示*
                    for (int i = 0; i < chars.length; i++) {
                        if (i == 0 || i == chars.length - 1) {
                            name += chars[i];
                        } else name += "*";
                    }
                } else if (chars.length == 2) {
                    name = chars[0] + "*";
                } else {
                    name = mBean.getName();
                }
                mHolder.name.setText(name);
            } else {
                mHolder.name.setText("未实名认证");
            }

            // Keeps the first three and last four characters, so "13812345678" becomes
            // "138****5678" and a seven-character number is shown whole; anything shorter than
            // seven characters leaves the buffer empty and the row blank.
            if (!TextUtils.isEmpty(mBean.getPhoneNumber())) {
                char[] chars = mBean.getPhoneNumber().toCharArray();
                StringBuffer sb = new StringBuffer();
                if (chars.length >= 7) {//保留前 3 位和后 4 位，其余显示*
                    for (int i = 0; i < chars.length; i++) {
                        if (i == 0 || i == 1 || i == 2 || i == chars.length - 1
                                || i == chars.length - 2 || i == chars.length - 3 || i == chars.length - 4) {
                            sb.append(chars[i]);
                        } else {
                            sb.append("*");
                        }
                    }
                }
                mHolder.phone.setText(sb.toString());
            } else {
                mHolder.phone.setText("");
            }
            if (!TextUtils.isEmpty(mBean.getAddTime())) {
                mHolder.time.setText(mBean.getAddTime());
            } else {
                mHolder.time.setText("");
            }

            // Level values 1 to 10 map to drawables hy_level0 to hy_level9, one less than the
            // value; any other value sets no image.
            int levelValue = mBean.getLevelValue();
            if (levelValue == 1) {
                mHolder.img_level.setImageResource(MResource.getIdByName(mContext, "drawable", "hy_level0"));
            } else if (levelValue == 2) {
                mHolder.img_level.setImageResource(MResource.getIdByName(mContext, "drawable", "hy_level1"));
            } else if (levelValue == 3) {
                mHolder.img_level.setImageResource(MResource.getIdByName(mContext, "drawable", "hy_level2"));
            } else if (levelValue == 4) {
                mHolder.img_level.setImageResource(MResource.getIdByName(mContext, "drawable", "hy_level3"));
            } else if (levelValue == 5) {
                mHolder.img_level.setImageResource(MResource.getIdByName(mContext, "drawable", "hy_level4"));
            } else if (levelValue == 6) {
                mHolder.img_level.setImageResource(MResource.getIdByName(mContext, "drawable", "hy_level5"));
            } else if (levelValue == 7) {
                mHolder.img_level.setImageResource(MResource.getIdByName(mContext, "drawable", "hy_level6"));
            } else if (levelValue == 8) {
                mHolder.img_level.setImageResource(MResource.getIdByName(mContext, "drawable", "hy_level7"));
            } else if (levelValue == 9) {
                mHolder.img_level.setImageResource(MResource.getIdByName(mContext, "drawable", "hy_level8"));
            } else if (levelValue == 10) {
                mHolder.img_level.setImageResource(MResource.getIdByName(mContext, "drawable", "hy_level9"));
            }
            // A new listener is set on every bind, so a recycled row reports the phone of the item
            // it currently shows; it captures mBean, which is assigned once per call.
            mHolder.tv_daili.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.setDaili(mBean.getPhoneNumber());
                }
            });
        }
        return view;
    }

    /**
     * Child views found once per inflated row and kept in the row's tag.
     */
    class ViewHolder {
        RoundImageView img;
        ImageView img_level, img_phone;
        TextView name, time, type, state, phone,tv_daili;
        View line;
    }
}
