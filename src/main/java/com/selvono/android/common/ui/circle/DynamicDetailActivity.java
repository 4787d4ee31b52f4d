/*
 * Shows one circle post ("dynamic") with its author, rich text, images, mentions, time, supporters
 * and comments, and lets the user support, comment on, collect, delete, share or report it.
 * onCreate finds the views, then initData reads the intent extras, builds adapters over the shared
 * comments and supportUsers lists, and requests the detail with the load and refresh callbacks.
 * bindDetail takes a loaded wrapper, fills the header views, refills those two lists and calls
 * updateSectionVisibility. Click and long-click handlers open menus whose choices go to
 * MenuItemClickListener, which calls the circle and collection APIs through callback objects given
 * that listener or this activity.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.ClickActionEntity;
import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.DynamicSupportUser;
import com.selvono.android.common.model.entity.MutualCommentEntity;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.album.AlbumCircleActivity;
import com.selvono.android.common.ui.base.BaseLoadActivity;
import com.selvono.android.common.ui.base.inputfooter.CommentFooterFactory;
import com.selvono.android.common.ui.base.inputfooter.FooterCallback;
import com.selvono.android.common.ui.base.inputfooter.FooterHost;
import com.selvono.android.common.ui.circle.comment.CommentAdapter;
import com.selvono.android.common.ui.circle.comment.DynamicImageAdapter;
import com.selvono.android.common.ui.circle.comment.SupportUserAdapter;
import com.selvono.android.common.ui.homepage.UserReportAcitivity;
import com.selvono.android.common.ui.widget.CommentPopupWindow;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.NoScrollGridView;
import com.selvono.android.common.ui.widget.ShareDialogs;
import com.selvono.android.common.ui.widget.ShiftyImageView;
import com.selvono.android.common.ui.widget.span.PersonalAlbumSpan;
import com.selvono.android.common.ui.widget.span.PhoneLinkSpan;
import com.selvono.android.common.ui.widget.span.SpanMovementMethod;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ExpiringFlag;
import com.selvono.android.common.utils.ExpressionSpanner;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailActivity extends BaseLoadActivity implements
		View.OnClickListener, View.OnLongClickListener,
		CommentPopupWindow.PopupActionListener {

	/**
	 * Puts the dynamicId and position extras that initData reads back; initData falls back to 0
	 * for either one if it is missing.
	 */
	public static void start(Activity activity, int dynamicId, int position) {
		Intent intent = new Intent(activity, DynamicDetailActivity.class);
		intent.putExtra("dynamicId", dynamicId);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}

	private ShiftyImageView userIcon;
	private TextView nicknameText;
	private TextView contentText;
	private ToggleButton moreToggle;
	private TextView mentionText;
	private ShiftyImageView oneImage;
	private NoScrollGridView moreImageGrid;
	private TextView locationText;
	private TextView createTimeText;
	private TextView deleteBtn;
	private TextView operateBtn;
	private LinearLayout dynamicShareBlock;
	private ImageView commentBgUp;
	private LinearLayout commentsBlock;
	private LinearLayout supportUserBlock;
	private GridView supportUserGrid;

	private SupportUserAdapter supportUserAdapter;
	/**
	 * Adapter over the shared comments list; updateSectionVisibility notifies it after the list is
	 * refilled.
	 */
	CommentAdapter commentAdapter;
	ListView commentsList;
	ScrollView scrollView;
	private LinearLayout userIconBlock;

	private View contentView;

	private int dynamicId;
	private int position;
	private DisplayImageOptions imageOptions;

	/**
	 * One flag shared with CommentAdapter and every PhoneLinkSpan; a long-click on the content
	 * sets it through startFor(1000).
	 */
	ExpiringFlag vibrator;
	/**
	 * Stays null until bindDetail gets a non-null response. The delete and operate branches of
	 * onClick and the support and comment actions of onAction dereference it directly, so they
	 * need a completed load.
	 */
	DynamicDetail detail;
	/**
	 * Screen density read in initData; bindDetail uses it to pick the URL for a post with a single
	 * image.
	 */
	private float density;

	/**
	 * Parsed from the logged-in user's id string, so a non-numeric id throws NumberFormatException
	 * in initData. onClick compares it with the post author's id to choose the owner menu.
	 */
	int currentUserId;
	String currentNickName;
	String currentIcon;
	private CommentPopupWindow actionPopup;
	FooterHost commentFooter;
	Dialog deleteDialog;
	Dialog progressDialog;
	/**
	 * Owned by this activity and handed by reference to SupportUserAdapter; bindDetail clears and
	 * refills it in place so the adapter keeps seeing the same list.
	 */
	List<DynamicSupportUser> supportUsers;
	/**
	 * Same arrangement as supportUsers, but shared with CommentAdapter.
	 */
	List<Comment> comments;
	/**
	 * Passed as the comment argument of every menu listener that onClick builds.
	 */
	Comment comment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initData, because initData sets adapters on commentsList and
		// supportUserGrid and builds the footer over contentView.
		initLoadViews();
		initData();
	}

	/**
	 * Looks up every view, sets the screen title and registers the listeners. The single image
	 * gets a click (open the viewer) and a long-click (collect menu); the content text gets only a
	 * long-click.
	 */
	private void initLoadViews() {
		userIcon = (ShiftyImageView) findViewById(R.id.im_userIcon);
		nicknameText = (TextView) findViewById(R.id.tv_userNickname);
		contentText = (TextView) findViewById(R.id.tv_dynamicContent);
		moreToggle = (ToggleButton) findViewById(R.id.tb_more);

		mentionText = (TextView) findViewById(R.id.tv_mention);
		oneImage = (ShiftyImageView) findViewById(R.id.im_oneImage);
		moreImageGrid = (NoScrollGridView) findViewById(R.id.grid_moreImage);

		locationText = (TextView) findViewById(R.id.tv_location);
		createTimeText = (TextView) findViewById(R.id.tv_dynamicCreateTime);

		deleteBtn = (TextView) findViewById(R.id.tv_deleteBtn);
		operateBtn = (TextView) findViewById(R.id.tv_operateBtn);

		dynamicShareBlock = (LinearLayout) findViewById(R.id.lin_dynamicSharpblock);

		commentBgUp = (ImageView) findViewById(R.id.im_commentBgUp);
		commentsBlock = (LinearLayout) findViewById(R.id.lin_commentsBlock);

		supportUserBlock = (LinearLayout) findViewById(R.id.lin_dynamicSupportUser);
		supportUserGrid = (GridView) findViewById(R.id.gv_supportUserIcon);
		commentsList = (ListView) findViewById(R.id.lv_comments);

		scrollView = (ScrollView) findViewById(R.id.scrollview_vertical);

		userIconBlock = (LinearLayout) findViewById(R.id.lin_userIcon);
		contentView = findViewById(R.id.content);
		helper.setTitle("详情");
		userIcon.setOnClickListener(this);
		nicknameText.setOnClickListener(this);
		oneImage.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		operateBtn.setOnClickListener(this);
		contentText.setOnLongClickListener(this);
		oneImage.setOnLongClickListener(this);
		supportUserGrid.setOnItemClickListener(supportUserItemClick);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_dynamic_details;
	}

	@Override
	public void loadContent() {
		AppModel.getInstance().getCircleApi()
				.getDynamicDetail(this, detailCallback, dynamicId, refreshCallback);
	}

	private void initData() {
		// The loading dialog is shown before the intent extras are read and before the request
		// goes out.
		progressDialog = UIHelper.showLoadingDialog(DynamicDetailActivity.this);
		progressDialog.show();
		// A missing extra leaves dynamicId at 0, and that id is still sent in the request below.
		dynamicId = getIntent().getIntExtra("dynamicId", 0);
		position = getIntent().getIntExtra("position", 0);
		imageOptions = UIHelper.getLoadingImageOptions();
		vibrator = new ExpiringFlag();
		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		currentUserId = Integer.parseInt(AppModel.getInstance().getUserApi()
				.getUserDetail().getUserID());
		currentNickName = AppModel.getInstance().getUserApi().getUserDetail()
				.getNickName();
		currentIcon = AppModel.getInstance().getUserApi().getUserDetail().getIcon();
		// The popup reports its button presses back to onAction, because this activity is passed
		// as its listener.
		actionPopup = new CommentPopupWindow(context, this);
		comments = new ArrayList<Comment>();
		supportUsers = new ArrayList<DynamicSupportUser>();
		commentAdapter = new CommentAdapter(context, comments, imageOptions,
				vibrator, commentLongClick, commentClick);
		commentsList.setAdapter(commentAdapter);
		supportUserAdapter = new SupportUserAdapter(context, supportUsers,
				imageOptions);
		supportUserGrid.setAdapter(supportUserAdapter);

		// The edit footer is created once here over contentView and opened with a null entity,
		// which means no reply target. onAction builds a reply footer only if this field is null.
		commentFooter = new CommentFooterFactory(context).createEditFooter(
				contentView, footerCallback, null);
		commentFooter.showComment((MutualCommentEntity) null);
		AppModel.getInstance().getCircleApi()
				.getDynamicDetail(this, detailCallback, dynamicId, refreshCallback);
	}

	/**
	 * Field initializers run during construction, before onCreate, so these callbacks and
	 * listeners already exist when initData and initLoadViews pass them on.
	 */
	Callback<DynamicDetailWapper> detailCallback = new DynamicDetailLoadCallback(
			DynamicDetailActivity.this);

	Callback<DynamicDetailWapper> refreshCallback = new DynamicDetailRefreshCallback(
			DynamicDetailActivity.this);

	FooterCallback footerCallback = new DynamicCommentSubmitListener(this);

	/**
	 * A null wrapper or a null response returns at once and leaves the previous detail and views
	 * untouched. Otherwise each optional part (icon, nickname, content, images, mentions, time) is
	 * hidden when its data is empty.
	 */
	void bindDetail(DynamicDetailWapper detailWapper) {
		if (detailWapper == null || detailWapper.getResponse() == null) {
			return;
		}
		detail = detailWapper.getResponse();
		if (!StringUtil.isEmpty(detail.getIcon())) {
			imageLoader.displayImage(detail.getIcon(), userIcon, imageOptions);
			userIconBlock.setVisibility(View.VISIBLE);
		} else {
			userIconBlock.setVisibility(View.GONE);
		}
		if (!StringUtil.isEmpty(detail.getNickName())) {
			nicknameText.setText(detail.getNickName());
			nicknameText.setVisibility(View.VISIBLE);
		} else {
			nicknameText.setVisibility(View.GONE);
		}
		String content = detail.getContent();

		if (StringUtil.isEmpty(content)) {
			contentText.setVisibility(View.GONE);
		} else {
			contentText.setVisibility(View.VISIBLE);
			// Emoticons are applied to the trimmed text first. The three Linkify passes then add
			// URLSpans for web addresses, phone numbers with a "tel:" scheme and emails with a
			// "mailto:" scheme.
			ExpressionSpanner.getInstance().setFaceText(contentText,
					content.trim());

			Linkify.addLinks(contentText, Linkify.WEB_URLS);

			Linkify.addLinks(contentText, ErrorMessageUtils.PHONE_PATTERN, "tel:");

			Linkify.addLinks(contentText, ErrorMessageUtils.EMAIL_PATTERN, "mailto:");
			// Copies the linkified text into an editable builder so its spans can be swapped and
			// new ones added before the single setText below.
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
					contentText.getText());

			// Replace the plain URL spans created by Linkify with the app's own link spans
			URLSpan[] urlSpans = spannableStringBuilder.getSpans(0,
					spannableStringBuilder.length(), URLSpan.class);
			if (urlSpans != null && urlSpans.length > 0) {
				// Every URLSpan, including the tel: and mailto: ones, is replaced by a
				// PhoneLinkSpan over the same start and end, carrying the full URL and the shared
				// vibrator flag.
				for (int i = urlSpans.length - 1; i >= 0; i--) {
					URLSpan urlSpan = urlSpans[i];
					int start = spannableStringBuilder.getSpanStart(urlSpan);
					int end = spannableStringBuilder.getSpanEnd(urlSpan);
					spannableStringBuilder.removeSpan(urlSpan);
					spannableStringBuilder.setSpan(new PhoneLinkSpan(
							(FragmentActivity) activity, urlSpan.getURL()
									.toString(), vibrator), start, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			// Each action gives a start offset and a length into the text. For example, start 5
			// and length 4 span characters 5 through 8, with the span ending at 9.
			if (detail.getContentActions() != null) {
				List<ClickActionEntity> clickActions = detail
						.getContentActions();
				for (ClickActionEntity clickActionEntity : clickActions) {
					int pos = clickActionEntity.getStart();
					int len = clickActionEntity.getLength();

					if ("AtUser".equals(clickActionEntity.getActionType())) {
						// The UserId parameter must be numeric; parseInt throws otherwise.
						int userId = Integer.parseInt(clickActionEntity
								.getPara("UserId"));
						String nickName = clickActionEntity.getPara("NickName");
						spannableStringBuilder.setSpan(new PersonalAlbumSpan(
								activity, userId, nickName), pos, pos + len,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else if ("Topic"
							.equals(clickActionEntity.getActionType())) {
						// The topic text is cut from the original content string, using the same
						// offsets as the span.
						String topic = content.substring(pos, pos + len);
						spannableStringBuilder.setSpan(new TopicClickListener(
								this, topic), pos, pos + len,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			// SpanMovementMethod is set so the clickable spans react to touches.
			contentText.setMovementMethod(new SpanMovementMethod());
			contentText.setText(spannableStringBuilder);
		}

		// imageCount stays 0 when the image list is null or empty, which hides both image views.
		int imageCount = 0;
		if (detail.getImages() != null && detail.getImages().size() > 0) {
			imageCount = detail.getImages().size();
		}
		if (imageCount == 0) {
			moreImageGrid.setVisibility(View.GONE);
			oneImage.setVisibility(View.GONE);
		} else if (imageCount == 1) {
			moreImageGrid.setVisibility(View.GONE);
			oneImage.setVisibility(View.VISIBLE);
			// High-density screens load the larger image size
			if (density >= 2.0) {
				imageLoader.displayImage(UIHelper.getStyledImageUrl(detail.getImages().get(0)
						.getImageUrl(), 4097),
						oneImage, imageOptions);
			} else {
				// Screens with a density below 2.0 (for example 1.5) get the thumbnail URL
				// instead.
				imageLoader.displayImage(UIHelper.getThumbnailUrl(detail.getImages().get(0)
						.getImageUrl(), false), oneImage, imageOptions);
			}

		} else {
			oneImage.setVisibility(View.GONE);
			moreImageGrid.setVisibility(View.VISIBLE);
			DynamicImageAdapter dynamicImageAdapter = new DynamicImageAdapter(
					(FragmentActivity) activity, detail);
			// Exactly four images form a 2×2 grid. Any other count above one uses three columns,
			// so five images fill a row of three and a row of two.
			if (detail.getImages().size() == 4) {
				moreImageGrid.setNumColumns(2);
			} else {
				moreImageGrid.setNumColumns(3);
			}
			moreImageGrid.setAdapter(dynamicImageAdapter);
			// Image loading pauses while the grid scrolls and while it flings.
			moreImageGrid.setOnScrollListener(new PauseOnScrollListener(
					imageLoader, true, true));
		}

		// Builds one line of "@nickname" mentions with no separators, each one covered by a
		// PersonalAlbumSpan that opens that user's album.
		List<CircleMember> remindUsers = detail.getRemindUsers();
		int startPos = 0;
		int endPos = 0;
		if (remindUsers != null && remindUsers.size() > 0) {
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
			for (int i = 0; i < remindUsers.size(); i++) {
				startPos = spannableStringBuilder.length();
				// The end offset adds 1 for the "@". With "Ann" then "Bo", the spans cover 0–4
				// ("@Ann") and 4–7 ("@Bo").
				endPos = spannableStringBuilder.length()
						+ remindUsers.get(i).getNickName().length() + 1;
				spannableStringBuilder.append("@"
						+ remindUsers.get(i).getNickName());
				spannableStringBuilder.setSpan(
						new PersonalAlbumSpan(activity, remindUsers.get(i)
								.getUserId(), remindUsers.get(i).getNickName()),
						startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// Every mention appends at least "@", so this branch is taken whenever the list has
			// entries.
			if (!StringUtil.isEmpty(spannableStringBuilder.toString())) {
				mentionText.setVisibility(View.VISIBLE);
				mentionText.setText(spannableStringBuilder);
				mentionText.setMovementMethod(new SpanMovementMethod());
			} else {
				mentionText.setVisibility(View.GONE);
			}
		} else {
			mentionText.setVisibility(View.GONE);
		}
		if (!StringUtil.isEmpty(detail.getAddTimeStr())) {
			createTimeText.setText(UIHelper.formatTimeAgo(
					(Context) activity, detail.getAddTimeStr()));
			createTimeText.setVisibility(View.VISIBLE);
		} else {
			createTimeText.setVisibility(View.GONE);
		}

		// The delete and operate buttons are made visible here, after detail has been set.
		deleteBtn.setVisibility(View.VISIBLE);
		operateBtn.setVisibility(View.VISIBLE);

		// The lists are cleared and refilled rather than replaced, so the adapters still hold
		// them.
		comments.clear();
		supportUsers.clear();

		supportUsers.addAll(detail.getSupports());
		comments.addAll(detail.getComments());
		updateSectionVisibility();
	}

	/**
	 * When there are neither supporters nor comments, the arrow and the whole share block are
	 * hidden. Otherwise each section is shown and its adapter notified only if it has entries. For
	 * example, 2 supporters and 0 comments show the supporter grid and hide the comments block.
	 */
	final void updateSectionVisibility() {
		if ((supportUsers == null || supportUsers.size() == 0)
				&& (comments == null || comments.size() == 0)) {
			commentBgUp.setVisibility(View.GONE);
			dynamicShareBlock.setVisibility(View.GONE);
			return;
		}
		commentBgUp.setVisibility(View.VISIBLE);
		if (supportUsers != null && supportUsers.size() != 0) {
			supportUserBlock.setVisibility(View.VISIBLE);
			supportUserAdapter.notifyDataSetChanged();
		} else {
			supportUserBlock.setVisibility(View.GONE);
		}
		if (comments != null && comments.size() != 0) {
			commentsBlock.setVisibility(View.VISIBLE);
			commentAdapter.notifyDataSetChanged();
		} else {
			commentsBlock.setVisibility(View.GONE);
		}
		dynamicShareBlock.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.im_userIcon:
			openUserAlbum();
			break;
		case R.id.tv_userNickname:
			openUserAlbum();
			break;
		case R.id.im_oneImage:
			// Opens the album viewer with only the first image URL, starting at index 0.
			if (detail != null && detail.getImages() != null
					&& detail.getImages().size() > 0) {
				Intent intent;
				intent = new Intent(DynamicDetailActivity.this,
						AlbumCircleActivity.class);
				ArrayList<String> urls = new ArrayList<String>();
				urls.add(detail.getImages().get(0).getImageUrl());
				intent.putStringArrayListExtra("datas", urls);
				intent.putExtra("position", 0);
				startActivity(intent);
			}
			break;
		case R.id.tv_deleteBtn:
			// Posts still being sent get only a toast; no menu is shown.
			if (detail.isPosting()) {
				ToastUtils.show(
						context,
						activity.getResources().getString(
								R.string.toast_posting));
				return;
			}
			// The author's own post (user id not 0) offers delete plus collect or uncollect.
			// Anyone else's post offers collect or uncollect plus report. Every post can be shared.
			if (detail.getUserId() != 0 && detail.getUserId() == currentUserId
					&& !detail.isIsCollection()) {
				// The ids listed here are the ones MenuItemClickListener switches on. Each
				// listener is built with menu position 0.
				MenuSelectorDialog.show(activity, new int[] {
						R.string.lable_delete, R.string.menue_label_collect, R.string.lable_share },
						new int[] { R.id.btn_circle_delete,
								R.id.menu_item_lable_collection, R.id.menu_item_lable_share },
						new MenuItemClickListener(detail, comment, 0));
			} else if (detail.getUserId() != 0
					&& detail.getUserId() == currentUserId
					&& detail.isIsCollection()) {
				MenuSelectorDialog.show(activity, new int[] {
						R.string.lable_delete,
						R.string.menue_label_cancelcollect, R.string.lable_share }, new int[] {
						R.id.btn_circle_delete,
						R.id.menu_item_lable_cancelcollection, R.id.menu_item_lable_share },
						new MenuItemClickListener(detail, comment, 0));
			} else {
				if (detail.isIsCollection()) {
					MenuSelectorDialog
							.show(activity,
									new int[] {
											R.string.menue_label_cancelcollect,
											R.string.lable_report, R.string.lable_share },
									new int[] {
											R.id.menu_item_lable_cancelcollection,
											R.id.btn_report, R.id.menu_item_lable_share },
									new MenuItemClickListener(detail, comment,
											0));
				} else {
					MenuSelectorDialog.show(activity, new int[] {
							R.string.menue_label_collect, R.string.lable_report, R.string.lable_share },
							new int[] { R.id.menu_item_lable_collection,
									R.id.btn_report, R.id.menu_item_lable_share },
							new MenuItemClickListener(detail, comment, 0));
				}
			}

			break;
		case R.id.tv_operateBtn:
			// While posting, the popup's buttons are disabled but the popup is not shown.
			// Otherwise it opens at the button with the current support state.
			if (detail.isPosting()) {
				actionPopup.setButtonsEnabled(false);
				ToastUtils.show(
						activity,
						activity.getResources().getString(
								R.string.toast_posting));
			} else {
				actionPopup.setButtonsEnabled(true);
				actionPopup.showAt(arg0, detail.isIsSupport());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View arg0) {
		// The content long-click sets the vibrator flag and offers copy or collect, and its
		// listener gets a null comment, so copy uses the post text. Only the image branch returns
		// true; the content branch falls through to return false.
		switch (arg0.getId()) {
		case R.id.tv_dynamicContent:
			vibrator.startFor(1000);
			MenuSelectorDialog
					.show(activity,
							new int[] { R.string.menue_label_copy, R.string.menue_label_collect },
							new int[] { R.id.menu_item_lable_copy,
									R.id.menu_item_lable_collection },
							new MenuItemClickListener(detail, null, 0));
			break;
		case R.id.im_oneImage:
			MenuSelectorDialog
					.show(activity,
							new int[] { R.string.menue_label_collect },
							new int[] { R.id.menu_item_lable_collection },
							new MenuItemClickListener(detail, null, 0));
			return true;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onAction(CommentPopupWindow window, int token, int action) {
		// The popup is dismissed before either action runs.
		actionPopup.dismiss();
		switch (action) {
		case R.id.popup_btn_support:
			// Toggle the current user's support for this dynamic
			int isSupport = detail.isIsSupport() ? 0 : 1;
			AppModel.getInstance()
					.getCircleApi()
					.supportDynamic(activity, new SupportCallback(this), detail.getId(),
							isSupport);
			break;
		case R.id.popup_btn_comment:
			// Only reached if the footer built in initData is absent. In that case a reply footer
			// is built over contentLayout.
			if (commentFooter == null) {
				commentFooter = new CommentFooterFactory(activity)
						.createReplyFooter(this.contentLayout, footerCallback,
								null);
			}
			// The reply entity's target is the post author's id as a string, so the footer opens
			// as a comment on the post itself.
			MutualCommentEntity entity = new MutualCommentEntity();
			entity.setCommentUserId(String.valueOf(detail.getUserId()));
			commentFooter.showComment(entity);

			break;
		default:
			break;
		}
	}

	View.OnClickListener commentClick = new CommentClickListener(this);

	View.OnLongClickListener commentLongClick = new CommentLongClickListener(
			this);

	private AdapterView.OnItemClickListener supportUserItemClick = new SupportUserClickListener(
			this);

	/**
	 * Does nothing until a detail has been bound.
	 */
	private void openUserAlbum() {
		if (detail != null) {
			PersonalAlbumActivity.start(activity, detail.getUserId(),
					detail.getNickName());
		}
	}

	/**
	 * Captures the detail, comment and menu position at the moment the menu is built. The position
	 * parameter of onItemClick shadows the field; comment deletion uses the captured field
	 * instead.
	 */
	class MenuItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {
		// Outer screen, reached from the callbacks of this package
		final DynamicDetailActivity owner = DynamicDetailActivity.this;

		private DynamicDetail detail;
		private Comment comment;
		private int position;

		MenuItemClickListener(DynamicDetail detail, Comment comment,
				int position) {
			this.detail = detail;
			this.comment = comment;
			this.position = position;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {

			switch (view.getId()) {
			case R.id.menu_item_lable_copy:
				// Copies the post text whenever detail is non-null, even if a comment was also
				// given; the comment text is used only when detail is null.
				StringBuffer sb = new StringBuffer();
				if (detail != null) {
					sb.append(detail.getContent());
				} else if (comment != null) {
					sb.append(comment.getComment());
				}
				UIHelper.copyToClipboard(DynamicDetailActivity.this.activity,
						sb.toString());
				break;
			case R.id.menu_item_lable_collection:
				if (detail != null) {
					collect(detail);
				}
				break;
			case R.id.menu_item_lable_cancelcollection:
				if (detail != null) {
					cancelCollect(detail);
				}
				break;
			// Needs a non-null captured comment, because its id is read for the request.
			case R.id.menu_item_lable_delete:
				deleteComment(comment, this.position);
				break;
			case R.id.btn_circle_delete:
				// The wait dialog is created before the confirmation dialog opens.
				// DeleteDynamicListener receives this listener, and through its owner field the
				// activity, to go on from the confirmation.
				deleteDialog = UIHelper
						.showWaitDialog(
								(Context) DynamicDetailActivity.this.activity,
								DynamicDetailActivity.this.activity
										.getResources()
										.getString(
												R.string.deleteing_please_wait));
				UIHelper.showOptionDialog(DynamicDetailActivity.this.activity, "提示",
						"确定删除吗？", "确定", new DeleteDynamicListener(this));
				break;
			case R.id.menu_item_lable_share:
				// Target 2 shares this post: in place, or on ShareActivity for 腾讯微博 and 人人.
				ShareDialogs.createShareDialog(activity, 2, 2, detail, null, detail.getCircleId(), null).show();
				break;
			case R.id.btn_report:
				// reportType, type and the post id as RelateId tell the report screen what is
				// being reported.
				Intent intent = new Intent(activity, UserReportAcitivity.class);
				intent.putExtra("reportType", 1);
				intent.putExtra("type", 1);
				intent.putExtra("RelateId", detail.getId());
				startActivity(intent);
				break;
			default:
				break;
			}
		}

		/**
		 * Sends flag 0, together with the post's last comment id; collect sends 1 through the same
		 * API. UncollectCallback gets this listener and the post to act on the result.
		 */
		private void cancelCollect(DynamicDetail dynamicDetail) {
			AppModel
					.getInstance()
					.getCollectionApi()
					.setCollection(activity,
							new UncollectCallback(this, dynamicDetail),
							dynamicDetail.getId(), 0,
							dynamicDetail.getLastCommentId());
		}

		private void deleteComment(Comment comment, int position) {
			// Replaces the activity's progressDialog field with a new loading dialog and shows it
			// before the delete request is sent.
			progressDialog = LoadingDialogHelper.showLoading(
					DynamicDetailActivity.this.activity,
					R.string.delete_comment_wait_tip);
			progressDialog.show();
			// DeleteCommentCallback receives the captured menu position along with this listener.
			AppModel.getInstance()
					.getCircleApi()
					.deleteComment(activity,
							new DeleteCommentCallback(this, position),
							comment.getId());

		}

		/**
		 * Sends flag 1 with the post id and its last comment id; CollectCallback gets this
		 * listener and the post.
		 */
		private void collect(DynamicDetail dynamicDetail) {
			AppModel
					.getInstance()
					.getCollectionApi()
					.setCollection(activity,
							new CollectCallback(this, dynamicDetail),
							dynamicDetail.getId(), 1,
							dynamicDetail.getLastCommentId());
		}

	}
}
