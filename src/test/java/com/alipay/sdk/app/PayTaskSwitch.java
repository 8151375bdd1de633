package com.alipay.sdk.app;

/** For tests only: switches the Alipay stand-in to answer paid or unpaid. */
public final class PayTaskSwitch {

    private PayTaskSwitch() {
    }

    public static void setPaid(boolean paid) {
        PayTask.setPaidForTests(paid);
    }
}
