/*
 * Carries extra data about a dynamic: a type code, the referenced dynamic's id, text and image, a
 * referenced user id and nickname, and free text in Content. It is a plain holder with no logic,
 * and it does not implement Serializable.
 */
package com.selvono.android.common.model.entity;

public class ContentDynamicExtraEntity {
    /**
     * Type is a bare int with no constants defined in this class, and it defaults to 0.
     */
    private int Type;
    private int DynamicId;
    private String DynamicContent;
    private String DynamicImage;
    private int RefId;
    private String RefNickName;

    private String Content;
    
    public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
    public int getDynamicId() {
		return DynamicId;
	}
	public void setDynamicId(int dynamicId) {
		DynamicId = dynamicId;
	}
	public String getDynamicContent() {
		return DynamicContent;
	}
	public void setDynamicContent(String dynamicContent) {
		DynamicContent = dynamicContent;
	}
	public String getDynamicImage() {
		return DynamicImage;
	}
	public void setDynamicImage(String dynamicImage) {
		DynamicImage = dynamicImage;
	}
	public int getRefId() {
		return RefId;
	}
	public void setRefId(int refId) {
		RefId = refId;
	}
	public String getRefNickName() {
		return RefNickName;
	}
	public void setRefNickName(String refNickName) {
		RefNickName = refNickName;
	}
}
