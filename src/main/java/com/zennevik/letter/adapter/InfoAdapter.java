/*
 * Renders a list of InfoObj entries and picks one of two row layouts by question type. Type 2 gets
 * info_item_new with an image loaded by Picasso, and every other type gets info_item. Both show
 * the title, answer text, read count and a date formatted by DateUtil.formatDate.
 */
package com.zennevik.letter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevik.letter.R;
import com.zennevik.letter.model.InfoObj;
import com.zennevik.letter.util.DateUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<InfoObj> infoList;
    private LayoutInflater infoInflater;

    /**
     * Appends to the caller's list, which is held by reference, and redraws the rows.
     */
    public void addItem(InfoObj model)
    {
        infoList.add(model);
        notifyDataSetChanged();
    }

    public InfoAdapter(Context context, List<InfoObj> infoList) {
        this.mContext = context;
        this.infoList = infoList;
        infoInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Object getItem(int i) {
        return infoList.get(i);
    }

    /**
     * The id is the row position.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The view argument is never used, so a new row is inflated on every call and none is
        // recycled. This keeps each row matched to its item's layout.
        View v;
        InfoObj obj = infoList.get(i);
        // Only the exact value 2 selects the image layout; 0, 1, negative or any other value falls
        // to info_item.
        if (obj.getQuestionType() == 2) {
            v = infoInflater.inflate(R.layout.info_item_new, null);
        } else {
            v = infoInflater.inflate(R.layout.info_item, null);
        }

        // Repeats the same test as the layout choice, so the binding always matches the inflated
        // layout.
        if (obj.getQuestionType() == 2) {
            ImageView imageView = v.findViewById(R.id.question_image);
            Picasso.with(mContext)
                    .load(obj.getQuestionImage())
                    .placeholder(R.drawable.letter_def)
                    .error(R.drawable.letter_def)
                    .into(imageView);
            TextView title = v.findViewById(R.id.question_title);
            title.setText(obj.getQuestionTitle());
            TextView ans = v.findViewById(R.id.question_ans);
            ans.setText(obj.getQuestionAns());
            TextView read_number = v.findViewById(R.id.question_read_number);
            // A read count of 42 shows as "阅 42".
            read_number.setText("阅 " + String.valueOf(obj.getQuestionRead()));
            TextView date = v.findViewById(R.id.question_date);
            date.setText(  DateUtil.formatDate(obj.getQuestionDate()));
        } else {
            TextView title = v.findViewById(R.id.question_title);
            title.setText(obj.getQuestionTitle());
            TextView ans = v.findViewById(R.id.question_ans);
            ans.setText(obj.getQuestionAns());
            TextView read_number = v.findViewById(R.id.question_read_number);
            read_number.setText("阅 " + String.valueOf(obj.getQuestionRead()));
            TextView date = v.findViewById(R.id.question_date);
            date.setText( DateUtil.formatDate(obj.getQuestionDate()));
        }
        return v;
    }
}
