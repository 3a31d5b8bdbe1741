/*
 * Shows the activity_associated_account layout and has no state, listeners or data loading of its
 * own.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelbedex.mine_module.R;

public class AssociatedAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associated_account);
    }
}
