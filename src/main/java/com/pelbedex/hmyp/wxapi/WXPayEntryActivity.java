/*
 * Receives WeChat SDK results. onCreate and onNewIntent both pass the incoming intent to the
 * IWXAPI, which calls back onReq or onResp on this activity. Only onResp does anything.
 */
package com.pelbedex.hmyp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.Logg;
import com.pelbedex.router_module.bean.EventModel;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay callback: a successful payment posts EventModel(18071500L), which the pay screen
 * waits for; every reply closes this screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must exist before handleIntent; onNewIntent reuses it for intents that
        // arrive while this activity is already running.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent for anything that reads it later.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logg.i("微信支付回调 errCode = " + resp.errCode);
        // Both checks must pass: a reply of another type, or a payment whose errCode is not
        // ERR_OK, still closes the screen but posts nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Arad.bus.post(new EventModel<>(18071500L));
        }
        finish();
    }
}
