/*
 * Groups the identifiers of one comment relation: the commenting user, the user replied to and
 * their nickname, the dynamic item, the referenced comment and an int position. It is plain
 * mutable state with no validation, and unlike most of its neighbours it is not Serializable.
 */
package com.selvono.android.common.model.entity;

public class MutualCommentEntity {

	/**
	 * Both user ids are Strings while the item and reference ids are ints, so user ids must be
	 * compared with equals rather than ==.
	 */
	private String commentReplyUserId;
	private String commentUserId;
	private int commentDynamicId;
	private int commentRefId;
	private int position;
	
	private String replyNickname;
	
	
	
	public String getCommentReplyUserId() {
		return commentReplyUserId;
	}
	public void setCommentReplyUserId(String commentReplyUserId) {
		this.commentReplyUserId = commentReplyUserId;
	}
	public String getCommentUserId() {
		return commentUserId;
	}
	public void setCommentUserId(String commentUserId) {
		this.commentUserId = commentUserId;
	}
	public int getCommentDynamicId() {
		return commentDynamicId;
	}
	public void setCommentDynamicId(int commentDynamicId) {
		this.commentDynamicId = commentDynamicId;
	}
	public int getCommentRefId() {
		return commentRefId;
	}
	public void setCommentRefId(int commentRefId) {
		this.commentRefId = commentRefId;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getReplyNickname() {
		return replyNickname;
	}
	public void setReplyNickname(String replyNickname) {
		this.replyNickname = replyNickname;
	}
	
}
