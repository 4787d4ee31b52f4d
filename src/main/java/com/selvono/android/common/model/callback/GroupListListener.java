/*
 * Receives group lists in three shapes: a full load, a merge of header entries with groups at an
 * offset, and a set of groups to update.
 */
package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.MyGroupEntity;

import java.util.List;

public interface GroupListListener {
    void onGroupsLoaded(List<MyGroupEntity> notifyItemRangeChanged);

    void onGroupsMerged(List<MyGroupEntity> headerDatas, List<MyGroupEntity> groups, int offset, String myProfile, String groupId);

    void onGroupsUpdated(List<MyGroupEntity> needUpdateGroups);
}
