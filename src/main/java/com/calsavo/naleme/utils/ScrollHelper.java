/*
 * Turns a plain LinearLayout into pull-to-refresh content. The constructor reparents the inner
 * layout into a new ScrollView that fills the container's remaining height and inserts a
 * zero-height header text at the top. As a touch listener on that ScrollView, it grows the header
 * while the content is at its top, then on release either starts a refresh and calls the callback
 * or collapses the header. The caller must call stopRefresh when loading ends.
 */
package com.calsavo.naleme.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calsavo.naleme.R;

/**
 * Pull-down refresh for a page: the inner content is put into a ScrollView inside the scroll
 * container, under a header that shows the pull state. Releasing the pull past the threshold calls
 * the Callback; stopRefresh hides the header again.
 */
public class ScrollHelper implements View.OnTouchListener {

	private ScrollView scrollView;
	private TextView header;
	private Callback refreshListener;
	/**
	 * Goes NONE to PULL or RELEASE while dragging, RELEASE to REFRESHING on lift, and back to NONE
	 * only through stopRefresh.
	 */
	private PullToRefreshState state = PullToRefreshState.STATE_NONE;
	/**
	 * -1 means no baseline; it is set on each lift and re-based while the content is scrolled
	 * down.
	 */
	private float downY = -1;
	private int threshold;

	public ScrollHelper(LinearLayout inner, LinearLayout scrollContainer, Activity activity) {
		// A 60dp pull in pixels: 120 on a density-2 screen.
		threshold = (int) (60 * activity.getResources().getDisplayMetrics().density);
		// 下拉时显示的头部
		header = new TextView(activity);
		header.setGravity(Gravity.CENTER);
		header.setText(R.string.scroll_pull_to_refresh);
		// 内容放进ScrollView
		int index = scrollContainer.indexOfChild(inner);
		scrollContainer.removeView(inner);
		scrollView = new ScrollView(activity);
		scrollView.addView(inner, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 lets the ScrollView fill whatever height the header leaves.
		scrollContainer.addView(scrollView, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		scrollContainer.addView(header, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		scrollView.setOnTouchListener(this);
	}

	public void setRefreshListener(Callback refreshListener) {
		this.refreshListener = refreshListener;
	}

	// 刷新结束，收起头部
	public void stopRefresh() {
		state = PullToRefreshState.STATE_NONE;
		setHeader(0, R.string.scroll_pull_to_refresh);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// While refreshing, every pull is ignored until stopRefresh.
				if (state == PullToRefreshState.STATE_REFRESHING) {
					break;
				}
				// 只有滚动到顶部时才开始下拉
				if (downY < 0 || scrollView.getScrollY() > 0) {
					downY = event.getRawY();
					break;
				}
				// Half the finger travel: a 300px drag gives 150, which passes a 120px threshold
				// and switches to release-to-refresh.
				int distance = (int) ((event.getRawY() - downY) / 2);
				if (distance > 0) {
					state = distance >= threshold ? PullToRefreshState.STATE_RELEASE_TO_REFRESH : PullToRefreshState.STATE_PULL_TO_REFRESH;
					setHeader(distance, state == PullToRefreshState.STATE_RELEASE_TO_REFRESH ? R.string.scroll_release_to_refresh : R.string.scroll_pull_to_refresh);
					// Consuming the move stops the ScrollView from scrolling while the header
					// grows.
					return true;
				}
				break;
			// A cancelled gesture is handled like a lift, so a pull already past the threshold
			// still starts a refresh.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				if (state == PullToRefreshState.STATE_RELEASE_TO_REFRESH) {
					state = PullToRefreshState.STATE_REFRESHING;
					// The header stays at exactly the threshold height while refreshing.
					setHeader(threshold, R.string.scroll_refreshing);
					if (refreshListener != null) {
						refreshListener.onComplete();
					}
				} else if (state == PullToRefreshState.STATE_PULL_TO_REFRESH) {
					stopRefresh();
				}
				break;
		}
		// Other events return false so the ScrollView keeps its normal scrolling.
		return false;
	}

	private void setHeader(int height, int textId) {
		header.getLayoutParams().height = height;
		header.setText(textId);
		// Changing the layout params alone does not relayout, so requestLayout is needed.
		header.requestLayout();
	}
}
