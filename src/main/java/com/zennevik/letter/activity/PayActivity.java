/*
 * Pays for a letter with either Alipay or WeChat Pay. The pay button records the chosen method in
 * payType. LetterPayTask then asks the server for the payment parameters on a worker thread,
 * stores them in orderString or wxObj and signals mHandler with code 100. mHandler, on the main
 * thread, starts the Alipay task or sends the WeChat request. The Alipay result comes back as code
 * 200 and opens PaySuccessActivity on success, while errors from either task arrive as code -100
 * and appear as a toast.
 */
package com.zennevik.letter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.model.WXObj;
import com.zennevik.letter.util.ApiUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import okhttp3.Response;

public class PayActivity extends AppCompatActivity {
    /**
     * Set on every pay tap, then read by LetterPayTask to pick which fields to parse and by
     * mHandler to pick which payment to start.
     */
    private int payType = 0;//0-支付宝 1-微信
    /**
     * Taken from the "clearTop" extra; when true, the back button returns to MainActivity instead
     * of just finishing.
     */
    private boolean clearTop = false;

    /**
     * Written on the worker thread before message 100 is sent and read by mHandler afterwards, so
     * the handler sees the values from the latest successful reply.
     */
    private String orderString;
    private WXObj wxObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay);

        LetterApplication letterApplication = (LetterApplication) getApplication();

        ImageButton backBtn = findViewById(R.id.pay_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP finishes the activities stacked above an existing MainActivity and
                // brings it forward; needShowPaySuccess is set first so it is already true when
                // MainActivity resumes.
                if (clearTop) {
                    letterApplication.setNeedShowPaySuccess(true);
                    Intent intent = new Intent(PayActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    PayActivity.this.finish();
                }
            }
        });

        TextView tipPay1 = findViewById(R.id.tip_text_1);
        tipPay1.setText(letterApplication.getInitObj().getPayTip());

        Intent intent = getIntent();
        // Missing extras default to letter id 0 and amount 0.0.
        final int letterId = intent.getIntExtra("letterId", 0);
        final double letterAmount = intent.getDoubleExtra("letterAmount", 0);
        clearTop = intent.getBooleanExtra("clearTop", false);

        TextView textAmount = findViewById(R.id.text_amount);
        // The double is concatenated as is, so 9.9 shows as "9.9元" and 10 shows as "10.0元".
        textAmount.setText("支付金额：" + letterAmount + "元");

        final RadioButton payRadio1 = findViewById(R.id.pay_radio_1);
        final RadioButton payRadio2 = findViewById(R.id.pay_radio_2);
        ImageView imgWxpay = findViewById(R.id.img_wxpay);
        TextView tipPay2 = findViewById(R.id.tip_pay_2);
        Button btnPay = findViewById(R.id.letter_btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unless the first radio button is checked, type 1 (WeChat) is chosen.
                if (payRadio1.isChecked()) {
                    payType = 0;
                } else {
                    payType = 1;
                }
                JSONObject dataObj = new JSONObject();
                dataObj.put("letterId", letterId);
                dataObj.put("payType", payType);
                // Only the letter id and pay type are sent; the displayed amount is not part of
                // the request.
                letterPayRequest(dataObj);
            }
        });


        // When verify equals 1, the WeChat option is hidden. INVISIBLE keeps its layout space, so
        // the rest of the screen does not shift.
        if (letterApplication.getInitObj().getVerify() == 1) {
            payRadio2.setVisibility(View.INVISIBLE);
            imgWxpay.setVisibility(View.INVISIBLE);
            tipPay2.setVisibility(View.INVISIBLE);
        } else {
            payRadio2.setVisibility(View.VISIBLE);
            imgWxpay.setVisibility(View.VISIBLE);
            tipPay2.setVisibility(View.VISIBLE);
        }
    }


    private void letterPayRequest(JSONObject dataObj) {
        LetterPayTask letterPayTask = new LetterPayTask(PayActivity.this, dataObj);
        Thread thread = new Thread(letterPayTask);
        thread.start();
    }


    private class LetterPayTask implements Runnable {
        private Activity mActivity;
        private JSONObject dataObj;

        LetterPayTask(Activity mActivity, JSONObject dataObj) {
            this.mActivity = mActivity;
            this.dataObj = dataObj;
        }

        @Override
        public void run() {
            try {
                // Status 0 means the order was created. The data object then carries either
                // "orderString" for Alipay or the seven WeChat fields, chosen by payType at the
                // moment the reply is parsed.
                Response response = ApiUtil.getInstance().requestApiData(mActivity, "letter/pay", dataObj);
                JSONObject respObj = JSONObject.parseObject(ApiUtil.getInstance().decodeData(response.body().string()));
                int status = respObj.getInteger("status");
                String message = respObj.getString("message");
                if (status == 0) {
                    JSONObject data = respObj.getJSONObject("data");
                    if (payType == 0) {
                        orderString = data.getString("orderString");
                    } else if (payType == 1) {
                        // Every WeChat value, the timestamp included, is kept as a String,
                        // matching the String fields of PayReq.
                        wxObj = new WXObj();
                        wxObj.setAppId(data.getString("appid"));
                        wxObj.setPartnerId(data.getString("partnerid"));
                        wxObj.setPrepayId(data.getString("prepayid"));
                        wxObj.setNonceStr(data.getString("noncestr"));
                        wxObj.setTimeStamp(data.getString("timestamp"));
                        wxObj.setPackageStr(data.getString("package"));
                        wxObj.setSignStr(data.getString("sign"));
                    }
                    // Code 100 is sent only after the fields above are set, which is the order
                    // mHandler relies on.
                    mHandler.sendEmptyMessage(100);
                } else {
                    sendErrorInfo(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }

    /**
     * Alipay's payV2 blocks until the payment flow ends, so it runs on its own thread and reports
     * through mHandler.
     */
    private void alipayRequest(String orderInfo) {
        AlipayTask alipayTask = new AlipayTask(PayActivity.this, orderInfo);
        Thread thread = new Thread(alipayTask);
        thread.start();
    }

    private class AlipayTask implements Runnable {
        private Activity mActivity;
        private String orderInfo;

        AlipayTask(Activity mActivity, String orderInfo) {
            this.mActivity = mActivity;
            this.orderInfo = orderInfo;
        }

        @Override
        public void run() {
            try {
                PayTask alipay = new PayTask(PayActivity.this);
                // The second argument asks the SDK to show its loading UI. The resultStatus,
                // result and memo entries from the returned map are copied into a bundle for code
                // 200.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Bundle bundle = new Bundle();
                bundle.putString("resultStatus", result.get("resultStatus"));
                bundle.putString("result", result.get("result"));
                bundle.putString("memo", result.get("memo"));
                Message message = new Message();
                message.what = 200;
                message.setData(bundle);
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                sendErrorInfo(null);
            }
        }
    }

    /**
     * Copies wxObj field by field into a PayReq and hands it to the WeChat API; if the application
     * holds no API object, nothing happens.
     */
    private void wxpayRequest(WXObj wxObj) {
        LetterApplication letterApplication = (LetterApplication) getApplication();
        if (letterApplication.getWxapi() != null) {
            IWXAPI wxapi = letterApplication.getWxapi();
            PayReq payReq = new PayReq();
            payReq.appId = wxObj.getAppId();
            payReq.partnerId = wxObj.getPartnerId();
            payReq.prepayId = wxObj.getPrepayId();
            payReq.nonceStr = wxObj.getNonceStr();
            payReq.timeStamp = wxObj.getTimeStamp();
            payReq.packageValue = wxObj.getPackageStr();
            payReq.sign = wxObj.getSignStr();
            wxapi.sendReq(payReq);
        }
    }

    /**
     * Posts code -100 for mHandler; null, passed by the catch blocks, becomes the generic text.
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
     * Bound to the main looper because the field is initialized during construction on the main
     * thread, so its toasts and activity starts run on the UI thread. Code 100 launches the chosen
     * payment, 200 handles the Alipay result and -100 shows an error.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 100:
                        if (payType == 0) {
                            //发起支付宝
                            alipayRequest(orderString);
                        } else {
                            //发起微信支付
                            wxpayRequest(wxObj);
                        }
                        break;
                    case 200:
                        Bundle bundle = msg.getData();
                        String resultStatus = bundle.getString("resultStatus");
                        // Any resultStatus other than "9000" shows the SDK's memo text instead.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 判断resultStatus 为"9000"则代表 支付成功
                            Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                            startActivity(intent);
                        } else {
                            String memo = bundle.getString("memo");
                            Toast.makeText(PayActivity.this, memo, Toast.LENGTH_LONG).show();
                        }
                        break;
                    case -100:
                        Toast.makeText(PayActivity.this, msg.getData().getString("message"), Toast.LENGTH_LONG).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Returns false for the back key without calling super, which skips the back handling
     * super.onKeyDown would start; the on-screen back button is the way out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
