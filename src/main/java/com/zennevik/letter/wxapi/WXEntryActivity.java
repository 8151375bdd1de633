/*
 * Receives the result of a WeChat login request and turns it into a signed-in session. onCreate
 * and onActivityResult hand the incoming intent to the application's shared API object, which
 * calls back onResp. A successful login response passes its code to loginRequest, which runs
 * LoginTask on a new thread. LoginTask sends the code and device details to the server and fills
 * the application's user object from the reply. It then signals mHandler, which on the main thread
 * either shows an error and closes, or saves the union id to preferences and opens MainActivity.
 * userUnionId is the state the background task writes and the handler reads.
 */
package com.zennevik.letter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.util.ApiUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final int RETURN_MSG_TYPE_LOGIN = 1;
	private static final int RETURN_MSG_TYPE_SHARE = 2;

	private String userUnionId;
	//消息
	private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            try {
                switch(msg.what){
                case -100:
                	Toast.makeText(WXEntryActivity.this, msg.getData().getString("message"), Toast.LENGTH_LONG).show();
                	WXEntryActivity.this.finish();
                	break;
                case 100:
                	//保存user信息
                	SharedPreferences sharedPref = getSharedPreferences("letter_auth", MODE_PRIVATE);
                	SharedPreferences.Editor editor = sharedPref.edit();
                	editor.putString("user_union_id", userUnionId);
                	editor.putString("user_type", "1");
                    // commit writes synchronously, so the preferences are saved before
                    // MainActivity is started.
                    editor.commit();
                    //跳转到主界面
                    Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                	startActivity(intent);
                	WXEntryActivity.this.finish();
                	break;
                }
           	} catch (Exception e) {
           		e.printStackTrace();
        	}
        }
    };
    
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
		// Type 1 is an authorization response; any outcome other than ERR_OK closes the screen
		// without contacting the server.
		if(resp.getType()==RETURN_MSG_TYPE_LOGIN){
			SendAuth.Resp authResp = (SendAuth.Resp)resp;
			if(resp.errCode==BaseResp.ErrCode.ERR_OK){
				loginRequest(authResp.code);
			}
			else if(resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED){
				this.finish();
			}
			else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				Log.e("ERROR","用户拒绝微信授权登录");
				this.finish();
			}
			else{
				Log.e("ERROR","微信授权登录失败");
				this.finish();
			}
		}
		else if(resp.getType()==RETURN_MSG_TYPE_SHARE){
			if(resp.errCode==BaseResp.ErrCode.ERR_OK){
			}
			else{
			}
		}
	}
	
	private void loginRequest (String code) {
		JSONObject dataObj = new JSONObject();
		dataObj.put("code", code);
		// Four device values joined by "|": product, model, SDK level and release string.
		dataObj.put("deviceInfo", android.os.Build.PRODUCT + "|" + 
				android.os.Build.MODEL + "|" + android.os.Build.VERSION.SDK_INT + "|" + android.os.Build.VERSION.RELEASE);
		dataObj.put("deviceId", ApiUtil.getInstance().getUUID(this));
        //向服务器发起登录请求
        LoginTask task = new LoginTask(this, dataObj);
        (new Thread(task)).start();
	}
	
	private class LoginTask implements Runnable {
		private Activity activity;
		private JSONObject dataObj;
		
		LoginTask(Activity activity, JSONObject dataObj){
			this.activity = activity;
			this.dataObj = dataObj;
		}
		
		@Override
		public void run() {
			try {
				Response response = ApiUtil.getInstance().requestApiData(activity, "user/thirdLogin", dataObj);
				//成功时status为0
				String data = response.body().string();
           		// The body is decoded by ApiUtil before it is parsed as JSON.
           		data = ApiUtil.getInstance().decodeData(data);
            	JSONObject json = JSONObject.parseObject(data);
            	int status = json.getInteger("status");
           		String message = json.getString("message");
           		if(status==0){
	           		JSONObject jsonData = json.getJSONObject("data");
	           		int userId = jsonData.getIntValue("userId");
	           		// Written to the outer field so the handler can save it to preferences after
	           		// message 100 arrives.
	           		userUnionId = jsonData.getString("userUnionId");
	           		String userToken = jsonData.getString("userToken");
	           		int userStatus = jsonData.getIntValue("userStatus");
	           		int userType = jsonData.getIntValue("userType");
	           		String userName = jsonData.getString("userName");
	           		String userImage = jsonData.getString("userImage");
	           		long userDate = jsonData.getLongValue("userDate");
	       			//保存user信息
	           		LetterApplication app = (LetterApplication)getApplication();
	           		app.getUserObj().setUserId(userId);
	           		app.getUserObj().setUserUnionId(userUnionId);
	           		app.getUserObj().setUserToken(userToken);
	           		app.getUserObj().setUserStatus(userStatus);
	           		app.getUserObj().setUserType(userType);
	           		app.getUserObj().setUserName(userName);
	           		app.getUserObj().setUserImage(userImage);
	           		app.getUserObj().setUserDate(userDate);
           			//跳转到主界面
           			mHandler.sendEmptyMessage(100);
           		}
           		else{
           			// A non-zero status shows the server's own message text.
           			sendErrorInfo(message);
           		}
            }
            catch (Exception e) { 
            	// Any failure, such as a network error or a missing field in the reply, reports
            	// the default error text.
            	e.printStackTrace();
            	sendErrorInfo(null);
            }
		}
	}
	
	private void sendErrorInfo(String message){
    	Bundle bundle = new Bundle();
    	// A null message falls back to a fixed default text, so the toast always has something to
    	// show.
    	if(message!=null) bundle.putString("message", message);
    	else bundle.putString("message", "系统未知错误！");
		Message msg = new Message();
        msg.what = -100;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
	}
}
