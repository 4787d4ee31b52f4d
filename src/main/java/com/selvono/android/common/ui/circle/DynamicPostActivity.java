/*
 * Builds the screen for writing and posting a dynamic to a circle: a title and content field, a
 * grid of up to nine picked photos, an emoji panel, and rows for location, topic, visible range,
 * who to remind, mention-all and public. onCreate calls initContent to look up views and wire
 * listeners, then initIntentData to read the intent and seed the photo list. That list always ends
 * with a placeholder entry whose path is "add", and appendImages, openAlbumPicker, openImageDetail
 * and the grid adapter all rely on that last slot. Results from the pickers started here come back
 * through listener objects built with this activity as their argument. updateSubmitState enables
 * the post button from the current photos and content.
 */
package com.selvono.android.common.ui.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.colleagues.service.CircleMemberHolder;
import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.callback.GroupListListener;
import com.selvono.android.common.model.entity.ChoiceAddressEntity;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.ui.album.AlbumImageDetailActivity;
import com.selvono.android.common.ui.album.LocalAlbumPreActivity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.inputfooter.EmojiPagerAdapter;
import com.selvono.android.common.ui.base.map.ChooseAddressActivity;
import com.selvono.android.common.ui.circle.comment.CircleMemberAdapter;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;
import com.selvono.android.common.ui.widget.MyGridView;
import com.selvono.android.common.ui.widget.MyViewPager;
import com.selvono.android.common.ui.widget.NoScrollGridView;
import com.selvono.android.common.ui.widget.circlepageindicator.CirclePageIndicator;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses lint's API-level warnings for the whole class.
 */
@SuppressLint("NewApi")
public class DynamicPostActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, AdapterView.OnItemSelectedListener {

	/**
	 * Static, so it is shared by every instance; addDynamicDetail puts new entries first, which
	 * keeps index 0 the most recent.
	 */
	public static List<DynamicDetail> dynamicDetails = new ArrayList<DynamicDetail>();
	private List<MyGroupEntity> myGroups;
	private List<String> groupNames;
	private NoScrollGridView imageGridView;
	private ImageView mentionAllSelectImage;
	private ImageView publicSelectImage;
	ImageView historyImage;
	ImageView seeImage;
	ImageView remindImage;
	private ImageView mentionAllImage;
	private ImageView publicImage;
	private View mentionAllView;
	View publicView;
	private View locationView;
	private View topicView;
	private View visibleRangeView;
	private View remindView;
	private RelativeLayout footerBar;
	
	private CirclePageIndicator pageIndicator;
	private MyViewPager faceViewPager;
	CircleMemberAdapter memberAdapter;
	View faceView;
	View rootView;
	View faceFrame;
	
	ImageGridAdapter imageAdapter;
	MyGridView remindGridView;

	EditText titleEdit;
	EditText contentEdit;
	TextView expressionButton;
	/**
	 * Photo entries shown in the grid, with the placeholder always last; imageAdapter holds this
	 * same list object.
	 */
	ArrayList<ImageEntity> images = null;
	/**
	 * Scratch copy that openAlbumPicker uses to count the real photos without the placeholder.
	 */
	private ArrayList<ImageEntity> selectedImages = null;
	TextView locationInfoText;
	TextView visiblePromptText;
	private String cachedText = "";
	private String extraText = "";
	private String inputText = "";
	private String savedText = "";
	
	String locationText = "";
	private float scale = 0;
	
	String remindText = "";
	String topicText = "";
	
	/**
	 * mentionAllState and publicState use 0 for off and 1 for on; onClick flips each between the
	 * two and swaps its row icon to match.
	 */
	int mentionAllState;
	int publicState;
	int circleId;
	int visibleRange;
	int groupId;
	int locationType;
	List<MyGroupEntity> visibleGroups;
	List<MyGroupEntity> excludedGroups;
	List<CircleMember> circleMembers;
	TextView visibleDetachText;
	ImageEntity addImageEntity;
	CircleApi currentUser;
	ChoiceAddressEntity chosenAddress;
	/**
	 * Photo limit used by openAlbumPicker; the grid adapter hides the add tile at the same count
	 * of nine.
	 */
	private int maxImages = 9;
	private String circleName;
	/**
	 * expressionShown lets the expression button toggle the emoji panel; keyboardHidden is set
	 * when the footer bar closes both panel and keyboard.
	 */
	boolean expressionShown, keyboardHidden;
	
	
	public static List<DynamicDetail> getDynamicDetails()
	{
		return dynamicDetails;
	}

	public static void addDynamicDetail(DynamicDetail DetailItem)
	{
		// Inserting at index 0 rather than appending keeps the list newest first.
		dynamicDetails.add(0,DetailItem);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		locationType = 0;
		// initContent must run first: initIntentData writes to images, visiblePromptText and
		// mentionAllView, which initContent creates, and it overwrites the circleId that
		// initContent reads from the intent.
		initContent();
		initIntentData();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Field initializers like this run before onCreate, so every listener field already exists
	 * when initContent and onClick hand it out.
	 */
	GroupListListener groupListener = new VisibleGroupCallback(this);

	private void initContent()
	{
		imageGridView = (NoScrollGridView) findViewById(R.id.gridview);
		remindGridView = (MyGridView) findViewById(R.id.remind_gridview);
		
		images = new ArrayList<ImageEntity>();
		selectedImages = new ArrayList<ImageEntity>();

		currentUser = AppModel.getInstance().getCircleApi();
		titleEdit = (EditText) findViewById(R.id.et_title);
		contentEdit = (EditText) findViewById(R.id.et_content);
		expressionButton = (TextView) findViewById(R.id.rb_expression);
		locationInfoText = (TextView) findViewById(R.id.tv_location_information);
		helper.reloadHeader();
		visiblePromptText = (TextView) findViewById(R.id.tv_visible_prompt);
		visibleDetachText = (TextView) findViewById(R.id.tv_visible_detach);
		locationView = findViewById(R.id.re_location);
		visibleRangeView = findViewById(R.id.re_visible_range);
		topicView = findViewById(R.id.re_addtopic);
		faceView = findViewById(R.id.re_face);
		mentionAllView = findViewById(R.id.re_mentionall);
		publicView = findViewById(R.id.re_public);
		footerBar = (RelativeLayout) findViewById(R.id.input_footer_bar);
		rootView = findViewById(R.id.root);
		faceFrame = findViewById(R.id.frame_face);
		historyImage = (ImageView) findViewById(R.id.image_history);
		seeImage = (ImageView) findViewById(R.id.image_see);
		remindView = findViewById(R.id.re_remind);
		mentionAllSelectImage = (ImageView) findViewById(R.id.select_mentionall_img);
		publicSelectImage = (ImageView) findViewById(R.id.select_public_img);
		remindImage = (ImageView) findViewById(R.id.image_remind);
		mentionAllImage = (ImageView) findViewById(R.id.image_mentionall);
		publicImage = (ImageView) findViewById(R.id.image_public);

		helper.setRightClickListener(titleBarClickListener);
		helper.setRightTextRes(R.string.post);
		helper.setTitleRes(R.string.title_activity_dynamic_post);

		topicView.setOnClickListener(this);
		visibleRangeView.setOnClickListener(this);
		remindView.setOnClickListener(this);
		mentionAllView.setOnClickListener(this);
		publicView.setOnClickListener(this);
		
		titleEdit.setOnFocusChangeListener(this);
		contentEdit.setOnFocusChangeListener(this);
		titleEdit.addTextChangedListener(this);
		contentEdit.addTextChangedListener(this);

		titleEdit.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		contentEdit.setOnTouchListener(this);

		locationView.setOnClickListener(this);
		expressionButton.setOnClickListener(this);
		footerBar.setOnClickListener(this);
		
		// Starts with the keyboard closed even though the title field may hold focus.
		UIHelper.hideKeyboard(titleEdit);
		
		// Runs while the photo list is still empty and the content blank, so the post button
		// starts disabled.
		updateSubmitState();
		// Provisional value; initIntentData replaces it with the current circle id from CircleApi.
		circleId = getIntent().getIntExtra("circleId", 0);
		
        circleMembers = new ArrayList<CircleMember>();
        memberAdapter = new CircleMemberAdapter(context, circleMembers);
        remindGridView.setAdapter(memberAdapter);
        
        /*------------------------------创建表情控件---------------------------------------*/
        faceViewPager = (MyViewPager) findViewById(R.id.face_viewpager);
    	pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
    	// The emoji pager is bound to contentEdit only, so emoji go into the content and never
    	// into the title.
    	EmojiPagerAdapter adapter = new EmojiPagerAdapter(this,
    			contentEdit);
        faceViewPager.setAdapter(adapter);
        pageIndicator.setViewPager(faceViewPager);
        pageIndicator.setPageColor(Color.rgb(119, 119, 119));
        pageIndicator.setSnap(true);
        expressionButton.setBackgroundResource(R.drawable.emoji);
        
        // Notified on every global layout change in the tree under the root view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        
        // A view holds a single touch listener, so this replaces the activity that was set as
        // contentEdit's touch listener above.
        contentEdit.setOnTouchListener(contentTouchListener);
        rootView.setOnTouchListener(rootTouchListener);
	}
	/*-------------------------初始化intent传入的数据---------------------*/
	private void initIntentData()
	{
		// Defaults to 0 when the extra is absent; the value is later handed to the visible range
		// screen.
		groupId = getIntent().getIntExtra("circleGroupId", 0);
		// getExtras() has to be non-null here; a missing CircleName only leaves the prompt text as
		// it was.
		circleName = getIntent().getExtras().getString("CircleName", null);
		if (circleName != null)
		{
			visiblePromptText.setText(circleName);
		}
		circleId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		groupNames = new ArrayList<String>();
		// The placeholder is created once here and stays last; its path "add" is what the grid
		// adapter checks to draw the add tile.
		addImageEntity = new ImageEntity();
		addImageEntity.setPath("add");
		images.add(addImageEntity);

		imageAdapter = new ImageGridAdapter(DynamicPostActivity.this, images);
		imageGridView.setAdapter(imageAdapter);
		imageGridView.setOnItemClickListener(gridItemClickListener);
		// Only admins see the mention-all row, so only they can switch mentionAllState on.
		if (AppModel.getInstance().getCircleApi().isAdmin())
		{
			mentionAllView.setVisibility(View.VISIBLE);
		}
		else
		{
			mentionAllView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.activity_dynamic_post_new;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (context != null)
		{
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Only reads the key code; in every case the event goes on unchanged to the
			// superclass.
			if (imm.isActive())
			{ // 软键盘已开启
				event.getKeyCode();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.re_remind: // 提醒谁看
		{
			// Opens the member picker with remindText; the chosen members come back through
			// remindCallback.
			SelectCircleMemberActivity.startWithGroup(this, true, false, null, remindText, "提醒谁看", new CircleMemberSelectDelegate(remindCallback));
			break;
		}
		case R.id.re_visible_range: // 可见范围
			// Hands over the current range, group id and both group lists; the result returns
			// through groupListener.
			VisibleRangActivity.start(this, visibleRange, groupId, visibleGroups, excludedGroups, new CircleMemberHolder(groupListener));
			break;
		
		case R.id.re_addtopic: // 添加话题
			TopicListActivity.start(this, circleId, intentListener);
			break;
		case R.id.re_location: // 地址
			// Passes locationType, set to 0 in onCreate; the chosen address returns through
			// addressListener.
			ChooseAddressActivity.start(this, addressListener, locationType);
			break;
		
		case R.id.re_mentionall: // @全友
			// Each tap flips the state, the row's selected flag and its icon together, so the
			// three stay in step.
			if (mentionAllState == 0)
			{
				mentionAllSelectImage.setSelected(true);
				mentionAllState = 1;
				UIHelper.setImageFromRawResource(this, mentionAllImage, R.drawable.icon_mentionall_selected);
			}
			else
			{
				mentionAllSelectImage.setSelected(false);
				mentionAllState = 0;
				UIHelper.setImageFromRawResource(this, mentionAllImage, R.drawable.icon_mentionall);
			}
			break;
		case R.id.re_public: // 公开
			if (publicState == 0)
			{
				publicSelectImage.setSelected(true);
				publicState = 1;
				UIHelper.setImageFromRawResource(this, publicImage, R.drawable.icon_dynamic_public_selected);
			}
			else
			{
				publicSelectImage.setSelected(false);
				publicState = 0;
				UIHelper.setImageFromRawResource(this, publicImage, R.drawable.icon_dynamic_public);
			}
			break;
		case R.id.input_footer_bar: // 隐藏表情
		{
			// Closes both keyboard and emoji frame and records that both are hidden.
			UIHelper.hideKeyboard(contentEdit);
			faceFrame.setVisibility(View.GONE);
			keyboardHidden = true;
			expressionShown = false;
			break;
		}
		case R.id.rb_expression: // 表情
		{
			// Toggles between emoji panel and keyboard: the button shows the keyboard icon while
			// the panel is open and the emoji icon while it is closed.
			if (expressionShown)
			{
				expressionButton.setBackgroundResource(R.drawable.emoji);
				faceView.setVisibility(View.GONE);
				UIHelper.showKeyboard(contentEdit);
				expressionShown = false;
			}
			else
			{
				UIHelper.hideKeyboard(contentEdit);
				expressionButton.setBackgroundResource(R.drawable.keyboard);
				faceView.setVisibility(View.VISIBLE);
				expressionShown = true;
			}
			break;
		}
		default:
			break;
		}
	}
	
	AdapterView.OnItemClickListener gridItemClickListener = new PostItemClickListener(this);

	/**
	 * @Title: openAlbumPicker 
	 * @Description: ,本地选择相册方法
	 */
	final void openAlbumPicker()
	{
		// Rebuilt on each call so that earlier copies do not pile up.
		selectedImages.clear();
		selectedImages.addAll(images);
		// Drops the trailing placeholder, leaving only the real photos.
		selectedImages.remove(images.size() - 1);
		// Works out to maxImages minus the real photos: with 3 photos, 9 - 1 - 3 + 1 = 6 more may
		// be picked; with 9 photos it is 0.
		int maxNum = maxImages -1 - selectedImages.size()+1;
		LocalAlbumPreActivity.start(this, maxNum, albumCallback);
		
	}

	/**
	 * @Title: updateSubmitState 
	 * @Description: 发布状态方法
	 */
	private void updateSubmitState()
	{
		// The placeholder alone gives size 1, so the button is enabled only with at least one real
		// photo or non-empty content; the title is not checked.
		if (images.size() <= 1 && contentEdit.getText().toString().length() <= 0)
		{
			helper.setRightTextEnabled(false);
		}
		else
		{
			helper.setRightTextEnabled(true);
		}
	}

	/**
	 * @Title: appendImages 
	 * @Description: 添加图片方法
	 */
	void appendImages(List<ImageEntity> images)
	{
		if (images != null && images.size() > 0)
		{
			// Inserting at size - 1 puts the new photos before the placeholder so it stays last;
			// with 2 photos plus the placeholder, they go in at index 2.
			this.images.addAll(this.images.size() - 1, images);
			updateSubmitState();
		}
	}

	void replaceImages(List<ImageEntity> images)
	{
		// Unlike appendImages, this does not add the placeholder itself; the rest of the class
		// treats the last element as the placeholder, so the list passed in is expected to end
		// with it.
		this.images.clear();
		if (images != null && images.size() > 0)
		{
			this.images.addAll(images);
		}
		updateSubmitState();
	}

	View.OnClickListener titleBarClickListener = new PostClickListener(this);
	View.OnClickListener panelClickListener = new PanelClickListener(this);

	LocalAlbumPreActivity.SelectionCallback albumCallback = new AlbumResultListener(this);
	ChooseAddressActivity.OnAddressSelectedListener addressListener = new AddressChoiceListener(this);
	BaseActivity.IntentListener intentListener = new TopicInsertListener(this);
	private CircleMemberSelectDelegate.SelectionListener remindCallback = new AtMemberListCallback(this);
	/**
	 * @Description: 照片查看
	 */

	protected void openImageDetail(int pos)
	{
		ArrayList<ImageEntity> alEntities = new ArrayList<ImageEntity>();

		alEntities.addAll(this.images);
		// Removes the placeholder so that pos maps straight to a real photo.
		alEntities.remove(alEntities.size() - 1);

		// The same list fills both list arguments; AlbumImageListener receives what the viewer
		// reports back.
		AlbumImageDetailActivity.start(this, 2, pos,0, alEntities, alEntities, new AlbumImageListener(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Both fields use this watcher, so an edit in either one recomputes the button state.
		updateSubmitState();

		boolean isBefore = false;
		// before == 0 with count > 0 is a pure insertion; deletions and replacements never open
		// the picker.
		if (before == 0 && count > 0)
		{
			isBefore = true;
		}

		if (isBefore)
		{
			String tempContent = s.subSequence(start, start + count).toString();
			// Only a lone inserted "@" opens the picker; pasting "@abc" gives count 4 and does not
			// match.
			if (("@").equals(tempContent))
			{
				SelectCircleMemberActivity.startWithGroup(this, true, false, null, "", "@谁", new CircleMemberSelectDelegate(mentionCallback));
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// On finger lift, pulls the caret back to the end of savedText if it lies past it;
		// returning false lets the field handle the touch as well.
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			if(savedText!=null&&contentEdit.getSelectionEnd()>savedText.length())
			{
				contentEdit.setSelection(savedText.length());
			}
		}
		
		return false;
	}

	private CircleMemberSelectDelegate.SelectionListener mentionCallback = new AtMemberInsertCallback(this);

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int index, long id)
	{
		// index is the selected position and must be a valid index into myGroups.
		circleId = myGroups.get(index).getCircleId();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	/**
	 * Grid adapter over the activity's images list, drawing the trailing placeholder as the add
	 * tile.
	 */
	class ImageGridAdapter extends BaseAdapter
	{
		ArrayList<ImageEntity> items;
		private DisplayImageOptions displayOptions;

		private ImageLoader imageLoader = ImageLoader.getInstance();
		private ImageView imageView;

		public ImageGridAdapter(Context context, ArrayList<ImageEntity> items)
		{
			this.items = items;
			displayOptions = UIHelper.getLoadingImageOptions();
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem(int pos)
		{
			return items.get(pos);
		}

		@Override
		public long getItemId(int pos)
		{
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent)
		{
			// Inflates a fresh view on every call instead of reusing convertView.
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.add_image_item, null);
			imageView = (ImageView) view.findViewById(R.id.image);

			// equals is called on getPath(), so every entry needs a non-null path.
			if (!items.get(pos).getPath().equals("add"))
			{
				loadImage(items.get(pos).getPath(), imageView);
				view.setVisibility(View.VISIBLE);
			}
			else
			{
				imageView.setBackgroundResource(R.drawable.btn_add);
				// The count includes the placeholder, so the add tile hides once nine real photos
				// are present (10 entries), matching maxImages.
				if(getCount()>9)
				{
					view.setVisibility(View.GONE);
				}
			}

			return view;
		}

		private void loadImage(String path, ImageView imageView)
		{
			if (imageLoader != null)
			{
				imageLoader.displayImage(path, imageView, displayOptions);
			}
		}
	}
	View.OnTouchListener contentTouchListener = new InputFocusTouchListener(this);
	View.OnTouchListener rootTouchListener=new EmojiPanelTouchListener(this);
	
	ViewTreeObserver.OnGlobalLayoutListener layoutListener=new KeyboardLayoutListener(this);
}
