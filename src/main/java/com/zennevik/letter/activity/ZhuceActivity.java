/*
 * Shows a screen with a back button that closes it and a web view that loads the registration
 * address taken from the application's init object.
 */
package com.zennevik.letter.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;

public class ZhuceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce);
        LetterApplication letterApplication = (LetterApplication)getApplication();
        // 返回
        ImageButton backBtn = findViewById(R.id.pay_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.fuwu_web);
        // getRegisterUrl() is read from the init object when the screen is created, so a changed
        // address takes effect only on the next creation.
        webView.loadUrl(letterApplication.getInitObj().getRegisterUrl());
    }
}
