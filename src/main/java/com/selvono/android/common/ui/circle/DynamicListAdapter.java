/*
 * Shows a user's dynamics as a timeline. A day label appears only on the first row of each
 * calendar day, and each row shows up to four thumbnails. getItemViewType picks a text-only layout
 * or an image layout, and getView fills a recycled ViewHolder. A placeholder item with id -10
 * becomes a "today" row whose image opens the post screen. The content block of every other row
 * carries id and position tags, and DynamicItemClickListener reads them on click. The labels
 * "today" and "yesterday" are computed against the time the adapter was created.
 */
package com.selvono.android.common.ui.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.DynamicImage;
import com.selvono.android.common.ui.album.CenterCropFadeListener;
import com.selvono.android.common.utils.ExpressionSpanner;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Timeline adapter for a user's dynamics, grouped by the day they were posted.
 */
public class DynamicListAdapter extends BaseAdapter {

    /**
     * Kept package-visible because the click listeners read it when a click happens, not when they
     * are built.
     */
    Activity                     activity;
    private List<DynamicDetail>  details;
    /**
     * Captured once in the constructor and never refreshed, so "today" and "yesterday" stay
     * relative to the moment the adapter was created.
     */
    private Calendar             calendar;
    private LayoutInflater       inflater;
    private Resources            resources;
    /**
     * Side length in pixels of the square thumbnail slots, read from a dimension resource.
     */
    private int                  imageWidth;
    /**
     * When true, only the last row shows its bottom divider; it is false until setShowLastDivider
     * is called.
     */
    private boolean              showLastDivider = false;
    private ImageLoader          imageLoader;
    private CenterCropFadeListener    imageLoadListener = new CenterCropFadeListener();
    private DisplayImageOptions  imageOptions;
    /**
     * Every addTimeStr is parsed with this pattern; a string in another format throws
     * ParseException, which getView catches.
     */
    @SuppressLint("SimpleDateFormat")
    DateFormat                   dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * These listeners get "this" before the constructor body runs, but they read adapter.activity
     * only when clicked, so by then it has been assigned.
     */
    private View.OnClickListener contentClickListener = new DynamicItemClickListener(this);
    private View.OnClickListener postClickListener = new DynamicPostClickListener(this);

    /**
     * Returns the DynamicDetail itself, so a caller can cast the result straight to that type.
     */
    @Override
    public Object getItem(int position) {

        return getDetail(position);
    }
    /**
     * The list is used as given, not copied, so the owner must call notifyDataSetChanged after
     * changing it.
     */
    public DynamicListAdapter(Activity activity, List<DynamicDetail> details) {

        this.activity = activity;
        this.details  = details;
        calendar = Calendar.getInstance();
        imageLoader = ImageLoader.getInstance();
        inflater  = LayoutInflater.from(this.activity);
        resources = this.activity.getResources();
        imageWidth = resources.getDimensionPixelSize(R.dimen.user_trends_image_width);
        imageOptions = UIHelper.getLoadingImageOptions();
    }

    @Override
    public int getCount() {

        return details.size();
    }

    /**
     * Plain list access; a position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public DynamicDetail getDetail(int position) {

        return details.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Uses the row position as the id, so ids move whenever items are inserted or removed.
        return position;
    }

    /**
     * Builds a row in three steps: find the previous row's day, inflate or reuse the layout for
     * this row's view type, then fill the placeholder or the normal content.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        DynamicDetail dynamicDetail = details.get(position);
        Calendar      prev = null;
        Date          date = null;

        // Row 0 has no previous row, so prev stays null and the date label always shows there.
        if (position != 0) {
            prev = Calendar.getInstance();

            try {
                date = dateFormat.parse(getDetail(position - 1).getAddTimeStr());
                prev.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
                // If the previous time can't be parsed, prev is reset to null, so this row is
                // treated as the first of its day and shows a date.
                prev = null;
            }
        }

        int        type   = getItemViewType(position);
        ViewHolder holder = null;

        // A recycled view always comes from a row of the same view type, since getViewTypeCount
        // returns 2, so its holder has the fields this type needs.
        if (view == null) {
            holder = new ViewHolder();

            switch (type) {
            case 0 :
                // The text layout fills no image fields, so imageView, imageLayout, countView,
                // postStateView and imageOne through imageFour stay null in its holder.
                view = inflater.inflate(R.layout.list_trends_item_text, null);
                holder.contentView = (TextView) view.findViewById(R.id.trends_content);
                holder.dateView = (TextView) view.findViewById(R.id.trends_date);
                holder.dividerBlock = view.findViewById(R.id.trends_divide_block);
                holder.contentBlock = view.findViewById(R.id.trends_content_block);
                holder.dividerView = (ImageView) view.findViewById(R.id.iv_divider);
                break;

            case 1 :
                view = inflater.inflate(R.layout.list_trends_item_image, null);
                holder.contentView = (TextView) view.findViewById(R.id.trends_content);
                holder.dateView = (TextView) view.findViewById(R.id.trends_date);
                holder.imageView = (ImageView) view.findViewById(R.id.trends_album_image);
                holder.countView = (TextView) view.findViewById(R.id.trends_album_image_count);
                holder.dividerBlock = view.findViewById(R.id.trends_divide_block);
                holder.contentBlock = view.findViewById(R.id.trends_content_block);
                holder.postStateView = (ImageView) view.findViewById(R.id.trends_album_post_state);
                holder.imageLayout = (LinearLayout) view.findViewById(R.id.ly_trends_album_image);
                holder.imageOne = (ImageView) view.findViewById(R.id.image_one);
                holder.imageTwo = (ImageView) view.findViewById(R.id.image_two);
                holder.imageThree = (ImageView) view.findViewById(R.id.image_three);
                holder.imageFour = (ImageView) view.findViewById(R.id.image_four);
                holder.dividerView = (ImageView) view.findViewById(R.id.iv_divider);
                break;
            }

            // Stores the holder on the view so a recycled row skips the findViewById calls.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getItemViewType always gives the placeholder type 1, so the image-layout fields used in
        // this branch are filled in.
        if (dynamicDetail.getId() == -10) {    // 占位对象
            String today = resources.getString(R.string.today);
            SpannableString spannableString = new SpannableString(today);

            // Both spans cover the whole "today" text: bold and 1.8 times the normal size.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, today.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.8f), 0, today.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.dateView.setText(spannableString);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageLayout.setVisibility(View.GONE);
            // A drawable URI handed to the image loader, which shows it as the tappable post
            // image.
            this.displayDrawableImage("drawable://2130838685", holder.imageView);
            holder.imageView.setOnClickListener(postClickListener);
            // Clears the row click, so a reused row that used to hold a dynamic no longer opens a
            // detail page.
            holder.contentBlock.setOnClickListener(null);
            holder.countView.setVisibility(View.GONE);
            holder.contentView.setText(null);
            holder.dividerView.setVisibility(View.GONE);

            if (holder.postStateView != null) {
                holder.postStateView.setVisibility(View.GONE);
            }
        } else {
            // The view is null for text-only rows; for image rows it is hidden because only the
            // placeholder uses it.
            if (holder.imageView != null) {    // 图片显示容器
                holder.imageView.setVisibility(View.GONE);
            }

            try {
                date = dateFormat.parse(dynamicDetail.getAddTimeStr());

                Calendar calendar = Calendar.getInstance();

                calendar.setTime(date);

                // Matching year, month and day of month mean the same calendar day as the previous
                // row, whatever the clock time.
                if ((prev != null)
                        && (calendar.get(Calendar.YEAR) == prev.get(Calendar.YEAR))
                        && (calendar.get(Calendar.MONTH) == prev.get(Calendar.MONTH))
                        && (calendar.get(Calendar.DAY_OF_MONTH) == prev.get(Calendar.DAY_OF_MONTH))) {    // 与上一条记录是同一天发布的
                    // INVISIBLE keeps the space the label takes, so the rows of one day line up,
                    // while the divider block above them is removed.
                    holder.dateView.setVisibility(View.INVISIBLE);
                    holder.dividerBlock.setVisibility(View.GONE);
                } else {                                                                                // 当天的第一条，进行日期显示
                    String dateStr;

                    // The today and yesterday labels are only possible when the post is in the
                    // current year and month. For example, on March 1 a post from February 28 gets
                    // the day-and-month form.
                    if ((this.calendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR))
                            && (this.calendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH))) {
                        if (this.calendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                            dateStr = resources.getString(R.string.today);
                        } else if (this.calendar.get(Calendar.DAY_OF_MONTH)
                                == calendar.get(Calendar.DAY_OF_MONTH) + 1) {    // 昨天
                            dateStr = resources.getString(R.string.yesterday);
                        } else {
                            // Days below 10 get a leading zero in the current month only. March 5
                            // this month gives "05 3" plus the month unit, but in another month it
                            // gives "5 3" plus the unit.
                            if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                                dateStr = "0" + calendar.get(Calendar.DAY_OF_MONTH) + " " + (calendar.get(Calendar.MONTH)
                                        + 1) + resources.getString(R.string.unit_month);
                            } else {
                                dateStr = calendar.get(Calendar.DAY_OF_MONTH) + " " + (calendar.get(Calendar.MONTH)
                                        + 1) + resources.getString(R.string.unit_month);
                            }
                        }
                    } else {
                        dateStr = calendar.get(Calendar.DAY_OF_MONTH) + " " + (calendar.get(Calendar.MONTH) + 1)
                                  + resources.getString(R.string.unit_month);
                    }

                    // The day part before the first space is made bold and 1.8 times larger. For
                    // "05 3…" the span covers characters 0 and 1.
                    int right = dateStr.indexOf(" ");

                    if (right != -1) {
                        SpannableString spannableString = new SpannableString(dateStr);

                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, right, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new RelativeSizeSpan(1.8f), 0, right, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.dateView.setText(spannableString);
                    } else {
                        SpannableString spannableString = new SpannableString(dateStr);

                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, dateStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new RelativeSizeSpan(1.8f), 0, dateStr.length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.dateView.setText(spannableString);
                    }

                    holder.dateView.setVisibility(View.VISIBLE);
                    // The first row of a day keeps its divider block's space but hides its
                    // content.
                    holder.dividerBlock.setVisibility(View.INVISIBLE);
                }
            } catch (ParseException e) {
                // On a parse failure the label and divider block keep whatever visibility and text
                // the reused view last had.
                e.printStackTrace();
            }

            // imageLayout is null in text-only rows, so the thumbnail block runs only for image
            // rows.
            if (holder.imageLayout != null) {

                // 展示相册
                if ((dynamicDetail.getImages() != null) && (dynamicDetail.getImages().size() != 0)) {
                    // All four slots are hidden first, so slots a reused row showed for more
                    // images don't stay visible.
                    holder.imageLayout.setVisibility(View.VISIBLE);
                    holder.imageOne.setVisibility(View.GONE);
                    holder.imageTwo.setVisibility(View.GONE);
                    holder.imageThree.setVisibility(View.GONE);
                    holder.imageFour.setVisibility(View.GONE);

                    // One params object starts as a square slot of imageWidth and is changed in
                    // place below for some counts; the four-image branch keeps it square.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);

                    holder.imageOne.setLayoutParams(params);

                    if (dynamicDetail.getImages().size() == 1) {
                        holder.imageOne.setVisibility(View.VISIBLE);
                        // -2 is LayoutParams.WRAP_CONTENT, so a single image takes its own size,
                        // not the square slot.
                        params.width   = -2;
                        params.height  = -2;
                        holder.imageOne.setLayoutParams(params);

                        // 显示一张
                        this.displayUrlImage(dynamicDetail.getImages().get(0).getImageUrl(), holder.imageOne);
                    } else if (dynamicDetail.getImages().size() == 2) {

                        // 显示两张
                        holder.imageOne.setVisibility(View.VISIBLE);
                        // Two images fill imageOne and imageThree, and imageOne keeps the slot
                        // width but wraps its height.
                        holder.imageThree.setVisibility(View.VISIBLE);
                        params.height  = -2;
                        holder.imageOne.setLayoutParams(params);
                        this.displayUrlImage(dynamicDetail.getImages().get(0).getImageUrl(), holder.imageOne);
                        this.displayUrlImage(dynamicDetail.getImages().get(1).getImageUrl(), holder.imageThree);
                    } else if (dynamicDetail.getImages().size() == 3) {

                        // 显示三张
                        holder.imageOne.setVisibility(View.VISIBLE);
                        holder.imageThree.setVisibility(View.VISIBLE);
                        holder.imageFour.setVisibility(View.VISIBLE);
                        params.height  = -2;
                        holder.imageOne.setLayoutParams(params);
                        this.displayUrlImage(dynamicDetail.getImages().get(0).getImageUrl(), holder.imageOne);
                        this.displayUrlImage(dynamicDetail.getImages().get(1).getImageUrl(), holder.imageThree);
                        this.displayUrlImage(dynamicDetail.getImages().get(2).getImageUrl(), holder.imageFour);
                    } else {

                        // 显示四张及以上
                        holder.imageOne.setVisibility(View.VISIBLE);
                        // Images 0 to 3 go to slots One, Three, Two and Four in that order. Items
                        // past the fourth are not shown, but the total count below still includes
                        // them.
                        holder.imageTwo.setVisibility(View.VISIBLE);
                        holder.imageThree.setVisibility(View.VISIBLE);
                        holder.imageFour.setVisibility(View.VISIBLE);
                        this.displayUrlImage(dynamicDetail.getImages().get(0).getImageUrl(), holder.imageOne);
                        this.displayUrlImage(dynamicDetail.getImages().get(1).getImageUrl(), holder.imageThree);
                        this.displayUrlImage(dynamicDetail.getImages().get(2).getImageUrl(), holder.imageTwo);
                        this.displayUrlImage(dynamicDetail.getImages().get(3).getImageUrl(), holder.imageFour);
                    }

                    // Any count above 1 shows the total from the total_pic format string. For
                    // example, 6 images show four thumbnails and a count of 6.
                    if (dynamicDetail.getImages().size() > 1) {
                        String totalPicStr = String.format(resources.getString(R.string.total_pic),
                                                           dynamicDetail.getImages().size());

                        holder.countView.setText(totalPicStr);
                        holder.countView.setVisibility(View.VISIBLE);
                    } else {
                        holder.countView.setVisibility(View.GONE);
                    }
                }
            }

            // Sets the content text through ExpressionSpanner, which receives the TextView and the
            // raw content.
            ExpressionSpanner.getInstance().setFaceText(holder.contentView, dynamicDetail.getContent());
            holder.contentBlock.setOnClickListener(contentClickListener);
            // DynamicItemClickListener reads these two tags back, so they must be set whenever
            // contentClickListener is attached.
            holder.contentBlock.setTag(R.id.dynamic_id, dynamicDetail.getId());
            holder.contentBlock.setTag(R.id.dynamic_position, position);

            // The divider shows only on the final row, and only when showLastDivider is on. Every
            // other row hides it, since a reused view may have shown it.
            if ((details.size() - 1 == position) && showLastDivider) {
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * The count must match the number of values getItemViewType can return, 0 and 1, or ListView
     * recycling would mix up the layouts.
     */
    @Override
    public int getViewTypeCount() {

        return 2;
    }

    public void setShowLastDivider(boolean showLastDivider) {

        this.showLastDivider = showLastDivider;
    }

    /**
     * Type 1, the image layout, is used for the placeholder and for any item with a non-empty
     * image list. An item with a null or empty image list gets type 0.
     */
    @Override
    public int getItemViewType(int position) {

        DynamicDetail dynamicDetail = getDetail(position);

        if ((dynamicDetail.getId() == -10) ? true : ((dynamicDetail.getImages() != null)
                && (dynamicDetail.getImages().size() != 0))) {
            return 1;    // 占位行 显示图片
        } else {
            return 0;
        }
    }

    /**
     * Loads through the shared loader with the fade listener attached; it does nothing if the
     * loader is null.
     */
    private void displayDrawableImage(String uri, ImageView imageView) {

        if (imageLoader != null) {
            imageLoader.displayImage(uri, imageView, imageOptions, imageLoadListener);
        }
    }

    /**
     * Loads the thumbnail URL that UIHelper derives from the image URL, without the fade listener.
     */
    private void displayUrlImage(String uri, ImageView imageView) {

        if (imageLoader != null) {
            imageLoader.displayImage(UIHelper.getThumbnailUrl(uri, true), imageView, imageOptions);
        }
    }

    /**
     * Caches the child views of one row. Which fields are filled depends on the view type, as set
     * in the getView switch.
     */
    private class ViewHolder {

        private TextView      contentView;
        private TextView      dateView;
        private TextView      countView;
        private ImageView     imageView;
        private ImageView     dividerView;
        private View          dividerBlock;
        private View          contentBlock;
        private ImageView     postStateView;
        private LinearLayout  imageLayout;
        private ImageView     imageOne;
        private ImageView     imageTwo;
        private ImageView     imageThree;
        private ImageView     imageFour;
    }
}
