/*
 * Hosts the member search screen: onCreate joins a SearchView, a SearchPresenter and a
 * SearchModel, and the kept view also gets every permission result this activity receives.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.SearchModel;
import com.brivolix.rjzs.mvp.presenter.SearchPresenter;
import com.brivolix.rjzs.mvp.view.SearchView;

/**
 * Member search, extra "type" as HuiYuanActivity's.
 */
public class SearchActivity extends FragmentActivity {

    /**
     * Kept as a field, not a local, so onRequestPermissionsResult can reach the same view that is
     * on screen.
     */
    private SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchView = new SearchView(this);
        SearchPresenter presenter = new SearchPresenter();
        presenter.setVM(this, mSearchView, new SearchModel());
        mSearchView.setPresenter(presenter);
        setContentView(mSearchView.obtainRootView());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This activity does not filter by requestCode, so every result goes on to the view
        // unchanged.
        mSearchView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
