/*
 * Builds a screen with four image buttons that, once a login is stored in WholeConfig.mLoginBean,
 * open a share page, a share popup, a registration page or a friends page. obtainRootView must run
 * first: it inflates mView, binds the buttons with this class as their listener and adjusts the
 * layout, and shareWx later anchors its popup on mView. The recommendation URL is built from a
 * string resource, APPConfig.AgentID and the merchant number. A popup then hands it to one of four
 * share channels through CommonUtils.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivolix.rjzs.Other.view.RegisterActivity;
import com.brivolix.rjzs.activity.ShareActivity;
import com.brivolix.rjzs.activity.WebViewActivity;
import com.brivolix.rjzs.config.APPConfig;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.friends.activity.MainActivity;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.PopWindowUtil;
import com.brivolix.rjzs.utils.ViewHelper;

public class ShareView extends BaseView implements View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;
    private View mTransView;
    /**
     * Only img_1 and img_4 are kept as fields, because initData may hide those two when
     * APPConfig.ISHIDE is set.
     */
    private ImageView mImag1,mImag4;
    /**
     * Set each time shareWx shows the popup. The popup's click handlers read this field when
     * clicked, so by then it holds the popup that is showing.
     */
    private PopupWindow mShareDialog;

    public ShareView(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // Inflated with no parent, so the caller attaches the returned view. initView and initData
        // both read mView and must follow this call.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_2"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans"));
        mImag1 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_1"));
        mImag4 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_4"));
        // All four buttons share this class as their listener, and onClick tells them apart by id.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "img_1"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "img_2"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "img_3"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "img_4"),this);
    }

    private void initData() {
        // Because of this cast, the view only works when created with an Activity context. Any
        // other Context throws ClassCastException here.
        int height = CommonUtils.getStatusBarHeight((Activity) mContext);
        // The trans view takes the status bar height across the full screen width, which pushes
        // the content below it. When the height is 0 or less, the view is left as the layout
        // declares it.
        if (height > 0) {
            mTransView.setVisibility(View.VISIBLE);
            mTransView.setLayoutParams(new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, height));
        }
        // With APPConfig.ISHIDE set, only img_2 and img_3 remain visible and clickable.
        if (APPConfig.ISHIDE) {
            mImag1.setVisibility(View.GONE);
            mImag4.setVisibility(View.GONE);
        }
    }

    private void share() {
        mContext.startActivity(new Intent(mContext, ShareActivity.class));
    }

    private void registerH5() {
        // A merchant whose check state is anything but 2 is sent to the real-name check instead.
        // With no login or no merchant, the registration page opens.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("TopTitle", "注册");
            // The %s slot takes the merchant number. For example, base "B", AgentID 7 and merchant
            // "M1" give "B?AgentID=7&RecommendNo=M1&Type=1". With no merchant number the slot is
            // empty, giving "RecommendNo=&Type=1".
            String save_url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "SaveShare_URI")) + "?AgentID=" + APPConfig.AgentID + "&RecommendNo=%s&Type=1";
            String recommendNo = "";
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                recommendNo = WholeConfig.mLoginBean.getMerchant().getMerchantNo();
            }
            intent.putExtra("url", String.format(save_url, recommendNo));
            intent.putExtra("save_type", 0);

            intent.putExtra("share_type", 0);
            mContext.startActivity(intent);
        }
    }

    public void shareWx() {
        // Built the same way as in registerH5, so both paths use one recommendation link for the
        // logged-in merchant.
        String save_url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "SaveShare_URI")) + "?AgentID=" + APPConfig.AgentID + "&RecommendNo=%s&Type=1";
        String recommendNo = "";
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
            recommendNo = WholeConfig.mLoginBean.getMerchant().getMerchantNo();
        }
        final String mUrl = String.format(save_url, recommendNo);

        if (!TextUtils.isEmpty(mUrl)) {
            // A fresh popup view is inflated on each call, so its listeners capture this call's
            // title, content and URL.
            View popupView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "dialog_share"), null);
            final String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "-注册";
            final String content = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "share_txt"));

            ViewHelper.setOnClickListener(popupView, MResource.getIdByName(mContext, "id", "share_weixin"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each channel handler shares and then dismisses the popup. The QQ and QZone
                    // handlers both call shareQQ and differ only in the platform name they pass.
                    CommonUtils.shareWx(mContext, title, content, MResource.getIdByName(mContext, "drawable", "logo"), mUrl, Wechat.NAME, null);
                    mShareDialog.dismiss();
                }
            });

            ViewHelper.setOnClickListener(popupView, MResource.getIdByName(mContext, "id", "share_friendcircle"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.shareWxPyq(mContext, title, content, MResource.getIdByName(mContext, "drawable", "logo"), mUrl, WechatMoments.NAME, null);
                    mShareDialog.dismiss();
                }
            });

            ViewHelper.setOnClickListener(popupView, MResource.getIdByName(mContext, "id", "share_qq"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.shareQQ(mContext, title, content, MResource.getIdByName(mContext, "drawable", "logo"), mUrl, QQ.NAME, null);
                    mShareDialog.dismiss();
                }
            });

            ViewHelper.setOnClickListener(popupView, MResource.getIdByName(mContext, "id", "share_qqzone"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.shareQQ(mContext, title, content, MResource.getIdByName(mContext, "drawable", "logo"), mUrl, QZone.NAME, null);
                    mShareDialog.dismiss();
                }
            });

            ViewHelper.setOnClickListener(popupView, MResource.getIdByName(mContext, "id", "cancle_layout"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareDialog.dismiss();
                }
            });

            // Assigned after the listeners are set. They read mShareDialog only when clicked,
            // which happens after this line has run. The popup is anchored on mView, so
            // obtainRootView must already have run.
            mShareDialog = PopWindowUtil.showPopWindow(popupView, mView);
        } else {
            showToast("分享失败");
        }
    }

    private void shareMdm() {
        String tjr = "";
        // The phone number goes to RegisterActivity as the "tjr" extra. It is empty when no
        // merchant or phone number is stored.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getPhoneNumber())) {
            tjr = WholeConfig.mLoginBean.getMerchant().getPhoneNumber();
        }
        mContext.startActivity(new Intent(mContext, RegisterActivity.class).putExtra("1", 1).putExtra("tjr", tjr));
    }

    private void friend() {
        // Without a merchant the click does nothing. Otherwise the merchant's ID and Permissions
        // are passed as extras.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
            int ID = WholeConfig.mLoginBean.getMerchant().getID();
            int Permissions=WholeConfig.mLoginBean.getMerchant().getPermissions();
            mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("ID", ID).putExtra("Permissions",Permissions));
        }
    }

    @Override
    public void onClick(View v) {
        // While nobody is logged in, no button does its action; CommonUtils.checkLogin is called
        // instead.
        if (WholeConfig.mLoginBean == null) {
            CommonUtils.checkLogin(mContext);
        } else {
            int id = v.getId();
            // Ids are compared on each click against the values resolved by name, and a view with
            // any other id is ignored.
            if (id == MResource.getIdByName(mContext, "id", "img_1")) {
                share();
            } else if (id == MResource.getIdByName(mContext, "id", "img_2")) {
                shareWx();
            } else if (id == MResource.getIdByName(mContext, "id", "img_3")) {
                shareMdm();
            } else if (id == MResource.getIdByName(mContext, "id", "img_4")) {
                friend();
            }
        }
    }
}
