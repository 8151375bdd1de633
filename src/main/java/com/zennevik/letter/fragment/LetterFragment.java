/*
 * Runs the letter start screen: it shows the send info and letter-type radios, gates starting a
 * letter behind login, and on first run shows a privacy dialog whose answer is stored in
 * SharedPreferences. When a user token is present, LetterTempTask fetches the last letter from the
 * server on a worker thread and writes it into the application-wide current letter object, after
 * which mHandler checks the radio matching the restored type. The begin button writes the chosen
 * type into that same object before opening LetterActivity, and onResume shows a one-time payment
 * tip driven by a flag on the application.
 */
package com.zennevik.letter.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.R;
import com.zennevik.letter.activity.LetterActivity;
import com.zennevik.letter.activity.LoginActivity;
import com.zennevik.letter.activity.SampleActivity;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.model.GoodsObj;
import com.zennevik.letter.model.LetterObj;
import com.zennevik.letter.util.ApiUtil;
import com.zennevik.letter.util.StringUtil;

import okhttp3.Response;

public class LetterFragment extends Fragment {

    private RadioButton letterRadio1;
    private RadioButton letterRadio2;
    private LetterApplication letterApplication;
    private Activity activity;

    private TextView exampleTextView;

    private TextView infoTextView;

    private TextView payTipTextView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_letter, container, false);
        this.activity = this.getActivity();
        // The application object supplies init data, the logged-in user, the current letter being
        // composed and the payment flag read in onResume.
        letterApplication = (LetterApplication) this.getActivity().getApplication();
        this.letterRadio1 = view.findViewById(R.id.letter_radio_1);
        this.letterRadio2 = view.findViewById(R.id.letter_radio_2);
        this.payTipTextView = view.findViewById(R.id.letter_pay_tip);
        this.exampleTextView = view.findViewById(R.id.example_text);
        this.infoTextView = view.findViewById(R.id.letter_send_text);
        this.exampleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The example link opens SampleActivity whether or not the user is logged in.
                startActivity(new Intent(activity, SampleActivity.class));
            }
        });
        this.infoTextView.setText(letterApplication.getInitObj().getSendInfo());
        Button beginBtn = view.findViewById(R.id.letter_btn_begin);
        beginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty token counts as logged out: login opens through launcher, whose
                // callback re-checks the token and loads the draft; otherwise a checked first
                // radio means type 0, any other state type 1, and LetterActivity opens with that
                // type already set.
                if (StringUtil.isNullOrEmpty(letterApplication.getUserObj().getUserToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    launcher.launch(intent);
                } else {
                    if (letterRadio1.isChecked()) {
                        letterApplication.getCurrentLetterObj().setLetterType(0);
                    } else {
                        letterApplication.getCurrentLetterObj().setLetterType(1);
                    }
                    Intent intent = new Intent(getActivity(), LetterActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The draft is fetched only for a stored token; a logged-out user gets it after logging
        // in, through the launcher callback.
        if (!StringUtil.isNullOrEmpty(letterApplication.getUserObj().getUserToken())) {
            // 登录过，获取最后一次书信状态
            this.letterTempRequest(new JSONObject());
        }
        // Runs on every view creation, but returns at once after the user has agreed.
        this.showPrivacy();
        return view;
    }

    public void showPrivacy() {
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("letter_privacy",
                Context.MODE_PRIVATE);
        // Defaults to true, so the dialog shows until the positive button writes false; refusing
        // finishes the activity without writing, so the dialog returns next time.
        boolean isFirstPrivacy = sharedPreferences.getBoolean("first_privacy", true);
        if (!isFirstPrivacy) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        View privacyDialogView = layoutInflater.inflate(R.layout.privacy, null, false);
        //绑定布局
        WebView webView =
                privacyDialogView.findViewById(R.id.privacy_web_view);
        // The dialog's WebView loads the privacy URL from the init data; the layout is inflated
        // without a parent because the dialog hosts it.
        webView.loadUrl(letterApplication.getInitObj().getPrivacyUrl());
        builder.setView(privacyDialogView);
        builder.setPositiveButton("同意隐私政策", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // 点击同意按钮，记录已同意隐私政策
                SharedPreferences sharedPreferences = activity.getSharedPreferences("letter_privacy",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("first_privacy", false);
                // commit writes the preference synchronously on the calling thread.
                editor.commit();
            }
        });


        builder.setNegativeButton("拒绝并退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        // Outside touches leave the dialog open; only the buttons record a choice.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Bound through the no-argument constructor to the looper of the thread that constructs the
     * fragment; LetterTempTask and sendErrorInfo post to it from the worker thread instead of
     * touching views.
     */
    private Handler mHandler = new Handler() {
        //覆写这个方法，接收并处理消息。
        @Override
        public void handleMessage(Message msg) {
            try {
                // 100 checks the radio matching the restored letter type; -100 from sendErrorInfo
                // shows its message.
                switch (msg.what) {
                    case 100:
                        if (letterApplication.getCurrentLetterObj().getLetterType() == 0) {
                            letterRadio1.setChecked(true);
                        } else {
                            letterRadio2.setChecked(true);
                        }
                        break;
                    case -100:
                        Toast.makeText(getContext(), msg.getData().getString("message"), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Exceptions while handling a message are logged and the message is dropped.
                e.printStackTrace();
            }
        }
    };

    /**
     * Registered in a field initializer, which runs while the fragment is constructed, as
     * registerForActivityResult requires registration before the fragment is created. The result
     * code is ignored: the callback only checks whether a token now exists.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // 此处是跳转的result回调方法
                    if (!StringUtil.isNullOrEmpty(letterApplication.getUserObj().getUserToken())) {
                        // 登录过，获取最后一次书信状态
                        letterTempRequest(new JSONObject());
                    }
                }
            });

    private void letterTempRequest(JSONObject submitData) {
        // A new thread per call; both callers pass an empty JSONObject, so the request carries no
        // parameters.
        LetterTempTask letterTempTask = new LetterTempTask(this.getActivity(), submitData);
        Thread letterTempThread = new Thread(letterTempTask);
        letterTempThread.start(); //启动线程
    }

    /**
     * 发送错误信息处理
     *
     * @param msg 错误信息，为空时使用默认提示
     */
    private void sendErrorInfo(String msg) {
        // Builds a -100 message whose Bundle holds the text, falling back to a default when msg is
        // null, as the catch in LetterTempTask passes.
        Bundle bundle = new Bundle();
        if (msg != null) {
            bundle.putString("message", msg);
        } else {
            bundle.putString("message", "系统未知错误！");
        }
        Message message = new Message();
        message.what = -100;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }


    /**
     * 获取最后一次书信数据请求处理
     */
    private class LetterTempTask implements Runnable {

        private Activity mActivity;
        private JSONObject dataObj;

        LetterTempTask(Activity activity, JSONObject dataObj) {
            this.mActivity = activity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                Response response = ApiUtil.getInstance().requestApiData(mActivity,
                        "letter/temp", this.dataObj); //执行请求
                // The body is decoded through ApiUtil before parsing; a missing status field
                // throws on unboxing and is reported through the catch as the default error.
                String resultStr = ApiUtil.getInstance().decodeData(response.body().string());
                JSONObject resultObj = JSONObject.parseObject(resultStr);
                int status = resultObj.getInteger("status");
                String message = resultObj.getString("message");
                if (status == 0) {
                    JSONObject dataObj = resultObj.getJSONObject("data");
                    int letterId = dataObj.getIntValue("letterId");
                    int letterType = dataObj.getIntValue("letterType");
                    String letterContent = dataObj.getString("letterContent");
                    // These writes to the shared current letter object happen on the worker
                    // thread, before message 100 asks the handler to read letterType back.
                    letterApplication.getCurrentLetterObj().setLetterId(letterId);
                    letterApplication.getCurrentLetterObj().setLetterType(letterType);
                    letterApplication.getCurrentLetterObj().setLetterContent(letterContent);

                    JSONArray photoArray = dataObj.getJSONArray("photoList");
                    // Each list is cleared before refilling, so a reply with no photoList or
                    // goodsList leaves it empty rather than keeping earlier items.
                    letterApplication.getCurrentLetterObj().getPhotoList().clear();
                    if (photoArray != null) {
                        for (int i = 0; i < photoArray.size(); i++) {
                            JSONObject photoObj = photoArray.getJSONObject(i);
                            int letterPhotoId = photoObj.getIntValue("letterPhotoId");
                            int photoLetterId = photoObj.getIntValue("letterId");
                            String photoUrl = photoObj.getString("photoUrl");
                            // Each photo becomes a LetterObj holding its photo id, letter id and
                            // URL.
                            LetterObj letterObj = new LetterObj();
                            letterObj.setLetterPhotoId(letterPhotoId);
                            letterObj.setLetterId(photoLetterId);
                            letterObj.setPhotoUrl(photoUrl);
                            letterApplication.getCurrentLetterObj().getPhotoList().add(letterObj);
                        }
                    }
                    JSONArray goodsArray = dataObj.getJSONArray("goodsList");
                    letterApplication.getCurrentLetterObj().getGoodsList().clear();
                    if (goodsArray != null) {
                        for (int i = 0; i < goodsArray.size(); i++) {
                            JSONObject goodsObj = goodsArray.getJSONObject(i);
                            int goodsId = goodsObj.getIntValue("goodsId");
                            int goodsLetterId = goodsObj.getIntValue("letterId");
                            int goodsNumber = goodsObj.getIntValue("goodsNumber");
                            String goodsName = goodsObj.getString("goodsName");
                            String goodsSub = goodsObj.getString("goodsSub");
                            String goodsAttr = goodsObj.getString("goodsAttr");
                            String goodsImage = goodsObj.getString("goodsImage");
                            // Absent numeric fields come back as 0 from getIntValue and
                            // getDoubleValue.
                            double goodsPrice = goodsObj.getDoubleValue("goodsPrice");
                            GoodsObj goodsItem = new GoodsObj();
                            goodsItem.setGoodsId(goodsId);
                            goodsItem.setGoodsNumber(goodsNumber);
                            goodsItem.setGoodsName(goodsName);
                            goodsItem.setGoodsSub(goodsSub);
                            goodsItem.setGoodsAttr(goodsAttr);
                            goodsItem.setGoodsImage(goodsImage);
                            goodsItem.setGoodsPrice(goodsPrice);
                            letterApplication.getCurrentLetterObj().getGoodsList().add(goodsItem);
                        }
                    }
                    // Sent only after both lists are rebuilt, so the radio update follows a
                    // complete restore.
                    mHandler.sendEmptyMessage(100);
                } else {
                    // A non-zero status shows the server's message, or the default text if that
                    // message is null.
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip is hidden on every resume and shown only when the application flag is set;
        // clearing the flag right after limits it to the first resume following a payment.
        this.payTipTextView.setVisibility(View.INVISIBLE);
        if (letterApplication.isNeedShowPaySuccess()) {
            // 支付后回到首页
            Toast.makeText(this.getActivity(), "订单已提交，如果您已完成支付操作，请点击个人中心查看支付结果！",
                    Toast.LENGTH_SHORT).show();
            this.payTipTextView.setVisibility(View.VISIBLE);
            letterApplication.setNeedShowPaySuccess(false);
        }
    }
}
