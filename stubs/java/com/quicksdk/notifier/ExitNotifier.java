/*
 * Sdk.exit calls onSuccess, never onFailed.
 */
package com.quicksdk.notifier;

/** Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt here). */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
