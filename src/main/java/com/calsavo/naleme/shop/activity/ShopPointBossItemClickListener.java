package com.calsavo.naleme.shop.activity;

import android.view.View;

import com.calsavo.naleme.shop.adapter.ShopPointClickListener;

/**
 * Forwards the release id of a tapped point item to the activity. Exceptions are printed and never
 * reach the adapter.
 */
class ShopPointBossItemClickListener implements ShopPointClickListener {

    final ShopPointBossActivity activity;

    ShopPointBossItemClickListener(ShopPointBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, String pointReleaseId) {
        try {
            this.activity.openDetail(pointReleaseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
