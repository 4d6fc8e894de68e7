/*
 * Lists one kind of profit record, chosen by the "flag" extra, in pages of PAGE_SIZE in a
 * pull-to-refresh list. Pulling down resets to page 1 and requests a replacing load (type 1).
 * Pulling up advances mCurPage and requests an appending load (type 2). The presenter calls back
 * into getFenRunInfoSuccess, which updates the sum and then clears or extends RecordAdapter. title
 * and model are overridable hooks, as EarningRecordActivity shows. Nothing is requested when there
 * is no logged-in merchant number.
 */
package com.brivolix.rjzs.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.Adapter.MyBaseAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.FenRunDetailOnBean;
import com.brivolix.rjzs.bean.FenRunOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.contract.MoreFenRunFragmentContract;
import com.brivolix.rjzs.mvp.model.MoreFenRunFragmentModel;
import com.brivolix.rjzs.mvp.presenter.MoreFenRunFragmentPresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MyLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * All profit records of one kind ("flag" 1..5), paged: pull down reloads page 1, pull up appends
 * the next page.
 */
public class MoreFenRunActivity extends FragmentActivity implements MoreFenRunFragmentContract.View {

    /**
     * Rows asked for per page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Profit kind, 1-based. It picks the title from income_kinds and is sent with every request.
     */
    private int mFlag;
    /**
     * Page of the last request. It is 1 after pull-down and grows on each pull-up.
     */
    private int mCurPage = 1;
    private PullToRefreshListView mListView;
    private TextView mSum;
    private MoreFenRunFragmentPresenter mPresenter;
    private RecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_activity_more_fenrun);
        // Without the extra, the screen shows kind 1.
        mFlag = getIntent().getIntExtra("flag", 1);
        ((TextView) findViewById(R.id.income_title)).setText(title());
        mSum = findViewById(R.id.income_sum);
        mListView = findViewById(R.id.income_list);
        mAdapter = new RecordAdapter(this);
        mListView.setAdapter(mAdapter);

        mPresenter = new MoreFenRunFragmentPresenter();
        // The model comes from the model() hook, so a subclass can point the same list at another
        // server call.
        mPresenter.setVM(this, this, model());

        CommonUtils.initListView(mListView, CommonUtils.getSystemDayTime());
        // BOTH turns on pull-down and pull-up together.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurPage = 1;
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurPage++;
                getData(2);
            }
        });
        // First load: page 1, replacing the list.
        getData(1);
    }

    /** The title: the kind of profit. */
    protected String title() {
        // For example, flag 3 picks income_kinds[2]. A flag below 1 or beyond the array's length
        // throws.
        return getResources().getStringArray(R.array.income_kinds)[mFlag - 1];
    }

    /** The server call of the list: the profit records (1079). */
    protected MoreFenRunFragmentContract.Model model() {
        return new MoreFenRunFragmentModel();
    }

    /**
     * type 1 replaces the list with page 1, type 2 appends page mCurPage.
     */
    private void getData(int type) {
        // With no merchant number, the refresh spinner is stopped and no request is made. Without
        // this, it would keep spinning.
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getMerchant() == null || TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
            mListView.onRefreshComplete();
            return;
        }
        mPresenter.getFenRunInfo(new FenRunDetailOnBean(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), mFlag, mCurPage, PAGE_SIZE), mListView, type);
    }

    @Override
    public void getFenRunInfoSuccess(int type, int pageCount, double sum, ArrayList<FenRunOutBean.Item> list, int totalCount) {
        // The sum is updated from every response, even one that adds no rows.
        mSum.setText(String.format("%.2f", sum));
        // For example, with pageCount 3 and a pull-up that asked for page 4, mCurPage goes back to
        // 3 and the "bottom" toast shows. A pageCount of 0 resets mCurPage to 1.
        if (type == 2 && mCurPage > pageCount) {
            // Past the last page: nothing to add.
            mCurPage = Math.max(1, pageCount);
            showToast(getString(R.string.isbottom));
            return;
        }
        // Only a replacing load clears the rows, and an empty first page shows the no-data toast.
        if (type == 1) {
            mAdapter.clear();
            if (list == null || list.isEmpty()) {
                showToast(getString(R.string.nodata));
            }
        }
        // A null list adds nothing and just refreshes.
        mAdapter.addAll(list);
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingView() {
        MyLoadingDialog.showDialog(this);
    }

    @Override
    public void dismissLoadingView() {
        MyLoadingDialog.closeDialog();
    }

    /**
     * Rows of profit records: name, date, amount. Also used by FnrunFragment.
     */
    public static class RecordAdapter extends MyBaseAdapter<FenRunOutBean.Item> {

        public RecordAdapter(Context context) {
            // Starts with its own empty list, which clear and addAll change in place.
            super(context, new ArrayList<FenRunOutBean.Item>(), R.layout.income_item_fenrun);
        }

        public void clear() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        public void addAll(List<FenRunOutBean.Item> list) {
            if (list != null) {
                mDatas.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public void convert(ViewHolder holder, FenRunOutBean.Item item) {
            ((TextView) holder.findViewById(R.id.income_name)).setText(item.getName());
            ((TextView) holder.findViewById(R.id.income_time)).setText(item.getAddTime());
            ((TextView) holder.findViewById(R.id.income_money)).setText(String.format("%.2f", item.getMoney()));
        }
    }
}
