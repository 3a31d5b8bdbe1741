/*
 * Shows the message settings screen: a row that opens an hour picker for the receive-message time
 * range, plus checkboxes for the five message kinds listed in initViews. initViews finds the views
 * and reads five stored preference strings. onCreate then wires the row's click to the picker,
 * whose two callbacks write the chosen start and end hours into their text views. The picker is
 * only built in setListener, and onClick calls show on it, so it has to exist before the row can
 * be clicked.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.support.dialog.CustomHourPicker;

/**
 * description: 消息设置界面
 */
public class MessageSettingActivity extends MyBaseActivity implements CompoundButton.OnCheckedChangeListener {

    private RelativeLayout rl_receive_message;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private CustomHourPicker customHourPicker;
    private String startHour;
    private String endHour;
    private CheckBox ck_message_push;
    private CheckBox ck_logistics_message;
    private CheckBox ck_promotion_message;
    private CheckBox ck_depreciate_message;
    private CheckBox ck_system_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because setListener dereferences rl_receive_message, which
        // is assigned only in initViews.
        setListener();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        // Returning null gives the base class no progress layout for this screen.
        return null;
    }

    /**
     * @param v 接收消息时间段点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (rl_receive_message == v) {
            // customHourPicker is assigned in setListener, so this depends on onCreate having run
            // it.
            customHourPicker.show();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_receive_message = findViewById(R.id.rl_receive_message);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        ck_message_push = findViewById(R.id.ck_message_push);
        ck_logistics_message = findViewById(R.id.ck_logistics_message);
        ck_promotion_message = findViewById(R.id.ck_promotion_message);
        ck_depreciate_message = findViewById(R.id.ck_depreciate_message);
        ck_system_message = findViewById(R.id.ck_system_message);


        /*消息推送   物流消息   促销消息   降价消息   系统消息*/
            String push = Arad.preferences.getString("push");
            String logistics = Arad.preferences.getString("logistics");
            String promotion = Arad.preferences.getString("promotion");
            String depreciate = Arad.preferences.getString("depreciate");
            String system = Arad.preferences.getString("system");

    }

    private void setListener() {
        rl_receive_message.setOnClickListener(this);
        // The picker reports start and end separately through two callbacks, and each callback
        // writes only its own text view.
        customHourPicker = new CustomHourPicker(this, new CustomHourPicker.StartTime() {
            @Override
            public void startTime(String startTime) {
                tv_start_time.setText(startTime);
            }
        }, new CustomHourPicker.EndTime() {
            @Override
            public void endTime(String endTime) {
                tv_end_time.setText(endTime);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
