/*
 * Builds the app's main tabbed screen: it inflates the layout, wires four bottom tab areas plus a
 * fifth button, and fills a pager that cannot be swiped with four fragments. Which four fragments
 * are used depends on APPConfig.ISHIDE. During setup it asks the presenter for an update check,
 * user info, the latest notice and a manager login. The presenter answers through the callbacks at
 * the end, which write into WholeConfig statics, refresh other views or show dialogs. setPresenter
 * and seData must both run before obtainRootView, because initData uses mPresenter and mActivity
 * straight away. On resume, when not hidden, it may start a floating-window service, asking for
 * overlay permission first if needed.
 */
package com.brivolix.rjzs.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.rjzs.Adapter.MyFrageStatePagerAdapter;
import com.brivolix.rjzs.App;
import com.brivolix.rjzs.activity.Apps;
import com.brivolix.rjzs.activity.FirstActivity;
import com.brivolix.rjzs.activity.HttpsWebActivity;
import com.brivolix.rjzs.bean.LatestMessageOnBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.config.APPConfig;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.fragment.FenXiangFragment;
import com.brivolix.rjzs.fragment.IncomeFragment;
import com.brivolix.rjzs.fragment.InfoFragment;
import com.brivolix.rjzs.fragment.MainFragment;
import com.brivolix.rjzs.fragment.MineFragment;
import com.brivolix.rjzs.fragment.MineNewFragment;
import com.brivolix.rjzs.fragment.NewMineFragment;
import com.brivolix.rjzs.fragment.NewOneFragment;
import com.brivolix.rjzs.fragment.Tab1Fragment;
import com.brivolix.rjzs.fragment.TeamFragment;
import com.brivolix.rjzs.fragment.TheOneFragment;
import com.brivolix.rjzs.fragment.TwoFragment;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.FirstContract;
import com.brivolix.rjzs.mvp.presenter.FirstPresenter;
import com.brivolix.rjzs.service.SuspensionWindowService;
import com.brivolix.rjzs.share.ShareFragment;
import com.brivolix.rjzs.utils.AppInnerDownLoder;
import com.brivolix.rjzs.utils.AppUtils;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.DialogUtils;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.SharedPreferencesUtil;
import com.brivolix.rjzs.utils.Utils;
import com.brivolix.rjzs.utils.ViewHelper;
import com.brivolix.rjzs.weight.NoScrollowViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the view side of the first-screen contract and as the click listener for all five bottom
 * areas.
 */
public class FirstView extends BaseView implements FirstContract.View, View.OnClickListener {

    /**
     * Set in obtainRootView and reused by requestPermision to inflate the permission dialog, so
     * that dialog cannot be built before the root view exists.
     */
    private LayoutInflater mInflater;
    private View mView;
    private FirstPresenter mPresenter;

    private TextView mTxt1;   //首页
    private TextView mTxt2;   //分享
    private TextView mTxt3;
    private TextView mTxt4;     //我的
    private ImageView mImag1;
    private ImageView mImag2;
    private ImageView mImag3;
    private ImageView mImag4;

    /**
     * Fifth bottom button that opens a web page; it is hidden in ISHIDE mode.
     */
    private LinearLayout mPart5;

    /**
     * Swiping is turned off in initData, so pages change only through setCurrentItem calls made by
     * changeTab or initData.
     */
    private NoScrollowViewPager mViewPager;
    /**
     * Index (0 to 3) of the tab currently highlighted. changeTab reads it to grey out the previous
     * tab, and callers update it only after changeTab returns.
     */
    private int mOldPosition = 0;
    /**
     * Tab to show first, taken from the intent extra "type"; it defaults to 0.
     */
    private int mType = 0;

    /**
     * Overlay-permission dialog, built on first need and reused afterwards.
     */
    private Dialog mDialog;

    private MainFragment mOneFragment;   //首页
    private TwoFragment mTwoFragment;
    private TheOneFragment mTheOneFragment;
    private FenXiangFragment mFenXiangFragment;
    private ShareFragment mShareFragment;
    private InfoFragment mInfoFragment;
    private MineNewFragment mMineNewFragment;
    private Tab1Fragment mTab1Fragment;
    private MineFragment mMineFragment;   //我的Fragment
    /**
     * List order equals pager position equals tab index 0 to 3, which is what changeTab and
     * onClick rely on.
     */
    private List<Fragment> mFragmentList;
    private NewOneFragment mNewOneFragment;
    private TeamFragment mTeamFragment;
    private IncomeFragment mIncomeFragment;
    private NewMineFragment mNewMineFragemnt;

    /**
     * Supplies the support fragment manager for the pager adapter in initData.
     */
    private FirstActivity mActivity;

    public FirstView(Context context) {
        super(context);
    }

    /**
     * Must be called before obtainRootView, since initData calls the presenter immediately.
     */
    public void setPresenter(FirstPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // Layout, view and drawable ids are all looked up by name at runtime through MResource,
        // not through the generated R class.
        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_first"), null);
        initView();
        // Runs after initView because it sets mPart5's visibility and mTxt3's label, and it drives
        // the pager found there.
        initData();
        return mView;
    }

    /**
     * Stores the activity that initData needs for getSupportFragmentManager, so this must also
     * come before obtainRootView.
     */
    public void seData(FirstActivity activity) {
        mActivity = activity;
    }

    private void initView() {
        mViewPager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mImag1 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_1"));
        mImag2 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_2"));
        mImag3 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_3"));
        mImag4 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_4"));
        mTxt1 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "txt_1"));
        mTxt2 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "txt_2"));
        mTxt3 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "txt_3"));
        mTxt4 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "txt_4"));

        mPart5 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "part_5"));

        // All five areas route to this class's onClick, which tells them apart by resolved id.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_1"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_2"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_3"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_4"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_5"), this);
    }

    private void initData() {
        // The result arrives later in refreshCheckVersionSuccess.
        mPresenter.checkUpdate();

        mType = ((Activity) mContext).getIntent().getIntExtra("type", 0);

        String merchantNo = "";
        // User info is fetched unless a login bean exists, mHasGet is true and mIsLoginIn is
        // false. In every other case the merchant number is taken from the bean, or else from
        // storage.
        if (WholeConfig.mLoginBean == null || !WholeConfig.mHasGet || WholeConfig.mIsLoginIn) {
            if (WholeConfig.mLoginBean != null) {
                if (WholeConfig.mLoginBean.getMerchant() != null) {
                    LoginOutBean.MerchantBean merchant = WholeConfig.mLoginBean.getMerchant();
                    if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                        merchantNo = merchant.getMerchantNo();
                    }
                }
            }

            // Falls back to the value stored under "mchtNo" in the "main" preferences when the
            // bean has no merchant number.
            if (TextUtils.isEmpty(merchantNo)) {
                merchantNo = SharedPreferencesUtil.getShareFlag(mContext, "main", "mchtNo");
            }
            if (!TextUtils.isEmpty(merchantNo)) {
                mPresenter.getUserInfo(merchantNo);
            }
        }

        // When the block above was skipped, merchantNo is still empty here, so the stored value is
        // read again for the notice request.
        if (TextUtils.isEmpty(merchantNo)) {
            merchantNo = SharedPreferencesUtil.getShareFlag(mContext, "main", "mchtNo");
        }

        // The latest-notice request is made only in non-hidden mode and only with a known merchant
        // number; its answer comes to getNewMessageSuccess.
        if (!APPConfig.ISHIDE) {
            if (!TextUtils.isEmpty(merchantNo)) {
                LatestMessageOnBean bean = new LatestMessageOnBean(0, APPConfig.AgentID, merchantNo);
                mPresenter.getNewMessage(bean);
            }
        }

        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getMerchant() != null) {
                // Manager login needs merchant isSupport equal to 1 and a phone number. Its answer
                // is stored by loginMangerSuccess.
                if (WholeConfig.mLoginBean.getMerchant().getIsSupport() == 1 && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getPhoneNumber())) {
                    String guanJiaAgendId = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "GuanJiaAgendId"));
                    mPresenter.loginManger(WholeConfig.mLoginBean.getMerchant().getPhoneNumber(), guanJiaAgendId);
                }
            }
        }

        mFragmentList = new ArrayList<>();

        // Hidden mode uses a different set of four pages, hides the fifth button and relabels the
        // third tab.
        if (APPConfig.ISHIDE) {
            mTab1Fragment = new Tab1Fragment();
            mShareFragment = new ShareFragment();
            mInfoFragment = new InfoFragment();
            mMineNewFragment = new MineNewFragment();

            mFragmentList.add(mTab1Fragment);
            mFragmentList.add(mShareFragment);
            mFragmentList.add(mInfoFragment);
            mFragmentList.add(mMineNewFragment);

            mPart5.setVisibility(View.GONE);
            mTxt3.setText("消息");
        } else {
            mNewOneFragment = new NewOneFragment();
            mTeamFragment = new TeamFragment();
            mIncomeFragment = new IncomeFragment();
            mNewMineFragemnt = new NewMineFragment();

            mFragmentList.add(mNewOneFragment);
            mFragmentList.add(mTeamFragment);
            mFragmentList.add(mIncomeFragment);
            mFragmentList.add(mNewMineFragemnt);
        }

        // An offscreen limit of 4 keeps every one of the four pages alive next to the current one,
        // so switching tabs does not recreate fragments.
        mViewPager.setNoScroll(true);
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentList));
        // Shows the page for mType. Tab highlighting is adjusted only by the changeTab call below,
        // and only for a non-zero mType.
        mViewPager.setCurrentItem(mType);

        // mOldPosition is still 0 here, so changeTab highlights mType and greys tab 0. For
        // example, with type 2 the third tab turns orange, the first turns grey, the pager moves
        // to page 2 and mOldPosition becomes 2.
        if (mType != 0) {
            changeTab(mType);
            mOldPosition = mType;
        }
    }

    public void onNewIntent(Intent intent) {

        // A new launch intent can pick another tab; nothing changes if it names the tab already
        // shown.
        mType = intent.getIntExtra("type", 0);
        if (mOldPosition != mType) {
            changeTab(mType);
            mOldPosition = mType;
        }

        // User info is refreshed on every new intent whenever a merchant number is stored, without
        // the WholeConfig flag checks used in initData.
        String merchantNo = SharedPreferencesUtil.getShareFlag(mContext, "main", "mchtNo");
        if (!TextUtils.isEmpty(merchantNo)) {
            mPresenter.getUserInfo(merchantNo);
        }
    }

    /**
     * The floating window is handled only in non-hidden mode.
     */
    public void onResume() {
        if (!APPConfig.ISHIDE) {
            showXunFuKuang();
        }
    }

    private void showXunFuKuang() {
        // Acts only while WholeConfig.IsServiceShow is false and CommonUtils returns a non-empty
        // URL for key "0931".
        if (!WholeConfig.IsServiceShow) {
            if (!TextUtils.isEmpty(CommonUtils.getUrls(mContext, "0931"))) {
                showSuspensionWindow();
                // The service instance is null-checked, so showSelfService is skipped when no
                // instance exists yet.
                if (SuspensionWindowService.instance() != null) {
                    SuspensionWindowService.instance().showSelfService();
                }
            }
        }
    }

    private void showSuspensionWindow() {
        // Two specific manufacturer values are checked through app ops. Other devices on API 23+
        // use Settings.canDrawOverlays, and older devices start the service without any check.
        if ("Xiaomi".equals(Build.MANUFACTURER) || "Meizu".equals(Build.MANUFACTURER)) {
            if (FirstView.isFloatWindowOpAllowed(mContext)) {
                if (App.getInstance() != null) {
                    App.getInstance().startSuspensionWindowService();
                }
            } else {
                requestPermision();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(mContext)) {
                    requestPermision();
                } else {
                    if (App.getInstance() != null) {
                        App.getInstance().startSuspensionWindowService();
                    }
                }
            } else {
                if (App.getInstance() != null) {
                    App.getInstance().startSuspensionWindowService();
                }
            }
        }
    }

    /**
     * The dialog is built only on the first call; later calls only re-show it when it is not
     * already visible.
     */
    private void requestPermision() {
        if (mDialog == null) {
            View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_login_notice"), null);
            TextView content = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "cotent"));
            TextView sure = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "sure"));
            TextView title = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "title"));
            content.setText("您还未开启悬浮框权限，是否前往开启？");
            sure.setText("立即前往");
            title.setText("提醒");

            mDialog = DialogUtils.showDialogNoTitle(mContext, view, false, false);
            // Cancel only dismisses the dialog; the service is not started.
            mDialog.findViewById(MResource.getIdByName(mContext, "id", "cancle")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            // For the two manufacturer values this first tries a vendor permission-editor screen
            // and falls back to the app's details settings on ActivityNotFoundException. Other
            // devices open the overlay settings screen. Request codes 11 and 12 come back to the
            // activity's result handler.
            mDialog.findViewById(MResource.getIdByName(mContext, "id", "sure")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if ("Xiaomi".equals(Build.MANUFACTURER) || "Meizu".equals(Build.MANUFACTURER)) {
                        try {
                            Intent permEditorIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            permEditorIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            permEditorIntent.putExtra("extra_pkgname", mContext.getPackageName());
                            ((Activity) mContext).startActivityForResult(permEditorIntent, 11);
                        } catch (ActivityNotFoundException e) {
                            Intent appIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            appIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            ((Activity) mContext).startActivityForResult(appIntent, 11);
                        }
                    } else {
                        ((Activity) mContext).startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"), 12);
                    }
                }
            });

        } else if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * On API 19+ this asks checkOp for op 24; below that it tests bit 27 of the application flags.
     * The result is true only when that bit is set.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isFloatWindowOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, 24);
        } else {
            return (context.getApplicationInfo().flags & 1 << 27) == 1 << 27;
        }
    }

    /**
     * Calls AppOpsManager's checkOp(int, int, String) through reflection and returns true only
     * when the mode equals MODE_ALLOWED. Any exception, or an API level below 19, gives false, so
     * the caller then asks for permission.
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService("appops");
            try {
                Class.forName(manager.getClass().getName());
                Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Binder.getCallingUid returns this process's own uid when it is called outside an
                // incoming binder call.
                int mode = (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                return AppOpsManager.MODE_ALLOWED == mode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Highlights the tab at flag in orange, switches the pager, then greys the tab at
     * mOldPosition. If flag equals mOldPosition, the second block would grey the tab that was just
     * highlighted, which is why every caller checks for a change first. A flag outside 0 to 3 only
     * greys the old tab.
     */
    public void changeTab(int flag) {
        if (flag == 0) {
            mImag1.setImageResource(MResource.getIdByName(mContext, "drawable", "home_blue"));
            mTxt1.setTextColor(Color.parseColor("#FF9F00"));
            mViewPager.setCurrentItem(0);
        } else if (flag == 1) {
            mImag2.setImageResource(MResource.getIdByName(mContext, "drawable", "share_blue"));
            mTxt2.setTextColor(Color.parseColor("#FF9F00"));
            mViewPager.setCurrentItem(1);
        } else if (flag == 2) {
            mImag3.setImageResource(MResource.getIdByName(mContext, "drawable", "trans_blue"));
            mTxt3.setTextColor(Color.parseColor("#FF9F00"));
            mViewPager.setCurrentItem(2);
        } else if (flag == 3) {
            mImag4.setImageResource(MResource.getIdByName(mContext, "drawable", "mine_blue"));
            mTxt4.setTextColor(Color.parseColor("#FF9F00"));
            mViewPager.setCurrentItem(3);
        }

        // Resets the previous tab to its plain icon and the colorGray resource color.
        if (mOldPosition == 0) {
            mImag1.setImageResource(MResource.getIdByName(mContext, "drawable", "home"));
            mTxt1.setTextColor(ContextCompat.getColor(mContext, MResource.getIdByName(mContext, "color", "colorGray")));
        } else if (mOldPosition == 1) {
            mImag2.setImageResource(MResource.getIdByName(mContext, "drawable", "share"));
            mTxt2.setTextColor(ContextCompat.getColor(mContext, MResource.getIdByName(mContext, "color", "colorGray")));
        } else if (mOldPosition == 2) {
            mImag3.setImageResource(MResource.getIdByName(mContext, "drawable", "trans"));
            mTxt3.setTextColor(ContextCompat.getColor(mContext, MResource.getIdByName(mContext, "color", "colorGray")));
        } else if (mOldPosition == 3) {
            mImag4.setImageResource(MResource.getIdByName(mContext, "drawable", "mine"));
            mTxt4.setTextColor(ContextCompat.getColor(mContext, MResource.getIdByName(mContext, "color", "colorGray")));
        }
    }

    /**
     * Tab areas 0 to 3 switch pages and update mOldPosition. The floating service is shown again
     * when returning to tab 0 and hidden on any other tab. Area 5 opens the web page.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "part_1")) {
            if (mOldPosition != 0) {
                changeTab(0);
                mOldPosition = 0;
                // Reshown only when IsServiceShow is false and an instance exists, mirroring the
                // hide checks on the other tabs.
                if (!WholeConfig.IsServiceShow) {
                    if (SuspensionWindowService.instance() != null) {
                        SuspensionWindowService.instance().showSelfService();
                    }
                }
            }
        } else if (id == MResource.getIdByName(mContext, "id", "part_2")) {
            if (mOldPosition != 1) {
                changeTab(1);
                mOldPosition = 1;
                if (WholeConfig.IsServiceShow) {
                    if (SuspensionWindowService.instance() != null) {
                        SuspensionWindowService.instance().hideSelfService();
                    }
                }
            }
        } else if (id == MResource.getIdByName(mContext, "id", "part_3")) {
            if (mOldPosition != 2) {
                changeTab(2);
                mOldPosition = 2;
                if (WholeConfig.IsServiceShow) {
                    if (SuspensionWindowService.instance() != null) {
                        SuspensionWindowService.instance().hideSelfService();
                    }
                }
            }
        } else if (id == MResource.getIdByName(mContext, "id", "part_4")) {
            if (mOldPosition != 3) {
                changeTab(3);
                mOldPosition = 3;
                if (WholeConfig.IsServiceShow) {
                    if (SuspensionWindowService.instance() != null) {
                        SuspensionWindowService.instance().hideSelfService();
                    }
                }
            }
        } else if (id == MResource.getIdByName(mContext, "id", "part_5")) {
            // Utils.isClickAllowed gates this button so rapid repeat taps do not open several
            // pages.
            if (Utils.isClickAllowed()) {
                String encodeUrl = "";
                // Without a login bean, the appData parameter is a URL-encoded JSON object holding
                // only the merchant field.
                if (WholeConfig.mLoginBean == null) {
                    Map<String, String> urlMap = new HashMap<>();
                    urlMap.put("pMerchantno", "YOUR_MERCHANT_NO");
                    encodeUrl = CommonUtils.encodeUrl(new JSONObject(urlMap).toString());
                } else {
                    // With a login, the merchant name and phone (empty strings when missing) plus
                    // the agent number form a JSON object. That object is AES-encrypted and
                    // wrapped with the agent number in an outer JSON object, which is then
                    // URL-encoded.
                    String pName = "";
                    String pPhoneNumber = "";
                    if (WholeConfig.mLoginBean != null) {
                        if (WholeConfig.mLoginBean.getMerchant() != null) {
                            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getName())) {
                                pName = WholeConfig.mLoginBean.getMerchant().getName();
                            }

                            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getPhoneNumber())) {
                                pPhoneNumber = WholeConfig.mLoginBean.getMerchant().getPhoneNumber();
                            }
                        }
                    }

                    Map<String, String> urlMap = new HashMap<>();
                    urlMap.put("pName", pName);
                    urlMap.put("pPhoneNumber", pPhoneNumber);
                    urlMap.put("pAgentNumber", "YOUR_AGENT_NUMBER");
                    JSONObject object = new JSONObject(urlMap);
                    try {
                        String aesUrl = EncryptionHelper.aesEncrypt(object.toString(), "YOUR_AES_KEY");
                        Map<String, String> aesUrlMap = new HashMap<>();
                        aesUrlMap.put("pRequestInfo", aesUrl);
                        aesUrlMap.put("pAgentNumber", "YOUR_AGENT_NUMBER");
                        encodeUrl = CommonUtils.encodeUrl(new JSONObject(aesUrlMap).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String url = "http://mall.example/#/home/?appData=" + encodeUrl;
                // The web activity receives the full address through the "url" extra.
                mContext.startActivity(new Intent(mContext, HttpsWebActivity.class).putExtra("url", url));
            }
        }
    }

    /**************
     * 请求 结果回调
     *************/

    @Override
    public void getUserInfoSuccess(LoginOutBean.UserData data) {
        // The fetched user data becomes the global login bean. Then each of the four page views is
        // refreshed when its singleton exists; getInstance returning null means that view is
        // skipped.
        WholeConfig.mLoginBean = data;
        NewOneView newOneView = NewOneView.getInstance();
        if (newOneView != null) {
            newOneView.refreshData();
        }

        TeamView teamView = TeamView.getInstance();
        if (teamView != null) {
            teamView.refreshData();
        }

        IncomeView incomeView = IncomeView.getInstance();
        if (incomeView != null) {
            incomeView.refreshData();
        }

        NewMineView newMineView = NewMineView.getInstance();
        if (newMineView != null) {
            newMineView.refreshData();
        }
    }

    @Override
    public void getNoReadMessageSuccess(String data) {

    }

    @Override
    public void getNewMessageSuccess(String noticeId, String MessContent) {
        // A notice is shown at most once per id. The last id shown is kept in the "main"
        // preferences under "newAlertNoticeId". For example, with "" stored and id "7" the dialog
        // appears and "7" is saved; a later "7" shows nothing.
        SharedPreferences shared = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        String lastNoticeId = shared.getString("newAlertNoticeId", "");
        SharedPreferences.Editor editor = shared.edit();
        if (!TextUtils.isEmpty(noticeId) && lastNoticeId != null && !noticeId.equals(lastNoticeId)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle("提示");
            builder.setMessage(MessContent);
            // The button has no action; clicking it just closes the alert.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
            builder.show();

            // commit writes synchronously, so the id is saved before this callback returns.
            editor.putString("newAlertNoticeId", noticeId);
            editor.commit();
        }
    }

    @Override
    public void refreshCheckVersionSuccess(String UpdateContent, String UpdateType, String VersionNumber, String UpdateUrl) {
        // Forwards the server's version data straight to updateApp.
        updateApp(UpdateContent, UpdateType, VersionNumber, UpdateUrl);
    }

    @Override
    public void loginMangerSuccess(String data) {
        // The raw response string is stored globally.
        WholeConfig.mManagerInfo = data;
    }

    /**
     * Acts only when the local version name and the server's version number are both non-empty and
     * differ as strings, so any difference prompts, not only a higher number. Type "1" gets a
     * dialog without cancel and type "2" one with cancel; any other type shows nothing. For
     * example, local "2.0", server "2.1" and type "2" give a dialog with both buttons.
     */
    private void updateApp(String UpdateContent, String UpdateType, String VersionNumber, String UpdateUrl) {
        String versionName = AppUtils.getVersionName(mContext);
        if (!TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(VersionNumber) && !versionName.equals(VersionNumber)) {
            if (!TextUtils.isEmpty(UpdateType) && ("1".equals(UpdateType) || "2".equals(UpdateType))) {
                final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, MResource.getIdByName(mContext, "layout", "dialog_login_notice"), false);
                // Back presses and outside touches cannot close the update dialog; only its
                // buttons can.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                final TextView sure = dialog.findViewById(MResource.getIdByName(mContext, "id", "sure"));
                TextView cancle = dialog.findViewById(MResource.getIdByName(mContext, "id", "cancle"));
                final TextView cotent = dialog.findViewById(MResource.getIdByName(mContext, "id", "cotent"));
                View line = dialog.findViewById(MResource.getIdByName(mContext, "id", "line"));
                cotent.setGravity(Gravity.LEFT);
                if (!TextUtils.isEmpty(UpdateContent)) {
                    cotent.setText(UpdateContent);
                } else {
                    cotent.setText("发现新版本，是否更新？");
                }

                // type "1" is a forced update: no way to dismiss
                if ("1".equals(UpdateType)) {
                    line.setVisibility(View.GONE);
                    cancle.setVisibility(View.GONE);
                }

                // Final copies let the anonymous click listeners below read these values.
                final String finalUpdateUrl = UpdateUrl;
                final String finalUpdateType = UpdateType;
                sure.setText("立即更新");
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        if ("1".equals(finalUpdateType)) {
                            Apps.getInstance().exit();
                        }
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no download URL a toast is shown and the dialog stays open.
                        if (TextUtils.isEmpty(finalUpdateUrl)) {
                            showToast("获取更新地址失败，请稍后重试");
                        } else {
                            // Without storage write permission this only requests it with code 3
                            // and starts no download, so the user must tap again after granting.
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                            } else {
                                // Both update types do the same here: they switch the text to a
                                // downloading message, relabel the button for retry and start a
                                // download. Each further tap starts another download.
                                if ("1".equals(finalUpdateType)) {
                                    cotent.setText("安装包下载中...");
                                    sure.setText("点击重试");
                                    AppInnerDownLoder.downLoadApk(mContext, finalUpdateUrl, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")));
                                } else if ("2".equals(finalUpdateType)) {
                                    cotent.setText("安装包下载中...");
                                    sure.setText("点击重试");
                                    AppInnerDownLoder.downLoadApk(mContext, finalUpdateUrl, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")));
                                }
                            }
                        }
                    }
                });
            }
        }
    }

}
