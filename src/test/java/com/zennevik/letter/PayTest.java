/*
 * Drives PayActivity for an order placed by a new user through the Alipay path, the back button,
 * verify mode and WeChat Pay, and follows each route on to PaySuccessActivity or MainActivity.
 * setUp agrees to privacy, initialises the app, logs in and places one order, and every test
 * passes that order's id to PayActivity with an amount of 10.0 and clearTop. PayTaskSwitch decides
 * whether the Alipay call reports the order as paid, and tearDown sets it back to false so a paid
 * state cannot carry into the next test. The WeChat test uses the WeChat helper to capture the
 * outgoing request and to build the answer intents.
 */
package com.zennevik.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTaskSwitch;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zennevik.letter.activity.MainActivity;
import com.zennevik.letter.activity.PayActivity;
import com.zennevik.letter.activity.PaySuccessActivity;
import com.zennevik.letter.application.LetterApplication;
import com.zennevik.letter.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 14: paying an order with Alipay (the stand-in) or WeChat Pay, and the way back. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Rule
    public final TestServer testServer = new TestServer();
    /**
     * The application object is shared with the screens under test; tests read and change its init
     * object and pay flags through it.
     */
    private LetterApplication app;
    /**
     * Id of the order placed in setUp. It is sent to PayActivity and is expected to appear inside
     * the WeChat prepay id.
     */
    private int letterId;

    @Before
    public void setUp() throws Exception {
        app = (LetterApplication) RuntimeEnvironment.getApplication();
        TestServer.agreePrivacy();
        TestServer.initApp();
        testServer.loginNewUser("13000000001");
        letterId = testServer.placeOrder("收信人");
    }

    @After
    public void tearDown() {
        // Puts the switch back to unpaid after each test, so a test that set it to paid cannot
        // change the outcome of the next one.
        PayTaskSwitch.setPaid(false);
    }

    private PayActivity openPay() {
        // letterAmount 10.0 is the value shown as the amount line, and clearTop is what makes the
        // back button lead to MainActivity in the back test.
        Intent intent = new Intent(app, PayActivity.class).putExtra("letterId", letterId)
                .putExtra("letterAmount", 10.0).putExtra("clearTop", true);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void alipayAnswersUnpaidUnlessTestsSwitchItThenSuccessLeadsHome() {
        PayActivity pay = openPay();
        assertEquals("支付金额：10.0元", ((TextView) pay.findViewById(R.id.text_amount)).getText().toString());
        assertEquals(app.getInitObj().getPayTip(), ((TextView) pay.findViewById(R.id.tip_text_1)).getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_radio_2).getVisibility());

        // With the switch still false the payment comes back unfinished, and the screen reports
        // this only as a toast.
        pay.findViewById(R.id.letter_btn_pay).performClick();
        TestServer.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        PayTaskSwitch.setPaid(true);
        pay.findViewById(R.id.letter_btn_pay).performClick();
        // After switching to paid, the result still arrives later than the click, so the test
        // waits until an activity start has been queued.
        TestServer.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity successActivity = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // The underline of the centred 返回首页 runs under the text only.
        TextView homeText = successActivity.findViewById(R.id.pay_btn_home);
        // Keeps the start and end x of the line drawn; for this text view that line is the
        // underline.
        float[] line = new float[2];
        homeText.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                line[0] = startX;
                line[1] = stopX;
            }
        });
        // The line starts to the right of the left padding and is within half a pixel of the
        // measured text width, so it spans the centred text rather than the whole view.
        assertTrue(line[0] > homeText.getTotalPaddingLeft());
        assertEquals(homeText.getPaint().measureText("返回首页"), line[1] - line[0], 0.5f);
        successActivity.findViewById(R.id.pay_btn_home).performClick();
        Intent home = shadowOf(successActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is opened with CLEAR_TOP, so the pay screens stacked above MainActivity are
        // removed.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backWithClearTopShowsThePayTipOnTheLetterTab() {
        PayActivity pay = openPay();
        // With clearTop set, back does not simply finish; it starts MainActivity with an intent
        // that the next lines build.
        pay.findViewById(R.id.pay_btn_back).performClick();
        Intent home = shadowOf(pay).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The rebuilt main screen shows the pay tip on the letter tab, and the tip text mentions
        // the personal centre, together with a toast saying the order was submitted.
        assertEquals(View.VISIBLE, main.findViewById(R.id.letter_pay_tip).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.letter_pay_tip)).getText().toString().contains("个人中心"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("订单已提交"));
        // After one more plain launch, the application's needShowPaySuccess flag is false, so the
        // tip is not asked for again.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(false, app.isNeedShowPaySuccess());
    }

    @Test
    public void verifyModeHidesWeChatPay() {
        // With verify set to 1, the WeChat radio and its icon become INVISIBLE, which hides them
        // but keeps the space they take up.
        app.getInitObj().setVerify(1);
        PayActivity pay = openPay();
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.pay_radio_2).getVisibility());
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.img_wxpay).getVisibility());
    }

    @Test
    public void weChatPaySendsThePayReqAndHandlesWeChatsAnswer() {
        // Sets up the WeChat helper whose lastRequest and answer methods the rest of the test
        // relies on.
        WeChat.install();
        PayActivity pay = openPay();
        ((RadioButton) pay.findViewById(R.id.pay_radio_2)).setChecked(true);
        pay.findViewById(R.id.letter_btn_pay).performClick();
        // The request leaves through the application context, so the test waits on the
        // application's started activities rather than the pay activity's.
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent request = WeChat.lastRequest();
        assertNotNull(request);
        PayReq req = new PayReq();
        req.fromBundle(request.getExtras());
        // The prepay id starts with wx followed by the order id, which ties the request to this
        // order; packageValue is the fixed Sign=WXPay.
        assertTrue(req.prepayId.startsWith("wx" + letterId));
        assertEquals("Sign=WXPay", req.packageValue);

        String entry = WXPayEntryActivity.class.getName();
        PayResp ok = new PayResp();
        ok.errCode = 0;
        // errCode 0 means success: the entry activity starts PaySuccessActivity and finishes
        // itself.
        WXPayEntryActivity answered = Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.answer(entry, ok)).setup().get();
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(answered).getNextStartedActivity().getComponent().getClassName());
        assertTrue(answered.isFinishing());

        PayResp cancel = new PayResp();
        // errCode -2 means the user cancelled and -1 is a general error; each of them produces its
        // own toast and no success screen.
        cancel.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.answer(entry, cancel)).setup();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        PayResp fail = new PayResp();
        fail.errCode = -1;
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.answer(entry, fail)).setup();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
