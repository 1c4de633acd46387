/*
 * Reads the String tag of a clicked row view and passes it to the fragment's deleteWaiter, which
 * does the work.
 */
package com.calsavo.naleme.shop.fragment;

import android.view.View;

import com.calsavo.naleme.shop.adapter.ShopExamineOrderClickListener;

class ItemTagClickListener implements ShopExamineOrderClickListener {
    final ShopExamineOKFragment fragment;

    ItemTagClickListener(ShopExamineOKFragment shopExamineOKFragment) {
        this.fragment = shopExamineOKFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null view is ignored, and the click position is never used.
        if (view == null) return;
        try {
            // The tag must be a String or null. Any other type throws ClassCastException, which
            // the catch prints, so deleteWaiter is skipped.
            String string = (String)view.getTag();
            this.fragment.deleteWaiter(string);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
