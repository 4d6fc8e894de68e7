/*
 * Creates the message list view, wires an InfoFragmentPresenter and InfoFragmentModel to it, and
 * returns its root. A new view and presenter are made each time the fragment's view is created.
 */
package com.brivolix.rjzs.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.rjzs.mvp.model.InfoFragmentModel;
import com.brivolix.rjzs.mvp.presenter.InfoFragmentPresenter;
import com.brivolix.rjzs.mvp.view.InfoFragmentView;

/**
 * The message list as a tab (hidden-mode tab 消息).
 */
public class InfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InfoFragmentView view = new InfoFragmentView(getActivity(), true);
        InfoFragmentPresenter presenter = new InfoFragmentPresenter();
        presenter.setVM(getActivity(), view, new InfoFragmentModel());
        view.setPresenter(presenter);
        return view.obtainRootView();
    }
}
