/*
 * Reads the ID and Permissions extras, 0 when absent, and shows them through a formatted string
 * resource. Its send button starts SendPictureActivity with the same ID.
 */
package com.brivolix.rjzs.friends.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.SendPictureActivity;

/**
 * The friends circle entry: shows the merchant's ID and permissions (extras "ID", "Permissions")
 * and leads to posting pictures as that merchant.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_main);
        // Final so the click listener can capture it and pass the same ID to the picture screen.
        final int id = getIntent().getIntExtra("ID", 0);
        int permissions = getIntent().getIntExtra("Permissions", 0);
        ((TextView) findViewById(R.id.friends_info)).setText(getString(R.string.support_friends_info, id, permissions));
        findViewById(R.id.friends_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SendPictureActivity.class).putExtra("ID", id));
            }
        });
    }
}
