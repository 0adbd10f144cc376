/*
 * Presenter paired with the complaint screen's view contract, adding nothing beyond BasePresenter.
 */
package com.mirotro.academy.ui.mine.complain;

import com.mirotro.academy.ui.base.BasePresenter;

public class ComplainPresenter extends BasePresenter<ComplainView> {


}
