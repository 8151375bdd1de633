/*
 * Collects the recipient and sender addresses for the current letter, lets the user pick one of
 * three postage types, and shows an itemised cost breakdown with a running total. Network calls
 * run on their own threads and report back to the main thread through mHandler using integer
 * codes. On start, user/addressInit pre-fills the address fields and sets hadAddress. Confirming
 * posts the addresses, and a successful letter/updateAddress (code 300) places the order through
 * letter/order; a successful order (code 400) opens PayActivity. Any failure becomes a -100
 * message that shows a toast. postType and amountPrice are kept on the activity and read when the
 * order is built.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.model.GoodsObj;
import com.zennevik.letter.util.ApiUtil;

import okhttp3.Response;

/**
 * Screen where the user enters postal addresses and chooses postage, then submits the letter for
 * ordering and payment.
 */
public class LetterAddressActivity extends AppCompatActivity {

    private LetterApplication letterApplication;
    private EditText recipientAddressText;
    private EditText recipientNameText;
    private EditText recipientPhoneText;
    private EditText senderAddressText;
    private EditText senderNameText;
    private EditText senderPhoneText;
    private EditText remarkText;
    /**
     * Holds the last computed total. It is refreshed in onCreate and on every postage change, then
     * sent with the order and passed to PayActivity.
     */
    private double amountPrice;
    /**
     * Set from the server's addressInit response. While it stays false, confirming also saves the
     * entered addresses to the user's profile through user/addressUpdate.
     */
    private boolean hadAddress = false;
    /**
     * 0, 1 and 2 map to the first, second and third radio button. Both the breakdown and the total
     * read it, so the initial 0 prices ordinary mail before any selection is made.
     */
    private int postType = 0;
    /**
     * Filled by LetterOrderTask from the order response's data object. It is written on that
     * worker thread.
     */
    private String orderString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_letter_address);

        letterApplication = (LetterApplication) getApplication();
        recipientAddressText = findViewById(R.id.text_recipient_address);
        recipientNameText = findViewById(R.id.text_recipient_name);
        recipientPhoneText = findViewById(R.id.text_recipient_phone);
        senderAddressText = findViewById(R.id.text_sender_address);
        senderNameText = findViewById(R.id.text_sender_name);
        senderPhoneText = findViewById(R.id.text_sender_phone);
        remarkText = findViewById(R.id.remark_text);

        final RadioButton letterRa1 = findViewById(R.id.letter_radio_1);
        final RadioButton letterRa2 = findViewById(R.id.letter_radio_2);
        final RadioButton letterRa3 = findViewById(R.id.letter_radio_3);

        // Each label embeds its price from the init object, which is the same source
        // displayCalLetter and calAmountPrice read, so the label and the total agree.
        letterRa1.setText("平邮（" + letterApplication.getInitObj().getPostType1() + "元，比较慢，没有物流信息。如果有附带其他商品，比如书籍，地图，眼镜等等，请选择EMS，平邮只能寄几张照片和信纸。11%用户选择）");
        letterRa2.setText("挂号信（" + letterApplication.getInitObj().getPostType2() + "元，3-5天能到，也只能寄几张照片和信纸，但比平邮快，有物流信息，可以查签收情况。47%用户选择）");
        letterRa3.setText("特快信EMS（" + letterApplication.getInitObj().getPostType3() + "元，能带商品及照片和信封信纸等小量文件，2-3天能到，有物流信息，可查签收情况。42%用户选择）");

        final TextView hejiView = findViewById(R.id.t_text_heji);
        RadioGroup postGroup = findViewById(R.id.post_group);
        postGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the radio states rather than checkedId. If none is checked, postType keeps
                // its previous value.
                if (letterRa1.isChecked()) {
                    postType = 0;
                } else if (letterRa2.isChecked()) {
                    postType = 1;
                } else if (letterRa3.isChecked()) {
                    postType = 2;
                }

                // Both the breakdown and the total depend on postType, so both are refreshed after
                // it changes.
                displayCalLetter();

                amountPrice = calAmountPrice();
                hejiView.setText("费用合计：" + amountPrice + "元");
            }
        });

        ImageButton btnBack = findViewById(R.id.custom_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LetterAddressActivity.this.finish();
            }
        });

        Button btnConfirm = findViewById(R.id.letter_btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so a field holding only spaces counts as empty in the checks
                // below.
                final String recipientAddress = recipientAddressText.getText().toString().trim();
                final String recipientName = recipientNameText.getText().toString().trim();
                final String recipientPhone = recipientPhoneText.getText().toString().trim();
                final String senderAddress = senderAddressText.getText().toString().trim();
                final String senderName = senderNameText.getText().toString().trim();
                final String senderPhone = senderPhoneText.getText().toString().trim();
                final String remark = remarkText.getText().toString().trim();

                // Only recipient address, recipient name and sender address are required. Phones,
                // sender name and remark may be empty. The first missing field in this order is
                // the only one reported.
                if (recipientAddress.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入收信人地址", Toast.LENGTH_SHORT).show();
                } else if (recipientName.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入收信人姓名", Toast.LENGTH_SHORT).show();
                } else if (senderAddress.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入寄信人地址", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LetterAddressActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("确定要提交订单吗？提交之后信件内容不可以修改，如需修改请联系微信客服！");
                    builder.setPositiveButton("确认无误", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Built from the strings captured when confirm was pressed, so edits
                            // made while the dialog is open are not sent.
                            JSONObject dataObj = new JSONObject();
                            dataObj.put("letterId", letterApplication.getCurrentLetterObj().getLetterId());
                            dataObj.put("recipientAddress", recipientAddress);
                            dataObj.put("recipientName", recipientName);
                            dataObj.put("recipientPhone", recipientPhone);
                            dataObj.put("senderAddress", senderAddress);
                            dataObj.put("senderName", senderName);
                            dataObj.put("senderPhone", senderPhone);
                            dataObj.put("remark", remark);
                            // Both requests start on separate threads and neither waits for the
                            // other. Only the letter/updateAddress success leads on to the order,
                            // and the profile update's result does not gate it.
                            if (!hadAddress) {
                                userAddressUpdateRequest(dataObj);
                            }
                            letterUpdateAddressRequest(dataObj);
                        }
                    });
                    // An empty handler, so choosing this button just closes the dialog and leaves
                    // the fields editable.
                    builder.setNegativeButton("我还要修改", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

            }
        });

        // Sends an empty request body. The response fills the fields and hadAddress
        // asynchronously, possibly after the user has started typing.
        JSONObject dataObj = new JSONObject();
        addressInitRequest(dataObj);

        // Shows the breakdown and total once before any radio change, using the default postType
        // of 0.
        displayCalLetter();
        amountPrice = calAmountPrice();
        hejiView.setText("费用合计：" + amountPrice + "元");
    }

    private void addressInitRequest(JSONObject dataObj) {
        Runnable runnable = new AddressInitTask(LetterAddressActivity.this, dataObj);
        new Thread(runnable).start();
    }

    private void userAddressUpdateRequest(JSONObject dataObj) {
        Runnable runnable = new UserAddressUpdateTask(LetterAddressActivity.this, dataObj);
        new Thread(runnable).start();
    }

    private void letterUpdateAddressRequest(JSONObject dataObj) {
        Runnable runnable = new LetterUpdateAddressTask(LetterAddressActivity.this, dataObj);
        new Thread(runnable).start();
    }

    private void letterOrderRequest(JSONObject dataObj) {
        Runnable runnable = new LetterOrderTask(LetterAddressActivity.this, dataObj);
        new Thread(runnable).start();
    }

    /**
     * Created during activity construction with the no-argument constructor, so it is bound to the
     * main looper and its cases may touch views. It handles -100 (error toast), 300 (place the
     * order) and 400 (open payment). Codes 100 and 200, sent by the address tasks, match no case.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case -100:
                        Bundle bundle = msg.getData();
                        Toast.makeText(LetterAddressActivity.this, bundle.getString("message"), Toast.LENGTH_LONG).show();
                        break;
                    case 300:
                        // The amount and postage type are read when this message arrives, so they
                        // reflect the radio selection at that moment, not at confirm time.
                        JSONObject dataObj = new JSONObject();
                        dataObj.put("letterId", letterApplication.getCurrentLetterObj().getLetterId());
                        dataObj.put("letterAmount", amountPrice);
                        dataObj.put("postType", postType);
                        letterOrderRequest(dataObj);
                        break;
                    case 400:
                        // Payment receives the same letterId and amountPrice that were sent to
                        // letter/order.
                        Intent intent = new Intent(LetterAddressActivity.this, PayActivity.class);
                        intent.putExtra("letterId", letterApplication.getCurrentLetterObj().getLetterId());
                        intent.putExtra("letterAmount", amountPrice);
                        intent.putExtra("clearTop", true);
                        startActivity(intent);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Fetches the user's saved addresses. Like the other tasks, it requests an endpoint, decodes
     * the body, parses JSON and treats status 0 as success, with anything else going to
     * sendErrorInfo.
     */
    private class AddressInitTask implements Runnable {
        private Activity mActivity;
        private JSONObject dataObj;

        AddressInitTask(Activity activity, JSONObject object) {
            mActivity = activity;
            dataObj = object;
        }

        public void run() {
            try {

                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/addressInit", dataObj);

                // The response body is read fully as one string. A null body or a decode failure
                // throws and lands in the catch below.
                String result = ApiUtil.getInstance().decodeData(response.body().string());

                JSONObject retObj = JSONObject.parseObject(result);

                // getInteger returns an Integer. If status is absent, unboxing it throws, and the
                // user sees the generic error.
                int status = retObj.getInteger("status");
                String message = retObj.getString("message");
                if (status == 0) {
                    JSONObject addressObj = retObj.getJSONObject("data");
                    // These are locals captured by the UI-thread runnable below. A missing key
                    // yields null for that field.
                    String recipientAddress = addressObj.getString("recipientAddress");
                    String recipientName = addressObj.getString("recipientName");
                    String recipientPhone = addressObj.getString("recipientPhone");
                    String senderAddress = addressObj.getString("senderAddress");
                    String senderName = addressObj.getString("senderName");
                    String senderPhone = addressObj.getString("senderPhone");
                    // This runs on the worker thread; the field updates below go to the UI thread.
                    hadAddress = addressObj.getBoolean("hadAddress");

                    // 界面只能在主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recipientAddressText.setText(recipientAddress);
                            recipientNameText.setText(recipientName);
                            recipientPhoneText.setText(recipientPhone);
                            senderAddressText.setText(senderAddress);
                            senderNameText.setText(senderName);
                            senderPhoneText.setText(senderPhone);
                        }
                    });

                    mHandler.sendEmptyMessage(100);
                } else {
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Passing null makes sendErrorInfo show its generic unknown-error text instead of
                // a server message.
                sendErrorInfo(null);
            }
        }
    }

    /**
     * Saves the entered addresses to the user profile. It is started only when hadAddress is
     * false.
     */
    private class UserAddressUpdateTask implements Runnable {
        private Activity mActivity;
        private JSONObject dataObj;

        UserAddressUpdateTask(Activity activity, JSONObject object) {
            mActivity = activity;
            dataObj = object;
        }

        public void run() {
            try {

                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/addressUpdate", dataObj);

                String result = ApiUtil.getInstance().decodeData(response.body().string());

                JSONObject retObj = JSONObject.parseObject(result);

                int status = retObj.getInteger("status");
                String message = retObj.getString("message");
                if (status == 0) {
                    // Code 200 has no case in mHandler, so success here has no visible effect.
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
     * Attaches the entered addresses to the current letter. Its success is the step that leads on
     * to placing the order.
     */
    private class LetterUpdateAddressTask implements Runnable {
        private Activity mActivity;
        private JSONObject dataObj;

        LetterUpdateAddressTask(Activity activity, JSONObject object) {
            mActivity = activity;
            dataObj = object;
        }

        public void run() {
            try {

                Response response = ApiUtil.getInstance().requestApiData(mActivity, "letter/updateAddress", dataObj);

                String result = ApiUtil.getInstance().decodeData(response.body().string());

                JSONObject retObj = JSONObject.parseObject(result);

                int status = retObj.getInteger("status");
                String message = retObj.getString("message");
                if (status == 0) {
                    // Code 300 makes mHandler build and start the letter/order request on the main
                    // thread.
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
     * Places the order with the letter id, amount and postage type built in the 300 case.
     */
    private class LetterOrderTask implements Runnable {
        private Activity mActivity;
        private JSONObject dataObj;

        LetterOrderTask(Activity activity, JSONObject object) {
            mActivity = activity;
            dataObj = object;
        }

        public void run() {
            try {

                Response response = ApiUtil.getInstance().requestApiData(mActivity, "letter/order", dataObj);

                String result = ApiUtil.getInstance().decodeData(response.body().string());

                JSONObject retObj = JSONObject.parseObject(result);

                int status = retObj.getInteger("status");
                String message = retObj.getString("message");
                if (status == 0) {

                    JSONObject orderObj = retObj.getJSONObject("data");
                    // Stored before sending 400, so the value is set by the time the handler opens
                    // PayActivity.
                    orderString = orderObj.getString("orderString");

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

    /**
     * Posts a -100 message whose bundle carries the text to toast. A null argument is replaced by
     * a generic unknown-error string. It can be called from any thread because mHandler runs on
     * the main thread.
     */
    private void sendErrorInfo(String errorInfo) {
        Bundle b = new Bundle();
        if (errorInfo != null) {
            b.putString("message", errorInfo);
        } else {
            b.putString("message", "系统未知错误！");
        }
        Message msg = new Message();
        msg.what = -100;
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    /**
     * Looks the views up again on every call and rewrites all four breakdown lines from the
     * current letter, the init prices and postType.
     */
    private void displayCalLetter() {
        TextView letterView = findViewById(R.id.t_text_xinjian);
        TextView photoView = findViewById(R.id.t_text_zhaopian);
        TextView goodsView = findViewById(R.id.t_text_shangpin);
        TextView postView = findViewById(R.id.t_text_youji);

        // Type 0 is free and type 1 costs 2 yuan. Any other type leaves the letter line unchanged,
        // matching calAmountPrice, which adds 2 only for type 1.
        if (letterApplication.getCurrentLetterObj().getLetterType() == 0) {
            letterView.setText("信件：0元");
        } else if (letterApplication.getCurrentLetterObj().getLetterType() == 1) {
            letterView.setText("信件：2元");
        }

        if (letterApplication.getCurrentLetterObj().getPhotoList().size() == 0) {
            photoView.setText("照片：0元");
        } else {
            // Example: 3 photos at a photoPrice of 1.5 show 4.5 yuan for 3 photos.
            photoView.setText("照片：" + (letterApplication.getCurrentLetterObj().getPhotoList().size() * letterApplication.getInitObj().getPhotoPrice()) + "元，" + letterApplication.getCurrentLetterObj().getPhotoList().size() + "张");
        }

        if (letterApplication.getCurrentLetterObj().getGoodsList().size() == 0) {
            goodsView.setText("商品：0元");
        } else {
            double goodsPrice = 0;
            String goodsText = "";
            // Each item adds number × unit price to the sum and appends its name, spec and
            // quantity followed by a space. For example, 2 × 10.0 plus 1 × 5.0 shows 25.0 yuan.
            for (GoodsObj goodsObj : letterApplication.getCurrentLetterObj().getGoodsList()) {
                goodsPrice += (goodsObj.getGoodsNumber() * goodsObj.getGoodsPrice());
                goodsText += (goodsObj.getGoodsName() + "，规格：" + goodsObj.getGoodsAttr() + "，数量：x" + goodsObj.getGoodsNumber()) + " ";
            }
            goodsView.setText("商品：" + goodsPrice + "元，（" + goodsText + "）");
        }

        // A postType outside 0–2 leaves the postage line showing its previous text.
        if (postType == 0) {
            postView.setText("平邮：" + letterApplication.getInitObj().getPostType1() + "元");
        } else if (postType == 1) {
            postView.setText("挂号信：" + letterApplication.getInitObj().getPostType2() + "元");
        } else if (postType == 2) {
            postView.setText("特快信EMS：" + letterApplication.getInitObj().getPostType3() + "元");
        }
    }

    /**
     * Adds up the same items that displayCalLetter shows, so the breakdown lines sum to this
     * total. Example: type 1 letter (2.0) + 3 photos × 1.5 (4.5) + goods 2 × 10.0 (20.0) +
     * registered postage of 5.0 gives 31.5. Amounts are plain doubles, so some sums can print with
     * binary rounding digits.
     */
    public double calAmountPrice() {
        double price = 0.0;
        if (letterApplication.getCurrentLetterObj().getLetterType() == 1) {
            price += 2.0;
        }
        // With no photos this adds nothing, the same result the multiplication would give for a
        // size of 0.
        if (letterApplication.getCurrentLetterObj().getPhotoList().size() > 0) {
            price += (letterApplication.getCurrentLetterObj().getPhotoList().size() * letterApplication.getInitObj().getPhotoPrice());
        }
        double goodsPrice = 0.0;
        for (GoodsObj goodsObj : letterApplication.getCurrentLetterObj().getGoodsList()) {
            goodsPrice += (goodsObj.getGoodsNumber() * goodsObj.getGoodsPrice());
        }
        price += goodsPrice;
        // A postType outside 0–2 adds no postage to the total.
        if (postType == 0) {
            price += letterApplication.getInitObj().getPostType1();
        } else if (postType == 1) {
            price += letterApplication.getInitObj().getPostType2();
        } else if (postType == 2) {
            price += letterApplication.getInitObj().getPostType3();
        }
        return price;
    }
}
