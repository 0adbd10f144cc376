/*
 * Presenter for the change-pay screen; it adds nothing to BasePresenter.
 */
package com.mirotro.academy.ui.mine.recharge.changepay;

import com.mirotro.academy.ui.base.BasePresenter;

public class ChangePayPresenter extends BasePresenter<ChangePayView> {
}
