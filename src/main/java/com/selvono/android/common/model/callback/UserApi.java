package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.wrapper.CircleMemberWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.entity.wrapper.MatchWrapper;
import com.selvono.android.common.model.entity.wrapper.PasswordIsNullWrapper;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.UserIsManagerWrapper;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;

/**
 * Each call returns its result wrapper directly instead of through a Callback, so the caller waits
 * until the result is available.
 */
public interface UserApi {
    EntityWrapper loadEntity(int userId, String key, String deviceId);

    EntityWrapper loadEntityByKey(String key);

    EntityWrapper loadEntityAt(String key, int index);

    /**
     * Several String parameters sit next to each other here, so arguments passed in the wrong
     * order still compile.
     */
    EntityWrapper createEntity(String userId, String circleId, String username, long timestamp, String deviceId, int flags, String signature, int autoLogin);

    LoginWrapper loginById(int circleId, String userId);

    LoginWrapper loginWithCredentials(int loginType, String username, String extra, String signature);


    LoginWrapper login(String username, String encryptedPassword);

    LoginWrapper register(String username, String password, String groupId, String email, String nickName, String headerUrl, String extra, double version, int i, String signature);

    PasswordIsNullWrapper checkPasswordNull();

    UserDetailWrapper getUserDetail(int userId);

    UserDetailWrapper getUserDetailInCircle(int userId, int circleId);

    /**
     * Three int parameters in a row (user, userId, circleId): swapping them compiles without
     * error.
     */
    UserDetailWrapper getUserDetailByIds(int user, int userId, int circleId);

    CircleMemberWrapper getCircleMember(int circleId);

    EntityWrapper updateEntity(int userId, String circleInfo);

    EntityWrapper deleteEntity(String key);

    EntityWrapper setEntityState(String key, int state);

    LoginWrapper changePassword(String old, String newPwd);

    UserDetailWrapper getUserDetailForGroup(int userId, int groupId);

    /**
     * Unlike the other calls, this returns a plain String rather than a wrapper.
     */
    String getToken();


    EntityWrapper searchEntity(String query);

    EntityWrapper bindEntity(String username, String extra);

    UserIsManagerWrapper checkManager(int userId);


    UserReportListWrapper getReportList();

    MatchWrapper matchRecord(String time, String signature);


}
