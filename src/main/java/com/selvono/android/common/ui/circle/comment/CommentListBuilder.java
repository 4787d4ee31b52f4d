/*
 * Draws the comments of one feed item into a vertical container. setComments stores the list and
 * ids, then renderComments inflates one row per comment and fills it through bindCommentText,
 * linkifyText and addImages. Each row's text view gets tags (the comment, the dynamic id, the
 * dynamic position and the comment position) that the shared click and long-click listeners read
 * back later. User names in the text get TouchableSpans whose UserClickListener opens that user's
 * album, or opens the login screen when nobody is logged in. Colours, strings and pixel sizes are
 * reloaded from resources on every render.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.devsmart.android.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ClickActionEntity;
import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.ui.circle.PersonalAlbumActivity;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.widget.ShiftyImageView;
import com.selvono.android.common.ui.widget.TouchableSpan;
import com.selvono.android.common.ui.widget.span.PhoneLinkSpan;
import com.selvono.android.common.ui.widget.span.SpanMovementMethod;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ExpiringFlag;
import com.selvono.android.common.utils.ExpressionSpanner;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class CommentListBuilder {
	
	Context context;
	Resources resources;
	List<Comment> comments;
	/**
	 * Index of the feed item these comments belong to; it is written into each row's tag.
	 */
	int dynamicPosition;
	int counter=0;
	int dynamicId;
	/** 父容器 **/
	LinearLayout container;
	LayoutInflater inflater;
	View.OnClickListener itemClickListener;
	View.OnLongClickListener longClickListener;
	
	int color;
	String replyText;
	int onePx;
	int itemMargin;
	int paddingTop;
	int paddingBottom;
	int paddingLeft;
	int paddingRight;
	int smallTextSize;
	
	/**
	 * Side length in pixels of each square comment thumbnail, read from gridview_column_width.
	 */
	float columnWidth;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	
	/**界面来源**/
	int sourceType;
	
	/**
	 * Handed to every PhoneLinkSpan that linkifyText creates.
	 */
	ExpiringFlag linkHandler;

	public CommentListBuilder(Context context, LinearLayout container,
			View.OnClickListener itemClickListener,ExpiringFlag linkHandler,
			View.OnLongClickListener longClickListener) {
		// Delegates with a sourceType of 0.
		this(context,container,itemClickListener,linkHandler,longClickListener,0);
	}
	
	public CommentListBuilder(Context context, LinearLayout container,
			View.OnClickListener itemClickListener,ExpiringFlag linkHandler,
			View.OnLongClickListener longClickListener, int sourceType) {
		this.context = context;
		this.container = container;
		this.sourceType=sourceType;
		// Forced to vertical so that rows stack one per comment.
		container.setOrientation(LinearLayout.VERTICAL);
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		this.itemClickListener = itemClickListener;
		columnWidth = context.getResources().getDimension(R.dimen.gridview_column_width);
		imageLoader = ImageLoader.getInstance();
		imageOptions = UIHelper.getLoadingImageOptions();
		this.linkHandler=linkHandler;
		this.longClickListener = longClickListener;
	}

	/**
	 * Replaces the data and redraws at once. A null list clears the container and adds no rows.
	 */
	public void setComments(int dynamicId, List<Comment> comments, int position) {
		dynamicPosition = position;
		this.comments = comments;
		this.dynamicId = dynamicId;
		renderComments();
	}

	private void renderComments() {
		container.removeAllViews();// 清除父容器下面的所有控件；
		if (this.comments != null) {
			loadDimens();
			// remaining counts down from the list size, and again keeps an empty list from adding
			// any row. For example, 3 comments give positions 0, 1 and 2, and the loop stops when
			// remaining reaches 0.
			int remaining = getCommentCount();
			boolean again = remaining != 0;
			int position = 0;
			while (again) {
				Comment comment = getComment(position);
				LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.dynamic_comment_item, null);
				CommentViewHolder holder = new CommentViewHolder();
				holder.contentView = (TextView) itemLayout.findViewById(R.id.tv_comment_content);
				holder.imagesLayout = (LinearLayout) itemLayout.findViewById(R.id.lin_images);
				holder.detailView = (TextView) itemLayout.findViewById(R.id.tv_content_detail);
				
				// A lone comment gets a top padding of 3 × paddingTop. When there are two or more
				// comments, every row gets a top padding of 0.
				if (this.getCommentCount() == 1) {
					holder.contentView.setPadding(paddingLeft, paddingTop * 3, paddingRight, 0);
				} else {
					holder.contentView.setPadding(paddingLeft, 0, paddingRight, 0);
				}
				holder.contentView.setVisibility(View.VISIBLE);

				bindCommentText(holder.contentView, comment,null);

				// ReplyClickListener and CommentLongClickListener read these tags.
				// comment_position is this row's index within comments.
				holder.contentView.setTag(R.id.comment, comment);
				holder.contentView.setTag(R.id.dynamic_id, this.dynamicId);
				holder.contentView.setTag(R.id.dynamic_position,
						this.dynamicPosition);
				holder.contentView.setTag(R.id.comment_position, position);
				if (itemClickListener != null) {
					holder.contentView.setOnClickListener(itemClickListener);
				}
				if (longClickListener != null) {
					holder.contentView.setOnLongClickListener(longClickListener);
				}
				// The image strip is hidden when the comment has no images.
				if (comment.getImages()!=null && comment.getImages().size()>0) {
					holder.imagesLayout.setVisibility(View.VISIBLE);
					addImages(comment,holder.imagesLayout);
				}else{
					holder.imagesLayout.setVisibility(View.GONE);
				}
				// The check runs after the row is bound, so the loop ends right after the last row
				// is added.
				again = --remaining > 0;
				container.addView(itemLayout);

				++position;
			}
		}
	}

	/**
	 * Caches the link colour, the reply separator text and pixel sizes; each getDimension value is
	 * truncated to an int.
	 */
	void loadDimens() {
		this.color = resources.getColor(R.color.dynamic_blue_textcolor);
		this.replyText = resources.getString(R.string.reply);
		this.onePx = (int) resources.getDimension(R.dimen.one_dp);
		this.itemMargin = (int) resources
				.getDimension(R.dimen.house_trends_comment_item_margin);
		this.paddingTop = (int) resources
				.getDimension(R.dimen.house_trends_interactive_comment_block_padding_top);
		this.paddingBottom = (int) resources
				.getDimension(R.dimen.house_trends_interactive_comment_block_padding_bottom);
		this.paddingLeft = (int) resources
				.getDimension(R.dimen.house_trends_interactive_block_padding_left);
		this.paddingRight = (int) resources
				.getDimension(R.dimen.house_trends_interactive_block_padding_right);
		this.smallTextSize = (int) resources
				.getDimension(R.dimen.SmallTextSize);
	}

	/**
	 * Returns 0 when no list has been set.
	 */
	public int getCommentCount() {
		return comments != null ? comments.size() : 0;
	}

	/**
	 * Does no bounds or null check, so callers must pass an index below getCommentCount().
	 */
	public Comment getComment(int position) {
		return comments.get(position);
	}

	/**
	 * For a top-level comment it builds "name: text"; for a reply it builds "name + replyText +
	 * refName: text". It puts TouchableSpans on the names, then replaces the text with
	 * linkifyText's result. offset marks where the comment body starts, so action positions, which
	 * count from the body, can be moved onto the full string; for example, user "Tom" gives "Tom:
	 * " and an offset of 5.
	 */
	void bindCommentText(TextView commentText, Comment comment,String prefix) {
		String userName = comment.getNickName();
		String refUserName = comment.getRefNickName();
		int offset = 0;
		SpannableStringBuilder sb = new SpannableStringBuilder();
		// A refId of 0 marks a comment that replies to no one.
		if (comment.getRefId() == 0)
		{
			userName = TextUtils.isEmpty(userName) ? "" : userName;
			commentText.setMovementMethod(LinkMovementMethod.getInstance());// 处理点击事件
			// When StringUtils.a(prefix) is false, prefix stands in for the whole text and offset
			// stays 0. The name span below still covers the first userName.length() characters.
			if (!StringUtils.a(prefix)) {
				sb.append(prefix);
			}else{
				sb.append(userName);
				sb.append(": ");
				offset = sb.length();
				if(!TextUtils.isEmpty(comment.getComment()))
				sb.append(comment.getComment().trim());
			}
			// The span covers 0 to userName.length(), the name appended first. A tap on it opens
			// the author's album through UserClickListener.
			sb.setSpan(
					new TouchableSpan(this.context, new UserClickListener(
							comment.getUserId(),comment.getNickName()), R.color.dynamic_link_color,
							0xFFD6D6D6, 0x00, true), 0, userName.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			ExpressionSpanner.getInstance().applyFaces(sb);
			commentText.setText(sb);
		} else {
			userName = TextUtils.isEmpty(userName) ? "" : userName;
			refUserName = TextUtils.isEmpty(refUserName) ? "" : refUserName;
			if (!StringUtils.a(prefix)) {
				sb.append(prefix);
			}else{
				sb.append(userName);
				sb.append(replyText);
				sb.append(refUserName);
				sb.append(": ");
				offset = sb.length();
				if (comment.getComment() != null) {
					sb.append(comment.getComment().trim());
				}
			}
			commentText.setMovementMethod(LinkMovementMethod.getInstance());// 处理点击事件
			TouchableSpan fromSpan = new TouchableSpan(this.context,
					new UserClickListener(comment.getUserId(),comment.getNickName()),
					R.color.dynamic_link_color, 0xFFD6D6D6, 0x00, true);
			TouchableSpan toSpan =new TouchableSpan(this.context,
					new UserClickListener(comment.getRefUserId(),comment.getRefNickName()),
					R.color.dynamic_link_color, 0xFFD6D6D6, 0x00, true);

			sb.setSpan(fromSpan, 0, userName.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// The reply target's span starts after the name and the separator. For example, "Tom"
			// with a replyText of length 2 and "Ann" spans 5 to 8.
			sb.setSpan(toSpan,  userName.length()+replyText.length(), userName.length() + replyText.length()+ refUserName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			ExpressionSpanner.getInstance().applyFaces(sb);
			commentText.setText(sb);
		}
		// Overwrites the text set just above. linkifyText reads the text back from the view, so
		// both setText calls must come first.
		commentText.setText(linkifyText(commentText, comment, offset));
		// Replaces the LinkMovementMethod set earlier, so the final spans are handled by
		// SpanMovementMethod.
		commentText.setMovementMethod(new SpanMovementMethod());
	}
	
	@SuppressWarnings("deprecation")
	public SpannableStringBuilder linkifyText(TextView commentText,
			Comment comment, int offset) {
		// Linkify works on the view's current text and adds URLSpans for web URLs, phone numbers
		// (with the "tel:" scheme) and emails (with the "mailto:" scheme).
		Linkify.addLinks(commentText, Linkify.WEB_URLS);
		Linkify.addLinks(commentText, ErrorMessageUtils.PHONE_PATTERN,
				"tel:");
		Linkify.addLinks(commentText, ErrorMessageUtils.EMAIL_PATTERN, "mailto:");

		// Works on a copy of the text so spans can be swapped before the result is returned.
		SpannableStringBuilder ssb = new SpannableStringBuilder(
				commentText.getText());
		URLSpan[] urlSpans = ssb.getSpans(0, ssb.length(), URLSpan.class);
		if (urlSpans != null && urlSpans.length > 0) {
			// Each URLSpan is replaced over the same range by a PhoneLinkSpan with the same URL
			// and linkHandler. The cast needs context to be a FragmentActivity.
			for (int i = urlSpans.length - 1; i >= 0; --i) {
				URLSpan urlSpan = urlSpans[i];
				int start = ssb.getSpanStart(urlSpan);
				int end = ssb.getSpanEnd(urlSpan);
				ssb.removeSpan(urlSpan);
				PhoneLinkSpan myUrlSpan = new PhoneLinkSpan(
						(FragmentActivity) context, urlSpan.getURL()
								.toString(), linkHandler);
				ssb.setSpan(myUrlSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		if (comment.getContentActions() != null) {
			for (ClickActionEntity action : comment.getContentActions()) {
				// Action starts count from the comment body, so offset is added. For example, a
				// start of 2, a length of 4 and an offset of 5 span 7 to 11.
				int start = action.getStart() + offset;
				int length = action.getLength();
				// Only "AtUser" actions get a span; actions of any other type are skipped.
				if ("AtUser".equals(action.getActionType())) {
					// parseInt throws NumberFormatException when the UserId parameter is null or
					// not numeric.
					int userId = Integer.parseInt(action.getPara("UserId"));
					String nickName = action.getPara("NickName");
					TouchableSpan fromSpan = new TouchableSpan(this.context,
							new UserClickListener(userId,nickName),
							R.color.dynamic_link_color, 0xFFD6D6D6, 0x00, true);
					
					ssb.setSpan(fromSpan, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			}
		}
		return ssb;

	}
	
	/**评论图片**/
	void addImages(final Comment comment,LinearLayout llLayout) {
		// Adds one square ShiftyImageView per image to llLayout, and each image opens the album at
		// its own index.
		if (comment.getImages()!=null && comment.getImages().size()>0) {
			// A single image gets 3 × 2dp of padding at the top and bottom. Several images get no
			// top padding and only 2dp on the right.
			if (comment.getImages().size() == 1) {
				llLayout.setPadding(paddingLeft,UIHelper.dipToPx(context, 2)*3, paddingRight,
						UIHelper.dipToPx(context, 2)*3);
			}else {
				llLayout.setPadding(paddingLeft,0, UIHelper.dipToPx(context, 2),
						UIHelper.dipToPx(context, 2)*3);
			}
			//进入图片放大界面
			final ArrayList<String> imgs = new ArrayList<String>();
			for (int j = 0; j < comment.getImages().size(); j++) {
				imgs.add(comment.getImages().get(j).getImageUrl());
			}
			for (int i = 0; i < comment.getImages().size(); i++) {
				final String path = comment.getImages().get(i).getImageUrl();
				ShiftyImageView img = new ShiftyImageView(context);
				img.setFocusable(true);
				// Each thumbnail is columnWidth × columnWidth with a 10dp right margin.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)columnWidth, (int)columnWidth);
				params.setMargins(0, 0, UIHelper.dipToPx(context, 10), 0);
				img.setLayoutParams(params);
				
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				// Shows the thumbnail form of the URL, while the album gets the full URLs in imgs.
				imageLoader.displayImage(UIHelper.getThumbnailUrl(path, true), img,imageOptions);
				img.setOnClickListener(new AlbumImageClickListener(this, imgs, i));//进入相册界面
				llLayout.addView(img);
			}
		}
	}

	/**
	 * When a user is logged in, opens the album of userId, passing this builder's sourceType.
	 * Otherwise it starts login with a LoginCallback that keeps this listener.
	 */
	public class UserClickListener implements View.OnClickListener {
		int userId;
		String nickName;

		public UserClickListener(int userId, String nickName) {
			this.userId = userId;
			this.nickName = nickName;
		}

		@Override
		public void onClick(View v) {
			// 登录判断
			if (AppModel.getInstance().getUserApi().isLoggedIn()) {
				PersonalAlbumActivity.start(context, this.userId,this.nickName,sourceType);
			} else {
				LoginActivity.start(context, new LoginCallback(this));
			}
		}
	}

	/**
	 * Holds one row's views only while renderComments binds that row; the holder is not kept on
	 * the row.
	 */
	class CommentViewHolder {
		public TextView contentView;
		LinearLayout imagesLayout;
		public TextView detailView;
	}
}
