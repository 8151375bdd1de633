/*
 * Sends the "expNo" intent extra to the user/expQuery endpoint on a background thread and shows
 * the HTML text from the reply. The worker stores the reply's info and infoHtml in fields, then
 * posts what 100 to mHandler, which renders expInfoHtml into the text view on the main thread. Any
 * failure posts what -100 with a message, which is shown as a toast. The fields are written before
 * the message is posted, so the handler reads the values from the same reply.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.util.ApiUtil;

import okhttp3.Response;

public class QueryActivity extends AppCompatActivity {

    private String expInfo;
    private String expInfoHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);

        ImageButton backBtn = findViewById(R.id.custom_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // There is no null check here: a missing extra is put into the payload as null.
        String expNo = getIntent().getStringExtra("expNo");

        JSONObject data = new JSONObject();
        data.put("expNo", expNo);

        expNoQueryRequest(data);

    }

    /**
     * Each call starts a new thread. onCreate calls this once per creation, so the query runs
     * again each time the activity is recreated.
     */
    private void expNoQueryRequest(JSONObject dataObj) {
        ExpQueryTask mTask = new ExpQueryTask(this, dataObj);
        new Thread(mTask).start();
    }

    /**
     * Runs the blocking query request. It ends either with what 100 after storing the reply
     * fields, or with an error message through sendErrorInfo.
     */
    private class ExpQueryTask implements Runnable {

        private Activity mActivity;
        private JSONObject dataObj;

        ExpQueryTask(Activity activity, JSONObject dataObj) {
            mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {

            try {

                // Any exception from here on, including network failures, ends in the catch below,
                // which shows the generic message.
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/expQuery", dataObj);
                if (null != response.body()) {
                    String resultStr = ApiUtil.getInstance().decodeData(response.body().string());
                    JSONObject resultObj = JSONObject.parseObject(resultStr);

                    // A reply without "status" unboxes null into an int and throws, which the
                    // catch turns into the generic error.
                    int status = resultObj.getInteger("status");
                    String message = resultObj.getString("message");

                    if (status != 0) {
                        //失败
                        sendErrorInfo(message);
                    } else {
                        // If the reply has no "data" object, the next line calls getString on null
                        // and throws, ending in the generic error.
                        JSONObject data = resultObj.getJSONObject("data");
                        expInfo = data.getString("info");
                        expInfoHtml = data.getString("infoHtml");
                        mHandler.sendEmptyMessage(100);
                    }

                } else {
                    sendErrorInfo(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                sendErrorInfo(null);
            }

        }
    }

    /**
     * Puts the text in a Bundle under "message" and posts it as what -100. A null argument is
     * replaced by the fallback text, so the toast never shows null. It is called from the worker
     * thread and relies on mHandler to run the toast on the main thread.
     */
    private void sendErrorInfo(String errorMsg) {
        Bundle data = new Bundle();
        if(null != errorMsg) {
            data.putString("message", errorMsg);
        } else {
            data.putString("message", "系统未知错误！");
        }
        Message msg = new Message();
        msg.what = -100;
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can touch
     * views. It handles only -100 and 100.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {

                switch (msg.what) {
                    case -100:
                        Bundle bundle = msg.getData();
                        Toast.makeText(QueryActivity.this, bundle.getString("message"), Toast.LENGTH_SHORT).show();
                        break;
                    case 100:
                        TextView expInfoText = findViewById(R.id.exp_content_text);
                        // Html.fromHtml turns the server's HTML into styled text. Only infoHtml is
                        // displayed; the plain info value is kept but not shown.
                        expInfoText.setText(Html.fromHtml(expInfoHtml));
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
