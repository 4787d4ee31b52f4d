/*
 * Extends ListView with a pull-up footer that loads more rows and a pull-down header that turns
 * and spins an image while a load is requested. Touch moves either stretch the LoadMoreFooter's
 * bottom margin or move parallaxView. On release the list either starts loading or lets the
 * Scroller, read in computeScroll, ease the margin back to zero. Over-scroll and raw touches are
 * also passed to ParallaxScrollListener and ParallaxTouchListener. The view is its own scroll
 * listener: it records the item count and forwards each event to the listener callers set.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

public class ParallaxScollListView extends ListView implements AbsListView.OnScrollListener
{
    /**
     * Both stay -1 until assigned. onTouchEvent compares headerView's height against them to
     * decide whether the header is being pulled open.
     */
    int headerHeight = -1;
    int headerTopOffset = -1;
    LoadMoreFooter footerView;
    boolean footerAdded = false;
    /**
     * -1 means there is no previous touch position. onTouchEvent seeds it from the first event it
     * sees and resets it on release.
     */
    float lastY = -1; // save event y
    OnScrollListener scrollListener; // user's scroll listener
    Scroller scroller;// used for scroll back
    /**
     * Total count reported by onScroll, footer included, so itemCount - 1 is the footer's
     * position.
     */
    int itemCount;
    /**
     * Set to 1 while the Scroller is returning the footer margin; computeScroll applies the
     * scroller's position only in that state.
     */
    int scrollState;
    ImageView parallaxView;
    ImageView headerView;
    ProgressIndicator refreshListener;
    boolean canLoadMore;
    boolean isLoading;
    boolean isRefreshing;
    boolean isPulling;
    float pullOffset;
    boolean isHeaderPulling;
    boolean isScrolling = false;

    public ParallaxScollListView(Context context)
    {
        super(context);
        init(context);
    }

    public ParallaxScollListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ParallaxScollListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    float density;

    void init(Context context)
    {

        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registers this view with the superclass. The overridden setOnScrollListener stores
        // callers' listeners instead, so they receive events only through forwarding.
        super.setOnScrollListener(this);
        footerView = new LoadMoreFooter(context);

        DisplayMetrics dm = new DisplayMetrics();
        density = getResources().getDisplayMetrics().density;
    }

    void startRefresh()
    {
        isRefreshing = true;
        footerView.setFooterState(2);
        if (refreshListener != null)
        {
            refreshListener.hide();
        }
    }

    void triggerLoad()
    {
        // isLoading is set only when a refreshListener exists, so without one every release can
        // call triggerLoad again.
        if (isLoading)
            return;
        if (refreshListener != null)
        {
            isLoading = true;
            refreshListener.show();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        // The footer is added once and before the adapter is attached, so repeated setAdapter
        // calls don't stack footers.
        if (!footerAdded)
        {
            footerAdded = true;
            this.addFooterView(footerView, null, true);
            this.setFooterDividersEnabled(false);
        }
        super.setAdapter(adapter);
    }

    interface OverScrollListener
    {
        boolean onOverScrolled(int scrollX, int scrollY, int clampedX, int clampedY, int deltaX, int deltaY,
                int velocityX, int velocityY, boolean isTouchEvent);
    }

    OverScrollListener overScrollHandler = new ParallaxScrollListener(this);

    @Override
    protected boolean overScrollBy(int scrollX, int scrollY, int clampedX, int clampedY, int deltaX, int deltaY,
            int velocityX, int velocityY, boolean isTouchEvent)
    {
        boolean ret = overScrollHandler.onOverScrolled(scrollX, scrollY, clampedX, clampedY, deltaX, deltaY,
                velocityX, velocityY, isTouchEvent);
        // A true return means the handler consumed the over-scroll, so the default edge behavior
        // is skipped.
        return ret? true : super.overScrollBy(scrollX, scrollY, clampedX, clampedY, deltaX, deltaY, velocityX,
                velocityY, isTouchEvent);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l)
    {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        if (scrollListener != null)
        {
            scrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        itemCount = totalItemCount;
        if (scrollListener != null)
        {
            scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    TouchListener touchHandler = new ParallaxTouchListener(this);

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // touchHandler sees every event before this method's own handling.
        touchHandler.onTouched(ev);
        if (lastY == -1)
        {
            lastY = ev.getRawY();
        }

        switch (ev.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // This applies only while the footer row is visible. An upward move (negative deltaY),
            // or any move while the margin is already stretched, changes the margin, damped by
            // 1.8: lifting the finger 18 pixels grows it by 10.
            if (getLastVisiblePosition() == itemCount - 1
                    && (footerView.getBottomMargin() > 0 || deltaY < 0))
            {
                // the last item, update bottom margin
                scrollFooter(-deltaY / 1.8f);
            }

            if (isHeaderPulling && getFirstVisiblePosition() == 0
                    && headerView.getHeight() - headerTopOffset > 0)
            {
                // header not full, need pull it
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parallaxView.getLayoutParams();

                // The margin is divided by density: a header 300 tall with headerTopOffset 100 at
                // density 2 gives (200 + 65) / 2 = 132.
                params.topMargin = (int) (((headerView.getHeight() - headerTopOffset) + 65) / density);
                parallaxView.setLayoutParams(params);
                // The rotation comes from the accumulated pullOffset, doubled, so the image turns
                // as the header is dragged.
                ViewAnimations.rotate(parallaxView, pullOffset * 2, (pullOffset * 2) + deltaY);
                pullOffset += deltaY;
            }
            break;
        case MotionEvent.ACTION_UP:
            // If the header is at full headerHeight on release, the image spins and a load is
            // requested. A shorter header slides the image out to the top instead.
            if (isHeaderPulling && getFirstVisiblePosition() == 0 && headerView.getHeight() == headerHeight)
            {
                ViewAnimations.spin(parallaxView, pullOffset * 2);
                triggerLoad();
            }
            else if (isHeaderPulling && getFirstVisiblePosition() == 0 && headerView.getHeight() < headerHeight)
            {
                ViewAnimations.slideOutToTop(getContext(), parallaxView, animationListener);
            }
            // falls through to the reset below
        default:
            // Reached for ACTION_UP and for every action not handled above, including cancel.
            lastY = -1; // reset
            if (getLastVisiblePosition() == itemCount - 1)
            {
                // invoke load more.
                if (canLoadMore && footerView.getBottomMargin() > 1)
                {
                    // A margin above 1 is the range where scrollFooter sets state 1, so releasing
                    // there starts the load. The margin is scrolled back either way.
                    startRefresh();
                }
                smoothScrollBack();
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    void smoothScrollBack()
    {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0)
        {
            scrollState = 1;
            // Scrolls from the current margin to 0 over 400 ms. invalidate starts the frames that
            // computeScroll consumes.
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    void scrollFooter(float offset)
    {
        int deltaY = (int) offset;
        int newBottomMargin = footerView.getBottomMargin() + deltaY;

        // The footer state follows the margin only when loading is allowed and no refresh is
        // running, so state 2 from startRefresh is kept while dragging.
        if (canLoadMore && !isRefreshing)
        {
            if (newBottomMargin > 1)
            {
                footerView.setFooterState(1);
            }
            else
            {
                footerView.setFooterState(0);
            }
        }

        footerView.setBottomMargin(newBottomMargin);
        // Keeps the footer row in view as its margin changes.
        setSelection(itemCount - 1);
    }

    @Override
    public void computeScroll()
    {
        if (scroller.computeScrollOffset())
        {
            if (scrollState == 1)
            {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            // Each frame schedules another redraw until the scroller finishes.
            postInvalidate();
        }

        super.computeScroll();
    }

    interface TouchListener
    {
        void onTouched(MotionEvent event);
    }

    public class HeaderAnimation extends Animation
    {
        int viewHeight;
        int startHeight;
        int heightDelta;
        View view;

        protected HeaderAnimation(View view, int startHeight)
        {
            super();
            this.view = view;
            this.startHeight = startHeight;
            viewHeight = view.getHeight();
            // applyTransformation moves the height from the view's current height at time 0 to
            // startHeight at time 1.
            heightDelta = startHeight - viewHeight;
            float distance = headerHeight - startHeight;
            // The duration scales with the remaining distance relative to the full header.
            // headerHeight 400, startHeight 200 and a view 300 tall give |-100 / 200 * 350| = 175
            // ms.
            int length = (int) Math.abs(heightDelta / distance * 350);
            setDuration(length);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t)
        {
            int height = (int) (startHeight - heightDelta * (1 - interpolatedTime));
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            super.initialize(width, height, parentWidth, parentHeight);
        }
    }

    Animation.AnimationListener animationListener = new HeaderAnimationListener(this);
}
