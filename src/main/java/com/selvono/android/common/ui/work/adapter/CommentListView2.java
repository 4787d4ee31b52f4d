/*
 * Renders the comments of one dynamic item into a caller-supplied vertical LinearLayout, one
 * inflated dynamic_comment_item per comment. setData stores the list with the dynamic id and
 * position, and renderComments rebuilds the container from scratch. setCommentText builds each
 * line from the nickname, an optional reply part and the comment text, with clickable name spans.
 * linkifyText then turns web, phone and email text into PhoneLinkSpan links that share the
 * ExpiringFlag given to the constructor. Tapping a name opens that user's album, or the login
 * screen when no user is logged in.
 */
package com.selvono.android.common.ui.work.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.devsmart.android.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.WorkComment;
import com.selvono.android.common.ui.circle.PersonalAlbumActivity;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.widget.TouchableSpan;
import com.selvono.android.common.ui.widget.span.PhoneLinkSpan;
import com.selvono.android.common.ui.widget.span.SpanMovementMethod;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ExpiringFlag;
import com.selvono.android.common.utils.ExpressionSpanner;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class CommentListView2 {
	Context context;
	LinearLayout container;
	LayoutInflater inflater;
	Resources resources;
	int textColor;
	int lineWidth;
	int commentMargin;
	int paddingTop;
	int paddingBottom;
	int paddingLeft;
	int paddingRight;
	int smallTextSize;
	int extraFlag = 0;
	
	int dynamicId;
	int dynamicPosition;
	String replyText;

	View.OnClickListener itemClickListener;
	View.OnLongClickListener itemLongClickListener;
	float columnWidth;

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	ExpiringFlag linkHandler;

	public CommentListView2(Context context, LinearLayout container,
			View.OnClickListener itemClickListener,
			ExpiringFlag linkHandler,
			View.OnLongClickListener itemLongClickListener) {
		this.context = context;
		this.container = container;
		// Comments stack one below another, so the container is forced to vertical whatever its
		// layout says.
		this.container.setOrientation(LinearLayout.VERTICAL);
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.itemClickListener = itemClickListener;
		this.columnWidth = context.getResources().getDimension(
				R.dimen.gridview_column_width);
		imageLoader = ImageLoader.getInstance();
		this.displayOptions = UIHelper.getLoadingImageOptions();
		this.linkHandler = linkHandler;
		this.itemLongClickListener = itemLongClickListener;
	}

	/**
	 * This is the only way rows get drawn: each call throws away the rows from before and rebuilds
	 * them from this list, and a null list leaves the container empty.
	 */
	public void setData(int dynamicId, List<WorkComment> comments,
			int dynamicPosition) {
		this.dynamicPosition = dynamicPosition;
		this.comments = comments;
		this.dynamicId = dynamicId;
		renderComments();
	}

	List<WorkComment> comments;

	private void renderComments() {
		// Clearing first keeps repeated setData calls from appending duplicate rows.
		container.removeAllViews();
		if (comments != null) {
			boolean isFirst = true;
			// Resources are reloaded on every render, and setCommentText needs replyText from here
			// before it runs.
			initResources();
			// remained starts at the comment count and drops by one per row, so the loop adds
			// exactly one row per comment: for three comments it runs with i = 0, 1 and 2 and
			// stops when remained hits 0, and for an empty list it does not run.
			int remained = getCommentCount();

			for (int i = 0; remained != 0 && comments.size() > 0; i++) {
				WorkComment comment = getComment(i);
				LinearLayout item = (LinearLayout) inflater.inflate(
						R.layout.dynamic_comment_item, null);
				CommentHolder holder = new CommentHolder();
				holder.contentView = (TextView) item
						.findViewById(R.id.tv_comment_content);
				holder.imagesLayout = (LinearLayout) item.findViewById(R.id.lin_images);
				holder.detailView = (TextView) item.findViewById(R.id.tv_content_detail);

				// A single comment gets three times the top padding; with more comments, every
				// row, first or not, gets zero top and bottom padding.
				if (getCommentCount() == 1) {
					holder.contentView.setPadding(paddingLeft, paddingTop * 3,
							paddingRight, 0);
				} else {
					if (isFirst) {
						isFirst = false;
						holder.contentView.setPadding(paddingLeft, 0,
								paddingRight, 0);
					} else {
						holder.contentView.setPadding(paddingLeft, 0,
								paddingRight, 0);
					}
				}
				holder.contentView.setVisibility(View.VISIBLE);

				setCommentText(holder.contentView, comment, null);
				
				// These tags let the shared click and long-click listeners tell which comment,
				// dynamic item and comment index a tapped row belongs to.
				holder.contentView.setTag(R.id.comment, comment);
				holder.contentView.setTag(R.id.dynamic_id, dynamicId);
				holder.contentView.setTag(R.id.dynamic_position,
						dynamicPosition);
				holder.contentView.setTag(R.id.comment_position, i);
				if (itemClickListener != null) {
					holder.contentView.setOnClickListener(itemClickListener);

				}
				if (itemLongClickListener != null) {
					holder.contentView
							.setOnLongClickListener(itemLongClickListener);
				}

				holder.imagesLayout.setVisibility(View.GONE);

				// Clamping at zero keeps the remained != 0 loop test able to end the loop.
				remained--;
				if (remained <= 0) {
					remained = 0;
				}
				container.addView(item);
			}
		}
	}

	/**
	 * Dimensions are cast to int, so fractional pixel sizes are truncated; a 1.5 px value becomes
	 * 1.
	 */
	void initResources() {
		textColor = resources.getColor(R.color.dynamic_blue_textcolor);
		replyText = resources.getString(R.string.reply);
		lineWidth = (int) resources.getDimension(R.dimen.one_dp);
		commentMargin = (int) resources
				.getDimension(R.dimen.house_trends_comment_item_margin);
		paddingTop = (int) resources
				.getDimension(R.dimen.house_trends_interactive_comment_block_padding_top);
		paddingBottom = (int) resources
				.getDimension(R.dimen.house_trends_interactive_comment_block_padding_bottom);
		paddingLeft = (int) resources
				.getDimension(R.dimen.house_trends_interactive_block_padding_left);
		paddingRight = (int) resources
				.getDimension(R.dimen.house_trends_interactive_block_padding_right);
		smallTextSize = (int) resources.getDimension(R.dimen.SmallTextSize);
	}

	public int getCommentCount() {
		return comments != null ? comments.size() : 0;
	}

	/**
	 * renderComments asks only for indexes below the count; other indexes throw, and so does any
	 * call before a list is set.
	 */
	public WorkComment getComment(int position) {
		return comments.get(position);
	}

	/**
	 * With refId 0 the line is the nickname, ": " and the trimmed comment; otherwise it is the
	 * nickname, replyText, the referenced nickname, ": " and the comment. When StringUtils.a
	 * returns false for namePrefix, the prefix alone is appended instead, but the name spans are
	 * still laid over the first characters.
	 */
	void setCommentText(final TextView contentView, WorkComment comment, String namePrefix) {
		String nickName = comment.getNickName();
		String refNickName = comment.getRefNickName();
		
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		if (comment.getRefId() == 0) {
			// Null names become empty so the length() calls below do not throw; an empty nickname
			// gives a zero-length span.
			nickName = TextUtils.isEmpty(nickName) ? "" : nickName;
			if(!StringUtils.a(namePrefix)){
				spannableString.append(namePrefix);
			}else{
				spannableString.append(nickName);
				spannableString.append(": ");
				if(!TextUtils.isEmpty(comment.getComment())){
					spannableString.append(comment.getComment().trim());
				}
			}
			
			contentView.setMovementMethod(LinkMovementMethod.getInstance());			
			TouchableSpan nickNameSpan = new TouchableSpan(context,new UserClickListener(comment.getUserId(),comment.getNickName()),
					R.color.dynamic_link_color, 0xFFD6D6D6, 0, true);

			// The span covers just the leading nickname: for "Ann" it runs from 0 to 3, leaving ":
			// " plain.
			spannableString.setSpan(nickNameSpan, 0, nickName.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			ExpressionSpanner.getInstance().applyFaces(spannableString);
			contentView.setText(spannableString);
		} else {
			nickName = TextUtils.isEmpty(nickName) ? "" : nickName;
			refNickName = TextUtils.isEmpty(refNickName) ? "" : refNickName;
			
			if(!StringUtils.a(namePrefix)){
				spannableString.append(namePrefix);
			}else{
				spannableString.append(nickName);
				spannableString.append(replyText);
				spannableString.append(refNickName);
				spannableString.append(": ");
				if(comment.getComment()!=null){
					spannableString.append(comment.getComment().trim());
				}
			}
						
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
			
			TouchableSpan nickNameSpan = new TouchableSpan(context, new UserClickListener(comment.getUserId(),comment.getNickName()),
					R.color.dynamic_link_color, 0xFFD6D6D6, 0, true);
			TouchableSpan refNickNameSpan = new TouchableSpan(context, new UserClickListener(comment.getRefUserId(),comment.getRefNickName()),
					R.color.dynamic_link_color, 0xFFD6D6D6, 0, true);

			spannableString.setSpan(nickNameSpan, 0, nickName.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// The referenced name follows the nickname and replyText directly: with nickname "Ann"
			// (3 characters), a 2-character replyText and refNickName "Bo", the span runs from 5
			// to 7.
			int start = nickName.length() + replyText.length();
			int end = start + refNickName.length();
			spannableString.setSpan(refNickNameSpan, start, end,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			ExpressionSpanner.getInstance().applyFaces(spannableString);
			contentView.setText(spannableString);
		}

		// This must run after setText because linkifyText reads the view's current text. The
		// result replaces that text, and SpanMovementMethod replaces the LinkMovementMethod set
		// above.
		contentView.setText(linkifyText(contentView));
		contentView.setMovementMethod(new SpanMovementMethod());
	}
	
	/**
	 * Linkify adds URLSpans to the view's text for web addresses, for phone numbers with a tel:
	 * scheme and for emails with mailto:. Each URLSpan is then swapped for a PhoneLinkSpan over
	 * the same range. When links exist, the context must be a FragmentActivity or the cast throws
	 * ClassCastException.
	 */
	public SpannableStringBuilder linkifyText(TextView textView) {
		Linkify.addLinks(textView, Linkify.WEB_URLS);
		Linkify.addLinks(textView, ErrorMessageUtils.PHONE_PATTERN, "tel:");
		Linkify.addLinks(textView, ErrorMessageUtils.EMAIL_PATTERN, "mailto:");

		SpannableStringBuilder text = new SpannableStringBuilder(
				textView.getText());

		// Replace the plain URL spans with the app's own link spans
		URLSpan[] urlSpans = text.getSpans(0, text.length(), URLSpan.class);
		// Text with no links is returned as a plain copy.
		if (urlSpans == null || urlSpans.length <= 0)
			return text;
		for (int i = urlSpans.length - 1; i >= 0; i--) {
			URLSpan span = urlSpans[i];
			// The range is read before the span is removed so the replacement covers the same
			// characters.
			int start = text.getSpanStart(span);
			int end = text.getSpanEnd(span);
			text.removeSpan(span);
			text.setSpan(
					new PhoneLinkSpan((FragmentActivity) context, span.getURL()
							.toString(), linkHandler), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return text;
	}
	
	/**
	 * Holds the views of one inflated row; it lives only during renderComments and is not stored
	 * on the view.
	 */
	class CommentHolder {
		public TextView contentView;
		public TextView detailView;
		LinearLayout imagesLayout;
	}
	
	/**
	 * Each name span gets its own listener bound to one user id and nickname.
	 */
	public class UserClickListener implements View.OnClickListener {
		String nickName;
		int userId;
		public UserClickListener(int userId, String nickName) {
			this.userId =userId;
			this.nickName = nickName;
		}

		@Override
		public void onClick(View v) {
			// Login is checked when the name is tapped, not when the span is built.
			if (AppModel.getInstance().getUserApi()
					.isLoggedIn()) {
				PersonalAlbumActivity.start(context, userId, nickName);
			} else {
				LoginActivity.start(context,
						new LoginRedirectListener(this));
			}
		}
	}

}
