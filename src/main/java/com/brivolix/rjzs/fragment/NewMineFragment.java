/*
 * Creates NewMineView with a MineNewPresenter and MineNewModel and returns its root; the view also
 * receives this fragment. Activity results and permission answers that reach this fragment go
 * first to the superclass and then to the view.
 */
package com.brivolix.rjzs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.rjzs.mvp.model.MineNewModel;
import com.brivolix.rjzs.mvp.presenter.MineNewPresenter;
import com.brivolix.rjzs.mvp.view.NewMineView;

/**
 * "我的" tab: hosts NewMineView and forwards the camera / gallery results and permission answers to it.
 */
public class NewMineFragment extends Fragment {

    /**
     * Set in onCreateView; both forwarding methods rely on it being set by then.
     */
    private NewMineView mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new NewMineView(getActivity());
        MineNewPresenter presenter = new MineNewPresenter();
        presenter.setVM(getActivity(), mView, new MineNewModel());
        mView.setmPresenter(presenter, this);
        return mView.obtainRootView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after super so the fragment's own handling runs before the view sees the result.
        mView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
