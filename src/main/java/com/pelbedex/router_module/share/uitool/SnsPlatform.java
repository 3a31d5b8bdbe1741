/*
 * Both fields are final, set once by the constructor and read directly by ShareBoard.
 */
package com.pelbedex.router_module.share.uitool;

/**
 * One platform on the share board: the word shown and the platform name the share service knows.
 */
public class SnsPlatform {

    public final String mShowWord;
    public final String mKeyword;

    public SnsPlatform(String showWord, String keyword) {
        mShowWord = showWord;
        mKeyword = keyword;
    }
}
