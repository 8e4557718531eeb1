package com.PelteNor.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.PelteNor.Fragment.HomeFragment;

/**
 * The launcher activity: it shows HomeFragment as its whole content.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new HomeFragment())
                .commit();
    }
}
