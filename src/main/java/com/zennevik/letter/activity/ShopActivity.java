/*
 * Lists shop goods loaded in the background and lets the user build a priced selection that is
 * returned to the calling screen. onCreate wires the list, its adapter and the buttons, then
 * starts GoodsListTask on a new thread. The task posts either the parsed list (code 100) or an
 * error (code -100) to mHandler, which updates goodsList on the main thread. The adapter's buy
 * callback stores its quantity map, and the add button turns that map into the activity result
 * before finishing. Tapping a row opens ShopDetailActivity for that item.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.adapter.GoodsAdapter;
import com.zennevik.letter.model.GoodsObj;
import com.zennevik.letter.util.ApiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ShopActivity extends AppCompatActivity {
    private GoodsAdapter goodsAdapter;
    private ListView goodsListView;
    private List<GoodsObj> goodsList = new ArrayList<>();
    /**
     * Maps goods id to quantity. Each buy click replaces the whole map with the adapter's map, so
     * pressing add before any buy click returns an empty goods list.
     */
    private Map<Integer, Integer> currentGoodsMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // 返回
        ImageButton backBtn = findViewById(R.id.custom_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 商品列表
        final TextView amountTextView = findViewById(R.id.amount_text);
        goodsListView = findViewById(R.id.goods_list_view);
        goodsListView.setDivider(null);
        // The handler clears and refills goodsList in place rather than reassigning it, which
        // keeps this same list object that is handed to the adapter here.
        goodsAdapter = new GoodsAdapter(this, goodsList);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemBuyClickListener(new GoodsAdapter.OnItemBuyClickListener() {
            @Override
            public void onBuyClick(Map<Integer, Integer> goodsMap) {
                currentGoodsMap = goodsMap;
                // The total uses prices from the goods currently loaded. For example, the map
                // {3=2, 5=1} with prices 4.5 and 10.0 gives 19.0, which is shown as 合计：19.0元.
                double totalAmount = calTotalPrice(goodsMap);
                amountTextView.setText("合计：" + String.valueOf(totalAmount) + "元");
            }
        });
        Button btnAdd = findViewById(R.id.btn_tianjia);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsObj calGoodsObj = new GoodsObj();
                // The selection is built from the last map the adapter reported. calTotalGoods
                // writes the quantities onto the listed goods objects themselves.
                calGoodsObj.setCalGoodsList(calTotalGoods(currentGoodsMap));
                Intent resultIntent = new Intent();
                Bundle resultB = new Bundle();
                resultB.putSerializable("calGoodsObj", calGoodsObj);
                resultIntent.putExtras(resultB);
                // The caller receives RESULT_OK with the selection under the extra key
                // calGoodsObj, a GoodsObj whose calGoodsList holds the chosen items.
                setResult(RESULT_OK, resultIntent);
                ShopActivity.this.finish();
            }
        });

        goodsListView.setOnItemClickListener(itemClickListener);

        // Loading runs off the main thread, and the list stays empty until mHandler receives code
        // 100.
        requestGoodsList();
    }

    public void requestGoodsList() {
        JSONObject dataObj = new JSONObject();
        // Only page 1 is requested, with limit 20. Nothing in this class asks for later pages.
        dataObj.put("page", 1);
        dataObj.put("limit", 20);
        GoodsListTask goodsListTask = new GoodsListTask(this, dataObj);
        new Thread(goodsListTask).start();
    }

    // 按键监听
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes goodsList directly, which relies on the rows appearing in
            // goodsList order. The detail screen uses only this item's id.
            GoodsObj selectGoodsObj = goodsList.get(i);
            Intent intent = new Intent(ShopActivity.this, ShopDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goodsObj", selectGoodsObj);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Code 100 refills goodsList with the worker's list in msg.obj and refreshes it; -100 toasts
     * the message from the bundle; other codes are ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The unchecked cast below holds because GoodsListTask is the only sender of code 100
            // and always passes a List<GoodsObj>. Any exception here is printed and swallowed.
            try {
                switch (msg.what) {
                    case 100: // 正常
                        goodsList.clear();
                        goodsList.addAll((List<GoodsObj>) msg.obj);
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    case -100:
                        // 错误信息
                        Bundle bundle = msg.getData();
                        String errorMessage = bundle.getString("message");
                        Toast.makeText(ShopActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts a -100 message so the toast appears on the main thread. A null message, as passed from
     * the exception path, becomes the generic 系统未知错误！ text.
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

    private class GoodsListTask implements Runnable{
        /**
         * mActivity is passed as the context argument of ApiUtil.requestApiData, and dataObj is
         * passed to it unchanged as the request data.
         */
        private Activity mActivity;
        private JSONObject dataObj;

        GoodsListTask (Activity activity, JSONObject requestData) {
            mActivity = activity;
            dataObj = requestData;
        }

        /**
         * Status 0 hands the new list to mHandler; any other status shows the server's message;
         * any exception, from network or parsing, shows the generic error.
         */
        @Override
        public void run() {
            try {
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/goodsList", dataObj);
                // The body is read as a string and run through ApiUtil.decodeData before it is
                // parsed as JSON.
                String encodeData = response.body().string();
                String decodeData = ApiUtil.getInstance().decodeData(encodeData);
                JSONObject responseObj = JSONObject.parseObject(decodeData);
                // getInteger returns an Integer, so a missing status fails on unboxing. The catch
                // then shows the generic error.
                int status = responseObj.getInteger("status");
                String message = responseObj.getString("message");

                if (status == 0) {
                    // 正常返回
                    JSONObject innerData = responseObj.getJSONObject("data");
                    JSONArray goodsArray = innerData.getJSONArray("goodsList");
                    // 列表只在主线程更新：新列表随消息 100 交给 mHandler
                    List<GoodsObj> newGoodsList = new ArrayList<>();
                    for (int i=0; i < goodsArray.size(); i++) {
                        JSONObject goodsObj = goodsArray.getJSONObject(i);
                        GoodsObj item = new GoodsObj();
                        item.setGoodsId(goodsObj.getInteger("goodsId"));
                        item.setGoodsName(goodsObj.getString("goodsName"));
                        item.setGoodsSub(goodsObj.getString("goodsSub"));
                        item.setGoodsAttr(goodsObj.getString("goodsAttr"));
                        item.setGoodsPrice(goodsObj.getDouble("goodsPrice"));
                        item.setGoodsImage(goodsObj.getString("goodsImage"));
                        // getIntValue gives 0 when goodsSale is absent or null.
                        item.setGoodsSale(goodsObj.getIntValue("goodsSale"));
                        item.setGoodsDes(goodsObj.getString("goodsDes"));
                        newGoodsList.add(item);
                    }
                    mHandler.obtainMessage(100, newGoodsList).sendToTarget();
                } else {
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }

    // 计算总金额
    private double calTotalPrice (Map<Integer, Integer> salesMap) {
        // For each id in the map, the first goods with that id adds quantity times price. Ids not
        // found in goodsList add nothing, and an empty map gives 0.0.
        double totalPrice = 0;
        for (Integer goodsId : salesMap.keySet()){
            Integer salesNum = salesMap.get(goodsId);
            for (GoodsObj goodsObj : goodsList){
                if (goodsId.intValue() == goodsObj.getGoodsId()) {
                    totalPrice += salesNum * goodsObj.getGoodsPrice();
                    break;
                }
            }
        }
        return totalPrice;
    }

    /**
     * Uses the same lookup as calTotalPrice, but collects the matching goods after setting each
     * one's goodsNumber to its quantity. These are the objects held in goodsList, so the changed
     * goodsNumber shows there too. The result follows the HashMap's key order, not goodsList
     * order.
     */
    private List<GoodsObj> calTotalGoods (Map<Integer, Integer> salesMap) {
        List<GoodsObj> calGoodsList = new ArrayList<>();
        for (Integer goodsId : salesMap.keySet()){
            Integer salesNum = salesMap.get(goodsId);
            for (GoodsObj goodsObj : goodsList){
                if (goodsId.intValue() == goodsObj.getGoodsId()) {
                    goodsObj.setGoodsNumber(salesNum);
                    calGoodsList.add(goodsObj);
                    break;
                }
            }

        }
        return calGoodsList;
    }

}
