/*
 * Binds Work entries to list rows that show a title, remark, icon, support count and a support
 * button. The button's text, selection and background follow the work's support flag. Rows reuse a
 * holder kept in the view tag, and each bind attaches a WorkSupportClickListener for its position.
 * After a successful support, WorkSupportCallback updates the same Work object and holder.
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
import com.selvono.android.colleagues.entity.Work;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

public class WorkListAdapter extends BaseAdapter {
    /**
     * Used for inflating and formatting here; WorkSupportClickListener also casts it to Activity,
     * so the adapter needs an Activity context.
     */
    Context context;
    /**
     * 图片加载图片配置
     */
    private DisplayImageOptions displayOptions;
    /**
     * 图片加载器
     */
    private ImageLoader imageLoader;
    private float columnWidth;
    /**
     * Kept by reference; WorkSupportCallback changes the Work objects in it directly, so a later
     * rebind shows the updated support state.
     */
    ArrayList<Work> works;

    public WorkListAdapter(Context ctx, ArrayList<Work> myWorks) {
        this.context = ctx;
        this.works = myWorks;
        this.imageLoader = ImageLoader.getInstance();
        this.columnWidth = ctx.getResources().getDimension(R.dimen.gridview_add_photo_column_width);
    }

    @Override
    public int getCount() {
        return this.works.size();
    }

    @Override
    public Object getItem(int position) {
        return this.works.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkViewHolder holder;

        // Only new rows are inflated and looked up; recycled rows take their holder back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.work_noline_item, null);

            holder = new WorkViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_work);
            // 备注
            holder.remark = (TextView) convertView.findViewById(R.id.tv_work_ps);
            holder.supportButton = (TextView) convertView.findViewById(R.id.support);
            holder.supportCountText = (TextView) convertView.findViewById(R.id.support_num);
            // 图标
            holder.image = (ImageView) convertView.findViewById(R.id.img_work);
            // 将该holder设置到view的Tag中
            convertView.setTag(holder);
        } else {
            holder = (WorkViewHolder) convertView.getTag();
        }

        // 是否已经支持了
        if (this.works.get(position).isIsSupport()) {
            // Text, selection and background are all reset in both branches so that a recycled row
            // does not keep the look of the previous work.
            holder.supportButton.setText("已支持");
            holder.supportButton.setSelected(true);
            holder.supportButton.setBackgroundResource(R.drawable.supported_btn);
        } else {
            holder.supportButton.setText("支持");
            holder.supportButton.setBackgroundResource(R.drawable.support_btn);
            holder.supportButton.setSelected(false);
        }

        holder.title.setText(this.works.get(position).getModuleName());
        // 备注
        if (this.works.get(position).getDescription() == null || this.works.get(position).getDescription().equals("")) {
            // A null or empty description falls back to the module name plus a fixed suffix;
            // String.valueOf turns a null name into the text null.
            holder.remark.setText(String.valueOf(this.works.get(position).getModuleName()) + "提示");
        } else {
            holder.remark.setText(this.works.get(position).getDescription());
        }

        // support_num is a format string, filled here with the work's support count.
        holder.supportCountText.setText(String.format(context.getResources().getString(R.string.support_num), this.works.get(position).getSupportNum()));
        // A new listener on each bind replaces the one from the row's earlier use, so the click
        // always refers to the current position.
        holder.supportButton.setOnClickListener(new WorkSupportClickListener(this, position, holder));

        loadImage(this.works.get(position).getModuleIcon(), holder.image);

        return convertView;
    }

    private void loadImage(String url, ImageView imgView) {
        if (imageLoader != null) {
            imageLoader.displayImage(url, imgView, this.displayOptions);
        }
    }

    /**
     * Holds a row's child views; the button and count fields are also reached by
     * WorkSupportCallback.
     */
    class WorkViewHolder {

        private TextView title;
        private TextView remark;
        private ImageView image;
        TextView supportButton;
        TextView supportCountText;

    }

}
