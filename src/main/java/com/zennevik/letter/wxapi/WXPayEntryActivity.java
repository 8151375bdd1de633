/*
 * Receives the WeChat payment result and routes the user by outcome. onCreate and onActivityResult
 * hand the intent to the application's shared API object, which calls onResp. Only responses of
 * type 5 are acted on: success opens PaySuccessActivity, and cancellation or failure shows a
 * toast.
 */
package com.zennevik.letter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zennevik.letter.activity.PaySuccessActivity;
import com.zennevik.letter.application.LetterApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

//微信支付页面
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	/**
	 * Response type that identifies a payment result in onResp.
	 */
	private static final int COMMAND_PAY_BY_WX = 5;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LetterApplication app = (LetterApplication)this.getApplication();
		app.getWxapi().handleIntent(getIntent(), this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		LetterApplication app = (LetterApplication)this.getApplication();
		app.getWxapi().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("====", "微信onPayFinish, errCode = " + resp.errCode);
		// Other response types are only logged and leave this screen open.
		if (resp.getType() == COMMAND_PAY_BY_WX) {
			// Every outcome closes this screen, after PaySuccessActivity is launched on success.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				Intent intent = new Intent(this, PaySuccessActivity.class);
				startActivity(intent);
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				// Cancellation gets its own message, separate from every other error code.
				Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
			}
			this.finish();
		}
	}
}
