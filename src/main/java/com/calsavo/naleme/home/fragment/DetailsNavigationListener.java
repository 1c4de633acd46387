/*
 * Opens HomeDetailsCurrOneActBossActivity when a list item is clicked. The intent carries the boss
 * uid plus a key and an aid, both split from the clicked item's key. The new screen slides in with
 * the enter/exit animations.
 */
package com.calsavo.naleme.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeDetailsCurrOneActBossActivity;
import com.calsavo.naleme.home.adapter.ItemClickListener;

class DetailsNavigationListener implements ItemClickListener
{
    final HomeDetailsCurractBossFragment fragment;

    DetailsNavigationListener(HomeDetailsCurractBossFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final View view, final String key)
    {
        try
        {
        	final Intent  intent = new   Intent();
    		final Bundle bundle = new Bundle();
    		// The key has the form "key&aid", so "k7&a3" gives key k7 and aid a3. If there is no
    		// '&', the [1] index throws, the catch only prints it, and nothing opens.
    		String[]  keyAid =  key.split("&");
    		bundle.putString("uid", fragment.bossActivity.getUid());
    		bundle.putString("key",keyAid[0]);
    		bundle.putString("aid",keyAid[1]);
    		
    		intent.putExtras(bundle);
    		intent.setClass(fragment.getActivity(),HomeDetailsCurrOneActBossActivity.class);
    		fragment.getActivity().startActivity(intent);
    		fragment.getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
        }
        catch (final Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
