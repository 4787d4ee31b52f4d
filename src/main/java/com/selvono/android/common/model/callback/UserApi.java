/*
 * Declares user and account operations that return their server result directly as wrapper types,
 * with getToken the one plain String result. Login comes by type and openId, by credentials with
 * name and icon, by username and encryptedPassword, and by phone and captcha, while register and
 * bindAccount carry long lists of account fields.
 */
package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.wrapper.CircleMemberWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.entity.wrapper.MatchWrapper;
import com.selvono.android.common.model.entity.wrapper.PasswordIsNullWrapper;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.UserIsManagerWrapper;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;

public interface UserApi {
    EntityWrapper reportUser(int userId, String typeIds, String desc);

    EntityWrapper addGetuiClientId(String clientId);

    EntityWrapper generateCaptcha(String phone, int type);

    /**
     * expiresIn is a long here, while register takes expires as a double.
     */
    EntityWrapper bindAccount(String account, String accessToken, String accessTokenSecret, long expiresIn, String password, int type, String captcha, int status);

    LoginWrapper loginById(int type, String openId);

    LoginWrapper loginWithCredentials(int type, String openId, String name, String icon);


    LoginWrapper login(String username, String encryptedPassword);

    LoginWrapper register(String phone, String nickName, String avatarUrl, String captcha, String accountId, String key, String secret, double expires, int type, String password);

    PasswordIsNullWrapper checkPasswordNull();

    UserDetailWrapper getUserDetail(int userId);

    UserDetailWrapper getUserDetailInCircle(int userId, int circleId);

    /**
     * Two user ints come before circleId, user then userId, so swapping them compiles unnoticed.
     */
    UserDetailWrapper getUserDetailByIds(int user, int userId, int circleId);

    CircleMemberWrapper getCircleMember(int circleId);

    EntityWrapper setRemarkName(int userId, String nickName);

    EntityWrapper setBackground(String imgUrl);

    EntityWrapper checkPhoneExists(String phone, int type);

    LoginWrapper loginWithCaptcha(String phone, String captcha);

    UserDetailWrapper getUserDetailForGroup(int userId, int groupId);

    String getToken();


    EntityWrapper addFeedback(String content);

    EntityWrapper changePassword(String oldPassword, String newPassword);

    UserIsManagerWrapper checkManager(int circleId);


    UserReportListWrapper getReportList();

    MatchWrapper matchRecord(String phone, String captcha);


}
