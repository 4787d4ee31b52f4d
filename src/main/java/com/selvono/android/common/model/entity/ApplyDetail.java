/*
 * Holds one typed detail line of an application: its start and end time, a total kept as text, a
 * type code, two free-text descriptions and a list of travel places. ApplyId points back to the
 * owning application. Fields are public and also have plain accessors.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.List;

public class ApplyDetail implements Serializable {
    private static final long serialVersionUID = 2911686807768993250L;

    public int Id;

    // 请假申请id
    public int ApplyId;

    // 请假开始时间
    public double StartTime;

    // 请假结束时间
    public double EndTime;

    // 请假总时间
    public String TotalSum;

    // 请假类型: 1事假; 2病假；3调休；4年休假；5陪产假；6婚假；7丧假；8哺乳假；9产假；10探亲假；11工伤假；12外出；13公出；14报销；15补贴
    public int TypeId;

    // 费用报销描述
    public String Content1;

    // 交通补贴报销描述
    public String Content2;

    /**
     * TravelPlaces has no initializer, so it stays null until setTravelPlaces is called.
     */
    public List<TravelPlace> TravelPlaces;

    public int getId() {
        return Id;
    }


    public void setId(int id) {
        Id = id;
    }


    public int getApplyId() {
        return ApplyId;
    }


    public void setApplyId(int applyId) {
        ApplyId = applyId;
    }


    public double getStartTime() {
        return StartTime;
    }


    public void setStartTime(double startTime) {
        StartTime = startTime;
    }


    public double getEndTime() {
        return EndTime;
    }


    public void setEndTime(double endTime) {
        EndTime = endTime;
    }


    /**
     * TotalSum is a String that is stored as given. It is not computed from StartTime and EndTime
     * here, so changing the times leaves it as it was.
     */
    public String getTotalSum() {
        return TotalSum;
    }


    public void setTotalSum(String totalSum) {
        TotalSum = totalSum;
    }


    public int getTypeId() {
        return TypeId;
    }


    /**
     * Accepts any int. The field's comment maps the codes 1 to 15 to leave, outing, reimbursement
     * and allowance kinds, but the value is not checked against them.
     */
    public void setTypeId(int typeId) {
        TypeId = typeId;
    }


    public String getContent1() {
        return Content1;
    }


    public void setContent1(String content1) {
        Content1 = content1;
    }


    public String getContent2() {
        return Content2;
    }


    public void setContent2(String content2) {
        Content2 = content2;
    }


    public List<TravelPlace> getTravelPlaces() {
        return TravelPlaces;
    }


    public void setTravelPlaces(List<TravelPlace> travelPlaces) {
        TravelPlaces = travelPlaces;
    }
}
