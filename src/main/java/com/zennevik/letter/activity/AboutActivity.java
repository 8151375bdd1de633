/*
 * Shows the app's version and the device's OS details on an about screen. onCreate starts a
 * background thread running VersionTask, which posts an empty JSON body to the user/version
 * endpoint through ApiUtil, decodes the reply and copies its version fields into the version
 * object held by the application. The worker never touches views itself. It signals the
 * main-thread handler with what 100 to render the stored values, or with -100 and a message bundle
 * to show a toast.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.ApiUtil;

import okhttp3.Response;

public class AboutActivity extends AppCompatActivity {
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs on the main looper. Both background outcomes are reported here rather
     * than by touching views from the worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 100:
                        LetterApplication app = (LetterApplication) getApplication();
                        // Reads the values the worker has just stored in the application's version
                        // object. A fixed prefix goes before the number, and the build goes in
                        // full-width parentheses.
                        versionText.setText("版本号：huawei." + app.getVersionObj().getVersionNumber() + "（" + app.getVersionObj().getVersionBuild() + "）");
                        // Built from the device's own Build constants, yet it is shown only once
                        // the version request succeeds, because it shares this message case.
                        systemText.setText("系统号：SDK-" + Build.VERSION.SDK_INT + "-" + Build.VERSION.RELEASE);
                        break;
                    case -100:
                        // Shows the server's message, or the fallback text that sendErrorInfo puts
                        // in when none was given.
                        Toast.makeText(AboutActivity.this, msg.getData().getString("message"), Toast.LENGTH_LONG).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private TextView versionText;
    private TextView systemText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ImageButton btnBack = findViewById(R.id.custom_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });

        versionText = findViewById(R.id.version_text);
        systemText = findViewById(R.id.system_text);

        // An empty object: the version request sends no parameters.
        JSONObject dataObj = new JSONObject();
        VersionTask versionTask = new VersionTask(AboutActivity.this, dataObj);
        new Thread(versionTask).start();
    }

    //后台任务
    private class VersionTask implements Runnable {
        private JSONObject dataObj;
        private Activity activity;

        VersionTask(Activity activity, JSONObject dataObj) {
            this.activity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                Response response = ApiUtil.getInstance().requestApiData(activity, "user/version", this.dataObj);
                String json = ApiUtil.getInstance().decodeData(response.body().string());
                JSONObject jsonObject = JSONObject.parseObject(json);
                // getInteger returns a boxed value, so a reply without status throws on unboxing,
                // and the catch below reports the generic error.
                int status = jsonObject.getInteger("status");
                String message = jsonObject.getString("message");
                if (status == 0) {
                    JSONObject versionJsonObj = jsonObject.getJSONObject("data");
                    String versionNumber = versionJsonObj.getString("versionNumber");
                    // getIntValue gives 0 for a missing field, so absent build, verify and force
                    // values become 0 instead of failing.
                    int versionBuild = versionJsonObj.getIntValue("versionBuild");
                    int versionVerify = versionJsonObj.getIntValue("versionVerify");
                    int versionForce = versionJsonObj.getIntValue("versionForce");
                    String versionUrl = versionJsonObj.getString("versionUrl");
                    String versionContent = versionJsonObj.getString("versionContent");

                    // The application object is shared, so these setters change the version info
                    // that any screen sees through getVersionObj.
                    LetterApplication app = (LetterApplication) getApplication();
                    app.getVersionObj().setVersionNumber(versionNumber);
                    app.getVersionObj().setVersionBuild(versionBuild);
                    app.getVersionObj().setVersionVerify(versionVerify);
                    app.getVersionObj().setVersionForce(versionForce);
                    app.getVersionObj().setVersionUrl(versionUrl);
                    app.getVersionObj().setVersionContent(versionContent);

                    // Sent only after all six fields are stored, so the handler reads a fully
                    // updated object.
                    mHandler.sendEmptyMessage(100);
                } else {
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Network errors, unparsable replies and missing data all land here and show the
                // fallback text, because a null message is passed.
                sendErrorInfo(null);
            }
        }
    }

    /**
     * 发送错误信息
     */
    private void sendErrorInfo(String message) {
        // Puts the text in a Bundle under the key message and posts what -100 to mHandler. It can
        // be called from the worker thread because the handler queues the message onto the main
        // looper. A null message is replaced by a fixed fallback string.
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
