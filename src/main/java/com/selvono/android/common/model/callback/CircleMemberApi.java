package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

/**
 * Local store of circle members, keyed by circleId and userId.
 */
public interface CircleMemberApi {

	CircleMember getCircleMember(int circleId, int userId);

	void saveCircleMember(CircleMember member);
	
	void saveCircleMembers(List<CircleMember> members);

	/**
	 * Paged by cursor.
	 */
	List<CircleMember> getCircleMembers(int circleId, int cursor);

	void deleteCircleMember(CircleMember member);

}
