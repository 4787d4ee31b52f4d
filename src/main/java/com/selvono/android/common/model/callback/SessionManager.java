/*
 * Declares the session contract: login in several forms (token, password, account, third party,
 * guest), registration, account binding and unbinding, and the user, role and circle values held
 * for the session. Calls that reach out take an Activity or Context and deliver through a
 * Callback, while getters such as getLogin, getUserDetail, isLoggedIn and getCurrentCircleId
 * return synchronously, and setters such as setUserDetail, setRole and setCurrentCircle take plain
 * values. getGroupIcon returns a Drawable for a chat group.
 */
package com.selvono.android.common.model.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.Login;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.entity.wrapper.MatchWrapper;
import com.selvono.android.common.model.entity.wrapper.PasswordIsNullWrapper;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.UserIsManagerWrapper;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;

import java.util.List;

public interface SessionManager {
    Drawable getGroupIcon(ChatGroupInfo chatGroupInfo);

    void setStatus(int status);

    void checkPassword(Activity activity, Callback<PasswordIsNullWrapper> callback);

    void checkManagerStatus(Activity activity, Callback<UserIsManagerWrapper> callback, int userId);

    void loadUserDetail(Activity activity, Callback<UserDetailWrapper> callback, int userId, int circleId, int extra);

    void loginWithToken(Activity activity, Callback<LoginWrapper> callback, int username, String password);


    void bindAccount(Activity activity, Callback<EntityWrapper> callback, int bindType, String accountKey, String bindName);

    void loginWithThirdParty(Activity activity, Callback<LoginWrapper> callback, final int type, final String thirdUUID, final String nickName, final String headerUrl);

    /**
     * Two callbacks of the same type arrive with thenCallback ahead of callback, so passing them
     * in the wrong order still compiles.
     */
    void loadUserReports(Activity activity, Callback<UserReportListWrapper> thenCallback, Callback<UserReportListWrapper> callback);

    void requestVerifyCode(Activity activity, Callback<EntityWrapper> callback, String signature);

    void requestVerifyCodeWithType(Activity activity, Callback<EntityWrapper> callback, String bindName, int type);

    void loginWithPassword(Activity context, final Callback<LoginWrapper> callback, String signature, String extra);

    void registerUser(Activity activity, Callback<EntityWrapper> callback, String signature, String username, String email, long timestamp, String headerUrl, int userType, String extra, int autoLogin);

    /**
     * Five consecutive String parameters come before the boolean, so only their order tells them
     * apart at a call site.
     */
    void loginWithAccount(Activity activity, Callback<LoginWrapper> callback, String username, String password, String extra, String signature, String deviceId, boolean autoLogin);

    void fetchRongCloudToken(Context context, Callback<String> callback);

    /**
     * This callback gets a CircleMember entity itself, not a wrapper type.
     */
    void getCircleMember(Context context, Callback<CircleMember> callback, int id);

    void registerClientId(Context context, String signature, Callback<EntityWrapper> callback);

    /**
     * The only callback method here with no Activity or Context argument.
     */
    void loadCircles(Callback<List<Circle>> callbacks);

    void setUserDetail(UserDetail userDetail);

    void setSystemMessageFlag(boolean autoLogin);

    void setLogoutType(int type);

    boolean isLoggedIn();

    Login getLogin();

    void setRole(int roleId);

    /**
     * circleId comes before userId here, the reverse of loadUserDetail, and both are ints, so a
     * swap compiles unnoticed.
     */
    void refreshUserDetail(Activity activity, Callback<UserDetailWrapper> callback, int circleId, int userId, int extra);

    void unbindAccount(Activity activity, Callback<EntityWrapper> callback, int type, String extra);

    void updateStatus(Activity activity, Callback<EntityWrapper> callback, String signature, int status);

    void loginAsGuest(Activity context, Callback<LoginWrapper> callback, String deviceId, String bundleId);

    void downloadFile(Context context, String signature, Callback<EntityWrapper> callback);

    void logout();

    void setCurrentCircle(int circleId);

    void changeInfo(Activity activity, Callback<EntityWrapper> callback, String keey, String value);

    void submitFeedback(Context context, String signature, Callback<EntityWrapper> callback);

    UserDetail getUserDetail();

    /**
     * Reloads the current user's detail from the server in the background and stores it.
     */
    void refresh();

    void matchUser(Activity activity, Callback<MatchWrapper> callback, String signature, String extra);

    int getCurrentCircleId();

    int getCircleId();

}
