/*
 * Binds Comment entries to rows of the dynamic_detail_comment_item layout, reusing a
 * CommentViewHolder stored in the view tag. For each comment, getView loads the avatar and formats
 * the time. It builds a title in which each nick is a touchable span that opens that user's album.
 * It turns the comment body into face text whose URL, phone and email links become PhoneLinkSpans
 * sharing the given ExpiringFlag. The row carries the comment and its position as keyed tags for
 * the caller's listeners, and the avatar carries the comment for CommentAvatarClickListener.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.model.util.StringUtil;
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

public class CommentAdapter extends BaseAdapter {

    private List<Comment> comments;
    private DisplayImageOptions options;
    /**
     * Passed to every PhoneLinkSpan built in linkify, so all of those spans share this one
     * instance.
     */
    private ExpiringFlag linkHandler;
    /**
     * Localized text placed between the two nicks of a reply title; its length is also used to
     * offset the second nick's span.
     */
    private String replyText;
    /**
     * Package-visible so CommentAvatarClickListener can start activities with it; linkify casts it
     * to FragmentActivity, so it must be one.
     */
    Context context;

    public CommentAdapter(Context context, List<Comment> commentList,
                          DisplayImageOptions options, ExpiringFlag linkHandler, View.OnLongClickListener longClickListener,
                          View.OnClickListener listener) {
        this.context = context;
        this.comments = commentList;
        this.options = options;
        this.linkHandler = linkHandler;
        replyText = context.getResources().getString(R.string.reply);
        this.longClickListener = longClickListener;
        this.itemClickListener = listener;
    }

    /**
     * One listener instance serves every avatar view; it reads the Comment from the tapped view's
     * tag instead of holding a comment itself.
     */
    private View.OnClickListener clickListener = new CommentAvatarClickListener(this);

    @Override
    public int getCount() {
        return comments.size();
    }

    public Comment getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Comment comment = comments.get(position);
        CommentViewHolder vh;
        if (view == null) {
            vh = new CommentViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_detail_comment_item, null);
            vh.bindViews(view);
            view.setTag(vh);
        } else {
            vh = (CommentViewHolder) view.getTag();
        }
        // Only the first comment shows the comment icon; both branches set visibility so that
        // recycled rows are reset.
        if (position == 0) {
            vh.commentIcon.setVisibility(View.VISIBLE);
        } else {
            vh.commentIcon.setVisibility(View.GONE);
        }

        // With no icon URL, displayImage is still called with null rather than skipped, so the
        // loader still takes over the recycled ImageView and the display options decide what it
        // shows.
        if (!StringUtil.isEmpty(comment.getIcon())) {
            ImageLoader.getInstance().displayImage(comment.getIcon(), vh.userIcon, options);
        } else {
            ImageLoader.getInstance().displayImage(null, vh.userIcon, options);
        }
        if (comment.getAddTime() > 0) {
            vh.timeView.setText(UIHelper.formatTimestamp(comment.getAddTime()));
        }
        bindNickSpans(vh.titleView, comment);
        bindContent(vh.contentView, comment);
        // Keyed tags are used because the plain tag slot already holds the view holder; the
        // long-click and click listeners read R.id.comment and R.id.comment_position from the row.
        view.setTag(R.id.comment, comment);
        view.setTag(R.id.comment_position, position);
        if (longClickListener != null) {
            view.setOnLongClickListener(longClickListener);
        }
        if (itemClickListener != null) {
            view.setOnClickListener(itemClickListener);
        }
        // The avatar's plain tag holds the comment that CommentAvatarClickListener reads on a tap.
        vh.userIcon.setTag(comment);
        vh.userIcon.setOnClickListener(clickListener);
        return view;
    }

    private void bindNickSpans(TextView titleView, Comment comment) {

        final String nick = comment.getNickName();
        final String refNick = comment.getRefNickName();

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A refId of 0 gives a title with only the author's nick; otherwise the title reads nick,
        // then the reply text, then the referenced nick, and it is built only when both nicks are
        // non-empty.
        if (comment.getRefId() == 0) {
            if (!StringUtil.isEmpty(nick)) {
                ssb.append(nick);
                TouchableSpan span = new TouchableSpan(context,
                        new CommentUserClickListener(comment.getUserId(), comment.getNickName()),
                        R.color.dynamic_link_color, 0xffd6d6d6, 0, true);
                ssb.setSpan(span, 0, nick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ExpressionSpanner.getInstance().applyFaces(ssb);
                titleView.setText(ssb);
            }
        } else {
            if (!StringUtil.isEmpty(nick) && !StringUtil.isEmpty(refNick)) {
                ssb.append(nick);
                ssb.append(replyText);
                ssb.append(refNick);
                TouchableSpan span = new TouchableSpan(context,
                        new CommentUserClickListener(comment.getUserId(), comment.getNickName()),
                        R.color.dynamic_link_color, 0xffd6d6d6, 0, true);
                TouchableSpan span2 = new TouchableSpan(context,
                        new CommentUserClickListener(comment.getRefUserId(), comment.getRefNickName()),
                        R.color.dynamic_link_color, 0xffd6d6d6, 0, true);
                ssb.setSpan(span, 0, nick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The second span starts after the first nick and the reply text. For example,
                // with nick "Ann" (3 chars) and a 2-char reply text, refNick "Bo" covers offsets 5
                // to 7.
                ssb.setSpan(span2, nick.length() + replyText.length(), nick.length() + replyText.length() + refNick.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ExpressionSpanner.getInstance().applyFaces(ssb);
                titleView.setText(ssb);
            } else if (StringUtil.isEmpty(nick)) {

            } else if (StringUtil.isEmpty(refNick)) {

            }
        }
        // A movement method is needed for the TextView to pass touches to its clickable spans.
        titleView.setMovementMethod(new SpanMovementMethod());
    }

    private void bindContent(TextView contentView, Comment comment) {
        if (!StringUtil.isEmpty(comment.getComment())) {
            // setFaceText first puts the trimmed text, with faces, into the view, and linkify then
            // reads that text back from the view, so this order must be kept.
            ExpressionSpanner.getInstance().setFaceText(contentView, comment.getComment().trim());
            SpannableStringBuilder ssb = linkify(contentView);
            contentView.setText(ssb);
            contentView.setMovementMethod(new SpanMovementMethod());
        }
    }

    /**
     * Runs three Linkify passes on the view's current text: web URLs, then the ErrorMessageUtils
     * phone pattern with a tel: prefix, then the email pattern with a mailto: prefix. It copies
     * the result into a new builder and swaps each URLSpan for a PhoneLinkSpan over the same
     * range. The builder is returned even when no link was found, and the caller sets it as the
     * view text.
     */
    public SpannableStringBuilder linkify(final TextView view) {
        Linkify.addLinks(view, Linkify.WEB_URLS);
        Linkify.addLinks(view, ErrorMessageUtils.PHONE_PATTERN,"tel:");
        Linkify.addLinks(view, ErrorMessageUtils.EMAIL_PATTERN,"mailto:");
        CharSequence text = view.getText();
        SpannableStringBuilder ss = new SpannableStringBuilder(text);
        URLSpan spans[] = ss.getSpans(0, ss.length(), URLSpan.class);
        if (spans != null && spans.length > 0) {
            // Each span's start and end are read before the span is removed, and the replacement
            // covers exactly that range.
            for (int i = spans.length - 1; i >=0 ; i--) {
                URLSpan span = spans[i];
                int start = ss.getSpanStart(span);
                int end = ss.getSpanEnd(span);
                ss.removeSpan(span);
                PhoneLinkSpan span2 = new PhoneLinkSpan((FragmentActivity) context, span.getURL().toString(), linkHandler);
                ss.setSpan(span2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ss;
        }
        return ss;
    }

    /**
     * Opens the album of the given user when logged in; otherwise it starts login with a
     * LoginDismissCallback that holds this listener.
     */
    public class CommentUserClickListener implements View.OnClickListener {
        int userId;
        String nickName;

        public CommentUserClickListener(int userId, String nickName) {
            this.userId = userId;
            this.nickName = nickName;
        }

        @Override
        public void onClick(View view) {
            if (AppModel.getInstance().getUserApi().isLoggedIn()){
                PersonalAlbumActivity.start(context, userId, nickName);
            }else {
                LoginActivity.start(context,new LoginDismissCallback(this));
            }
        }
    }

    private class CommentViewHolder {
        private ImageView commentIcon, userIcon;
        private TextView titleView, timeView, contentView;

        private void bindViews(View convertView) {
            commentIcon = (ImageView) convertView.findViewById(R.id.iv_comment_icon);
            userIcon = (ImageView) convertView.findViewById(R.id.iv_comment_user_icon);
            titleView = (TextView) convertView.findViewById(R.id.tv_title);
            contentView = (TextView) convertView.findViewById(R.id.tv_content);
            timeView = (TextView) convertView.findViewById(R.id.tv_create_time);
        }
    }

    @Override
    public Object getItem(int i) {
        return getComment(i);
    }

    private View.OnLongClickListener longClickListener;
    private View.OnClickListener itemClickListener;
}
