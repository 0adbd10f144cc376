/*
 * View contract for the change-pay screen; it declares no methods.
 */
package com.mirotro.academy.ui.mine.recharge.changepay;

public interface ChangePayView {
}
