/*
 * Runs an order form. On build it asks the presenter for the install address and PayWayModel for
 * the pay ways, and both answer asynchronously. The address answer stores mAdressID, and the
 * pay-way answer replaces mPayWays and refreshes the adapter that the ListView reads. Tapping a
 * row only updates the chosen-way label. Submit reads the list's checked position and, with an
 * address and a valid position, sends an MposXDOnBean built from the merchant number, the fixed
 * money string, the "type" extra and the chosen way's merchant-pass data. A successful order shows
 * a toast and closes the activity; setPresenter must come before obtainRootView.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brivolix.rjzs.Adapter.JwxfPayWayAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.JwxfAdressOutBean;
import com.brivolix.rjzs.bean.MerchantOnBean;
import com.brivolix.rjzs.bean.MposXDOnBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.home.model.GalleryBean;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.MposXiaDanContract;
import com.brivolix.rjzs.mvp.model.PayWayModel;
import com.brivolix.rjzs.mvp.presenter.MposXiaDanPresenter;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The order form: the merchant's install address, the money, a pay way to choose, submit.
 */
public class JwxfXiaDanView extends BaseView implements MposXiaDanContract.View, View.OnClickListener {
    private View mView;
    private MposXiaDanPresenter mPresenter;
    private TextView mAddressName, mAddressDetail, mMoney, mPayWayTxt;
    private ListView mListView;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
     */
    private List<GalleryBean.DataBean> mPayWays = new ArrayList<>();
    private JwxfPayWayAdapter mAdapter;
    /**
     * Null until getAdressSuccess receives data; submit will not order without it.
     */
    private String mAdressID;
    /**
     * Stays empty when nobody is logged in, and the address request and the order then carry the
     * empty number.
     */
    private String mMerchantNo = "";
    private String mType;

    public JwxfXiaDanView(Context context) {
        super(context);
    }

    public void setPresenter(MposXiaDanPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.home_jwxf_xiadan, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mAddressName = ViewHelper.findView(mView, R.id.home_address_name);
        mAddressDetail = ViewHelper.findView(mView, R.id.home_address_detail);
        mMoney = ViewHelper.findView(mView, R.id.home_order_money);
        mPayWayTxt = ViewHelper.findView(mView, R.id.home_payway_selected);
        mListView = ViewHelper.findView(mView, R.id.home_payway_list);
        mAdapter = new JwxfPayWayAdapter(mPayWays, mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView title = view.findViewById(R.id.title);
                // Reads the tapped row's own title view, so the label shows exactly what that row
                // displays.
                mPayWayTxt.setText(mContext.getString(R.string.home_order_payway) + "：" + title.getText());
            }
        });
        ViewHelper.setOnClickListener(mView, R.id.home_submit, this);
    }

    private void initData() {
        // Read as a string extra and sent as the order's business field; it is null if the extra
        // is absent.
        mType = ((Activity) mContext).getIntent().getStringExtra("type");
        // The price is a fixed string resource rather than a computed value; the same resource is
        // sent as the order amount.
        mMoney.setText("¥" + mContext.getString(R.string.home_order_money));
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
            mMerchantNo = WholeConfig.mLoginBean.getMerchant().getMerchantNo();
        }
        mPresenter.getAdress(new MerchantOnBean(mMerchantNo));
        new PayWayModel().getPayWays(new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    GalleryBean bean = new Gson().fromJson(response, GalleryBean.class);
                    // nResul 1 with data counts as success; any other answer shows the server
                    // message and leaves the list as it was.
                    if (bean.getnResul() == 1 && bean.getData() != null) {
                        mPayWays.clear();
                        mPayWays.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToast(bean.getsMessage());
                    }
                } catch (Exception e) {
                    // A response that cannot be parsed is only logged, and the list stays
                    // unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getAdressSuccess(JwxfAdressOutBean adress) {
        // With no data, the labels and mAdressID keep their earlier values.
        JwxfAdressOutBean.DataBean data = adress.getData();
        if (data != null) {
            mAdressID = data.getID();
            mAddressName.setText(data.getName() + "  " + data.getPhone());
            mAddressDetail.setText(data.getAddress());
        }
    }

    @Override
    public void xiaDanSuccess() {
        showToast(mContext.getString(R.string.home_order_success));
        ((Activity) mContext).finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_submit) {
            // INVALID_POSITION means no row is checked; the size check also rejects a position
            // left over after the list was reloaded shorter.
            int position = mListView.getCheckedItemPosition();
            if (TextUtils.isEmpty(mAdressID)) {
                showToast(mContext.getString(R.string.home_order_no_address));
            } else if (position == ListView.INVALID_POSITION || position >= mPayWays.size()) {
                showToast(mContext.getString(R.string.home_order_choose_payway));
            } else {
                GalleryBean.MerchantPassBean pass = mPayWays.get(position).getMerchantPass();
                // Business = the "type" extra, mode 1 = the whole money paid at once; no location
                // is known here, so latitude and longitude go empty.
                mPresenter.xiaDan(new MposXDOnBean(mMerchantNo, mContext.getString(R.string.home_order_money), mType, "1",
                        pass.getPayType(), pass.getChannel(), "", "", mAdressID));
            }
        }
    }
}
