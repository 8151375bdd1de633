/*
 * First-run introduction: three inflated page layouts are shown in a ViewPager through
 * IntroductoryAdapter, and the button on the last page records that the introduction was seen and
 * moves on to InitActivity. onCreate must call initView before initStart, because initStart looks
 * up the button inside the third page of viewList.
 */
package com.zennevik.letter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zennevik.letter.R;
import com.zennevik.letter.adapter.IntroductoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntroductoryActivity extends AppCompatActivity {

    //ViewPage列表
    private List<View> viewList;
    //ViewPage
    private ViewPager mViewPage;
    //开启按钮
    private Button mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introductory);
        initView();
        initAdapter();
        initStart();
    }

    /*按钮开启*/
    private void initStart() {
        mButton = viewList.get(2).findViewById(R.id.btn_open);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录首次启动
                SharedPreferences sp = getSharedPreferences("letter_pre", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // first_loading set to false in letter_pre marks that the introduction has been
                // shown.
                editor.putBoolean("first_loading", false);
                editor.commit();

                startActivity(new Intent(IntroductoryActivity.this, InitActivity.class));
                // Finishing removes the introduction from the back stack, so Back from
                // InitActivity does not return to it.
                finish();
            }
        });
    }

    /*匹配适配器*/
    private void initAdapter() {
        IntroductoryAdapter adapter = new IntroductoryAdapter(viewList);
        mViewPage.setAdapter(adapter);
    }

    /*找到控件*/
    private void initView() {
        mViewPage = findViewById(R.id.introductory_viewPager);
        viewList = new ArrayList<>();

        // Order matters: index 2, the third layout, is the page that must hold btn_open.
        viewList.add(getView(R.layout.introductory_1));
        viewList.add(getView(R.layout.introductory_2));
        viewList.add(getView(R.layout.introductory_3));
    }

    /*页面*/
    private View getView(int layoutId) {
        return LayoutInflater.from(this).inflate(layoutId, null);
    }
}
