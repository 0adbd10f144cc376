/*
 * Builds the Java side of a JavaScript bridge for one WebView, which the constructor holds only
 * weakly. setupBridgeEnvironment turns JavaScript on, and injectJavascriptInterface exposes a
 * SimpleJsBridge to pages as AndroidProxy. In the other direction, callbackJs and the client's
 * page-finished hook call functions on the page's InteractorProxy object. After each page load,
 * DelegateWebClient registers the app version, scheme and Android release with the page. It also
 * serves script requests that BridgeUtils maps to bundled assets.
 */
package com.mirotro.academy.ui.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewDelegate {

    private static final String JS_GLOBAL_OBJECT = "AndroidProxy";

    public WebViewDelegate(WebView view) {
        mReference = new WeakReference<>(view);
    }

    /**
     * A weak reference, so the delegate does not keep the WebView alive. callbackJs skips the call
     * once the view is collected, while the setup methods expect the view to still exist.
     */
    private WeakReference<WebView> mReference;


    /**
     * Posts the work to the view's thread, so callers on any thread can use it. From KitKat the
     * script is evaluated directly; before that it is loaded as a javascript: url. That is why
     * invokeJsMethod builds two forms.
     */
    private static void evaluateJavascript(final WebView webView, final String js) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(js, null);
                } else {
                    webView.loadUrl(js);
                }
            }
        });
    }

    /**
     * Formats a call on InteractorProxy, with params written in exactly as given. For example,
     * method callbackHandler with params {"a":1} gives InteractorProxy.callbackHandler({"a":1}).
     * Below KitKat the call is also wrapped in parentheses and prefixed with javascript:.
     */
    private static void invokeJsMethod(WebView webView, String method, String params) {
        String js;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            js = String.format("InteractorProxy.%s(%s)", method, params);
        } else {
            js = String.format("javascript:(InteractorProxy.%s(%s))", method, params);
        }
        evaluateJavascript(webView, js);
    }

    /**
     * Wraps the payload and hands it to the page's callbackHandler. For example, name done with
     * {"ok":true} sends {"name":"done","params":{"ok":true}}. A null jsonObject leaves the params
     * key out.
     */
    public void callbackJs(String name, JSONObject jsonObject) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("params", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebView webView = mReference.get();
        if (webView != null) {
            invokeJsMethod(webView, "callbackHandler", json.toString());
        }
    }

    public void injectJavascriptInterface(BridgeCallback bridgeCallback) {
        if (mReference == null) {
            throw new IllegalStateException("WebView is Null!!!");
        }
        WebView webView = mReference.get();
        // The bridge gets the WebView's context, and the callback that answers the page's
        // requests.
        JsbridgeInterface.SimpleJsBridge bridge = new JsbridgeInterface.SimpleJsBridge(webView.getContext());
        bridge.setBridgeCallback(bridgeCallback);
        webView.addJavascriptInterface(bridge, JS_GLOBAL_OBJECT);
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void setupBridgeEnvironment() {
        if (mReference == null) {
            throw new IllegalStateException("WebView is Null!!!");
        }
        WebView webView = mReference.get();
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Subclasses supply the version and scheme reported to the page. They must call through on the
     * hooks they override, because bridge registration and script interception happen here.
     */
    public abstract static class DelegateWebClient extends WebViewClient {
        protected abstract String getVersion();

        protected abstract String getScheme();

        private void setupJsbridge(WebView webView, String version, String scheme, String platformVersion) {
            JSONObject parameters = new JSONObject();
            try {
                parameters.put("version", version);
                parameters.put("scheme", scheme);
                parameters.put("platform", "Android");
                parameters.put("system", platformVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            invokeJsMethod(webView, "registerHandler", parameters.toString());
        }

        @CallSuper
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, so each new page gets the bridge registration again.
            setupJsbridge(view, getVersion(), getScheme(), Build.VERSION.RELEASE);
        }

        @CallSuper
        @Nullable
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Sends the request-based callback to the string version, so both API paths share one
            // interception rule.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @CallSuper
        @Nullable
        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // URLs that BridgeUtils maps to a bundled file are answered from assets as JavaScript.
            // Null urls and all others go to the normal load.
            if (url != null) {
                String filepath = BridgeUtils.interceptorResources(url);
                if (filepath != null)
                    return new WebResourceResponse("text/javascript", "UTF-8", BridgeUtils.assetInputStream(webView.getContext(), filepath));
            }
            return super.shouldInterceptRequest(webView, url);
        }

    }


}
