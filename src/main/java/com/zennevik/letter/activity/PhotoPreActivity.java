/*
 * Shows one image full screen: it reads the "imageUrl" string extra from the launching intent, has
 * Glide load it into a zoomable PhotoView, and closes when the close button is tapped.
 */
package com.zennevik.letter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zennevik.letter.R;

public class PhotoPreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pre);

        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra("imageUrl");

        ImageButton btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        PhotoView photoView = findViewById(R.id.photo_pre_view);

        // Glide loads the image off the main thread and ties the request to this activity's
        // lifecycle, so it is cancelled if the screen closes first.
        Glide.with(this).load(imageUrl).into(photoView);

    }


}
