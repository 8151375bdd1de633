/*
 * Binds LetterObj orders to letter_item rows: recipient and sender lines, order date, amount,
 * status, post type, tracking number and remark. Each row has two links that forward the letter id
 * or the tracking number to OnDetailClickListener and OnExpNoClickListener. The caller sets these
 * through the two setters, and the handlers call them without a null check, so both must be set
 * before a tap. Status and post type are integer codes mapped to text, and status also sets colors
 * and the post image's visibility.
 */
package com.zennevik.letter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zennevik.letter.R;
import com.zennevik.letter.custom.UnderLineTextView;
import com.zennevik.letter.model.LetterObj;
import com.zennevik.letter.util.DateUtil;
import com.zennevik.letter.util.StringUtil;

import java.util.List;

public class LetterAdapter extends BaseAdapter {

    private Context context;
    private List<LetterObj> letterList;
    private LayoutInflater letterInflater;

    private OnDetailClickListener onDetailClickListener;
    private OnExpNoClickListener onExpNoClickListener;

    public void addItem(LetterObj model)
    {
        letterList.add(model);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference and fetches the inflater once for all rows.
     */
    public LetterAdapter(Context context, List<LetterObj> letterList) {
        this.context = context;
        this.letterList = letterList;
        letterInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return letterList.size();
    }

    @Override
    public Object getItem(int i) {
        return letterList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A recycled row is reused, so any field not set on every path below keeps the previous
        // letter's value.
        View v = view;
        if (v == null) {
            v = letterInflater.inflate(R.layout.letter_item, null);
        }
        ConstraintLayout letterLayoutAdd = v.findViewById(R.id.letter_layout_address);
        TextView recipientAdd = v.findViewById(R.id.recipient_address);
        TextView recipientName = v.findViewById(R.id.recipient_name);
        TextView senderAdd = v.findViewById(R.id.sender_address);
        TextView senderName = v.findViewById(R.id.sender_name_phone);
        TextView letterDate = v.findViewById(R.id.letter_date);
        TextView letterStatus = v.findViewById(R.id.letter_order_status);
        TextView letterPostNo = v.findViewById(R.id.letter_post_no);
        TextView letterPrice = v.findViewById(R.id.letter_price);
        TextView letterPostType = v.findViewById(R.id.letter_post_type);
        ImageView expImageView = v.findViewById(R.id.post_image);
        UnderLineTextView letterDetail = v.findViewById(R.id.letter_detail);
        // The listener is replaced on each bind and captures this call's position, so a recycled
        // row reports the letter it now shows.
        letterDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClickListener.detailClick(letterList.get(position).getLetterId());
            }
        });
        UnderLineTextView letterNoQuery = v.findViewById(R.id.letter_no_query);
        letterNoQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onExpNoClickListener.expNoClick(letterList.get(position).getOrderExpNo());
            }
        });
        TextView letterRemark = v.findViewById(R.id.letter_order_remark);

        recipientAdd.setText(letterList.get(position).getRecipientAddress());
        recipientName.setText(letterList.get(position).getRecipientName() + "（收）");

        senderAdd.setText(letterList.get(position).getSenderAddress());
        // There are three cases. With both name N and phone P the line reads N（P）, with only a
        // name it reads N, and with no name it is empty even if a phone exists.
        if (StringUtil.isNullOrEmpty(letterList.get(position).getSenderName()) == false &&
                StringUtil.isNullOrEmpty(letterList.get(position).getSenderPhone()) == false) {
            senderName.setText(letterList.get(position).getSenderName() + "（"
                    + letterList.get(position).getSenderPhone() + "）");
        } else if (StringUtil.isNullOrEmpty(letterList.get(position).getSenderName()) == false) {
            senderName.setText(letterList.get(position).getSenderName());
        } else {
            senderName.setText("");
        }

        letterDate.setText(DateUtil.formatDateLong(letterList.get(position).getOrderDate()));

        // The cast to int drops any fractional part, so an amount of 12.9 would show as 12元.
        letterPrice.setText( (int)letterList.get(position).getLetterAmount() + "元");

        // Statuses 0 and 1 hide the post image and status 2 shows it. Any other code leaves the
        // text, colors and image visibility as the recycled row had them.
        int orderStatus = letterList.get(position).getOrderStatus();
        if (orderStatus == 0) {
            letterStatus.setText("待付款");
            letterStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
            letterLayoutAdd.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_orange));
            expImageView.setVisibility(View.INVISIBLE);
        } else if (orderStatus == 1) {
            letterStatus.setText("已付款,待寄出");
            letterStatus.setTextColor(ContextCompat.getColor(context, R.color.yifukuan));
            letterLayoutAdd.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_green));
            expImageView.setVisibility(View.INVISIBLE);
        } else if (orderStatus == 2) {
            letterStatus.setText("已寄出");
            letterStatus.setTextColor(ContextCompat.getColor(context, R.color.blue));
            letterLayoutAdd.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_blue));
            expImageView.setVisibility(View.VISIBLE);
        }

        // Codes 0, 1 and 2 each map to a label; any other value leaves the previous label in
        // place.
        int postType = letterList.get(position).getPostType();
        if (postType == 0) {
            letterPostType.setText("平邮");
        } else if (postType == 1) {
            letterPostType.setText("挂号信");
        } else if (postType == 2) {
            letterPostType.setText("特快信EMS");
        }

        // The query link is visible only when a tracking number exists. INVISIBLE keeps its space
        // in the layout.
        if (StringUtil.isNullOrEmpty(letterList.get(position).getOrderExpNo()) == false) {
            letterPostNo.setText(letterList.get(position).getOrderExpNo());
            letterNoQuery.setVisibility(View.VISIBLE);
        } else {
            // Cleared because the view may be recycled from a letter that had a number.
            letterPostNo.setText("");
            letterNoQuery.setVisibility(View.INVISIBLE);
        }

        // Set on every bind so a recycled row never keeps an older remark.
        letterRemark.setText(letterList.get(position).getOrderRemark());


        return v;
    }

    /**
     * Receives the letter id of the tapped row.
     */
    public interface OnDetailClickListener {
        void detailClick(int letterId);
    }

    /**
     * Receives the tracking number of the tapped row, which is never empty because the link is
     * hidden otherwise.
     */
    public interface OnExpNoClickListener {
        void expNoClick(String expNo);
    }

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    public void setOnExpNoClickListener(OnExpNoClickListener onExpNoClickListener) {
        this.onExpNoClickListener = onExpNoClickListener;
    }
}
