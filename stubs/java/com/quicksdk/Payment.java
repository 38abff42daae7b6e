/*
 * pay logs, then calls onFailed before returning, so the pay notifier must already be set.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt here): pay logs the
 * order and answers unpaid. Only a test's own call on the pay notifier reports a payment as made.
 */
public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(QuickSDK.TAG, "pay " + order + " role " + role);
        QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "");
    }
}
