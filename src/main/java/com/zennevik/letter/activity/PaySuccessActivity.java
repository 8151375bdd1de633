/*
 * Shows a fixed payment-success message in blue and offers two ways back, the back button and the
 * underlined link. Both bring MainActivity forward with CLEAR_TOP, which closes the screens
 * stacked above an existing MainActivity, this one included.
 */
package com.zennevik.letter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zennevik.letter.R;
import com.zennevik.letter.custom.UnderLineTextView;

public class PaySuccessActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_success);

        TextView payTip = findViewById(R.id.pay_tip);
        payTip.setText("支付成功！我们会尽快为您发货（当天早上8点之前下单的，当天发货，晚于8点下单的，第二天发货）请前往个人中心查看订单情况。");
        payTip.setTextColor(ContextCompat.getColor(PaySuccessActivity.this,R.color.blue));


        ImageButton backBtnSuccess = findViewById(R.id.pay_btn_back);
        backBtnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Repeats the back button's navigation exactly, returning to MainActivity with the same
        // flag.
        UnderLineTextView toOrder = findViewById(R.id.pay_btn_home);
        toOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * The back key is not passed to super, so the default back handling it would start is skipped,
     * and the user leaves through the two controls above.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
