/*
 * Shows a web page in a WebView, taking the address from the webUrl string extra of the launching
 * intent. A back button closes the screen.
 */
package com.zennevik.letter.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;

public class CommonWebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        LetterApplication app = (LetterApplication) getApplication();

        ImageButton closeBtn = findViewById(R.id.pay_btn_back);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.this.finish();
            }
        });
        String webUrl = getIntent().getStringExtra("webUrl");
        WebView webview = findViewById(R.id.common_web);
        // The page is loaded once at creation, and the caller picks which page through the intent.
        webview.loadUrl(webUrl);
    }
}
