/*
 * Shows a paged, pull-to-refresh list of teaching videos and acts as the view side of the
 * VideoTeach contract. Requests go through VideoTeachPresenter with a page number and a mode flag:
 * 1 replaces the list and 2 appends to it. Results return through getVideoSuccess, and mPage,
 * mPageCount and the shared mListUse list tie requests and results together. setPresenter must be
 * called before obtainRootView, because building the view immediately sends the first request.
 */
package com.brivolix.rjzs.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.Adapter.VideoTeachAdapter;
import com.brivolix.rjzs.bean.VideoOnBean;
import com.brivolix.rjzs.bean.VideoTeachOutBean;
import com.brivolix.rjzs.config.APPConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.VideoTeachContract;
import com.brivolix.rjzs.mvp.presenter.VideoTeachPresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoTeachView extends BaseView implements VideoTeachContract.View {
	private TextView mMessage;
	private PullToRefreshListView mListView;
	private VideoTeachAdapter mAdapter; // 视频适配器
	private ArrayList<VideoTeachOutBean.Video> mListUse = new ArrayList<VideoTeachOutBean.Video>();
	private View mView;
	private LayoutInflater mInflater;
	/**
	 * Formats the last-refresh label as hours:minutes:seconds, for example 14:05:09.
	 */
	private SimpleDateFormat timeFormat;
	private String lastUpdateTime;
	private int mPage = 1;// 当前页
	private int mPageCount;// 总页数
	/**
	 * Number of items asked for in each request.
	 */
	private int mPageSize = 30;
	private VideoTeachPresenter mPresenter;

	public VideoTeachView(Context context) {
		super(context);
		timeFormat = new SimpleDateFormat("HH:mm:ss");
		lastUpdateTime = timeFormat.format(new Date(System.currentTimeMillis()));
		mInflater = LayoutInflater.from(mContext);
	}

	public void setPresenter(VideoTeachPresenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public View obtainRootView() {
		// The layout and ids are resolved by name at run time through MResource rather than
		// through R.
		mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_video_teach"), null);
		initView(); // 初始化控件
		initData();// 初始化数据
		return mView;
	}

	/**
	 * 初始化
	 */
	private void initView() {
		mListView = (PullToRefreshListView) ViewHelper.findView(mView,
				MResource.getIdByName(mContext, "id", "listview"));// 列表控件id
		mMessage = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "nomeg"));
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 判断内网隐藏功能是否进行
		if (APPConfig.ISHIDE) {
			// When ISHIDE is set, the message replaces the list, yet the request below is still
			// sent.
			mMessage.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		} else {
			mMessage.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
		// page.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);// 上下拉加载更多
		CommonUtils.initListView(mListView, lastUpdateTime);
		// The first load asks for page 1 with mode 1, so its result replaces the list.
		mPresenter.getVideo(new VideoOnBean(mPageSize, mPage, 0, APPConfig.AgentID), mListView, 1);// 构建参数
		// 设置监听
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// 滑动到顶部
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPage = 1;
				lastUpdateTime = timeFormat.format(new Date(System.currentTimeMillis()));
				CommonUtils.initListView(mListView, lastUpdateTime);
				mPresenter.getVideo(new VideoOnBean(mPageSize, mPage, 0, APPConfig.AgentID), mListView, 1);// 构建参数
			}

			// 滑动到底部
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// mPage is raised before the reply arrives; getVideoSuccess lowers it again if it
				// passes the page count.
				mPage++;
				lastUpdateTime = timeFormat.format(new Date(System.currentTimeMillis()));
				CommonUtils.initListView(mListView, lastUpdateTime);
				mPresenter.getVideo(new VideoOnBean(mPageSize, mPage, 0, APPConfig.AgentID), mListView, 2);// 构建参数
			}
		});

	}


	@Override
	public void getVideoSuccess(ArrayList<VideoTeachOutBean.Video> list, int pageCount, int type) {
		mPageCount = pageCount;//总页数
		// Mode 1 empties the shared list first, so the code below refills it instead of appending.
		if(type==1){
			mListUse.clear();
			if ((list != null && list.size() == 0) || list == null) {
				showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
			}
		}else if(type==2){
			// Reaching exactly the last page only shows a toast; the returned items are still
			// appended.
			if (mPage == mPageCount) {
				showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
			} else if (mPage>mPageCount) {
                // For example, mPage 4 with pageCount 3 sets mPage back to 3, shows the toast and
                // returns without adding items. A pageCount of 0 is raised to 1, so mPage never
                // drops below 1.
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
		}
		// The adapter is built on the first successful reply and holds mListUse. Later replies add
		// to that same list and hand it back through setData.
		if (mAdapter == null) {
			mListUse.clear();// 清空
			if (list != null && list.size() > 0) {
				mListUse.addAll(list);
			}
			mAdapter = new VideoTeachAdapter(mContext, mListUse);
			mListView.setAdapter(mAdapter);
		} else {
			if (list != null && list.size() > 0) {
				for (VideoTeachOutBean.Video v : list) {
					mListUse.add(v);
				}
			}
			mAdapter.setData(mListUse);
		}
		
	}



}
