/*
 * Binds a list of feed posts (DynamicDetail) to list rows, and handles the taps, long presses and
 * menu choices made on those rows. getView fills a recycled row from one post: the header and
 * visibility label, the content text with link, mention, topic and keyword spans, the images, the
 * likes line and the comment block. Clicks and long presses come back to onClick and onLongClick,
 * which tell views apart by id and find the post through the view tag. Those handlers open menus,
 * the support/comment popup or other screens, or call the circle and collection APIs with callback
 * objects that hold this adapter. Fields such as progressDialog, confirmDialog and
 * commentController are shared across calls and are overwritten by each new operation or row bind.
 * Subclasses supply dismissInput, which runs before the comment input is shown.
 */
package com.selvono.android.common.ui.circle.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ClickActionEntity;
import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.DynamicSupportUser;
import com.selvono.android.common.model.entity.MutualCommentEntity;
import com.selvono.android.common.model.entity.VisibleCircleGroup;
import com.selvono.android.common.model.util.BitmapUtils;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.common.ui.album.AlbumCircleActivity;
import com.selvono.android.common.ui.base.inputfooter.CommentFooterFactory;
import com.selvono.android.common.ui.base.inputfooter.FooterCallback;
import com.selvono.android.common.ui.base.inputfooter.FooterHost;
import com.selvono.android.common.ui.base.inputfooter.InputFooterData;
import com.selvono.android.common.ui.circle.CirCleDynamicEditActivity;
import com.selvono.android.common.ui.circle.DynamicDetailActivity;
import com.selvono.android.common.ui.circle.PersonalAlbumActivity;
import com.selvono.android.common.ui.homepage.UserReportAcitivity;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.widget.CommentPopupWindow;
import com.selvono.android.common.ui.widget.EllipsizingTextView;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.NoScrollGridView;
import com.selvono.android.common.ui.widget.ShiftyImageView;
import com.selvono.android.common.ui.widget.TouchableSpan;
import com.selvono.android.common.ui.widget.span.PersonalAlbumSpan;
import com.selvono.android.common.ui.widget.span.PhoneLinkSpan;
import com.selvono.android.common.ui.widget.span.SpanMovementMethod;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ExpiringFlag;
import com.selvono.android.common.utils.ExpressionSpanner;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base adapter that is also the click, long-click and popup-action listener for every row
 * it builds. Handlers find their post either through a DynamicDetail tag or through an Integer
 * position tag set in getView.
 */
public abstract class DynamicListAdapter extends BaseAdapter implements View.OnClickListener,
		View.OnLongClickListener, CommentPopupWindow.PopupActionListener {

	Activity activity;
	private Fragment fragment;

	/**
	 * A value of 1 shows the circle name in place of the public label and leaves the admin
	 * show/hide entries out of the operations menu. It is also passed on to album screens and
	 * mention spans. The short constructor sets it to 0.
	 */
	int viewMode;
	private View footerView;
	List<DynamicDetail> details;
	private PullToRefreshListView listView;
	private DisplayImageOptions imageOptions;

	private DisplayImageOptions iconOptions;

	private float density;

	private ImageLoader imageLoader;

	/**
	 * Parsed with Integer.parseInt from the logged-in user's id string, so constructing the
	 * adapter needs a user detail whose id is numeric. A post whose user id equals this value gets
	 * the delete and edit menu entries.
	 */
	int currentUserId;

	String currentNickName;

	/**
	 * Rebuilt in every getView call for that row's comment block, so it always refers to the
	 * builder of the row bound most recently.
	 */
	CommentListBuilder commentController;

	/** 列表项内点击的事件控制 */
	ExpiringFlag clickHelper;

	/** 进度提示框 */
	Dialog confirmDialog;

	/**
	 * Reused by deleteComment and sendComment; each request replaces the dialog before showing it.
	 */
	Dialog progressDialog;

	/** 全文搜索关键字，该关键字需要在列表中高亮显示 */
	private String keyword;

	/**
	 * Passed as the comment to the menu opened by the delete button.
	 */
	Comment selectedComment;

	int position;

	/**
	 * These listeners are field initializers, so they exist before the constructor body runs; that
	 * is what lets the constructor hand footerListener to createReplyFooter.
	 */
	View.OnClickListener clickListener = new ReplyClickListener(this);

	View.OnLongClickListener longClickListener = new CommentLongClickListener(
			this);

	FooterCallback footerListener = new InputFooterCallback(this);

	LoginActivity.LoginCallback loginCallback = new LoginSuccessCallback(this);

	FooterHost inputFooter;

	private CommentPopupWindow popupWindow;

	/**
	 * Uses view mode 0 and no supplied footer, so a reply footer is always built from footerView.
	 */
	public DynamicListAdapter(Activity activity, List<DynamicDetail> details,
			View footerView, Fragment fragment, PullToRefreshListView listView) {
		this(activity, details, footerView, fragment, listView, 0, null);
	}

	/**
	 * Reads the display density and the current user once. Both stay fixed for the adapter's life,
	 * even if the login state changes later.
	 */
	public DynamicListAdapter(Activity activity, List<DynamicDetail> details,
			View footerView, Fragment fragment,
			PullToRefreshListView listView, int viewMode, FooterHost inputFooter) {

		this.activity = activity;
		this.fragment = fragment;
		this.viewMode = viewMode;
		this.footerView = footerView;
		this.details = details;
		this.listView = listView;
		this.imageOptions = UIHelper.getLoadingImageOptions();
		this.iconOptions = UIHelper.getCircleImageOptions();
		this.clickHelper = new ExpiringFlag();

		// getView later uses the density to pick the URL for a single image: a styled URL when the
		// density is at least 2, a thumbnail otherwise.
		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.density = dm.density;
		this.imageLoader = ImageLoader.getInstance();
		this.currentUserId = Integer.parseInt(AppModel.getInstance()
				.getUserApi().getUserDetail().getUserID());
		this.currentNickName = AppModel.getInstance().getUserApi().getUserDetail()
				.getNickName();

		popupWindow = new CommentPopupWindow(activity, this);

		// A footer passed in by the caller takes priority; only without one is a reply footer
		// created over footerView.
		if (inputFooter != null) {
			this.inputFooter = inputFooter;
		} else {
			CommentFooterFactory creator = new CommentFooterFactory(activity);
			this.inputFooter = creator.createReplyFooter(this.footerView,
					footerListener, fragment);
		}
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getDetail(position);
	}

	/**
	 * List.get throws for an index outside the list, so callers must pass a position that matches
	 * the current details list.
	 */
	public DynamicDetail getDetail(int index) {
		DynamicDetail detail = details.get(index);
		return detail;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay tied to a post when the list changes.
		return position;
	}

	/**
	 * Uses the holder pattern. Because rows are recycled, every view whose state depends on the
	 * post must be set again on each call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DynamicDetail detail = this.details.get(position);

		DynamicViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_dynamic_list, null);
			holder = new DynamicViewHolder();

			holder.bindViews(convertView);

			// A new builder is made in both branches, bound to this row's commentsBlock. The field
			// is then fed this post's comments further down.
			commentController = new CommentListBuilder(activity,
					holder.commentsBlock, clickListener, clickHelper,
					longClickListener);
			convertView.setTag(holder);
		} else {
			holder = (DynamicViewHolder) convertView.getTag();
			commentController = new CommentListBuilder(activity,
					holder.commentsBlock, clickListener, clickHelper,
					longClickListener);
		}

		// In view mode 1 rows show the circle name; in any other mode they show the public label
		// when the post is public.
		if (viewMode == 1) {
			holder.comName.setText(detail.getCircleName());
			holder.comName.setVisibility(View.VISIBLE);
			holder.publicText.setVisibility(View.GONE);
		} else {
			holder.comName.setVisibility(View.GONE);
			if (detail.isIsPublic())
				holder.publicText.setVisibility(View.VISIBLE);
			else
				holder.publicText.setVisibility(View.GONE);
		}

		if (detail.isIsHide())
			holder.adminHide.setVisibility(View.VISIBLE);
		else
			holder.adminHide.setVisibility(View.GONE);

		imageLoader.displayImage(detail.getIcon(), holder.userIcon, iconOptions);
		// The post is stored as the tag so onClick can open the author's album without knowing the
		// row position.
		holder.userIcon.setTag(detail);
		holder.userIcon.setOnClickListener(this);
		if (!StringUtil.isEmpty(detail.getNickName())) {
			holder.nickname.setText(detail.getNickName());
			holder.nickname.setTag(detail);
			holder.nickname.setOnClickListener(this);
		}
		// Values 0, 1 and 3 show fixed labels, and 1 and 3 also show the lock icon. Value 2 builds
		// a list of group names; if there are no groups, both the label and the icon are hidden.
		int visible = detail.getVisible();
		if (visible == 0) {
			holder.visibleText.setVisibility(View.VISIBLE);
			holder.lockIcon.setVisibility(View.GONE);
			holder.visibleText.setText("公开");
		} else if (visible == 1) {
			holder.visibleText.setVisibility(View.VISIBLE);
			holder.lockIcon.setVisibility(View.VISIBLE);
			holder.visibleText.setText("私密");
		} else if (visible == 2) {
			List<VisibleCircleGroup> circleGroups = detail
					.getVisibleCircleGroups();
			if (circleGroups != null && circleGroups.size() > 0) {

				SpannableStringBuilder sb = new SpannableStringBuilder();
				for (VisibleCircleGroup visbleCircleGroup : circleGroups) {
					int start = sb.length();
					TouchableSpan span = null;
					// Only names that start within the first 15 characters get a clickable span,
					// since text past index 15 is replaced by an ellipsis below.
					if (sb.length() <= 15) {
						span = new TouchableSpan(activity,
								new GroupEntryClickListener(this, visbleCircleGroup),
								R.color.app_gray2);
					}
					// A group with an empty name still adds a separator, so its slot shows up as
					// an extra ", ".
					if (StringUtil.isEmpty(visbleCircleGroup.getCircleName())) {
						sb.append(", ");
					} else {
						sb.append(visbleCircleGroup.getCircleName()).append(
								", ");

						sb.setSpan(span, start, start
								+ visbleCircleGroup.getCircleName().length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}
				// Drops the trailing ", " and then cuts the text to 15 characters plus "…".
				// Example: groups Sales and Engineering Team give 25 characters, 23 after the
				// trim, and the shown text is "Sales, Engineer…".
				if (sb.length() - 2 > 0) {
					sb.delete(sb.length() - 2, sb.length());
					if (sb.length() > 15) {
						sb.replace(15, sb.length(), "…");
					}
				}

				// A LinkMovementMethod is needed for the TouchableSpan group entries to receive
				// clicks.
				holder.visibleText.setMovementMethod(LinkMovementMethod
						.getInstance());
				holder.lockIcon.setVisibility(View.VISIBLE);
				holder.visibleText.setVisibility(View.VISIBLE);
				holder.visibleText.setText(sb);
			} else {
				holder.lockIcon.setVisibility(View.GONE);
				holder.visibleText.setVisibility(View.GONE);
			}
		} else if (visible == 3) {
			holder.visibleText.setVisibility(View.VISIBLE);
			holder.lockIcon.setVisibility(View.VISIBLE);
			holder.visibleText.setText("部分可见");
		}

		if (!StringUtil.isEmpty(detail.getLocation())) {
			holder.location.setVisibility(View.VISIBLE);
			holder.location.setText(detail.getLocation());
		} else {
			holder.location.setVisibility(View.GONE);

		}

		// Falls back to the abstract when the content is empty. When both are empty, the content
		// view and the expand toggle are hidden.
		String content = null;
		if (StringUtil.isEmpty(detail.getContent())) {
			if (!StringUtil.isEmpty(detail.getAbstract()))
				content = detail.getAbstract();
		} else {
			content = detail.getContent();
		}

		if (StringUtil.isEmpty(content)) {
			holder.content.setVisibility(View.GONE);
			holder.moreToggle.setVisibility(View.GONE);
		} else {
			holder.content.setVisibility(View.VISIBLE);
			// 设置带表情的内容
			ExpressionSpanner.getInstance().setFaceText(holder.content,
					content.trim());

			// Linkify first marks web URLs, then the phone and email patterns with tel: and
			// mailto: schemes; these results are the URLSpans that are replaced next.
			Linkify.addLinks(holder.content, Linkify.WEB_URLS);
			Linkify.addLinks(holder.content, ErrorMessageUtils.PHONE_PATTERN, "tel:");
			Linkify.addLinks(holder.content, ErrorMessageUtils.EMAIL_PATTERN,
					"mailto:");

			// 用自定义的链接点击替换系统的URLSpan
			SpannableStringBuilder style = new SpannableStringBuilder(
					holder.content.getText());
			URLSpan[] urlSpans = style.getSpans(0, style.length(),
					URLSpan.class);
			if (urlSpans != null && urlSpans.length > 0) {
				for (int i = urlSpans.length - 1; i >= 0; i--) {
					URLSpan span = urlSpans[i];
					int start = style.getSpanStart(span);
					int end = style.getSpanEnd(span);
					style.removeSpan(span);
					style.setSpan(new PhoneLinkSpan((FragmentActivity) activity,
							span.getURL().toString(), clickHelper), start, end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			// Action offsets are positions in the displayed text. AtUser parses its UserId
			// parameter as an int, so a non-numeric value throws. Topic takes its span text from
			// content at the same offsets.
			if (detail.getContentActions() != null) {
				for (ClickActionEntity entity : detail.getContentActions()) {
					int start = entity.getStart();
					int length = entity.getLength();
					if ("AtUser".equals(entity.getActionType())) {
						int userId = Integer.parseInt(entity
								.getPara("UserId"));
						String nickName = entity
								.getPara("NickName");
						style.setSpan(
								new PersonalAlbumSpan(activity, userId,
										nickName, viewMode), start, start
										+ length,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else if ("Topic".equals(entity
							.getActionType())) {
						String topicName = content.substring(start, start
								+ length);
						style.setSpan(new TopicClickListener(this,
								topicName), start, start
								+ length,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}

			// Marks every non-overlapping match in red, because the search restarts right after
			// each hit. For example, "ab" in "abab ab" gets spans at 0, 2 and 5; "aa" in "aaa"
			// matches only at 0. The loop ends when indexOf returns -1.
			if (!StringUtil.isEmpty(this.keyword)) {
				int startPosition = 0;
				while (startPosition >= 0) {
					startPosition = content.indexOf(this.keyword,
							startPosition);
					if (startPosition >= 0) {
						style.setSpan(new ForegroundColorSpan(
								Color.RED), startPosition, startPosition
								+ this.keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						startPosition += this.keyword.length();
					}
				}
			}

			// Each mention is appended as "@nick", and its span end is worked out before the
			// append as start + nick length + 1 to cover the '@'. Example: at length 10 with nick
			// "Li", the span is 10 to 13. Mentions are added one after another with no separator.
			if (detail.getRemindUsers() != null
					&& detail.getRemindUsers().size() > 0) {
				style.append(" ");
				for (int i = 0; i < detail.getRemindUsers().size(); i++) {
					int start = style.length();
					int end = style.length()
							+ detail.getRemindUsers().get(i).getNickName()
									.length() + 1;
					style.append("@"
							+ detail.getRemindUsers().get(i).getNickName());
					style.setSpan(
							new PersonalAlbumSpan(activity, detail
									.getRemindUsers().get(i).getUserId(),
									detail.getRemindUsers().get(i)
											.getNickName(), viewMode), start,
							end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}

			if (detail.isIsMentionAll())
				style.append("@" + "全体");

			// The content view gets the styled text through both setText and setSpannableText,
			// with SpanMovementMethod so the custom spans can be clicked.
			holder.content.setMovementMethod(new SpanMovementMethod());
			holder.content.setText(style);
			holder.content.setSpannableText(style);

			// onLongClick and onClick read this Integer position tag to find the post again.
			holder.content.setTag(Integer.valueOf(position));
			holder.content.setOnLongClickListener(this);
			holder.content.setMaxLines(25);
			// State 8 shows a single line that opens the detail screen when tapped. Every other
			// state starts from 25 lines and has no click listener.
			if (detail.getContentState() == 8) {
				// 只显示一行，点击进入详情
				holder.content.setMaxLines(1);
				holder.content
						.setBackgroundResource(R.drawable.dynamic_content_long_selector);

				holder.content.setOnClickListener(this);
				holder.moreToggle.setVisibility(View.GONE);

			} else {
				holder.content
						.setBackgroundResource(R.drawable.wx_selection_bg_selector);
				holder.content.setOnClickListener(null);

				DynamicCheckedListener listener = new DynamicCheckedListener(
						this, detail, holder);
				// State 0 hands off to a pre-draw listener that gets the holder, post, position
				// and toggle listener. State 1 hides the toggle. State 4 is collapsed to 6 lines
				// with the toggle unchecked, and state 2 is expanded to 25 lines with it checked.
				if (detail.getContentState() == 0) {
					holder.content
							.getViewTreeObserver()
							.addOnPreDrawListener(
									new DynamicPreDrawListener(this, holder,
											detail, position, listener));
				} else if (detail.getContentState() == 1) {
					holder.moreToggle.setVisibility(View.GONE);
				} else if (detail.getContentState() == 4) {
					holder.moreToggle.setVisibility(View.VISIBLE);
					holder.content.setMaxLines(6);

					// The listener is removed before setChecked, so that setting the state in code
					// does not fire the listener left over from the row's previous post.
					holder.moreToggle.setOnCheckedChangeListener(null);
					holder.moreToggle.setChecked(false);
					holder.moreToggle
							.setOnCheckedChangeListener(listener);
				} else if (detail.getContentState() == 2) {
					holder.moreToggle.setVisibility(View.VISIBLE);
					holder.content.setMaxLines(25);

					holder.moreToggle.setOnCheckedChangeListener(null);
					holder.moreToggle.setChecked(true);
					holder.moreToggle
							.setOnCheckedChangeListener(listener);
				}
			}
		}

		// Zero images hide both image views, one image uses the single ShiftyImageView, and two or
		// more use the grid.
		int imageSize = 0;
		if (detail.getImages() != null && detail.getImages().size() > 0)
			imageSize = detail.getImages().size();

		if (imageSize == 0) {
			holder.imageGrid.setVisibility(View.GONE);
			holder.oneImage.setVisibility(View.GONE);
		} else if (imageSize == 1) {
			holder.imageGrid.setVisibility(View.GONE);
			holder.oneImage.setVisibility(View.VISIBLE);
			if (density >= 2)
				imageLoader.displayImage(UIHelper.getStyledImageUrl(detail
						.getImages().get(0).getImageUrl(),
						4097), holder.oneImage,
						imageOptions);
			else
				imageLoader.displayImage(UIHelper.getThumbnailUrl(detail
						.getImages().get(0).getImageUrl(), false),
						holder.oneImage, imageOptions);

			holder.oneImage.setTag(detail);
			holder.oneImage.setOnClickListener(this);
			holder.oneImage.setOnLongClickListener(this);
		} else {
			holder.oneImage.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.VISIBLE);

			DynamicImageAdapter imageAdapter = new DynamicImageAdapter(
					(FragmentActivity) activity, detail);
			// Four images are laid out as a 2x2 grid; any other count of two or more uses three
			// columns.
			if (detail.getImages().size() == 4)
				holder.imageGrid.setNumColumns(2);
			else
				holder.imageGrid.setNumColumns(3);
			holder.imageGrid.setAdapter(imageAdapter);

			// The Universal Image Loader listener pauses image loading while the grid scrolls and
			// flings.
			holder.imageGrid.setOnScrollListener(new PauseOnScrollListener(
					imageLoader, true, true));
		}

		if (!StringUtil.isEmpty(detail.getAddTimeStr()))
			holder.createTime.setText(UIHelper.formatTimeAgo(activity,
					detail.getAddTimeStr()));

		// The delete button is always shown. It actually opens the operations menu, using the
		// position tag to find the post.
		holder.deleteButton.setVisibility(View.VISIBLE);

		holder.deleteButton.setTag(position);
		holder.deleteButton.setOnClickListener(this);

		final List<DynamicSupportUser> supports = detail.getSupports();
		final List<Comment> comments = detail.getComments();
		// When the post has neither likes nor comments, both the comment background and the whole
		// block are hidden.
		if ((supports == null || supports.size() == 0)
				&& (comments == null || comments.size() == 0)) {
			holder.commentBgUp.setVisibility(View.GONE);
			holder.sharpBlock.setVisibility(View.GONE);
		} else {
			holder.commentBgUp.setVisibility(View.VISIBLE);
			if (supports == null || supports.size() == 0) {
				holder.supportUsers.setVisibility(View.GONE);
				holder.supportBlock.setVisibility(View.GONE);
			} else {
				// The first two placeholder characters are covered by the like icon as an
				// ImageSpan (alignment 1, the baseline), so the names start at index 4.
				SpannableStringBuilder sb = new SpannableStringBuilder("<>  ");
				sb.setSpan(
						new ImageSpan(activity, R.drawable.icon_support, 1),
						0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				for (DynamicSupportUser supportUser : supports) {
					int start = sb.length();
					TouchableSpan span = new TouchableSpan(activity,
							new SupporterClickListener(this, supportUser),
							R.color.dynamic_link_color, 0xffd6d6d6, 0, true);
					if (TextUtils.isEmpty(supportUser.getNickName())) {
						sb.append(", ");
					} else {
						sb.append(supportUser.getNickName()).append(", ");

						sb.setSpan(span, start, start
								+ supportUser.getNickName().length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}
				// Removes the trailing ", ". With at least one supporter the text has 6 or more
				// characters, so the icon prefix is never cut.
				if (sb.length() - 2 > 0) {
					sb.delete(sb.length() - 2, sb.length());
				}
				holder.supportUsers.setMovementMethod(new SpanMovementMethod());
				holder.supportUsers.setText(sb);
				holder.supportUsers.setVisibility(View.VISIBLE);
				holder.supportBlock.setVisibility(View.VISIBLE);
			}

			// The builder also gets called with null when there are no comments, so a recycled
			// block does not keep the previous post's comments.
			if (comments != null && comments.size() != 0) {
				commentController.setComments(detail.getId(),
						detail.getComments(), position);
				holder.commentsBlock.setVisibility(View.VISIBLE);
			} else {
				commentController.setComments(detail.getId(), null, position);
				holder.commentsBlock.setVisibility(View.GONE);
			}

			holder.sharpBlock.setVisibility(View.VISIBLE);
		}

		holder.operateButton.setTag(position);
		holder.operateButton.setOnClickListener(this);

		return convertView;

	}

	/**
	 * Shows a progress dialog and asks the API to delete the comment. The callback gets the post,
	 * the post position and the comment position so it can update the list. When the user is not
	 * logged in, the login screen opens instead.
	 */
	private void deleteComment(Comment comment, DynamicDetail detail,
			int dynamicPosition, int commentPosition) {
		if (AppModel.getInstance().getUserApi().isLoggedIn()) {

			this.progressDialog = LoadingDialogHelper.showLoading(activity,
					R.string.delete_comment_wait_tip);
			this.progressDialog.show();
			AppModel.getInstance().getCircleApi()
					.deleteComment(activity,
							new DeleteCommentCallback(this, detail,
									dynamicPosition, commentPosition),
							comment.getId());
		} else {
			this.requireLogin();
		}
	}

	/**
	 * A long press on the content offers copy and collect; one on the single image offers only
	 * collect. Returning true consumes the event for every view, including ids that are not
	 * handled.
	 */
	@Override
	public boolean onLongClick(View view) {
		switch (view.getId()) {
		case R.id.tv_dynamicContent:
			Integer tag = (Integer) view.getTag();
			DynamicDetail detail = this.getDetail(tag.intValue());

			// The shared click flag is started for 1000 before the menu opens. The same flag is
			// the one given to the link spans and comment builders.
			this.clickHelper.startFor(1000);

			MenuSelectorDialog.show(activity, new int[] {
					R.string.menue_label_copy, R.string.menue_label_collect },
					new int[] { R.id.menu_item_lable_copy,
							R.id.menu_item_lable_collection },
					new DynamicMenuItemListener(detail, null, 0, 0));
			break;
		case R.id.im_oneImage:
			detail = (DynamicDetail) view.getTag();
			MenuSelectorDialog.show(activity, new int[] {
					R.string.menue_label_collect },
					new int[] { R.id.menu_item_lable_collection },
					new DynamicMenuItemListener(detail, null, 0, 0));

			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Sends collect state 1 together with the post's last comment id. cancelCollectDynamic sends
	 * state 0; both open the login screen when the user is logged out.
	 */
	private void collectDynamic(DynamicDetail dynamic) {
		if (AppModel.getInstance().getUserApi().isLoggedIn())
			AppModel
					.getInstance()
					.getCollectionApi()
					.setCollection(
							activity,
							new CollectCallback2(this, dynamic),
							dynamic.getId(),
							1,
							dynamic.getLastCommentId());
		else
			this.requireLogin();
	}

	private void cancelCollectDynamic(DynamicDetail dynamic) {
		if (AppModel.getInstance().getUserApi().isLoggedIn())

			AppModel.getInstance().getCollectionApi()
					.setCollection(activity, new CancelCollectCallback(this, dynamic),
							dynamic.getId(), 0, dynamic.getLastCommentId());
		else
			this.requireLogin();
	}

	/**
	 * Sends each click by view id. The avatar and the nickname carry the post as their tag; the
	 * content, delete and operate buttons carry an Integer position.
	 */
	@Override
	public void onClick(View view) {
		Intent intent;
		Integer index;
		switch (view.getId()) {
		case R.id.im_userIcon:
			DynamicDetail tag = (DynamicDetail) view.getTag();
			if (AppModel.getInstance().getUserApi().isLoggedIn())
				PersonalAlbumActivity.start(activity, tag.getUserId(),
						tag.getNickName(), viewMode);
			else
				this.requireLogin();
			break;
		case R.id.tv_userNickname:
			tag = (DynamicDetail) view.getTag();
			if (AppModel.getInstance().getUserApi().isLoggedIn())
				PersonalAlbumActivity.start(activity, tag.getUserId(),
						tag.getNickName(), viewMode);
			else
				this.requireLogin();
			break;
		case R.id.tv_dynamicContent:
			index = (Integer) view.getTag();

			DynamicDetail detail2 = this.getDetail(index.intValue());
			DynamicDetailActivity.start(activity, detail2.getId(), index.intValue());

			break;
		// Opens the album viewer with a list holding only the first image URL, starting at index
		// 0.
		case R.id.im_oneImage:
			DynamicDetail dynamic = (DynamicDetail) view.getTag();
			intent = new Intent(activity, AlbumCircleActivity.class);
			ArrayList<String> al = new ArrayList<String>();
			al.add(dynamic.getImages().get(0).getImageUrl());
			intent.putStringArrayListExtra("datas", al);
			intent.putExtra("position", 0);
			activity.startActivity(intent);

			break;
		case R.id.tv_deleteBtn:
			if (AppModel.getInstance().getUserApi().isLoggedIn()) {
				index = (Integer) view.getTag();
				DynamicDetail dynamicDetail = this.getDetail(index.intValue());

				// A post that is still being posted shows a toast and no menu.
				if (dynamicDetail.isPosting()) {
					ToastUtils
							.show(activity,
									activity.getResources().getString(
											R.string.toast_posting));
				} else {

					// The label and id lists run in parallel, so each add to one list must come
					// with the matching add to the other, in the same order.
					List<Integer> itemStrRes = new ArrayList<Integer>();
					List<Integer> itemIds = new ArrayList<Integer>();
					// The author (a non-zero id equal to the current user) gets delete and edit;
					// anyone else gets report. The collect entry then switches on the post's
					// collection state.
					if (dynamicDetail.getUserId() != 0
							&& dynamicDetail.getUserId() == currentUserId) {
						itemIds.add(R.id.btn_circle_delete);
						itemStrRes.add(R.string.lable_delete);
						itemIds.add(R.id.menu_item_lable_edit);
						itemStrRes.add(R.string.lable_edit);
					} else {
						itemIds.add(R.id.btn_report);
						itemStrRes.add(R.string.lable_report);
					}

					if (dynamicDetail.isIsCollection()) {
						itemIds.add(R.id.menu_item_lable_cancelcollection);
						itemStrRes.add(R.string.menue_label_cancelcollect);
					} else {
						itemIds.add(R.id.menu_item_lable_collection);
						itemStrRes.add(R.string.menue_label_collect);
					}

					if (viewMode != 1) {
						// Outside view mode 1, a current user whose type is above 0 also gets show
						// or hide, depending on whether the post is hidden.
						if (MainActivity.circleFragment.getCurrentUser().getUserType() > 0) {
							if (dynamicDetail.isIsHide()) {
								itemIds.add(R.id.btn_show);
								itemStrRes.add(R.string.lable_show);
							} else {
								itemIds.add(R.id.btn_hide);
								itemStrRes.add(R.string.lable_hide);
							}
						}
					}

					MenuSelectorDialog
							.show(activity, BitmapUtils.toIntArray(itemStrRes
									.toArray(new Integer[0])), BitmapUtils
									.toIntArray(itemIds.toArray(new Integer[0])),
									new DynamicMenuItemListener(dynamicDetail,
											selectedComment, 0, index.intValue()));
				}
			} else {
				this.requireLogin();
			}
			break;
		case R.id.tv_operateBtn:
			index = (Integer) view.getTag();
			DynamicDetail dynamic2 = this.getDetail(index.intValue());
			// While the post is still being posted, the popup buttons are disabled and a toast is
			// shown instead of the popup.
			if (dynamic2.isPosting()) {
				popupWindow.setButtonsEnabled(false);
				ToastUtils.show(activity, activity.getResources().getString(
						R.string.toast_posting));
			} else {
				popupWindow.setButtonsEnabled(true);
				popupWindow.showAt(view, dynamic2.isIsSupport());
			}
			break;
		}
	}

	/**
	 * Here index is the post position. The popup is dismissed before either action runs.
	 */
	@Override
	public void onAction(CommentPopupWindow popupWindow, int index, int action) {
		DynamicDetail detail = this.getDetail(index);
		this.popupWindow.dismiss();
		switch (action) {
		case R.id.popup_btn_support:

			// Toggles support: sends 1 when the post is not yet supported and 0 when it is.
			int isSupport = !detail.isIsSupport() ? 1 : 0;
			if (AppModel.getInstance().getUserApi().isLoggedIn())
				AppModel
						.getInstance()
						.getCircleApi()
						.supportDynamic(activity,
								new SupportCallback(this, detail, index),
								detail.getId(), isSupport);
			else
				this.requireLogin();
			break;
		case R.id.popup_btn_comment:
			// The comment action checks for a user detail rather than isLoggedIn; without one it
			// opens login and stops.
			if (AppModel.getInstance().getUserApi().getUserDetail() == null) {
				requireLogin();
				break;
			}
			// The comment entity targets the post and its author, and keeps the row position for
			// positioning and the later submit.
			MutualCommentEntity co = new MutualCommentEntity();
			co.setCommentDynamicId(detail.getId());
			co.setPosition(index);
			co.setCommentUserId(String.valueOf(detail.getUserId()));

			this.showCommentInput(co, index);
			break;
		default:
			break;
		}
	}

	/**
	 * Calls dismissInput first. If no footer exists yet it creates one, then builds a
	 * CommentPositioner with the footer, the inner ListView, the row position, 0 and the comment
	 * entity; the positioner is not stored.
	 */
	final void showCommentInput(MutualCommentEntity comment, int dynamicPosition) {
		this.dismissInput();
		if (this.inputFooter == null) {
			CommentFooterFactory creator = new CommentFooterFactory(activity);
			this.inputFooter = creator.createReplyFooter(this.footerView,
					footerListener, fragment);
		}
		new CommentPositioner(activity, this.inputFooter,
				(ListView) this.listView.getRefreshableView(), dynamicPosition, 0, comment);
	}

	protected void requireLogin() {
		LoginActivity.start(activity, loginCallback);
	}

	public FooterHost getInputFooter() {
		return inputFooter;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Shows a wait dialog in progressDialog, then posts the comment with its post id, reference
	 * id, title, images and content. CommentSubmitCallback receives both the input data and the
	 * entity.
	 */
	public void sendComment(InputFooterData data) {
		this.progressDialog = UIHelper.showWaitDialog(activity,
				"正在发表，请稍候...");
		this.progressDialog.show();
		MutualCommentEntity comment = data.getComment();
		int commentDynamicId = comment.getCommentDynamicId();
		int commentRefId = comment.getCommentRefId();
		AppModel.getInstance().getCircleApi()
				.postComment(activity,
						new CommentSubmitCallback(this, data, comment),
						commentDynamicId, data.getTitle(),
						data.getImages(), commentRefId,
						data.getContent());
	}

	/**
	 * Called by showCommentInput before each input is shown, so subclasses can close any input
	 * that is already open.
	 */
	public abstract void dismissInput();

	/**
	 * Holds one inflated row's views so a recycled row skips the id lookups.
	 */
	class DynamicViewHolder {
		private ShiftyImageView userIcon;
		private TextView nickname;
		EllipsizingTextView content;
		ToggleButton moreToggle;
		private ShiftyImageView oneImage;
		private NoScrollGridView imageGrid;
		private TextView deleteButton;
		private TextView operateButton;
		private TextView supportUsers;
		private TextView createTime;
		private LinearLayout supportBlock;
		private LinearLayout commentsBlock;
		private TextView expand;
		private TextView mention;
		private TextView location;
		private ImageView lockIcon;
		private TextView adminHide;
		private TextView comName;
		private TextView publicText;
		private TextView visibleText;
		private LinearLayout sharpBlock;
		private ImageView commentBgUp;

		/**
		 * Runs once per newly inflated row; getView reuses the stored references after that.
		 */
		private void bindViews(View target) {
			userIcon = (ShiftyImageView) target
					.findViewById(R.id.im_userIcon);

			nickname = (TextView) target
					.findViewById(R.id.tv_userNickname);
			content = (EllipsizingTextView) target
					.findViewById(R.id.tv_dynamicContent);
			moreToggle = (ToggleButton) target
					.findViewById(R.id.tb_more);
			oneImage = (ShiftyImageView) target
					.findViewById(R.id.im_oneImage);
			imageGrid = (NoScrollGridView) target
					.findViewById(R.id.grid_moreImage);
			location = (TextView) target.findViewById(R.id.tv_location);
			createTime = (TextView) target
					.findViewById(R.id.tv_dynamicCreateTime);
			deleteButton = (TextView) target
					.findViewById(R.id.tv_deleteBtn);
			operateButton = (TextView) target
					.findViewById(R.id.tv_operateBtn);
			adminHide = (TextView) target.findViewById(R.id.tv_adminhide);
			publicText = (TextView) target.findViewById(R.id.tv_public);
			sharpBlock = (LinearLayout) target
					.findViewById(R.id.lin_dynamicSharpblock);
			commentBgUp = (ImageView) target
					.findViewById(R.id.im_commentBgUp);
			supportUsers = (TextView) target
					.findViewById(R.id.tv_dynamicSupportUser);
			commentsBlock = (LinearLayout) target
					.findViewById(R.id.lin_commentsBlock);
			expand = (TextView) target.findViewById(R.id.tv_expand);
			mention = (TextView) target.findViewById(R.id.tv_mention);
			comName = (TextView) target.findViewById(R.id.tv_comName);
			supportBlock = (LinearLayout) target
					.findViewById(R.id.lin_dynamicSupportUser);

			visibleText = (TextView) target.findViewById(R.id.tv_visible);
			lockIcon = (ImageView) target.findViewById(R.id.im_suo);
		}

	}

	/**
	 * Answers one menu dialog. The post, comment, sub-index and position it needs are captured
	 * when the dialog is opened.
	 */
	class DynamicMenuItemListener implements
			AdapterView.OnItemClickListener {
		// Outer adapter, reached from the callbacks of this package
		final DynamicListAdapter adapter = DynamicListAdapter.this;

		private DynamicDetail detail;

		private Comment comment;

		private int subIndex;

		int position;

		DynamicMenuItemListener(DynamicDetail dynamic, Comment comment,
				int subIndex, int position) {

			this.detail = dynamic;
			this.comment = comment;
			this.subIndex = subIndex;
			this.position = position;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			switch (view.getId()) {
			case R.id.btn_circle_delete:
				// The wait dialog is assigned to confirmDialog before the confirmation prompt, so
				// DeleteConfirmListener can reach it through the adapter.
				confirmDialog = UIHelper.showWaitDialog(
						activity,
						activity.getResources().getString(
								R.string.deleteing_please_wait));

				UIHelper.showOptionDialog(activity, "提示", "确定删除吗？", "确定",
						new DeleteConfirmListener(this));

				break;
			case R.id.menu_item_lable_edit:
				// The feed reloads when the edit screen returns (request 19106).
				Intent edit = new Intent(activity, CirCleDynamicEditActivity.class);
				edit.putExtra("dynamicId", detail.getId());
				// When a fragment is present the edit screen is started from it, so the result
				// goes to the fragment rather than the activity.
				if (fragment != null) {
					fragment.startActivityForResult(edit, 19106);
				} else {
					activity.startActivityForResult(edit, 19106);
				}
				break;
			case R.id.btn_report:
				Intent intent = new Intent(activity,
						UserReportAcitivity.class);
				// The report screen receives the post id as RelateId, with both report type and
				// type set to 1.
				intent.putExtra("reportType", 1);
				intent.putExtra("type", 1);
				intent.putExtra("RelateId", detail.getId());
				activity.startActivity(intent);
				break;
			// Hide sends 1 and show sends 0, each with its own callback that holds this listener.
			case R.id.btn_hide:
				AppModel.getInstance().getCircleApi()
						.setDynamicHidden(activity, new HideCallback(this), detail.getId(), 1);

				break;
			case R.id.btn_show:
				AppModel.getInstance().getCircleApi()
						.setDynamicHidden(activity, new ShowCallback(this), detail.getId(), 0);

				break;
			case R.id.menu_item_lable_copy:
				StringBuffer content = new StringBuffer();
				// Copying prefers the post's content over the comment's text; with neither one
				// set, an empty string is copied.
				if (detail != null) {
					content = content.append(detail.getContent());
				} else if (comment != null) {
					content = content.append(comment.getComment());
				}

				UIHelper.copyToClipboard((Activity) activity,
						content.toString());
				break;
			case R.id.menu_item_lable_collection:
				if (detail != null)
					collectDynamic(detail);

				break;
			case R.id.menu_item_lable_cancelcollection:
				if (detail != null)
					cancelCollectDynamic(detail);
				break;
			// subIndex is passed as the post position and this listener's position field as the
			// comment position.
			case R.id.menu_item_lable_delete:
				deleteComment(comment, detail, subIndex, this.position);
				break;
			}

		}
	}
}
