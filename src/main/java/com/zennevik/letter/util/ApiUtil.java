/*
 * Builds and sends every server request and decodes the replies. Form posts and file uploads both
 * take their fields from signedForm, which encrypts the JSON payload and signs it with the
 * timestamp, token and device id. execute then posts the result synchronously through the
 * application's OkHttpClient, so callers must run off the main thread. requestInitData takes its
 * server from a system property, while the other requests use the apiUrl from the init data, so
 * init has to be loaded first.
 */
package com.zennevik.letter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.model.FileObj;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 接口请求工具。请求数据用 DES_KEY 加密，连同时间戳、令牌、设备号和版本信息用 MD5_KEY 签名；
 * 返回数据同样是 DES 加密的文本，由 decodeData 解出 JSON。
 */
public class ApiUtil {

    // 服务器地址的唯一设置：系统属性 letter.server，默认本机
    public static final String SERVER_SETTING = "letter.server";
    /**
     * Used when the letter.server property is unset; requestInitData appends "init" directly, so
     * any server value must end with a slash.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8680/";

    /**
     * Holds no fields of its own; all state comes from the Context and the application.
     */
    private static final ApiUtil INSTANCE = new ApiUtil();

    private ApiUtil() {
    }

    public static ApiUtil getInstance() {
        return INSTANCE;
    }

    // 设备号，首次生成后保存
    public String getUUID(Context context) {
        // The id lives in "letter_device", apart from the "letter_auth" keys that logout removes,
        // so cancelling an account keeps the same device id.
        SharedPreferences sp = context.getSharedPreferences("letter_device", Context.MODE_PRIVATE);
        String uuid = sp.getString("device_id", "");
        // A missing or empty value creates a new random UUID, saved with commit so it is on disk
        // before it is signed into a request.
        if (StringUtil.isNullOrEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("device_id", uuid).commit();
        }
        return uuid;
    }

    // 初始化数据
    public Response requestInitData(Context context) throws Exception {
        String server = System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
        return post(context, server + "init", new JSONObject());
    }

    // 接口数据
    public Response requestApiData(Context context, String path, JSONObject data) throws Exception {
        // The data is encrypted and signed by post; the path is appended to apiUrl with no
        // separator added.
        return post(context, app(context).getInitObj().getApiUrl() + path, data);
    }

    // 上传文件，文件名即各文件的 fileName
    public Response requestFileData(Context context, String path, List<FileObj> fileList) throws Exception {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The signed fields are computed over an empty JSON object and copied in as plain parts,
        // so the uploaded files are not covered by the signature.
        FormBody form = signedForm(context, new JSONObject());
        for (int i = 0; i < form.size(); i++) {
            builder.addFormDataPart(form.name(i), form.value(i));
        }
        for (FileObj fileObj : fileList) {
            File file = new File(fileObj.getFilePath());
            builder.addFormDataPart("files", fileObj.getFileName(),
                    RequestBody.create(file, MediaType.parse("image/*")));
        }
        return execute(context, app(context).getInitObj().getApiUrl() + path, builder.build());
    }

    // 删除文件
    public Response requestFileDelete(Context context, String path, List<String> fileIdList) throws Exception {
        JSONObject data = new JSONObject();
        // The id list goes as a JSON array under fileIds through the normal encrypted path.
        data.put("fileIds", fileIdList);
        return requestApiData(context, path, data);
    }

    // 解密返回数据
    public String decodeData(String data) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE);
        // Trims surrounding whitespace such as a trailing newline before Base64 decoding; a wrong
        // key or damaged text makes doFinal throw, which callers such as LogoffTask catch.
        byte[] plain = cipher.doFinal(Base64.decode(data.trim(), Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    // 加密请求数据
    public String encodeData(String data) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE);
        // NO_WRAP keeps the Base64 on one line, so it fits a single form field and matches what
        // decodeData expects.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private Response post(Context context, String url, JSONObject data) throws Exception {
        return execute(context, url, signedForm(context, data));
    }

    private FormBody signedForm(Context context, JSONObject data) throws Exception {
        String encodeData = encodeData(data.toJSONString());
        String timestamp = String.valueOf(DateUtil.getTimestamp());
        String token = app(context).getUserObj().getUserToken();
        // A null token, as on the fresh UserObj after logout, is sent and signed as an empty
        // string.
        if (token == null) {
            token = "";
        }
        String deviceId = getUUID(context);
        // The MD5 input is a plain concatenation in this exact order with no separators, so the
        // server must rebuild it the same way; data "ab", timestamp "1", an empty token and device
        // "d" give "ab1d" followed by the key.
        String sign = Md5Util.md5Encode(encodeData + timestamp + token + deviceId + LetterApplication.MD5_KEY);
        // version, build, platform, appType and channelNo are sent but are not part of the
        // signature.
        return new FormBody.Builder()
                .add("data", encodeData)
                .add("timestamp", timestamp)
                .add("token", token)
                .add("deviceId", deviceId)
                .add("version", LetterApplication.VERSION)
                .add("build", LetterApplication.BUILD)
                .add("platform", LetterApplication.PLATFORM)
                .add("appType", LetterApplication.APP_TYPE)
                .add("channelNo", LetterApplication.CHANNEL_NO)
                .add("sign", sign)
                .build();
    }

    private Response execute(Context context, String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(url).post(body).build();
        // The call is synchronous and throws IOException on network failure; reading the body with
        // string(), as LogoffTask does, consumes and closes it.
        return app(context).getOkHttpClient().newCall(request).execute();
    }

    private Cipher cipher(int mode) throws Exception {
        // A new Cipher is built per call, so requests on different threads never share one.
        // DESKeySpec uses the first 8 bytes of the key. ECB with PKCS5 padding turns a 10-byte
        // payload into 16 bytes.
        DESKeySpec keySpec = new DESKeySpec(LetterApplication.DES_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return cipher;
    }

    private LetterApplication app(Context context) {
        // The application must be a LetterApplication, or this cast throws ClassCastException.
        return (LetterApplication) context.getApplicationContext();
    }
}
