/*
 * Builds the settings screen, where each row opens its screen and the cancellation row asks for
 * confirmation before posting the logoff request on a background thread. The worker never touches
 * the UI; it reports to mHandler with code 100 on success, or -100 with a message bundle on
 * failure. The handler then runs on the main thread. On success it clears the stored login before
 * restarting MainActivity. On failure it shows the error in a toast.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.databinding.ActivitySettingBinding;
import com.zennevik.letter.model.LetterObj;
import com.zennevik.letter.model.UserObj;
import com.zennevik.letter.util.ApiUtil;

import okhttp3.Response;

/**
 * Settings: about, addresses, feedback, privacy and sample pages, and account cancellation.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * Receives the results LogoffTask posts from its worker thread, so toasts, preference writes
     * and navigation run on the thread that created the Handler, which is the main thread when the
     * activity is built there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // 100 is sent by LogoffTask only when the server reply has status 0.
                    case 100:
                        // 注销成功，清除登录信息
                        logout();
                        Toast.makeText(SettingActivity.this, "账号已注销！", Toast.LENGTH_LONG).show();
                        // 回到首页，以未登录状态重建各页
                        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing
                        // MainActivity in the task, this settings screen included, so Back cannot
                        // return to screens from the cancelled session.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;
                    // -100 carries its text in the "message" bundle entry, which sendErrorInfo
                    // always fills.
                    case -100:
                        Toast.makeText(SettingActivity.this, msg.getData().getString("message"), Toast.LENGTH_LONG).show();
                        break;
                }
            } catch (Exception e) {
                // A failure while showing a toast or starting the activity is only logged, so the
                // handler keeps serving later messages.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingBinding binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.settingBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
        open(binding.textAbout, AboutActivity.class);
        open(binding.textAddress, AddressActivity.class);
        open(binding.textFeedback, FeedbackActivity.class);
        open(binding.textPrivacy, PrivacyActivity.class);
        open(binding.textSample, SampleActivity.class);
        binding.textZhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoffClick();
            }
        });
    }

    /**
     * Binds a row to start target with a plain intent; target is final so the anonymous listener
     * can capture it.
     */
    private void open(View row, final Class<? extends Activity> target) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, target));
            }
        });
    }

    // 注销账号确认
    private void logoffClick() {
        // Only the positive button starts the request; the negative button has a null listener,
        // which just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("注销后账号及信件记录将被删除且无法恢复，您是否确定注销？");
        builder.setPositiveButton("确定注销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The request blocks on the network, so it runs on a new thread instead of the UI
                // thread.
                new Thread(new LogoffTask(SettingActivity.this)).start();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    // 清除登录信息，与个人中心的退出相同
    private void logout() {
        // Fresh empty objects replace the user and current letter instead of null, so later reads
        // get null fields rather than a crash; ApiUtil.signedForm then sends an empty token.
        LetterApplication letterApplication = (LetterApplication) getApplication();
        letterApplication.setUserObj(new UserObj());
        letterApplication.setCurrentLetterObj(new LetterObj());

        // commit writes synchronously, so the saved credentials are gone before the toast and
        // navigation that follow in the handler.
        SharedPreferences sharedPreferences = getSharedPreferences("letter_auth", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("user_account");
        editor.remove("user_password");
        editor.remove("user_union_id");
        editor.remove("user_type");
        editor.commit();
    }

    /**
     * Wraps a message for the -100 case; a null errorMessage, as passed after any exception in
     * LogoffTask, becomes the generic unknown-error text.
     */
    private void sendErrorInfo(String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("message", errorMessage != null ? errorMessage : "系统未知错误！");
        Message message = new Message();
        message.what = -100;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    // 注销账号请求
    private class LogoffTask implements Runnable {
        /**
         * Kept only to be passed to ApiUtil as the Context.
         */
        private Activity mActivity;

        LogoffTask(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @Override
        public void run() {
            try {
                // Sends an empty JSON body to user/logoff, then decrypts the reply body with
                // decodeData before parsing it as JSON.
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/logoff", new JSONObject());
                JSONObject respObj = JSONObject.parseObject(ApiUtil.getInstance().decodeData(response.body().string()));
                // Any status other than 0 forwards the server's message; a reply with status 1 and
                // no message shows the default text.
                if (respObj.getInteger("status") == 0) {
                    mHandler.sendEmptyMessage(100);
                } else {
                    sendErrorInfo(respObj.getString("message"));
                }
            } catch (Exception e) {
                // Network, decryption and parsing failures all end here and show the generic
                // error.
                e.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }
}
