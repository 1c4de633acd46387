/*
 * Accepts item clicks on the fragment's list and ignores them. The stored fragment reference is
 * never read.
 */
package com.calsavo.naleme.shop.fragment;

import android.view.View;
import android.widget.AdapterView;

class NoopItemClickListener implements AdapterView.OnItemClickListener {
    final ShopExamineOKFragment fragment;

    NoopItemClickListener(ShopExamineOKFragment shopExamineOKFragment) {
        this.fragment = shopExamineOKFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
