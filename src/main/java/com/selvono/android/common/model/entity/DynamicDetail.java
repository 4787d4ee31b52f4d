/*
 * Models one dynamic with its author, circle, counters, flags, images, comments, likes, mentioned
 * members and visibility settings, as mutable fields with accessors. Two getters do more than
 * return a field: getAddTimeStr and getLastCommentTimeStr build display text from the raw double
 * timestamps through UIHelper.formatTimestamp and store it back in the matching string fields.
 * contentState holds a CONTENT_ value for how the body is shown, and NightMode starts at -1 rather
 * than 0.
 */
package com.selvono.android.common.model.entity;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.utils.UIHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 动态详情
 */
public class DynamicDetail implements Serializable {

	/**
	 * Apart from CONTENT_UNKNOWM (0), the state values are distinct powers of two (1, 2, 4, 8), so
	 * they can be combined with bitwise OR. For example, CONTENT_EXPANDED | CONTENT_TOOLONG is 2 +
	 * 8 = 10, and (10 & CONTENT_TOOLONG) != 0 recovers the too-long bit.
	 */
	public static final int CONTENT_UNKNOWM = 0;
	public static final int CONTENT_NORMAL = 1; // 未展开
	public static final int CONTENT_EXPANDED = 1 << 1; // 展开
	public static final int CONTENT_PACKUP = 1 << 2; // 收起
	public static final int CONTENT_TOOLONG = 1 << 3; // 正文过长
	/**
	 * Serializing a DynamicDetail also writes every object held in its lists, so each list element
	 * must be Serializable or writing throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 添加时间
	 */
	private double AddTime;

	/**
	 * Holds the formatted form of AddTime. getAddTimeStr fills it on demand, and setAddTimeStr can
	 * set it directly.
	 */
	private String AddTimeStr;

	/**
	 * 动态摘要
	 */
	private String Abstract;

	/**
	 * 动态所属圈ID
	 */
	private int CircleId;

	/**
	 * 所属圈名
	 */
	private String CircleName;

	/**
	 * 评论数量
	 */
	private int CommentNum;

	/**
	 * 头像
	 */
	private String Icon;

	/**
	 * 动态ID
	 */
	private int Id;

	/**
	 * 是否精华
	 */
	private boolean IsEssence;

	/**
	 * 是否是圈求助的动态
	 */
	private boolean IsHelp;
	/**
	 * 热门
	 */
	private boolean IsHot;
	private boolean IsNew;
	/**
	 * 是否图片动态
	 */
	private boolean IsPic;
	/**
	 * 是否置顶
	 */
	private boolean IsTop;
	/**
	 * 动态标签ID
	 */
	private int LabelId;
	/**
	 * 动态中最后一条评论的ID
	 */
	private int LastCommentId;
	/**
	 * 动态中最后一条评论的时间
	 */
	private double LastCommentTime;

	/**
	 * Holds the formatted form of LastCommentTime, filled on demand by getLastCommentTimeStr.
	 */
	private String LastCommentTimeStr;

	/**
	 * 用户等级
	 */
	private int Level;
	/**
	 * 动态所属用户的昵称
	 */
	private String NickName;
	/**
	 * 赞数量
	 */
	private int SupportNum;
	/**
	 * 是否获赞
	 */
	private boolean IsSupport;

	/**
	 * 性别
	 */
	private int Sex;
	/**
	 * 标题
	 */
	private String Title;
	/**
	 * 分享地址
	 */
	private String ShareUrl;
	/**
	 * 用户ID
	 */
	private int UserId;
	/**
	 * 是否收藏
	 */
	private boolean IsCollection;

	/**
	 * 图片列表
	 */
	private List<DynamicImage> Images;
	/**
	 * 评论数据
	 */
	private List<Comment> Comments;

	/**
	 * Defaults to false, so an object reads as not posting unless setPosting(true) is called.
	 */
	private boolean isPosting;
	private String Content; // 正文

	/**
	 * 动态的内容的展开状态
	 */
	private int contentState;

	/**
	 * 动态赞的用户集合
	 */
	private List<DynamicSupportUser> Supports;

	/**
	 * 夜间模式状态，默认为-1
	 */
	private int NightMode = -1;

	/**
	 * 动态@提及的圈成员列表
	 */
	private List<CircleMember> RemindUsers;

	/**
	 * 动态可视用户类型
	 */
	private int Visible;
    /**
     * 是否公开
     */
	private boolean IsPublic;
    /**
     * 是否隐藏
     */
	private boolean IsHide;
    /**
     * 位置信息
     */
	private String Location;

    /**
     * IsMentionAll is a flag separate from RemindUsers; neither setter changes the other.
     */
    private boolean IsMentionAll;

    private int UUID;

    public boolean isIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(boolean isPublic) {
        IsPublic = isPublic;
    }

    public boolean isIsHide() {
        return IsHide;
    }

    public void setIsHide(boolean isHide) {
        IsHide = isHide;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public boolean isIsMentionAll() {
        return IsMentionAll;
    }

    public void setIsMentionAll(boolean isMentionAll) {
        IsMentionAll = isMentionAll;
    }

    public List<ClickActionEntity> getContentActions() {
        return ContentActions;
    }

    public void setContentActions(List<ClickActionEntity> contentActions) {
        ContentActions = contentActions;
    }

    /**
     * The field is declared below its accessors, which Java allows. getContentActions returns this
     * same list reference, and it is null until set.
     */
    private List<ClickActionEntity> ContentActions;

    public int getUUID() {
        return UUID;
    }

    public void setUUID(int UUID) {
        // The parameter has the same name as the field, so this.UUID is needed to assign the field
        // instead of the parameter.
        this.UUID = UUID;
    }

    /**
     * 可视化圈子列表
     */
	private List<VisibleCircleGroup> VisibleCircleGroups;

	/**
	 * 是否为发送中的动态
	 */
	public boolean isPosting() {
		return isPosting;
	}

	public void setPosting(boolean isPosting) {
		this.isPosting = isPosting;
	}

	public void setLastCommentTime(double lastCommentTime) {
		LastCommentTime = lastCommentTime;
	}

	/**
	 * Returns -1 until setNightMode is called, because the field initializer sets -1 instead of
	 * the int default 0. This lets callers tell an unset mode from a mode of 0.
	 */
	public int getNightMode() {
		return NightMode;
	}

	public void setNightMode(int nightMode) {
		NightMode = nightMode;
	}

	public List<DynamicSupportUser> getSupports() {
		return Supports;
	}

	public void setSupports(List<DynamicSupportUser> supports) {
		Supports = supports;
	}

	public List<CircleMember> getRemindUsers() {
		return RemindUsers;
	}

	public void setRemindUsers(List<CircleMember> remindUsers) {
		RemindUsers = remindUsers;
	}

	/**
	 * Formats only when StringUtils.a(LastCommentTimeStr) holds and LastCommentTime is positive.
	 * In that case the text from UIHelper.formatTimestamp is stored in LastCommentTimeStr before
	 * it is returned. A time of 0 or less is never formatted, so the method then returns whatever
	 * the field already holds, possibly null.
	 */
	public String getLastCommentTimeStr() {
		if (StringUtils.a(LastCommentTimeStr) && LastCommentTime > 0) {
			LastCommentTimeStr = UIHelper.formatTimestamp(LastCommentTime);
		}

		return LastCommentTimeStr;
	}

	public void setLastCommentTimeStr(String lastCommentTimeStr) {
		LastCommentTimeStr = lastCommentTimeStr;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public List<Comment> getComments() {
		return Comments;
	}

	public void setComments(List<Comment> comments) {
		Comments = comments;
	}

	public boolean isIsSupport() {
		return IsSupport;
	}

	public void setIsSupport(boolean isSupport) {
		IsSupport = isSupport;
	}

	/**
	 * Boxes the primitive field, so the result is never null; it is 0.0 when no time was set.
	 */
	public Double getLastCommentTime() {
		return LastCommentTime;
	}

	/**
	 * This overload takes a Double that is unboxed on assignment, so passing null throws
	 * NullPointerException. The other overload takes a primitive double.
	 */
	public void setLastCommentTime(Double lastCommentTime) {
		LastCommentTime = lastCommentTime;
	}

	public int getCircleId() {
		return CircleId;
	}

	public void setCircleId(int circleId) {
		CircleId = circleId;
	}

	public double getAddTime() {
		return AddTime;
	}

	/**
	 * Uses the same rule as getLastCommentTimeStr: AddTimeStr is formatted from AddTime only when
	 * AddTime is above 0 and StringUtils.a accepts the stored string, and the result is kept in
	 * the field.
	 */
	public String getAddTimeStr() {
		if (StringUtils.a(AddTimeStr) && AddTime > 0) {
			AddTimeStr = UIHelper.formatTimestamp(AddTime);
		}
		return AddTimeStr;
	}

	public void setAddTimeStr(String addTimeStr) {
		AddTimeStr = addTimeStr;
	}

	/**
	 * Leaves AddTimeStr untouched, so a changed AddTime shows up in getAddTimeStr only if the
	 * StringUtils.a check passes on the stored string or setAddTimeStr resets it.
	 */
	public void setAddTime(double addTime) {
		AddTime = addTime;
	}

	public String getCircleName() {
		return CircleName;
	}

	public void setCircleName(String circleName) {
		CircleName = circleName;
	}

	/**
	 * CommentNum is stored apart from the Comments list, and no setter updates one from the other,
	 * so the count can differ from Comments.size().
	 */
	public int getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(int commentNum) {
		CommentNum = commentNum;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public int getLevel() {
		return Level;
	}

	public void setLevel(int level) {
		Level = level;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getLabelId() {
		return LabelId;
	}

	public void setLabelId(int labelId) {
		LabelId = labelId;
	}

	public int getLastCommentId() {
		return LastCommentId;
	}

	public void setLastCommentId(int lastCommentId) {
		LastCommentId = lastCommentId;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	/**
	 * SupportNum is likewise independent of the Supports list and of IsSupport; each must be set
	 * on its own.
	 */
	public int getSupportNum() {
		return SupportNum;
	}

	public void setSupportNum(int supportNum) {
		SupportNum = supportNum;
	}

	public String getAbstract() {
		return Abstract;
	}

	public void setAbstract(String abstract1) {
		Abstract = abstract1;
	}

	public boolean isIsEssence() {
		return IsEssence;
	}

	public void setIsEssence(boolean isEssence) {
		IsEssence = isEssence;
	}

	public boolean isIsHelp() {
		return IsHelp;
	}

	public void setIsHelp(boolean isHelp) {
		IsHelp = isHelp;
	}

	public boolean isIsHot() {
		return IsHot;
	}

	public void setIsHot(boolean isHot) {
		IsHot = isHot;
	}

	public boolean isIsNew() {
		return IsNew;
	}

	public void setIsNew(boolean isNew) {
		IsNew = isNew;
	}

	public boolean isIsPic() {
		return IsPic;
	}

	public void setIsPic(boolean isPic) {
		IsPic = isPic;
	}

	public boolean isIsTop() {
		return IsTop;
	}

	public void setIsTop(boolean isTop) {
		IsTop = isTop;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this object; it is null
	 * until setImages is called.
	 */
	public List<DynamicImage> getImages() {
		return Images;
	}

	public void setImages(List<DynamicImage> images) {
		Images = images;
	}

	public boolean isIsCollection() {
		return IsCollection;
	}

	public void setIsCollection(boolean isCollection) {
		IsCollection = isCollection;
	}

	/**
	 * Visible is an int with no constants in this class, and VisibleCircleGroups is set separately
	 * without being checked against it.
	 */
	public int getVisible() {
		return Visible;
	}

	/**
	 * 设置可视类型
	 * 
	 * @param visible
	 */
	public void setVisible(int visible) {
		Visible = visible;
	}

	public List<VisibleCircleGroup> getVisibleCircleGroups() {
		return VisibleCircleGroups;
	}

	public void setVisibleCircleGroups(
			List<VisibleCircleGroup> visibleCircleGroups) {
		VisibleCircleGroups = visibleCircleGroups;
	}

	/**
	 * Starts at 0, which is CONTENT_UNKNOWM. setContentState stores any int without checking it
	 * against the CONTENT_ values.
	 */
	public int getContentState() {
		return contentState;
	}

	public void setContentState(int contentState) {
		this.contentState = contentState;
	}

}
