/*
 * Routes the launch by the first_loading flag in the letter_pre preferences. When the flag is set
 * or absent it opens the introduction screen; otherwise it opens the init screen.
 */
package com.zennevik.letter.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennevik.letter.R;

public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initView();
    }

    // 初始化页
    private void initView() {
        SharedPreferences preferences = getSharedPreferences("letter_pre", MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        boolean isFirstIn = preferences.getBoolean("first_loading", true);
        if (isFirstIn) {
            Intent intent = new Intent(this,IntroductoryActivity.class);
            startActivity(intent);
            // Both branches call finish(), so this screen leaves the back stack and Back from the
            // next screen never returns here. This class only reads the flag and never writes it.
            finish();
        } else {
            Intent intent = new Intent(this,InitActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
