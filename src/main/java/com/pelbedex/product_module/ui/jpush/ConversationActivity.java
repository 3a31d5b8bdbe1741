/*
 * Hosts a RongIM chat screen whose title comes from the "title" query parameter of the launching
 * Intent's data URI, with a fixed fallback. After each message is sent, the listener registered
 * with RongIM encodes the message content, parses it with Gson as a RongMsgContent, and classifies
 * it as text, image or other. upChatRecord then uploads the sender, target, type, content, send
 * time and image URI through APIRetrofit, and only logs the outcome.
 */
package com.pelbedex.product_module.ui.jpush;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.utils.Logg;
import com.google.gson.Gson;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.product.RongMsgContent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConversationActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // The toolbar and back icon come from the arad library's resources, while the title view
        // comes from this module's R.
        toolbar = (Toolbar) findViewById(com.norrolio.arad.R.id.toolbar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        toolbar.setNavigationIcon(com.norrolio.arad.R.mipmap.arad_ic_back_normal);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The toolbar's own title is blanked so that only tv_title shows the heading.
        toolbar.setTitle("");

        String titile = "客服";
        // A missing data URI makes getData() return null. The resulting exception is swallowed
        // here, which keeps the default title.
        try {
            String queryTitle = getIntent().getData().getQueryParameter("title");
            if (queryTitle != null) {
                titile = queryTitle;
            }
        } catch (Exception e) {
        }
        tv_title.setText(titile);

        // The listener is installed on the RongIM singleton instance, not on this activity's
        // views.
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                //处理消息发送动作

                return message;//消息实体。
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                //处理消息发送后的结果。
                byte[] msgByte = message.getContent().encode();
                // The encoded bytes are decoded with the platform default charset and then parsed
                // as JSON by the gson field. That field is initialized at its declaration, before
                // onCreate runs.
                String msgContent = new String(msgByte);
                RongMsgContent realContent = gson.fromJson(msgContent, RongMsgContent.class);
                // Gson returns null for empty input, in which case nothing is uploaded.
                if (null != realContent){
                    String type = "1"; //消息类型:1代表文字，2代表图片，3代表其他
                    // The checks run in priority order: a non-empty image URI wins, then a
                    // duration, then a file URL. For example, content that has both an image URI
                    // and a duration is typed "2".
                    if (!TextUtils.isEmpty(realContent.getImageUri())){
                        type = "2";
                    }else if(!TextUtils.isEmpty(realContent.getDuration())){//语音
                        type = "3";
                    }else if(!TextUtils.isEmpty(realContent.getFileUrl())){//文件类型
                        type = "3";
                    }

                    // Exactly one of these three branches matches, so each sent message produces
                    // one upload attempt.
                    if (TextUtils.equals("1", type)){
                        upChatRecord(message, realContent.getContent(), type);
                    }
                    //图片消息
                    if (TextUtils.equals("2", type)){
                        upChatRecord(message, realContent.getImageUri(), type);
                    }
                    //其他消息
                    if (TextUtils.equals("3", type)){
                        upChatRecord(message, "", type);
                    }
                }
                // The upload above runs whether or not an error code was passed in, and the return
                // value is true only when there is no error code.
                return (sentMessageErrorCode == null);
            }
        });
    }
    private Gson gson = new Gson();

    /**
     * 上传聊天记录
     */
    private void upChatRecord(Message message, String msgContent, String msgType){
        String sendUid = message.getSenderUserId();
        String receiveUid = message.getTargetId();

        // The placeholder text survives only for a type other than "1", "2" or "3". The callers in
        // onSent always pass one of those three.
        String content = "[未知消息]";
        String imgUrl = "";
        //文字消息
        if (TextUtils.equals("1", msgType)){
            content = msgContent;
        }
        //图片消息
        if (TextUtils.equals("2", msgType)){
            imgUrl = msgContent;
            content = "";
        }
        //其他消息
        if (TextUtils.equals("3", msgType)){
            imgUrl = "";
            content = "";
        }
        // The send time is converted to a decimal string for the request.
        long sendTime = message.getSentTime();

        // The result is only logged, and a failed upload is not retried.
        APIRetrofit.getDefault().upChatRecord(sendUid, receiveUid,msgType, content, sendTime+"", imgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logg.i("上传融云聊天记录失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        Logg.i("上传融云聊天记录成功");
                    }
                });
    }
}
