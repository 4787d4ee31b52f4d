/*
 * Shows a circle's name, introduction and icon for editing, starting from the CircleDetail in the
 * intent extra "detail". For admins the fields and the icon are enabled; for everyone else they
 * are disabled. The title bar's save action checks the name, shows a progress dialog and sends the
 * update through CircleApi, and entityCallback receives the reply. Tapping the icon opens a
 * three-option dialog handled by EditCircleMenuListener, and activity results are handed to the
 * EditCircleImagePicker built in onCreate.
 */
package com.selvono.android.common.ui.circle;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.CircleDetail;
import com.selvono.android.common.model.entity.wrapper.CircleWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.album.AlbumCircleActivity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.homepage.ImagePicker;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

public class EditCircleActivity extends BaseActivity implements View.OnClickListener {
	private EditText introEdit;
	private EditText nameEdit;
	CircleDetail circleDetail;
	CircleApi userModel;
	String newName;
	String newDescription;
	ImagePicker imagePicker;
	Uri imageUri;
	boolean modified;
	ProgressDialog progressDialog;
	/**
	 * Their order sets the positions 0, 1 and 2 that the dialog's click listener receives.
	 */
	private String[] iconOptions = {"查看高清头像","拍照","相册"};
	ImageView iconView;
	DisplayImageOptions imageOptions;
	
	private Callback<EntityWrapper> entityCallback = new EditCircleNameCallback(this);
	Callback<CircleWrapper> circleCallback = new EditCircleIconCallback(this);
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_edit_circle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be present: the lines below read it without a null check.
		circleDetail = (CircleDetail) getIntent().getSerializableExtra("detail");
		helper.setTitleRes(R.string.edit_circle);
		helper.setRightTextRes(R.string.save);
		helper.setLeftClickListener(new EditCircleCloseListener(this));
		
		introEdit = (EditText) findViewById(R.id.edit_introduction);
		nameEdit = (EditText) findViewById(R.id.edit_circle_name);
		nameEdit.setText(circleDetail.getCircleName());
		// A null description leaves the introduction field empty.
		if(circleDetail.getDescription() != null){
			introEdit.setText(circleDetail.getDescription());
		}
		
		iconView = (ImageView)findViewById(R.id.circle_icon_modify);
		if(AppModel.getInstance().getCircleApi().isAdmin()){
			nameEdit.setEnabled(true);
			introEdit.setEnabled(true);
			iconView.setEnabled(true);
		}else{
			nameEdit.setEnabled(false);
			introEdit.setEnabled(false);
			iconView.setEnabled(false);
		}
		
		helper.setRightClickListener(this);
		iconView.setOnClickListener(this);
		
		imageOptions = UIHelper.getCircleImageOptions();
		// Loads the current icon with the circle display options, through the imageLoader
		// inherited from BaseActivity.
		imageLoader.displayImage(circleDetail.getIcon(), iconView, imageOptions);
		userModel = AppModel.getInstance().getCircleApi();
		imagePicker = new EditCircleImagePicker(this, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_titlebar_right:
			newName = nameEdit.getText().toString();
			newDescription = introEdit.getText().toString();
			// toString() never returns null, so the empty name is what gets rejected; a name of
			// only spaces still passes.
			if(newName!=null&&!newName.equals("")){
				progressDialog=UIHelper.showProgressDialog(this, "正在修改请稍等...", false);
				// The dialog is kept in a field rather than a local, since the request finishes
				// later in entityCallback.
				userModel.updateCircle(this, entityCallback, circleDetail.getId(), newName, newDescription); 
			}else{
				ToastUtils.show(this, "圈子名称不能为空");
			}
			break;
		case R.id.circle_icon_modify://修改头像
			showIconDialog();
			break;
		}
		
	}
	/**
	 * @Title: showIconDialog 
	 * @Description: 头像操作选择框方法
	 *
	 */
	 private void showIconDialog() {
		   ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, iconOptions);
		   AlertDialog.Builder builder = new AlertDialog.Builder(this);
		   builder.setTitle("操作");
		   // -1 means no item starts checked; the tapped position goes to EditCircleMenuListener.
		   builder.setSingleChoiceItems(adapter, -1, new EditCircleMenuListener(this));
		   builder.create().show();
		}
	 /**
	 * @Title: openIconAlbum 
	 * @Description: 头像查看方法
	 *
	 */
	protected void openIconAlbum()
		{
			ArrayList<String>  images = new ArrayList<String>();
			images.clear();
			// A one-item list holding the current icon, opened at position 0.
			images.add(circleDetail.getIcon());
			
		
		  Intent mainIntent = new Intent(EditCircleActivity.this, AlbumCircleActivity.class);
          mainIntent.putStringArrayListExtra("datas", images);
          mainIntent.putExtra("position", 0);
          EditCircleActivity.this.startActivity(mainIntent); 
		
		}


protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
	super.onActivityResult(requestCode, resultCode, intent);
	// Forwards every result, whatever its request code, to imagePicker after the superclass has
	// seen it.
	imagePicker.handleActivityResult(requestCode, resultCode, intent);
}
}
