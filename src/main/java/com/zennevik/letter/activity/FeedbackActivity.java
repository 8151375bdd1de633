/*
 * Collects free-text feedback and submits it to user/feedback on a background thread, and also
 * shows a customer-service contact read from the application's init object. A submit tap rejects
 * blank input, disables the button and starts FeedbackTask. The task reports to the main-thread
 * handler. Success shows a toast and closes the screen; failure re-enables the button and shows
 * the server's message or a fallback.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.ApiUtil;

import okhttp3.Response;

public class FeedbackActivity extends AppCompatActivity {
    /**
     * Created with the activity on the main thread, so its callbacks may touch views such as the
     * submit button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 100:
                        Toast.makeText(FeedbackActivity.this, "提交成功！", Toast.LENGTH_LONG).show();
                        FeedbackActivity.this.finish();
                        break;
                    case -100:
                        // Re-enabling here lets the user retry after any failure, undoing the
                        // disable done before the request.
                        findViewById(R.id.btn_tijiao).setEnabled(true);
                        Toast.makeText(FeedbackActivity.this, msg.getData().getString("message"), Toast.LENGTH_LONG).show();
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
        setContentView(R.layout.activity_feedback);
        ImageButton btnBack = findViewById(R.id.custom_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });
        LetterApplication app = (LetterApplication) getApplication();
        TextView wxText = findViewById(R.id.text_wx);
        // Read once at creation from the shared init object on the application, so later changes
        // to that object do not show here.
        wxText.setText("微信客服：" + app.getInitObj().getOrgWx());

        final EditText feedbackText = findViewById(R.id.feedback_text);

        Button submitBtn = findViewById(R.id.btn_tijiao);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = feedbackText.getText().toString().trim();
                // The check runs after trim, so input of only spaces or newlines counts as empty
                // and nothing is sent.
                if (content.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("content", content);
                    // The button stays off until the request fails, so one tap submits once.
                    v.setEnabled(false);
                    feedbackRequest(dataObj);
                }
            }
        });
    }

    //反馈接口(提交)
    private void feedbackRequest(JSONObject dataObj) {
        // Each call starts its own thread. The activity is passed so ApiUtil has a context for the
        // request.
        FeedbackTask feedbackTask = new FeedbackTask(FeedbackActivity.this, dataObj);
        new Thread(feedbackTask).start();
    }

    //后台任务
    private class FeedbackTask implements Runnable {
        private JSONObject dataObj;
        private Activity mActivity;

        FeedbackTask(Activity activity, JSONObject dataObj) {
            this.mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                Response response = ApiUtil.getInstance().requestApiData(this.mActivity, "user/feedback", this.dataObj);
                String json = ApiUtil.getInstance().decodeData(response.body().string());
                JSONObject jsonObject = JSONObject.parseObject(json);
                // getInteger returns a boxed value, so a missing status throws on unboxing and is
                // reported through the catch with the fallback text.
                int status = jsonObject.getInteger("status");
                String message = jsonObject.getString("message");
                if (status == 0) {
                    mHandler.sendEmptyMessage(100);
                } else
                    sendErrorInfo(message);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure ends here, and the null message makes sendErrorInfo use the fallback
                // text, which also re-enables the button.
                sendErrorInfo(null);
            }
        }
    }

    /**
     * 发送错误信息
     */
    private void sendErrorInfo(String message) {
        // Puts the text under the key message and posts what -100. A null message is replaced by a
        // fixed fallback string.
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
