package com.app.smtech.diwaligreetings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// The launcher: one button opens the gallery, the other the photo editor.

public class IntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.btnImages).setOnClickListener(v -> startActivity(new Intent(this, ImageActivity.class)));
        findViewById(R.id.btnEditor).setOnClickListener(v -> startActivity(new Intent(this, Gallery_img.class)));
    }
}
