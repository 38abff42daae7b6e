/*
 * Payment.pay calls onFailed; tests call onSuccess themselves.
 */
package com.quicksdk.notifier;

/** Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt here). */
public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String message, String trace);
}
