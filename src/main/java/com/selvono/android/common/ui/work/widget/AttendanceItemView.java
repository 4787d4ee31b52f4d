/*
 * A card for one attendance record. It shows either the sign-in state, with a sign-in button, or
 * the recorded sign-in time, address and remarks. A MessageHandler whose callback is a
 * ClockTickCallback on this view receives message 0. That message is queued when the view is built
 * and again each time the attendance mode is shown; the punched and remarks modes, and detaching,
 * remove it. bindDetail picks a mode from the record's address, sign-in time, content and images,
 * and showMode then sets which child views are visible.
 */
package com.selvono.android.common.ui.work.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.model.entity.AttendanceImage;
import com.selvono.android.common.ui.widget.NoScrollGridView;
import com.selvono.android.common.ui.work.adapter.PhotoGridAdapter;
import com.selvono.android.common.ui.work.utils.ChineseNumerals;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.Calendar;

public class AttendanceItemView extends RelativeLayout{
	
	private View rootView;
	private LayoutInflater inflater;
	private TextView workingTitle;
	private TextView workingTime;
	TextView nowTime;
	TextView nowTimeSecond;
	private TextView markButton;
	private TextView addressView;
	private Button attendanceButton;
	UIHelper.MessageHandler<UIHelper.MessageCallback> messageHandler;
	/**
	 * Created as a field initializer, so it already exists when the constructor calls initViews
	 * and hands it to the handler.
	 */
	private UIHelper.MessageCallback messageCallback = new ClockTickCallback(this);
	Calendar calendar;
	
	private LinearLayout remarksLayout;
	private TextView remarksText;
	private NoScrollGridView remarksGrid;
	private Context context;

	public AttendanceItemView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	private void initViews(){
		messageHandler = new UIHelper.MessageHandler<UIHelper.MessageCallback>(messageCallback);
		inflater = LayoutInflater.from(context);
		// The root is inflated with attachToRoot false and added afterwards, so it keeps the size
		// attributes from its XML, read as this RelativeLayout's params.
		rootView = inflater.inflate(R.layout.view_attendance_item, this, false);
		workingTitle = (TextView)rootView.findViewById(R.id.working_title_tv);
		workingTime = (TextView)rootView.findViewById(R.id.working_time_tv);
		nowTime = (TextView)rootView.findViewById(R.id.now_time_tv);
		nowTimeSecond = (TextView)rootView.findViewById(R.id.now_time_second_tv);
		markButton = (TextView)rootView.findViewById(R.id.working_mark_tv_btn);
		addressView = (TextView)rootView.findViewById(R.id.working_address_tv);
		attendanceButton = (Button)rootView.findViewById(R.id.attendance_btn);
		remarksLayout = (LinearLayout) rootView.findViewById(R.id.remarks_ll);
		remarksText = (TextView) rootView.findViewById(R.id.remarks_tv);
		remarksGrid = (NoScrollGridView) rootView.findViewById(R.id.remarks_gv);
		addView(rootView);
		scheduleRefresh();
	}
	
	private void scheduleRefresh(){
		if(messageHandler!=null){
			// Message 0 is the only message this view sends or removes.
			messageHandler.sendEmptyMessage(0);
		}
	}
	
	String formatTwoDigits(int i){
		// Pads to two digits, so 7 becomes "07"; formatting uses the default locale.
		return String.format("%02d", i);
	}
	
	public void setAttendanceClickListener(View.OnClickListener clickListener){
		if(attendanceButton!=null){
			attendanceButton.setOnClickListener(clickListener);
		}
	}

	public void setMarkClickListener(View.OnClickListener clickListener){
		if(markButton!=null){
			markButton.setOnClickListener(clickListener);
		}
	}
	
	public void bindDetail(AttendanceDetail detail, boolean normal){
		// The zero-based position is shown one-based: position 0 gives 一 and position 11 gives 十二
		// through ChineseNumerals.
		workingTitle.setText("第"+ ChineseNumerals.toChinese(""+(detail.getPosition()+1))+"条记录");
		
        // Status 1 is normal. Statuses 2 and 4 color nowTime and the status name red, and 3 colors
        // only the status name. With no address, statuses 2 to 4 blank the status text, and any
        // other status shows 未打卡 in light gray. In those blank and default branches nowTime keeps
        // whatever color it had before.
        switch (detail.getStatus()){
            case 1:
            	nowTime.setTextColor(Color.BLACK);
                workingTime.setText("正常");
                workingTime.setTextColor(Color.BLACK);
                break;
            case 2:
    			if(!TextUtils.isEmpty(detail.getAddress())){
    				nowTime.setTextColor(Color.RED);
    				workingTime.setText(detail.getStatusName());
    				workingTime.setTextColor(Color.RED);
    			}else{
    				workingTime.setText("");
    				workingTime.setTextColor(Color.BLACK);
    			}
                break;
            case 3:
            	if(!TextUtils.isEmpty(detail.getAddress())){
            		nowTime.setTextColor(Color.BLACK);
            		workingTime.setText(detail.getStatusName());
            		workingTime.setTextColor(Color.RED);
            	}else{
            		workingTime.setText("");
            		workingTime.setTextColor(Color.BLACK);
            	}
                break;
            case 4:
    			if(!TextUtils.isEmpty(detail.getAddress())){
    				nowTime.setTextColor(Color.RED);
    				workingTime.setText(detail.getStatusName());
    				workingTime.setTextColor(Color.RED);
    			}else{
    				workingTime.setText("");
                	workingTime.setTextColor(Color.BLACK);
    			}
                break;
            default:
                workingTime.setText("未打卡");
                workingTime.setTextColor(Color.LTGRAY);
                break;

        }
        if(markButton!=null){
			// Tagging both buttons with the position lets a click listener shared across items
			// read the tapped record through getTag.
			markButton.setTag(detail.getPosition());
		}
		if(attendanceButton!=null){
			attendanceButton.setTag(detail.getPosition());
		}

		// An item with neither an address nor a sign-in time gets the attendance mode, which
		// queues message 0 again.
		if(TextUtils.isEmpty(detail.getAddress())&&TextUtils.isEmpty(detail.getSigninTime())){
			showMode(AttendanceMode.VISIBLE_ATTENDANCE);
		}else{
			if(TextUtils.isEmpty(detail.getAddress())){
				// A sign-in time with no address yet shows a locating placeholder in black.
				addressView.setText("正在定位...");
				addressView.setTextColor(Color.BLACK);
			}else{
				addressView.setText(detail.getAddress());
				// Statuses 3 and 4 also color the address red, matching the status text set above.
				if (detail.getStatus() == 3 || detail.getStatus() == 4) {
					addressView.setTextColor(Color.RED);
				}else {
					addressView.setTextColor(Color.BLACK);
				}

			}
			nowTime.setText(detail.getSigninTime());
			if(TextUtils.isEmpty(detail.getContent())&&(detail.getImageList()==null||detail.getImageList().size()<=0)){
				showMode(AttendanceMode.VISIBLE_PUNCHED);
				// This runs after showMode, so it overrides the VISIBLE that showMode gives the
				// mark button; normal false hides it.
				this.markButton.setVisibility(normal?VISIBLE:GONE);
			}else{
				showMode(AttendanceMode.VISIBLE_REMARKS);
				remarksText.setText(detail.getContent());
				if(detail.getImageList()!=null&&detail.getImageList().size()>0){
					remarksGrid.setVisibility(VISIBLE);
					ArrayList<String> photos = new ArrayList<String>();
					for(AttendanceImage attendanceImage : detail.getImageList()){
						photos.add(attendanceImage.getImageUrl());
					}
					// The cast requires this view to have been built with an Activity context;
					// otherwise it throws ClassCastException.
					PhotoGridAdapter adapter = new PhotoGridAdapter((Activity)context, photos);
					remarksGrid.setAdapter(adapter);
				}else{
					remarksGrid.setVisibility(GONE);
				}
			}
		}

	}
	
	public void showMode(AttendanceMode mode){
		switch (mode) {
		case VISIBLE_ATTENDANCE:
			scheduleRefresh();
			nowTimeSecond.setVisibility(VISIBLE);
			markButton.setVisibility(GONE);
			addressView.setVisibility(GONE);
			attendanceButton.setVisibility(VISIBLE);
			remarksLayout.setVisibility(GONE);
			break;
		case VISIBLE_PUNCHED:
			if(messageHandler!=null){
				// Removing pending message 0 stops the refresh that the attendance mode started.
				messageHandler.removeMessages(0);
			}
			nowTimeSecond.setVisibility(GONE);
			markButton.setVisibility(VISIBLE);
			addressView.setVisibility(VISIBLE);
			attendanceButton.setVisibility(GONE);
			remarksLayout.setVisibility(GONE);
			break;
		case VISIBLE_REMARKS:
			if(messageHandler!=null){
				messageHandler.removeMessages(0);
			}
			nowTimeSecond.setVisibility(GONE);
			markButton.setVisibility(GONE);
			addressView.setVisibility(VISIBLE);
			attendanceButton.setVisibility(GONE);
			remarksLayout.setVisibility(VISIBLE);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		try {
			// Pending message 0 is dropped on detach so the callback does not run for a detached
			// view. Any exception is printed and swallowed, including one from super.
			messageHandler.removeMessages(0);
			super.onDetachedFromWindow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The three display states that showMode switches between and that bindDetail chooses from.
	 */
	public enum AttendanceMode {
		
		VISIBLE_ATTENDANCE,
		VISIBLE_PUNCHED,
		VISIBLE_REMARKS
		
	}
	
}
