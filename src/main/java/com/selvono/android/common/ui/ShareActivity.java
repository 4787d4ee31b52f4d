/*
 * Lets the user write a message and share content, with the intent's "type" choosing what is
 * shared. Type 1 is an app link (ShareContent), type 2 a dynamic post with its first image, and
 * type 3 a post with an image URL from the intent; "shareType" is handed through to the share
 * helper. onCreate finds the views, then fills the preview from the extras. ShareTextWatcher keeps
 * wordCount and the remaining-count label current, and the right header button checks the
 * 110-character limit before sharing. Type 1 closes right after sharing, while types 2 and 3 close
 * when their share callbacks report a result.
 */
package com.selvono.android.common.ui;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.DynamicImage;
import com.selvono.android.common.model.entity.ShareContent;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

		private TextView leftButton;
		private TextView rightButton;
		private TextView titleView;
		private TextView wordCountView;
		/**
		 * Obtained in initContent, so loadShareImage relies on initContent having run.
		 */
		ImageLoader imageLoader2;
		private EditText contentInput;
		private ImageView shareImage;
		private RelativeLayout editLayout ;
		private ShareContent shareContent;
		private int shareType ;
		private int contentType;
		private DynamicDetail dynamicDetail ;
		
		/**
		 * Length of the input text as last set by ShareTextWatcher; onClick compares it with the
		 * 110 limit.
		 */
		int wordCount;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Views must be found before initContent, which writes into the input and the image
			// view.
			this.findViews();
			this.initContent();
		}

		@Override
	    public int getLayoutId() {
	        return R.layout.activity_share_edit;
	    }
		
		private void findViews() {
			editLayout = (RelativeLayout) this.findViewById(R.id.rl_share_edit);
			contentInput = (EditText) this.findViewById(R.id.et_content);
			shareImage = (ImageView) this.findViewById(R.id.iv_tu);
			wordCountView = (TextView) this.findViewById(R.id.tv_num);
	 		// The custom title bar is installed before the header views are looked up, because
	 		// they come from that layout.
	 		this.helper.setCustomView(R.layout.title_bar_share);
			titleView = (TextView) this.findViewById(R.id.header_title);
			leftButton = (TextView) this.findViewById(R.id.header_left);
			rightButton = (TextView) this.findViewById(R.id.header_right);
			
		
			titleView.setText(R.string.title_activity_share);
			// The watcher updates the count on each edit, including the setText calls in
			// initContent.
			contentInput.addTextChangedListener(textWatcher);
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
		}
		
		/**
		 * Passed as the target size to UIHelper.getResizedImageUrl; this class never assigns them,
		 * so they hold the int default of 0.
		 */
		private int imageWidth ;
		private int imageHeight ;
		
		/**
		 * Built with this activity when the field is initialised, before onCreate, so it is ready
		 * when findViews attaches it.
		 */
		TextWatcher textWatcher = new ShareTextWatcher(this);

	

		
		/**
		 * Set only for type 3; share checks it again to decide whether anything is sent.
		 */
		private String imageUrl = null;
		
		private void initContent() {
			imageLoader2 = ImageLoader.getInstance();
			// Both extras default to 0, and a type outside 1 to 3 leaves the preview as laid out
			// and makes share do nothing.
			contentType = getIntent().getIntExtra("type", 0);
			shareType = getIntent().getIntExtra("shareType", 0);
			if(contentType == 1){
				shareContent = (ShareContent) getIntent().getSerializableExtra("shareContent");
				if(shareContent != null){
					if(!StringUtil.isEmpty(shareContent.getShareContent())){
						// Non-empty source text clears the input rather than copying it in, so the
						// message starts empty.
						contentInput.setText("");
					}
				   
					// The image view is shown only when there is a logo URL to load, and hidden
					// otherwise.
					if(!StringUtil.isEmpty(shareContent.getLogo())){
						shareImage.setVisibility(View.VISIBLE);
						 loadShareImage( imageWidth, imageHeight, shareContent.getLogo());
						
					}else{
						shareImage.setVisibility(View.GONE);
					}
				}
			}else if(contentType == 2){
				dynamicDetail = (DynamicDetail) getIntent().getSerializableExtra("dynamicDetail");
				if(dynamicDetail != null){
					if(!StringUtil.isEmpty(dynamicDetail.getContent())){
						contentInput.setText("");
					}
					
					// Only the post's first image is previewed, and share later sends that same
					// image.
					if(dynamicDetail.getImages() != null&& dynamicDetail.getImages().size()>0){
						shareImage.setVisibility(View.VISIBLE);
						loadShareImage( imageWidth, imageHeight, ((DynamicImage) dynamicDetail.getImages().get(0)).getImageUrl());
					}else{
						shareImage.setVisibility(View.GONE);
					}
				}
			}else if(contentType == 3){
				dynamicDetail = (DynamicDetail) getIntent().getSerializableExtra("dynamicDetail");
				if(!StringUtil.isEmpty(dynamicDetail.getContent())){
					contentInput.setText("");
				}
				// In this branch the preview comes from the "imageUrl" extra, not from the post's
				// own images.
				imageUrl = getIntent().getStringExtra("imageUrl");
				if(!StringUtil.isEmpty(imageUrl)){
					shareImage.setVisibility(View.VISIBLE);
					 loadShareImage( imageWidth,  imageHeight, imageUrl);
					
				}else{
					shareImage.setVisibility(View.GONE);
				}
			}
		}
		
		
		
		/**
		 * Shows how many characters are left out of 110, in red at 10 or fewer. Worked: 95 typed
		 * leaves 15 in grey, 100 leaves 10 in red, and 115 shows -5 in red.
		 */
		void updateWordCount(int count) {
			int dif = 110 - count;
			if (dif <= 10) {
				wordCountView.setTextColor(context.getResources().getColor(R.color.red));
			} else {
				wordCountView.setTextColor(context.getResources().getColor(R.color.grey13));
			}
			wordCountView.setText(dif + "");
		}
		
		/**
		 * Asks UIHelper for a resized URL, then lets the shared ImageLoader load it into the
		 * preview view.
		 */
		private void loadShareImage(int mwidth, int mheight, String url) {
			 String url1 = UIHelper.getResizedImageUrl(url,
					mwidth, mheight);
			 imageLoader2.displayImage(url1, shareImage);
		}
		
		/**
		 * Routes the text to the share helper by content type, passing this activity, shareType
		 * and the typed text. For types 2 and 3, a callback finishes the activity when the helper
		 * reports back.
		 */
		private void share(String content){
			if (contentType == 1) {
				// With no download URL nothing is shared, yet onClick still finishes a type 1
				// share.
				if (!StringUtil.isEmpty(shareContent.getDownloadUrl())) {
					AppModel.getInstance().getShareHelper().shareAppLink(this, shareType, content, context.getString(R.string.app_name), shareContent.getLogo(), shareContent.getDownloadUrl(), "分享");
				}
			}else if(contentType == 2){
				// A post with images shares its first image URL; a post without images sends a
				// null image and uses a different callback.
				if(dynamicDetail.getImages() != null && dynamicDetail.getImages().size()>0){
					AppModel.getInstance().getShareHelper().shareDynamic(this, shareType, dynamicDetail.getTitle(), dynamicDetail.getId(), ((DynamicImage) dynamicDetail.getImages().get(0)).getImageUrl(), content, new ShareWithImageCallback(this));
				}else{
					AppModel.getInstance().getShareHelper().shareDynamic(this, shareType, dynamicDetail.getTitle(), dynamicDetail.getId(), null, content, new ShareDynamicCallback(this));
				}
				
			}else if(contentType == 3){
				// With an empty image URL nothing is sent, and the activity stays open.
				if(!StringUtil.isEmpty(imageUrl)){
					AppModel.getInstance().getShareHelper().shareDynamic(this, shareType, dynamicDetail.getTitle(), dynamicDetail.getId(), imageUrl, content, new ShareCircleCallback(this));
				}
			}
			
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.header_left:
				// The left header button behaves like the back key.
				onBackPressed();
				break;
			case R.id.header_right:
				// The keyboard is hidden before the check, so it is gone whether the toast or the
				// share follows.
				ToastUtils.hideKeyboard(this);
				// Worked: 115 characters gives -5, so the click stops here with a toast and leaves
				// the text for editing.
				if(110 - wordCount <0){
					ToastUtils.showToast(context, "字数超出限制啦，请删减数字后重试");
					return ;
				}else{
					// The text is trimmed, so leading and trailing spaces are not sent, even
					// though wordCount counted them.
					share(contentInput.getText().toString().trim());
					
					// Only the app-link share closes at once; types 2 and 3 wait for their
					// callbacks.
					if (contentType == 1) {
						finish();
					}
				}
			default:
				break;
			}

		}

		
		
	}
