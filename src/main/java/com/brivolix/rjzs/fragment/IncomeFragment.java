/*
 * Builds an IncomeView, gives it a FenRunYuePresenter tied to that view and a FenRunYueModel, and
 * returns the view's root as this tab's layout. Each view creation builds a new set.
 */
package com.brivolix.rjzs.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.rjzs.mvp.model.FenRunYueModel;
import com.brivolix.rjzs.mvp.presenter.FenRunYuePresenter;
import com.brivolix.rjzs.mvp.view.IncomeView;

/**
 * The income tab (分润): hosts IncomeView.
 */
public class IncomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IncomeView view = new IncomeView(getActivity());
        FenRunYuePresenter presenter = new FenRunYuePresenter();
        presenter.setVM(getActivity(), view, new FenRunYueModel());
        view.setmPresenter(presenter);
        return view.obtainRootView();
    }
}
