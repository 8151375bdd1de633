/*
 * Stand-in for the letter service's server, which can't be had here. A small working replacement
 * written from the app's callers: every path that util.ApiUtil asks, with the same DES/MD5 encoding,
 * users and tokens, SMS codes (the SMS gateway is a stand-in: codes are printed to the console),
 * drafts, orders, photos, addresses and feedback, all held in memory. Goods and questions come from
 * catalogue.json beside this class. The payment provider's notification and the back office's
 * shipping exist as methods for tests only; the courier's tracking is answered from this server's
 * own state. Run alone: java letterserver.LetterServer [port] (default 8680).
 */
package letterserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class LetterServer {

    // The keys the app is built with (compile-time constants of LetterApplication).
    static final String DES_KEY = com.zennevik.letter.application.LetterApplication.DES_KEY;
    static final String MD5_KEY = com.zennevik.letter.application.LetterApplication.MD5_KEY;

    private final HttpServer http;
    private final String base;
    private final JSONObject catalogue;
    private final Random random = new Random();

    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Integer> drafts = new HashMap<>();
    private final Map<Integer, JSONObject> letters = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> addresses = new HashMap<>();
    private final Map<Integer, byte[]> photoData = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private int nextId = 1000;

    public LetterServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = LetterServer.class.getResourceAsStream("catalogue.json")) {
            catalogue = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        LetterServer server = new LetterServer(args.length > 0 ? Integer.parseInt(args[0]) : 8680);
        server.start();
        System.out.println("letter server at " + server.getBaseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app's letter.server setting takes, ending in '/'. */
    public String getBaseUrl() {
        return base;
    }

    /** The last SMS code sent to a phone (the SMS gateway stand-in prints it too). */
    public synchronized String lastSmsCode(String phone, int type) {
        return smsCodes.get(phone + "#" + type);
    }

    /** For tests only: the payment provider's notification that a letter's order is paid. */
    public synchronized void paymentNotify(int letterId) {
        JSONObject letter = letters.get(letterId);
        if (letter != null && letter.getIntValue("orderStatus") == 0 && letter.getBooleanValue("ordered")) {
            letter.put("orderStatus", 1);
        }
    }

    /** For tests only: the back office ships a paid letter with an express number. */
    public synchronized void ship(int letterId, String expNo) {
        JSONObject letter = letters.get(letterId);
        if (letter != null && letter.getIntValue("orderStatus") == 1) {
            letter.put("orderStatus", 2);
            letter.put("orderExpNo", expNo);
            letter.put("shipDate", now());
        }
    }

    public synchronized List<JSONObject> getFeedback() {
        return new ArrayList<>(feedback);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("page/")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path.substring(5)));
            } else if (path.startsWith("photo/")) {
                byte[] data;
                synchronized (this) {
                    data = photoData.get(Integer.parseInt(path.substring(6)));
                }
                send(exchange, data == null ? 404 : 200, "image/jpeg", data == null ? new byte[0] : data);
            } else if (path.startsWith("image/") && !path.contains("..")) {
                try (InputStream in = LetterServer.class.getResourceAsStream("images/" + path.substring(6))) {
                    if (in == null) {
                        send(exchange, 404, "text/plain", new byte[0]);
                    } else {
                        send(exchange, 200, "image/png", in.readAllBytes());
                    }
                }
            } else {
                String answer = api(path, exchange);
                send(exchange, 200, "text/plain; charset=utf-8", encode(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", new byte[0]);
        }
    }

    private void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String api(String path, HttpExchange exchange) throws Exception {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        List<Object[]> files = new ArrayList<>();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), form, files);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String data = form.getOrDefault("data", "");
        String sign = md5(data + form.get("timestamp") + form.get("token") + form.get("deviceId") + MD5_KEY);
        if (!sign.equals(form.get("sign"))) {
            return fail(1, "签名错误");
        }
        JSONObject request = JSON.parseObject(decode(data));
        synchronized (this) {
            if (path.equals("init")) {
                return ok(init());
            }
            if (!path.startsWith("api/")) {
                return fail(404, "接口不存在");
            }
            path = path.substring(4);
            switch (path) {
                case "user/sendCode": return sendCode(request);
                case "user/register": return register(request);
                case "user/login": return login(request);
                case "user/thirdLogin": return thirdLogin(request);
                case "user/thirdAuto": return thirdAuto(request);
                case "user/resetPwd": return resetPwd(request);
                case "user/version": return ok(version());
                case "user/goodsList": return ok(goodsList(request));
                case "user/goodsDetail": return goodsDetail(request);
                case "user/questionList": return ok(questionList(request));
                default: break;
            }
            Integer userId = tokens.get(form.get("token"));
            if (userId == null || !users.containsKey(userId)) {
                return fail(401, "登录已失效，请重新登录");
            }
            switch (path) {
                case "user/logoff": return logoff(userId);
                case "user/feedback": return feedback(userId, request);
                case "user/addressInit": return ok(address(userId));
                case "user/addressUpdate": return addressUpdate(userId, request);
                case "user/letterList": return ok(letterList(userId, request));
                case "user/letterDetail": return letterDetail(userId, request);
                case "user/expQuery": return expQuery(userId, request);
                case "user/upload/photo": return uploadPhoto(userId, files);
                case "user/delete/photo": return deletePhoto(userId, request);
                case "letter/write": return write(userId, request);
                case "letter/temp": return ok(temp(userId));
                case "letter/updateGoods": return updateGoods(userId, request);
                case "letter/updateAddress": return updateAddress(userId, request);
                case "letter/order": return order(userId, request);
                case "letter/pay": return pay(userId, request);
                case "letter/updateDelete": return deleteLetter(userId, request);
                default: return fail(404, "接口不存在");
            }
        }
    }

    // ---------------------------------------------------------------- users

    private JSONObject init() {
        JSONObject data = new JSONObject();
        data.put("apiUrl", base + "api/");
        data.put("ossUrl", base);
        data.put("registerUrl", base + "page/register");
        data.put("privacyUrl", base + "page/privacy");
        data.put("sampleUrl", base + "page/sample");
        data.put("orgWX", "letter_kefu");
        data.put("orgWXImage", base + "image/kefu.png");
        data.put("payTip", "支付后不可修改信件内容，请确认后支付。");
        data.put("sendInfo", "每天早上8点前下单，当天寄出。");
        data.put("postType1", 5);
        data.put("postType2", 8);
        data.put("postType3", 25);
        data.put("letterPrice", 2);
        data.put("photoPrice", 1);
        data.put("verify", 0);
        return data;
    }

    private String sendCode(JSONObject request) {
        String phone = request.getString("userAccount");
        int type = request.getIntValue("type");
        if (phone == null || !phone.matches("^1[0-9]{10}$")) {
            return fail(2, "手机号格式不正确");
        }
        JSONObject user = userByAccount(phone);
        if (type == 1 && user != null) {
            return fail(3, "该手机号已注册");
        }
        if (type == 2 && user == null) {
            return fail(4, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + type, code);
        System.out.println("[SMS gateway stand-in] " + phone + " 验证码：" + code);
        return ok(new JSONObject());
    }

    private boolean takeCode(String phone, int type, String code) {
        String key = phone + "#" + type;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    private String register(JSONObject request) {
        String phone = request.getString("userAccount");
        if (userByAccount(phone) != null) {
            return fail(3, "该手机号已注册");
        }
        if (!takeCode(phone, 1, request.getString("code"))) {
            return fail(5, "验证码错误");
        }
        JSONObject user = newUser(phone, request.getString("userPassword"), null);
        return ok(loginData(user));
    }

    private String login(JSONObject request) {
        JSONObject user = userByAccount(request.getString("userAccount"));
        if (user == null) {
            return fail(6, "账号不存在");
        }
        if (!user.getString("userPassword").equals(request.getString("userPassword"))) {
            return fail(7, "密码错误");
        }
        return ok(loginData(user));
    }

    private String thirdLogin(JSONObject request) {
        String code = request.getString("code");
        if (code == null || code.isEmpty()) {
            return fail(8, "微信授权失败");
        }
        // WeChat's account service stand-in: one union id for each authorisation code.
        String unionId = "wx" + md5(code).substring(0, 16);
        // Unlike WeChat, where an authorisation code works only once and every code a user grants
        // leads to the same union id, here a code can be sent again and finds the same account,
        // while each new code makes a new union id and so a new user.
        JSONObject user = null;
        for (JSONObject u : users.values()) {
            if (unionId.equals(u.getString("userUnionId"))) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser(null, null, unionId);
        }
        return ok(loginData(user));
    }

    private String thirdAuto(JSONObject request) {
        String unionId = request.getString("unionid");
        for (JSONObject user : users.values()) {
            if (unionId != null && unionId.equals(user.getString("userUnionId"))) {
                return ok(loginData(user));
            }
        }
        return fail(6, "账号不存在");
    }

    private String resetPwd(JSONObject request) {
        String phone = request.getString("userAccount");
        JSONObject user = userByAccount(phone);
        if (user == null) {
            return fail(6, "账号不存在");
        }
        if (!takeCode(phone, 2, request.getString("code"))) {
            return fail(5, "验证码错误");
        }
        user.put("userPassword", request.getString("userPassword"));
        return ok(new JSONObject());
    }

    private String logoff(int userId) {
        users.remove(userId);
        tokens.values().removeIf(id -> id == userId);
        drafts.remove(userId);
        addresses.remove(userId);
        letters.values().removeIf(letter -> letter.getIntValue("userId") == userId);
        return ok(new JSONObject());
    }

    private JSONObject newUser(String account, String password, String unionId) {
        JSONObject user = new JSONObject();
        int id = nextId++;
        user.put("userId", id);
        user.put("userAccount", account);
        user.put("userPassword", password);
        user.put("userUnionId", unionId);
        user.put("userType", unionId == null ? 2 : 1);
        user.put("userStatus", 0);
        user.put("userName", unionId == null ? "" : "微信用户" + id);
        user.put("userImage", base + "image/avatar.png");
        user.put("userDate", now());
        users.put(id, user);
        return user;
    }

    private JSONObject userByAccount(String account) {
        for (JSONObject user : users.values()) {
            if (account != null && account.equals(user.getString("userAccount"))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject loginData(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getInteger("userId"));
        JSONObject data = new JSONObject();
        for (String key : new String[]{"userId", "userAccount", "userUnionId", "userStatus", "userType", "userName", "userImage", "userDate"}) {
            data.put(key, user.get(key));
        }
        data.put("userToken", token);
        return data;
    }

    private String feedback(int userId, JSONObject request) {
        String content = request.getString("content");
        if (content == null || content.trim().isEmpty()) {
            return fail(9, "请输入内容");
        }
        JSONObject item = new JSONObject();
        item.put("userId", userId);
        item.put("content", content);
        feedback.add(item);
        return ok(new JSONObject());
    }

    private JSONObject version() {
        JSONObject data = new JSONObject();
        data.put("versionNumber", "1.6.0");
        data.put("versionBuild", 160);
        data.put("versionVerify", 0);
        data.put("versionForce", 0);
        data.put("versionUrl", base + "page/sample");
        data.put("versionContent", "当前为最新版本");
        return data;
    }

    private static final String[] ADDRESS_FIELDS = {"senderName", "senderPhone", "senderAddress",
            "recipientName", "recipientPhone", "recipientAddress"};

    private JSONObject address(int userId) {
        JSONObject saved = addresses.get(userId);
        JSONObject data = new JSONObject();
        for (String key : ADDRESS_FIELDS) {
            data.put(key, saved == null ? "" : saved.getString(key));
        }
        data.put("hadAddress", saved != null);
        return data;
    }

    private String addressUpdate(int userId, JSONObject request) {
        JSONObject saved = new JSONObject();
        for (String key : ADDRESS_FIELDS) {
            saved.put(key, request.getString(key));
        }
        addresses.put(userId, saved);
        return ok(new JSONObject());
    }

    // ---------------------------------------------------------------- catalogue

    private JSONObject goodsList(JSONObject request) {
        JSONObject data = new JSONObject();
        data.put("goodsList", page(catalogue.getJSONArray("goods"), request));
        return data;
    }

    private String goodsDetail(JSONObject request) {
        JSONObject goods = goods(request.getIntValue("goodsId"));
        if (goods == null) {
            return fail(10, "商品不存在");
        }
        JSONObject detail = (JSONObject) goods.clone();
        JSONArray images = new JSONArray();
        JSONArray names = goods.getJSONArray("goodsImages");
        for (int i = 0; names != null && i < names.size(); i++) {
            JSONObject image = new JSONObject();
            image.put("imageSeq", i + 1);
            image.put("imageUrl", base + "image/" + names.getString(i));
            images.add(image);
        }
        detail.remove("goodsImages");
        detail.put("goodsImage", base + "image/" + goods.getString("goodsImage"));
        detail.put("goodsImageList", images);
        JSONObject data = new JSONObject();
        data.put("goodsDetail", detail);
        return ok(data);
    }

    private JSONObject goods(int goodsId) {
        for (Object item : catalogue.getJSONArray("goods")) {
            if (((JSONObject) item).getIntValue("goodsId") == goodsId) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private JSONObject questionList(JSONObject request) {
        JSONObject data = new JSONObject();
        JSONArray questions = page(catalogue.getJSONArray("questions"), request);
        for (Object item : questions) {
            JSONObject question = (JSONObject) item;
            if (question.getString("questionImage") != null) {
                question.put("questionImage", base + "image/" + question.getString("questionImage"));
            }
            if (question.getString("questionUrl") != null) {
                question.put("questionUrl", base + question.getString("questionUrl"));
            }
        }
        data.put("questionList", questions);
        return data;
    }

    /** Page `page` (from 1) of `limit` items, as copies; goods images become URLs. */
    private JSONArray page(JSONArray all, JSONObject request) {
        int limit = request.getIntValue("limit") > 0 ? request.getIntValue("limit") : 10;
        int from = Math.max(request.getIntValue("page") - 1, 0) * limit;
        JSONArray items = new JSONArray();
        for (int i = from; i < Math.min(from + limit, all.size()); i++) {
            JSONObject item = (JSONObject) all.getJSONObject(i).clone();
            if (item.containsKey("goodsImage")) {
                item.put("goodsImage", base + "image/" + item.getString("goodsImage"));
                item.remove("goodsImages");
            }
            items.add(item);
        }
        return items;
    }

    // ---------------------------------------------------------------- letters

    private JSONObject ownLetter(int userId, int letterId) {
        JSONObject letter = letters.get(letterId);
        if (letter == null || letter.getIntValue("userId") != userId || letter.getBooleanValue("deleted")) {
            return null;
        }
        return letter;
    }

    private JSONObject draft(int userId, int letterId) {
        JSONObject letter = ownLetter(userId, letterId);
        return letter != null && !letter.getBooleanValue("ordered") ? letter : null;
    }

    private String write(int userId, JSONObject request) {
        int letterId = request.getIntValue("letterId");
        JSONObject letter;
        if (letterId == 0) {
            letter = new JSONObject();
            letterId = nextId++;
            letter.put("letterId", letterId);
            letter.put("userId", userId);
            letter.put("photoList", new JSONArray());
            letter.put("goodsList", new JSONArray());
            letters.put(letterId, letter);
            drafts.put(userId, letterId);
        } else {
            letter = draft(userId, letterId);
            if (letter == null) {
                return fail(11, "信件不存在");
            }
        }
        letter.put("letterType", request.getIntValue("letterType"));
        letter.put("letterContent", request.getString("letterContent"));
        JSONObject data = new JSONObject();
        data.put("letterId", letterId);
        return ok(data);
    }

    private JSONObject temp(int userId) {
        Integer letterId = drafts.get(userId);
        JSONObject letter = letterId == null ? null : draft(userId, letterId);
        JSONObject data = new JSONObject();
        data.put("letterId", letter == null ? 0 : letterId);
        data.put("letterType", letter == null ? 0 : letter.getIntValue("letterType"));
        data.put("letterContent", letter == null ? "" : letter.getString("letterContent"));
        data.put("photoList", letter == null ? new JSONArray() : letter.getJSONArray("photoList"));
        data.put("goodsList", letter == null ? new JSONArray() : letter.getJSONArray("goodsList"));
        return data;
    }

    private String updateGoods(int userId, JSONObject request) {
        JSONObject letter = draft(userId, request.getIntValue("letterId"));
        if (letter == null) {
            return fail(11, "信件不存在");
        }
        JSONArray goodsList = new JSONArray();
        JSONArray picks = request.getJSONArray("goodsList");
        for (int i = 0; picks != null && i < picks.size(); i++) {
            JSONObject pick = picks.getJSONObject(i);
            JSONObject goods = goods(pick.getIntValue("goodsId"));
            if (goods == null || pick.getIntValue("goodsNumber") <= 0) {
                return fail(10, "商品不存在");
            }
            JSONObject item = new JSONObject();
            item.put("goodsId", goods.getIntValue("goodsId"));
            item.put("letterId", letter.getIntValue("letterId"));
            item.put("goodsNumber", pick.getIntValue("goodsNumber"));
            for (String key : new String[]{"goodsName", "goodsSub", "goodsAttr", "goodsPrice"}) {
                item.put(key, goods.get(key));
            }
            item.put("goodsImage", base + "image/" + goods.getString("goodsImage"));
            goodsList.add(item);
        }
        letter.put("goodsList", goodsList);
        return ok(new JSONObject());
    }

    private String updateAddress(int userId, JSONObject request) {
        JSONObject letter = draft(userId, request.getIntValue("letterId"));
        if (letter == null) {
            return fail(11, "信件不存在");
        }
        for (String key : ADDRESS_FIELDS) {
            letter.put(key, request.getString(key));
        }
        letter.put("remark", request.getString("remark"));
        return ok(new JSONObject());
    }

    private String order(int userId, JSONObject request) {
        JSONObject letter = draft(userId, request.getIntValue("letterId"));
        if (letter == null) {
            return fail(11, "信件不存在");
        }
        if (letter.getString("recipientAddress") == null) {
            return fail(12, "请填写收件地址");
        }
        letter.put("ordered", true);
        letter.put("orderStatus", 0);
        letter.put("orderDate", now());
        letter.put("letterAmount", request.getDoubleValue("letterAmount"));
        letter.put("postType", request.getIntValue("postType"));
        letter.put("orderRemark", "");
        drafts.remove(userId);
        JSONObject data = new JSONObject();
        data.put("orderString", orderString(letter));
        return ok(data);
    }

    private String orderString(JSONObject letter) {
        // An Alipay app-payment order string carries the app id, the order content and an RSA
        // signature; this one is three unsigned fields, and the PayTask stub hands it back
        // unchanged when set to paid.
        return "out_trade_no=" + letter.getIntValue("letterId") + "&total_amount=" + letter.getDoubleValue("letterAmount")
                + "&subject=letter";
    }

    private String pay(int userId, JSONObject request) {
        JSONObject letter = ownLetter(userId, request.getIntValue("letterId"));
        if (letter == null || !letter.getBooleanValue("ordered")) {
            return fail(11, "信件不存在");
        }
        if (letter.getIntValue("orderStatus") != 0) {
            return fail(13, "订单已支付");
        }
        JSONObject data = new JSONObject();
        if (request.getIntValue("payType") == 1) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(now());
            data.put("appid", com.zennevik.letter.application.LetterApplication.WX_APP_ID);
            data.put("partnerid", "1900000000");
            data.put("prepayid", "wx" + letter.getIntValue("letterId") + nonce.substring(0, 8));
            data.put("noncestr", nonce);
            data.put("timestamp", timestamp);
            data.put("package", "Sign=WXPay");
            // WeChat Pay's app signature is an MD5 over all six fields as sorted key=value pairs
            // followed by the merchant key; this one hashes only the prepay id, nonce and
            // timestamp with the app's MD5 key, and it shares only the MD5 and the upper case with
            // WeChat's.
            data.put("sign", md5(data.getString("prepayid") + nonce + timestamp + MD5_KEY).toUpperCase());
        } else {
            data.put("orderString", orderString(letter));
        }
        return ok(data);
    }

    private String deleteLetter(int userId, JSONObject request) {
        JSONObject letter = ownLetter(userId, request.getIntValue("letterId"));
        if (letter == null) {
            return fail(11, "信件不存在");
        }
        letter.put("deleted", true);
        return ok(new JSONObject());
    }

    private JSONObject letterList(int userId, JSONObject request) {
        int type = request.getIntValue("type");
        JSONArray all = new JSONArray();
        List<JSONObject> list = new ArrayList<>(letters.values());
        for (int i = list.size() - 1; i >= 0; i--) {
            JSONObject letter = list.get(i);
            if (letter.getIntValue("userId") != userId || !letter.getBooleanValue("ordered") || letter.getBooleanValue("deleted")) {
                continue;
            }
            int status = letter.getIntValue("orderStatus");
            if (type == -1 || (type == 0 && status == 0) || (type == 1 && status >= 1)) {
                all.add(letter);
            }
        }
        JSONObject data = new JSONObject();
        data.put("letterList", page(all, request));
        return data;
    }

    private String letterDetail(int userId, JSONObject request) {
        JSONObject letter = ownLetter(userId, request.getIntValue("letterId"));
        return letter == null ? fail(11, "信件不存在") : ok(letter);
    }

    private String expQuery(int userId, JSONObject request) {
        String expNo = request.getString("expNo");
        for (JSONObject letter : letters.values()) {
            if (letter.getIntValue("userId") == userId && expNo != null && expNo.equals(letter.getString("orderExpNo"))) {
                // The courier's tracking service stand-in: the steps come from this server's state.
                String info = "快递单号：" + expNo + "\n已揽收，寄往 " + letter.getString("recipientAddress");
                JSONObject data = new JSONObject();
                data.put("info", info);
                data.put("infoHtml", "<p>" + info.replace("\n", "</p><p>") + "</p>");
                return ok(data);
            }
        }
        return fail(14, "未查询到物流信息");
    }

    private String uploadPhoto(int userId, List<Object[]> files) {
        if (files.isEmpty()) {
            return fail(15, "请选择照片");
        }
        for (Object[] file : files) {
            String name = (String) file[0];
            int colon = name.indexOf(':');
            JSONObject letter = colon > 0 && name.substring(0, colon).matches("\\d+")
                    ? draft(userId, Integer.parseInt(name.substring(0, colon))) : null;
            if (letter == null) {
                return fail(11, "信件不存在");
            }
            int photoId = nextId++;
            photoData.put(photoId, (byte[]) file[1]);
            JSONObject photo = new JSONObject();
            photo.put("letterPhotoId", photoId);
            photo.put("letterId", letter.getIntValue("letterId"));
            photo.put("photoUrl", base + "photo/" + photoId);
            letter.getJSONArray("photoList").add(photo);
        }
        return ok(new JSONObject());
    }

    private String deletePhoto(int userId, JSONObject request) {
        JSONArray ids = request.getJSONArray("fileIds");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            int photoId = ids.getIntValue(i);
            for (JSONObject letter : letters.values()) {
                if (letter.getIntValue("userId") != userId || letter.getBooleanValue("ordered")) {
                    continue;
                }
                Iterator<Object> it = letter.getJSONArray("photoList").iterator();
                while (it.hasNext()) {
                    if (((JSONObject) it.next()).getIntValue("letterPhotoId") == photoId) {
                        it.remove();
                        photoData.remove(photoId);
                    }
                }
            }
        }
        return ok(new JSONObject());
    }

    // ---------------------------------------------------------------- pages and encoding

    private byte[] page(String name) {
        String title;
        switch (name) {
            case "privacy": title = "隐私政策"; break;
            case "register": title = "用户协议"; break;
            case "sample": title = "信件样例"; break;
            default: title = "页面不存在";
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String ok(JSONObject data) {
        JSONObject answer = new JSONObject();
        answer.put("status", 0);
        answer.put("message", "成功");
        answer.put("data", data);
        return answer.toJSONString();
    }

    private static String fail(int status, String message) {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("message", message);
        return answer.toJSONString();
    }

    static String md5(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }

    static String encode(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decode(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** Splits a multipart body into its form fields and its files (name, bytes). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, List<Object[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headerEnd + 4, next - 2 - (headerEnd + 4));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.add(new Object[]{fileName, content.toByteArray()});
            } else if (name != null) {
                form.put(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
