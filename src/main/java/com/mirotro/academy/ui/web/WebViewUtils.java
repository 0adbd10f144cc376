/*
 * Applies the shared WebView setup. It turns JavaScript and caching on, turns zoom off, sets a
 * fixed user agent, and removes the three interfaces listed in secureSetting.
 */
package com.mirotro.academy.ui.web;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

	/** 初始化WebView设置，并移除系统注入的 JavaScript 接口 */
	public static void initWebViewSetting(WebView webview) {
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);                //设置可以使用JS
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDisplayZoomControls(false);            //隐藏缩放控件
		settings.setBuiltInZoomControls(false);            //不支持缩放
		settings.setUserAgentString("jiuhuaiapp/Android"); //设置自定义User-Agent
		settings.setSupportZoom(false);
		if(18 > android.os.Build.VERSION.SDK_INT) {
			settings.setSavePassword(false);
		}
		// initWebViewSetting always ends by removing those interfaces, so callers need only this
		// one method.
		secureSetting(webview);
	}

	/** 屏蔽以下三个接口，防止通过 addJavascriptInterface 访问系统内部数据 */
	public static void secureSetting(WebView webview) {
		webview.removeJavascriptInterface("searchBoxJavaBridge_");
		webview.removeJavascriptInterface("accessibility");
		webview.removeJavascriptInterface("accessibilityTraversal");
    }


}
