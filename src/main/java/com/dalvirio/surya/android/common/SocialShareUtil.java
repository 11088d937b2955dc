/*
 * Helpers that hand text to one other installed app and check whether a package is installed.
 * shareToTwitter sends a search intent, with the text as its query, to one fixed package and
 * reports whether an activity accepted it. isPackageInstalled asks the PackageManager for the
 * package's application info.
 */
package com.dalvirio.surya.android.common;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * ソーシャルとの連携をするためのユーティリティです。
 */
public final class SocialShareUtil {
    /**
     * Twitterアプリの検索画面に文字列を渡して起動します。
     * @param activity Activity
     * @param text 文字列
     * @return 起動できたならtrue
     */
    public static boolean shareToTwitter(Activity activity, String text) {
        String packageName = "com.twitter.android";
        //Twitterアプリ向けのインテントの作成
        Intent intent = new Intent(Intent.ACTION_SEARCH); // 検索
        // Setting the package limits resolution to that one app. If the app is missing or has no
        // search activity, startActivity throws and false is returned; no chooser is shown.
        intent.setPackage(packageName);
        intent.putExtra(SearchManager.QUERY, text); //検索するテキストデータを渡す。
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 指定した名前のパッケージが、アプリケーションにインストールされている場合はtrueを返します。
     * いない場合はfalseを返します。
     * @param context コンテキスト
     * @param targetPackage パッケージ名
     * @return チェックが成功した場合はtrue
     */
    public static boolean isPackageInstalled(Context context, String targetPackage) {
        //パッケージマネージャを取得
        PackageManager pm = context.getPackageManager();
        //アプリケーション情報を取得
        try {
            // Flags 0 asks for no extra data. Only the absence of the package, signalled by
            // NameNotFoundException, gives false.
            pm.getApplicationInfo(targetPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}
