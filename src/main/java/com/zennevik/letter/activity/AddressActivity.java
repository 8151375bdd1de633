/*
 * Lets the user view and edit a recipient and a sender, each with an address, name and phone. On
 * creation it fetches the saved values on a background thread from user/addressInit and writes
 * them into the six text fields on the UI thread. Tapping save trims all six fields, sends them to
 * user/addressUpdate on another thread, and on success shows a toast and closes the screen. Both
 * tasks share one handler and sendErrorInfo for failures, which show the server's message or a
 * fallback as a toast. The load and a save run on separate threads with no ordering between them.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.util.ApiUtil;

import okhttp3.Response;

public class AddressActivity extends AppCompatActivity {
    /**
     * These are package-private so the anonymous listeners and inner tasks can reach them. All six
     * are assigned in onCreate before either task starts.
     */
    EditText recipientAddressText;
    EditText recipientNameText;
    EditText recipientPhoneText;
    EditText senderAddressText;
    EditText senderNameText;
    EditText senderPhoneText;

    /**
     * The handler is created during construction on the main thread, so it runs on the main
     * looper. Code 200 means a save succeeded, and -100 carries a message bundle to show.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 200:
                        Toast.makeText(AddressActivity.this, "保存成功！", Toast.LENGTH_LONG).show();
                        // Closing here means the screen is left only after the server confirms the
                        // save. On failure it stays open with the edits intact.
                        AddressActivity.this.finish();
                        break;
                    case -100:
                        Toast.makeText(AddressActivity.this, msg.getData().getString("message"), Toast.LENGTH_LONG).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        recipientAddressText = findViewById(R.id.text_recipient_address);
        recipientNameText = findViewById(R.id.text_recipient_name);
        recipientPhoneText = findViewById(R.id.text_recipient_phone);
        senderAddressText = findViewById(R.id.text_sender_address);
        senderNameText = findViewById(R.id.text_sender_name);
        senderPhoneText = findViewById(R.id.text_sender_phone);
        ImageButton btnBack = findViewById(R.id.custom_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressActivity.this.finish();
            }
        });
        // Runs only after all six fields are looked up, because the load task fills them.
        this.addressInitRequest(new JSONObject());
        Button saveBtn = findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim removes surrounding whitespace. Empty fields are sent as empty strings,
                // since nothing here checks them.
                String recipientAddress = recipientAddressText.getText().toString().trim();
                String recipientName = recipientNameText.getText().toString().trim();
                String recipientPhone = recipientPhoneText.getText().toString().trim();
                String senderAddress = senderAddressText.getText().toString().trim();
                String senderName = senderNameText.getText().toString().trim();
                String senderPhone = senderPhoneText.getText().toString().trim();

                // The keys match those the load task reads from the reply's data object, so a
                // saved address comes back into the same fields.
                JSONObject dataObj = new JSONObject();
                dataObj.put("recipientAddress", recipientAddress);
                dataObj.put("recipientName", recipientName);
                dataObj.put("recipientPhone", recipientPhone);

                dataObj.put("senderAddress", senderAddress);
                dataObj.put("senderName", senderName);
                dataObj.put("senderPhone", senderPhone);

                // Each tap starts its own update thread with a fresh data object built from the
                // current field text.
                AddressActivity.this.addressUpdateRequest(dataObj);
            }
        });
    }

    //地址信息接口(请求)
    private void addressInitRequest(JSONObject dataObj) {
        // Starts a plain thread on each call; nothing keeps a reference to it. The activity is
        // passed so ApiUtil has a context for the request.
        AddressInitTask addressInitTask = new AddressInitTask(AddressActivity.this, dataObj);
        new Thread(addressInitTask).start();
    }

    //地址信息接口(更新)
    private void addressUpdateRequest(JSONObject dataObj) {
        AddressUpdateTask addressUpdateTask = new AddressUpdateTask(AddressActivity.this, dataObj);
        new Thread(addressUpdateTask).start();
    }

    //后台任务
    private class AddressInitTask implements Runnable {
        private JSONObject dataObj;
        private Activity mActivity;

        AddressInitTask(Activity activity, JSONObject dataObj) {
            this.mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                // The reply has the same shape as the other endpoints: decoded text with status,
                // message and data, where status 0 means success.
                Response response = ApiUtil.getInstance().requestApiData(this.mActivity, "user/addressInit", this.dataObj);
                String json = ApiUtil.getInstance().decodeData(response.body().string());
                JSONObject jsonObject = JSONObject.parseObject(json);
                int status = jsonObject.getInteger("status");
                String message = jsonObject.getString("message");
                if (status == 0) {
                    JSONObject addressJsonObj = jsonObject.getJSONObject("data");
                    // getString returns null for a missing key, and TextView.setText treats null
                    // as empty text, so a field with no saved value shows blank.
                    String recipientAddress = addressJsonObj.getString("recipientAddress");
                    String recipientName = addressJsonObj.getString("recipientName");
                    String recipientPhone = addressJsonObj.getString("recipientPhone");
                    String senderAddress = addressJsonObj.getString("senderAddress");
                    String senderName = addressJsonObj.getString("senderName");
                    String senderPhone = addressJsonObj.getString("senderPhone");

                    // 界面只能在主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The six strings are effectively final locals copied out of the reply
                            // before the hop to the main thread, so this runnable captures plain
                            // values, not the JSON object.
                            recipientAddressText.setText(recipientAddress);
                            recipientNameText.setText(recipientName);
                            recipientPhoneText.setText(recipientPhone);
                            senderAddressText.setText(senderAddress);
                            senderNameText.setText(senderName);
                            senderPhoneText.setText(senderPhone);
                        }
                    });
                    mHandler.sendEmptyMessage(100);
                } else
                    sendErrorInfo(message);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a missing status or data object, reaches here and shows
                // the fallback message.
                sendErrorInfo(null);
            }
        }
    }

    //后台任务
    private class AddressUpdateTask implements Runnable {
        private JSONObject dataObj;
        private Activity mActivity;

        AddressUpdateTask(Activity activity, JSONObject dataObj) {
            this.mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                Response response = ApiUtil.getInstance().requestApiData(this.mActivity, "user/addressUpdate", this.dataObj);
                String json = ApiUtil.getInstance().decodeData(response.body().string());
                JSONObject jsonObject = JSONObject.parseObject(json);
                int status = jsonObject.getInteger("status");
                String message = jsonObject.getString("message");
                if (status == 0) {
                    // Code 200 makes the handler show the success toast and finish the activity.
                    mHandler.sendEmptyMessage(200);
                } else
                    sendErrorInfo(message);
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }

    /**
     * 发送错误信息
     */
    private void sendErrorInfo(String message) {
        // Same contract as the load path: the text goes under the key message and is posted as
        // what -100. A null message, used by the catch blocks, becomes a fixed fallback string.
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
}
