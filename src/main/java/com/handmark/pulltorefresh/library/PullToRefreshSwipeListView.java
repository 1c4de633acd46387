package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A PullToRefreshListView whose refreshable view is a {@link SwipeListView}.
 */
public class PullToRefreshSwipeListView extends PullToRefreshListView {

	public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createListView(Context context, AttributeSet attrs) {
		return new SwipeListView(context, attrs);
	}
}
