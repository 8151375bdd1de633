/*
 * Walks a letter from start to order. The path runs from the begin button on MainActivity, through
 * login when logged out and writing in LetterActivity, to goods picked in ShopActivity for
 * LetterNextActivity. It ends at the address and price screen, which places the order and opens
 * PayActivity. Tests set the app's current letter object directly and build each screen. They
 * check both the views and the server's copy of the draft through testServer.call. Results between
 * activities built separately are passed by hand with receiveResult.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.zennevik.letter.activity.LetterActivity;
import com.zennevik.letter.activity.LetterAddressActivity;
import com.zennevik.letter.activity.LetterNextActivity;
import com.zennevik.letter.activity.LoginActivity;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.activity.PayActivity;
import com.zennevik.letter.activity.ShopActivity;
import com.zennevik.letter.activity.ShopDetailActivity;
import com.zennevik.letter.application.LetterApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9, 10, 12 and 13: begin, write, goods for the letter, addresses and order. */
@RunWith(RobolectricTestRunner.class)
public class LetterFlowTest {

    @Rule
    public final TestServer testServer = new TestServer();
    private LetterApplication app;

    @Before
    public void setUp() throws Exception {
        app = (LetterApplication) RuntimeEnvironment.getApplication();
        TestServer.agreePrivacy();
        TestServer.initApp();
    }


    /**
     * Runs work queued on the main looper, such as what a dialog button posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started intent, so repeated calls see successive screens, and fails on the
     * wrong class before building it.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The server's current draft, read from the data object of letter/temp.
     */
    private JSONObject temp() throws Exception {
        return testServer.call("letter/temp", new JSONObject()).getJSONObject("data");
    }

    @Test
    public void beginLoggedOutLogsInAndRestoresTheDraftType() throws Exception {
        testServer.register("13400000001", "pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No user is logged in yet, so begin is expected to open LoginActivity for a result rather
        // than the writing screen.
        main.findViewById(R.id.letter_btn_begin).performClick();
        Intent loginIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.user_account)).setText("13400000001");
        ((EditText) login.findViewById(R.id.user_password)).setText("pw");
        ((android.widget.CheckBox) login.findViewById(R.id.agree_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        TestServer.waitFor(login::isFinishing);
        // A type 1 draft is saved through the API after login, so MainActivity has something to
        // restore.
        JSONObject draft = new JSONObject();
        // A letterId of 0 asks letter/write for a new draft, whose id is read back from data.
        draft.put("letterId", 0);
        draft.put("letterType", 1);
        draft.put("letterContent", "草稿");
        int letterId = testServer.call("letter/write", draft).getJSONObject("data").getIntValue("letterId");

        // Delivering RESULT_OK makes MainActivity load the draft, and the wait is on the radio
        // button because the load goes through the server.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, null);
        RadioButton longLetter = main.findViewById(R.id.letter_radio_2);
        TestServer.waitFor(longLetter::isChecked);
        assertEquals(letterId, app.getCurrentLetterObj().getLetterId());
        assertEquals("草稿", app.getCurrentLetterObj().getLetterContent());

        ((RadioButton) main.findViewById(R.id.letter_radio_1)).setChecked(true);
        // Picking the first radio before begin gives letterType 0, so letter_radio_1 stands for
        // type 0 and letter_radio_2 for type 1.
        main.findViewById(R.id.letter_btn_begin).performClick();
        next(main, LetterActivity.class);
        assertEquals(0, app.getCurrentLetterObj().getLetterType());
    }

    @Test
    public void writeRefusesEmptyAndTooLongAndCutsShortLetters() throws Exception {
        testServer.loginNewUser("13400000002");
        app.getCurrentLetterObj().setLetterType(0);
        // 1500 copies of one character; for type 0 the screen is expected to keep only the first
        // 1000.
        app.getCurrentLetterObj().setLetterContent(new String(new char[1500]).replace('\0', '字'));
        LetterActivity letter = Robolectric.buildActivity(LetterActivity.class).setup().get();
        EditText content = letter.findViewById(R.id.letter_content);
        assertEquals(1000, content.getText().length());

        // The screen refuses empty content before any request.
        content.setText("");
        letter.findViewById(R.id.letter_btn_next).performClick();
        assertEquals("请输入信件内容！", ShadowToast.getTextOfLatestToast());
        // 8001 characters exceed the limit, and the toast is only checked for its 1000-character
        // wording.
        content.setText(new String(new char[8001]).replace('\0', 'a'));
        letter.findViewById(R.id.letter_btn_next).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1000字以内"));

        content.setText("亲爱的朋友");
        letter.findViewById(R.id.letter_btn_next).performClick();
        // Saving goes to the server first, so the test waits for the next screen before reading
        // the draft back.
        TestServer.waitFor(() -> shadowOf(letter).peekNextStartedActivity() != null);
        next(letter, LetterNextActivity.class);
        assertEquals("亲爱的朋友", temp().getString("letterContent"));
        // Afterwards the app's letter id must match the saved draft's id.
        assertEquals(temp().getIntValue("letterId"), app.getCurrentLetterObj().getLetterId());
    }

    @Test
    public void goodsArePickedCappedStoredAndDeleted() throws Exception {
        testServer.loginNewUser("13400000003");
        testServer.placeOrder("旧信");
        JSONObject draft = new JSONObject();
        draft.put("letterId", 0);
        draft.put("letterType", 1);
        draft.put("letterContent", "带礼物的信");
        app.getCurrentLetterObj().setLetterId(testServer.call("letter/write", draft).getJSONObject("data").getIntValue("letterId"));
        LetterNextActivity letterNext = Robolectric.buildActivity(LetterNextActivity.class).setup().get();
        letterNext.findViewById(R.id.letter_btn_add_goods).performClick();
        Intent shopIntent = shadowOf(letterNext).getNextStartedActivityForResult().intent;
        // Built inside testServer.holding: the list reads empty straight after building and fills
        // with four goods only later.
        ShopActivity shop = testServer.holding(() -> Robolectric.buildActivity(ShopActivity.class, shopIntent).setup().get());
        ListView goods = shop.findViewById(R.id.goods_list_view);
        // The worker hands its list to the handler and leaves the adapter's alone.
        assertEquals(0, goods.getAdapter().getCount());
        TestServer.waitFor(() -> goods.getAdapter().getCount() == 4);

        View first = goods.getAdapter().getView(0, null, goods);
        // Two taps on the first item; its view is then passed back as convertView for position 1,
        // and the reused view must show 0, not the first item's 2.
        first.findViewById(R.id.goods_jia).performClick();
        first.findViewById(R.id.goods_jia).performClick();
        View recycled = goods.getAdapter().getView(1, first, goods);
        assertEquals("0", ((TextView) recycled.findViewById(R.id.goods_number)).getText().toString());
        View second = goods.getAdapter().getView(1, null, goods);
        // The sale count shown for the second item comes from the server data.
        assertEquals("已售 86", ((TextView) second.findViewById(R.id.goods_sale_number)).getText().toString());
        second.findViewById(R.id.goods_jia).performClick();
        // Two units of the first item and one of the second give 2 x 15 + 8.5 = 38.5, where 15
        // follows from 38.5 minus the 8.5 shown on the detail.
        assertEquals("合计：38.5元", ((TextView) shop.findViewById(R.id.amount_text)).getText().toString());
        View third = goods.getAdapter().getView(2, null, goods);
        // Of 101 taps the last is refused with a toast, and the count stays at 100.
        for (int i = 0; i < 101; i++) {
            third.findViewById(R.id.goods_jia).performClick();
        }
        assertEquals("最多只能购买100", ShadowToast.getTextOfLatestToast());
        assertEquals("100", ((TextView) third.findViewById(R.id.goods_number)).getText().toString());
        // The 100 units add 600, i.e. 6 each: 38.5 + 600 = 638.5.
        assertEquals("合计：638.5元", ((TextView) shop.findViewById(R.id.amount_text)).getText().toString());

        // Tapping the second row opens its detail screen.
        goods.performItemClick(second, 1, 1);
        ShopDetailActivity detail = testServer.holding(() -> next(shop, ShopDetailActivity.class));
        ListView images = detail.findViewById(R.id.goods_detail_list);
        // As with the list, the images and description are empty at first and arrive after the
        // held request.
        assertEquals(0, images.getAdapter().getCount());
        TextView des = detail.findViewById(R.id.goods_des);
        TestServer.waitFor(() -> des.getText().length() > 0);
        assertEquals(1, images.getAdapter().getCount());
        // The second item is expected to show the placeholder description.
        assertEquals("商品暂无描述", des.getText().toString());
        assertEquals("¥8.5元  /20张/本", ((TextView) detail.findViewById(R.id.goods_attr)).getText().toString());
        assertEquals("已售 86", ((TextView) detail.findViewById(R.id.goods_sale_number)).getText().toString());

        // Adding returns the picks as ShopActivity's result, which is delivered to
        // LetterNextActivity by hand; the delete button appearing marks the update as done.
        shop.findViewById(R.id.btn_tianjia).performClick();
        shadowOf(letterNext).receiveResult(shopIntent, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
        View deleteGoods = letterNext.findViewById(R.id.letter_btn_del_goods);
        TestServer.waitFor(() -> deleteGoods.getVisibility() == View.VISIBLE);
        // Three distinct goods are listed, and the server's counts are sorted so that their order
        // is not relied on.
        assertEquals(3, ((ListView) letterNext.findViewById(R.id.goods_buy_list)).getAdapter().getCount());
        java.util.List<Integer> numbers = new java.util.ArrayList<>();
        for (Object item : temp().getJSONArray("goodsList")) {
            numbers.add(((JSONObject) item).getIntValue("goodsNumber"));
        }
        java.util.Collections.sort(numbers);
        assertEquals(java.util.Arrays.asList(1, 2, 100), numbers);

        // Deleting is expected to empty the goods both on the server and on the app's current
        // letter.
        letterNext.findViewById(R.id.letter_btn_del_goods).performClick();
        TestServer.waitFor(() -> {
            // The lambda cannot throw a checked exception, so a failed call becomes an
            // AssertionError.
            try {
                return temp().getJSONArray("goodsList").isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(app.getCurrentLetterObj().getGoodsList().isEmpty());
    }

    @Test
    public void addressScreenPricesRefusesAndOrders() throws Exception {
        testServer.loginNewUser("13400000004");
        // Saves every address field as "存" plus its key, so prefilled values are easy to spot.
        JSONObject saved = new JSONObject();
        for (String key : new String[]{"senderName", "senderPhone", "senderAddress", "recipientName", "recipientPhone", "recipientAddress"}) {
            saved.put(key, "存" + key);
        }
        testServer.call("user/addressUpdate", saved);
        JSONObject draft = new JSONObject();
        draft.put("letterId", 0);
        draft.put("letterType", 1);
        draft.put("letterContent", "信");
        int letterId = testServer.call("letter/write", draft).getJSONObject("data").getIntValue("letterId");
        app.getCurrentLetterObj().setLetterId(letterId);
        app.getCurrentLetterObj().setLetterType(1);
        // The current letter gets type 1, 2 x 6 yuan of goods and one photo; the photo entry is an
        // empty LetterObj that only adds to the count.
        com.zennevik.letter.model.GoodsObj goods = new com.zennevik.letter.model.GoodsObj();
        goods.setGoodsName("书签");
        goods.setGoodsAttr("1枚");
        goods.setGoodsNumber(2);
        goods.setGoodsPrice(6.0);
        app.getCurrentLetterObj().getGoodsList().add(goods);
        app.getCurrentLetterObj().getPhotoList().add(new com.zennevik.letter.model.LetterObj());

        LetterAddressActivity address = Robolectric.buildActivity(LetterAddressActivity.class).setup().get();
        EditText recipientAddress = address.findViewById(R.id.text_recipient_address);
        // The saved addresses load from the server, so the recipient address marks the screen as
        // filled.
        TestServer.waitFor(() -> recipientAddress.getText().toString().equals("存recipientAddress"));
        TextView total = address.findViewById(R.id.t_text_heji);
        // letter 2 + one photo 1 + goods 2 x 6 + postType1 5
        assertEquals("费用合计：20.0元", total.getText().toString());
        assertEquals("照片：1元，1张", ((TextView) address.findViewById(R.id.t_text_zhaopian)).getText().toString());
        assertEquals("信件：2元", ((TextView) address.findViewById(R.id.t_text_xinjian)).getText().toString());
        ((RadioButton) address.findViewById(R.id.letter_radio_3)).setChecked(true);
        // The third radio swaps the 5 postage for 25: 2 + 1 + 12 + 25 = 40.
        assertEquals("费用合计：40.0元", total.getText().toString());
        assertEquals("特快信EMS：25元", ((TextView) address.findViewById(R.id.t_text_youji)).getText().toString());

        // Each required field is blanked in turn, checked against its own toast and then restored,
        // so each check fails only on its own field.
        String[][] required = {{"text_recipient_address", "请输入收信人地址"}, {"text_recipient_name", "请输入收信人姓名"},
                {"text_sender_address", "请输入寄信人地址"}};
        for (String[] field : required) {
            // Ids are found by name through getIdentifier.
            EditText edit = address.findViewById(address.getResources().getIdentifier(field[0], "id", address.getPackageName()));
            String kept = edit.getText().toString();
            edit.setText("");
            address.findViewById(R.id.letter_btn_confirm).performClick();
            assertEquals(field[1], ShadowToast.getTextOfLatestToast());
            edit.setText(kept);
        }

        // With all fields filled, confirm opens a dialog whose positive button places the order.
        address.findViewById(R.id.letter_btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TestServer.waitFor(() -> shadowOf(address).peekNextStartedActivity() != null);
        Intent pay = shadowOf(address).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the letter id, the 40 total and clearTop set.
        assertEquals(letterId, pay.getIntExtra("letterId", 0));
        assertEquals(40.0, pay.getDoubleExtra("letterAmount", 0), 0.001);
        assertTrue(pay.getBooleanExtra("clearTop", false));
        // The order as the server keeps it: status 0, postType 2 for the third radio, and the
        // prefilled recipient address.
        JSONObject order = testServer.call("user/letterDetail", data("letterId", letterId)).getJSONObject("data");
        assertEquals(0, order.getIntValue("orderStatus"));
        assertEquals(2, order.getIntValue("postType"));
        assertEquals("存recipientAddress", order.getString("recipientAddress"));
    }

    /**
     * A one-key request body for testServer.call.
     */
    private static JSONObject data(String key, Object value) {
        JSONObject data = new JSONObject();
        data.put(key, value);
        return data;
    }
}
