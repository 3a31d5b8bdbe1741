/*
 * Settings screen that shows the cache size and offers cache clearing, message settings and about
 * pages, plus a logout button visible only to logged-in users. onCreate must look up the views
 * before setListener and initData, which both use them. Logout clears the user in AppHolder,
 * removes the saved password, posts bus events and closes the screen.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.CacheUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.fony.EventBusCode;
import com.pelbedex.mine_module.impl.MineServiceImpl;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;

//设置
public class SettingActivity extends MyBaseActivity {
    private RelativeLayout rl_setting_clean_cache;
    private RelativeLayout rl_massage;
    private RelativeLayout rl_massage_setting;
    private TextView tv_get_cache_num;
    private RelativeLayout rl_about;
    private TextView tv_quit_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("设置");
        initView();
        setListener();
        initData();
    }

    private void initData() {
        long cacheSize = CacheUtils.getInstance().getCacheSize();
        // The size from CacheUtils is shown as a raw byte count with a B suffix, for example 2048
        // B.
        tv_get_cache_num.setText(cacheSize + " B");
        // Visibility is decided once in onCreate. The screen finishes right after logout, so it is
        // not recomputed.
        if(MineServiceImpl.isLogin()){
            tv_quit_login.setVisibility(View.VISIBLE);
        } else{
            tv_quit_login.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(rl_setting_clean_cache == v){
            CacheUtils.getInstance().clear();
        }
        if(tv_quit_login == v){


            // The user is cleared first, so the events posted next go out after AppHolder already
            // holds null.
            AppHolder.instance().setUser(null);
            Arad.bus.post(new EventModel<>(EventBusCode.REFRESHORDERCOUNT));
            // Only the password key is removed; the saved account stays in preferences.
            Arad.preferences.remove("password").flush();
            // Posts a second EventModel with this long code before the screen finishes.
            Arad.bus.post(new EventModel<>(18061200L));
            finish();
        }
        if(rl_massage_setting == v){
            startActivity(MessageSettingActivity.class);
        }
        if(rl_about == v){
            startActivity(AboutActivity.class);
        }
    }

    private void setListener() {
        rl_setting_clean_cache.setOnClickListener(this);
        rl_massage_setting.setOnClickListener(this);
        tv_quit_login.setOnClickListener(this);
        rl_about.setOnClickListener(this);
    }

    private void initView() {
        rl_setting_clean_cache = (RelativeLayout) findViewById(R.id.rl_setting_clean_cache);
        rl_massage = (RelativeLayout) findViewById(R.id.rl_massage);
        rl_massage_setting = (RelativeLayout) findViewById(R.id.rl_massage_setting);
        tv_get_cache_num = (TextView) findViewById(R.id.tv_get_cache_num);
        rl_about = (RelativeLayout) findViewById(R.id.rl_about);
        tv_quit_login = (TextView) findViewById(R.id.tv_quit_login);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }
}
