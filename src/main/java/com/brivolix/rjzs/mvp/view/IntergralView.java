/*
 * Shows one pull-to-refresh list of points records for the logged-in merchant, income or consume
 * according to mType. The first build and each pull-down reset to page 1 and ask the presenter
 * with mode 1; a pull-up advances mPage and asks with mode 2. The presenter answers in
 * getIntergralDetailsSuccess, which replaces or extends mListUse, hands the balance string to
 * SignIntergralDetailView when one exists, and refreshes a single adapter. setPresenter must be
 * called before obtainRootView, because obtainRootView loads at once.
 */
package com.brivolix.rjzs.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.Adapter.IntergralDetailsAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.IntergralDetailsOnBean;
import com.brivolix.rjzs.bean.IntergralDetailsOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.IntergralContract;
import com.brivolix.rjzs.mvp.presenter.IntergralPresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 积分明细: one paged list of points records, income (type 0) or consume (type 1). Each answer
 * also gives the balance to SignIntergralDetailView.
 */
public class IntergralView extends BaseView implements IntergralContract.View {

    /** The most recently built instance (SignIntergralDetailView reloads through it). */
    private static IntergralView mThis;

    private View mView;
    private PullToRefreshListView mListView;
    private IntergralDetailsAdapter mAdapter;
    private ArrayList<IntergralDetailsOutBean> mListUse = new ArrayList<>();
    private IntergralPresenter mPresenter;
    private int mType;
    /**
     * 1-based page to request; stepped back to mPageCount when a load-more goes past the end.
     */
    private int mPage = 1;
    private int mPageCount;
    /**
     * Records per page, sent with each request.
     */
    private int mPageSize = 10;

    /**
     * Formats the refresh time that CommonUtils.initListView puts on the list.
     */
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss");

    public IntergralView(Context context, int type) {
        super(context);
        mType = type;
    }

    public void setPresenter(IntergralPresenter presenter) {
        mPresenter = presenter;
    }

    public static IntergralView getInstance() {
        return mThis;
    }

    @Override
    public View obtainRootView() {
        mThis = this;
        mView = LayoutInflater.from(mContext).inflate(R.layout.mine_intergral, null);
        mListView = ViewHelper.findView(mView, R.id.mine_intergral_lv);
        // BOTH enables pull-down refresh as well as pull-up load-more.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListView, mTimeFormat.format(new Date()));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                CommonUtils.initListView(mListView, mTimeFormat.format(new Date()));
                loaData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                CommonUtils.initListView(mListView, mTimeFormat.format(new Date()));
                // Advanced before the request; the success handler moves it back if the server has
                // no such page.
                mPage++;
                getList(2);
            }
        });
        loaData();
        return mView;
    }

    /** Which records to list: 0 income, 1 consume. */
    public void setData(int type) {
        mType = type;
    }

    /** Reloads from the first page. */
    public void loaData() {
        mPage = 1;
        getList(1);
    }

    /**
     * @param num 1 refresh, 2 load more
     */
    private void getList(int num) {
        // Without a logged-in merchant no request is sent, and onRefreshComplete stops the refresh
        // indicator here instead.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
            mPresenter.getIntergralDetails(new IntergralDetailsOnBean(WholeConfig.mLoginBean.getMerchant().getMerchantNo(),
                    mType, mPage, mPageSize), mListView, num);
        } else {
            mListView.onRefreshComplete();
        }
    }

    @Override
    public void getIntergralDetailsSuccess(int pageCount, String intergral, ArrayList<IntergralDetailsOutBean> list, int num) {
        // Kept so that a later load-more can tell when it has gone past the last page.
        mPageCount = pageCount;
        if (SignIntergralDetailView.getInstance() != null) {
            SignIntergralDetailView.getInstance().setMoney(intergral);
        }
        // Mode 1 starts over, so the old records are dropped before the new page is appended.
        if (num == 1) {
            mListUse.clear();
            if (list.size() == 0) {
                showToast(mContext.getString(R.string.nodata));
            }
        } else if (mPage > mPageCount) {
            // Load-more past the end: with pageCount 3 and mPage 4, mPage goes back to 3, the
            // bottom toast shows and the list is left unchanged.
            mPage = mPageCount;
            showToast(mContext.getString(R.string.isbottom));
            return;
        }
        mListUse.addAll(list);
        // The adapter is created once; later answers pass it the current list and type.
        if (mAdapter == null) {
            mAdapter = new IntergralDetailsAdapter(mContext, mListUse, mType);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mListUse, mType);
        }
    }
}
