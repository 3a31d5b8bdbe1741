/*
 * Login screen with two tabs, account-and-password and SMS verification, each backed by a fragment
 * in a ViewPager. The titles array sets the page count and the tab labels, and the fragments array
 * is indexed by the same position. Both arrays must therefore stay the same length and in the same
 * order.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.mvp.model.AccoutLoginModel;
import com.pelbedex.mine_module.mvp.presenter.AccoutLoginPresenter;
import com.pelbedex.mine_module.ui.fragment.AccountLoginFragment;
import com.pelbedex.mine_module.ui.fragment.IphoneLoginFragment;

/**
 * app 登录页面
 */
public class AccountLoginNew extends MyBaseActivity<AccoutLoginPresenter, AccoutLoginModel>
{



    TabLayout loginTablayout;
    ViewPager loginViewpager;
    private String [] titles=new String[]{"账号密码登录","短信验证登录"};
    /**
     * The fragments are created once for each activity instance and are returned by index from the
     * adapter.
     */
    private Fragment[] fragments=new Fragment[]{AccountLoginFragment.newInstance("账号密码登录"),IphoneLoginFragment.newInstance("短信验证登录")};

    @Override
    protected int getLayoutRes() {
        return R.layout.act_accout_login;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("登录");
        initUI();
    }

    private void initUI() {
        loginViewpager = (ViewPager) findViewById(R.id.login_viewpager);
        loginTablayout = (TabLayout) findViewById(R.id.login_tablayout);
        AccountAdapter accountAdapter = new AccountAdapter(getSupportFragmentManager());
        loginTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Keeps the tab indicator in step with swipes on the pager.
        loginViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(loginTablayout));
        loginTablayout.setupWithViewPager(loginViewpager);
        // Setting the adapter after setupWithViewPager still builds the tabs, because TabLayout
        // rebuilds its tabs from getPageTitle when the pager's adapter changes.
        loginViewpager.setAdapter(accountAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    class AccountAdapter extends FragmentPagerAdapter{

        public AccountAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The count comes from titles, so a titles entry without a matching fragment would
            // make getItem go past the end of fragments.
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
