/*
 * Holds the process-wide state that the app's screens share: the letter being composed, the init,
 * user and version model objects, one OkHttpClient, a registered WX API handle and two boolean
 * flags. onCreate builds the client, the WX handle and fresh empty model objects before any
 * activity is created, and screens reach them through the getters after that. The setters replace
 * whole objects rather than copying fields. Nothing here writes any of it to storage, so it lasts
 * only as long as the process.
 */
package com.zennevik.letter.application;

import android.app.Application;

import com.zennevik.letter.model.InitObj;
import com.zennevik.letter.model.LetterObj;
import com.zennevik.letter.model.UserObj;
import com.zennevik.letter.model.VersionObj;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class LetterApplication extends Application {

    /**
     * Created at construction rather than in onCreate, so it is non-null even before onCreate
     * runs; the other model fields stay null until then.
     */
    private LetterObj currentLetterObj = new LetterObj();
    private InitObj initObj;
    private UserObj userObj;
    private VersionObj versionObj;

    /**
     * One client for the whole process, so every request made through getOkHttpClient shares its
     * connection and thread pools.
     */
    private OkHttpClient okHttpClient;

    private IWXAPI wxapi;
    private boolean isActive;
    /**
     * Both flags start false, and nothing here resets them; they change only through their
     * setters.
     */
    private boolean needShowPaySuccess;


    // DES加密密钥
    public static final String DES_KEY = "YOUR_DES_KEY";
    public static final String MD5_KEY = "YOUR_MD5_KEY";
    public static final String VERSION = "1.6.0";
    public static final String BUILD = "160";
    public static final String PLATFORM = "1";
    public static final String APP_TYPE = "1";
    public static final String CHANNEL_NO = "huawei";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * The two request codes differ so that a permission result callback can tell a camera request
     * (500) from a storage read request (501).
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 500;
    public static final int REQUEST_CODE_ASK_PERMISSIONS_READ_EXTERNAL_STORAGE = 501;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created and registered once here, so every screen gets the same registered handle
        // through getWxapi instead of creating its own.
        wxapi = WXAPIFactory.createWXAPI(this,WX_APP_ID,false);
        wxapi.registerApp(WX_APP_ID);
        initObj = new InitObj();
        userObj = new UserObj();
        versionObj = new VersionObj();
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        okHttpClient = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).build();
    }

    public UserObj getUserObj() {
        return userObj;
    }

    public void setUserObj(UserObj userObj) {
        this.userObj = userObj;
    }

    public VersionObj getVersionObj() {
        return versionObj;
    }

    public void setVersionObj(VersionObj versionObj) {
        this.versionObj = versionObj;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public InitObj getInitObj() {
        return initObj;
    }

    public void setInitObj(InitObj initObj) {
        this.initObj = initObj;
    }

    public LetterObj getCurrentLetterObj() {
        return currentLetterObj;
    }

    /**
     * There is no null check: passing null makes getCurrentLetterObj return null afterwards.
     */
    public void setCurrentLetterObj(LetterObj currentLetterObj) {
        this.currentLetterObj = currentLetterObj;
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    public boolean isNeedShowPaySuccess() {
        return needShowPaySuccess;
    }

    public void setNeedShowPaySuccess(boolean needShowPaySuccess) {
        this.needShowPaySuccess = needShowPaySuccess;
    }
}
