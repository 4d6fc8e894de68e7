/*
 * Builds an IntergralView for the points type held in its arguments, wires an IntergralPresenter
 * and model to it, and returns its root view.
 */
package com.brivolix.rjzs.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.rjzs.mvp.model.IntergralModel;
import com.brivolix.rjzs.mvp.presenter.IntergralPresenter;
import com.brivolix.rjzs.mvp.view.IntergralView;

/**
 * One page of SignIntergralDetailActivity: the points records of one type (0 income, 1 consume).
 */
public class IntergralFragment extends Fragment {

    /**
     * The type rides in the arguments Bundle, so it is kept when the system re-creates the
     * fragment.
     */
    public static IntergralFragment getInstance(int type) {
        IntergralFragment fragment = new IntergralFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold "type", as getInstance sets it; without arguments this throws.
        IntergralView view = new IntergralView(getActivity(), getArguments().getInt("type"));
        IntergralPresenter presenter = new IntergralPresenter();
        presenter.setVM(getActivity(), view, new IntergralModel());
        view.setPresenter(presenter);
        return view.obtainRootView();
    }
}
