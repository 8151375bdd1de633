/*
 * Resets the password for an account in two requests. The first asks user/sendCode for a
 * verification code. The second sends the account, an MD5 digest of the new password and the code
 * to user/resetPwd. Each request runs on its own thread and reports through mHandler with what
 * codes: -100 with a message for failures, 100 when the code was sent, and 200 when the reset
 * succeeded. Success only shows a toast and closes the screen; unlike registration, nothing from
 * the reply is stored.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.Md5Util;

import okhttp3.Response;

public class ResetPwdActivity extends AppCompatActivity {

    /**
     * Kept so listeners can pass this activity as the context for ApiUtil and the tasks.
     */
    private Activity activity;
    /**
     * A field so the handler can disable it and change its label after a code is sent.
     */
    private Button sendCodeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);

        activity = this;

        final EditText editTextUserAccount = findViewById(R.id.user_account);
        final EditText editTextUserPassword = findViewById(R.id.user_password);
        final EditText editTextUserPasswordConfirm = findViewById(R.id.user_password_confirm);
        final EditText editTextUserCode = findViewById(R.id.user_code);

        ImageButton backBtn = findViewById(R.id.repwd_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sendCodeBtn = findViewById(R.id.btn_send_code);
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account is only checked for emptiness; this screen applies no number pattern
                // and no agreement box before requesting a code.
                String userAccount = editTextUserAccount.getText().toString().trim();
                if (userAccount.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                //发送验证码
                InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(sendCodeBtn.getWindowToken(), 0);

                JSONObject data = new JSONObject();
                data.put("userAccount", userAccount);
                // Type 2 on the shared user/sendCode endpoint, where registration sends 1.
                data.put("type", 2);
                // Product, model, SDK level and release joined by "|", built the same way as on
                // the registration screen.
                data.put("deviceInfo", Build.PRODUCT + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
                String deviceUUID = ApiUtil.getInstance().getUUID(activity);
                data.put("deviceId", deviceUUID);

                SendCodeTask mTask = new SendCodeTask(activity, data);
                // Each tap starts a new thread; the button is disabled only after a success reply
                // reaches the handler.
                new Thread(mTask).start();

            }
        });

        final Button repwdBtn = findViewById(R.id.btn_repwd);
        repwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userAccount = editTextUserAccount.getText().toString().trim();
                if (userAccount.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both entries are trimmed before comparison, so "abc" and "abc " count as equal,
                // and the trimmed value is what gets hashed.
                String userPwd = editTextUserPassword.getText().toString().trim();
                String userPwdConfirm = editTextUserPasswordConfirm.getText().toString().trim();
                // If either field is empty the check fails here, before the equality test, so the
                // mismatch message only appears when both fields hold text.
                if (userPwd.equals("") || userPwdConfirm.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(!userPwd.equals(userPwdConfirm)) {
                    Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The code is checked after the passwords, so password problems are reported
                // first.
                String userCode = editTextUserCode.getText().toString().trim();
                if(userCode.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                //重置密码
                InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(repwdBtn.getWindowToken(), 0);

                JSONObject data = new JSONObject();
                data.put("userAccount", userAccount);
                // Only the Md5Util digest of the new password goes into the payload.
                data.put("userPassword", Md5Util.md5Encode(userPwd));
                data.put("code", userCode);
                data.put("deviceInfo", Build.PRODUCT + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
                String deviceUUID = ApiUtil.getInstance().getUUID(activity);
                data.put("deviceId", deviceUUID);

                ResetPwdTask mTask = new ResetPwdTask(activity, data);
                new Thread(mTask).start();
            }
        });

    }

    /**
     * Posts what -100 with the text under "message". A null argument becomes the fallback text, so
     * the toast never shows null. Both worker tasks call this from their threads.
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
     * Requests a code from user/sendCode and maps the reply to what 100 or an error.
     */
    private class SendCodeTask implements Runnable {

        private Activity mActivity;
        private JSONObject dataObj;

        SendCodeTask(Activity activity, JSONObject dataObj) {
            mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {

            try {

                // The call blocks. Any exception from here on, including a network failure, ends
                // in the catch with the generic message.
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/sendCode", dataObj);
                if (null != response.body()) {
                    String resultStr = ApiUtil.getInstance().decodeData(response.body().string());
                    JSONObject resultObj = JSONObject.parseObject(resultStr);

                    // A reply without "status" unboxes null into an int and throws, which the
                    // catch reports as the generic error.
                    int status = resultObj.getInteger("status");
                    String message = resultObj.getString("message");

                    // Only status 0 counts as success; any other value shows the server's message,
                    // with null replaced by the fallback text.
                    if (status != 0) {
                        //失败
                        sendErrorInfo(message);
                    } else {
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
     * Posts the reset request. Only status and message are read from the reply; its data object is
     * ignored.
     */
    private class ResetPwdTask implements Runnable {

        private Activity mActivity;
        private JSONObject dataObj;

        ResetPwdTask(Activity activity, JSONObject dataObj) {
            mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {

            try {

                // The call blocks, and failures here or in parsing go to the catch below.
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/resetPwd", dataObj);
                if (null != response.body()) {
                    String resultStr = ApiUtil.getInstance().decodeData(response.body().string());
                    JSONObject resultObj = JSONObject.parseObject(resultStr);

                    // The same unboxing rule applies: a missing "status" throws and becomes the
                    // generic error.
                    int status = resultObj.getInteger("status");
                    String message = resultObj.getString("message");

                    if (status != 0) {
                        //失败
                        sendErrorInfo(message);
                    } else {
                        mHandler.sendEmptyMessage(200);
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
     * Created on the main thread with the activity, so the toasts and button changes run there.
     * Message codes outside -100, 100 and 200 are ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {

                switch (msg.what) {
                    case -100:
                        Bundle bundle = msg.getData();
                        Toast.makeText(ResetPwdActivity.this,
                                bundle.getString("message"), Toast.LENGTH_LONG)
                                .show();
                        break;
                    case 100:
                        // The button stays disabled for the rest of this activity's life, because
                        // nothing in this class enables it again.
                        sendCodeBtn.setEnabled(false);
                        sendCodeBtn.setText("已发送...");
                        Toast.makeText(ResetPwdActivity.this,
                                "验证码已经发送，请注意查收！", Toast.LENGTH_LONG)
                                .show();
                        break;
                    case 200:
                        Toast.makeText(ResetPwdActivity.this,
                                "重置密码成功，请重新登录！", Toast.LENGTH_LONG)
                                .show();

                        // Closes this screen right after the success toast, returning to whatever
                        // screen opened it.
                        finish();
                        break;
                }

            } catch (Exception e) {
                // Failures in the UI update are only logged.
                e.printStackTrace();
            }
        }

    };

}
