/*
 * Fetches one page of points records plus the current points balance and passes them to the points
 * screen, closing the pull-to-refresh on every answer. The envelope is read with org.json, and
 * only the Detail array is converted by Gson into IntergralDetailsOutBean objects.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.IntergralDetailsOnBean;
import com.brivolix.rjzs.bean.IntergralDetailsOutBean;
import com.brivolix.rjzs.mvp.contract.IntergralContract;
import com.brivolix.rjzs.utils.HttpCallback;

import org.json.JSONObject;

import java.util.ArrayList;

public class IntergralPresenter extends IntergralContract.Presenter {

    /**
     * Shared Gson used only for the Detail array.
     */
    Gson mGson = new Gson();

    /**
     * Gives the view (page count, points balance, this page's records, num) where num is the
     * caller's 1 refresh / 2 load more.
     */
    @Override
    public void getIntergralDetails(IntergralDetailsOnBean onBean, final PullToRefreshListView listView, final int num) {
        mModel.getIntergralDetails(onBean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getInt("nResul") == 1) {
                            // Here Data must be a real JSON object; getJSONObject throws if it
                            // arrives as a string, and the catch then drops the page.
                            JSONObject data = json.getJSONObject("Data");
                            // The TypeToken keeps the element type, so Gson builds
                            // IntergralDetailsOutBean items instead of generic maps.
                            ArrayList<IntergralDetailsOutBean> list = mGson.fromJson(data.getJSONArray("Detail").toString(),
                                    new TypeToken<ArrayList<IntergralDetailsOutBean>>() {}.getType());
                            // Integral is read as a string, so a numeric balance of 120 arrives as
                            // "120". PageCount must be an integer.
                            mView.getIntergralDetailsSuccess(data.getInt("PageCount"), data.getString("Integral"), list, num);
                        } else if (!TextUtils.isEmpty(json.optString("sMessage"))) {
                            mView.showToast(json.optString("sMessage"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
