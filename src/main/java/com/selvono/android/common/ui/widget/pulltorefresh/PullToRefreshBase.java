/*
 * Stacks a hidden header TextView above a subclass-made view and turns a downward drag, begun
 * while isReadyForPull is true, into a refresh. onInterceptTouchEvent watches the gesture and
 * takes it once it passes the touch slop; onTouchEvent then updates the header and, on release
 * past pullThreshold, enters the refreshing state and calls the listener. refreshing and
 * loadingMore stay set until onRefreshComplete, and while set they block new pulls and last-item
 * notifications.
 */
package com.selvono.android.common.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：顶部一个提示条（子类可把它放进可刷新的 View），下面是可刷新的 View。在可刷新 View 的顶部向下拉过一定距离松手即刷新，
 * 刷新结束由调用方 onRefreshComplete 通知。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	protected T refreshableView;
	protected TextView headerView;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean refreshing;
	protected boolean loadingMore;
	private String lastUpdatedLabel;
	private float downY;
	private boolean pulling;
	/**
	 * touchSlop filters small moves; pullThreshold is 60 dp in pixels, for example 120 at density
	 * 2.
	 */
	private final int touchSlop;
	private final int pullThreshold;

	private OnRefreshListener<T> onRefreshListener;
	protected OnLastItemVisibleListener onLastItemVisibleListener;
	protected OnLoadMoreListener onLoadMoreListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		// The header must exist before createRefreshableView runs, because a subclass may attach
		// it inside its own view.
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		int pad = pullThreshold / 4;
		headerView.setPadding(pad, pad, pad, pad);
		headerView.setVisibility(View.GONE);
		refreshableView = createRefreshableView(context, attrs);
		// Added here only when the subclass did not already give the header a parent.
		if (headerView.getParent() == null) {
			addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		// Height 0 with weight 1 makes the view fill whatever the header leaves.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新的 View 是否已滚到顶部 */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		onLastItemVisibleListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		onLoadMoreListener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** 显示刷新中的状态（不通知监听） */
	public void prepareRefresh() {
		refreshing = true;
		headerView.setText("正在刷新…");
		headerView.setVisibility(View.VISIBLE);
	}

	/** 由代码开始刷新：显示刷新中并通知监听；正在刷新时（如在监听里调用）什么也不做 */
	public void setRefreshing() {
		if (!refreshing) {
			prepareRefresh();
			notifyRefresh();
		}
	}

	/** 开始加载更多：加载结束（onRefreshComplete）前不再通知 */
	public void setLoadingMore() {
		loadingMore = true;
	}

	/** 刷新或加载更多结束 */
	public void onRefreshComplete() {
		// Clears every state flag and hides the header; stopRefresh and reset reach the same
		// result through it.
		refreshing = false;
		loadingMore = false;
		pulling = false;
		headerView.setVisibility(View.GONE);
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	/** 回到初始状态 */
	public void reset() {
		onRefreshComplete();
	}

	public void setLastUpdatedLabel(String label) {
		lastUpdatedLabel = label;
	}

	public void setRefreshTime(String time) {
		setLastUpdatedLabel(time);
	}

	/** 提示条的背景色 */
	public void setHeaderColor(int colorRes) {
		headerView.setBackgroundColor(getResources().getColor(colorRes));
	}

	/** 整个控件的背景色 */
	public void setBackgroundColorRes(int colorRes) {
		setBackgroundColor(getResources().getColor(colorRes));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, touches pass to the child untouched, so no second pull can start.
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward move beyond the slop counts, and only while the child is at its top;
			// an upward drag never sets pulling.
			if (event.getY() - downY > touchSlop && isReadyForPull()) {
				pulling = true;
			}
			break;
		default:
			break;
		}
		// Returning true takes the rest of the gesture from the child and sends it to
		// onTouchEvent.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pulling) {
			return false;
		}
		// Measured from the down point recorded in onInterceptTouchEvent, so it includes the slop
		// already crossed.
		float distance = event.getY() - downY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The wording switches once the drag passes pullThreshold, and the last-updated label
			// goes on a second line when set.
			headerView.setText((distance > pullThreshold ? "松开刷新" : "下拉刷新")
					+ (lastUpdatedLabel == null ? "" : "\n" + lastUpdatedLabel));
			headerView.setVisibility(View.VISIBLE);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			// A cancel never refreshes, even past the threshold.
			if (distance > pullThreshold && event.getAction() == MotionEvent.ACTION_UP) {
				prepareRefresh();
				notifyRefresh();
			} else {
				headerView.setVisibility(View.GONE);
			}
			return true;
		default:
			return true;
		}
	}

	private void notifyRefresh() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	/** 最后一项可见：没有在加载更多时通知加载更多的监听 */
	protected void notifyLastItemVisible() {
		// Either flag suppresses both listeners until onRefreshComplete clears it.
		if (loadingMore || refreshing) {
			return;
		}
		if (onLastItemVisibleListener != null) {
			onLastItemVisibleListener.onLastItemVisible();
		}
		if (onLoadMoreListener != null) {
			onLoadMoreListener.onLoadMore();
		}
	}
}
