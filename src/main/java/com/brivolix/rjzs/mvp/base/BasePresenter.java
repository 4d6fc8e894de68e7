package com.brivolix.rjzs.mvp.base;

import android.content.Context;

/**
 * A presenter holds its view, its model and the host's context; the host attaches all three
 * with setVM before the view is shown.
 */
public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> {
    protected V mView;
    protected M mModel;
    protected Context mContext;

    public void setVM(Context context, V view, M model) {
        this.mContext = context;
        this.mView = view;
        this.mModel = model;
    }
}
