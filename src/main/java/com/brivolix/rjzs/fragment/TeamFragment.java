/*
 * Creates a TeamView, connects a TeamPresenter and TeamModel to it, and returns the view's root as
 * the tab's layout. A new set is made on each view creation.
 */
package com.brivolix.rjzs.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.rjzs.mvp.model.TeamModel;
import com.brivolix.rjzs.mvp.presenter.TeamPresenter;
import com.brivolix.rjzs.mvp.view.TeamView;

/**
 * The team tab of FirstView.
 */
public class TeamFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TeamView view = new TeamView(getActivity());
        TeamPresenter presenter = new TeamPresenter();
        presenter.setVM(getActivity(), view, new TeamModel());
        view.setmPresenter(presenter);
        return view.obtainRootView();
    }
}
