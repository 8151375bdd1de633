/*
 * Shows one product's details. onCreate takes the id of the GoodsObj passed in the goodsObj extra
 * and starts GoodsDetailTask on a new thread. The task fetches the detail, writes its fields into
 * the goodsObj field and builds the image list. It then posts code 100 to mHandler, or code -100
 * through sendErrorInfo on failure. On the main thread the handler fills the image and text views,
 * refills goodsDetailList for the adapter, and sets the list view's height to fit all of its rows.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.adapter.GoodsDetailAdapter;
import com.zennevik.letter.model.GoodsDetailObj;
import com.zennevik.letter.model.GoodsObj;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ShopDetailActivity extends AppCompatActivity {
    private GoodsDetailAdapter goodsDetailAdapter;
    private ListView goodsDetailListView;
    /**
     * The worker thread writes this object and the handler reads it after code 100 arrives. The
     * object from the intent extra is used only for its id.
     */
    private GoodsObj goodsObj = new GoodsObj();
    private List<GoodsDetailObj> goodsDetailList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // 返回
        ImageButton backBtn = findViewById(R.id.custom_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 商品图片列表
        goodsDetailListView = findViewById(R.id.goods_detail_list);
        goodsDetailListView.setDivider(null);
        goodsDetailAdapter = new GoodsDetailAdapter(ShopDetailActivity.this, goodsDetailList);
        goodsDetailListView.setAdapter(goodsDetailAdapter);

        Intent intent = getIntent();
        // Expects the goodsObj extra that ShopActivity puts in. Without it the cast yields null,
        // and getGoodsId throws during onCreate.
        GoodsObj selectGoodsObj = (GoodsObj)intent.getSerializableExtra("goodsObj");
        int currentGoodsId = selectGoodsObj.getGoodsId();
        requestGoodsDetail(currentGoodsId);
    }

    public void requestGoodsDetail(int goodsId) {
        JSONObject dataObj = new JSONObject();
        // The request carries only goodsId.
        dataObj.put("goodsId", goodsId);
        GoodsDetailTask goodsDetailTask = new GoodsDetailTask(this, dataObj);
        new Thread(goodsDetailTask).start();
    }

    /**
     * Code 100 fills the views from goodsObj, which the worker has already set, and refills
     * goodsDetailList with the worker's list in msg.obj; -100 toasts the error text.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 100: // 正常
                        // 商品图片
                        ImageView goodsImageView = findViewById(R.id.goods_image_view);
                        // Picasso shows letter_def while the image loads and also when loading
                        // fails.
                        Picasso.with(ShopDetailActivity.this).load(goodsObj.getGoodsImage())
                                .placeholder(R.drawable.letter_def).error(R.drawable.letter_def)
                                .into(goodsImageView);
                        // 商品信息
                        TextView goodsNameView = findViewById(R.id.goods_name);
                        TextView goodsSubView = findViewById(R.id.goods_sub);
                        TextView goodsAttrView = findViewById(R.id.goods_attr);
                        TextView goodsSaleNumberView = findViewById(R.id.goods_sale_number);
                        TextView goodsDesView = findViewById(R.id.goods_des);

                        goodsNameView.setText(goodsObj.getGoodsName());
                        goodsSubView.setText(goodsObj.getGoodsSub());
                        // For example, price 12.5 and attr box give ¥12.5元  /box. String.valueOf
                        // on the double prints a whole price such as 12.0 with its decimal.
                        goodsAttrView.setText("¥" + String.valueOf(goodsObj.getGoodsPrice()) + "元  /" + goodsObj.getGoodsAttr());
                        goodsSaleNumberView.setText("已售 " + goodsObj.getGoodsSale());
                        // When StringUtil.isNullOrEmpty reports the description as missing, a
                        // fixed placeholder text is shown instead.
                        if (StringUtil.isNullOrEmpty(goodsObj.getGoodsDes())){
                            goodsDesView.setText("商品暂无描述");
                        } else {
                            goodsDesView.setText(goodsObj.getGoodsDes());
                        }

                        goodsDetailList.clear();
                        // The cast holds because GoodsDetailTask is the only sender of code 100
                        // and always passes a List<GoodsDetailObj>.
                        goodsDetailList.addAll((List<GoodsDetailObj>) msg.obj);
                        goodsDetailAdapter.notifyDataSetChanged();
                        // Resize the listview so that it fits all of its items
                        int totalHeight = 0;
                        // Each row is built through getView with no recycled view and measured at
                        // most as wide as the list view, with unbounded height. The heights are
                        // summed.
                        int desiredWidth = View.MeasureSpec.makeMeasureSpec(goodsDetailListView.getWidth(), View.MeasureSpec.AT_MOST);
                        for (int i = 0; i < goodsDetailAdapter.getCount(); i++) {
                            View listItem = goodsDetailAdapter.getView(i, null, goodsDetailListView);
                            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                            totalHeight += listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params = goodsDetailListView.getLayoutParams();
                        // Adds the gaps between rows and the vertical padding. setDivider(null) in
                        // onCreate makes the divider height 0, so three rows of 200 px with 8 px
                        // top and bottom padding give 616. With no rows, count minus one is -1,
                        // which times a zero divider adds nothing, leaving only the padding.
                        params.height = totalHeight + goodsDetailListView.getDividerHeight() * (goodsDetailAdapter.getCount() - 1)
                                + (goodsDetailListView.getPaddingTop() + goodsDetailListView.getPaddingBottom());
                        goodsDetailListView.setLayoutParams(params);
                        // requestLayout makes the parent lay the list out again at the new fixed
                        // height, so all rows fit inside the list's own bounds.
                        goodsDetailListView.requestLayout();
                        break;
                    case -100:
                        // 错误信息
                        Bundle bundle = msg.getData();
                        String errorMessage = bundle.getString("message");
                        Toast.makeText(ShopDetailActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Same pattern as the worker's error path: null becomes the generic text, and the toast is
     * shown through mHandler on the main thread.
     */
    private void sendErrorInfo(String message) {
        Bundle bundle = new Bundle();
        if (message != null) {
            bundle.putString("message", message);
        } else {
            bundle.putString("message", "系统未知错误！");
        }
        Message msg = new Message();
        msg.what = -100;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private class GoodsDetailTask implements Runnable{
        /**
         * mActivity is the context argument for ApiUtil.requestApiData, and dataObj holds the
         * goodsId request built in requestGoodsDetail.
         */
        private Activity mActivity;
        private JSONObject dataObj;

        GoodsDetailTask(Activity activity, JSONObject requestData) {
            mActivity = activity;
            dataObj = requestData;
        }

        @Override
        public void run() {
            try {
                // Status 0 fills goodsObj and hands the image list to mHandler; any other status
                // shows the server's message; any exception shows the generic error.
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/goodsDetail", dataObj);
                String encodeData = response.body().string();
                String decodeData = ApiUtil.getInstance().decodeData(encodeData);
                JSONObject responseObj = JSONObject.parseObject(decodeData);
                // A missing status fails on unboxing the Integer and falls through to the catch as
                // the generic error.
                int status = responseObj.getInteger("status");
                String message = responseObj.getString("message");

                if (status == 0) {
                    // 正常返回
                    JSONObject innerData = responseObj.getJSONObject("data");
                    JSONObject detailObj = innerData.getJSONObject("goodsDetail");
                    // The fields are set one at a time. A failure partway leaves goodsObj partly
                    // written, but no code 100 is sent, so the views are not refreshed from it.
                    goodsObj.setGoodsId(detailObj.getInteger("goodsId"));
                    goodsObj.setGoodsName(detailObj.getString("goodsName"));
                    goodsObj.setGoodsSub(detailObj.getString("goodsSub"));
                    goodsObj.setGoodsAttr(detailObj.getString("goodsAttr"));
                    goodsObj.setGoodsPrice(detailObj.getDouble("goodsPrice"));
                    goodsObj.setGoodsImage(detailObj.getString("goodsImage"));
                    goodsObj.setGoodsDes(detailObj.getString("goodsDes"));
                    // getIntValue gives 0 when goodsSale is absent or null.
                    goodsObj.setGoodsSale(detailObj.getIntValue("goodsSale"));
                    JSONArray imageArray = detailObj.getJSONArray("goodsImageList");
                    // 列表只在主线程更新：新列表随消息 100 交给 mHandler
                    List<GoodsDetailObj> imageList = new ArrayList<>();
                    for (int i=0; i < imageArray.size(); i++) {
                        JSONObject imageObj = imageArray.getJSONObject(i);
                        GoodsDetailObj item = new GoodsDetailObj();
                        // Each image keeps the server's imageSeq and URL. Items are added in array
                        // order, and the adapter receives them in that order.
                        item.setImageSeq(imageObj.getInteger("imageSeq"));
                        item.setImageUrl(imageObj.getString("imageUrl"));
                        imageList.add(item);
                    }
                    // Views and the adapter's list are touched only in the handler, on the thread
                    // that created it, after goodsObj has been filled.
                    mHandler.obtainMessage(100, imageList).sendToTarget();
                } else {
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions, including a missing data or goodsDetail object that makes the next
                // lookup fail, fall back to the generic error text.
                sendErrorInfo(null);
            }
        }
    }
}
