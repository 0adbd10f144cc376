/*
 * View contract for the settings screen; it declares no callbacks.
 */
package com.mirotro.academy.ui.setting;

public interface SettingView {
}
