/*
 * Presenter for the settings screen; it adds nothing to BasePresenter.
 */
package com.mirotro.academy.ui.setting;

import com.mirotro.academy.ui.base.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingView> {
}
