/*
 * Binds a list of Circle entities to search result rows. Each row shows the circle's name, creator
 * and icon, plus one of three status views chosen from the circle's attention flag. Rows are
 * recycled through a holder kept in the view's tag. Every bind attaches a fresh
 * CircleJoinClickListener, so a tap on join refers to the row's current position.
 */
package com.selvono.android.colleagues.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

/**
 * 圈子列表适配器
 *
 */
public class CircleListAdapter
        extends BaseAdapter {
    /**
     * Also read by CircleJoinClickListener, which casts it to Activity, and by CircleJoinCallback
     * for toasts.
     */
    Context context;
    /**
     * Kept by reference, as the constructor only assigns it; SearchCircleLoadCallback appends to
     * the activity's list and then builds a new adapter over that same list.
     */
    List<Circle> circles;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public CircleListAdapter(Context ctx, List<Circle> mCircles) {
        this.context = ctx;
        this.circles = mCircles;
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = UIHelper.getLoadingImageOptions();
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public Object getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CircleViewHolder holder;

        // Only new rows are inflated and have their child views looked up; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_circle_item, null);
            holder = new CircleViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.circle_name);
            holder.joinButton = (TextView) convertView.findViewById(R.id.join_circle);
            holder.creator = (TextView) convertView.findViewById(R.id.circle_creater);

            holder.appliedText = (TextView) convertView.findViewById(R.id.applied);
            holder.joinedText = (TextView) convertView.findViewById(R.id.joined);
            holder.icon = (ImageView) convertView.findViewById(R.id.circle_icon);

            // 将该holder设置到view的Tag中
            convertView.setTag(holder);
        } else {

            holder = (CircleViewHolder) convertView.getTag();
        }
        Circle circle = circles.get(position);
        holder.name.setText(circle.getCircleName());
        holder.creator.setText("创建人：" + circle.getCreator());

        imageLoader.displayImage(circle.getIcon(), holder.icon, displayOptions);

        // 判断是否已经加入
        if (circle.isIsAttention()) {
            // Both branches set all three status views because a recycled row may still show the
            // state of the circle it displayed before.
            holder.joinButton.setVisibility(View.GONE);
            holder.joinedText.setVisibility(View.VISIBLE);
            holder.appliedText.setVisibility(View.GONE);
        } else {
            holder.joinButton.setVisibility(View.VISIBLE);
            holder.joinedText.setVisibility(View.GONE);
            holder.appliedText.setVisibility(View.GONE);
        }

        // A new listener on each bind ties the button to this position and holder and replaces the
        // listener left from the row's earlier use.
        holder.joinButton.setOnClickListener(new CircleJoinClickListener(this, position, holder));
        return convertView;
    }

    /**
     * Caches a row's child views in its tag so that findViewById runs once per inflated row.
     */
    class CircleViewHolder {
        private TextView name;
        private ImageView icon;
        TextView joinButton;
        TextView joinedText;
        TextView appliedText;
        public TextView creator;
    }
}
