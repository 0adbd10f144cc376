/*
 * Adds nothing to BasePresenter; PayCenterActivity creates it in createPresenter.
 */
package com.mirotro.academy.ui.mine.paycenter;

import com.mirotro.academy.ui.base.BasePresenter;

public class PayCenterPresenter extends BasePresenter<PayCenterView> {

}
