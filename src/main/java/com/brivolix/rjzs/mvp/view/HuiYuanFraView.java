/*
 * Shows one filtered page-by-page member list with pull-to-refresh, header counters and a
 * tap-to-call action. The host calls setPresenter to fix the filter flag, type and presenter, then
 * obtainRootView inflates and wires the layout, and loaData starts the first request. Each request
 * goes through getList to the presenter, which answers in getMemberListSuccess and
 * getSumDataSuccess. Those callbacks fill the shared mListUse list behind the adapter and push the
 * total to HuiYuanView. Tab clicks, pull gestures and setVIPSucess all work by resetting mPage and
 * calling getList again.
 */
package com.brivolix.rjzs.mvp.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.Adapter.HuiYuanAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.ManagerDetailOnBean;
import com.brivolix.rjzs.bean.MemberDetailOnBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.HuiYuanFraContract;
import com.brivolix.rjzs.mvp.presenter.HuiYuanFraPresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.DialogUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HuiYuanFraView extends BaseView implements HuiYuanFraContract.View, HuiYuanAdapter.OnClick, View.OnClickListener {
    private HuiYuanFraPresenter mPresenter;
    private View mView;
    private PullToRefreshListView mListView;
    /**
     * Shared by the initial value below and both pull handlers, so the "last updated" label always
     * uses hours:minutes:seconds.
     */
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
    /**
     * One-based page index sent in each request; pull-up advances it before asking, and
     * getMemberListSuccess pulls it back when it overshoots mPageCount.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private int mPageCount;
    private HuiYuanAdapter mAdapter;
    private int mType;
    /**
     * The one list the adapter shows; replaced on a type-1 response and appended to on a type-2
     * response.
     */
    private ArrayList<MemberDetailOnBean.Item.MerchantBean> mListUse = new ArrayList<>();
    /**
     * Filter chosen by the host, from 1 to 7; it picks the checkState sent by getList and which
     * header initView shows. Other values send an empty checkState and leave both headers
     * untouched.
     */
    private int mFlag;
    private TextView mDirctTxt;
    private TextView mOtherTxt;
    private TextView mTotalTxt;
    private int mTotalMer;
    private int mFansTotalNum;
    /**
     * Sub-filter sent with each getList request, set by the three header tabs to "0", "1" or "2".
     */
    private String mDicreat = "0";
    /**
     * Tab positions 1 to 3 used by changeState; both start at 1 so tapping the first tab again
     * does nothing.
     */
    private int mNowPosition = 1;
    private int mOldPosition = 1;
    private TextView mOtherName;
    private TextView mTotalName;
    private TextView mDirectName;
    private LinearLayout mLin;
    private LinearLayout mTabsHeader;
    private LinearLayout mCountHeader;
    private TextView mCountLabel;
    private TextView mCountTxt;
    private LayoutInflater mInflater;

    public HuiYuanFraView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must run before obtainRootView, because initView reads mFlag and every load needs
     * mPresenter.
     */
    public void setPresenter(HuiYuanFraPresenter presenter, int flag, int type) {
        mPresenter = presenter;
        mFlag = flag;
        mType = type;
    }

    /**
     * Inflates the fragment layout, then looks up its views before initData attaches listeners to
     * them.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(com.brivolix.rjzs.R.layout.fragment_huiyuan, null);
        initView();
        initData();
        return mView;
    }

    /**
     * Loads page mPage as a replacement; on a fresh view that is page 1.
     */
    public void loaData() {
        getList(1);
    }

    /**
     * Re-sends the total from the most recent list response to the HuiYuanView singleton.
     */
    public void getFansTotalNum() {
        HuiYuanView.getInstance().setFansTotalNum(mFansTotalNum);
    }

    /**
     * Builds a ManagerDetailOnBean from the logged-in merchant number, mType, a checkState derived
     * from mFlag, mPage, a fixed page size of 10 and the tab sub-filter. The type argument is
     * passed through to getMemberListSuccess: 1 replaces the list and 2 appends to it.
     */
    private void getList(int type) {
        String merchantNo = "";
        // With no login data or merchant number the request still goes out, with an empty
        // merchantNo.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
            LoginOutBean.MerchantBean merchantBean = WholeConfig.mLoginBean.getMerchant();
            if (!TextUtils.isEmpty(merchantBean.getMerchantNo())) {
                merchantNo = merchantBean.getMerchantNo();
            }
        }
        String checkState = "";
        // For example, mFlag 2 sends checkState "2" and mFlag 3 sends "1"; flag 1 sends "-1".
        if (mFlag == 1) {
            checkState = "-1";
        } else if (mFlag == 2) {
            checkState = "2";
        } else if (mFlag == 3) {
            checkState = "1";
        } else if (mFlag == 4) {
            checkState = "3";
        } else if (mFlag == 5) {
            checkState = "0";
        } else if (mFlag == 6) {
            checkState = "4";
        } else if (mFlag == 7) {
            checkState = "5";
        }

        mPresenter.getMemberList(new ManagerDetailOnBean(merchantNo, "" + mType, checkState, "" + mPage, "10", mDicreat, "", ""), mListView, type);
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
        mDirctTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "direct_txt"));
        mOtherTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "other_txt"));
        mOtherName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "other_name"));
        mTotalTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "total_txt"));
        mTotalName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "totle_name"));
        mDirectName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "direct_name"));

        mLin = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","linear"));
        mTabsHeader =ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","lin_1"));
        mCountHeader =ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","lin_2"));
        mCountLabel = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","txt_1"));
        mCountTxt = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","txt_2"));

        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","one"),HuiYuanFraView.this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","two"),HuiYuanFraView.this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","three"),HuiYuanFraView.this);

        // Flag 1 shows the three-tab header; flags 2 to 7 show the single count header, with a
        // label matching the list's state.
        if (mFlag == 1){
            mTabsHeader.setVisibility(View.VISIBLE);
            mCountHeader.setVisibility(View.GONE);
        }else if (mFlag == 2){
            mTabsHeader.setVisibility(View.GONE);
            mCountHeader.setVisibility(View.VISIBLE);
            mCountLabel.setText("审核通过人数：");
        }else if (mFlag == 3){
            mTabsHeader.setVisibility(View.GONE);
            mCountHeader.setVisibility(View.VISIBLE);
            mCountLabel.setText("审核中人数：");
        }else if (mFlag == 4){
            mTabsHeader.setVisibility(View.GONE);
            mCountHeader.setVisibility(View.VISIBLE);
            mCountLabel.setText("审核失败人数：");
        }else if (mFlag == 5){
            mTabsHeader.setVisibility(View.GONE);
            mCountHeader.setVisibility(View.VISIBLE);
            mCountLabel.setText("未实名人数：");
        }else if (mFlag == 6){
            mTabsHeader.setVisibility(View.GONE);
            mCountHeader.setVisibility(View.VISIBLE);
            mCountLabel.setText("黑名单人数：");
        }else if (mFlag == 7){
            mTabsHeader.setVisibility(View.GONE);
            mCountHeader.setVisibility(View.VISIBLE);
            mCountLabel.setText("鉴权失败人数：");
        }
    }

    private void initData() {
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the page makes getList(1) fetch the first page, and the response
                // clears the list before refilling it.
                mPage = 1;
                mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, so if the server has no such page
                // getMemberListSuccess must move mPage back.
                mPage++;
                mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getList(2);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mType == 1) {
                    // Position is shifted by one because the pull-to-refresh list puts its own
                    // header row at position 0, so a tap on position 1 reads mListUse item 0. Only
                    // type 1 lists offer a call.
                    playThePhone(mListUse.get(position - 1).getPhoneNumber());
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Places the call to the number stored by playThePhone when the first permission is
        // granted, and otherwise shows a denial toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mPhoneNo));
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getData(int type) {
        String checkState = "";
        if (mType == 1) {
            checkState = "0";
        } else if (mType == 2) {
            checkState = "2";
        } else if (mType == 3) {
            checkState = "1";
        } else if (mType == 4) {
            checkState = "3";
        }
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
            LoginOutBean.MerchantBean merchantBean = WholeConfig.mLoginBean.getMerchant();
            if (!TextUtils.isEmpty(merchantBean.getMerchantNo())) {
                String merchantNo = merchantBean.getMerchantNo();
                ManagerDetailOnBean bean = new ManagerDetailOnBean(merchantNo, "0", checkState, "" + mPage, "" + mPageSize, "0", "", "");
                mPresenter.getMemberList(bean, mListView, type);
            }
        }
    }

    @Override
    public void getMemberListSuccess(int pageCount, int totalCount, ArrayList<MemberDetailOnBean.Item.MerchantBean> list, int type) {
        // Both counters get the total even though only one header is visible for a given mFlag.
        mTotalMer = totalCount;
        mTotalTxt.setText("" + mTotalMer);
        mCountTxt.setText(""+mTotalMer);
        mPageCount = pageCount;
        // A type-1 response clears the list here, so the adapter branch below only appends the new
        // rows into an empty list and the result is a replacement.
        if (type == 1) {
            mListUse.clear();
            // Null and empty lists both count as no data.
            if (list != null && list.size() == 0 || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
            // Example: pageCount 3 and mPage 3 shows the bottom toast but still appends that last
            // page's rows.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > mPageCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }
        // The first response creates the adapter over mListUse. After that the same list is
        // mutated and handed back through setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new HuiYuanAdapter(mContext, mListUse, this, mType);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {
                for (MemberDetailOnBean.Item.MerchantBean merchantBean : list) {
                    mListUse.add(merchantBean);
                }
            }
            mAdapter.setData(mListUse, mType);
        }
        mFansTotalNum = totalCount;
        HuiYuanView.getInstance().setFansTotalNum(totalCount);
    }

    @Override
    public void getSumDataSuccess(int countAll) {
        // The third tab shows the difference only when countAll exceeds the current total.
        // Example: 50 and 30 shows 20; otherwise the previous text stays.
        if (countAll > mTotalMer) {
            mOtherTxt.setText("" + (countAll - mTotalMer));
        }
        mTotalTxt.setText("" + countAll);
    }

    /**
     * Reloads from page 1 as a replacement, as the tab switch does.
     */
    @Override
    public void setVIPSucess() {
        mPage = 1;
        getList(1);
    }

    /**
     * Kept so either dialog button can dismiss the dialog that is currently shown.
     */
    private Dialog mPhoneDialog;

    /**
     * Asks for confirmation before calling. The number is kept in mPhoneNo because the button
     * listener and onRequestPermissionsResult read it later.
     */
    public void playThePhone(String phone) {
        mPhoneNo = phone;
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_ios1"), null);
        TextView content = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "content"));
        TextView sure = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_dialog_confirm"));
        TextView cancle = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_dialog_cancel"));
        content.setText("确定拨打电话？");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only a dialog that is showing, then dials only a non-empty number.
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
                if (!TextUtils.isEmpty(mPhoneNo)) {
                    CommonUtils.playPhone(mContext, mPhoneNo, 1);
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
            }
        });
        // The dialog is assigned only after both listeners exist; they read mPhoneDialog when
        // clicked, not when created.
        mPhoneDialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
    }

    private String mPhoneNo;

    /**
     * Paints the newly selected tab's number and name in dark grey and the previous tab in white.
     * Positions outside 1 to 3 change nothing.
     */
    private void changeState(int nowPosition, int oldPosition) {
        if (nowPosition == 1) {
            mTotalTxt.setTextColor(Color.parseColor("#333333"));
            mTotalName.setTextColor(Color.parseColor("#333333"));
        } else if (nowPosition == 2) {
            mDirctTxt.setTextColor(Color.parseColor("#333333"));
            mDirectName.setTextColor(Color.parseColor("#333333"));
        } else if (nowPosition == 3) {
            mOtherTxt.setTextColor(Color.parseColor("#333333"));
            mOtherName.setTextColor(Color.parseColor("#333333"));
        }
        if (oldPosition == 1) {
            mTotalTxt.setTextColor(Color.parseColor("#FFFFFF"));
            mTotalName.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (oldPosition == 2) {
            mDirctTxt.setTextColor(Color.parseColor("#FFFFFF"));
            mDirectName.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (oldPosition == 3) {
            mOtherTxt.setTextColor(Color.parseColor("#FFFFFF"));
            mOtherName.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(mContext, "id", "one")) {
            // Re-tapping the active tab is ignored. A new tab recolours the header, records the
            // selection, sets the sub-filter and reloads from page 1.
            if (mOldPosition != 1) {
                mNowPosition = 1;
                changeState(mNowPosition, mOldPosition);
                mOldPosition = 1;
                mDicreat = "0";
                mPage = 1;
                getList(1);
            }
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "two")) {
            if (mOldPosition != 2) {
                mNowPosition = 2;
                changeState(mNowPosition, mOldPosition);
                mOldPosition = 2;
                mDicreat = "1";
                mPage = 1;
                getList(1);
            }
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "three")) {
            if (mOldPosition != 3) {
                mNowPosition = 3;
                changeState(mNowPosition, mOldPosition);
                mOldPosition = 3;
                mDicreat = "2";
                mPage = 1;
                getList(1);
            }

        }
    }

    @Override
    public void setDaili(String merchantNo_BeSetUp) {
        // Calls setVIP only when both the logged-in merchant number and the target number are
        // non-empty; on success setVIPSucess reloads the list.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null &&
                !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
            if (!TextUtils.isEmpty(merchantNo_BeSetUp)) {
                mPresenter.setVIP(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), merchantNo_BeSetUp);
            }
        }
    }
}
