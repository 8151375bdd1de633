/*
 * Binds a list of GoodsObj to goods_item rows that show the image, name, sales count, subtitle,
 * price with attribute, and an editable purchase count. The count for each item lives in goodsMap,
 * keyed by goods id, so it survives row recycling, and getView reads it back whenever a row is
 * bound. Four tap targets change the count: the plus button, the minus button, and a background
 * view behind each. Each tap writes the new count to the row's text and to goodsMap, then passes
 * the whole map to the OnItemBuyClickListener. Set that listener before the user can tap, because
 * every change calls it directly.
 */
package com.zennevik.letter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevik.letter.R;
import com.zennevik.letter.model.GoodsObj;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsObj> goodsList;
    private LayoutInflater goodsInflater;
    private OnItemBuyClickListener onItemBuyClickListener;

    /**
     * Maps goods id to chosen count. Entries only ever hold 1 to 100, because a count that drops
     * to 0 is removed instead of stored. The listener receives this same map instance on every
     * change, so it sees the live map rather than a copy.
     */
    private Map<Integer, Integer> goodsMap = new HashMap<>();
    /**
     * Appends to the list passed to the constructor. That list is held by reference, so the
     * caller's list grows too. notifyDataSetChanged then redraws the rows.
     */
    public void addItem(GoodsObj model)
    {
        goodsList.add(model);
        notifyDataSetChanged();
    }

    /**
     * The inflater is fetched once from the context and reused for every row.
     */
    public GoodsAdapter(Context context, List<GoodsObj> goodsList) {
        this.mContext = context;
        this.goodsList = goodsList;
        goodsInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, not the goods id, so it changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            // With a null parent, the layout_ attributes of the row's root are not applied against
            // viewGroup.
            v = goodsInflater.inflate(R.layout.goods_item, null);
        }


        ImageView imageView = v.findViewById(R.id.goods_image_view);
        // Picasso loads the image asynchronously into the reused ImageView, showing letter_def
        // while loading and on error.
        Picasso.with(mContext)
                .load(goodsList.get(position).getGoodsImage())
                .placeholder(R.drawable.letter_def)
                .error(R.drawable.letter_def)
                .into(imageView);

        TextView name = v.findViewById(R.id.goods_name);
        name.setText(goodsList.get(position).getGoodsName());
        TextView saleNumber = v.findViewById(R.id.goods_sale_number);
        saleNumber.setText("已售 " + goodsList.get(position).getGoodsSale());
        TextView sub = v.findViewById(R.id.goods_sub);
        sub.setText(goodsList.get(position).getGoodsSub());
        TextView attr = v.findViewById(R.id.goods_attr);
        // A price of 12.5 with attribute box renders as ¥12.5元  /box.
        attr.setText("¥" + String.valueOf(goodsList.get(position).getGoodsPrice()) + "元" + "  /" + goodsList.get(position).getGoodsAttr());
        // Declared final so the click handlers can read it. Each tap takes the current count from
        // this text, not from goodsMap, so the text and the map must stay in step.
        final TextView goodsNumberTextView = v.findViewById(R.id.goods_number);
        // A recycled row shows this item's own count from goodsMap, 0 when it has none.
        Integer goodsNumber = goodsMap.get(goodsList.get(position).getGoodsId());
        goodsNumberTextView.setText(String.valueOf(goodsNumber == null ? 0 : goodsNumber));
        final ImageButton goodsAddBtn = v.findViewById(R.id.goods_jia);
        View goodsJiaBgView = v.findViewById(R.id.goods_jia_bg);
        // Runs the same increment as the plus button below, attached to the plus button's
        // background view.
        goodsJiaBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is always a decimal number set by this adapter, so parsing it is
                // enough. For example, "3" becomes 4.
                int goodsNumberInt = Integer.valueOf(goodsNumberTextView.getText().toString().trim()) + 1;
                // The cap is 100. At 100, a further tap only shows the toast, and the map, text and
                // listener are left untouched.
                if (goodsNumberInt <= 100) {
                    // Keyed by goods id rather than position, so a count stays with its item
                    // whatever row shows it.
                    goodsMap.put(goodsList.get(position).getGoodsId(), goodsNumberInt);
                    goodsNumberTextView.setText(String.valueOf(goodsNumberInt));
                    onItemBuyClickListener.onBuyClick(goodsMap);
                } else {
                    Toast.makeText(mContext, "最多只能购买100", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The plus button itself; its behavior is identical to the background handler above.
        goodsAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int goodsNumberInt = Integer.valueOf(goodsNumberTextView.getText().toString().trim()) + 1;
                if (goodsNumberInt <= 100) {
                    goodsMap.put(goodsList.get(position).getGoodsId(), goodsNumberInt);
                    goodsNumberTextView.setText(String.valueOf(goodsNumberInt));
                    onItemBuyClickListener.onBuyClick(goodsMap);
                } else {
                    Toast.makeText(mContext, "最多只能购买100", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A decrement from 2 stores 1. From 1 it reaches 0, removes the entry and shows 0. From 0
        // the result is -1, which matches neither branch, so nothing changes and the listener is
        // not called.
        ImageButton goodsJianBtn = v.findViewById(R.id.goods_jian);
        goodsJianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int goodsNumberInt = Integer.valueOf(goodsNumberTextView.getText().toString().trim()) - 1;
                if (goodsNumberInt > 0) {
                    goodsMap.put(goodsList.get(position).getGoodsId(), goodsNumberInt);
                    goodsNumberTextView.setText(String.valueOf(goodsNumberInt));
                    onItemBuyClickListener.onBuyClick(goodsMap);
                } else if (goodsNumberInt == 0) {
                    goodsMap.remove(goodsList.get(position).getGoodsId());
                    goodsNumberTextView.setText(String.valueOf(goodsNumberInt));
                    onItemBuyClickListener.onBuyClick(goodsMap);
                }
            }
        });
        View goodsJianBgView = v.findViewById(R.id.goods_jian_bg);
        // Runs the same decrement as the minus button, attached to its background view.
        goodsJianBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsNumberInt = Integer.valueOf(goodsNumberTextView.getText().toString().trim()) - 1;
                if (goodsNumberInt > 0) {
                    goodsMap.put(goodsList.get(position).getGoodsId(), goodsNumberInt);
                    goodsNumberTextView.setText(String.valueOf(goodsNumberInt));
                    onItemBuyClickListener.onBuyClick(goodsMap);
                } else if (goodsNumberInt == 0) {
                    goodsMap.remove(goodsList.get(position).getGoodsId());
                    goodsNumberTextView.setText(String.valueOf(goodsNumberInt));
                    onItemBuyClickListener.onBuyClick(goodsMap);
                }
            }
        });

        return v;
    }

    public void setOnItemBuyClickListener(OnItemBuyClickListener onItemBuyClickListener) {
        this.onItemBuyClickListener = onItemBuyClickListener;
    }

    /**
     * Called after each count change with the whole goodsMap, not just the changed item.
     */
    public interface OnItemBuyClickListener {
        public void onBuyClick(Map<Integer, Integer> goodsMap);
    }
}
