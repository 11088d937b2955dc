/*
 * Stand-in for the ad SDK's settings store (jp.telteza.sdk.BeadPreference): the show count of each ad
 * spot (sid), kept in SharedPreferences.
 */
package jp.telteza.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class BeadPreference {

    private static final String PREFS_NAME = "bead";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int loadShowCount(Context context, String sid) {
        return prefs(context).getInt("show_count_" + sid, 0);
    }

    public static void saveShowCount(Context context, String sid, int count) {
        prefs(context).edit().putInt("show_count_" + sid, count).apply();
    }
}
