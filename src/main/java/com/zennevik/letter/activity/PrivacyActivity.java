/*
 * Shows the privacy page in a WebView, with a back button that finishes the screen; the page
 * address comes from the shared LetterApplication object rather than from the intent.
 */
package com.zennevik.letter.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        final LetterApplication mApplication = (LetterApplication) getApplication();

        ImageButton btnBack = findViewById(R.id.pay_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.privacy_web);

        // The address is read from the application's init object each time the screen is created,
        // so the page follows whatever URL that object holds at that moment.
        webView.loadUrl(mApplication.getInitObj().getPrivacyUrl());

    }

}
