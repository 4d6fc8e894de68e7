/*
 * Loads the first page of one profit kind's records for the logged-in merchant through
 * MoreFenRunFragmentPresenter and lists them with the activity's RecordAdapter. The reply stores
 * the sum, replaces the records and toggles the empty view. It pushes the sum to FenRunView only
 * while this page is visible; otherwise the parent calls getMoney when the page is chosen.
 */
package com.brivolix.rjzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.MoreFenRunActivity;
import com.brivolix.rjzs.bean.FenRunDetailOnBean;
import com.brivolix.rjzs.bean.FenRunOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseFragment;
import com.brivolix.rjzs.mvp.contract.MoreFenRunFragmentContract;
import com.brivolix.rjzs.mvp.model.MoreFenRunFragmentModel;
import com.brivolix.rjzs.mvp.presenter.MoreFenRunFragmentPresenter;
import com.brivolix.rjzs.mvp.view.FenRunView;

import java.util.ArrayList;

/**
 * One page of FenRunView: the newest records of one profit kind (1 直营 / 2 直管 / 3 活动 /
 * 4 推荐 / 5 运营) and their sum, which getMoney shows as the screen's day profit.
 */
public class FnrunFragment extends BaseFragment implements MoreFenRunFragmentContract.View {

    /**
     * Only page 1 of this size is ever requested here; no further pages are fetched.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Stays 0 until a reply arrives, so getMoney before then shows 0.
     */
    private double mSum;
    private View mEmpty;
    private MoreFenRunActivity.RecordAdapter mAdapter;

    public static FnrunFragment getInstance(int kind) {
        FnrunFragment fragment = new FnrunFragment();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.income_fragment_fnrun, container, false);
        mEmpty = view.findViewById(R.id.income_empty);
        mAdapter = new MoreFenRunActivity.RecordAdapter(getActivity());
        ((ListView) view.findViewById(R.id.income_list)).setAdapter(mAdapter);

        // Without a merchant number no request is made, the list stays empty and mSum stays 0.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
            MoreFenRunFragmentPresenter presenter = new MoreFenRunFragmentPresenter();
            presenter.setVM(getActivity(), this, new MoreFenRunFragmentModel());
            // The kind from the arguments picks the profit kind, on page 1 of PAGE_SIZE records.
            presenter.getFenRunInfo(new FenRunDetailOnBean(WholeConfig.mLoginBean.getMerchant().getMerchantNo(),
                    getArguments().getInt("kind"), 1, PAGE_SIZE), null, 1);
        }
        return view;
    }

    /**
     * Shows this kind's sum in the screen's header.
     */
    public void getMoney() {
        if (FenRunView.getInstance() != null) {
            FenRunView.getInstance().setMoney(mSum);
        }
    }

    @Override
    public void getFenRunInfoSuccess(int type, int pageCount, double sum, ArrayList<FenRunOutBean.Item> list, int totalCount) {
        mSum = sum;
        // Clearing before adding replaces the records, so a repeated reply never duplicates them.
        mAdapter.clear();
        mAdapter.addAll(list);
        // The empty view follows the count after the replace.
        mEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        // Only the page on show writes the header; the others do when their tab is chosen.
        if (getUserVisibleHint()) {
            getMoney();
        }
    }
}
