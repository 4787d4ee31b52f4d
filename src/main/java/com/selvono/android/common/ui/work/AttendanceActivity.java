/*
 * Shows one user's attendance for a single day and lets the signed-in user clock in with a
 * location, a note and photos. onCreate reads the current circle id, the circle's time-setting
 * flag, the signed-in user id and the caller's extras, then sets up the title bar and queries the
 * attendance record through the request layer. Callback and listener objects are built with this
 * activity and call back into its package-private and protected methods. details and attendance
 * are read by initFooters, refreshItems and clockIn. images and imageAdapter exist only after
 * showNoteDialog has run, so resetImages, openAlbum and the camera result depend on it having been
 * called first.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Attendance;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.model.entity.AttendanceTimeEntity;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.album.AlbumCircleActivity;
import com.selvono.android.common.ui.base.LocationHelper;
import com.selvono.android.common.ui.base.MBaseLoading;
import com.selvono.android.common.ui.widget.NoScrollGridView;
import com.selvono.android.common.ui.widget.CustomDialog.AlertDialogBuilder;
import com.selvono.android.common.ui.work.adapter.ImageGridAdapter2;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.ui.work.widget.AttendanceItemView;
import com.selvono.android.common.ui.work.widget.FlowRadioGroup;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class AttendanceActivity extends MBaseLoading {

	private TextView timeText;
	private FlowRadioGroup timeRadioGroup;
	private LinearLayout itemContainer;
	protected List<AttendanceDetail> details;
	/**
	 * Not read anywhere in this class; the mode used by submitLocation comes from its parameter.
	 */
	protected int mode = 0;
	protected Attendance attendance;
	String userId;
	private int orgId;
	/**
	 * Without an EDIT extra this defaults to true, which shows the settings and list icons instead
	 * of the nickname title.
	 */
	boolean editMode;
	String currUserId;
	private String currNickName;
	ArrayList<ImageEntity> images;
	private ImageEntity addImage;
	private ImageGridAdapter2 imageAdapter;
	Dialog noteDialog;
	private boolean needTimeSetting;
	private Uri photoUri;
	/**
	 * Date string sent to the query; empty or missing means timestamp 0.
	 */
	protected String currTime;
	private boolean firstLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orgId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		needTimeSetting = AppModel.getInstance().getCircleApi().isNeedTimeSetting();
		userId = AppModel.getInstance().getUserApi().getUserDetail().getUserID();
		editMode = getIntent().getBooleanExtra("EDIT", true);
		currTime = getIntent().getStringExtra("CURRTIME");
		currUserId = (String) getIntent().getStringExtra("CURRUSERID");
		currNickName = (String) getIntent().getStringExtra("CURRNICKNAME");
		initViews();
		loadAttendance();
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		if (editMode) {
			helper.setTitleRes(R.string.title_attendance);
			helper.setRightIcon1(R.drawable.icon_attendance_setting);
			helper.setRightClickListener(new AttendanceSettingOpenListener(this));
			helper.setRightIcon2(R.drawable.icon_attendance_list);
			helper.setRightClickListener2(new AttendanceOpenListListener(this));
		} else {
			helper.setTitle(currNickName + "");
		}

		timeText = (TextView) findViewById(R.id.time_tv);
		timeRadioGroup = (FlowRadioGroup) findViewById(R.id.atLL);
		itemContainer = (LinearLayout) findViewById(R.id.attendance_ll);
	}

	/**
	 * One unmarked radio button is added per configured attendance time, showing its time text.
	 * With a null or empty time list a single grey hint button is shown instead, so the group is
	 * never left empty. attendance must already be loaded.
	 */
	protected void initFooters() {
		timeRadioGroup.removeAllViews();

		if (attendance.getTimeList() != null && attendance.getTimeList().size() > 0) {
			for (int i = 0; i < attendance.getTimeList().size(); i++) {
				RadioButton radioButton = new RadioButton(activity);
				radioButton.setPadding(20, 10, 20, 10);
				radioButton.setButtonDrawable(R.drawable.trans);
				radioButton.setTextColor(0xff000000);
				radioButton.setGravity(Gravity.CENTER);
				radioButton.setText(((AttendanceTimeEntity) attendance.getTimeList().get(i)).getAttendanceTime() + "");

				timeRadioGroup.addView(radioButton);
			}
		} else {
			//未设置考勤时间提示
			RadioButton radioButton = new RadioButton(context);
			radioButton.setPadding(20, 10, 20, 10);
			radioButton.setButtonDrawable(R.drawable.trans);
			radioButton.setGravity(Gravity.CENTER);
			radioButton.setTextColor(0xffcccccc);
			radioButton.setText(R.string.tip_no_attendance_time);

			timeRadioGroup.addView(radioButton);
		}

	}

	/**
	 * The list goes back to just the "add" placeholder tile and the note text is cleared.
	 * openAlbum filters on the literal path "add", so the placeholder must keep that path.
	 */
	void resetImages(EditText dialog_edit) {
		images.clear();
		addImage = new ImageEntity();
		addImage.setPath("add");
		images.add(addImage);
		dialog_edit.setText("");
		imageAdapter.setItems(images);
	}

	/**
	 * The date header and item rows are refreshed, and a new image list, adapter and note dialog
	 * are built but not shown. The dialog is kept in noteDialog for later display. Each call
	 * replaces images and imageAdapter, which drops any photos picked for an earlier dialog.
	 */
	final void showNoteDialog() {
		timeText.setText(DateUtils.formatShortDate(attendance.getDate()) + " "
				+ DateUtils.getChineseWeekday(DateUtils.formatDate(attendance.getDate())));
		refreshItems();
		LayoutInflater i = LayoutInflater.from(context);
		View dialogView = i.inflate(R.layout.dialog_attendance, null);
		images = new ArrayList<ImageEntity>();
		addImage = new ImageEntity();

		addImage.setPath("add");
		images.add(addImage);

		imageAdapter = new ImageGridAdapter2(context, images);

		NoScrollGridView dialog_gv = (NoScrollGridView) dialogView.findViewById(R.id.dialog_gv);
		EditText dialog_edit = (EditText) dialogView.findViewById(R.id.dialog_edit);
		dialog_gv.setAdapter(imageAdapter);
		dialog_gv.setOnItemClickListener(new AttendanceItemClickListener(this));
		noteDialog = new AlertDialogBuilder(context).setTitle("添加备注").setView(dialogView)
				.setNegativeButton(R.string.cancel, new AttendanceEditSaveListener(this, dialog_edit))
				.setPositiveButton(R.string.save, new AttendanceContentSubmitListener(this, dialog_edit)).create();

		// An outside tap does not dismiss the dialog, so leaving it takes one of its two buttons.
		noteDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * All rows are rebuilt from details. A row is active only when the screen is in edit mode or
	 * the record's date is today, and the first detail belongs to the signed-in user. For example,
	 * viewing another user's past record gives false on both counts. An empty details list adds no
	 * rows, and details.get(0) is then never reached.
	 */
	final void refreshItems() {
		itemContainer.removeAllViews();
		for (int index = 0; index < details.size(); index++) {
			AttendanceItemView itemView = new AttendanceItemView(context);
			itemView.setAttendanceClickListener(new AttendanceItemSelectListener(this));
			itemView.setMarkClickListener(new AttendanceItemPickerListener(this));
			itemView.bindDetail(details.get(index),
					(editMode || DateUtils.isToday(DateUtils.formatDate(attendance.getDate())))
							&& (details.get(0).getUserId() + "").equals(userId));
			itemContainer.addView(itemView);
		}
	}

	protected void clockIn(View v, int position) {
		//1. 再次校验时间间隔
		if (details.size() > 1) {
			double addTime = 0;
			// The scan runs from the last detail backwards and takes addTime from the newest one
			// whose status is 1 or 2.
			for (int i = details.size(); i > 0; i--) {
				if (details.get(i - 1).getStatus() == 1
						|| details.get(i - 1).getStatus() == 2) {
					addTime = details.get(i - 1).getAddTime();
					break;
				}
			}

			// addTime is compared in seconds. The long division happens before widening to double,
			// so fractions of a second are dropped.
			double timeSpan = System.currentTimeMillis() / 1000;
			// The 5-minute window is 300 seconds and Math.abs also blocks an addTime in the
			// future. For example, addTime 1000 and now 1200 gives 200, which is under 300, so the
			// clock-in stops here.
			if (addTime > 0 && Math.abs(timeSpan - addTime) < 5 * 60) {
				UIHelper.showSimpleDialog(context, (String) null, "现在距离你上次正常打卡时间不足5分钟，请稍后再打卡！");
				return;
			}
		}

		//2. 提交请求
		showLoadingOverlay();
		AppModel.getInstance().getAttendanceRequest().loadAttendanceDetail(activity, new AttendanceDetailSaveCallback(this, position),
				orgId, position);
	}

	/**
	 * position travels inside the callback, so the location result can be tied back to the row
	 * that asked for it.
	 */
	protected void requestLocation(final int position) {
		LocationHelper.getInstance().start(context, new AttendanceLocationCallback(this, position));
	}

	void submitLocation(int position, int mode, String note, double x, double y) {
		AppModel.getInstance().getAttendanceRequest()
				.addAttendanceAddress(activity, new AttendanceAddressCallback(this, position), position, mode, note, x, y);
	}

	/**
	 * Only real photo paths are sent to the album screen; the "add" placeholder is skipped. With
	 * images [photo, add] the list is [photo].
	 */
	protected void openAlbum(int position) {
		ArrayList<String> ls = new ArrayList<String>();
		ls.clear();

		for (int i = 0; i < images.size(); i++) {
			if (!images.get(i).getPath().equals("add")) {
				ls.add(images.get(i).getPath());
			}
		}

		Intent intent = new Intent(context, AlbumCircleActivity.class);
		intent.putStringArrayListExtra("datas", ls);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	/**
	 * The first load uses the full loading layout and later loads the loading overlay. An
	 * empty currTime is sent as timestamp 0.
	 */
	private void loadAttendance() {
		if (firstLoad) {
			showLoading();
			firstLoad = false;
		} else {
			showLoadingOverlay();
		}
		AppModel.getInstance()
				.getAttendanceRequest()
				.queryAttendance(activity, new AttendanceListCallback(this), currUserId,
						TextUtils.isEmpty(currTime) ? 0 : DateUtils.parseTimestamp(currTime), orgId);
	}

	/**
	 * The settings prompt appears only when the circle requires time settings and no attendance
	 * time exists. In every other case the onTimeChecked hook runs at once.
	 */
	protected void checkTimeSetting() {
		//检查是否有考勤时间设置
		if (needTimeSetting && (attendance.getTimeList() == null || attendance.getTimeList().size() <= 0)) {
			AlertDialogBuilder builder = new AlertDialogBuilder(context);
			Dialog dlg = builder.setMessage(R.string.tip_setting_attendance_time)
					.setPositiveButton(R.string.go_setting, new AttendanceGoSettingListener(this))
					.setNegativeButton(R.string.go_cancel, new AttendanceDismissReloadListener(this)).create();
			dlg.show();
		} else {
			onTimeChecked();
		}
	}

	/**
	 * Empty hook that a subclass can override to continue after the time-setting check.
	 */
	protected void onTimeChecked() {

	}

	/**
	 * A null or empty message is replaced by the out-of-range tip string.
	 */
	protected void showMessage(String string) {
		if (TextUtils.isEmpty(string)) {
			string = getResources().getString(R.string.tip_no_in_range);
		}

		Dialog dialog = new AlertDialogBuilder(context).setMessage(string)
				.setPositiveButton(R.string.ok, new AttendanceDismissShowListener(this))
				.setNegativeButton(R.string.cancel, new AttendanceCancelListener(this)).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Capture starts only when external storage is mounted. The output Uri is kept in photoUri
	 * because onActivityResult reads the picture from that field rather than from the result
	 * intent.
	 */
	public void openCamera() {
		// 判断存储卡是否可以用，可用进行存储
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			photoUri = UIHelper.getMediaFileUri(1);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, 10050);
		} else {
			ToastUtils.show(activity, R.string.msg_nosdcard);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 10050:
				// 拍摄照片
				if (resultCode == RESULT_OK) {
					String picName = photoUri.toString();
					if (!TextUtils.isEmpty(picName)) {
						// The last entry is taken as the placeholder and removed, then the new
						// photo is appended. The placeholder comes back only while fewer than 2
						// items remain. For example, [add] becomes [photo, add], and a second shot
						// gives [photo, photo2] with no placeholder.
						ImageEntity temp = images.get(images.size() - 1);
						images.remove(images.size() - 1);
						ImageEntity entity = UIHelper.loadImageEntity((Context) activity, picName);
						images.add(entity);
						if (images.size() < 2) {
							images.add(temp);
						}
						imageAdapter.setItems(images);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_attendance;
	}

	/**
	 * Reloads the record; after the first load, loadAttendance shows the overlay instead of the
	 * full loading view.
	 */
	@Override
	public void loadContent() {
		loadAttendance();
	}

	@Override
	public void onClick(View view) {

	}

	public static void start(Activity activity, boolean edit, String currTime, String userId, String nickName) {
		Intent i = new Intent(activity, AttendanceActivity.class);
		i.putExtra("EDIT", edit);
		i.putExtra("CURRTIME", currTime);
		i.putExtra("CURRUSERID", userId);
		i.putExtra("CURRNICKNAME", nickName);
		activity.startActivity(i);
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}

	/**
	 * Same extras as start, but launched with request code 1 so the caller receives a result.
	 */
	public static void startForResult(Activity activity, boolean edit, String currTime, String userId, String nickName) {
		Intent i = new Intent(activity, AttendanceActivity.class);
		i.putExtra("EDIT", edit);
		i.putExtra("CURRTIME", currTime);
		i.putExtra("CURRUSERID", userId);
		i.putExtra("CURRNICKNAME", nickName);
		activity.startActivityForResult(i, 1);
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}
}
