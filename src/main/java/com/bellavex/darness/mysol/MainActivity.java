package com.bellavex.darness.mysol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen, opened by the splash. Its button leads to the web-app grid.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a view with id open_web_apps, or findViewById gives null and the
        // next line throws.
        setContentView(R.layout.activity_main);
        findViewById(R.id.open_web_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TextMSGFreeAppNavigationActivity.class));
            }
        });
    }
}
