/*
 * Callbacks for the nickname screen: a success message or an error message.
 */
package com.mirotro.academy.ui.mine.resetnickname;

public interface ResetNickNameView {
    void showMessage(String message);

    void onError(String message);
}
