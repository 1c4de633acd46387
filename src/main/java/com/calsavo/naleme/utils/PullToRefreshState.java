package com.calsavo.naleme.utils;

/**
 * 
 * 上拉下拉刷新状态
 * enum
 *
 */
enum PullToRefreshState {
	STATE_NONE, // nothing.
	STATE_PULL_TO_REFRESH, // pull to refresh.
	/**
	 * Pulled far enough that releasing now starts a refresh.
	 */
	STATE_RELEASE_TO_REFRESH, // release to refresh.
	STATE_REFRESHING;// refreshing.
}
