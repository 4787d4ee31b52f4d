/*
 * Pages through a list of images in a swipeable viewer. Each page is a PhotoView loaded through
 * the shared ImageLoader with a CenterInsideFadeListener. All pages share one tap listener, which
 * forwards taps to the ViewTapCallback given to the constructor. instantiateItem inflates a page
 * and adds it to the container, and destroyItem removes it. The page view itself is the key
 * object, so isViewFromObject only compares identity. The container must be a MyViewPager, since
 * both methods cast to it.
 */
package com.selvono.android.common.ui.album;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.widget.MyViewPager;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AlbumPagerAdapter extends PagerAdapter{
	private ArrayList<ImageEntity> images;
	/**
	 * There is one listener per adapter, but its record of already-shown URIs is static, so an
	 * image fades in only the first time it loads anywhere in the process.
	 */
	private CenterInsideFadeListener imageListener = new CenterInsideFadeListener();
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	/**
	 * May be null; PhotoTapListener2 checks it before calling.
	 */
	ViewTapCallback callback;//获取回调方法
	
	/**
	 * The listener reads callback at tap time, so a callback assigned after construction is still
	 * used.
	 */
	PhotoViewAttacher.OnViewTapListener tapListener = new PhotoTapListener2(this);
	
	/**
	 * 构造函数
	 * @param context 获取上下文
	 * @param images  图片列表
	 * @param callback 点击图片时的回调
	 */
	public AlbumPagerAdapter(Context context,ArrayList<ImageEntity> images,ViewTapCallback callback){
		imageLoader = ImageLoader.getInstance();
		inflater = LayoutInflater.from(context);//当前的上下文传递过来
		displayOptions = UIHelper.getPickerImageOptions();
		this.images = images;
		this.callback = callback;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return images==null?0:images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}
	
	public View createPage(ViewGroup container,int position){
		// Throws if position is outside images; the pager only asks for positions below getCount.
		ImageEntity entity = images.get(position);//获取图片的实体类
		// Inflated with the container for layout parameters but not attached, because it is added
		// explicitly below.
		View view = inflater.inflate(R.layout.albums_item, container, false);
		PhotoView imageView = (PhotoView)view.findViewById(R.id.photoview);
		loadImage(entity.getPath(), imageView);//对当前图片进行加载操作
		imageView.setOnViewTapListener(tapListener);//对图片加载一个视图点击的监听事件
		((MyViewPager) container).addView(view,0);//将视图添加到pager上去
		return view;
	}
	
	private void loadImage(String url,ImageView target){
		// Loading is skipped when no loader is held.
		if(imageLoader!=null){
			imageLoader.displayImage(url, target, displayOptions,imageListener);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((MyViewPager) container).removeView((View) object);
	}
}
