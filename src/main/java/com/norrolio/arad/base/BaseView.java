/*
 * The two progress calls a presenter makes on whatever screen it is bound to.
 */
package com.norrolio.arad.base;

/**
 * What every presenter may call on its view; the screen bases implement it.
 */
public interface BaseView {
    void showProgress();

    void hideProgress();
}
