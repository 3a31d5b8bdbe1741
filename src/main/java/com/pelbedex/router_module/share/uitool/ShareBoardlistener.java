/*
 * Callback for a tap on ShareBoard; it gets the tapped SnsPlatform together with its keyword.
 */
package com.pelbedex.router_module.share.uitool;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, String platform);
}
