/*
 * Edits an existing circle post. On create it works out thumbnail sizes from the screen width,
 * builds two dialogs, wires the title bar and text fields, then requests the post detail for the
 * dynamicId extra. showDynamic fills in the title and the content, using the abstract when the
 * content is empty. It also fills a horizontal strip with up to four thumbnails, or three plus a
 * count tile when there are more. Each text change re-checks the send button, and tapping it sends
 * the edited title and content with the post id through the circle API.
 */
package com.selvono.android.common.ui.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.DynamicImage;
import com.selvono.android.common.model.entity.UserSetting;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.base.BaseLoadActivity;
import com.selvono.android.common.utils.ExpressionSpanner;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区动态编辑界面
 */
public class CirCleDynamicEditActivity extends BaseLoadActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader3;
	private TextView titleText;
	private TextView leftButton;
	private TextView rightButton;
	private EditText titleEdit;
	private EditText contentEdit;
	private UserSetting userSetting;
	private LinearLayout picContainer; 
	/**
	 * Gets a new DynamicImage holding the URL of each thumbnail that showDynamic adds.
	 */
	private ArrayList<DynamicImage> images = new ArrayList<DynamicImage>();
	private int imageWidth, imageHeight;
	private DynamicDetail dynamicDetail;
	private View picScroll;
	private int dynamicId;
	private CircleApi dynamicService;
	Dialog loadingDialog, sendingDialog;
	int requestState = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader3 = ImageLoader.getInstance();
        displayOptions =  UIHelper.getLoadingImageOptions();
        
        int padding = UIHelper.dipToPx(this, 10);
        // Each frame is half the screen width minus 10dp, and the image inside is 10dp smaller
        // still. For example, on a 1080px screen where 10dp is 30px, the width is (1080-30)/2 =
        // 525 and the height is 525-30 = 495.
        imageWidth = (UIHelper.getScreenWidth(this) - padding) / 2;
        imageHeight = imageWidth - padding;
        // Both dialogs are created up front: loadDynamic shows loadingDialog, and the send button
        // shows sendingDialog.
        loadingDialog = UIHelper.showLoadingDialog(this);
    	sendingDialog = UIHelper.showWaitDialog((Context) this, "请稍候...");

        // Views must be bound before loadDynamic, because the results of its request go into them.
        initLoadViews();
        loadDynamic();
    }
	private void initLoadViews() {
		helper.setCustomView(R.layout.title_bar_post_dynamic);
		titleText =  (TextView) findViewById(R.id.header_title);
		leftButton = (TextView) findViewById(R.id.header_left);
		rightButton = (TextView) findViewById(R.id.header_right);
		titleText.setText(R.string.title_activity_dynamic_edit);
		rightButton.setText(R.string.complete);
		
		titleEdit =  (EditText) findViewById(R.id.et_title);
		contentEdit = (EditText)findViewById(R.id.et_content);
		picScroll = findViewById(R.id.hs_pic);
		// Hidden until showDynamic finds at least one image.
		picScroll.setVisibility(View.GONE);
		picContainer = (LinearLayout) findViewById(R.id.line_pic);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		titleEdit.addTextChangedListener(this);
		titleEdit.setOnClickListener(this);
		titleEdit.setOnFocusChangeListener(this);
		contentEdit.addTextChangedListener(this);
		contentEdit.setOnClickListener(this);
		contentEdit.setOnFocusChangeListener(this);
		setNetworkListening(true);
	}

	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}
	private void loadDynamic(){
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing; showDynamic replaces it with the id from the
		// response.
		dynamicId = intent.getIntExtra("dynamicId", 0);
		showLoading();
		dynamicService = AppModel.getInstance().getCircleApi();
		loadingDialog.show();
		// Asynchronous; the result comes back through the callback fields declared below.
		dynamicService.loadDynamicDetail(this,detailCallback,dynamicId,editCallback);
	}
	
	void showDynamic(DynamicDetailWapper response){
		// A null wrapper or detail leaves the form empty and the image strip hidden.
		if(response == null || response.getResponse() == null)
			return;
		dynamicDetail = response.getResponse();
		dynamicId = dynamicDetail.getId();
		titleEdit.setText(dynamicDetail.getTitle());
		// When the content is null or empty, the abstract is shown in its place.
		ExpressionSpanner.getInstance().setFaceText(contentEdit, TextUtils.isEmpty(dynamicDetail.getContent()) ? dynamicDetail.getAbstract() : dynamicDetail.getContent());
		List<DynamicImage> resPics = dynamicDetail.getImages();
		if(resPics != null && resPics.size() > 0){
			// Removes earlier thumbnails before adding new ones.
			picContainer.removeAllViews();
			int picCount = resPics.size();
			// Up to four images are all shown. With five or more, three are shown, followed by a
			// tile with the remaining count; for example, seven images give three thumbnails and
			// the text "4张以上".
			if(picCount <= 4){
				for(int i=0;i<picCount;i++){
					String url = resPics.get(i).getImageUrl();
					DynamicImage image = new DynamicImage();
					image.setImageUrl(url);
					images.add(image);
					addImageView(url,i);
				}
			}else if(picCount > 4){
				for(int i=0; i<3; i++){
					String url = resPics.get(i).getImageUrl();
					DynamicImage image = new DynamicImage();
					image.setImageUrl(url);
					images.add(image);
					addImageView(url,i);
				}
				
				View restView = getLayoutInflater().inflate(R.layout.dynamic_edit_show_rest, null);
				View rela = restView.findViewById(R.id.dynamic_edit_show_rest_rela);
				TextView restTextView = (TextView) restView.findViewById(R.id.dynamic_edit_show_rest_textview);
				// The count tile uses the same frame and inner sizes as a thumbnail, so the strip
				// stays even.
				setLinearViewSize(rela, imageWidth, imageWidth);
				setRelativeViewSize(restTextView, imageHeight, imageHeight);
				
				int rest = picCount - 3;
				restTextView.setText("" + rest + "张以上");
				picContainer.addView(restView);
			}
			picScroll.setVisibility(View.VISIBLE);
		}
	}

	private void addImageView(String url, int i) {
		View imageView = getLayoutInflater().inflate(R.layout.dynamic_edit_imageview, null);
		View rela = imageView.findViewById(R.id.dynamic_edit_imageview_rela);
		ImageView image = (ImageView) imageView.findViewById(R.id.dynamic_edit_imageview_imageView);
		setLinearViewSize(rela, imageWidth, imageWidth);
		setRelativeViewSize(image, imageHeight, imageHeight);
		
		if (url.startsWith("http://") || url.startsWith("https://")) {
			imageLoader3.displayImage(url, image, displayOptions);
		} else {
			url = "file:///" + url;
			imageLoader3.displayImage(url, image, displayOptions);
		}
		picContainer.addView(imageView);
	}
	
	 /**
	  * Field initializers run when the object is built, before onCreate, so these callbacks
	  * already exist when loadDynamic and onClick pass them on.
	  */
	 Callback<DynamicDetailWapper> detailCallback = new DynamicEditSaveCallback(this);
	 Callback<DynamicDetailWapper> editCallback = new DynamicEditLoadCallback(this);
	 Callback<EntityWrapper> sendCallback = new CircleDynamicEditCallback(this);
	 
	private void updateSendButton(){
		// Read again on every call, so a night-mode change takes effect on the next edit.
		userSetting = SettingProvider.getInstance().getSetting();
		  if(userSetting.isIsNightMode()){
			// The button is enabled when either field has text; night and day mode differ only in
			// the colors used.
			if (titleEdit.getText().toString().length() > 0 ||  contentEdit.getText().toString().length() > 0) {
    			rightButton.setEnabled(true);
    			rightButton.setTextColor(getResources().getColor(R.color.title_send_fontcolor_1));
    		} else {
    			rightButton.setEnabled(false);
    			rightButton.setTextColor(getResources().getColor(R.color.title_send_fontcolor_d));
    		}
		}else {
			if (titleEdit.getText().toString().length() > 0 ||  contentEdit.getText().toString().length() > 0) {
     			rightButton.setEnabled(true);
     			rightButton.setTextColor(getResources().getColor(R.color.white));
     		} else {
     			rightButton.setEnabled(false);
     			rightButton.setTextColor(getResources().getColor(R.color.dynamic_post_btn_dissable));
     		}
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_dynamic_edit;
	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public void loadContent() {
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit in either field, because both fields register this activity as their
		// watcher; the setText calls in showDynamic trigger it too.
		updateSendButton();
		
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_left:
			finish();
			break;
		case R.id.header_right:
			// Sends the field text as it is; dynamicId is the loaded detail's id once showDynamic
			// has run, and the Intent extra before that.
			sendingDialog.show();
			dynamicService.editDynamic(this, sendCallback, dynamicId, titleEdit.getText().toString(), contentEdit.getText().toString());
			break;
		default:
			break;
		}
	}
	/**
	 * The view's layout params must already be RelativeLayout.LayoutParams, or the cast throws;
	 * setLayoutParams then applies the new size.
	 */
	public void setRelativeViewSize(View view, int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);	
	}
	
	/**
	 * Same as setRelativeViewSize, but the view must sit in a LinearLayout for the cast to
	 * succeed.
	 */
	public void setLinearViewSize(View view, int width, int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
		
	}

}
