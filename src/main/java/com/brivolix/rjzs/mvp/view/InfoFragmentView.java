/*
 * Lists the merchant's messages, with pull-down refresh and pull-up paging, and opens a message's
 * detail on tap. When a tapped message has its IsNotifyAll flag set to 1, a getInfoSign request is
 * also sent. Requests go through InfoFragmentPresenter, whose callbacks getMessageSuccess and
 * getInfoSignSuccess update mListUse, the list shared with InfoAdapter. mPage and mPageCount track
 * the current and total page across requests. The type argument (1 refresh, 2 load more) travels
 * with each request so the callback knows whether to replace or append. setPresenter must be
 * called before obtainRootView, because initData already sends the first request.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.Adapter.InfoAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.InfoDetailActivity;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.MessageListOnBean;
import com.brivolix.rjzs.bean.MessageOutBean;
import com.brivolix.rjzs.bean.SingnReadOnBean;
import com.brivolix.rjzs.config.APPConfig;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.InfoFragmentContract;
import com.brivolix.rjzs.mvp.presenter.InfoFragmentPresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ClassName : InfoFragmentView
 * Description : 消息
 */
public class InfoFragmentView extends BaseView implements InfoFragmentContract.View {

    private View mView;
    private LayoutInflater mInflater;
    private View mTransView;
    private PullToRefreshListView mListView;
    private TextView mMessage;

    /**
     * Backing list for InfoAdapter. The same instance is handed to the adapter and changed in
     * place, and tap positions index into it.
     */
    private List<MessageOutBean.SmsPushDetailBean> mListUse = new ArrayList<>();
    private InfoAdapter mAdapter;

    private InfoFragmentPresenter mPresenter;
    /**
     * Count from the last getMessageSuccess, treated as the number of pages when loading more.
     * mPage starts at 1, and each request asks for mPageSize items.
     */
    private int mPageCount;
    private int mPage = 1;
    private int mPageSize = 10;

    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));

    /**
     * True when shown as a fragment; only then is the status-bar spacer sized.
     */
    private boolean mIsFragment;

    public void setPresenter(InfoFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    public InfoFragmentView(Context context, boolean isFragment) {
        super(context);
        mIsFragment = isFragment;
    }

    @Override
    public View obtainRootView() {
        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(R.layout.fragment_info, null);

        initView();
        initData();

        return mView;
    }

    private void initView() {
        mTransView = ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "trans"));
        mListView = ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "info_lv"));
        mMessage = ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "nomeg"));
    }

    private void initData() {
        if (mIsFragment) {
            int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
            if (statusBarHeight > 0) {
                mTransView.setVisibility(View.VISIBLE);
                mTransView.setLayoutParams(new PercentRelativeLayout.LayoutParams(WholeConfig.mScreenWidth, statusBarHeight));
            }
        }

        // When APPConfig.ISHIDE is set, the placeholder text replaces the list, but the first page
        // is still requested below.
        if (APPConfig.ISHIDE) {
            mMessage.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mMessage.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

        }
        loaData();
        // BOTH enables pull-down for refresh and pull-up for the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets paging before a refresh so the request asks for page 1.
                mPage = 1;
                mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);

                getList(1);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is advanced before the request; getMessageSuccess moves it back
                // if it went past the last page.
                mPage++;
                mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);

                getList(2);


            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Turns the list view's position, which runs one ahead, into an mListUse index.
                // The same index goes with the sign request and comes back in getInfoSignSuccess.
                MessageOutBean.SmsPushDetailBean bean = mListUse.get(position - 1);
                Intent intent = new Intent(mContext, InfoDetailActivity.class);
                intent.putExtra("infoBean", bean);
                mContext.startActivity(intent);

                if (bean != null) {
                    // Only items whose IsNotifyAll flag is 1 trigger getInfoSign. The merchant id
                    // falls back to an empty string when login data is missing.
                    if (bean.getIsNotifyAll() == 1) {
                        String merchantid = ""; // 用户ID
                        if (WholeConfig.mLoginBean != null) {
                            if (WholeConfig.mLoginBean.getMerchant() != null) {
                                merchantid = "" + WholeConfig.mLoginBean.getMerchant().getID();
                            }
                        }
                        mPresenter.getInfoSign(new SingnReadOnBean("" + bean.getSMSPushID(), merchantid), position - 1);
                    }
                }
            }
        });

    }

    public void loaData() {
        getList(1);
    }

    /**
     * 获取消息列表
     *
     * @param type 1 刷新, 2 加载更多
     */
    private void getList(int type) {

        // No request is sent without a logged-in merchant. An empty merchant number is sent as an
        // empty string.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
            LoginOutBean.MerchantBean merchant = WholeConfig.mLoginBean.getMerchant();
            String MerchantNo = ""; // 商户号
            if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                MerchantNo = merchant.getMerchantNo();
            }

            mPresenter.getMessage(new MessageListOnBean(MerchantNo, "" + mPageSize, "" + mPage), mListView, type);
        }
    }

    @Override
    public void getMessageSuccess(List<MessageOutBean.SmsPushDetailBean> list, int count, int type) {
        // Type 1 always empties the list first, and shows the no-data message when the result is
        // null or empty.
        mPageCount = count;
        if (type == 1) {
            mListUse.clear();
            if ((list != null && list.size() == 0) || list == null) {
                showToast((mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata"))));
            }
        } else if (type == 2) {
            // For load more, the count is compared with mPage. If they are equal, this page is the
            // last: the bottom message shows, and the items are still appended. If mPage is
            // greater, the user pulled past the end: with count 3 and mPage 4, mPage goes back to
            // 3, the message shows and nothing is appended. A count of 0 resets mPage to 1.
            if (mPage == mPageCount) {
                showToast((mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom"))));
            } else if (mPage > mPageCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast((mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom"))));
                return;
            }
        }

        // The first response creates the adapter around mListUse; later responses append and hand
        // the same list back. A refresh already cleared the list above, so appending there
        // replaces the contents.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new InfoAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {
                for (MessageOutBean.SmsPushDetailBean item : list) {
                    mListUse.add(item);
                }
            }
            mAdapter.setData(mListUse);
        }


    }

    @Override
    public void getInfoSignSuccess(int position) {
        // The size check skips a position that no longer exists, for example after a refresh
        // shrank the list before the response arrived. Clearing the flag stops later taps on that
        // item from sending the request again.
        if (mListUse.size() > position) {
            mListUse.get(position).setIsNotifyAll(0);
            mAdapter.setData(mListUse);
        }
    }


}
