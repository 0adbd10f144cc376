/*
 * Declares the calls a web page can make into the app, and SimpleJsBridge implements them for a
 * WebView. JavaScript reaches these methods on a background thread, so actions are posted to a
 * main-looper Handler and run on the BridgeCallback, whose methods are marked @UiThread.
 * setBridgeCallback must be called first: without a callback, actions are dropped and
 * requestUserInfo reports id -1. openPage and requestUserInfo instead run on the calling thread
 * and return their results directly.
 */
package com.mirotro.academy.ui.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsbridgeInterface {

    void login();

    void shareToWeChat();

    void shareToQQ();

    void shareToAll();

    void showMessageToast(@NonNull String message);

    String requestUserInfo();

    boolean openPage(@NonNull String url, @Nullable String param);

    void openAppMarket();

    void joinToQQGroup(String key);

    void  saveToPhotosAndOpenWx(String qrCode);

    void  startWechatPay(String orderId ,String productId ,String productName );

    void startAlipay(  String orderId ,String productId ,String productName );

    /**
     * Holds the Context used to resolve and start activities, and the callback that carries out
     * most of the other actions.
     */
    class SimpleJsBridge implements JsbridgeInterface {

        private Context context;
        private BridgeCallback mCallback;
        private Handler mHandler;

        public SimpleJsBridge(Context context) {
            this.context = context;
            // Posting to the main looper lets background JavaScript calls reach UI-thread code.
            mHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Copies each top-level key of a JSON object into a Bundle as a string, so {"bookId":12}
         * becomes bookId="12". Any exception, such as a null or malformed param, is swallowed and
         * the Bundle collected so far is returned, possibly empty.
         */
        @JavascriptInterface
        private Bundle resolveParams(String param) {
            Bundle bundle = new Bundle();
            try {
                JSONObject jsonObject = new JSONObject(param);
                Iterator<String> objectIterator = jsonObject.keys();
                while (objectIterator.hasNext()) {
                    String key = objectIterator.next();
                    bundle.putString(key, jsonObject.getString(key));
                }

            } catch (Exception ignore) {
            }
            return bundle;
        }

        @Override
        @JavascriptInterface
        public void joinToQQGroup(String key) {
            // The callback is checked at call time and read again when the post runs; calls made
            // before setBridgeCallback are dropped, not queued.
            if(mCallback != null)
               mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.joinToQQGroup(key);
                        }
                    });

        }

        @Override
        @JavascriptInterface
        public void login() {
            if(mCallback != null)
                mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.login();
                        }
                    });

        }

        @Override
        @JavascriptInterface
        public void openAppMarket() {
            if(mCallback != null)
                mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.openAppMarket();
                        }
                    });

        }


        /**
         * module is used as an intent action; an activity is started only when one resolves, with
         * param's JSON fields as string extras, and the return value says whether one was started.
         */
        @Override
        @JavascriptInterface
        public boolean openPage(@NonNull String module, @Nullable String param) {
            PackageManager packageManager = context.getPackageManager();
            Intent action = new Intent(module)
                    .addCategory(Intent.CATEGORY_DEFAULT);
            List<ResolveInfo> list = packageManager.queryIntentActivities(action, PackageManager.GET_SIGNATURES);
            boolean flag = false;
            if (list.size() > 0) {
                Intent intent = new Intent(module);
                // The started intent is limited to this app's own package, unlike the query above.
                intent.setPackage(context.getPackageName());
                intent.putExtras(resolveParams(param));
                context.startActivity(intent);
                flag = true;
            }
            return flag;
        }

        @Override
        @JavascriptInterface
        public String requestUserInfo() {
            // Returns JSON such as {"id":42}; getUserId is called on the JavaScript thread because
            // the value must be returned synchronously.
            JSONObject result = new JSONObject();
            int userId;
            try {
                userId = mCallback == null ? -1 : mCallback.getUserId();
                result.put("id", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result.toString();
        }

        @Override
        @JavascriptInterface
        public void saveToPhotosAndOpenWx(String qrCode) {
            if(mCallback != null)
                mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.saveToPhotosAndOpenWx(qrCode);
                        }
                    });

        }

        /**
         * Package-private, so only code in this package can attach the callback.
         */
        void setBridgeCallback(BridgeCallback bridgeCallback) {
            mCallback = bridgeCallback;
        }

        @Override
        @JavascriptInterface
        public void shareToAll() {
            if(mCallback != null)
                mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.shareToAll();
                        }
                    });


        }

        @Override
        @JavascriptInterface
        public void shareToQQ() {
            if(mCallback != null) {
                // shareToQQ, shareToWeChat and the other forwarding methods follow the same
                // check-and-post pattern and return nothing to the page.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.shareToQQ();
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void shareToWeChat() {
            if(mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.shareToWeChat();
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void showMessageToast(@NonNull String message) {
            // Expects JSON text like {"message":"Saved"} and toasts Saved; plain text or a missing
            // message key throws, and nothing is shown.
            if(mCallback != null) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    final String messageText = jsonObject.getString("message");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.showMessageToast(messageText);
                        }
                    });
                } catch (Exception ignore) {
                }
            }

        }

        /**
         * Order id, amount and product name are passed through unchanged as strings, with no
         * checking here.
         */
        @Override
        @JavascriptInterface
        public void startWechatPay( final String orderId, final String money, final String productName) {
            if(mCallback!=null){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.startWechatPay(orderId,money,productName);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void startAlipay(  final String orderId,final String money,final String productName) {
            if(mCallback != null){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.startAlipay(orderId,money,productName);
                    }
                });
            }
        }
    }
}
