/*
 * Displays a list of GoodsDetailObj as rows that each hold a single image, loaded by Picasso from
 * the object's image URL. Rows are recycled, and the image is the only field bound, so a reused
 * row needs nothing else reset.
 */
package com.zennevik.letter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennevik.letter.R;
import com.zennevik.letter.model.GoodsDetailObj;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsDetailObj> list;
    private LayoutInflater goodsDetailInflater;

    /**
     * Appends to the caller's list, which is held by reference, and redraws the rows.
     */
    public void addItem(GoodsDetailObj model)
    {
        list.add(model);
        notifyDataSetChanged();
    }

    public GoodsDetailAdapter(Context context, List<GoodsDetailObj> list) {
        this.mContext = context;
        this.list = list;
        goodsDetailInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            // Inflates only when no recycled view is passed in.
            v = goodsDetailInflater.inflate(R.layout.goods_detail_item, null);
        }


        ImageView imageView = v.findViewById(R.id.goods_image_view);
        // letter_def shows while the image loads and also if loading fails.
        Picasso.with(mContext)
                .load(list.get(i).getImageUrl())
                .placeholder(R.drawable.letter_def)
                .error(R.drawable.letter_def)
                .into(imageView);

        return v;
    }
}
