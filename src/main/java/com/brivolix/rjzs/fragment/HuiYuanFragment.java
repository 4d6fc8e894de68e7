/*
 * Builds a HuiYuanFraView with its presenter and model and returns its root view, but delays the
 * data load until the page is visible. onCreateView and setUserVisibleHint both go to show, which
 * calls loaData the first time and getFansTotalNum after that. mLoaded records which call is due.
 * Permission answers are handed on to the view.
 */
package com.brivolix.rjzs.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.rjzs.mvp.model.HuiYuanFraModel;
import com.brivolix.rjzs.mvp.presenter.HuiYuanFraPresenter;
import com.brivolix.rjzs.mvp.view.HuiYuanFraView;

/**
 * One member page of HuiYuanView: "flag" = real-name state 1..7, "type" = 0 merchants / 1 service
 * providers. It loads the first time it is the visible page, and afterwards reports its total.
 */
public class HuiYuanFragment extends Fragment {

    private HuiYuanFraView mHuiYuanFraView;
    /**
     * Reset in onCreateView, so a re-created view loads again in full.
     */
    private boolean mLoaded;

    public static HuiYuanFragment getInstance(int flag, int type) {
        HuiYuanFragment fragment = new HuiYuanFragment();
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HuiYuanFraView view = new HuiYuanFraView(getActivity());
        HuiYuanFraPresenter presenter = new HuiYuanFraPresenter();
        presenter.setVM(getActivity(), view, new HuiYuanFraModel());
        view.setPresenter(presenter, getArguments().getInt("flag"), getArguments().getInt("type"));
        View root = view.obtainRootView();
        mHuiYuanFraView = view;
        mLoaded = false;
        // Covers a page that is already visible when its view is made, since the hint may have
        // come before the view existed.
        if (getUserVisibleHint()) {
            show();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips hints that arrive before onCreateView; those pages load from
        // onCreateView instead.
        if (isVisibleToUser && mHuiYuanFraView != null) {
            show();
        }
    }

    private void show() {
        if (!mLoaded) {
            mLoaded = true;
            mHuiYuanFraView.loaData();
        } else {
            mHuiYuanFraView.getFansTotalNum();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Relies on onCreateView having run, since that is where mHuiYuanFraView is set.
        mHuiYuanFraView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
