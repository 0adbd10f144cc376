/*
 * Shows a web page in a WebView with pull-to-refresh, an animated progress bar and a JavaScript
 * bridge. create passes the url in the arguments, and onCreate copies it into mUrl. onCreateView
 * builds the views and the WebViewDelegate and registers a local login receiver. onViewCreated
 * configures the WebView, installs the page and chrome clients and does the first load. loadUrl is
 * the one load path, shared by the first load, pull-to-refresh and the login broadcast. Load
 * errors swap in a bundled HTML page, and onDestroyView cancels the animation and unregisters the
 * receiver.
 */
package com.mirotro.academy.ui.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.common.app.log.Logger;

import com.pelvovo.app.R;
import com.network.core.db.table.UserTable;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.app.AppConstants;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.ui.login.phonelogin.PhoneLoginActivity;
import com.mirotro.academy.util.AppUtils;
import com.mirotro.academy.util.StreamUtils;
import com.mirotro.academy.widget.ScrollChildSwipeRefreshLayout;
import com.youth.xframe.widget.ToastUtil;

import java.io.IOException;


public class WebFragment extends Fragment {

    /**
     * Stays empty until onCreate copies the url argument. loadUrl parses this value, so it has to
     * be set before onViewCreated starts the first load.
     */
    private String mUrl = "";
    private static String PARAMS_URL = "url";
    WebView mWebView;
    ScrollChildSwipeRefreshLayout mRefreshLayout;
    ProgressBar mProgressBar;
    WebViewDelegate mDelegate;

    /**
     * One animator is reused for every progress step, so a new step cancels the running one
     * instead of stacking animations on the bar.
     */
    ObjectAnimator animator;

    public static WebFragment create(String url) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_URL, url);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    /**
     * Animates the bar's progress from from to to over 200 ms. The first call creates the animator
     * on mProgressBar, and later calls cancel it and retarget its values. cancel runs before the
     * listeners are removed, so an interrupted step's listener still gets onAnimationEnd. After
     * that, only the latest caller's listener (or none, when listener is null) stays attached.
     */
    private void setProgress(int from,int to,Animator.AnimatorListener listener){
        if(animator != null){
            //如果上一次还没完成取消掉
            animator.cancel();
            animator.setIntValues(from,to);
        }else{
            animator = ObjectAnimator.ofInt(mProgressBar,"progress",from,to);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        if (animator != null) {
            animator.removeAllListeners();
            if(listener != null)
                animator.addListener(listener);
            animator.start();
        }

    }


    /**
     * When a user is present, their id is appended as a user_id query parameter. For example, mUrl
     * page?a=1 with user_id 42 becomes page?a=1&user_id=42. With no user, mUrl is loaded as it is.
     * Both paths go through JsBridgeHelper.loadUrl.
     */
    public void loadUrl() {
        UserTable userTable = UserManager.getInstance().getUser();
        String url = null;
        if(userTable != null){
            Uri uri = Uri.parse(mUrl).buildUpon().appendQueryParameter("user_id",userTable.user_id + "").build();
            url = uri.toString();
            JsBridgeHelper.loadUrl(mWebView,url);
        }else{
            JsBridgeHelper.loadUrl(mWebView,mUrl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one ActBridge.login uses, so a successful login started from the
        // page reloads that page.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            Logger.debug("onActivityResult:mWebView.reload()");
            mWebView.reload();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the url key, mUrl stays the empty string.
        if (getArguments() != null) {
            mUrl = getArguments().getString(PARAMS_URL, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_fragment, container, false);
        mWebView = view.findViewById(R.id.web_view);
        mRefreshLayout = view.findViewById(R.id.web_refresh_layout);
        mRefreshLayout.setColorSchemeResources(R.color.color_FF5252, R.color.color_FF5252);
        mProgressBar = view.findViewById(R.id.web_progress);
        mDelegate = new WebViewDelegate(mWebView);

        // The receiver is registered here and unregistered in onDestroyView, so it lives as long
        // as the view. Each ACTION_LOGIN broadcast reloads through loadUrl, which picks up the new
        // user id.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mLoginReceiver, new IntentFilter(AppConstants.ACTION_LOGIN));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops a running progress animation so it no longer drives mProgressBar once the view is
        // gone.
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mLoginReceiver);
        RxBus.getInstance().postSticky(new MineEevent());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug("test:onViewCreated h5");
        mRefreshLayout.setScollUpChild(mWebView);
        mDelegate.setupBridgeEnvironment();
        //WebView初始化
        WebViewUtils.initWebViewSetting(mWebView);
        // The bridge is added before the loadUrl at the end, because an added JavaScript interface
        // only shows up in pages loaded after it.
        mDelegate.injectJavascriptInterface(new ActBridge());
        // Cookies are refused for the whole app. From API 21, third-party cookies are also refused
        // for this WebView; setAcceptThirdPartyCookies only exists from that level.
        CookieManager.getInstance().setAcceptCookie(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView,false);
        }
        // Builds on the delegate client, which sends the app version and the jiuhuai scheme to the
        // page's bridge after each page finishes.
        mWebView.setWebViewClient(new WebViewDelegate.DelegateWebClient(){

            @Override
            protected String getVersion() {
                return AppUtils.getAppVersion(requireContext());
            }

            @Override
            protected String getScheme() {
                return "jiuhuai";
            }

            // URLs are routed by substring, tested in order. A newuser welfare url loads in place.
            // A feedback add url also loads in place, but first sets the activity's toolbar title.
            // Any url containing /book is handed to JsBridgeHelper and is not loaded by the
            // WebView. All other urls load normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("test"+url);
                if(url.contains("welfare/newuser")){
                    Logger.logTag("TAG","url 新人福利>>>>>>>>>"+url);
                    return false;
                }
                Logger.debug("test"+url);
                if(url.contains("/feedback/add")){
                    Logger.logTag("TAG","url 设置 我要反馈 设置顶部标题>>>>>>>>>"+url);
                    TextView my_feedback = (TextView) getActivity().findViewById(R.id.toolbar_title);
                    my_feedback.setText(""+getContext().getString(R.string.web_title_my_call_back1));
                    return false;
                }
                if(url.contains("/book")){
                    JsBridgeHelper.shouldOverrideUrlLoading(view,url);
                    return true;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Callbacks can arrive after the fragment is detached. Returning early avoids
                // touching the progress bar or calling requireContext without a host.
                if (!isAdded()) {
                    return;
                }
                super.onPageFinished(view, url);
                // Runs the bar from wherever it stands up to 100, then hides it when that
                // animation ends.
                setProgress(mProgressBar.getProgress(), 100, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!isAdded()) {
                    return;
                }
                // Network-type failures (timeout, failed read or connection, failed host lookup,
                // or an authentication demand) show the bundled no-network page. Any other error
                // code shows the generic load-failed page. Both pages load with the asset folder
                // as base url, so their relative links resolve to bundled files. If the asset
                // can't be read, the error is only printed and the WebView is left as it was.
                switch (errorCode) {
                    case WebViewClient.ERROR_TIMEOUT: // 操作超时
                    case WebViewClient.ERROR_IO: // 读写失败
                    case WebViewClient.ERROR_CONNECT: // 连接失败
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION: // 代理服务器需要身份验证
                    case WebViewClient.ERROR_AUTHENTICATION: // 服务端需要验证
                    case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME: // 不支持的认证方式
                    case WebViewClient.ERROR_HOST_LOOKUP: // 域名解析失败
                        try {
                            view.loadDataWithBaseURL("file:///android_asset/",
                                    StreamUtils.decodeUtf8(requireContext().getAssets().open("nonetwork.html")).toString(),
                                    "text/html", "utf-8", null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        try {
                            view.loadDataWithBaseURL("file:///android_asset/",
                                    StreamUtils.decodeUtf8(requireContext().getAssets().open("loadfailed.html")).toString(),
                                    "text/html", "UTF-8", null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress report animates from the bar's current value to the new one.
                setProgress(mProgressBar.getProgress(), newProgress, null);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Activity activity = getActivity();
                if (activity != null) {
                    // Titles that look like a web address are ignored, so the activity keeps its
                    // last title. A page without a title of its own may report such a string.
                    if (!Patterns.WEB_URL.matcher(title).matches()) {
                        activity.setTitle(title);
                    }
                }
            }
        });

        // A pull resets and shows the bar, reloads through loadUrl so the user id is added again,
        // and stops the spinner at once. The progress bar alone then shows the load.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.VISIBLE);
                loadUrl();
                mRefreshLayout.setRefreshing(false);
            }
        });
        loadUrl();
    }

    BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logTag("TAG",">>>>>>mLoginReceiver");
            loadUrl();
        }
    };

    /**
     * Handles requests from the page's bridge. It returns the current user's id, or -1 when there
     * is none. It starts the login screen with request code 100 so onActivityResult can reload,
     * and it shows toasts.
     */
    class ActBridge extends BridgeCallback {

        @Override
        public int getUserId() {
            return UserManager.getInstance().hasUser() ? UserManager.getInstance().getUser().user_id : -1;
        }

        @Override
        public void login() {
            startActivityForResult(new Intent(getContext(),PhoneLoginActivity.class),100);
        }

        @Override
        public void showMessageToast(String message) {
            ToastUtil.showMessage(message);
        }
    }
}
