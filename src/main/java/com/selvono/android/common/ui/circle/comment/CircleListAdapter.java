/*
 * Adapts a list of Circle entries for CircleListActivity, showing each as a two-line row with the
 * circle name, a creator line, the icon and an unread count. Each bind attaches a fresh
 * CircleClickListener. The adapter shares its activity, loading dialog and busy flag within the
 * package so that listener and EnterCircleCallback can run the enter-circle flow.
 */
package com.selvono.android.common.ui.circle.comment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.ViewHolderItemTwoLine;
import com.selvono.android.common.ui.circle.CircleListActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class CircleListAdapter extends BaseAdapter {
    private int[] iconResIds = new int[]{R.drawable.menu_img_create_normal,
            R.drawable.search_circle,R.drawable.menu_img_invite_normal,
            R.drawable.menu_img_setting_normal};
    private String[] titles = new String[]{"创建同事圈","搜索查找圈子","扫一扫",
            "设置"};
    /**
     * Set by CircleClickListener before an enter request and cleared by EnterCircleCallback; while
     * it is set, further row taps are ignored.
     */
    boolean busy = false;
    private DisplayImageOptions options;
    private List<Circle> circles;
    CircleListActivity activity;
    private ImageLoader imageLoader;
    /**
     * Obtained once in the constructor from UIHelper and reused for every enter request;
     * CircleClickListener shows it and EnterCircleCallback dismisses it.
     */
    Dialog loadingDialog;

    public CircleListAdapter(CircleListActivity activity, List<Circle> circles) {
        this.activity = activity;
        this.circles = circles;
        imageLoader = ImageLoader.getInstance();
        options = UIHelper.getLoadingImageOptions();
        loadingDialog = UIHelper.showLoadingDialog(activity);
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public Object getItem(int i) {
        return circles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Circle circle = circles.get(i);
        ViewHolderItemTwoLine holder;
        if (view == null) {
            holder = new ViewHolderItemTwoLine(activity);
            view = LayoutInflater.from(activity).inflate(R.layout.item_twoline_icon_layout, null);
            holder.initViews(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolderItemTwoLine) view.getTag();
        }
        holder.setTitleText(circle.getCircleName());
        // The creator string resource is a format pattern, and the creator name fills its
        // placeholder.
        holder.tv_content.setText(String.format(activity.getResources().getString(R.string.creater), circle.getCreatorName()));
        imageLoader.displayImage(circle.getIcon(), holder.iv_icon, options);
        holder.setMsgCount(circle.getUnReadNum());
        // A new listener is set on every bind so that a recycled view always enters the circle it
        // currently shows.
        view.setOnClickListener(new CircleClickListener(this,circle));
        return view;
    }

}
