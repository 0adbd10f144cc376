/*
 * Loads pages into a WebView with app identification headers and routes link clicks.
 * shouldOverrideUrlLoading sends app-scheme navigation links and book pages to activities inside
 * the app when one resolves, and sends other app-scheme links and outside http(s) links to an
 * external handler. It returns true for every URL, including those it leaves unhandled.
 */
package com.mirotro.academy.ui.web;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.webkit.WebView;

import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.ui.bookdetail.BookDetailActivity;

import java.util.List;
import java.util.Map;

/**协助与JsBridge一起工作并协调工作，还实现了一些逻辑
 *
 */
public class JsBridgeHelper {

    public static void loadUrl(WebView webView, String url){
        // Each load sends a fixed user agent plus the channel and version from AppConstants as
        // request headers.
        Map<String,String> header=new ArrayMap<>();
        header.put("User-Agent", "jiuhuaiapp/Android");
        header.put("X-App-Channel", AppConstants.CHANNEL);
        header.put("X-App-Version",AppConstants.VERSION);
        webView.loadUrl(url,header);
    }

    /**
     * A failure to open, such as no app handling the URL, is printed and ignored.
     */
    private static void openUrl(WebView webView, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(url));
            webView.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据自定义跳转协议去进行跳转
     */
    public static boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        if ("jiuhuai".equals(uri.getScheme())) {
            // Navigation links go out only when an activity matches, so an unknown target is
            // silently dropped.
            if (AppConstants.NAVIGATION_HOST.equals(uri.getHost())) {
                PackageManager manager = webView.getContext().getPackageManager();
                Intent intent = new Intent("jiuhuai.intent.action.NAVIGATION");
                intent.setData(uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                List<ResolveInfo> list = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (!list.isEmpty()) {
                    webView.getContext().startActivity(intent);
                }
            } else {
                openUrl(webView, url);
            }
        } else if (uri.toString()
                .matches(".*/book/[0-9]{5,6}\\.html")) {
            // Reached only when the whole URL matches: .../book/12345.html is a book page, while a
            // four-digit id or a trailing query string is not.
            PackageManager packageManager = webView.getContext()
                    .getPackageManager();
            Intent intent = new Intent("jiuhuai.intent.action.NAVIGATION");
            intent.setClass(webView.getContext(), BookDetailActivity.class);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (!resolveInfoList.isEmpty()) {
                webView.getContext().startActivity(intent);
            }
        } else if (uri.getHost() != null && !uri.getHost().endsWith("bookhost.example")) {
            if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                openUrl(webView, url);
            }
        }
        return true;
    }
}
