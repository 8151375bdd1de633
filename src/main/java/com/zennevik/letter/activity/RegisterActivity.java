/*
 * Registers a new account in two network round trips. The first requests a verification code for
 * the typed account. The second sends the account, an MD5 digest of the password and the code.
 * Each request runs as a Runnable on a new Thread, decodes and parses the JSON reply, and reports
 * back by posting codes to mHandler: -100 with a message Bundle for any failure, 100 when the code
 * was sent, and 200 when registration succeeded. Before posting 200, the worker copies the
 * returned user fields into the application's user object. The handler then opens MainActivity and
 * closes this screen.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.Md5Util;

import java.util.regex.Pattern;

import okhttp3.Response;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Kept so the click listeners can pass this activity as the context for ApiUtil calls and task
     * constructors.
     */
    private Activity activity;
    /**
     * A field rather than a local because the handler disables it and changes its label once a
     * code has been sent.
     */
    private Button sendCodeBtn;
    /**
     * Both click listeners read this at click time. It is assigned further down in onCreate, which
     * still happens before any click can arrive.
     */
    private CheckBox checkBoxPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        activity = this;

        final EditText editTextUserAccount = findViewById(R.id.user_account);
        final EditText editTextUserPassword = findViewById(R.id.user_password);
        final EditText editTextUserCode = findViewById(R.id.user_code);

        ImageButton btnBack = findViewById(R.id.register_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sendCodeBtn = findViewById(R.id.btn_send_code);
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                String userAccount = editTextUserAccount.getText().toString().trim();
                if (userAccount.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepts exactly 11 digits where the first is 1 and the second is 3 to 9. For
                // example, 13812345678 passes, while 12812345678 and the 10-digit 1381234567 fail.
                Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
                if(!pattern.matcher(userAccount).matches()) {
                    Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The agreement box is checked before requesting a code as well as before
                // registering, so no code is requested until it is ticked.
                if(!checkBoxPrivacy.isChecked()) {
                    Toast.makeText(getApplicationContext(), "请阅读并同意注册协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }

                //发送验证码
                InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(sendCodeBtn.getWindowToken(), 0);

                JSONObject data = new JSONObject();
                data.put("userAccount", userAccount);
                // This is the request kind for the shared user/sendCode endpoint; the password
                // reset screen sends 2 to the same endpoint.
                data.put("type", 1);
                // Joins four build values with "|": product, model, SDK level and release string.
                // For example, a device on API 30 running release 11 gives product|model|30|11.
                data.put("deviceInfo", Build.PRODUCT + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
                // The device identifier from ApiUtil, sent with both requests on this screen.
                String deviceUUID = ApiUtil.getInstance().getUUID(activity);
                data.put("deviceId", deviceUUID);

                SendCodeTask mTask = new SendCodeTask(activity, data);
                // The request blocks, so it runs on its own thread. Each tap starts a new thread,
                // and the button is disabled only after a success reply reaches the handler.
                new Thread(mTask).start();

            }
        });

        checkBoxPrivacy = findViewById(R.id.agree_privacy);

        TextView registerText = findViewById(R.id.register_text);
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterActivity.this, ZhuceActivity.class));
            }
        });

        TextView privacyText = findViewById(R.id.privacy_text);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterActivity.this, PrivacyActivity.class));
            }
        });

        final Button registerBtn = findViewById(R.id.btn_register);
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the send-code path, the account is only checked for emptiness here, not
                // against the number pattern.
                String userAccount = editTextUserAccount.getText().toString().trim();
                if (userAccount.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The password is trimmed before hashing, so leading and trailing spaces are not
                // part of what gets digested.
                String userPwd = editTextUserPassword.getText().toString().trim();
                if (userPwd.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String userCode = editTextUserCode.getText().toString().trim();
                if(userCode.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(!checkBoxPrivacy.isChecked()) {
                    Toast.makeText(getApplicationContext(), "请阅读并同意隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }

                //注册、
                InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(registerBtn.getWindowToken(), 0);

                JSONObject data = new JSONObject();
                data.put("userAccount", userAccount);
                // The payload carries only the Md5Util digest of the trimmed password, not the
                // typed text.
                data.put("userPassword", Md5Util.md5Encode(userPwd));
                data.put("code", userCode);
                data.put("deviceInfo", Build.PRODUCT + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
                String deviceUUID = ApiUtil.getInstance().getUUID(activity);
                data.put("deviceId", deviceUUID);

                UserRegisterTask mTask = new UserRegisterTask(activity, data);
                // The result comes back through mHandler as what 200 on success or -100 on
                // failure.
                new Thread(mTask).start();

            }
        });

    }

    /**
     * Puts the text in a Bundle under "message" and posts it as what -100. A null argument is
     * replaced by the fallback text, so the toast never shows null. Both worker tasks call this
     * and rely on mHandler to show the toast on the main thread.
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
     * Asks user/sendCode for a code and maps the reply to what 100 or an error message. It carries
     * no state beyond its payload.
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

                // The call blocks. Any exception thrown from here on, including a network failure,
                // reaches the catch below and shows the generic message.
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/sendCode", dataObj);
                if (null != response.body()) {
                    // The body is read once as a string and passed through ApiUtil.decodeData
                    // before JSON parsing.
                    String resultStr = ApiUtil.getInstance().decodeData(response.body().string());
                    JSONObject resultObj = JSONObject.parseObject(resultStr);

                    // A reply without "status" unboxes null into an int and throws, which the
                    // catch turns into the generic error.
                    int status = resultObj.getInteger("status");
                    String message = resultObj.getString("message");

                    // Only status 0 counts as success. Any other value shows the server's message
                    // as it is, which may be null and then becomes the fallback text.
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
     * Posts the registration. On status 0 it stores the returned user in the application before
     * signalling the handler.
     */
    private class UserRegisterTask implements Runnable {

        private Activity mActivity;
        private JSONObject dataObj;

        UserRegisterTask(Activity activity, JSONObject dataObj) {
            mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {

            try {

                Response response = ApiUtil.getInstance().requestApiData(mActivity, "user/register", dataObj);
                if (null != response.body()) {
                    String resultStr = ApiUtil.getInstance().decodeData(response.body().string());
                    JSONObject resultObj = JSONObject.parseObject(resultStr);

                    int status = resultObj.getInteger("status");
                    String message = resultObj.getString("message");

                    if (status != 0) {
                        //失败
                        sendErrorInfo(message);
                    } else {

                        // This local shadows the dataObj field. From here on the name refers to
                        // the reply's data object, not the request payload.
                        JSONObject dataObj = resultObj.getJSONObject("data");
                        // fastjson's getIntValue and getLongValue give 0 for missing keys, while
                        // getString gives null. Absent fields are therefore stored as 0 or null
                        // rather than failing, but a missing "data" object throws and ends in the
                        // generic error.
                        int userId = dataObj.getIntValue("userId");
                        String userAccount = dataObj.getString("userAccount");
                        String userToken = dataObj.getString("userToken");
                        int userStatus = dataObj.getIntValue("userStatus");
                        int userType = dataObj.getIntValue("userType");
                        String userName = dataObj.getString("userName");
                        String userImage = dataObj.getString("userImage");
                        long userDate = dataObj.getLongValue("userDate");

                        // getApplication is called on the outer activity from this worker thread;
                        // the user object is written off the main thread.
                        LetterApplication mApplication = (LetterApplication) getApplication();

                        mApplication.getUserObj().setUserId(userId);
                        mApplication.getUserObj().setUserAccount(userAccount);
                        mApplication.getUserObj().setUserToken(userToken);
                        mApplication.getUserObj().setUserStatus(userStatus);
                        mApplication.getUserObj().setUserType(userType);
                        mApplication.getUserObj().setUserName(userName);
                        mApplication.getUserObj().setUserImage(userImage);
                        mApplication.getUserObj().setUserDate(userDate);

                        // All eight fields are written before this message is posted, so the user
                        // object is complete by the time the handler starts MainActivity.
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
     * Created with the activity on the main thread, so handleMessage runs there. It dispatches on
     * what: -100 shows a long toast, 100 marks the code as sent, and 200 moves on to MainActivity.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {

                switch (msg.what) {
                    case -100:
                        Bundle bundle = msg.getData();
                        Toast.makeText(RegisterActivity.this,
                                bundle.getString("message"), Toast.LENGTH_LONG)
                                .show();
                        break;
                    case 100:
                        // The button stays disabled for the rest of this activity's life, because
                        // nothing in this class enables it again.
                        sendCodeBtn.setEnabled(false);
                        sendCodeBtn.setText("已发送...");
                        Toast.makeText(RegisterActivity.this,
                                "验证码已经发送，请注意查收！", Toast.LENGTH_LONG)
                                .show();
                        break;
                    case 200:
                        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                        // Finishing after startActivity removes this screen from the back stack,
                        // so pressing back in MainActivity does not return here.
                        finish();
                        break;
                }

            } catch (Exception e) {
                // Failures while updating the UI are only logged, so a failed case leaves the
                // screen as it was.
                e.printStackTrace();
            }
        }

    };

}
