package com.calsavo.naleme.shop.activity;

import android.view.View;

import com.calsavo.naleme.shop.adapter.ShopPointClickListener;

/**
 * Forwards the tag of a tapped point item to the activity. Exceptions are printed and never
 * reach the adapter.
 */
class ShopPointBossItemClickListener implements ShopPointClickListener {

    final ShopPointBossActivity activity;

    ShopPointBossItemClickListener(ShopPointBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, String tag) {
        try {
            this.activity.openDetail(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
