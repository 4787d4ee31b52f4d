/*
 * Shows the browsing entries of CircleDynamicCollectionActivity as list rows and starts their
 * deletion. getView inflates a row once, caches its views in a CollectionViewHolder and passes it
 * to bindView, which fills the texts, the new-comment dot and the delete button. The delete
 * button's listener leads to deleteHistory, which records the entry id and calls
 * CollectionApi.setCollection. DeleteHistoryCallback then reads historyId, selectedPosition and
 * progressDialog from this adapter to update the list.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CollectionApi;
import com.selvono.android.common.model.entity.BrowsingHistory;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

public class CollectionAdapter extends BaseAdapter {

	  /**
	   * When true, bindView shows each row's delete button; EditToggleListener flips it through
	   * setDeleteMode.
	   */
	  boolean deleteMode;
	  boolean editable;
	  Callback<EntityWrapper> deleteCallback;
      
	  CircleDynamicCollectionActivity activity;
	  CollectionApi commentManager;
	  /**
	   * Id of the entry whose deletion is in flight, read by DeleteHistoryCallback on success.
	   */
	  int historyId;
      /**
       * Created once in the constructor, shown by deleteHistory and dismissed by
       * DeleteHistoryCallback on either outcome.
       */
      Dialog progressDialog;
	  /**
	   * Index that DeleteHistoryCallback removes from the activity's list on success.
	   */
	  int selectedPosition;
	  ArrayList<BrowsingHistory> histories;
	  int itemLayout;
		  
	  public CollectionAdapter(PullToRefreshListView listView, ArrayList<BrowsingHistory> histories, int itemLayout, CollectionApi collectionApi, CircleDynamicCollectionActivity collectionActivity)
	  {
		this.deleteMode = false;
	    this.editable = true;
	    this.deleteCallback = new DeleteHistoryCallback(this);
	    this.commentManager = collectionApi;
	    this.activity =  collectionActivity;
	    this.histories = histories;
  	    this.itemLayout = itemLayout;
	    this.progressDialog = UIHelper.showLoadingDialog(activity);
	  }

	  
	  public void bindView(BrowsingHistory history, CollectionViewHolder holder, int position, View view)
	  {
	     // The dot is hidden when no newer comment arrived (the last and new last comment ids
	     // match) or when the row is the activity's selected position, where -1 means none. For
	     // example, ids 10 and 12 show the dot on an unselected row.
	     if ((history.getLastCommentId() == history.getNewLastCommentId()) || ((this.activity.selectedPosition != -1)&& (this.activity.selectedPosition == position))) {
	         holder.pointsIcon.setVisibility(View.GONE);
	    }else{
	    	 holder.pointsIcon.setVisibility(View.VISIBLE);
	    }
	     
	     holder.time.setVisibility(View.GONE);
	     holder.commentCount.setVisibility(View.VISIBLE);
	     holder.title.setText(history.getTitle());
	     // Appending "" makes the count a String, so setText never treats it as a resource id.
	     holder.commentCount.setText(history.getCommentNum()+"");
	     holder.nickName.setText(history.getNickName());
	     
	     
	     if (this.deleteMode){
	        holder.deleteButton.setVisibility(View.VISIBLE);
	     }else{ 
	    	holder.deleteButton.setVisibility(View.GONE);
	    } 
	     
	     // Set on every bind because rows are recycled; the new listener carries this row's
	     // position and entry, so a reused view never deletes the entry it showed before.
	     holder.deleteButton.setOnClickListener(new BrowsingHistoryClickListener(this,position,history));
	 }
	  
	  public void deleteHistory(BrowsingHistory history)
	  {
	    this.historyId = history.getId();
	    this.progressDialog.show();
	    // The outcome, success or failure, arrives through deleteCallback, which dismisses the
	    // dialog shown above.
	    this.commentManager.setCollection(activity, this.deleteCallback, this.historyId, 0, history.getNewLastCommentId());
	    
	  }
	  
	  public void setDeleteMode(boolean mode)
	  {
		  this.deleteMode = mode;
	  }
	  
	  public void setEditable(boolean mode)
	  {
		  this.editable = mode;
      }


	  
	@Override
	public int getCount() {
    	return this.histories.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
    	return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BrowsingHistory  history = (BrowsingHistory)this.histories.get(position);
		CollectionViewHolder holder;
		
		if (convertView==null)
		{
			holder = new CollectionViewHolder();
			// Inflated without a parent; the holder stored as the tag lets recycled views skip the
			// findViewById lookups.
			convertView = LayoutInflater.from(activity).inflate(itemLayout, null);
			holder.title = (TextView)convertView.findViewById(R.id.content);
			holder.commentCount = (TextView)convertView.findViewById(R.id.tv_dynamic_comment_btn);
			holder.nickName = (TextView)convertView.findViewById(R.id.tv_name);
			holder.time = (TextView)convertView.findViewById(R.id.time);
			holder.deleteButton = (Button)convertView.findViewById(R.id.btn_delete);
			holder.pointsIcon = (ImageView)convertView.findViewById(R.id.points);
		    convertView.setTag(holder);
		}else{
			holder = (CollectionViewHolder)convertView.getTag();
		}
		 bindView(history,holder,position,convertView);
		return convertView;
	}
	
	public class CollectionViewHolder{
	  public TextView title;
	  public TextView commentCount;
	  public TextView nickName;
	  public ImageView pointsIcon;
	  public TextView time;
	  public Button deleteButton;
	}

}
