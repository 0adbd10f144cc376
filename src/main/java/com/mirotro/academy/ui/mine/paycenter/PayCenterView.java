/*
 * Empty view contract that PayCenterActivity implements to pair with PayCenterPresenter.
 */
package com.mirotro.academy.ui.mine.paycenter;

public interface PayCenterView {
}
