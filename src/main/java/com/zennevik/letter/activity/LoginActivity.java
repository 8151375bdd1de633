/*
 * Signs a user in either with an account and password or through a WeChat authorization request,
 * and finishes itself once the server accepts the login. Input checks run on the main thread. Then
 * loginRequest or thirdAutoRequest hands a JSON body to a Runnable on a new thread, which posts it
 * to the server, copies the returned user data into the application's shared user object, updates
 * the "letter_auth" preferences and reports back through mHandler. mHandler runs on the main
 * thread and always hides the loading dialog first. It then either finishes the activity or shows
 * the error text. The fields userAccount and userPassword are written before a request starts and
 * read by LoginTask when it saves credentials.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.github.ybq.android.spinkit.style.Wave;
import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.Md5Util;
import com.zennevik.letter.util.StringUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import okhttp3.Response;

public class LoginActivity extends AppCompatActivity {
    private LetterApplication letterApplication;

    private CheckBox checkBoxPrivacy;
    /**
     * Set by the login button or by autoLogin, and read by LoginTask after a successful login to
     * save them; on the button path userPassword holds the md5Encode output, not the typed text.
     */
    private String userAccount;
    private String userPassword;

    private Activity activity;

    /**
     * Loading dialog, built on the first showPopup call and reused afterwards; hidePopup needs
     * showPopup to have run at least once.
     */
    private AlertDialog dialogPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全局变量
        letterApplication = (LetterApplication) getApplication();

        setContentView(R.layout.activity_login);

        // Kept so the background tasks and the ApiUtil calls receive this activity as their
        // Context.
        activity = this;

        ImageButton backBtn = findViewById(R.id.custom_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });

        EditText editTextUserAccount = findViewById(R.id.user_account);
        EditText editTextUserPassword = findViewById(R.id.user_password);
        Button btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty and
                // triggers the matching prompt.
                userAccount = editTextUserAccount.getText().toString().trim();
                userPassword = editTextUserPassword.getText().toString().trim();
                // The checks run in the order account, password, privacy box, and only the first
                // failing one is reported.
                if (userAccount.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (userPassword.equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (!checkBoxPrivacy.isChecked()) {
                    Toast.makeText(getApplicationContext(), "请阅读并同意注册协议和隐私政策", Toast.LENGTH_SHORT).show();
                } else {
                    // The password is replaced by its md5Encode result before sending, so both the
                    // request and the preferences saved by LoginTask hold only that form.
                    userPassword = Md5Util.md5Encode(userPassword);
                    loginRequest(userAccount, userPassword);
                }
            }
        });

        TextView userRegisterText = findViewById(R.id.user_register_text);
        userRegisterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });

        TextView userRepwdText = findViewById(R.id.user_repwd_text);
        userRepwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ResetPwdActivity.class));
            }
        });

        // Looked up after the login listener is attached, which works because the listener reads
        // it only when clicked, by which time it is assigned.
        checkBoxPrivacy = findViewById(R.id.agree_privacy);
        TextView registerText = findViewById(R.id.register_text);
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ZhuceActivity.class));
            }
        });
        TextView privacyText = findViewById(R.id.privacy_text);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, PrivacyActivity.class));
            }
        });

        ImageView loginWx = findViewById(R.id.login_wx);
        loginWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogin();
            }
        });
    }


    /**
     * Sends nothing unless the privacy box is checked; if the application holds no WeChat API
     * object the tap does nothing and shows no message. The request asks for the snsapi_userinfo
     * scope with a fresh random state, and unlike the password path it shows no loading dialog.
     */
    public void wxLogin() {
        if (!checkBoxPrivacy.isChecked()) {
            Toast.makeText(getApplicationContext(), "请阅读并同意注册协议和隐私政策", Toast.LENGTH_SHORT).show();
        } else {
            if (letterApplication.getWxapi() != null) {
                SendAuth.Req req = new SendAuth.Req();
                //授权读取用户信息
                req.scope = "snsapi_userinfo";
                //自定义信息
                req.state = StringUtil.createRandom();
                //向微信发送请求
                letterApplication.getWxapi().sendReq(req);
            }
        }
    }


    /**
     * Picks a silent login from the "letter_auth" preferences. With user_type "1" and a stored
     * union id it goes through thirdAutoRequest. Otherwise a stored account and password are
     * resent unchanged, since the password was already saved in md5Encode form. For example, type
     * "2" with both values stored takes the loginRequest branch. With nothing stored, no request
     * is made and no dialog appears.
     */
    private void autoLogin() {
        SharedPreferences sp = getSharedPreferences("letter_auth", MODE_PRIVATE);
        String account = sp.getString("user_account", "");
        String pwd = sp.getString("user_password", "");
        String unionId = sp.getString("user_union_id", "");
        String userType = sp.getString("user_type", "");
        if (userType.equals("1") && !StringUtil.isNullOrEmpty(unionId)) {
            thirdAutoRequest(unionId);
        } else {
            if (!StringUtil.isNullOrEmpty(account) && !StringUtil.isNullOrEmpty(pwd)) {
                // The fields are refilled so LoginTask writes the same values back after a
                // success.
                userAccount = account;
                userPassword = pwd;
                loginRequest(account, pwd);
            }
        }
    }


    /**
     * Builds the login body, runs LoginTask on a new thread and then shows the loading dialog from
     * the calling main thread; mHandler hides it again for every result.
     */
    private void loginRequest(String account, String password) {
        JSONObject dataObj = new JSONObject();
        dataObj.put("userAccount", account);
        dataObj.put("userPassword", password);
        // Joins product, model, SDK level and release with "|"; for example, a device with SDK 30
        // and release "11" gives "product|model|30|11".
        dataObj.put("deviceInfo", Build.PRODUCT + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
        dataObj.put("deviceId", ApiUtil.getInstance().getUUID(activity));
        LoginTask loginTask = new LoginTask(activity, dataObj);
        Thread thread = new Thread(loginTask);
        thread.start();
        //提示loading框
        showPopup();
    }


    /**
     * Works like loginRequest, but sends only the union id plus the device fields, and runs
     * ThirdAutoTask.
     */
    private void thirdAutoRequest(String unionId) {
        JSONObject dataObj = new JSONObject();
        dataObj.put("unionid", unionId);
        dataObj.put("deviceInfo", Build.PRODUCT + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
        dataObj.put("deviceId", ApiUtil.getInstance().getUUID(activity));
        ThirdAutoTask thirdAutoTask = new ThirdAutoTask(activity, dataObj);
        Thread thread = new Thread(thirdAutoTask);
        thread.start();
        //提示loading框
        showPopup();
    }


    /**
     * Runs the password login off the main thread, so it touches no views and reports only through
     * mHandler messages.
     */
    private class LoginTask implements Runnable {
        private Activity activity;
        private JSONObject dataObj;
        private int userType;

        LoginTask(Activity activity, JSONObject dataObj) {
            this.activity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                // The body is passed through ApiUtil.decodeData before JSON parsing. Status 0
                // means success and anything else is shown as an error. If the status field is
                // missing, the unboxing to int throws, and the catch turns that into the generic
                // error.
                Response response = ApiUtil.getInstance().requestApiData(activity, "user/login", dataObj);
                JSONObject respObj = JSONObject.parseObject(ApiUtil.getInstance().decodeData(response.body().string()));
                int status = respObj.getInteger("status");
                String message = respObj.getString("message");
                if (status == 0) {
                    JSONObject data = respObj.getJSONObject("data");
                    //登录成功 把数据赋值给全局变量
                    assignLoginData(data);
                    //登录成功 把用户信息缓存本地
                    SharedPreferences.Editor editor = getSharedPreferences("letter_auth", MODE_PRIVATE).edit();
                    // Saved with user_type "2", which sends autoLogin down the password branch;
                    // commit writes synchronously, which is acceptable on this worker thread.
                    editor.putString("user_account", userAccount);
                    editor.putString("user_password", userPassword);
                    editor.putString("user_type", "2");
                    editor.commit();
                    // Message 100 is sent only after the preferences are written, so the activity
                    // finishes with the credentials already stored.
                    mHandler.sendEmptyMessage(100);
                } else {
                    //登录失败后 清空本地缓存
                    SharedPreferences.Editor editor = getSharedPreferences("letter_auth", MODE_PRIVATE).edit();
                    // A rejected login removes all three saved keys, so autoLogin will not resend
                    // the same credentials.
                    editor.remove("user_account");
                    editor.remove("user_password");
                    editor.remove("user_type");
                    editor.commit();
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Network failures, an empty body and malformed JSON all end here and show the
                // generic text through sendErrorInfo(null).
                sendErrorInfo(null);
            }
        }
    }

    /**
     * Like LoginTask but for the union id login: on success it only fills the shared user object
     * and sends message 200, leaving the saved preferences unchanged.
     */
    private class ThirdAutoTask implements Runnable {
        private Activity activity;
        private JSONObject dataObj;
        private int userType;

        ThirdAutoTask(Activity activity, JSONObject dataObj) {
            this.activity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                Response response = ApiUtil.getInstance().requestApiData(activity, "user/thirdAuto", dataObj);
                JSONObject respObj = JSONObject.parseObject(ApiUtil.getInstance().decodeData(response.body().string()));
                int status = respObj.getInteger("status");
                String message = respObj.getString("message");
                if (status == 0) {
                    JSONObject data = respObj.getJSONObject("data");
                    //登录成功 把数据赋值给全局变量
                    assignLoginData(data);
                    mHandler.sendEmptyMessage(200);
                } else {
                    //登录失败后 清空本地缓存
                    SharedPreferences.Editor editor = getSharedPreferences("letter_auth", MODE_PRIVATE).edit();
                    // On rejection only the union id and type are removed; any saved account and
                    // password remain.
                    editor.remove("user_union_id");
                    editor.remove("user_type");
                    editor.commit();
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }

    /**
     * 本地缓存用户信息到全局变量
     **/
    private void assignLoginData(JSONObject data) {
        // Runs on the worker thread. getIntValue and getLongValue yield 0 for absent keys and
        // getString yields null, so a partial response leaves zero or null fields instead of
        // failing.
        int userId = data.getIntValue("userId");
        String userAccount = data.getString("userAccount");
        String userToken = data.getString("userToken");
        int userStatus = data.getIntValue("userStatus");
        int userType = data.getIntValue("userType");
        String userName = data.getString("userName");
        String userImage = data.getString("userImage");
        long userDate = data.getLongValue("userDate");

        // All eight values go into the single user object held by the application, where other
        // screens read the logged-in user.
        letterApplication.getUserObj().setUserId(userId);
        letterApplication.getUserObj().setUserAccount(userAccount);
        letterApplication.getUserObj().setUserToken(userToken);
        letterApplication.getUserObj().setUserStatus(userStatus);
        letterApplication.getUserObj().setUserType(userType);
        letterApplication.getUserObj().setUserName(userName);
        letterApplication.getUserObj().setUserImage(userImage);
        letterApplication.getUserObj().setUserDate(userDate);
    }


    /**
     * Wraps an error text in a message with what = -100 for mHandler. A null text, passed by the
     * catch blocks, becomes a fixed generic message. It only posts to the handler, so worker
     * threads can call it.
     */
    private void sendErrorInfo(String errorMessage) {
        Bundle bundle = new Bundle();
        if (errorMessage != null) {
            bundle.putString("message", errorMessage);
        } else {
            bundle.putString("message", "系统未知错误！");
        }
        Message message = new Message();
        message.what = -100;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    /**
     * The field is initialized while the activity is constructed on the main thread, so the
     * no-argument Handler binds to the main looper and handleMessage can touch views. Code 100
     * means password login succeeded, 200 means union id login succeeded, and -100 carries error
     * text under "message"; any other code only hides the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Hidden before the switch, so the dialog closes for every result code.
                hidePopup();
                switch (msg.what) {
                    case 100:
                    case 200:
                        //登录成功 关闭当前页面
                        LoginActivity.this.finish();
                        break;
                    case -100:
                        //获取错误信息 显示提示给用户
                        Bundle bundle = msg.getData();
                        Toast.makeText(LoginActivity.this, bundle.getString("message"), Toast.LENGTH_LONG).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Builds the dialog once, with a Wave spinner on a transparent style, and reuses it
     * afterwards; touches outside do not close it, so it stays until mHandler hides it.
     */
    public void showPopup() {
        if (dialogPopup == null) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.popup, null, false);
            ProgressBar progressBar = rootView.findViewById(R.id.spin_kit);

            Wave wave = new Wave();
            progressBar.setIndeterminateDrawable(wave);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogTransparent);
            dialogPopup = builder.setView(rootView).create();
            dialogPopup.setCanceledOnTouchOutside(false);
        }
        dialogPopup.show();
    }

    public void hidePopup() {
        dialogPopup.dismiss();
    }

}
