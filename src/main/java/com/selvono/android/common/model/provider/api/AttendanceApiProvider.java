/*
 * Wraps the server's attendance endpoints. Each method joins getBaseUri() with a fixed
 * "/API/V1/Attendance/..." path and fills a map of named request fields. It sends the map through
 * the get or post inherited from HttpProvider and parses the returned JSON text with Gson into a
 * wrapper type. Adding, cancelling and reminder settings use post, and detail and list reads use
 * get. No request state is kept between calls and each call builds its own Gson, so the methods
 * can be called in any order.
 */
package com.selvono.android.common.model.provider.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.AttendanceApi;
import com.selvono.android.common.model.entity.wrapper.AttendanceAddAddressWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceListWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.HttpProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 考勤
 *
 */
public class AttendanceApiProvider extends HttpProvider implements AttendanceApi {

    private Context context2;

    public AttendanceApiProvider(Context context) {
        super(context);
        this.context2 = context;
    }

    /**
     * Only CircleId is sent to the server. position never leaves the device and is written onto
     * the parsed response afterwards, so passing position 3 gives back a response whose
     * setPosition(3) has been applied.
     */
    @Override
    public AttendanceDetailWrapper addAttendance(int circleId,int position) {
        String url = getBaseUri() + "/API/V1/Attendance/AddAttendance";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("CircleId", circleId);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        AttendanceDetailWrapper wrapper = gson.fromJson(result, AttendanceDetailWrapper.class);
        // A null wrapper, or one without a response object, is returned as it is and the position
        // is simply not recorded.
        if(wrapper != null && wrapper.getResponse() != null){
        	wrapper.getResponse().setPosition(position);
        }
        return wrapper;
    }

    @Override
    public AttendanceWrapper getAttendanceDetail(String userId, double date, int circleId) {
        String url = getBaseUri() + "/API/V1/Attendance/AttendanceDetail";

        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("UserId", userId);
        // The date goes out as a double rather than a formatted string, so whatever numeric form
        // the caller uses is passed through unchanged.
        postValues.put("Date", date);
        postValues.put("CircleId", circleId);
        String result = get(url, null, postValues);
        Gson gson = new Gson();
        AttendanceWrapper wrapper = gson.fromJson(result, AttendanceWrapper.class);
        return wrapper;
    }

    @Override
    public AttendanceDetailWrapper addAttendanceContent(int id, String content, String images) {

        String url = getBaseUri() + "/API/V1/Attendance/AddAttendanceContent";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("Id", id);
        postValues.put("Content", content);
        postValues.put("Images", images);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        AttendanceDetailWrapper wrapper = gson.fromJson(result, AttendanceDetailWrapper.class);
        return wrapper;
    }

    /**
     * As in addAttendance, position is not sent. Here it is set on the wrapper itself rather than
     * on its response, and setPosition is called directly, so the parsed wrapper has to be
     * non-null.
     */
    @Override
    public AttendanceAddAddressWrapper addAttendanceAddress(int position , int id,
                                                            String address, double lat, double lng) {

        String url = getBaseUri() + "/API/V1/Attendance/AddAttendanceAddress";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("Id", id);
        postValues.put("Address", address);
        // The coordinate keys are lowercase "lat" and "lng", unlike the capitalised Id and
        // Address, and are sent exactly as spelled.
        postValues.put("lat", lat);
        postValues.put("lng", lng);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        AttendanceAddAddressWrapper wrapper = gson.fromJson(result, AttendanceAddAddressWrapper.class);
        wrapper.setPosition(position);
        return wrapper;
    }

    @Override
    public AttendanceListWrapper getAttendanceList(int userId, int circleId,
                                                   String keyword, int pageIndex, int pageSize) {

        String url = getBaseUri() + "/API/V1/Attendance/AttendanceList";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("CircleId", circleId);
        // The user id travels under the key "Id", not "UserId".
        postValues.put("Id", userId);
        postValues.put("PageIndex", pageIndex);
        postValues.put("PageSize", pageSize);

        // TextUtils.isEmpty is true for both null and "", so in either case the Keyword field is
        // left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(keyword)) {
            postValues.put("Keyword", keyword);
        }
        String result = get(url, null, postValues);
        Gson gson = new Gson();
        AttendanceListWrapper wrapper = gson.fromJson(result,
                AttendanceListWrapper.class);
        return wrapper;
    }

    @Override
    public EntityWrapper cancelAttendance(int attendanceId) {
        String url = getBaseUri() + "/API/V1/Attendance/CancelAttendance";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("AttendanceId", attendanceId);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        EntityWrapper wrapper = gson.fromJson(result, EntityWrapper.class);
        return wrapper;
    }

    @Override
    public EntityWrapper setPunchInOutRemind(String time, int day, int status) {
        String url = getBaseUri() + "/API/V1/Attendance/PunchInOutRemindSet";
        Map<String, Object> postValues = new HashMap<String, Object>();
        postValues.put("PunchInOutTime", time);
        postValues.put("PunchInOutDay", day);
        postValues.put("PunchInOutStatus", status);
        String result = post(url, null, postValues);
        Gson gson = new Gson();
        EntityWrapper wrapper = gson.fromJson(result, EntityWrapper.class);
        return wrapper;
    }

}
