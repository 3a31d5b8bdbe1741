/*
 * Builds main-thread Handlers that hold their listener only weakly, so queued messages don't keep
 * the listener, such as a screen, from being collected.
 */
package com.norrolio.arad.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that hands its messages, on the main thread, to a listener it does not keep alive.
 */
public class HandlerUtil {
    private HandlerUtil() {
    }

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

    public static class HandlerHolder extends Handler {
        private final WeakReference<OnReceiveMessageListener> listener;

        public HandlerHolder(OnReceiveMessageListener listener) {
            // Bound to the main Looper, so messages are handled on the UI thread whichever thread
            // sends them.
            super(Looper.getMainLooper());
            this.listener = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            OnReceiveMessageListener l = listener.get();
            // Once the listener has been collected, messages that still arrive are dropped
            // silently.
            if (l != null) l.handlerMessage(msg);
        }
    }
}
