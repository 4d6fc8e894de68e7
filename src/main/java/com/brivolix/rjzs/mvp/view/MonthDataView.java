/*
 * Drives a paged transaction query screen: it inflates the layout, reads the "type" Intent extra
 * to pick the total label and the query scope, defaults the date range to month start through
 * today, and asks MonthDataPresenter for page 1. Pull-down reloads page 1 with code 1, and pull-up
 * advances mCurPage and sends code 2. getTradeListSucess then replaces or appends rows in
 * mListUse, the list shared with MonthDataAdapter. The filter fields only change state, and
 * btn_query resends the request. setmPresenter must run before obtainRootView, because initData
 * already calls getData.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.Adapter.MonthDataAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.MonthDataOnBean;
import com.brivolix.rjzs.bean.MonthDataOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.MonthDataContract;
import com.brivolix.rjzs.mvp.model.MonthDataPresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MonthDataView extends BaseView implements View.OnClickListener, MonthDataContract.View {

    private View mView;
    private View mIncludeView;
    private LayoutInflater mInflater;
    private PullToRefreshListView mListView;
    /**
     * Created by the first successful response and reused after that; it is bound to mListUse, so
     * later responses change that list and then call setData.
     */
    MonthDataAdapter mAdapter;

    private TextView mTime;
    private TextView mTotalMoney;
    private TextView mSelectTV;
    private EditText mMerchantName;
    private ImageView mSelectImg;
    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mMachineType;
    private TextView mTransType;
    private TextView mBigPosLayout;
    private TextView mMposLayout;
    private TextView mTip;

    /**
     * Filter panel state: 1 means the panel toggled by select_layout is hidden and 2 means it is
     * shown; btn_query forces it back to 1.
     */
    private int mFlag = 1;
    /**
     * Query scope sent with each request; initData overwrites it from the "type" extra, whose
     * default is 0, so a missing extra selects the team label rather than the direct one.
     */
    private int mType = 1;
    /**
     * Merchant name filter, where an empty string means no filter; it is taken from the text field
     * only when btn_query is pressed, not while typing.
     */
    private String mName = "";
    /**
     * Both dates are year-month-day strings also shown in mStartTime and mEndTime; the picker
     * writes them, but they reach the server only on the next getData call.
     */
    private String mStartTimeStr;
    private String mEndTimeStr;

    private MonthDataPresenter mPresenter;
    /**
     * Total pages reported by the last response; compared with mCurPage to detect the last page on
     * pull-up.
     */
    private int mPageCount;
    /**
     * 1-based page to request; pull-down and btn_query reset it to 1, pull-up increments it before
     * the request, and getTradeListSucess pulls it back when it overshoots.
     */
    private int mCurPage = 1;
    /**
     * Rows shown by the adapter; emptied on a code 1 response and appended to on a code 2
     * response.
     */
    private ArrayList<MonthDataOutBean> mListUse = new ArrayList<>();
    /**
     * Picker labels, rebuilt on each transTypeSelect call so repeated opens don't pile up entries.
     */
    private ArrayList<String> mTransTypeList = new ArrayList<>();
    /**
     * Last picked transaction-type index, reused to preselect the picker.
     */
    private int mSelectIndex;
    /**
     * String form of the picker index ("0", "1" or "2") sent in every request; "0" until the user
     * picks a type.
     */
    private String mTransTpyeStr="0";

    public void setmPresenter(MonthDataPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public MonthDataView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_trade_query, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTip=ViewHelper.findView(mView, R.id.tip);
        mListView = ViewHelper.findView(mView, R.id.listview);
        mIncludeView = ViewHelper.findView(mView, R.id.includeview);
        mSelectTV = ViewHelper.findView(mView, R.id.tv_select);
        mSelectImg = ViewHelper.findView(mView, R.id.img_select);
        mStartTime = ViewHelper.findView(mView, R.id.start_time);
        mEndTime = ViewHelper.findView(mView, R.id.end_time);
        mTotalMoney = ViewHelper.findView(mView, R.id.total_money);
        mTime = ViewHelper.findView(mView, R.id.time);
        mMerchantName = ViewHelper.findView(mView, R.id.merchant_name);
        mMachineType = ViewHelper.findView(mView, R.id.type_tv);
        mTransType = ViewHelper.findView(mView, R.id.trans_type);

        ViewHelper.setOnClickListener(mView, R.id.select_layout, MonthDataView.this);
        ViewHelper.setOnClickListener(mView, R.id.btn_query, MonthDataView.this);
        ViewHelper.setOnClickListener(mView, R.id.start_time_layout, MonthDataView.this);
        ViewHelper.setOnClickListener(mView, R.id.end_time_layout, MonthDataView.this);
        ViewHelper.setOnClickListener(mView, R.id.machine_type_layout, MonthDataView.this);
        ViewHelper.setOnClickListener(mView, R.id.trans_type_layout, MonthDataView.this);
    }

    private void initData() {
        mType=((Activity)mContext).getIntent().getIntExtra("type",0);
        if (mType ==1){
            mTip.setText("直营商户交易总额");
        }else {
            mTip.setText("团队商户交易总额");
        }

        // Default range runs from the first day of the current month to today; the same strings
        // fill both date labels and the summary line, joined by the "至" separator.
        mStartTimeStr = CommonUtils.getMonthFirst();
        mEndTimeStr = CommonUtils.getSystemDayTime();
        mStartTime.setText(mStartTimeStr);
        mEndTime.setText(mEndTimeStr);
        mTime.setText(mStartTimeStr + "至" + mEndTimeStr);
        // The first load uses code 1, so the response empties mListUse and shows the no-data toast
        // if nothing comes back.
        getData(1);
        CommonUtils.initListView(mListView, mStartTimeStr);
        // Mode.BOTH turns on pull-down and pull-up together.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Back to page 1 so the code 1 response replaces the rows instead of appending.
                mCurPage = 1;
                CommonUtils.initListView(mListView, CommonUtils.getSystemDayTime());
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Incremented before the request; if it passes the last page, getTradeListSucess
                // rolls it back.
                mCurPage++;
                CommonUtils.initListView(mListView, CommonUtils.getSystemDayTime());
                getData(2);
            }
        });
    }

    private void getData(int code) {
        // Without a logged-in merchant number nothing is requested and mPresenter is not used, so
        // the list keeps its current rows.
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getMerchant() == null || TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
            return;
        }
        // Sends the current filters and page; code 1 marks a reload and code 2 a next-page load,
        // matching the type values getTradeListSucess handles.
        mPresenter.getTradeList(new MonthDataOnBean(
                WholeConfig.mLoginBean.getMerchant().getMerchantNo(),
                mType,
                mStartTimeStr,
                mEndTimeStr,
                mName,
                mTransTpyeStr,
                mCurPage),mListView,code);
    }

    /**
     * Opens a year-month-day picker titled for the start date (type 1) or the end date (type 2); a
     * selection only updates the stored string and its label, and the new range takes effect when
     * btn_query is pressed.
     */
    private void timeClick(final int type) {
        String title ="";
        if (type == 1) {
            title ="开始时间";
        } else if(type == 2) {
            title ="结束时间";
        }
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats as zero-padded year-month-day; any type other than 1 writes the end
                // date.
                String dateText = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (type == 1) {
                    mStartTimeStr = dateText;
                    mStartTime.setText(dateText);
                } else {
                    mEndTimeStr = dateText;
                    mEndTime.setText(dateText);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(mContext.getResources().getColor(R.color.color_3))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.color_3))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.color_3))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.color_white))//滚轮背景颜色
                .setOutSideCancelable(false)
                .isCyclic(false)//是否循环滚动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(mContext.getResources().getColor(R.color.line))
                .setTextColorCenter(mContext.getResources().getColor(R.color.color_3))//设置选中项文字颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.color_9))
                .setContentSize(21)//滚轮文字大小
                .setLineSpacingMultiplier(1.2f)//设置两横线之间的间隔倍数
                .setTextXOffset(-10, 0, 10,0,0,0)// 设置X轴的文字偏移值
                .setBackgroundId(mContext.getResources().getColor(R.color.transparent_back_color)) //设置外部遮罩颜色
                .setDecorView(null)
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.show();
        // The wheel starts on the current date every time, not on the value chosen before.
        pvTime.setDate(Calendar.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                // Applying the query also closes the filter panel and restores the collapsed
                // arrow, which matches the mFlag = 1 set below.
                mIncludeView.setVisibility(View.GONE);
                mSelectTV.setTextColor(mContext.getResources().getColor(R.color.color_3));
                mSelectImg.setImageResource(R.drawable.icon_select_down);

                // Whitespace-only input counts as no filter.
                if (!TextUtils.isEmpty(mMerchantName.getText().toString().trim())){
                    mName=mMerchantName.getText().toString().trim();
                }else {
                    mName="";
                }
                // New filters start again from page 1 with code 1, so the old rows are cleared.
                mCurPage=1;
                getData(1);
                // The summary line is updated here rather than in the picker callback, so it shows
                // the range actually queried.
                mTime.setText(mStartTimeStr + "至" + mEndTimeStr);
                mFlag = 1;
                break;

            case R.id.select_layout:
                // Toggles the filter panel; mFlag records which state is showing so the next tap
                // does the opposite.
                if (mFlag == 1) {
                    mIncludeView.setVisibility(View.VISIBLE);
                    mSelectTV.setTextColor(mContext.getResources().getColor(R.color.color_bule));
                    mSelectImg.setImageResource(R.drawable.icon_select_up);
                    mFlag = 2;
                } else if (mFlag == 2) {
                    mIncludeView.setVisibility(View.GONE);
                    mSelectTV.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mSelectImg.setImageResource(R.drawable.icon_select_down);
                    mFlag = 1;
                }
                break;

            case R.id.start_time_layout:
                timeClick(1);
                break;

            case R.id.end_time_layout:
                timeClick(2);
                break;

            case R.id.trans_type_layout:
                transTypeSelect();
                break;

            default:
                break;
        }
    }

    /**
     * 交易类型
     */
    private void transTypeSelect(){
        mTransTypeList.clear();
        mTransTypeList.add("全部");
        mTransTypeList.add("快捷");
        mTransTypeList.add("代还");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    // Skips an index beyond the three entries.
                    if (mTransTypeList.size()>options1) {
                        mSelectIndex =options1;
                        // Index 0, 1 or 2 becomes "0", "1" or "2"; the string is sent on the next
                        // query, not right away.
                        if (mSelectIndex == 0){
                            mTransTpyeStr="0";
                        }else if (mSelectIndex == 1){
                            mTransTpyeStr="1";
                        }else if (mSelectIndex == 2){
                            mTransTpyeStr="2";
                        }
                        mTransType.setText(mTransTypeList.get(mSelectIndex));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("交易类型")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(mContext.getResources().getColor(R.color.color_9))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.color_3))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.color_3))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.color_white))//滚轮背景颜色
                .setContentTextSize(21)
                .setLinkage(false)//设置是否联动
                .setSelectOptions(mSelectIndex)  //设置默认选中项
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)//点击外部不消失
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(mTransTypeList);
        pvOptions.show();
    }

    /**
     * 请求网络成功的回调
     * @param pageCount 总页数
     */
    @Override
    public void getTradeListSucess(int pageCount, double sumData, ArrayList<MonthDataOutBean> listData, int type) {
        // The total is shown with two decimals, so 1234.5 is shown as 1234.50.
        mTotalMoney.setText(""+String.format("%.2f",sumData));
        mPageCount=pageCount;

        // type 1 is a reload: the list is emptied before the new rows go in, and null or empty
        // data shows the nodata toast.
        if (type == 1){
            mListUse.clear();
            if ((listData !=null && listData.size()==0)||listData==null){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
            }
        }else if (type == 2){
            // On pull-up, reaching exactly the last page still appends its rows but shows the
            // bottom toast.
            if (mCurPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
            } else {
                // Overshoot example: with mPageCount 3, a pull-up from page 3 sets mCurPage to 4;
                // it is clamped back to 3, the toast shows, and no rows are added. A page count of
                // 0 clamps to 1.
                if (mCurPage > mPageCount) {
                    if (mPageCount==0){
                        mPageCount=1;
                    }
                    mCurPage = mPageCount;
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                    return;
                }
            }
        }

        // The first response creates the adapter over mListUse. Later responses append to the same
        // list and pass it to setData, so a code 1 reload shows only the new rows, because the
        // list was cleared above.
        if (mAdapter == null) {
            mListUse.clear();
            if (listData!=null && listData.size()>0){
                mListUse.addAll(listData);
            }
            mAdapter = new MonthDataAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {

            if (listData!=null && listData.size()>0){
                for (MonthDataOutBean itemBean : listData) {
                    mListUse.add(itemBean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }
}
