package com.yunqing.model.mvp;

import android.content.Context;

/**
 * The view side of a presenter: the states a screen shows while its data loads.
 */
public interface MvpView {
    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showError(String message);

    Context context();
}
