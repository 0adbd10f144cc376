// Stand-in for the Tencent QQ SDK com.tencent.tauth.IUiListener: the answer of a QQ call
// (login): onComplete with the JSON result, onError, or onCancel.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
