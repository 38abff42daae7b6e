/*
 * guestUid is fixed per process because instance is static; login and logout answer synchronously.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Part of the QuickSDK stand-in (a sign-in and billing service, not rebuilt here): login signs in
 * a guest, whose uid is made once and whose token is new at each login; the role reports are
 * logged, as a channel server would be told them.
 */
public class User {
    private static final User instance = new User();
    private final String guestUid = UUID.randomUUID().toString();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(guestUid);
        userInfo.setToken(UUID.randomUUID().toString());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.i(QuickSDK.TAG, "setGameRoleInfo " + role + " isCreateRole=" + isCreateRole);
    }
}
