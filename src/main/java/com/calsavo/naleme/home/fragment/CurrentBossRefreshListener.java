package com.calsavo.naleme.home.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.m;

/**
 * Every a() call triggers loadMore. No page counter or limit is checked here.
 */
class CurrentBossRefreshListener  implements m{
    final HomeDetailsCurractBossFragment fragment;

    CurrentBossRefreshListener(HomeDetailsCurractBossFragment homedetailscurractbossfragment)
    {
        fragment = homedetailscurractbossfragment;
    }

    @Override
    public void a(PullToRefreshBase pulltorefreshbase)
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
