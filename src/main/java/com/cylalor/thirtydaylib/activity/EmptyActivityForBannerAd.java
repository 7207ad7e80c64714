/*
 * Stores itself in SessionReader.activeBannerActivity, finishes at once and launches
 * EmptyActivityForCardAd, showing nothing of its own.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.SessionReader;

public class EmptyActivityForBannerAd extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionReader.activeBannerActivity = this;
        finish();
        startActivity(new Intent(this, EmptyActivityForCardAd.class));
    }
}
