// Stand-in for RongCloud IMLib (io.rong; no reachable registry serves it): a text message, encoded as
// {"content": text, "user": {...}} (user only when attached).
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * Unlike IMLib's TextMessage, there is no byte[] constructor to decode the JSON back, and there is
 * no extra field.
 */
public class TextMessage extends MessageContent {

    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            JSONObject user = userInfoJson();
            if (user != null) {
                json.put("user", user);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
