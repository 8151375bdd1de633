/*
 * Displays one question entry, with its title, last-updated date and answer, passed in as a
 * serialized InfoObj under the infoObj extra. The back button closes the screen.
 */
package com.zennevik.letter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennevik.letter.R;
import com.zennevik.letter.model.InfoObj;
import com.zennevik.letter.util.DateUtil;

public class InfoDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        ImageButton btnBack = findViewById(R.id.custom_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDetailActivity.this.finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras holding an InfoObj under this key. Otherwise
        // bundle or infoObj is null and the calls below throw.
        InfoObj infoObj = (InfoObj) bundle.getSerializable("infoObj");

        TextView titleText = findViewById(R.id.info_title);
        TextView dateText = findViewById(R.id.info_date);
        TextView ansText = findViewById(R.id.info_ans);

        titleText.setText(infoObj.getQuestionTitle());
        // Formatting of the stored date is left to DateUtil.formatDate, with a fixed label in
        // front.
        dateText.setText("最近更新于：" + DateUtil.formatDate(infoObj.getQuestionDate()));
        ansText.setText(infoObj.getQuestionAns());
    }
}
