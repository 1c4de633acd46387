/*
 * Connects a pull-to-refresh view to HomeDetailsCurractBossFragment. Each refresh gesture calls
 * the fragment's loadMore, and exceptions from it are printed instead of propagating into the
 * refresh view.
 */
package com.calsavo.naleme.home.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * Every onRefresh() call triggers loadMore. No page counter or limit is checked here.
 */
class CurrentBossRefreshListener  implements OnRefreshListener{
    final HomeDetailsCurractBossFragment fragment;

    CurrentBossRefreshListener(HomeDetailsCurractBossFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        try{
            fragment.loadMore();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
