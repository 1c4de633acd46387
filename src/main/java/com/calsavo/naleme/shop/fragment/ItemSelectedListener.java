/*
 * Forwards each real selection to the fragment's onSortChanged with the chosen position, printing
 * and dropping any exception from that call.
 */
package com.calsavo.naleme.shop.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ShopExamineOKFragment fragment;

    ItemSelectedListener(ShopExamineOKFragment shopExamineOKFragment) {
        this.fragment = shopExamineOKFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            this.fragment.onSortChanged(position);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /**
     * A cleared selection is ignored, so onSortChanged is only ever called with a selected
     * position.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
