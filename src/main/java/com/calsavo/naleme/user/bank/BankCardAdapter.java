/*
 * Feeds a list of bank-card beans to a ListView, one row per bean, each showing a fixed icon, the
 * bank name and a masked card number. Rows are recycled through a BankCardHolder stored as the
 * view tag, so findViewById runs only when a row is first inflated.
 */
package com.calsavo.naleme.user.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.bean.UserBank1BossDataBean;

import java.util.List;

public class BankCardAdapter
        extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * The caller's list is kept by reference, so edits to it appear after notifyDataSetChanged.
     */
    private List<UserBank1BossDataBean> bankList;

    public BankCardAdapter(Context context, List<UserBank1BossDataBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.bankList = list;
    }

    @Override
    public int getCount() {
        return this.bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BankCardHolder holder = null;
        if (view == null) {
            holder = new BankCardHolder();
            // Inflated with a null parent, so the root layout params of the item layout are not
            // applied.
            view = this.inflater.inflate(R.layout.activity_user_bank1_boss_lv_item, null);
            holder.bankIcon = (ImageView)view.findViewById(R.id.id_activity_user_bank1_boss_lv_iv);
            holder.cardNumberText = (TextView)view.findViewById(R.id.id_activity_user_bank1_boss_lv_tv);
            holder.bankNameText = (TextView)view.findViewById(R.id.id_activity_user_bank1_boss_lv_tv2);
            view.setTag(holder);
        } else {
            holder = (BankCardHolder)view.getTag();
        }
        holder.bankIcon.setImageResource(R.mipmap.ty2);
        holder.bankNameText.setText(this.bankList.get(position).getBankname());
        // only the last four digits of the card number are shown
        String cardNumber = "************" + this.bankList.get(position).getCardcode().substring(this.bankList.get(position).getCardcode().length() - 4);
        holder.cardNumberText.setText(cardNumber);
        return view;
    }
}
