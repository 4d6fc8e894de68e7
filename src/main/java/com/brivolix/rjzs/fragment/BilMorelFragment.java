/*
 * Loads a merchant's trades for a date range page by page through MonthDataPresenter and shows
 * them in a pull-to-refresh list. onCreateView reads the index and flag arguments, sets the range
 * from this week's Monday or the month's first day up to today, and starts the first load unless
 * the page waits for picked dates. getData builds the request from the logged-in merchant, and the
 * presenter answers in getTradeListSucess. That method stores the period and the two-decimal sum,
 * pushes both to MoreBillView when this page is visible, then replaces or extends the list.
 * mCurPage is shared between the refresh listener and the reply handler.
 */
package com.brivolix.rjzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.Adapter.MonthDataAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.MonthDataOnBean;
import com.brivolix.rjzs.bean.MonthDataOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseFragment;
import com.brivolix.rjzs.mvp.contract.MonthDataContract;
import com.brivolix.rjzs.mvp.model.MonthDataModel;
import com.brivolix.rjzs.mvp.model.MonthDataPresenter;
import com.brivolix.rjzs.mvp.view.MoreBillView;
import com.brivolix.rjzs.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * One page of MoreBillView: the trade list (1140) of a period, 0 this week / 1 this month /
 * 2 dates the user picks (showView opens the picking row); "flag" is the list's type. getDate
 * and getMoney give the period and its sum to the header.
 */
public class BilMorelFragment extends BaseFragment implements MonthDataContract.View {

    /**
     * 0, 1 or 2 from the arguments; it picks the starting date and whether the first load waits.
     */
    private int mIndex;
    private int mFlag;
    /**
     * Page being requested: reset to 1 on refresh or query, raised on pull-up, and wound back when
     * it passes the page count.
     */
    private int mCurPage = 1;
    private String mStartTime;
    private String mEndTime;
    /**
     * Period text written by getData; it stays null until a getData call gets past the login
     * check.
     */
    private String mDate;
    /**
     * Sum formatted by the last reply; null before any reply.
     */
    private String mMoney;

    private View mPanel;
    private TextView mStartTxt;
    private TextView mEndTxt;
    private PullToRefreshListView mListView;
    private MonthDataAdapter mAdapter;
    /**
     * Owned here and handed to the adapter; each reply clears or extends it and then passes it
     * again through setData.
     */
    private ArrayList<MonthDataOutBean> mList = new ArrayList<>();
    private MonthDataPresenter mPresenter;

    /**
     * Index and flag go through the arguments Bundle so they survive when the system re-creates
     * the fragment.
     */
    public static BilMorelFragment getInstance(int index, int flag) {
        BilMorelFragment fragment = new BilMorelFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be set, as getInstance does; a fragment built without arguments throws
        // here.
        mIndex = getArguments().getInt("index");
        mFlag = getArguments().getInt("flag");
        View view = inflater.inflate(R.layout.income_fragment_bill, container, false);
        mPanel = view.findViewById(R.id.income_panel);
        mStartTxt = view.findViewById(R.id.income_start);
        mEndTxt = view.findViewById(R.id.income_end);
        mListView = view.findViewById(R.id.income_list);
        mAdapter = new MonthDataAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);

        mPresenter = new MonthDataPresenter();
        // The presenter reports back through MonthDataContract.View, so replies land in
        // getTradeListSucess.
        mPresenter.setVM(getActivity(), this, new MonthDataModel());

        // Every index ends today; only the start depends on mIndex.
        mEndTime = CommonUtils.getSystemDayTime();
        if (mIndex == 0) {
            // from this week's Monday
            Calendar c = Calendar.getInstance();
            // Sunday is 1 and Saturday 7, so (day + 5) % 7 is days since Monday: Monday 2 goes
            // back 0, Wednesday 4 goes back 2, Sunday 1 goes back 6.
            c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            mStartTime = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        } else {
            // Indexes 1 and 2 both start on the first day of the month; on index 2 the user may
            // change it before querying.
            mStartTime = CommonUtils.getMonthFirst();
        }
        mStartTxt.setText(mStartTime);
        mEndTxt.setText(mEndTime);
        mStartTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });
        mEndTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });
        view.findViewById(R.id.income_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the picking row and reloads page 1 with the dates now held in mStartTime
                // and mEndTime.
                mPanel.setVisibility(View.GONE);
                mCurPage = 1;
                getData(1);
            }
        });

        CommonUtils.initListView(mListView, CommonUtils.getSystemDayTime());
        // BOTH allows pull-down to reload page 1 and pull-up to fetch the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurPage = 1;
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request; getTradeListSucess lowers it again if the
                // server has fewer pages.
                mCurPage++;
                getData(2);
            }
        });
        // The chosen-dates page waits for the user's query.
        if (mIndex != 2) {
            getData(1);
        }
        return view;
    }

    /**
     * Opens the row where the "more" page's dates are picked.
     */
    public void showView() {
        mPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Null until the first load; read when this page's tab is chosen.
     */
    public String getDate() {
        return mDate;
    }

    public String getMoney() {
        return mMoney;
    }

    /**
     * Only stores the chosen date and its label; nothing reloads until the query button is
     * pressed.
     */
    private void pickDate(final boolean start) {
        new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String str = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (start) {
                    mStartTime = str;
                    mStartTxt.setText(str);
                } else {
                    mEndTime = str;
                    mEndTxt.setText(str);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText(getString(start ? R.string.income_start_time : R.string.income_end_time))
                .build()
                .show();
    }

    /**
     * type 1 replaces the list with page 1, type 2 appends page mCurPage.
     */
    private void getData(int type) {
        // Without a logged-in merchant number, the spinner is stopped and no request is sent, so
        // mDate keeps its old value.
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getMerchant() == null || TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
            mListView.onRefreshComplete();
            return;
        }
        // The two yyyy-MM-dd dates joined by 至, kept for the header.
        mDate = mStartTime + "至" + mEndTime;
        // mCurPage selects the page; type is passed through so the reply knows whether to replace
        // or append.
        mPresenter.getTradeList(new MonthDataOnBean(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), mFlag,
                mStartTime, mEndTime, "", "0", mCurPage), mListView, type);
    }

    @Override
    public void getTradeListSucess(int pageCount, double sum, ArrayList<MonthDataOutBean> list, int type) {
        // %.2f uses the default locale, e.g. a sum of 1234.5 gives 1234.50.
        mMoney = String.format("%.2f", sum);
        // Only the page on show writes the header; the others do when their tab is chosen.
        if (getUserVisibleHint() && MoreBillView.getInstance() != null) {
            MoreBillView.getInstance().setData(mDate, mMoney);
        }
        // The header is written before this check, so an overflowing pull-up still refreshes the
        // sum. Example: with pageCount 3 and mCurPage raised to 4, the page goes back to 3 and the
        // list is left as is; pageCount 0 resets it to 1.
        if (type == 2 && mCurPage > pageCount) {
            mCurPage = Math.max(1, pageCount);
            showToast(getString(R.string.isbottom));
            return;
        }
        // A fresh load empties the list first, so a reply with no items leaves it empty and shows
        // the no-data toast.
        if (type == 1) {
            mList.clear();
            if (list == null || list.isEmpty()) {
                showToast(getString(R.string.nodata));
            }
        }
        // A null list adds nothing, but the adapter is still refreshed.
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.setData(mList);
    }
}
