/*
 * Stores and reads UserDetail objects, looked up by an int userId but removed by a String userId.
 */
package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.UserDetail;

public interface UserDetailStore {
    public UserDetail getUserDetailById(int userId);

    public void saveUserDetail(UserDetail userDetail);

    void removeUserDetail(String userId);
}
