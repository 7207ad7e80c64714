/*
 * Stores itself in SessionReader.activeCardActivity and finishes at once without showing any
 * content.
 */
package com.cylalor.thirtydaylib.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.SessionReader;

public class EmptyActivityForCardAd extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionReader.activeCardActivity = this;
        finish();
    }
}
