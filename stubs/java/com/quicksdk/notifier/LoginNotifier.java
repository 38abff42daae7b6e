/*
 * User.login calls onSuccess, never onCancel or onFailed.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt here). */
public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
