/*
 * Customer-support screen showing the support account's image and offering to copy the account
 * name, both read from the application's init object that InitTask fills at startup.
 */
package com.zennevik.letter.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zennevik.letter.R;
import com.zennevik.letter.application.LetterApplication;
import com.squareup.picasso.Picasso;

public class KefuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);

        LetterApplication letterApplication = (LetterApplication) getApplication();

        ImageButton backBtn = findViewById(R.id.custom_btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView kefuImg = findViewById(R.id.img_kefu);
        // Picasso loads the image asynchronously; letter_def shows while loading and stays if the
        // load fails.
        Picasso.with(this).load(letterApplication.getInitObj().getOrgWxImage())
                .placeholder(R.drawable.letter_def).error(R.drawable.letter_def).into(kefuImg);


        Button copyKefu = findViewById(R.id.kefu_btn_copy);
        copyKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The support account is copied as plain text under the label "content"; the toast
                // then says the support account was copied.
                cmb.setPrimaryClip(ClipData.newPlainText("content", letterApplication.getInitObj().getOrgWx()));
                Toast.makeText(KefuActivity.this, "微信客服号已复制到剪贴板！", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
