/*
 * Test screen that moves its ProgressLayout through loading, error, empty and content states on
 * timers, and opens other modules' screens by class name. After 3000 ms on a Timer thread, it
 * switches to the UI thread to show an error view. Clicking that view shows the empty view and
 * schedules the content 13000 ms later on the same timer. The single Timer is cancelled in
 * onDestroy, which drops any task still pending.
 */
package com.pelbedex.hmyp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.router_module.A_Rutils;

import java.util.Timer;
import java.util.TimerTask;

public class Debug1Activity extends MyBaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_debug1;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }

    /**
     * The first task and the one scheduled from the error click share this timer, so one cancel
     * stops both.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLoadingView(null);
        showProgress(true);

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so view changes are posted back
                // with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showEmptyView(null);
                                ToastUtils.showShort("3s后加载内容");
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showContent(null);
                                            }
                                        });
                                    }
                                }, 13000);
                            }
                        });
                    }
                });
            }
        }, 3000);

        tv = (TextView) findViewById(R.id.tv);
        tv2 = (TextView) findViewById(R.id.tv2);
        icon = (ImageView) findViewById(R.id.icon);
        // The activity itself is the listener; onClick tells the views apart by reference.
        tv.setOnClickListener(this);
        tv2.setOnClickListener(this);
        icon.setOnClickListener(this);

    }

    TextView tv;
    TextView tv2;
    ImageView icon;

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the checks below run.
        super.onClick(v);
        if (v == tv) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", "app传过来的信息...app");
            try {
                // Opens the product module's screen by class name with a msg extra. If A_Rutils
                // throws ClassNotFoundException, a toast is shown instead.
                A_Rutils.startActivity(this, "com.pelbedex.product_module.ui._ProductMainActivity", bundle);
            } catch (ClassNotFoundException e) {
                ToastUtils.showShort("我是app,我现在不能启动商品页面");
            }
        }
        if (v == icon) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", "app传过来的信息...app");
            try {
                // Same pattern for the mine module's screen.
                A_Rutils.startActivity(this, "com.pelbedex.mine_module.ui._MineMainActivity", bundle);
            } catch (ClassNotFoundException e) {
                ToastUtils.showShort("我是app,我现在不能启动我的页面");
            }
        }
        if (v == tv2) {
            // Debug2Activity is referenced directly, so no lookup can fail here.
            startActivity(Debug2Activity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops both pending tasks, so none touches views after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
