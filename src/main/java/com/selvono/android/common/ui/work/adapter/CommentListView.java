/*
 * Renders a post's comments as inflated rows inside a caller-owned LinearLayout rather than
 * through an adapter. bind stores the post id, the comment list and the post position, and
 * renderComments clears the container and builds one row per comment. setCommentText builds each
 * row's text as the commenter's nickname, optionally a reply word and the replied-to nickname,
 * then the comment, with tappable spans on the names. linkify then turns web URLs, phone numbers
 * and email addresses into PhoneLinkSpan links that share the ExpiringFlag. Nickname taps go to
 * UserClickListener, which opens the user's album or the login screen.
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
import com.selvono.android.common.utils.ExpiringFlag;
import com.selvono.android.common.utils.ExpressionSpanner;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class CommentListView {

	/**
	 * The container is forced to vertical so rows stack. clickListener and longClickListener may
	 * be null, and then they are not attached.
	 */
	public CommentListView(Context context,LinearLayout container,View.OnClickListener clickListener,ExpiringFlag linkHandler,View.OnLongClickListener longClickListener){
		this.context = context;
		this.container = container;
		this.container.setOrientation(LinearLayout.VERTICAL);
		this.resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
		this.columnWidth = context.getResources().getDimension(R.dimen.gridview_column_width);
		this.imageLoader = ImageLoader.getInstance();
		imageOptions= UIHelper.getLoadingImageOptions();
		this.linkHandler=linkHandler;
		this.longClickListener = longClickListener;
	}
	ExpiringFlag linkHandler;
	Context context;
	LinearLayout container;
	int textColor;
	String replyText;
	int oneDp;
	int itemMargin;
	Resources resources;
	LayoutInflater inflater;
	View.OnClickListener clickListener;
	View.OnLongClickListener longClickListener;
	int paddingTop;
	int paddingRight;
	int paddingLeft;
	int paddingBottom;
	int textSize;
	float columnWidth;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;

	List<WorkComment> comments;
	int dynamicId;
	int dynamicPosition;
	int pendingCount = 0;
	/**
	 * Called for each post shown: it replaces the previous list and redraws at once, and a null
	 * list leaves the container empty.
	 */
	public void bind(int dynamicId,List<WorkComment> comments,int dynamicPosition){
		this.dynamicPosition = dynamicPosition;
		this.comments = comments;
		this.dynamicId = dynamicId;
		renderComments();
	}


	private void renderComments() {
		// Old rows are cleared first so a reused container never keeps another post's comments.
		container.removeAllViews();
		if(comments == null)
			return;
		// Style values are reread from resources on every render.
		initStyles();
		boolean hasMore = true;
		int commentCount = getCommentCount();
		// The loop runs once per comment because commentCount counts down: 3 comments give i = 0,
		// 1, 2, then hasMore turns false. An empty list adds no rows.
		for(int i = 0; hasMore && comments.size() > 0; ++i) {
			WorkComment comment = getComment(i);
			LinearLayout currentComment = (LinearLayout) inflater.inflate(R.layout.dynamic_comment_item, null);

			currentComment.setBackgroundResource(R.drawable.bg_shape_no_top);
		    int smallPadding = context.getResources().getDimensionPixelSize(R.dimen.SmallPadding);
		    currentComment.setPadding(0, smallPadding,0, smallPadding);

		    CommentHolder holder = new CommentHolder();
			holder.contentText = (TextView) currentComment.findViewById(R.id.tv_comment_content);
			holder.imageContainer = (LinearLayout) currentComment.findViewById(R.id.lin_images);
			holder.detailText=(TextView)currentComment.findViewById(R.id.tv_content_detail);

			// A lone comment gets three times the top padding; when there are several comments,
			// every row has no top padding.
			if (getCommentCount() == 1) {
				holder.contentText.setPadding(paddingLeft, paddingTop * 3,
						paddingRight, 0);
			} else {
				holder.contentText.setPadding(paddingLeft, 0,
						paddingRight, 0);
			}
			holder.contentText.setVisibility(View.VISIBLE);

			setCommentText(holder.contentText, comment,null);

			// These tags let the shared click listeners find the comment, its post and both
			// positions from the clicked view alone.
			holder.contentText.setTag(R.id.comment,comment);
			holder.contentText.setTag(R.id.dynamic_id,dynamicId);
			holder.contentText.setTag(R.id.dynamic_position,dynamicPosition);
			holder.contentText.setTag(R.id.comment_position,i);

			if(clickListener != null){
				holder.contentText.setOnClickListener(clickListener);
			}

			if(longClickListener != null)
				holder.contentText.setOnLongClickListener(longClickListener);


			// The image area is always hidden, so rows here show text only.
			holder.imageContainer.setVisibility(View.GONE);
			hasMore = --commentCount > 0;

			container.addView(currentComment);
		}
	}

	void initStyles() {
		textColor = resources.getColor(R.color.dynamic_blue_textcolor);
		replyText = resources.getString(R.string.reply);
		oneDp = (int) resources.getDimension(R.dimen.one_dp);
		itemMargin = (int) resources.getDimension(R.dimen.house_trends_comment_item_margin);
		paddingTop = (int)resources.getDimension(R.dimen.house_trends_interactive_comment_block_padding_top);
		paddingBottom = (int)resources.getDimension(R.dimen.house_trends_interactive_comment_block_padding_bottom);
		paddingLeft = (int)resources.getDimension(R.dimen.house_trends_interactive_block_padding_left);
		paddingRight = (int)resources.getDimension(R.dimen.house_trends_interactive_block_padding_right);
		textSize = (int)resources.getDimension(R.dimen.SmallTextSize);
	}

	public int getCommentCount() {
		return comments != null ? comments.size():0;
	}

	public WorkComment getComment(int index) {
		return comments.get(index);
	}


	/**
	 * Builds the row text and its nickname spans and sets it, then replaces it with the linkified
	 * version. Span offsets are counted from the start of the text, as though it begins with the
	 * nickname.
	 */
	void setCommentText(TextView textView, WorkComment comment,String preText) {
		String comNickName = comment.getNickName();
		String comRefNickName = comment.getRefNickName();

		SpannableStringBuilder cmText = new SpannableStringBuilder();

		// A refId of 0 means a plain comment, shown as "nick: comment". Any other value is shown
		// as a reply: nick, then replyText, then "refNick: comment".
		if(comment.getRefId() ==0) {
			// Empty or null nicknames become "", so the span below has length 0 instead of failing
			// on null.
			if(TextUtils.isEmpty(comNickName))
				comNickName = "";
			// When StringUtils.a(preText) is false, preText is the whole text, in place of the
			// nickname and the comment.
			if(!StringUtils.a(preText))
				cmText.append(preText);
			else {
				//内容前加上昵称
				cmText.append(comNickName);
				cmText.append(": ");
				if(!TextUtils.isEmpty(comment.getComment())){
					cmText.append(comment.getComment().trim());
				}

			}
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			// Makes characters 0 up to the nickname's length tappable through UserClickListener;
			// ExpressionSpanner then applies face spans to the text.
			cmText.setSpan(new TouchableSpan(context,new UserClickListener(comment.getUserId(), comment.getNickName()), R.color.dynamic_link_color,0xFFD6D6D6,0,true),0,comNickName.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			ExpressionSpanner.getInstance().applyFaces(cmText);
			textView.setText(cmText);

		}
		else {
			if(TextUtils.isEmpty(comNickName))
				comNickName = "";
			if(TextUtils.isEmpty(comRefNickName))
				comRefNickName = "";
			if(!StringUtils.a(preText))
				cmText.append(preText);
			else {
				//内容前加上昵称
				cmText.append(comNickName);

				cmText.append(replyText);

				cmText.append(comRefNickName);

				cmText.append(": ");

				if(comment.getComment() != null){
					cmText.append(comment.getComment().trim());
				}


			}
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			TouchableSpan nickSpan = new TouchableSpan(context,new UserClickListener(comment.getUserId(), comment.getNickName()), R.color.dynamic_link_color,0xFFD6D6D6,0,true);
			TouchableSpan refNickSpan = new TouchableSpan(context,new UserClickListener(comment.getRefUserId(), comment.getRefNickName()), R.color.dynamic_link_color,0xFFD6D6D6,0,true);
			cmText.setSpan(nickSpan,0,comNickName.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			// The replied-to name starts after the nickname and the reply word: nickname "Ann" (3
			// chars) and a replyText of length 2 put its span at 5 up to 5 plus the ref nickname's
			// length.
			int start = replyText.length()+comNickName.length();
			cmText.setSpan(refNickSpan,start,start+comRefNickName.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			ExpressionSpanner.getInstance().applyFaces(cmText);
			textView.setText(cmText);

		}

		// linkify adds links to the text just set and returns a copy with PhoneLinkSpans, which
		// becomes the final text. SpanMovementMethod, set last, is the movement method left on the
		// view.
		textView.setText(linkify(textView));
		textView.setMovementMethod(new SpanMovementMethod());
	}



    /**
     * Linkify runs on the view's current text, so the text must be set first. Each resulting
     * URLSpan is removed and replaced over the same range by a PhoneLinkSpan that carries the
     * link's URL, including any tel: or mailto: scheme, and the shared linkHandler. The context
     * must be a FragmentActivity whenever a link is found, or the cast throws ClassCastException.
     */
    public SpannableStringBuilder linkify(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        Linkify.addLinks(textView, ErrorMessageUtils.PHONE_PATTERN, "tel:");
        Linkify.addLinks(textView, ErrorMessageUtils.EMAIL_PATTERN, "mailto:");
        SpannableStringBuilder sb = new SpannableStringBuilder(textView.getText());

        URLSpan[] spans = sb.getSpans(0, sb.length(), URLSpan.class);
        if (spans != null && spans.length > 0) {
            for (int i = spans.length - 1; i >= 0; i--) {
                final URLSpan urlSpan = spans[i];
                int start = sb.getSpanStart(urlSpan);
                int end = sb.getSpanEnd(urlSpan);
                sb.removeSpan(urlSpan);
                PhoneLinkSpan span = new PhoneLinkSpan((FragmentActivity) context,urlSpan.getURL().toString(),linkHandler);
                sb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        return sb;
    }


	/**
	 * Click target for a nickname span; it keeps the user id and nickname captured when the text
	 * was built.
	 */
	public class UserClickListener implements View.OnClickListener {
		int userId;
		String nickName;
		public UserClickListener(int userId,String nickName){
			this.userId = userId;
			this.nickName = nickName;
		}

    	@Override
    	public void onClick(View arg0) {
    		// Logged-in users go straight to that user's album. Otherwise the login screen opens
    		// with a UserLoginCallback that holds this listener.
    		if(AppModel.getInstance().getUserApi().isLoggedIn()){
    			PersonalAlbumActivity.start(context, userId,nickName);
    		}else{
        		LoginActivity.start(context,new UserLoginCallback(this));
    		}
    	}
    }

	class CommentHolder{
		public TextView contentText;
		LinearLayout imageContainer;
		public TextView detailText;
	}
}
