/*
 * Feeds WeChat pay responses straight to the callback activity's onResp and records what it posts
 * on the Arad event bus. A cancelled reply must post nothing, a successful one exactly one event,
 * and both activities must finish.
 */
package com.pelbedex.hmyp;

import com.norrolio.arad.Arad;
import com.pelbedex.hmyp.wxapi.WXPayEntryActivity;
import com.pelbedex.router_module.bean.EventModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * WeChat's pay reply: only a successful payment tells the pay screen, and every reply closes the
 * callback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Collects the code of every EventModel it receives while it is registered.
     */
    public static class Events {
        final List<Long> codes = new ArrayList<>();

        @Subscribe
        public void on(EventModel e) {
            codes.add(e.getEventCode());
        }
    }

    private WXPayEntryActivity reply(int errCode) {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // onResp is called directly, so no WeChat app is involved.
        a.onResp(resp);
        return a;
    }

    @Test
    public void onlyASuccessfulPaymentIsPosted() {
        Events events = new Events();
        Arad.bus.register(events);
        WXPayEntryActivity cancelled = reply(BaseResp.ErrCode.ERR_USER_CANCEL);
        WXPayEntryActivity paid = reply(BaseResp.ErrCode.ERR_OK);
        // Unregistered before the checks, so no later post can change the list.
        Arad.bus.unregister(events);
        assertEquals(1, events.codes.size());
        // The only event must carry the code the activity posts for a successful payment.
        assertEquals(18071500L, (long) events.codes.get(0));
        assertTrue(cancelled.isFinishing() && paid.isFinishing());
    }
}
