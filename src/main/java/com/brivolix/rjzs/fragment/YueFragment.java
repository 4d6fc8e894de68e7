/*
 * Requests the logged-in merchant's balance for the type in its arguments through
 * FenRunYuePresenter and shows it to two decimals in one text view. The fragment is the
 * presenter's view, so the reply lands in getProfitSuccess. That method uses only the
 * ProfitOutBean and ignores the rates and date passed with it.
 */
package com.brivolix.rjzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.FenRunYueOnBean;
import com.brivolix.rjzs.bean.ProfitOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseFragment;
import com.brivolix.rjzs.mvp.contract.FenRunYueContract;
import com.brivolix.rjzs.mvp.model.FenRunYueModel;
import com.brivolix.rjzs.mvp.presenter.FenRunYuePresenter;

/**
 * One page of FenRunYueView: the balance of one kind (1 无卡 / 2 MPOS).
 */
public class YueFragment extends BaseFragment implements FenRunYueContract.View {

    private TextView mBalance;

    public static YueFragment instance(int type) {
        YueFragment fragment = new YueFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.income_fragment_yue, container, false);
        mBalance = view.findViewById(R.id.income_balance);
        // Without a merchant number no request is made and the text keeps what the layout gives
        // it.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
            FenRunYuePresenter presenter = new FenRunYuePresenter();
            presenter.setVM(getActivity(), this, new FenRunYueModel());
            // The type goes as its String form, e.g. 2 becomes "2".
            presenter.getProfit(new FenRunYueOnBean(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), "" + getArguments().getInt("type")), null);
        }
        return view;
    }

    @Override
    public void getProfitSuccess(ProfitOutBean bean, String singleCashRate, String MinPayAccount, String cashRate, String PaymentDate) {
        // A null bean leaves the text unchanged; e.g. a balance of 1234.5 shows as 1234.50 in the
        // default locale.
        if (bean != null) {
            mBalance.setText(String.format("%.2f", bean.getBalance()));
        }
    }
}
