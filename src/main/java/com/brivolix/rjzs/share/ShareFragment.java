/*
 * Builds a new ShareView each time the fragment creates its view and returns that view's root; the
 * fragment keeps no state of its own.
 */
package com.brivolix.rjzs.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.rjzs.mvp.view.ShareView;

/**
 * The 分享 tab of the hidden mode: hosts ShareView.
 */
public class ShareFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new ShareView is made on each call, so its state resets whenever the view is
        // recreated.
        return new ShareView(getActivity()).obtainRootView();
    }
}
