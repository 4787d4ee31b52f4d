package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

/**
 * Local store of circle members, keyed by userId and style.
 */
public interface CircleMemberApi {

	/**
	 * Looked up by userId and style (0 a member from the server, 1 a member reminded in a post).
	 */
	CircleMember findMember(int userId, int style);

	void saveMember(CircleMember member);
	
	void saveMembers(List<CircleMember> members);

	List<CircleMember> getMembers(int circleId, int style);

	void deleteMember(CircleMember member);

	void updateState(int circleId, int state);

}
