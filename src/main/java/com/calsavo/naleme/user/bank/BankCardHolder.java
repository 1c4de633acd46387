/*
 * Holds the three views of one inflated bank-card row so BankCardAdapter can refill them on reuse.
 */
package com.calsavo.naleme.user.bank;

import android.widget.ImageView;
import android.widget.TextView;

class BankCardHolder {
    public ImageView bankIcon;
    public TextView bankNameText;
    public TextView cardNumberText;
}
