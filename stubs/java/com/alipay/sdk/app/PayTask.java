/*
 * Stand-in for the Alipay SDK's PayTask. Alipay is a billing service that can't be had here, so
 * every payment answers unpaid: resultStatus 6001 with its memo. Only test code may switch the
 * answer to paid (9000), through setPaidForTests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payments answer paid (true) or unpaid (false). */
    static void setPaidForTests(boolean value) {
        paid = value;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "支付成功");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付未完成");
        }
        return result;
    }
}
