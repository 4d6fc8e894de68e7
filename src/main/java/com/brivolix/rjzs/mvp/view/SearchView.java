/*
 * Runs a member search screen that sends each keyword query to the presenter, along with the
 * logged-in account's merchant number, and shows the results in a pull-to-refresh list. The layout
 * and view ids are looked up by name at runtime. The keyboard search action, pull-down, pull-up
 * and setVIPSucess all call getList with a page number and a flag: 1 replaces the shown rows and 2
 * appends a page. Results come back through getMemberListSuccess, whose type mirrors that flag,
 * and they fill the shared listUse behind HuiYuanAdapter. setPresenter must be called before any
 * search is sent.
 */
package com.brivolix.rjzs.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.Adapter.HuiYuanAdapter;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.MemberDetailOnBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.SearchContract;
import com.brivolix.rjzs.mvp.presenter.SearchPresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.DialogUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SearchView extends BaseView implements SearchContract.View, View.OnClickListener, HuiYuanAdapter.OnClick {

    /**
     * Current page, sent to the presenter as a string. A fresh search and a pull-down reset it to
     * 1, and a pull-up increments it. It is pulled back to mPageCount when a type 2 result shows
     * it ran past the last page.
     */
    private int mPage = 1;
    /**
     * The page count from the last response (the pageCount argument). It is checked against mPage only
     * for type 2 results.
     */
    private int mPageCount;
    private int mPageSize = 10;
    private View mView;
    private EditText mEdiTxt;
    private SearchPresenter mPresenter;
    private HuiYuanAdapter mAdapter;
    private PullToRefreshListView mListView;
    /**
     * Rows behind the adapter. The same list instance is given to HuiYuanAdapter when it is
     * created and again through setData, and row taps index into it.
     */
    private ArrayList<MemberDetailOnBean.Item.MerchantBean> listUse = new ArrayList<>();
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time shown in the list's refresh header. It is set to the current HH:mm:ss again before each
     * pull-down or pull-up request.
     */
    private String mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
    private LayoutInflater mInflater;
    /**
     * Screen mode read from the launching intent's "type" extra, 0 when absent. It is sent with
     * every query and passed to the adapter, and only value 1 enables tap-to-call.
     */
    private int mType;
    /**
     * Number picked in playThePhone. The dialog's confirm button and onRequestPermissionsResult
     * both read it later, so the most recently tapped row wins.
     */
    private String mPhoneNo;

    public SearchView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(SearchPresenter presenter) {

        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // initView must run before initData, because initData attaches listeners to the views that
        // initView finds.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_search"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "cancle"), this);
        mEdiTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "key"));
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
    }

    private void initData() {
        // Casting mContext to Activity requires that this view was built with an Activity context;
        // any other Context throws ClassCastException here.
        mType = ((Activity) mContext).getIntent().getIntExtra("type", 0);

        mEdiTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    //软键盘上搜索
                    case EditorInfo.IME_ACTION_SEARCH:
                        CommonUtils.closeKeybordText(mEdiTxt, mContext);
                        String keyword = mEdiTxt.getText().toString();
                        if (!TextUtils.isEmpty(keyword)) {
                            boolean numeric = CommonUtils.isNumeric(keyword);
                            if(numeric){

                            }
                            // Falls back to an empty merchant number when no login or merchant
                            // number is stored, and the request is still sent.
                            String MerchantNo = "";
                            if (WholeConfig.mLoginBean != null) {
                                if (WholeConfig.mLoginBean.getMerchant() != null) {
                                    LoginOutBean.MerchantBean mMerchantBean =
                                            WholeConfig.mLoginBean.getMerchant();
                                    if (!TextUtils.isEmpty(mMerchantBean.getMerchantNo())) {
                                        MerchantNo = mMerchantBean.getMerchantNo();
                                    }
                                }
                            }
                            // The last argument 1 marks a fresh search, so getMemberListSuccess
                            // clears listUse before adding rows. A fresh search starts at page 1.
                            mPage = 1;
                            mPresenter.getList(MerchantNo,keyword, mType,
                                    "-1", mPage + "", mListView, 1);
                        } else {
                            showToast("搜索内容不能为空！");
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor still applies its
                // default handling after the search is sent.
                return false;
            }
        });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only mode 1 rows are callable; taps in other modes do nothing.
                if (mType == 1) {
                    // The pull-to-refresh list puts its header row at position 0.
                    playThePhone(listUse.get(position - 1).getPhoneNumber());
                }
            }
        });

        // BOTH enables two gestures: pull-down reloads page 1 and pull-up loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts paging at 1 and sends flag 1, so the response replaces
                // listUse instead of appending to it.
                mPage = 1;
                mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                String keyword = mEdiTxt.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    boolean numeric = CommonUtils.isNumeric(keyword);
                    if(numeric){

                    }
                    String MerchantNo = "";
                    if (WholeConfig.mLoginBean != null) {
                        if (WholeConfig.mLoginBean.getMerchant() != null) {
                            LoginOutBean.MerchantBean mMerchantBean =
                                    WholeConfig.mLoginBean.getMerchant();
                            if (!TextUtils.isEmpty(mMerchantBean.getMerchantNo())) {
                                MerchantNo = mMerchantBean.getMerchantNo();
                            }
                        }
                    }
                    mPresenter.getList(MerchantNo,keyword, mType,
                            "-1", mPage + "", mListView, 1);
                } else {
                    // When no request is sent, nothing else would call onRefreshComplete, so the
                    // header is closed here to stop the spinner.
                    mListView.onRefreshComplete();
                    showToast("搜索内容不能为空！");
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is bumped before the request. For example, from page 2 it asks for "3"
                // with flag 2, and getMemberListSuccess pulls mPage back if 3 exceeds the returned
                // pageCount.
                mPage++;
                mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                String keyword = mEdiTxt.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    boolean numeric = CommonUtils.isNumeric(keyword);
                    if(numeric){

                    }
                    String MerchantNo = "";
                    if (WholeConfig.mLoginBean != null) {
                        if (WholeConfig.mLoginBean.getMerchant() != null) {
                            LoginOutBean.MerchantBean mMerchantBean =
                                    WholeConfig.mLoginBean.getMerchant();
                            if (!TextUtils.isEmpty(mMerchantBean.getMerchantNo())) {
                                MerchantNo = mMerchantBean.getMerchantNo();
                            }
                        }
                    }

                    mPresenter.getList(MerchantNo,keyword, mType,
                            "-1", mPage + "", mListView, 2);
                } else {
                    // No request: the page goes back and the header closes.
                    mPage--;
                    mListView.onRefreshComplete();
                    showToast("搜索内容不能为空！");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name rather than as constants, so an if replaces a switch. Cancel
        // closes the hosting activity.
        if (v.getId() == MResource.getIdByName(mContext, "id", "cancle")) {
            ((Activity) mContext).finish();

        }
    }

    @Override
    public void getMemberListSuccess(int pageCount, int total, ArrayList<MemberDetailOnBean.Item.MerchantBean> merchant, int type) {

        // The page count is stored first so the type 2 checks below compare against the value from
        // this response.
        mPageCount = pageCount;
        if (type == 1) {
            listUse.clear();
            // A null or empty result shows the nodata toast, then still falls through to the
            // adapter step. Because listUse was just cleared, the screen ends up empty.
            if (merchant != null && merchant.size() == 0 || merchant == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
            // Landing exactly on the last page shows the bottom toast but still appends that
            // page's rows below.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string",
                        "isbottom")));
            } else if (mPage > mPageCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string",
                        "isbottom")));
                return;
            }
        }

        // The first result creates the adapter over listUse; later results append to listUse and
        // hand it over again through setData. For type 1 the list was cleared above, so appending
        // here amounts to replacing the rows.
        if (mAdapter == null) {
            listUse.clear();
            if (merchant != null && merchant.size() > 0) {
                listUse.addAll(merchant);
            }
            mAdapter = new HuiYuanAdapter(mContext, listUse, this, mType);
            mListView.setAdapter(mAdapter);
        } else {
            if (merchant != null && merchant.size() > 0) {
                for (MemberDetailOnBean.Item.MerchantBean item : merchant) {
                    listUse.add(item);
                }
            }
            mAdapter.setData(listUse, mType);
        }

    }

    /**
     * Repeats the current keyword search, using the same merchant lookup as the keyboard search
     * action.
     */
    @Override
    public void setVIPSucess() {
        String keyword = mEdiTxt.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            boolean numeric = CommonUtils.isNumeric(keyword);
            if(numeric){

            }
            String MerchantNo = "";
            if (WholeConfig.mLoginBean != null) {
                if (WholeConfig.mLoginBean.getMerchant() != null) {
                    LoginOutBean.MerchantBean mMerchantBean =
                            WholeConfig.mLoginBean.getMerchant();
                    if (!TextUtils.isEmpty(mMerchantBean.getMerchantNo())) {
                        MerchantNo = mMerchantBean.getMerchantNo();
                    }
                }
            }
            // This reloads from page 1 with type 1, so its rows replace the rows shown
            // (the member set as agent may have left the results).
            mPage = 1;
            mPresenter.getList(MerchantNo,keyword, mType,
                    "-1", mPage + "", mListView, 1);
        } else {
            showToast("搜索内容不能为空！");
        }
    }

    /**
     * Last dialog shown by playThePhone. Both buttons dismiss it only while it is still showing.
     */
    private Dialog mPhoneDialog;
    public void playThePhone(String phoneNo) {
       //拨打电话
        mPhoneNo = phoneNo;
        // A new dialog view is inflated on every call. Its listeners read the field mPhoneNo
        // instead of the parameter, so they dial the latest number.
        View view = mInflater.inflate(
                MResource.getIdByName(mContext, "layout", "dialog_ios1"), null);

        TextView content = ViewHelper.findView(view, MResource.getIdByName(mContext,
                "id", "content"));
        TextView sure = ViewHelper.findView(view, MResource.getIdByName(mContext,
                "id", "btn_dialog_confirm"));
        TextView cancle = ViewHelper.findView(view, MResource.getIdByName(mContext,
                "id", "btn_dialog_cancel"));

        content.setText("确定拨打电话？");

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
                if (!TextUtils.isEmpty(mPhoneNo)) {
                    CommonUtils.playPhone(mContext,mPhoneNo,1);
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
            }
        });
        // The dialog is assigned after the listeners are set; this works because the listeners
        // only read the field when clicked.
        mPhoneDialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);

    }

    /**
     * Takes the activity's permission results. For request code 1 it places an ACTION_CALL to
     * mPhoneNo if the first permission was granted, and otherwise shows a denial toast. Other
     * codes are ignored.
     */
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 1:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + mPhoneNo));
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void setDaili(String merchantNo_BeSetUp) {
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getMerchant() != null) {
                if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                    if (!TextUtils.isEmpty(merchantNo_BeSetUp)) {
                        mPresenter.setVIP(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), merchantNo_BeSetUp);
                    }
                }

            }
        }
    }



}
