/*
 * Shows one daily, weekly or monthly report fetched by the id passed through start. onCreate reads
 * the extras, binds views in initFooters, builds the comment input footer on the content layout,
 * then loadReport shows loading and asks the report API for the detail. bindReport fills the
 * title, sentiment, summary and plan from the report field, then bindSupportAndComments draws like
 * counts, the liker names and the comment list. Clicks on the like count toggle the like through
 * the API, and clicks on the comment count either start login or close the footer's panels.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ReportEntity;
import com.selvono.android.common.model.entity.WorkComment;
import com.selvono.android.common.model.entity.WorkSupport;
import com.selvono.android.common.ui.base.MBaseLoading;
import com.selvono.android.common.ui.base.inputfooter.CommentFooterFactory;
import com.selvono.android.common.ui.base.inputfooter.FooterCallback;
import com.selvono.android.common.ui.base.inputfooter.FooterHost;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.work.adapter.CommentListView2;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.ui.widget.TouchableSpan;
import com.selvono.android.common.ui.widget.span.SpanMovementMethod;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ExpiringFlag;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

/**
 * 报告明细
 */
public class ReportDetailActivity extends MBaseLoading implements View.OnClickListener {

	/**
	 * Defaults to 0 when the intent has no REPORTID extra.
	 */
	int reportId = 0;
	protected ReportEntity report;
	private View contentLayout3;
    private LayoutInflater layoutInflater3;
    
    private LinearLayout summaryLayout;
    private LinearLayout planLayout;
    private LinearLayout commentsLayout;
    private LinearLayout supportBlockLayout;
    
    private TextView titleView;
    private TextView visibleRangeView;
    private TextView timeView;
    private TextView sentimentView;
    private TextView supportNumView;
    private TextView commentNumView;
    private TextView supportUserView;
    private ImageView commentArrowView;
    private CommentListView2 commentAdapter;
    FooterHost inputFooter;
    private LinearLayout supportUserLayout;

	private int unreadMsgCount;

	ExpiringFlag messageHelper;

	protected WorkComment workComment;

	/**
	 * Never assigned here, so comment lists are bound with 0 unless a subclass or another class in
	 * the package sets it.
	 */
	protected int commentLimit;

	View.OnClickListener clickListener = new CommentClickListener(this);
	
	FooterCallback inputFooterListener = new CommentSubmitCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		reportId = getIntent().getIntExtra("REPORTID", 0);
		// Unread message count for this report, later subtracted from the work badge in
		// bindReport.
		unreadMsgCount = getIntent().getIntExtra("SINGLEREPORTUNREADMSGNUM", 0);
		
	     layoutInflater3 = LayoutInflater.from(context);
	     messageHelper = new ExpiringFlag();

		 // Must precede the footer creation below, because it sets contentLayout3, which the
		 // footer attaches to.
		 initFooters();
		 
		inputFooter = new CommentFooterFactory(activity).createFooter(contentLayout3, inputFooterListener, null);
		
		loadReport();
	}

	private void initFooters() {
	     helper.setTitleRes(R.string.title_report_detail);
	     contentLayout3 = findViewById(R.id.content_layout);
	     titleView = (TextView) findViewById(R.id.title_tv);
	     visibleRangeView = (TextView) findViewById(R.id.visible_range_tv);
	     timeView = (TextView) findViewById(R.id.time_tv);
	     sentimentView = (TextView) findViewById(R.id.sentiment_tv);
	     summaryLayout = (LinearLayout) findViewById(R.id.summary_ll);
	     planLayout = (LinearLayout) findViewById(R.id.plan_ll);
	     supportNumView = (TextView) findViewById(R.id.support_num_tv);
	     supportNumView.setOnClickListener(this);
	     commentNumView = (TextView) findViewById(R.id.comment_num_tv);
	     commentNumView.setOnClickListener(this);
	     commentArrowView = (ImageView) findViewById(R.id.im_commentBgUp);
	     supportBlockLayout = (LinearLayout) findViewById(R.id.lin_dynamicSharpblock);
	     supportUserLayout = (LinearLayout) findViewById(R.id.lin_dynamicSupportUser); 
	     supportUserView = (TextView) findViewById(R.id.tv_dynamicSupportUser); 
	     commentsLayout = (LinearLayout) findViewById(R.id.lin_commentsBlock);
	     commentAdapter = new CommentListView2(activity, commentsLayout, clickListener, messageHelper, null);
	}

	final void bindReport() {
    	// Posted as a negative delta, so an unread count of 3 posts -3 to lower the badge; it is
    	// posted on every call, before the null check.
    	if (unreadMsgCount != 0) {
    		EventPoster.getInstance().postAddWorkUnreadMsg("zhouribao", unreadMsgCount * -1);
    	}
		if (report != null) {
		    String postfix = "的日报";
		    
			// Types 1, 2 and 3 relabel the three section titles for day, week and month; any other
			// type keeps the layout's titles and the daily postfix.
			switch (report.getTypeId()) {
			case 1:
			    ((TextView) findViewById(R.id.sentiment_title_tv)).setText("工作感悟");
			    ((TextView) findViewById(R.id.done_title_tv)).setText("今日总结");
			    ((TextView) findViewById(R.id.plan_title_tv)).setText("明日计划");
			    postfix = "的日报";
				break;
			case 2:
			    ((TextView) findViewById(R.id.sentiment_title_tv)).setText("工作感悟");
			    ((TextView) findViewById(R.id.done_title_tv)).setText("本周总结");
			    ((TextView) findViewById(R.id.plan_title_tv)).setText("下周计划");
			    postfix = "的周报";
				break;
			case 3:
			    ((TextView) findViewById(R.id.sentiment_title_tv)).setText("工作感悟");
			    ((TextView) findViewById(R.id.done_title_tv)).setText("本月总结");
			    ((TextView) findViewById(R.id.plan_title_tv)).setText("下月计划");
			    postfix = "的月报";
				break;
			}

		    titleView.setText(report.getNickName() + postfix);
		    visibleRangeView.setText(report.getCanSeeRange());
		    timeView.setText(DateUtils.formatShortDateTime(report.getAddTime()));
		    sentimentView.setText("▪ " + report.getSentiment());
		    
	        if (!TextUtils.isEmpty(report.getSummary())) {
	            // Summary and plan store lines joined by the literal "$&$"; the dollar signs are
	            // escaped because split takes a regex, so "a$&$b" yields two bullet lines "a" and
	            // "b".
	            String splitString = "\\$&\\$";
	            String[] lines = report.getSummary().split(splitString);
	            fillLines(summaryLayout, lines);
	        }
	        if (!TextUtils.isEmpty(report.getPlan())) {
	            String splitString = "\\$&\\$";
	            String[] lines = report.getPlan().split(splitString);
	            fillLines(planLayout, lines);
	        }

		    this.bindSupportAndComments();
		}
	}
	/**
	 * Reads the report field without a null check, so callers must bind it only after a report has
	 * loaded.
	 */
	final void bindSupportAndComments() {
        supportNumView.setText(report.getSupportNum() + "");
        commentNumView.setText(report.getCommentNum() + "");

        if(report.isIsSupport()) {
            supportNumView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_heart_support_selected, 0, 0, 0);
        } else {
            supportNumView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_heart_support_normal, 0, 0, 0);
        }
        
        List<WorkSupport> supportList = report.getSupportList();
        List<WorkComment> commentList = report.getCommentList();

        // Supports also decide the block's visibility here, but the combined check below may show
        // the block again when only comments exist.
        if (supportList != null && supportList.size() > 0) {
            supportBlockLayout.setVisibility(View.VISIBLE);
            supportUserLayout.setVisibility(View.VISIBLE);
        } else {
            supportBlockLayout.setVisibility(View.GONE);
            supportUserLayout.setVisibility(View.GONE);
        }

        if (supportList != null && supportList.size() > 0 || commentList != null && commentList.size() > 0) {
            commentArrowView.setVisibility(View.VISIBLE);

            /**设置点赞消息*/
            if(supportList != null &&supportList.size() > 0) {
                // The first two characters "<>" are covered by the support icon image; the two
                // spaces separate it from the names.
                SpannableStringBuilder sbSupportBuilder = new SpannableStringBuilder("<>  ");
                sbSupportBuilder.setSpan(new ImageSpan(activity, R.drawable.icon_support, ImageSpan.ALIGN_BASELINE), 0, 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                for (WorkSupport support : supportList) {
                    int start = sbSupportBuilder.length();
                    TouchableSpan span = new TouchableSpan(activity, new SupportAvatarClickListener(this, support), R.color.dynamic_link_color,
                            0xFFD6D6D6, 0, true);
                    // Each liker's nickname gets a clickable span over its own characters; a
                    // missing name adds only the separator, leaving an empty slot.
                    if (support != null && !TextUtils.isEmpty(support.getNickName())) {
                        sbSupportBuilder.append(support.getNickName()).append(", ");
                        sbSupportBuilder.setSpan(span, start, start + support.getNickName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        sbSupportBuilder.append(", ");
                    }
                }
                // Trims the trailing ", ", e.g. "<>  A, Bo, " becomes "<>  A, Bo".
                if (sbSupportBuilder.length() - 2 > 0) {
                    sbSupportBuilder.delete(sbSupportBuilder.length() - 2, sbSupportBuilder.length());// 除去最后面的", "
                }
                // The span movement method lets the touchable name spans receive taps inside the
                // text view.
                supportUserView.setMovementMethod(new SpanMovementMethod());
                supportUserView.setText(sbSupportBuilder);
                supportUserView.setVisibility(View.VISIBLE);
                supportUserLayout.setVisibility(View.VISIBLE);
            } else {
                supportUserView.setVisibility(View.GONE);
                supportUserLayout.setVisibility(View.GONE);
            }

            // 评论个人列表
            if (commentList != null && commentList.size() > 0) {
                commentAdapter.setData(report.getId(), commentList, commentLimit);
                commentsLayout.setVisibility(View.VISIBLE);
            } else {
                // Passing null clears comments left from an earlier bind while the layout is
                // hidden.
                commentAdapter.setData(report.getId(), null, commentLimit);
                commentsLayout.setVisibility(View.GONE);
            }
            supportBlockLayout.setVisibility(View.VISIBLE);
        } else {
            commentArrowView.setVisibility(View.GONE);
            supportBlockLayout.setVisibility(View.GONE);
        }
	}

	private void fillLines(LinearLayout lines, String[] array) {
		// Old rows are removed first so binding the report again does not duplicate lines.
		lines.removeAllViews();
		for (int i = 0; i < array.length; i++) {
			TextView textView = new TextView(context);
			int padding = getResources().getDimensionPixelSize(R.dimen.SmallPadding);
			textView.setPadding(0, padding, 0, padding);
			textView.setText("▪ " + array[i]);
			lines.addView(textView);
		}
	}

	private void loadReport() {
		// The full loading state shows until ReportDetailCallback ends it.
		showLoading();
		AppModel.getInstance().getReportApi().loadReportDetail(activity,
		        new ReportDetailCallback(this), reportId);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the input footer only, since it owns the pickers it starts.
        inputFooter.onActivityResult2(requestCode, resultCode, data);
    }
	
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_report_detail;
    }

	/**
	 * 跳转到报告明细
	 */
	public static void start(Activity activity, int reportId, int msgNum) {
		// Extra keys match those read in onCreate; the push-left transition runs after launching.
		Intent intent = new Intent(activity, ReportDetailActivity.class);
		intent.putExtra("REPORTID", reportId);
		intent.putExtra("SINGLEREPORTUNREADMSGNUM", msgNum);
		activity.startActivity(intent);
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.support_num_tv:
                // The request sends the opposite of the current like state; the callback is also
                // given the old state.
                boolean isUserSupport = report.isIsSupport();
                AppModel.getInstance().getReportApi().setWorkSupport(activity,
                        new ReportSupportCallback(this, isUserSupport), reportId, !isUserSupport);
                break;
            case R.id.comment_num_tv:
                // Logged-out users are sent to login with a callback back to this screen;
                // logged-in users get the footer's open panels dismissed.
                if (!AppModel.getInstance().getUserApi().isLoggedIn()) {
                    LoginActivity.start(context, new ReportDetailLoginCallback(this));
                } else {
                    inputFooter.dismissPanels();
                }
                break;
        }
    }

    @Override
    public void loadContent() {
        // Reloading repeats the whole fetch, showing the loading state again until the callback
        // finishes.
        loadReport();
    }
}
