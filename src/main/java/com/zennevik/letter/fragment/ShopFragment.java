/*
 * Shows a list of goods fetched from the server, lets the user pick quantities, and attaches the
 * chosen goods to the user's current letter before opening the letter screen. Each server call
 * runs as a Runnable on its own new Thread and reports back only through mHandler, using message
 * codes. Code 100 delivers the goods list, codes 200, 300 and 400 step the purchase chain, and
 * -100 shows an error toast. The purchase chain calls letter/temp, then letter/write only when the
 * current letter still has id 0, then letter/updateGoods, and finally opens LetterActivity. The
 * selected quantities live in currentGoodsMap, and the current letter is the shared object held by
 * LetterApplication.
 */
package com.zennevik.letter.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.activity.LetterActivity;
import com.zennevik.letter.activity.LoginActivity;
import com.zennevik.letter.activity.ShopDetailActivity;
import com.zennevik.letter.adapter.GoodsAdapter;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.model.GoodsObj;
import com.zennevik.letter.model.LetterObj;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ShopFragment extends Fragment {

    private ListView goodsListView;
    private GoodsAdapter goodsAdapter;

    /**
     * The same list instance is handed to the adapter, and case 100 refills it in place rather
     * than reassigning it, so the instance given to the adapter stays the one holding the current
     * goods.
     */
    private List<GoodsObj> goodsList = new ArrayList<>();

    private ImageView articleImageView;
    /**
     * Maps goods id to chosen quantity, as last reported by the adapter's buy callback; it starts
     * empty, which the select button treats as nothing chosen.
     */
    private Map<Integer, Integer> currentGoodsMap = new HashMap<>();

    private ProgressDialog progressDialog;
    private LetterApplication letterApplication;

    private GoodsObj goodsObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View shopView = inflater.inflate(R.layout.fragment_shop, container, false);
        final TextView amountTextView = shopView.findViewById(R.id.amount_text);

        // Cached so the user token and the shared current letter can be reached later, including
        // from the worker threads.
        letterApplication = (LetterApplication) getActivity().getApplication();

        goodsListView = shopView.findViewById(R.id.goods_list_view);
        goodsListView.setDivider(null);

        goodsAdapter = new GoodsAdapter(getActivity(), goodsList);
        goodsListView.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemBuyClickListener(new GoodsAdapter.OnItemBuyClickListener() {
            @Override
            public void onBuyClick(Map<Integer, Integer> map) {
                // The adapter's map is adopted whole, and later steps (price total, update
                // request, stored goods) all read from this field.
                currentGoodsMap = map;

                double totalAmount = calTotalPrice(map);

                // Example: quantities {3:2, 5:1} with prices 4.5 and 10 give 19.0, which
                // String.valueOf renders as "19.0".
                amountTextView.setText("合计：" + String.valueOf(totalAmount) + "元");
            }
        });

        final Button selectButton = shopView.findViewById(R.id.btn_xuangou);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentGoodsMap.size() == 0) {
                    Toast.makeText(getContext(), "您还没有选购商品！", Toast.LENGTH_LONG).show();
                    return;
                }

                // A missing or empty token sends the user to login instead; the purchase does not
                // resume by itself afterwards, because the launcher's callback does nothing with
                // the result.
                if (StringUtil.isNullOrEmpty(letterApplication.getUserObj().getUserToken())) {
                    Intent intentPage = new Intent(getActivity(), LoginActivity.class);
                    launcher.launch(intentPage);
                    return;
                }

                // Starts the chain with an empty body; the letter/temp reply decides whether a new
                // letter must be written first.
                letterTempRequest(new JSONObject());
            }
        });

        goodsListView.setOnItemClickListener(itemClickListener);

        // The list loads once per view creation, so a recreated view fetches it again.
        requestGoodsList();

        return shopView;
    }

    public void requestGoodsList() {
        JSONObject dataObj = new JSONObject();
        // Only the first page of up to 20 goods is requested; nothing here asks for further pages.
        dataObj.put("page", 1);
        dataObj.put("limit", 20);

        GoodsListTask goodsListTask = new GoodsListTask(getActivity(), dataObj);
        Thread threadTask = new Thread(goodsListTask);
        threadTask.start();
    }

    private void letterTempRequest(JSONObject dataObj) {
        LetterTempTask letterTempTask = new LetterTempTask(getActivity(), dataObj);
        Thread temporaryThread = new Thread(letterTempTask);
        temporaryThread.start();
    }

    private void writeLetterRequest(JSONObject dataObj) {
        WriteLetterTask writeLetterTask = new WriteLetterTask(getActivity(), dataObj);
        Thread letterThread = new Thread(writeLetterTask);
        letterThread.start();
    }

    private void updateGoodsRequest() {
        JSONArray goodsArray = new JSONArray();

        // This local shadows the field; it holds the very GoodsObj instances from the field, now
        // carrying the chosen quantities.
        List<GoodsObj> goodsList = calTotalGoods(currentGoodsMap);

        for (GoodsObj goodsObj : goodsList) {
            JSONObject goodsItem = new JSONObject();
            goodsItem.put("goodsId", goodsObj.getGoodsId());
            goodsItem.put("goodsNumber", goodsObj.getGoodsNumber());

            // Example: quantities {3:2} produce [{"goodsId":3,"goodsNumber":2}].
            goodsArray.add(goodsItem);
        }

        JSONObject dataObj = new JSONObject();
        // Reads the id set by letter/temp or letter/write, so this must run only after one of them
        // succeeded.
        dataObj.put("letterId", letterApplication.getCurrentLetterObj().getLetterId());
        dataObj.put("goodsList", goodsArray);

        UpdateGoodsTask updateGoodsTask = new UpdateGoodsTask(getActivity(), dataObj);
        Thread updateThread = new Thread(updateGoodsTask);
        updateThread.start();
    }

    /**
     * Callable from any thread, because mHandler shows the toast under code -100; a null message
     * falls back to a fixed generic text.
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

    /**
     * For each selected id, this finds the first goods item with that id in goodsList and adds
     * price × quantity. Ids not present in goodsList add nothing, and an empty map gives 0.
     */
    private double calTotalPrice(Map<Integer, Integer> map) {
        double price = 0;
        for (Integer key : map.keySet()) {
            Integer value = map.get(key);

            for (GoodsObj tempGoodsObj : goodsList) {
                if (key == tempGoodsObj.getGoodsId()) {
                    price = price + tempGoodsObj.getGoodsPrice() * value;
                    break;
                }
            }
        }

        return price;
    }

    /**
     * Pairs selected ids with goods the same way calTotalPrice does, but writes each quantity into
     * the shared GoodsObj through setGoodsNumber, so the change shows wherever goodsList's items
     * are used. Selected ids not found in goodsList are dropped.
     */
    private List<GoodsObj> calTotalGoods(Map<Integer, Integer> map) {
        List<GoodsObj> totalGoodsList = new ArrayList<>();

        for (Integer key : map.keySet()) {
            Integer value = map.get(key);

            for (GoodsObj tempGoodsObj : goodsList) {
                if (key == tempGoodsObj.getGoodsId()) {
                    tempGoodsObj.setGoodsNumber(value);

                    totalGoodsList.add(tempGoodsObj);
                    break;
                }
            }
        }

        return totalGoodsList;
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; it is used only to open the login screen.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {

        }
    });

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * handleMessage runs its UI and goodsList updates there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Any exception here, such as a detached fragment with no context, is printed and
            // swallowed so one bad message does not crash the app.
            try {
                switch (msg.what) {
                    case -100:
                        Toast.makeText(getContext(), msg.getData().getString("message"), Toast.LENGTH_LONG).show();
                        break;
                    case 200:
                        // Without a draft letter yet, create one before attaching the goods
                        if (letterApplication.getCurrentLetterObj().getLetterId() == 0) {
                            JSONObject dataObj = new JSONObject();
                            dataObj.put("letterId", letterApplication.getCurrentLetterObj().getLetterId());
                            dataObj.put("letterType", 0);
                            dataObj.put("letterContent", "请在这里输入信件内容...");

                            writeLetterRequest(dataObj);
                        } else {
                            updateGoodsRequest();
                        }
                        break;
                    // A new letter now exists on the server, so the goods can be attached to it.
                    case 300:
                        updateGoodsRequest();
                        break;
                    case 100:
                        // The list is changed here rather than on the worker thread, so the
                        // adapter's list only changes on the handler's thread.
                        goodsList.clear();
                        goodsList.addAll((List<GoodsObj>) msg.obj);
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    // The whole chain has succeeded, and the goods are already stored on the
                    // shared current letter.
                    case 400:
                        Intent intentPage = new Intent(getActivity(), LetterActivity.class);
                        startActivity(intentPage);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fetches the first goods page and hands a freshly built list to mHandler; any failure,
     * including a parse error, becomes a -100 toast.
     */
    private class GoodsListTask implements Runnable {
        private Activity mActivity;
        private JSONObject dataObj;

        GoodsListTask(Activity activity, JSONObject dataObj) {
            mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                // Runs off the main thread, so blocking network I/O is allowed here; ApiUtil
                // decodes the response body before JSON parsing.
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/goodsList", dataObj);

                String resultStr = ApiUtil.getInstance().decodeData(response.body().string());

                JSONObject resultObj = JSONObject.parseObject(resultStr);
                // Status 0 means success; a missing status unboxes null and throws, which lands in
                // the catch and shows the generic error.
                int code = resultObj.getInteger("status");
                String message = resultObj.getString("message");

                if (code == 0) {
                    JSONObject pageObj = resultObj.getJSONObject("data");
                    JSONArray resultArray = pageObj.getJSONArray("goodsList");

                    // 列表只在主线程更新：新列表随消息 100 交给 mHandler，由它清空并重填
                    List<GoodsObj> newGoodsList = new ArrayList<>();
                    for (int i = 0; i < resultArray.size(); i++) {
                        JSONObject tempObj = resultArray.getJSONObject(i);
                        GoodsObj goodsObj = new GoodsObj();
                        goodsObj.setGoodsId(tempObj.getInteger("goodsId"));
                        goodsObj.setGoodsName(tempObj.getString("goodsName"));
                        goodsObj.setGoodsSub(tempObj.getString("goodsSub"));
                        goodsObj.setGoodsAttr(tempObj.getString("goodsAttr"));
                        goodsObj.setGoodsPrice(tempObj.getDouble("goodsPrice"));
                        goodsObj.setGoodsImage(tempObj.getString("goodsImage"));
                        // getIntValue yields 0 when goodsSale is absent, while the getInteger and
                        // getDouble values above throw on unboxing when an id or price is missing.
                        goodsObj.setGoodsSale(tempObj.getIntValue("goodsSale"));
                        goodsObj.setGoodsDes(tempObj.getString("goodsDes"));

                        newGoodsList.add(goodsObj);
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

    /**
     * Asks for the user's temporary letter and copies its id, type, content and photos into the
     * shared current letter before signalling 200.
     */
    private class LetterTempTask implements Runnable {
        private Activity mActivity;
        private JSONObject dataObj;

        LetterTempTask(Activity activity, JSONObject dataObj) {
            mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "letter/temp", dataObj);

                String resultStr = ApiUtil.getInstance().decodeData(response.body().string());

                JSONObject resultObj = JSONObject.parseObject(resultStr);
                int code = resultObj.getInteger("status");
                String message = resultObj.getString("message");

                if (code == 0) {
                    JSONObject letterObj = resultObj.getJSONObject("data");

                    int letterId = letterObj.getIntValue("letterId");
                    int letterType = letterObj.getIntValue("letterType");
                    String letterContent = letterObj.getString("letterContent");

                    // Overwrites the shared current letter with the server's temporary letter; an
                    // id of 0 tells case 200 that none exists yet.
                    letterApplication.getCurrentLetterObj().setLetterId(letterId);
                    letterApplication.getCurrentLetterObj().setLetterType(letterType);
                    letterApplication.getCurrentLetterObj().setLetterContent(letterContent);

                    JSONArray photoArray = letterObj.getJSONArray("photoList");

                    // Cleared before refilling so photos from an earlier letter never remain; a
                    // missing photoList leaves the list empty.
                    letterApplication.getCurrentLetterObj().getPhotoList().clear();

                    if (photoArray != null) {
                        for (int i = 0; i < photoArray.size(); i++) {
                            JSONObject tempObj = photoArray.getJSONObject(i);

                            int letterPhotoId = tempObj.getIntValue("letterPhotoId");
                            int photoLetterId = tempObj.getIntValue("letterId");
                            String photoUrl = tempObj.getString("photoUrl");

                            LetterObj tempLetterObj = new LetterObj();
                            tempLetterObj.setLetterPhotoId(letterPhotoId);
                            tempLetterObj.setLetterId(photoLetterId);
                            tempLetterObj.setPhotoUrl(photoUrl);

                            letterApplication.getCurrentLetterObj().getPhotoList().add(tempLetterObj);
                        }
                    }

                    // Sent only after the shared letter is fully updated, because case 200 reads
                    // its id.
                    mHandler.sendEmptyMessage(200);
                } else {
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }

    /**
     * Creates a letter on the server from the body built in case 200 and records the returned id
     * before signalling 300.
     */
    private class WriteLetterTask implements Runnable {
        private Activity mActivity;
        private JSONObject dataObj;

        WriteLetterTask(Activity activity, JSONObject dataObj) {
            mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "letter/write", dataObj);

                String resultStr = ApiUtil.getInstance().decodeData(response.body().string());

                JSONObject resultObj = JSONObject.parseObject(resultStr);
                int code = resultObj.getInteger("status");
                String message = resultObj.getString("message");

                if (code == 0) {
                    JSONObject letterObj = resultObj.getJSONObject("data");

                    int letterId = letterObj.getIntValue("letterId");

                    // Mirrors locally the type 0 and placeholder content that case 200 sent, so
                    // the shared letter matches what the server just stored.
                    letterApplication.getCurrentLetterObj().setLetterId(letterId);
                    letterApplication.getCurrentLetterObj().setLetterType(0);
                    letterApplication.getCurrentLetterObj().setLetterContent("请在这里输入信件内容...");

                    mHandler.sendEmptyMessage(300);
                } else {
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }

    /**
     * Sends the selected goods for the current letter; on success it stores them on the shared
     * letter and signals 400.
     */
    private class UpdateGoodsTask implements Runnable {
        private Activity mActivity;
        private JSONObject dataObj;

        UpdateGoodsTask(Activity activity, JSONObject dataObj) {
            mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "letter/updateGoods", dataObj);

                String resultStr = ApiUtil.getInstance().decodeData(response.body().string());

                JSONObject resultObj = JSONObject.parseObject(resultStr);
                int code = resultObj.getInteger("status");
                String message = resultObj.getString("message");

                if (code == 0) {
                    // Stores the selected goods, with their quantities, on the shared letter
                    // before the letter screen opens.
                    letterApplication.getCurrentLetterObj().setGoodsList(calTotalGoods(currentGoodsMap));

                    mHandler.sendEmptyMessage(400);
                } else {
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GoodsObj selectedGoodsObj = goodsList.get(position);

            Intent intentPage = new Intent(getActivity(), ShopDetailActivity.class);

            Bundle bundle = new Bundle();
            // The GoodsObj travels as a Serializable extra under the key goodsObj, which the
            // receiving screen must use to read it back.
            bundle.putSerializable("goodsObj", selectedGoodsObj);
            intentPage.putExtras(bundle);

            startActivity(intentPage);
        }
    };
}
