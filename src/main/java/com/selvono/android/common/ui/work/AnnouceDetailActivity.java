/*
 * Shows one announcement in a single list: a header with the creator, title, visible groups, text
 * and a strip of thumbnails, a footer with supporters and comments, and rows of readers in
 * between. onCreate inflates the header and footer views before initListView attaches them, then
 * loadData requests the detail by the "Id" extra. initFooters and refreshSupportAndComments read
 * the protected announceDetail field, so it must be set before either runs. Two tab bars, one
 * inside the header and one in the page layout, share radio ids and are kept in step by selectTab.
 * Going back posts the list position on EventBus under "AnnouncementIsRead".
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.AnnounceDetail;
import com.selvono.android.common.model.entity.Image;
import com.selvono.android.common.model.entity.WorkComment;
import com.selvono.android.common.model.entity.WorkSupport;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.MBaseLoading;
import com.selvono.android.common.ui.base.inputfooter.CommentFooterFactory;
import com.selvono.android.common.ui.base.inputfooter.FooterCallback;
import com.selvono.android.common.ui.base.inputfooter.FooterHost;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.widget.NoScrollGridView;
import com.selvono.android.common.ui.widget.span.SpanMovementMethod;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.ui.work.adapter.CommentListView;
import com.selvono.android.common.ui.work.adapter.ReaderListAdapter;
import com.selvono.android.common.ui.work.adapter.SupportAdapter;
import com.selvono.android.common.utils.ExpiringFlag;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnouceDetailActivity extends MBaseLoading implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private ExpiringFlag viewHelper;
	private PullToRefreshListView announceList;
	private ReaderListAdapter readerAdapter;
	private TextView titleView;
	private TextView nameAndTimeView;
	private TextView contentView;
	private Button confirmButton;
	/**
	 * Tab bar inside the list header; footerRadioGroup below is a second copy in the page layout
	 * with the same radio ids, so onCheckedChanged handles either group the same way.
	 */
	RadioGroup headerRadioGroup;
	private RadioButton headerCommentRadio, headerSupportRadio, headerReadRadio;
	RadioGroup footerRadioGroup;
	private RadioButton footerCommentRadio, footerSupportRadio, footerReadRadio;
	View headerView;
	FooterHost inputFooter;
	private View contentLayout2;
	/**
	 * LinearLayout 控件，装载照片
	 */
	private LinearLayout picContainer;
	private HorizontalScrollView picScrollView;
	/**
	 * Side length in pixels of each square thumbnail, computed once in onCreate.
	 */
	private int imageSize;
	private DisplayImageOptions imageOptions;
	private TextView visibleGroupView, supportLabel;
	private ImageView creatorIcon;
	private TextView nickNameView;
	private View footerView;
	private View noCommentLayout;
	private ImageView noCommentIcon;
	private SupportAdapter supportAdapter;
	protected AnnounceDetail announceDetail;
	List<WorkSupport> supportList;
	private List<WorkComment> commentList;
	private LinearLayout supportSection, supportUserBlock, commentsBlock;
	private NoScrollGridView supportGrid;
	private TextView supportTextView;
	CommentListView commentController;
	/**
	 * Read from the "Id" extra in loadData and sent with every detail, support, confirm and
	 * comment call.
	 */
	int announceId;
	/**
	 * Row index of this announcement in the calling list, read from the "position" extra and
	 * posted back in onBackPressed.
	 */
	int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageOptions = UIHelper.getLoadingImageOptions();
		// Thumbnail size is a third of the screen width less 10dp and 20dp; on a 1080px screen at
		// density 3 that is (1080 - 30 - 60) / 3 = 330px.
		int h = UIHelper.dipToPx(this, 10.0f);
		int screen = UIHelper.getScreenWidth(this);
		int width = screen - h;
		int rest = UIHelper.dipToPx(this, 20.0f);
		imageSize = (width - rest) / 3;
		// Header and footer must be inflated before initListView, which adds both to the ListView.
		initHeaderViews();
		initFooterViews();
		initListView();
		loadData();
		// Built last because it needs contentLayout2, which initListView finds.
		inputFooter = new CommentFooterFactory(activity).createFooter(
				contentLayout2, inputListener, null);
	}
	private void initFooterViews() {
		// annouce 讨论列表
		footerView = layoutInflater2.inflate(
				R.layout.footer_announcement_detail, null);
		supportSection = (LinearLayout) footerView
				.findViewById(R.id.lin_dynamicSharpblock);
		supportUserBlock = (LinearLayout) footerView
				.findViewById(R.id.lin_dynamicSupportUser);
		supportTextView = (TextView) footerView
				.findViewById(R.id.tv_dynamicSupportUser);
		supportGrid = (NoScrollGridView) footerView
				.findViewById(R.id.gv_supportUserIcon);
		commentsBlock = (LinearLayout) footerView
				.findViewById(R.id.lin_commentsBlock);
		// Comment rows are drawn into commentsBlock by this controller; refreshSupportAndComments
		// rebinds it whenever the data changes.
		commentController = new CommentListView(activity, commentsBlock, null,
				viewHelper, null);
		noCommentLayout = footerView.findViewById(R.id.nocommnent_ll);
		noCommentIcon = (ImageView) footerView.findViewById(R.id.tip_no_comment_iv);
	}
	/**
	 * Also reached from loadContent to retry after a network error. A missing "Id" or "position"
	 * extra reads as 0.
	 */
	final void loadData() {
		// The loading state stays up until AnnounceDetailCallback handles the reply.
		showLoading();
		final Intent intent = getIntent();
		announceId = intent.getIntExtra("Id", 0);
		position = intent.getIntExtra("position", 0);
		AnnounceDetailCallback callback = new AnnounceDetailCallback(this);
		AppModel.getInstance().getCircleApi()
				.getAnnouncementDetail(this, callback, announceId);
	}

	private void initListView() {
		contentLayout2 = findViewById(R.id.content_layout);
		helper.setTitle("公告详情");
		supportLabel = (TextView) findViewById(R.id.detail_support);
		findViewById(R.id.detail_comment_ll).setOnClickListener(this);
		findViewById(R.id.detail_support_ll).setOnClickListener(this);
		footerRadioGroup = (RadioGroup) findViewById(R.id.announcementRG);
		footerRadioGroup.setOnCheckedChangeListener(this);
		// The page-level tab bar starts hidden; only the copy in the list header shows at first.
		footerRadioGroup.setVisibility(View.GONE);
		footerCommentRadio = (RadioButton) findViewById(R.id.rb_commment);
		footerSupportRadio = (RadioButton) findViewById(R.id.rb_support);
		footerReadRadio = (RadioButton) findViewById(R.id.rb_read);
		announceList = (PullToRefreshListView) findViewById(R.id.announce_lv);
		// Pull-to-refresh is turned off; the list only hosts the header, the footer and the reader
		// rows.
		announceList.setMode(PullToRefreshBase.Mode.DISABLED);
		announceList.setOnScrollListener(new AnnounceDetailScrollListener(this));
		((ListView) announceList.getRefreshableView()).addHeaderView(headerView);
		((ListView) announceList.getRefreshableView()).addFooterView(footerView);
		// Reader rows start empty and are filled only when selectTab(2) picks the read tab.
		readerAdapter = new ReaderListAdapter(activity, new ArrayList<>());
		announceList.setAdapter(readerAdapter);
	}
	/**
	 * A field initializer runs before onCreate, so this listener already exists when createFooter
	 * receives it.
	 */
	private FooterCallback inputListener = new AnnounceDetailCommentListener(
			this);
	/**
	 * Appends one square thumbnail to picContainer and loads its URL; the click listener gets the
	 * whole image list and this image's index.
	 */
	private void addImageView(final String url, int postion,
			final List<Image> dynamicalImages) {
		int w = imageSize;
		View imageItem = getLayoutInflater().inflate(
				R.layout.groups_select_imageview, null);
		ImageView imageview = (ImageView) imageItem
				.findViewById(R.id.dynamic_group_imageview_imageView);
		imageview.setLayoutParams(new RelativeLayout.LayoutParams(w, w));
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.displayImage(url, imageview, imageOptions);
		picContainer.addView(imageItem);
		imageview.setOnClickListener(new AnnounceImageClickListener(this,
				dynamicalImages, postion));
	}

	private void initHeaderViews() {

		headerView = layoutInflater2.inflate(R.layout.header_announcement_detail, null);
		picScrollView = (HorizontalScrollView) headerView
				.findViewById(R.id.hs_pic);
		picContainer = (LinearLayout) headerView.findViewById(R.id.line_pic);
		titleView = (TextView) headerView.findViewById(R.id.tv_title);
		visibleGroupView = (TextView) headerView.findViewById(R.id.tv_visibleGroup);
		nameAndTimeView = (TextView) headerView
				.findViewById(R.id.tv_nameAndTime);
		contentView = (TextView) headerView.findViewById(R.id.tv_content);
		confirmButton = (Button) headerView.findViewById(R.id.btnIsNeedConfirm);
		confirmButton.setOnClickListener(this);
		creatorIcon = (ImageView) headerView.findViewById(R.id.icon);
		nickNameView = (TextView) headerView.findViewById(R.id.nickName);
		headerRadioGroup = (RadioGroup) headerView.findViewById(R.id.announcementRG);
		headerRadioGroup.setOnCheckedChangeListener(this);
		headerCommentRadio = (RadioButton) headerView.findViewById(R.id.rb_commment);
		headerSupportRadio = (RadioButton) headerView.findViewById(R.id.rb_support);
		headerReadRadio = (RadioButton) headerView.findViewById(R.id.rb_read);
	}
	protected void initFooters() {
		// The confirm button shows only when confirmation is required and the user has not yet
		// confirmed.
		confirmButton
				.setVisibility(announceDetail.isIsNeedConfirm()
						&& !announceDetail.isIsConfirm() ? View.VISIBLE
						: View.GONE);
		ImageLoader loader = ImageLoader.getInstance();
		loader.displayImage(announceDetail.getCreatorIcon(), creatorIcon,
				UIHelper.getHeadImageOptions());
		nickNameView.setText(announceDetail.getCreatorName());
		titleView.setText(announceDetail.getTitle());
		List<String> visibleCircleGroups = announceDetail
				.getVisibleCircleGroups();
		// Joins the non-empty group names with commas, then drops the trailing comma: ["A", "",
		// "B"] gives "A,B," and then "A,B". If every name is empty the view keeps its previous
		// text.
		StringBuffer sb = new StringBuffer();
		for (String string : visibleCircleGroups) {
			if (!StringUtil.isEmpty(string.toString())) {
				sb.append(string);
				sb.append(",");
			}
		}
		if (!StringUtil.isEmpty(sb.toString())) {
			sb.deleteCharAt(sb.length() - 1);
			visibleGroupView.setText(sb.toString());
		}
		// Shows read over total, where total is unread plus read; 3 read and 2 unread gives "已读
		// 3/5".
		headerReadRadio.setText("已读  " + announceDetail.getReadNum() + "/"
				+ (announceDetail.getUnReadNum() + announceDetail.getReadNum()));
		// Add time is formatted only when a creator name is present; the value goes through
		// Double.valueOf, is formatted as a timestamp, then shown as a relative time.
		if (!StringUtil.isEmpty(announceDetail.getCreatorName())) {
			final String readTime = UIHelper.formatTimestamp(Double
					.valueOf(announceDetail.getAddTime()));
			nameAndTimeView.setText(UIHelper.formatTimeAgo((Context) this, readTime));
		}
		String content = announceDetail.getContent();
		if (!StringUtil.isEmpty(content)) {
			contentView.setText(content);
		}
		List<Image> dynamicalImages = announceDetail.getImages();
		// 先清空旧的照片，再逐张添加
		picContainer.removeAllViews();
		if (dynamicalImages != null && dynamicalImages.size() > 0) {
			for (int i = 0; i < dynamicalImages.size(); i++) {
				// Each image is requested already resized to the imageSize square.
				final String newUrl = UIHelper.getResizedImageUrl(dynamicalImages.get(i)
						.getImageUrl(), imageSize, imageSize);
				addImageView(newUrl, i, dynamicalImages);
			}
		}
		refreshSupportAndComments();
	}

	/**
	 * Copies read, support and comment counts onto both tab bars so they never disagree. The
	 * support icon and the bottom label follow isIsSupport: pressed icon and "取消" when the user
	 * has supported, normal icon and "点赞" otherwise.
	 */
	private void refreshCounts() {
		headerReadRadio.setText("已读  " + announceDetail.getReadNum() + "/"
				+ (announceDetail.getUnReadNum() + announceDetail.getReadNum()));
		footerReadRadio.setText("已读  " + announceDetail.getReadNum() + "/"
				+ (announceDetail.getUnReadNum() + announceDetail.getReadNum()));
		headerSupportRadio.setText(announceDetail.getSupportNum()+"");
		footerSupportRadio.setText(announceDetail.getSupportNum()+"");
		headerCommentRadio.setText(announceDetail.getCommentNum()+"");
		footerCommentRadio.setText(announceDetail.getCommentNum()+"");
		if (announceDetail.isIsSupport()) {
			headerSupportRadio.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_support_pressed, 0, 0, 0);
			footerSupportRadio.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_support_pressed, 0, 0, 0);
			supportLabel.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_support_pressed, 0, 0, 0);
			supportLabel.setText("取消");
		} else {
			headerSupportRadio.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_support_normal, 0, 0, 0);
			footerSupportRadio.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_support_normal, 0, 0, 0);
			supportLabel.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_support_normal, 0, 0, 0);
			supportLabel.setText("点赞");
		}
	}
	final void refreshSupportAndComments() {
		// The lists are kept in fields because selectTab reads them later to choose between
		// content and the empty placeholder.
		supportList = announceDetail.getSupportList();
		commentList = announceDetail.getCommentList();
		// A null list counts as empty; when both are empty the whole support and comment section
		// hides and the placeholder shows.
		if ((supportList == null || supportList.size() == 0)
				&& (commentList == null || commentList.size() == 0)) {// 没有赞和评论
			supportSection.setVisibility(View.GONE);
			noCommentLayout.setVisibility(View.VISIBLE);
		} else {
			supportSection.setVisibility(View.VISIBLE);
			noCommentLayout.setVisibility(View.GONE);
			if (supportList != null && supportList.size() > 0) {
				// A new adapter is built on each refresh over the current support list.
				supportAdapter = new SupportAdapter(context, supportList,
						imageOptions);
				supportGrid.setAdapter(supportAdapter);
				supportGrid.setVisibility(View.VISIBLE);
				supportGrid
						.setOnItemClickListener(new WorkSupportItemClickListener(
								this));
				// The first two characters are replaced by the support icon through an ImageSpan;
				// the two trailing spaces separate the icon from what follows.
				SpannableStringBuilder spanIcon = new SpannableStringBuilder(
						"<>  ");
				ImageSpan support = new ImageSpan(activity,
						R.drawable.icon_support, ImageSpan.ALIGN_BASELINE);
				spanIcon.setSpan(support, 0, 2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				supportTextView.setMovementMethod(new SpanMovementMethod());
				supportTextView.setText(spanIcon);
				supportTextView.setVisibility(View.VISIBLE);
				supportUserBlock.setVisibility(View.VISIBLE);
			} else {
				supportGrid.setVisibility(View.GONE);
				supportTextView.setVisibility(View.GONE);
			}
			if (commentList != null && commentList.size() > 0) {
				commentController.bind(
						announceId, announceDetail.getCommentList(), position);
				commentsBlock.setVisibility(View.VISIBLE);
			} else {
				// With no comments the controller is bound with null instead of a list.
				commentController.bind(announceId, null, position);
				commentsBlock.setVisibility(View.GONE);
			}
		}
		// Runs in every branch, so the counts update even when both lists are empty.
		refreshCounts();
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_annouce_dedail;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// AnnounceListActivity.onEventMainThread uses this position to mark its row read.
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("AnnouncementIsRead", position);
		EventBus.getDefault().post((Map<String, Object>) item);
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_RIGHT);
	}
	public static void start(final Activity context, int id, int position) {
		Intent intent = new Intent(context, AnnouceDetailActivity.class);
		// The extra keys must match the ones loadData reads.
		intent.putExtra("Id", id);
		intent.putExtra("position", position);
		context.startActivity(intent);
		UIHelper.startActivityAnimation(context, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.detail_support_ll:
			showLoadingOverlay();
			boolean isSupport = announceDetail.isIsSupport();
			// Toggles support: sends 1 when the user has not supported yet and 0 when they have;
			// the callback gets the state from before the request.
			AppModel.getInstance().getCircleApi().supportAnnouncement(activity, new AnnounceSupportCallback(this, isSupport), announceId, !isSupport ? 1 : 0, 0);
			break;
		case R.id.detail_comment_ll:
			// Logged-in users get the input footer's panels dismissed; everyone else is sent to
			// login with a listener bound to this screen.
			if (AppModel.getInstance().getUserApi().isLoggedIn()) {
				inputFooter.dismissPanels();
			} else { // 登陆
				LoginActivity.start(context, new AnnounceDetailLoginListener(
						this));
			}
			break;
		case R.id.btnIsNeedConfirm:
			showLoadingOverlay();
			AnnounceDetailCallback3 callback2 = new AnnounceDetailCallback3(this);
			// The loading overlay stays up until AnnounceDetailCallback3 handles the reply.
			AppModel.getInstance().getCircleApi().confirmAnnouncement(activity, callback2, announceId, 0);
			break;
		}
	}

	@Override
	public void loadContent() {
		loadData();
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Both tab bars use these ids. selectTab checks the matching radio in both groups, and
		// setChecked on a radio that is already checked fires no change, so the two groups settle
		// after one round.
		switch (checkedId) {
		case R.id.rb_commment:
			selectTab(0);
			break;
		case R.id.rb_support:
			selectTab(1);
			break;
		case R.id.rb_read:
			selectTab(2);
			break;
		}
	}
	/**
	 * 评论0 赞1 已读2
	 */
	void selectTab(int tab) {
		// The comment and support tabs clear the reader rows, show the footer and switch it
		// between their content and the placeholder with a matching icon. The read tab fills the
		// reader rows and hides the footer.
		switch (tab) {
		case 0://评论
			headerCommentRadio.setChecked(true);
			footerCommentRadio.setChecked(true);
			readerAdapter.setItems(new ArrayList<>());
			footerView.setVisibility(View.VISIBLE);
			supportGrid.setVisibility(View.GONE);
			supportTextView.setVisibility(View.GONE);
			if(commentList != null && commentList.size() > 0) {//有评论
				noCommentLayout.setVisibility(View.GONE);
				commentsBlock.setVisibility(View.VISIBLE);
			} else {//无评论
				noCommentIcon.setImageResource(R.drawable.icon_no_commnet);
				noCommentLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 1://赞
			headerSupportRadio.setChecked(true);
			footerSupportRadio.setChecked(true);
			readerAdapter.setItems(new ArrayList<>());
			footerView.setVisibility(View.VISIBLE);
			commentsBlock.setVisibility(View.GONE);
			if(supportList != null && supportList.size() > 0) {//有赞
				noCommentLayout.setVisibility(View.GONE);
				supportGrid.setVisibility(View.VISIBLE);
				supportTextView.setVisibility(View.VISIBLE);
			} else {
				noCommentIcon.setImageResource(R.drawable.icon_no_support);
				noCommentLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 2://已读成员
			headerReadRadio.setChecked(true);
			footerReadRadio.setChecked(true);
			readerAdapter.setItems(announceDetail.getReadUserList());
			footerView.setVisibility(View.GONE);
			break;
		}
	}
}
