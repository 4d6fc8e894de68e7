/*
 * Creates NewOneView with its presenter and model and returns its root, keeping the view so that
 * onDestroy can tell it too.
 */
package com.brivolix.rjzs.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.rjzs.mvp.model.NewOneModel;
import com.brivolix.rjzs.mvp.presenter.NewOnePresenter;
import com.brivolix.rjzs.mvp.view.NewOneView;

/**
 * The home tab (首页).
 */
public class NewOneFragment extends Fragment {
    private NewOneView mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new NewOneView(getActivity());
        NewOnePresenter presenter = new NewOnePresenter();
        presenter.setVM(getActivity(), mView, new NewOneModel());
        mView.setmPresenter(presenter);
        return mView.obtainRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a fragment destroyed before onCreateView ran, when there is no view to tell.
        if (mView != null) {
            mView.onDestroy();
        }
    }
}
