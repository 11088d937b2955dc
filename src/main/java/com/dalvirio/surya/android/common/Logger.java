/*
 * Switchable static logging to logcat under one tag shared by every caller. configure sets the tag
 * and the on/off switch for the whole process, and debug and error write nothing until it is
 * enabled. Each message is prefixed with the file and line of whoever called debug or error.
 */
package com.dalvirio.surya.android.common;

import android.util.Log;

/**
 * ロガーです。ログの出力に使用します。
 */
public final class Logger {
    private static String sTag = "logger";
    private static boolean sEnabled = false;

    /**
     * 設定を行います。
     * @param tag タグ
     * @param enabled 有効ならtrue
     */
    public static void configure(String tag, boolean enabled) {
        Logger.sTag = tag;
        Logger.sEnabled = enabled;
    }

    /**
     * デバッグログを出力します。有効になっていれば出力します。
     * @param message メッセージ
     */
    public static void debug(String message) {
        if (sEnabled) {
            Log.d(sTag, getCallerLocation() + " : " + message);
        }
    }

    /**
     * エラーログを出力します。有効になっていれば出力します。
     * @param message メッセージ
     */
    public static void error(String message) {
        if (sEnabled) {
            Log.e(sTag, getCallerLocation() + " : " + message);
        }
    }

    /**
     * 呼び出し元クラス位置を取得します。
     * @return 呼び出し元クラス位置
     */
    private static String getCallerLocation() {
        // Frame 0 is this method, frame 1 is debug or error, and frame 2 is their caller. A
        // shorter trace gives an empty prefix, so the output looks like " : message".
        StackTraceElement[] elements = new Exception().getStackTrace();
        String result = "";
        if (elements.length > 2) {
            result = "(" + elements[2].getFileName();
            result += ":";
            result += elements[2].getLineNumber() + ")";
        }
        return result;
    }
}
