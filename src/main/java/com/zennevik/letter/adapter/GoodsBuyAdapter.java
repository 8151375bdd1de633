/*
 * Shows a read-only list of GoodsObj rows with image, name, subtitle, price with attribute, and a
 * quantity taken from each object's own goods number. It keeps no per-row state and handles no
 * clicks. Rows change only when the shared list changes and notifyDataSetChanged runs, as addItem
 * does.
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
import com.zennevik.letter.model.GoodsObj;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsBuyAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsObj> goodsBuyList;
    private LayoutInflater goodsBuyInflater;

    /**
     * Appends to the caller's list, which is held by reference, and redraws the rows.
     */
    public void addItem(GoodsObj model)
    {
        goodsBuyList.add(model);
        notifyDataSetChanged();
    }

    public GoodsBuyAdapter(Context context, List<GoodsObj> list) {
        this.mContext = context;
        this.goodsBuyList = list;
        goodsBuyInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return goodsBuyList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsBuyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused; every field below is overwritten on each call, so no old data
        // remains.
        View v = view;
        if (v == null) {
            v = goodsBuyInflater.inflate(R.layout.goods_buy_item, null);
        }


        ImageView imageView = v.findViewById(R.id.goods_image_view);
        Picasso.with(mContext)
                .load(goodsBuyList.get(i).getGoodsImage())
                .placeholder(R.drawable.letter_def)
                .error(R.drawable.letter_def)
                .into(imageView);
        TextView name = v.findViewById(R.id.goods_name);
        name.setText(goodsBuyList.get(i).getGoodsName());
        TextView sub = v.findViewById(R.id.goods_sub);
        sub.setText(goodsBuyList.get(i).getGoodsSub());
        TextView attr = v.findViewById(R.id.goods_attr);
        attr.setText("¥" + String.valueOf(goodsBuyList.get(i).getGoodsPrice()) + "元" + "  /" + goodsBuyList.get(i).getGoodsAttr());
        TextView number = v.findViewById(R.id.goods_number);
        // A goods number of 3 shows as "x 3".
        number.setText("x " + String.valueOf(goodsBuyList.get(i).getGoodsNumber()));
        return v;
    }
}
