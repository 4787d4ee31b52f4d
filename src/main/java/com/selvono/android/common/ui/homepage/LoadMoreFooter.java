/*
 * List footer that inflates its layout and switches between loading, end-of-list and limit
 * indicators. It also exposes the content view's bottom margin so a caller can read and change the
 * space below it.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selvono.android.tongshiquan.R;

public class LoadMoreFooter extends LinearLayout {

	View loadingView;
	View endView;
	View contentView;
	View limitView;
	Context context;
	
	public LoadMoreFooter(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * State 3 shows only the end view and state 4 only the limit view. Any other value, 0
	 * included, shows the loading progress.
	 */
	public void setFooterState(int type){
		if(type == 3){
			endView.setVisibility(View.VISIBLE);
			limitView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
		}else if(type == 4){
			limitView.setVisibility(View.VISIBLE);
			endView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
		}else{
			limitView.setVisibility(View.GONE);
			endView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		}
	}
	
	public void setBottomMargin(int height){
		// Negative heights are ignored and leave the margin unchanged. The cast requires the
		// content view's params to be LinearLayout params.
		if(height >=0){
			LayoutParams mLayoutParams = (LayoutParams) contentView.getLayoutParams();
			mLayoutParams.bottomMargin = height;
			contentView.setLayoutParams(mLayoutParams);
		}	
	}
	
	public int getBottomMargin(){
		return ((LayoutParams)contentView.getLayoutParams()).bottomMargin;
	}
	
	/**
	 * Inflates with a null parent, so the layout params are set explicitly after adding: full
	 * width and wrapped height.
	 */
	private void initView(Context context){
		this.context = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		this.addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.footer_contentview);
		loadingView = moreView.findViewById(R.id.loading_progress);
		endView = moreView.findViewById(R.id.loading_end);
		limitView = moreView.findViewById(R.id.strange_limit);
	}
	
	
}
