/*
 * Screen for writing the body of the letter held in the application's current letter object.
 * onCreate shows any existing content, first cutting plain letters (type 0) down to 1000
 * characters. The next button checks the trimmed text against 1000 or 8000 characters, then sends
 * it to letter/write on a worker thread. On success the task stores the returned letter id and the
 * text in the current letter and posts 100, which opens LetterNextActivity; failures post -100
 * with a toast. The button stays disabled from submission until either message arrives.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.zennevik.letter.util.StringUtil;

import okhttp3.Response;

/*
 * 写信内容
 * */
public class LetterActivity extends AppCompatActivity {

    private LetterApplication letterApplication;

    /**
     * Set on the UI thread when next is pressed and read by LetterWriteTask on success, so the
     * stored content matches exactly what was sent.
     */
    private String leContent;

    // 重建Handler
    private Handler mHandler = new Handler() {
        // Runs on the main thread; both cases re-enable the next button, which the click handler
        // disabled before sending.
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 100: {
                        // 完成
                        findViewById(R.id.letter_btn_next).setEnabled(true);
                        Intent intent = new Intent(LetterActivity.this, LetterNextActivity.class);
                        // This activity is not finished, so it stays beneath LetterNextActivity
                        // with the button already re-enabled.
                        startActivity(intent);
                        break;
                    }
                    case -100: {
                        // 错误处理
                        findViewById(R.id.letter_btn_next).setEnabled(true);
                        String msgData = msg.getData().getString("message");
                        Toast.makeText(LetterActivity.this, msgData, Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter);

        letterApplication = (LetterApplication) getApplication();

        ImageButton backBtn = findViewById(R.id.custom_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView letterTipText = findViewById(R.id.letter_tip_text);
        final EditText letterContentText = findViewById(R.id.letter_content);

        // Read once here; the click listener below uses this same value for the length limit.
        int letterType = letterApplication.getCurrentLetterObj().getLetterType();
        if (letterType == 0) {
            // 普通信封，如果大于1000汉字，只留取前1000个汉字
            String letterContent = "";
            if (letterApplication.getCurrentLetterObj().getLetterType() == 0
                    && (!StringUtil.isNullOrEmpty(letterApplication.getCurrentLetterObj().getLetterContent()))
                    && letterApplication.getCurrentLetterObj().getLetterContent().length() > 1000) {
                // E.g. a stored 1200-character plain letter keeps its first 1000 characters, and
                // the cut text is written back to the current letter before it is displayed.
                letterContent = letterApplication.getCurrentLetterObj().getLetterContent().substring(0, 1000);
                letterApplication.getCurrentLetterObj().setLetterContent(letterContent);
            }
        }

        // 已有信件内容时显示信件内容
        if (!StringUtil.isNullOrEmpty(letterApplication.getCurrentLetterObj().getLetterContent())) {
            letterContentText.setText(letterApplication.getCurrentLetterObj().getLetterContent());
        }

        if (letterType == 0) {
            letterTipText.setVisibility(View.VISIBLE);
        } else {
            letterTipText.setVisibility(View.INVISIBLE);
        }

        Button nextBtn = findViewById(R.id.letter_btn_next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leContent = letterContentText.getText().toString().trim();

                // Checked after trim, so text made only of spaces or line breaks counts as empty.
                if (leContent.equals("")) {
                    Toast.makeText(LetterActivity.this, "请输入信件内容！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 普通信封最多1000字，其他8000字
                int maxLength = letterType == 0 ? 1000 : 8000;
                if (leContent.length() > maxLength) {
                    Toast.makeText(LetterActivity.this, "您请输入信件内容过多，请分开多封信编写，或精简字数控制" + maxLength + "字以内。", Toast.LENGTH_SHORT).show();
                    return;
                }

                JSONObject jsonObject = new JSONObject();
                // letterId comes from the current letter; after a successful write it holds the id
                // the server returned, so a later submission sends that id.
                jsonObject.put("letterId", letterApplication.getCurrentLetterObj().getLetterId());
                jsonObject.put("letterType", letterApplication.getCurrentLetterObj().getLetterType());
                jsonObject.put("letterContent", leContent);

                // 请求结束前不再提交
                v.setEnabled(false);
                letterWriteRequest(jsonObject);

            }
        });
    }

    // 写信请求
    private void letterWriteRequest(JSONObject jsonObject) {
        LetterWriteTask letterWriteTask = new LetterWriteTask(this, jsonObject);

        new Thread(letterWriteTask).start();
    }

    // Send Error Information
    private void sendErrorInfo(String errorMsg) {
        Bundle bundle = new Bundle();
        if (errorMsg != null) {
            bundle.putString("message", errorMsg);
        } else {
            // A null errorMsg, passed from the catch block, shows the default text meaning an
            // unknown system error.
            bundle.putString("message", "系统未知错误！");
        }
        Message message = new Message();
        message.what = -100;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }


    // 自定义Task内部类
    private class LetterWriteTask implements Runnable {

        private Activity mActivity;
        private JSONObject dataObj;

        LetterWriteTask(Activity context, JSONObject jsonObject) {
            this.mActivity = context;
            this.dataObj = jsonObject;
        }

        @Override
        public void run() {
            try {
                // The response is decoded with ApiUtil.decodeData before parsing, as in the
                // startup requests.
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "letter/write", dataObj);

                String responseStr = response.body().string();
                responseStr = ApiUtil.getInstance().decodeData(responseStr);

                JSONObject returnObj = JSONObject.parseObject(responseStr);

                int status = returnObj.getInteger("status");
                String message = returnObj.getString("message");

                if (status == 0) {
                    JSONObject data = returnObj.getJSONObject("data");
                    // getIntValue gives 0 if the reply has no letterId.
                    int letterId = data.getIntValue("letterId");
                    letterApplication.getCurrentLetterObj().setLetterId(letterId);
                    letterApplication.getCurrentLetterObj().setLetterContent(leContent);
                    // Sent after both values are stored, so LetterNextActivity sees the updated
                    // letter.
                    mHandler.sendEmptyMessage(100);
                } else {
                    sendErrorInfo(message);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception, including a missing status or a failed request, re-enables the
                // button with the default message.
                sendErrorInfo(null);
            }
        }
    }

}
