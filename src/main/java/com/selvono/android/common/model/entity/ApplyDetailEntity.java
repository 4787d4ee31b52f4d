/*
 * Holds one whole application as a serializable record. It carries the applicant, the type, the
 * approval state with the current and total level, the content, an amount, the time, the executor,
 * the circle, and the reminded users. It also holds child lists of approval steps (ApplyApprove),
 * typed detail lines (ApplyDetail) and images (ApplyImage). The reminded users are held twice:
 * RemindUsers as a string for passing parameters, and RemindUserList as entries for the front end.
 * No code here keeps the two in step, so code that changes one must also update the other.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.List;

public class ApplyDetailEntity implements Serializable {
    /**
     * Fixed serialVersionUID. Changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 6877751930582619506L;

    // 申请id
    private int ApplyId;

    // 申请UserID
    private int UserID;

    // 申请类型(1-请假;2-加班;3-出差;4-值班)
    private int TypeId;

    // 申请类型名称
    private String TypeName;

    // 审批状态(0:审核中;1:通过;2:驳回)
    private int ApproveState;

    // 审核级别
    private int ApproveLevel;

    // 审核总级别
    private int TotalLevel;

    // 申请内容
    private String Content;

    // 报销金额
    private float TotalAmount;

    // 申请时间
    private double AddTime;

    // 申请执行人ID
    private int ApproveUserId;

    // 申请执行人昵称
    private String ApproveNickName;

    // 申请人昵称
    private String NickName;

    // 申请人头像
    private String Icon;

    // 圈子ID
    private int CircleId;

    // 传参/前台存储用户id的字符串
    private String RemindUsers;

    // 前台存储用户id
    private List<ApplyDetailRemindUser> RemindUserList;

    // 审核集合
    private List<ApplyApprove> ApplyApproves;

    // 申请详细类型
    private List<ApplyDetail> ApplyDetails;

    // 图片集合
    private List<ApplyImage> ApplyImages;

    public int getApplyId() {
        return ApplyId;
    }


    public void setApplyId(int applyId) {
        ApplyId = applyId;
    }


    public int getCircleId() {
        return CircleId;
    }

    public void setCircleId(int circleId) {
        CircleId = circleId;
    }


    /**
     * This field and its accessors are spelled UserID, with a capital D, unlike the UserId used in
     * the other entities.
     */
    public int getUserID() {
        return UserID;
    }


    public void setUserID(int userID) {
        UserID = userID;
    }


    public int getTypeId() {
        return TypeId;
    }


    public void setTypeId(int typeId) {
        TypeId = typeId;
    }


    public String getTypeName() {
        return TypeName;
    }


    public void setTypeName(String typeName) {
        TypeName = typeName;
    }


    public String getNickName() {
        return NickName;
    }


    public void setNickName(String nickName) {
        NickName = nickName;
    }


    public String getIcon() {
        return Icon;
    }


    public void setIcon(String icon) {
        Icon = icon;
    }


    /**
     * The field's comment lists only 0, 1 and 2, while ApplyApprove also lists 3 for skipped. The
     * setter accepts any int.
     */
    public int getApproveState() {
        return ApproveState;
    }


    public void setApproveState(int approveState) {
        ApproveState = approveState;
    }


    public int getApproveLevel() {
        return ApproveLevel;
    }


    public void setApproveLevel(int approveLevel) {
        ApproveLevel = approveLevel;
    }

    /**
     * TotalLevel and ApproveLevel are set separately, and nothing here ensures that ApproveLevel
     * stays within TotalLevel.
     */
    public int getTotalLevel() {
        return TotalLevel;
    }

    public void setTotalLevel(int totalLevel) {
        TotalLevel = totalLevel;
    }


    public String getContent() {
        return Content;
    }


    public void setContent(String content) {
        Content = content;
    }


    /**
     * TotalAmount is a float, with about seven significant digits. For example, 12345.67 keeps its
     * cents, but 123456.78f is stored as 123456.78125, so larger sums can drift.
     */
    public float getTotalAmount() {
        return TotalAmount;
    }


    public void setTotalAmount(float totalAmount) {
        TotalAmount = totalAmount;
    }


    public double getAddTime() {
        return AddTime;
    }


    public void setAddTime(double addTime) {
        AddTime = addTime;
    }


    public int getApproveUserId() {
        return ApproveUserId;
    }


    public void setApproveUserId(int approveUserId) {
        ApproveUserId = approveUserId;
    }


    public String getApproveNickName() {
        return ApproveNickName;
    }

    public void setApproveNickName(String approveNickName) {
        ApproveNickName = approveNickName;
    }

    /**
     * ApplyDetails, ApplyImages and ApplyApproves all start null, because the constructor creates
     * none of them.
     */
    public List<ApplyDetail> getApplyDetails() {
        return ApplyDetails;
    }


    public void setApplyDetails(List<ApplyDetail> applyDetails) {
        ApplyDetails = applyDetails;
    }


    public List<ApplyImage> getApplyImages() {
        return ApplyImages;
    }


    public void setApplyImages(List<ApplyImage> applyImages) {
        ApplyImages = applyImages;
    }


    public List<ApplyApprove> getApplyApproves() {
        return ApplyApproves;
    }


    public void setApplyApproves(List<ApplyApprove> applyApproves) {
        ApplyApproves = applyApproves;
    }

    /**
     * This is the string form of the reminded users. Setting it does not change RemindUserList.
     */
    public String getRemindUsers() {
        return RemindUsers;
    }


    public void setRemindUsers(String remindUsers) {
        RemindUsers = remindUsers;
    }


    /**
     * This is the list form of the reminded users. Setting it does not rewrite RemindUsers.
     */
    public List<ApplyDetailRemindUser> getRemindUserList() {
        return RemindUserList;
    }


    public void setRemindUserList(List<ApplyDetailRemindUser> remindUserList) {
        RemindUserList = remindUserList;
    }


    /**
     * The empty constructor leaves every reference field null and every number 0.
     */
    public ApplyDetailEntity() {
    }
}
