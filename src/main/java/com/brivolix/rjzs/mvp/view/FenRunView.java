/*
 * Shows a screen with five tabs over a five-page pager that cannot be swiped, one FnrunFragment
 * per page, created with the values 1 to 5. Tapping a tab does four things: it slides an indicator
 * line under that tab, highlights the tab's text, switches the pager to that page and asks that
 * page's fragment for its money. mOldPlace records where the line currently sits, so each slide
 * starts where the last one ended, and mFlag records which tab was last picked. setData must be
 * called before obtainRootView, because building the pager needs the activity's fragment manager.
 */
package com.brivolix.rjzs.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.brivolix.rjzs.Adapter.MyFrageStatePagerAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.FenRunActivity;
import com.brivolix.rjzs.activity.MoreFenRunActivity;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.fragment.FnrunFragment;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;
import com.brivolix.rjzs.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

public class FenRunView extends BaseView implements View.OnClickListener {

    /**
     * Static handle to the most recently built view, assigned in obtainRootView, so other code can
     * reach it through getInstance.
     */
    private static FenRunView mThis;
    private FenRunActivity mActivity;

    /**
     * Returns null until obtainRootView has run at least once; after a rebuild it returns the
     * newest instance.
     */
    public static FenRunView getInstance() {
        return mThis;
    }

    private View mView;
    private LayoutInflater mInflater;
    private TextView mZyTxt,mManagerTxt,mActivityTxt,mRecommendTxt,mYunYingTxt;
    private NoScrollowViewPager mViewPager;
    private View mLine;
    /**
     * Pixel width of the indicator line; the five Place fields below hold the line's left x under
     * each tab, and mOldPlace holds the x it currently rests at.
     */
    private int mLineWeith = 0;
    private int mOldPlace = 0;
    private int mOnePlace = 0;
    private int mTwoPlace = 0;
    private int mThreePlace = 0;
    private int mFourPlace = 0;
    private int mFivePlace = 0;
    private TextView mDayTxt;
    private int mFlag = 1;  //3：活动分润 4：推荐分润 5：运营分润管理  1：直营分润 2：直管分润

    private FnrunFragment mFragment1,mFragment2,mFragment3,mFragment4,mFragment5;

    public FenRunView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must run before obtainRootView, since initData builds the pager adapter from this activity's
     * support fragment manager.
     */
    public void setData(FenRunActivity activity) {
        mActivity = activity;
    }

    /**
     * The order matters: initView must find mViewPager and mLine before initData positions the
     * line and attaches the pages.
     */
    @Override
    public View obtainRootView() {
        mThis =this;
        mView = mInflater.inflate(R.layout.activity_fenrun, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mZyTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "zy_layout"));
        mManagerTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "manager_layout"));
        mActivityTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "activity_layout"));
        mRecommendTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "recommend_layout"));
        mYunYingTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "yunying_layout"));
        mViewPager = ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "viewpager"));
        mLine = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line"));
        mDayTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "day_profit"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "zy_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "manager_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "activity_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "recommend_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "top_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "yunying_layout"), this);

    }

    private void initData() {

        // Computes the tab positions and animates the line from x 0 to the first tab before the
        // pages exist, so the line starts under the first tab.
        jiSuan(5);
        List<Fragment> mFragmentList = new ArrayList<Fragment>();
        mFragment1 = FnrunFragment.getInstance(1);
        mFragment2 = FnrunFragment.getInstance(2);
        mFragment3 = FnrunFragment.getInstance(3);
        mFragment4 = FnrunFragment.getInstance(4);
        mFragment5 = FnrunFragment.getInstance(5);
        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);
        mFragmentList.add(mFragment3);
        mFragmentList.add(mFragment4);
        mFragmentList.add(mFragment5);
        // An offscreen limit of 5 keeps all five pages loaded, so tab switches reuse the same
        // fragments that onClick calls getMoney on.
        mViewPager.setNoScroll(true);   //viewpager禁止滑动
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(),mContext,mFragmentList));
    }


    /**
     * Splits the screen width into num equal tabs and centres a 50 dp line in each. For example,
     * with a width of 1080 and num 5, each tab is 216 px; if 50 dp comes to 150 px, mOnePlace is
     * (216 - 150) / 2 = 33, and the later tabs are at 249, 465, 681 and 897. Integer division
     * drops any remainder.
     */
    private void jiSuan(int num) {

        //计算动画
        mLineWeith = CommonUtils.dip2px(mContext, 50);
        mOnePlace = ((WholeConfig.mScreenWidth / num) - mLineWeith) / 2;
        mTwoPlace = (WholeConfig.mScreenWidth / num) + mOnePlace;
        mThreePlace = ((WholeConfig.mScreenWidth / num)*2) + mOnePlace;
        mFourPlace = ((WholeConfig.mScreenWidth / num)*3) + mOnePlace;
        mFivePlace = ((WholeConfig.mScreenWidth / num)*4) + mOnePlace;

        // On first build mOldPlace is 0, so the line slides in from the left edge; saving the
        // target afterwards lets the next tap start from here.
        setAnimation(mOldPlace, mOnePlace);
        mOldPlace = mOnePlace;

    }

    /**
     * Shows the amount rounded to two decimals, for example 12.345 becomes "12.35" (the digit
     * style follows the default locale).
     */
    public void setMoney(double money) {
        mDayTxt.setText(String.format("%.2f", money));
    }

    /**
     * Moves the line by absolute x offsets over 200 ms. fillAfter keeps it drawn at tox even
     * though its layout position never changes, which is why every caller has to pass the last
     * target as fromx.
     */
    private void setAnimation(int fromx,int tox) {

        TranslateAnimation animation = new TranslateAnimation(fromx, tox, 0.0f, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        mLine.startAnimation(animation);

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids are looked up by name at run time, so an if-chain is used instead of a switch. Every
        // tab branch follows the same order: animate from the old spot, recolour all five labels
        // with only the tapped one highlighted, store the new spot, switch page, set mFlag, then
        // ask that page's fragment for its money.
        if (id == MResource.getIdByName(mContext, "id", "zy_layout")) {
            setAnimation(mOldPlace, mOnePlace);
            mZyTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_bule")));
            mManagerTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mActivityTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mRecommendTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mYunYingTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mOldPlace = mOnePlace;
            // Page indexes 0 to 4 match the order in which the fragments were added to the list in
            // initData.
            mViewPager.setCurrentItem(0);
            mFlag = 1;
            mFragment1.getMoney();

        } else if (id == MResource.getIdByName(mContext, "id", "manager_layout")) {

            setAnimation(mOldPlace, mTwoPlace);
            mZyTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mManagerTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_bule")));
            mActivityTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mRecommendTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mYunYingTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mOldPlace = mTwoPlace;
            mViewPager.setCurrentItem(1);
            mFlag = 2;
            mFragment2.getMoney();

        } else if (id == MResource.getIdByName(mContext, "id", "activity_layout")) {

            setAnimation(mOldPlace, mThreePlace);
            mZyTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mManagerTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mActivityTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_bule")));
            mRecommendTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mYunYingTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mOldPlace = mThreePlace;
            mViewPager.setCurrentItem(2);
            mFlag = 3;
            mFragment3.getMoney();

        }else if (id == MResource.getIdByName(mContext, "id", "recommend_layout")) {

            setAnimation(mOldPlace, mFourPlace);
            mZyTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mManagerTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mActivityTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mRecommendTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_bule")));
            mYunYingTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mOldPlace = mFourPlace;
            mViewPager.setCurrentItem(3);
            mFlag = 4;
            mFragment4.getMoney();

        }else if (id == MResource.getIdByName(mContext, "id", "yunying_layout")) {

            setAnimation(mOldPlace, mFivePlace);
            mZyTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mManagerTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mActivityTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mRecommendTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mYunYingTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_bule")));
            mOldPlace = mFivePlace;
            mViewPager.setCurrentItem(4);
            mFlag = 5;
            mFragment5.getMoney();

        }else if (id == MResource.getIdByName(mContext, "id", "top_layout")) {

            // Passes the tab most recently tapped as the "flag" extra; this is 1 if no tab has
            // been tapped yet.
            mContext.startActivity(new Intent(mContext, MoreFenRunActivity.class).putExtra("flag", mFlag));
        }
    }
}
