/*
 * Connects the month-data view to its model by forwarding a query to mModel.getTradeList and
 * parsing the callback's reply. It reports either a page of trades or a message to mView. A page
 * is produced only when nResul is 1 and a Data object exists; Data holds a data field with the
 * records, plus pageCount and sumMoney. The caller's type value is handed back untouched so the
 * view can tell which load it asked for.
 */
package com.brivolix.rjzs.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.MonthDataOnBean;
import com.brivolix.rjzs.bean.MonthDataOutBean;
import com.brivolix.rjzs.mvp.contract.MonthDataContract;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthDataPresenter extends MonthDataContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void getTradeList(MonthDataOnBean monthDataOnBean,
                             final PullToRefreshListView listView,final int type) {
        mModel.getTradeList(monthDataOnBean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The list may be null; when present, its refresh indicator is stopped on both
                // failure and success before anything else runs.
                if (listView!=null){
                listView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (listView!=null){
                    listView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(response)){
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // getInt throws if nResul is missing or not numeric, and the catch below
                        // then drops the reply with only a printed trace.
                        int nResul = mJson.getInt("nResul");
                        if (nResul==1){
                            if (mJson.has("Data")){
                                String Data = mJson.getString("Data");
                                ArrayList<MonthDataOutBean> list = new ArrayList<>();
                                JSONObject mDataJson = new JSONObject(Data);
                                // data is read as text and parsed a second time, so it can arrive
                                // either as an embedded JSON string or as an array, which
                                // getString turns into its text.
                                String data = mDataJson.getString("data");
                                int pageCount = mDataJson.getInt("pageCount");
                                double sumMoney = mDataJson.getDouble("sumMoney");
                                JSONArray array = new JSONArray(data);
                                // Each element is turned back into text and mapped by Gson into a
                                // MonthDataOutBean, keeping the server's order.
                                for (int i = 0; i < array.length(); i++) {
                                    list.add(mGson.fromJson(array.getString(i), MonthDataOutBean.class));
                                }
                                mView.getTradeListSucess(pageCount,sumMoney,list,type);
                            }
                        }else {
                            // Any nResul other than 1 shows sMessage when it is non-empty;
                            // getString throws if the field is absent.
                            String sMessage = mJson.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
