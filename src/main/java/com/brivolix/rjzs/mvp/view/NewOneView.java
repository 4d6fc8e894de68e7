/*
 * Builds the home screen: it inflates the layout, binds its views and click handlers, then asks
 * the presenter for the banner list and for the merchant's user info, team transaction total and
 * real-name merchant counts, showing each result in the matching callback. setmPresenter must be
 * called before obtainRootView, because initData calls mPresenter at once. The merchant number
 * comes from shared preferences on the first load, and from WholeConfig.mLoginBean on pull-down
 * refresh and on the period tabs. A banner with more than one item is advanced by a background
 * thread until onDestroy clears mIsRunning.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.brivolix.rjzs.Adapter.BannerAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.FenQiOneActivity;
import com.brivolix.rjzs.activity.FenXiangActivity;
import com.brivolix.rjzs.activity.LingQuPosActivity;
import com.brivolix.rjzs.activity.RongJinSchoolActivity;
import com.brivolix.rjzs.activity.UserAgreementActivity;
import com.brivolix.rjzs.activity.WebViewActivity;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.Tab1BannerOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.NewOneContract;
import com.brivolix.rjzs.mvp.presenter.NewOnePresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.SharedPreferencesUtil;
import com.brivolix.rjzs.utils.ViewHelper;
import com.brivolix.rjzs.weight.MyViewPager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 首页
 */
public class NewOneView extends BaseView implements View.OnClickListener, NewOneContract.View {

    private View mView;
    /**
     * Set in initView and returned by getInstance, so it holds the instance whose root view was
     * built most recently and is null before any obtainRootView call.
     */
    public static NewOneView mThis;
    private LayoutInflater mInflater;
    private NewOnePresenter mPresenter;
    private LinearLayout mBannerLayout;
    private TextView mMyTeamTrans, mRealNameMerchant, mRealNameServiceMerchant;
    private ImageView mImag;
    private MyViewPager mViewPager;
    /**
     * Volatile so that the banner thread started in initBanner sees the false written by onDestroy
     * on another thread.
     */
    private volatile boolean mIsRunning = true;
    private PullToRefreshScrollView mScroll;
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss");//时间
    /**
     * Formatted once when the object is created, then replaced on each pull-down and passed to
     * CommonUtils.initScrollView as the refresh time text.
     */
    private String mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
    private TextView mToday, mWeek, mMonth, mAll;
    /**
     * Period code sent with every myTeamRealName request: 1 for the today tab, 2 for week, 3 for
     * month and 0 for all; it starts at 1 to match today.
     */
    private int mType = 1;

    /**
     * The inflater is cached here because obtainRootView inflates later.
     */
    public NewOneView(Context mContext) {
        super(mContext);
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(NewOnePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Returns null until some instance has run initView.
     */
    public static NewOneView getInstance() {
        return mThis;
    }

    @Override
    public View obtainRootView() {
        // Inflated with no parent, so the caller attaches the returned view.
        mView = mInflater.inflate(R.layout.fragment_new_one, null);
        // initView must come first, because initData uses mScroll and the presenter callbacks use
        // the bound views.
        initView();
        initData();
        return mView;
    }


    private void initView() {
        mThis = this;
        mImag = ViewHelper.findView(mView, R.id.img);
        mViewPager = ViewHelper.findView(mView, R.id.viewpager);
        mBannerLayout = ViewHelper.findView(mView, R.id.layout_banner);
        mScroll = ViewHelper.findView(mView, R.id.scroll);
        mMyTeamTrans = ViewHelper.findView(mView, R.id.my_team_trans);
        mToday = ViewHelper.findView(mView, R.id.tv_today);
        mWeek = ViewHelper.findView(mView, R.id.tv_week);
        mMonth = ViewHelper.findView(mView, R.id.tv_month);
        mAll = ViewHelper.findView(mView, R.id.tv_all);
        mRealNameMerchant = ViewHelper.findView(mView, R.id.realname_service_mercahnt);
        mRealNameServiceMerchant = ViewHelper.findView(mView, R.id.realname_merchant);
        ViewHelper.setOnClickListener(mView, R.id.tv_today, this);
        ViewHelper.setOnClickListener(mView, R.id.tv_week, this);
        ViewHelper.setOnClickListener(mView, R.id.tv_month, this);
        ViewHelper.setOnClickListener(mView, R.id.tv_all, this);
        ViewHelper.setOnClickListener(mView, R.id.merchant_expansion_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.service_upgrade_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.zx_query_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.recommend_applycard_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.rongjin_zizhi_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.rongjin_school_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.service_upgrade_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.zx_query_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.rongjin_zizhi_layout, this);


    }


    private void initData() {

        // Only starts the request; the list arrives later in getBannerInfoSuccess.
        mPresenter.getBannerInfo();
        CommonUtils.initScrollView(mScroll, mLastUpdateTime);
        // Only pulling from the start is enabled, which is why the pull-up callback below is left
        // empty.
        mScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                try {
                    //更新时间的实现方法
                    mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
                    CommonUtils.initScrollView(mScroll, mLastUpdateTime);

                    // Refresh requests need a logged-in merchant with a non-empty number; without
                    // one the header is closed directly so it does not keep spinning.
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                        String mMerchantNo = WholeConfig.mLoginBean.getMerchant().getMerchantNo();
                        // The scroll view is handed to each of the three requests, together with
                        // the current mType for the real-name counts.
                        mPresenter.getUserInfo(mMerchantNo, mScroll, false);
                        mPresenter.myTeamTrans(mMerchantNo, mScroll);
                        mPresenter.myTeamRealName(mMerchantNo, mType, mScroll);
                    } else {
                        mScroll.onRefreshComplete();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mScroll.onRefreshComplete();
                }

            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        // Runs after the refresh listener is set, so the first data load uses the stored merchant
        // number even before a login bean exists.
        refreshData();
    }


    public void refreshData() {

        // Reads key mchtNo from the main preference file; when it is empty or missing no request
        // is sent and the fields keep their layout text.
        String mMerchantNo = SharedPreferencesUtil.getShareFlag(mContext, "main", "mchtNo");

        if (!TextUtils.isEmpty(mMerchantNo)) {
            mPresenter.getUserInfo(mMerchantNo, mScroll, false);
            mPresenter.myTeamTrans(mMerchantNo, mScroll);
            mPresenter.myTeamRealName(mMerchantNo, mType, mScroll);
        }

    }


    @Override
    public void onClick(View v) {
        // Every case first checks WholeConfig.mLoginBean; when it is null it calls
        // CommonUtils.checkLogin instead of opening a screen or sending a request.
        switch (v.getId()) {

            case R.id.merchant_expansion_layout:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    //分享
                    mContext.startActivity(new Intent(mContext, FenXiangActivity.class));
                }
                break;
            case R.id.service_upgrade_layout:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, LingQuPosActivity.class));
                }


                break;
            case R.id.zx_query_layout:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    //征信查询
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // WebViewActivity gets a title, the page url and save_type and share_type both
                    // set to 0; the recommend-card case and bannerClick pass the same four extras.
                    intent.putExtra("TopTitle", "征信查询");
                    intent.putExtra("url", "https://kcpapi.51kcp.cn/customer/indivreport/entrance/index/YOUR_ENTRANCE_ID");
                    intent.putExtra("save_type", 0);
                    intent.putExtra("share_type", 0);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.recommend_applycard_layout:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("TopTitle", "推荐办卡");
                    intent.putExtra("url", "http://h5.merchant.example/wechat/pages/wailian/wailian.html?merCode=YOUR_MER_CODE");
                    intent.putExtra("save_type", 0);
                    intent.putExtra("share_type", 0);
                    mContext.startActivity(intent);
                }


                break;
            case R.id.rongjin_zizhi_layout:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    // Opens the agreement screen with int extra type 4.
                    mContext.startActivity(new Intent(mContext, UserAgreementActivity.class).putExtra("type", 4));
                }

                break;
            case R.id.rongjin_school_layout:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, RongJinSchoolActivity.class));
                }

                break;
            case R.id.tv_today:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    // The chosen tab is shown in white and the other three in color_3; then mType
                    // changes and only the real-name counts are requested again, not the user info
                    // or the team total.
                    mToday.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    mWeek.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mMonth.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mAll.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mType = 1;
                    // The login bean was checked above, but the merchant object and its number may
                    // still be missing, so no request is sent in that case.
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                        mPresenter.myTeamRealName(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), mType, mScroll);
                    }

                }

                break;
            case R.id.tv_week:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    mToday.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mWeek.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    mMonth.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mAll.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mType = 2;
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                        mPresenter.myTeamRealName(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), mType, mScroll);
                    }
                }


                break;
            case R.id.tv_month:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    mToday.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mWeek.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mMonth.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    mAll.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mType = 3;
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                        mPresenter.myTeamRealName(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), mType, mScroll);
                    }
                }
                break;
            case R.id.tv_all:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    mToday.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mWeek.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mMonth.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mAll.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    // The all tab uses code 0, not 4.
                    mType = 0;
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                        mPresenter.myTeamRealName(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), mType, mScroll);
                    }
                }

                break;

        }
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfoSuccess(LoginOutBean.UserData userData, boolean isguanjia) {

        // Replaces the global login bean, which every click handler here reads to decide whether
        // the user is logged in.
        WholeConfig.mLoginBean = userData;

    }


    /**
     * 获取首页Banner
     */
    @Override
    public void getBannerInfoSuccess(List<Tab1BannerOutBean> beanList) {
        // The item count picks the display: with two or more items, for example three, the pager
        // is shown and starts auto-scrolling; with exactly one, a single static image is shown;
        // with null or an empty list, the whole banner area is hidden.
        if (beanList != null && beanList.size() > 1) {
            mImag.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            initBanner(beanList);
        } else {
            mImag.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            if (beanList != null && beanList.size() == 1) {
                Tab1BannerOutBean bean = beanList.get(0);
                // A single item with an empty image address hides the banner area, but a click
                // handler is still set if it has a point address.
                if (!TextUtils.isEmpty(bean.getBannerUrl())) {
                    // NO_CACHE makes Picasso skip the memory cache both for lookup and for
                    // storing; on a load error it shows the default_banner drawable, found by
                    // name.
                    Picasso.with(mContext).load(bean.getBannerUrl())
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .error(MResource.getIdByName(mContext, "drawable", "default_banner"))
                            .into(mImag);
                } else {
                    mBannerLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getPonitUrl())) {
                    final String pointUrl = bean.getPonitUrl();
                    mImag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A banner of type "0" or of empty type opens without login; any other
                            // type, for example "1", calls checkLogin when logged out and stops
                            // before bannerClick.
                            if (bean != null && !TextUtils.isEmpty(bean.getType())) {
                                if (!bean.getType().equals("0")) {
                                    if (WholeConfig.mLoginBean == null) {
                                        CommonUtils.checkLogin(mContext);
                                        return;
                                    }
                                }
                            }
                            bannerClick(pointUrl);
                        }
                    });
                }
            } else {
                mBannerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 我的团队总交易
     */
    @Override
    public void myTeamTransSucess(double TransMoneyForTeam) {
        // Shows exactly two decimals in the default locale, so 1234.5 becomes 1234.50.
        mMyTeamTrans.setText(String.format("%.2f", TransMoneyForTeam));
    }


    /**
     * 实名商户
     */
    @Override
    public void myTeamRealNameSucess(String merchantCount_1, String merchantCount_2) {
        // A null or empty count is shown as 0.
        if (!TextUtils.isEmpty(merchantCount_1)) {
            mRealNameMerchant.setText(merchantCount_1);
        } else {
            mRealNameMerchant.setText("0");
        }

        if (!TextUtils.isEmpty(merchantCount_2)) {
            mRealNameServiceMerchant.setText(merchantCount_2);
        } else {
            mRealNameServiceMerchant.setText("0");
        }


    }


    private void initBanner(List<Tab1BannerOutBean> list) {
        mViewPager.setAdapter(new BannerAdapter(mContext, list));
        // Keeps one page loaded on each side of the current page.
        mViewPager.setOffscreenPageLimit(1);//该数值指定应该保留多少个页面，左右页面
        mViewPager.setCurrentItem(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass posts a move to the next page on the UI thread and then sleeps 5000
                // ms, so the first move happens at once; mContext must be an Activity for the cast
                // to work.
                while (mIsRunning) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    });
                    // Because the flag is checked only after the sleep, the loop can still post
                    // one more page change up to five seconds after onDestroy.
                    SystemClock.sleep(5000);
                }
            }
        }).start();
    }

    /**
     * 停止Banner轮播子线程
     */
    public void onDestroy() {
        // Only clears the flag; the banner thread ends at its next loop check and is not
        // interrupted.
        mIsRunning = false;
    }


    /**
     * An empty url does nothing; KMSH opens LingQuPosActivity after login; KJFQ also requires a
     * merchant whose check state is 2 and otherwise calls checkRealNanmeState; when the merchant
     * object is null the state is not checked and FenQiOneActivity opens; any other value is
     * loaded as a web address.
     */
    public void bannerClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.equals("KMSH")) {
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, LingQuPosActivity.class));
                }

            } else if (url.equals("KJFQ")) {
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, FenQiOneActivity.class));
                }

            } else {
                // The web page title is the app name, looked up by resource name.
                String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"));
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("TopTitle", title);
                intent.putExtra("url", url);
                intent.putExtra("save_type", 0);
                intent.putExtra("share_type", 0);
                mContext.startActivity(intent);
            }
        }
    }


}
