/*
 * Empty view contract that ties WebActivity to its presenter type.
 */
package com.mirotro.academy.ui.web;

public interface WebViewInterFace {

}
