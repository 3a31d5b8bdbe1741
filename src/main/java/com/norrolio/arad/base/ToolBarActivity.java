/*
 * Wraps each layout the subclass sets in a vertical LinearLayout and inserts a standard toolbar
 * above it when the layout has none. It then titles the toolbar and makes its navigation icon go
 * back. It also owns one progress dialog, which is dismissed in onDestroy.
 */
package com.norrolio.arad.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.norrolio.arad.R;
import com.norrolio.arad.widget.dialog.ProgressHUD;

/**
 * An activity whose layout, set by the subclass after super.onCreate, gets a toolbar on top (unless
 * it has its own, id toolbar) titled by {@link #setupToolBarTitle()}, with a back button.
 */
public abstract class ToolBarActivity extends AppCompatActivity {
    protected Activity activity;

    private ProgressHUD progressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    /** The toolbar's title. */
    public String setupToolBarTitle() {
        return "";
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated against root without attaching, so its layout params are built for a
        // LinearLayout and it can be added after the toolbar.
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        if (content.findViewById(R.id.toolbar) == null) {
            getLayoutInflater().inflate(R.layout.arad_base_toolbar, root, true);
        }
        // Zero height with weight 1 makes the content fill whatever height the toolbar leaves.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setupToolBarTitle is called here, during setContentView, so any field an override reads
        // must be set before that call.
        toolbar.setTitle(setupToolBarTitle());
        toolbar.setNavigationIcon(R.mipmap.arad_ic_back_normal);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void showProgress() {
        // A finishing activity dismisses the dialog rather than showing it.
        progressHUD = ProgressHUD.replace(progressHUD, this, !isFinishing(), "加载中...");
    }

    public void hideProgress() {
        progressHUD = ProgressHUD.replace(progressHUD, this, false, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
