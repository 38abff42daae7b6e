package com.quicksdk.notifier;

/** Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt here). */
public interface PayNotifier {
    void onSuccess(String sdkOrderId, String orderId, String extrasParams);

    void onCancel(String orderId);

    void onFailed(String orderId, String code, String message);
}
