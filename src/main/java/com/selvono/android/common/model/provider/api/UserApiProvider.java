/*
 * Wraps the user-account endpoints: registration, captchas, several login routes, password
 * changes, profile lookups, remark names, reporting, account binding and client-id and token
 * calls. Each method joins getBaseUri() with an "/api/v1/..." path, or "/api/v2/..." for
 * matchRecord and checkManager. It builds a map of request fields, sends it with the get or post
 * inherited from HttpProvider, and turns the response text into a wrapper with a new Gson.
 * getToken instead reads a single field through org.json. No fields are held in this class, so the
 * methods depend neither on each other nor on call order.
 */
package com.selvono.android.common.model.provider.api;

import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.UserApi;
import com.selvono.android.common.model.entity.wrapper.CircleMemberWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.entity.wrapper.MatchWrapper;
import com.selvono.android.common.model.entity.wrapper.PasswordIsNullWrapper;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.UserIsManagerWrapper;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;
import com.selvono.android.common.model.provider.HttpProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户
 */
public class UserApiProvider extends HttpProvider implements UserApi {

    public UserApiProvider(Context context) {
        super(context);
    }

    /**
     * Every argument is put into the map whether or not it is null, under server key names:
     * avatarUrl goes as Icon, accountId as Account, key as AccessToken, secret as
     * AccessTokenSecret and expires as a double ExpireTime.
     */
    @Override
    public LoginWrapper register(String phone, String nickName, String avatarUrl, String captcha, String accountId,
                                 String key, String secret, double expires, int type,
                                 String password) {
        String url = getBaseUri() + "/api/" + "v1" + "/User/PhoneRegister";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("NickName", nickName);
        postValues.put("Phone", phone);
        postValues.put("Icon", avatarUrl);
        postValues.put("Captcha", captcha);
        postValues.put("Account", accountId);
        postValues.put("AccessToken", key);
        postValues.put("AccessTokenSecret", secret);
        postValues.put("ExpireTime", expires);
        postValues.put("Type", type);
        postValues.put("Password", password);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        LoginWrapper wrapper = gson.fromJson(result, LoginWrapper.class);
        return wrapper;
    }

    @Override
    public EntityWrapper generateCaptcha(String phone, int type) {
        String url = getBaseUri() + "/api/" + "v1" + "/user/GenerateCaptcha";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("Phone", phone);
        // type is concatenated with "" so it is sent as a string, for example 2 becomes "2",
        // whereas checkPhoneExists puts its type in as an int.
        postValues.put("Type", type + "");
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        EntityWrapper wrapper = gson.fromJson(result, EntityWrapper.class);
        return wrapper;
    }

    @Override
    public UserDetailWrapper getUserDetail(int userId) {
        // This call uses the lowercase key "userId" and no circle. getUserDetailByIds hits the
        // same path with "UserId" plus IsPublic and CircleId.
        String url = getBaseUri() + "/api/" + "v1" + "/user/UserDetail";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("userId", userId);
        String result = get(url, null, postValues);
        Gson gson = new Gson();
        UserDetailWrapper wrapper = gson.fromJson(result, UserDetailWrapper.class);
        return wrapper;
    }

    @Override
    public EntityWrapper changePassword(String oldPassword, String newPassword) {

        String url = getBaseUri() + "/api/" + "v1" + "/user/ChangePassword";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("OldPassword", oldPassword);
        postValues.put("NewPassword", newPassword);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        EntityWrapper wrapper = gson.fromJson(result, EntityWrapper.class);
        return wrapper;
    }

    @Override
    public PasswordIsNullWrapper checkPasswordNull() {

        // There are no request fields, so null is passed as the parameter map, as getReportList
        // also does.
        String url = getBaseUri() + "/api/" + "v1" + "/user/PasswordIsNull";
        String result = get(url, null, null);
        Gson gson = new Gson();
        PasswordIsNullWrapper wrapper = gson.fromJson(result, PasswordIsNullWrapper.class);
        return wrapper;
    }

    /**
     * Sends the login type and the external account's OpenId to ThirdAccountLogin and parses the
     * reply into the same LoginWrapper used by the other login methods.
     */
    @Override
    public LoginWrapper loginById(int type, String openId) {

        String url = getBaseUri() + "/api/" + "v1" + "/user/ThirdAccountLogin";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("Type", type);
        postValues.put("OpenId", openId);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        LoginWrapper wrapper = gson.fromJson(result, LoginWrapper.class);
        return wrapper;
    }

    @Override
    public LoginWrapper loginWithCredentials(int type, String openId, String name, String icon) {

        // This posts to a different path from loginById and uses lowercase keys openId, type and
        // nickName. Icon is added only when icon is non-null, so a null icon leaves the field out
        // instead of sending it.
        String url = getBaseUri() + "/api/" + "v1" + "/User/ThirdAcountRegister";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("openId", openId);
        postValues.put("type", type);
        postValues.put("nickName", name);
        if (icon != null) {
            postValues.put("Icon", icon);
        }
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        LoginWrapper wrapper = gson.fromJson(result, LoginWrapper.class);
        return wrapper;
    }

    @Override
    public LoginWrapper login(String username, String pwd) {

        // The username is sent as AccountName alongside Password.
        String url = getBaseUri() + "/api/" + "v1" + "/User/UserLogin";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("AccountName", username);
        postValues.put("Password", pwd);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        LoginWrapper wrapper = gson.fromJson(result, LoginWrapper.class);
        return wrapper;
    }

    @Override
    public LoginWrapper loginWithCaptcha(String username, String pwd) {

        // The same two argument slots as login are sent here as Phone and Captcha, so pwd carries
        // the captcha code, not a password.
        String url = getBaseUri() + "/api/" + "v1" + "/User/PhoneLoginWithCaptcha";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("Phone", username);
        postValues.put("Captcha", pwd);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        LoginWrapper wrapper = gson.fromJson(result, LoginWrapper.class);
        return wrapper;
    }

    @Override
    public MatchWrapper matchRecord(String username, String pwd) {

        // Posts the same Phone and Captcha pair as loginWithCaptcha, but to the v2 CaptchaConfirm
        // path, and parses the reply into MatchWrapper rather than LoginWrapper.
        String url = getBaseUri() + "/api/v2/User/CaptchaConfirm";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("Phone", username);
        postValues.put("Captcha", pwd);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        MatchWrapper wrapper = gson.fromJson(result, MatchWrapper.class);
        return wrapper;
    }

    @Override
    public EntityWrapper checkPhoneExists(String phone, int type) {
        // Phone and an int Type are posted and the reply is parsed into a plain EntityWrapper.
        String url = getBaseUri() + "/api/" + "v1" + "/User/CheckPhoneExists";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("Phone", phone);
        postValues.put("Type", type);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        EntityWrapper wrapper = gson.fromJson(result, EntityWrapper.class);
        return wrapper;
    }

    @Override
    public EntityWrapper addGetuiClientId(String clientId) {
        String url = getBaseUri() + "/api/" + "v1" + "/user/AddIgetuiClientId";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("ClientId", clientId);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        EntityWrapper wrapper = gson.fromJson(result, EntityWrapper.class);
        return wrapper;
    }


    @Override
    public EntityWrapper setBackground(String imgUrl) {
        String url = getBaseUri() + "/api/" + "v1" + "/User/UserBackgroundChange";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("Background", imgUrl);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        EntityWrapper wrapper = gson.fromJson(result, EntityWrapper.class);
        return wrapper;
    }

    @Override
    public String getToken() {
        // Unlike the other methods, this one reads only the "response" string out of the JSON body
        // and does not build a wrapper. param1 is an empty map, so no fields are sent.
        String url1 = getBaseUri() + "/api/" + "v1" + "/user/GetRongCloudToken";
        Map<String, Object> param1 = new HashMap<String, Object>();
        // response starts as null, so when the body is not a JSON object or has no "response" key,
        // the JSONException is caught, printed and null is returned.
        String response = null;
        try {
            String result = get(url1, null, param1);
            JSONObject json = new JSONObject(result);
            response = json.getString("response");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public CircleMemberWrapper getCircleMember(int userId) {
        // GetUserSimpleInfo takes a lowercase "userId" key and parses into CircleMemberWrapper,
        // not UserDetailWrapper.
        String url = getBaseUri() + "/api/" + "v1" + "/user/GetUserSimpleInfo";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        String result = get(url, null, params);
        Gson gson = new Gson();
        CircleMemberWrapper wrapper = gson.fromJson(result, CircleMemberWrapper.class);
        return wrapper;
    }

    @Override
    public EntityWrapper addFeedback(String content) {
        String url1 = getBaseUri() + "/api/" + "v1" + "/User/AddFeedback";
        Map<String, Object> param1 = new HashMap<String, Object>();
        // The feedback text goes under the lowercase key "content".
        param1.put("content", content);
        String result1 = post(url1, null, param1);
        Gson gson = new Gson();
        EntityWrapper wrapper = gson.fromJson(result1, EntityWrapper.class);
        return wrapper;
    }

    @Override
    public UserDetailWrapper getUserDetailByIds(int userId, int circleId,
                                                int isPublic) {
        String url = getBaseUri() + "/api/" + "v1" + "/User/UserDetail";
        Map<String, Object> postValues = new HashMap<String, Object>();
        // isPublic is passed through as the caller's int. getUserDetailForGroup instead fixes it
        // to 1 on a different path.
        postValues.put("IsPublic", isPublic);
        postValues.put("UserId", userId);
        postValues.put("CircleId", circleId);
        String result = get(url, null, postValues);
        Gson gson = new Gson();
        UserDetailWrapper wrapper = gson.fromJson(result, UserDetailWrapper.class);
        return wrapper;
    }

    @Override
    public EntityWrapper setRemarkName(int userId, String nickName) {
        String url = getBaseUri() + "/api/" + "v1" + "/User/UserRemarkNameSet";
        Map<String, Object> params = new HashMap<String, Object>();
        // The nickName argument is sent as RemarkName for the given UserId.
        params.put("UserId", userId);
        params.put("RemarkName", nickName);
        String result1 = post(url, null, params);
        Gson gson = new Gson();
        EntityWrapper wrapper = gson.fromJson(result1, EntityWrapper.class);
        return wrapper;
    }

    @Override
    public UserDetailWrapper getUserDetailInCircle(int userId, int circleId) {
        // Queries GetUserInfo with UserId and CircleId only. getUserDetailForGroup calls the same
        // path and differs only by adding IsPublic = 1.
        String url = getBaseUri() + "/api/" + "v1" + "/User/GetUserInfo";

        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("UserId", userId);
        postValues.put("CircleId", circleId);

        String result = get(url, null, postValues);
        Gson gson = new Gson();
        UserDetailWrapper wrapper = gson.fromJson(result, UserDetailWrapper.class);
        return wrapper;
    }

    @Override
    public UserDetailWrapper getUserDetailForGroup(int userId, int circleId) {
        String url = getBaseUri() + "/api/" + "v1" + "/User/GetUserInfo";
        Map<String, Object> postValues = new HashMap<String, Object>();
        // IsPublic is always 1 here, so callers cannot request the non-public variant through this
        // method.
        postValues.put("IsPublic", 1);
        postValues.put("UserId", userId);
        postValues.put("CircleId", circleId);
        String result = get(url, null, postValues);
        Gson gson = new Gson();
        UserDetailWrapper wrapper = gson.fromJson(result, UserDetailWrapper.class);
        return wrapper;
    }

    @Override
    public UserReportListWrapper getReportList() {
        String url = getBaseUri() + "/api/" + "v1" + "/User/UserReportTypeGet";
        // There are no parameters. The reply is parsed into UserReportListWrapper.
        String result = get(url, null, null);
        Gson gson = new Gson();
        UserReportListWrapper wrapper = gson.fromJson(result, UserReportListWrapper.class);
        return wrapper;
    }

    @Override
    public EntityWrapper reportUser(int userId, String typeIds, String desc) {
        String url1 = getBaseUri() + "/api/" + "v1" + "/User/UserReport";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("UserId", userId);
        // typeIds is a single string sent unchanged, so any joining of several type ids happens
        // before this call.
        params.put("TypeIds", typeIds);
        params.put("Description", desc);
        String result = post(url1, null, params);
        Gson gson = new Gson();
        EntityWrapper wrapper = gson.fromJson(result, EntityWrapper.class);
        return wrapper;

    }

    @Override
    public EntityWrapper bindAccount(String account, String accessToken,
                                     String accessTokenSecret, long expiresIn, String password, int type, String captcha,
                                     int status) {
        // expiresIn is a long here, while register sends ExpireTime as a double. The remaining
        // arguments, including Status and Captcha, are all put in even when null.
        String url1 = getBaseUri() + "/api/" + "v1" + "/User/UserBind";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Account", account);
        params.put("AccessToken", accessToken);
        params.put("AccessTokenSecret", accessTokenSecret);
        params.put("ExpireTime", expiresIn);
        params.put("Password", password);
        params.put("Type", type);
        params.put("Captcha", captcha);
        params.put("Status", status);
        String result1 = post(url1, null, params);
        Gson gson = new Gson();
        EntityWrapper wrapper1 = gson.fromJson(result1, EntityWrapper.class);
        return wrapper1;
    }

    @Override
    public UserIsManagerWrapper checkManager(int circleId) {
        // This is one of the two v2 endpoints and is sent as a get with CircleId as its only
        // field.
        String url = getBaseUri() + "/api/v2/User/UserIsManagerCheck";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CircleId", circleId);
        String result = get(url, null, params);
        Gson gson = new Gson();
        UserIsManagerWrapper wrapper = gson.fromJson(result, UserIsManagerWrapper.class);
        return wrapper;
    }

}
