/*
 * Startup screen that prepares app-wide data before handing over to MainActivity. On creation it
 * starts GifTask for the launch animation and InitTask for the server configuration, each on its
 * own thread. InitTask fills the application's init object and posts 100 to mHandler, whose
 * autoLogin then chooses a third-party login, a password login or no login from the letter_auth
 * preferences. The login tasks fill the application's user object, update or clear letter_auth,
 * then open MainActivity and finish this activity. Worker threads reach the UI only through
 * mHandler, where -100 carries an error text and reveals the reconnect button.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.DateUtil;
import com.zennevik.letter.util.StringUtil;

import okhttp3.Response;

public class InitActivity extends AppCompatActivity {

    private Activity activity;
    private LetterApplication letterApplication;

    private Button reconnectButton;

    // 登录用户账号信息
    private String userAccount;
    /**
     * Together with userAccount, copied from preferences by autoLogin just before LoginTask
     * starts; LoginTask writes both back to letter_auth after a successful login.
     */
    private String userPassword;

    // 重建Handler
    private Handler mHandler = new Handler(){
        // The Handler is built while the activity is constructed on the main thread, so this
        // method runs on the UI thread and may touch views even though the messages come from
        // worker threads.
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Sent by InitTask only after every init value has been stored, so login
                    // starts with the configuration in place.
                    case 100: {
                        // 初始化数据获取成功
                        autoLogin();
                        break;
                    }
                    // Every -100 message in this class comes from sendErrorInfo, whose bundle
                    // always carries a message text; showing the button lets the user start a
                    // fresh InitTask.
                    case -100: {
                        // 初始化数据获取失败
                        reconnectButton.setVisibility(View.VISIBLE);
                        String msgData = msg.getData().getString("message");
                        Toast.makeText(InitActivity.this, msgData, Toast.LENGTH_LONG).show();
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

        setContentView(R.layout.activity_init);

        letterApplication = (LetterApplication) getApplication();
        activity = this;

        ImageView initImageView = findViewById(R.id.init_img_2);
        reconnectButton = findViewById(R.id.btn_reconnect);
        // The button hides itself before retrying, and only the -100 case shows it again, so a new
        // attempt is offered once per reported failure.
        reconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reconnectButton.setVisibility(View.INVISIBLE);
                reconnect();
            }
        });

        GifTask gifTask = new GifTask(initImageView);
        new Thread(gifTask).start();

        reconnect();
    }

    // 重连
    private void reconnect() {
        // 初始化数据请求
        JSONObject jsonObject = new JSONObject();
        InitTask initTask = new InitTask(this, jsonObject);

        // Each attempt gets its own thread because network calls are not allowed on the Android
        // main thread.
        new Thread(initTask).start();
    }

    // 自动登录
    private void autoLogin() {
        // Missing keys read as empty strings, which the null-or-empty checks below treat as
        // absent.
        SharedPreferences sp = getSharedPreferences("letter_auth", Context.MODE_PRIVATE);
        String userAccount = sp.getString("user_account", "");
        String userPassword = sp.getString("user_password", "");
        String unionId = sp.getString("user_union_id", "");

        // 1.第三方登录，2.正常登录
        String userType = sp.getString("user_type", "");
        // Third-party login is chosen only when user_type is "1" and a union id is stored; for
        // example, user_type "1" with an empty union id but a stored account and password falls
        // through to the password login.
        if (userType.equals("1") && !StringUtil.isNullOrEmpty(unionId)) {
            // 第三方自动登录
            thirdAutoRequest(unionId);
        } else if (!(StringUtil.isNullOrEmpty(userAccount)) && !(StringUtil.isNullOrEmpty(userPassword))) {
            // 正常自动登录
            this.userAccount = userAccount;
            this.userPassword = userPassword;
            loginRequest(userAccount, userPassword);
        } else {
            // Without stored credentials of either kind the user reaches MainActivity without
            // logging in.
            gotoMainActivity();
        }
    }

    //登录请求
    private void loginRequest(String userAccount, String userPassword) {
        // 登录请求
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userAccount", userAccount);
        jsonObject.put("userPassword", userPassword);
        // Device description joined with pipes, e.g. product "p", model "m", SDK 33 and release
        // "13" give "p|m|33|13".
        String deviceInfo = Build.PRODUCT + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE;
        jsonObject.put("deviceInfo", deviceInfo);
        jsonObject.put("deviceId", ApiUtil.getInstance().getUUID(activity));
        LoginTask loginTask = new LoginTask(activity, jsonObject);

        new Thread(loginTask).start();
    }

    // 第三方登录
    private void thirdAutoRequest(String unionId) {
        // 第三方登录
        JSONObject jsonObject = new JSONObject();
        // The third-party body uses the key "unionid" in lower case with the same device fields as
        // loginRequest, but no account or password.
        jsonObject.put("unionid", unionId);
        String deviceInfo = Build.PRODUCT + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE;
        jsonObject.put("deviceInfo", deviceInfo);
        jsonObject.put("deviceId", ApiUtil.getInstance().getUUID(activity));
        ThirdAutoTask thirdAutoTask = new ThirdAutoTask(activity, jsonObject);

        new Thread(thirdAutoTask).start();
    }

    // 分配登录返回数据
    private void assignLoginData(JSONObject jsonObject) {
        // Runs on a login task's worker thread. fastjson's getIntValue and getLongValue give 0 for
        // a missing key and getString gives null, so absent fields become 0 or null in the user
        // object rather than failing.
        int userId = jsonObject.getIntValue("userId");
        String userAccount = jsonObject.getString("userAccount");
        String userToken = jsonObject.getString("userToken");
        int userStatus = jsonObject.getIntValue("userStatus");
        int userType = jsonObject.getIntValue("userType");
        String userName = jsonObject.getString("userName");
        String userImage = jsonObject.getString("userImage");
        long userDate = jsonObject.getLongValue("userDate");

        letterApplication.getUserObj().setUserId(userId);
        letterApplication.getUserObj().setUserAccount(userAccount);
        letterApplication.getUserObj().setUserToken(userToken);
        letterApplication.getUserObj().setUserStatus(userStatus);
        letterApplication.getUserObj().setUserType(userType);
        letterApplication.getUserObj().setUserName(userName);
        letterApplication.getUserObj().setUserImage(userImage);
        letterApplication.getUserObj().setUserDate(userDate);
    }

    // 回主活动
    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // The activity finishes right after starting MainActivity, so Back from MainActivity does
        // not return to this startup screen.
        startActivity(intent);

        // 结束当前活动
        finish();
    }

    // Send Error Information
    private void sendErrorInfo(String errorMsg) {
        // Builds the -100 message that the handler turns into a toast and a visible reconnect
        // button; a null errorMsg, as passed from every catch block, falls back to the default
        // text meaning the server connection failed.
        Bundle bundle = new Bundle();
        if (errorMsg != null) {
            bundle.putString("message", errorMsg);
        } else {
            bundle.putString("message", "连接服务器失败！");
        }
        Message message = new Message();
        message.what = -100;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }


    // 启动页面的动画加载
    private class GifTask implements Runnable {

        private ImageView initImageView;

        GifTask(ImageView imageView) {
            this.initImageView = imageView;
        }

        @Override
        public void run() {
            // Only on Android P (API 28) and later, where ImageDecoder exists; on older devices
            // the image view keeps whatever the layout gives it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    final Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(),
                            R.drawable.letter_init));
                    // 界面只能在主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initImageView.setImageDrawable(drawable);
                            // A static image is just shown; only an Animatable drawable needs
                            // start() to play.
                            if (drawable instanceof Animatable) {
                                ((Animatable) initImageView.getDrawable()).start();
                            }
                        }
                    });
                } catch (Exception ex) {
                    // A decoding failure is only logged, so startup continues without the
                    // animation.
                    ex.printStackTrace();
                }
            }
        }
    }


    // 自定义Task内部类
    private class InitTask implements Runnable {

        private Activity activity;
        private JSONObject dataObj;

        InitTask(Activity context, JSONObject jsonObject) {
            this.activity = context;
            this.dataObj = jsonObject;
        }

        @Override
        public void run() {
            try {
                // The response text is passed through ApiUtil.decodeData before it is parsed as
                // JSON.
                Response response = ApiUtil.getInstance().requestInitData(activity);
                String responseStr = response.body().string();
                responseStr = ApiUtil.getInstance().decodeData(responseStr);
                JSONObject returnObj = JSONObject.parseObject(responseStr);

                // getInteger returns an Integer; if status is missing, unboxing to int throws and
                // the catch below reports the default error.
                int status = returnObj.getInteger("status");
                String message = returnObj.getString("message");

                // 0 is success; any other status shows the server's message through sendErrorInfo.
                if (status == 0) {

                    JSONObject data = returnObj.getJSONObject("data");
                    // 获取数据并存储
                    String apiUrl = data.getString("apiUrl");
                    String ossUrl = data.getString("ossUrl");
                    String registerUrl = data.getString("registerUrl");
                    String privacyUrl = data.getString("privacyUrl");
                    String sampleUrl = data.getString("sampleUrl");
                    String orgWX = data.getString("orgWX");
                    String orgWxImage = data.getString("orgWXImage");
                    String payTip = data.getString("payTip");
                    String sendInfo = data.getString("sendInfo");


                    int postType1 = data.getIntValue("postType1");
                    int postType2 = data.getIntValue("postType2");
                    int postType3 = data.getIntValue("postType3");

                    int letterPrice = data.getIntValue("letterPrice");
                    int photoPrice = data.getIntValue("photoPrice");

                    int verify = data.getIntValue("verify");

                    // Values go into the application's shared init object, which other screens
                    // read later, e.g. KefuActivity's support account and image.
                    letterApplication.getInitObj().setApiUrl(apiUrl);
                    letterApplication.getInitObj().setOssUrl(ossUrl);
                    letterApplication.getInitObj().setOrgWx(orgWX);
                    letterApplication.getInitObj().setOrgWxImage(orgWxImage);
                    letterApplication.getInitObj().setPayTip(payTip);

                    letterApplication.getInitObj().setPostType1(postType1);
                    letterApplication.getInitObj().setPostType2(postType2);
                    letterApplication.getInitObj().setPostType3(postType3);

                    letterApplication.getInitObj().setLetterPrice(letterPrice);
                    letterApplication.getInitObj().setPhotoPrice(photoPrice);

                    letterApplication.getInitObj().setRegisterUrl(registerUrl);
                    letterApplication.getInitObj().setPrivacyUrl(privacyUrl);

                    letterApplication.getInitObj().setSampleUrl(sampleUrl);
                    letterApplication.getInitObj().setVerify(verify);

                    letterApplication.getInitObj().setSendInfo(sendInfo);

                    SharedPreferences sharedPreferences = getSharedPreferences("letter_setting", MODE_PRIVATE);

                    long infoLastTime = sharedPreferences.getLong("info_last", 0);
                    long currentTime = DateUtil.getTimestamp();
                    // 7*24*3600 = 604800; the flag resets when the gap from info_last exceeds
                    // that. With no saved info_last the base is 0, so any current timestamp above
                    // 604800 resets it.
                    if (currentTime - infoLastTime > 7*24*3600) {
                        // 7天后重置
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("info_display", 0);
                        // commit writes synchronously and completes before the 100 message is
                        // sent.
                        editor.commit();
                    }

                    mHandler.sendEmptyMessage(100);

                } else {
                    sendErrorInfo(message);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception, including a failed request, a null body or unparsable text, ends
                // in the default connection error and the reconnect button.
                sendErrorInfo(null);
            }
        }
    }


    // 自动登录的返回
    private class LoginTask implements Runnable {

        private Activity activity;
        private JSONObject dataObj;
        private int userType;

        LoginTask(Activity context, JSONObject jsonObject) {
            this.activity = context;
            this.dataObj = jsonObject;
        }

        @Override
        public void run() {
            try {
                // Posts the credentials built in loginRequest to user/login; the reply is decoded
                // and parsed like the init response.
                Response response = ApiUtil.getInstance().requestApiData(activity, "user/login", dataObj);
                String responseStr = response.body().string();
                responseStr = ApiUtil.getInstance().decodeData(responseStr);

                JSONObject returnObj = JSONObject.parseObject(responseStr);

                int status = returnObj.getInteger("status");
                String message = returnObj.getString("message");

                // On success the server's user data fills the application's user object, and
                // letter_auth is rewritten with the activity's account and password fields and
                // user_type "2", marking a password login.
                if (status == 0) {
                    // 获取数据并存储

                    JSONObject data = returnObj.getJSONObject("data");
                    assignLoginData(data);

                    // 存储登录信息
                    SharedPreferences sp = getSharedPreferences("letter_auth", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("user_account", userAccount);
                    editor.putString("user_password", userPassword);
                    editor.putString("user_type", "2");
                    editor.commit();

                    mHandler.sendEmptyMessage(200);

                } else {
                    // 清空登录信息
                    SharedPreferences sp = getSharedPreferences("letter_auth", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // Rejected credentials are removed with user_type, but user_union_id stays;
                    // with user_type gone, the next autoLogin skips the third-party branch and,
                    // lacking credentials, goes straight to MainActivity.
                    editor.remove("user_account");
                    editor.remove("user_password");
                    editor.remove("user_type");
                    editor.commit();

                    sendErrorInfo(message);
                }

                // Reached for both outcomes, so this activity finishes whether or not the login
                // succeeded; on failure the error toast is posted just before.
                gotoMainActivity();

            } catch (Exception ex) {
                // On any exception MainActivity is opened first and the default error is posted
                // afterwards to this finishing activity's handler.
                gotoMainActivity();
                ex.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }


    // 第三方自动登录的返回
    private class ThirdAutoTask implements Runnable {

        private Activity activity;
        private JSONObject dataObj;
        private int userType;

        ThirdAutoTask(Activity context, JSONObject jsonObject) {
            this.activity = context;
            this.dataObj = jsonObject;
        }

        @Override
        public void run() {
            try {
                // Sends the stored union id and device fields to user/thirdAuto; the reply is
                // handled like the password login's.
                Response response = ApiUtil.getInstance().requestApiData(activity, "user/thirdAuto", dataObj);
                String responseStr = response.body().string();
                responseStr = ApiUtil.getInstance().decodeData(responseStr);

                JSONObject returnObj = JSONObject.parseObject(responseStr);

                int status = returnObj.getInteger("status");
                String message = returnObj.getString("message");

                if (status == 0) {
                    // 获取数据并存储
                    JSONObject data = returnObj.getJSONObject("data");
                    // Success only fills the user object; letter_auth is left as it was, still
                    // holding the union id and user_type "1".
                    assignLoginData(data);

                    mHandler.sendEmptyMessage(300);
                } else {
                    // 清空登录信息
                    SharedPreferences sp = getSharedPreferences("letter_auth", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // Removes the union id and user_type but keeps any stored account and
                    // password, so the next autoLogin falls back to the password login when both
                    // are present.
                    editor.remove("user_union_id");
                    editor.remove("user_type");
                    editor.commit();

                    sendErrorInfo(message);
                }

                gotoMainActivity();

            } catch (Exception ex) {
                gotoMainActivity();
                ex.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }

}
