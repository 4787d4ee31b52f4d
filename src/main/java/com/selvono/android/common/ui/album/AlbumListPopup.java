/*
 * Shows a full-width list of albums in a popup just above an anchor view and reports which row the
 * user picks. show builds the popup, its ListView and an AlbumListAdapter on the first call only.
 * Later calls reuse them and only reposition the popup, so any albums, names, selected index or
 * listener passed later are ignored. The adapter maps a row position to an album name through
 * albumNames, then maps that name to its images through albums. Each bound row gets an
 * AlbumItemClickListener, which updates selectedIndex, dismisses popupWindow and calls the
 * listener.
 */
package com.selvono.android.common.ui.album;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.Map;

public class AlbumListPopup {
	/**
	 * Package-visible so AlbumItemClickListener can dismiss it; it stays null until the first
	 * show.
	 */
	PopupWindow popupWindow;
	
	private View contentView;
	private ListView listView;
	
	private AlbumListAdapter adapter;
	
	/**
	 * 在锚点视图上方显示相册列表
	 * @param context
	 * @param albums    专辑集合
	 * @param albumNames 专辑名称  key为列表位置，value为相册名称
	 * @param selectedIndex   当前选中的相册
	 * @param listener  选中相册后的回调
	 * @param anchor    弹窗显示位置所依据的视图
	 */
	public void show(Context context,Map<String, ArrayList<ImageEntity>> albums,Map<Integer, String> albumNames,int selectedIndex,AlbumSelectListener listener,View anchor){
		// One-time setup: the anchor may differ between calls, but the list content and listener
		// are fixed by the first call.
		if(popupWindow==null){
			contentView = LayoutInflater.from(context).inflate(R.layout.layout_album_list, null);
			listView = (ListView) contentView.findViewById(R.id.albumList);
			adapter = new AlbumListAdapter(context,albums,albumNames,selectedIndex,listener);//专辑的适配器
			listView.setAdapter(adapter);//设置适配器
			// The width is whatever UIHelper.getScreenWidth returns; the height is the
			// album_list_height dimension, the same value used below to place the popup.
			popupWindow = new PopupWindow(contentView, UIHelper.getScreenWidth(context), context.getResources().getDimensionPixelOffset(R.dimen.album_list_height));
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(R.style.BottomAlertAni);
			// A background drawable is set so that outside touches, enabled above, can dismiss the
			// window on older platform versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.update();
		}
		// The popup's top is placed one popup height above the anchor's top, so its bottom edge
		// meets the anchor. For example, an anchor at y=1500 with a 600-pixel popup shows it at
		// y=900.
		int[] xy = new int[2];
		anchor.getLocationOnScreen(xy);
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xy[0], (xy[1]-context.getResources().getDimensionPixelOffset(R.dimen.album_list_height)));
	}
	
	/**
	 * Binds one row per entry in albums. albumNames must hold a name for each position from 0 to
	 * size-1, and each name must also be a key of albums.
	 */
	class AlbumListAdapter extends BaseAdapter {
		private Context context;
		private Map<String, ArrayList<ImageEntity>> albums;//专辑集合
		private Map<Integer, String> albumNames;//专辑名称
		private ImageLoader imageLoader;
		private DisplayImageOptions displayOptions;
		private View headerView;
		/**
		 * The row that shows the tick; AlbumItemClickListener overwrites it on tap.
		 */
		int selectedIndex;//判断当前选择了哪张专辑
		AlbumSelectListener listener;
		
		AlbumListPopup popup;

		public AlbumListAdapter(Context context,Map<String, ArrayList<ImageEntity>> albums,Map<Integer, String> albumNames,int selectedIndex,AlbumSelectListener listener){
			this.popup = AlbumListPopup.this;
			this.context = context;
			this.albums = albums;
			this.albumNames = albumNames;
			this.selectedIndex = selectedIndex;
			this.listener = listener;
			
			headerView = headerView;
			imageLoader = ImageLoader.getInstance();
			displayOptions = UIHelper.getPickerImageOptions();
		}

		@Override
		public int getCount() {
			// The count comes from albums, not albumNames, so if albumNames has fewer entries, the
			// later rows get a null name and no images.
			return albums.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		/**
		 * Reuses convertView through its ViewHolder tag and shows the album's first image as the
		 * thumbnail. Only the row at selectedIndex gets the tick.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//专辑列表集合
			ArrayList<ImageEntity> entities =albums.get(albumNames.get(position));
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_album_list, null);
				viewHolder.thumbnail = (ImageView)convertView.findViewById(R.id.iv_album);//获取专辑的缩略图
				viewHolder.selectIcon = (ImageView)convertView.findViewById(R.id.iv_select);
				viewHolder.nameText = (TextView)convertView.findViewById(R.id.tv_album_name);//用来获取相册的名称
				viewHolder.countText = (TextView)convertView.findViewById(R.id.tv_pic_count);//获取当前相册中图片的数量
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			// For a missing or empty album the path stays empty and the count stays 0, so any row
			// after the first reads 共0张.
			String path = "";
			int itemCount =0;
			if(entities!=null&&entities.size()>0){
				path = entities.get(0).getPath();//获取路径
				itemCount = entities.size();
			}
			imageLoader.displayImage(path, viewHolder.thumbnail, displayOptions);//显示路径
			viewHolder.nameText.setText(albumNames.get(position));
			// 第一项不显示图片的个数
			if(position == 0){
				viewHolder.countText.setVisibility(View.GONE);
			}else{
				//显示当前相册中的图片个数
				viewHolder.countText.setText("共"+itemCount+"张");
				viewHolder.countText.setVisibility(View.VISIBLE);
			}
			
			if(position == selectedIndex){
				viewHolder.selectIcon.setVisibility(View.VISIBLE);
			}else{
				viewHolder.selectIcon.setVisibility(View.GONE);
			}
			// A new listener is attached on every bind because a recycled view may now stand for a
			// different position.
			convertView.setOnClickListener(new AlbumItemClickListener(this,position));
			return convertView;
		}
		
		private class ViewHolder {  
	        ImageView thumbnail; 
	        ImageView selectIcon;
	        TextView nameText;
	        TextView countText;
	    }  
	}
	
	/**
	 * Receives the row position, not the album name, after the popup has already been dismissed.
	 */
	public interface AlbumSelectListener{
		void onItemSelected(int position);
	}
}
