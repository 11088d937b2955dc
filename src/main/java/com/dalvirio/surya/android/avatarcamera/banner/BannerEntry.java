package com.dalvirio.surya.android.avatarcamera.banner;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One banner of the launch info: its image and the link it opens. The list is kept in the "banner"
 * preferences under "banner_list".
 */
public final class BannerEntry implements Serializable {

    public String imageUrl;
    public String linkUrl;

    private static final String prefsName = "banner";

    /**
     * Keeps the banners of the launch info's "ads" array. A missing key throws before anything is
     * saved.
     */
    public static void parseBanners(final Context context, final JSONArray jsonArray) throws JSONException {
        List<BannerEntry> entries = new ArrayList<BannerEntry>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            BannerEntry entry = new BannerEntry();
            entry.imageUrl = json.getString("image_url");
            entry.linkUrl = json.getString("link_url");
            entries.add(entry);
        }
        prefs(context).edit().putString("banner_list", new Gson().toJson(entries)).commit();
    }

    /**
     * The kept banners, in the server's order; an empty list when none are kept.
     */
    public static List<BannerEntry> loadAll(final Context context) {
        String json = prefs(context).getString("banner_list", null);
        List<BannerEntry> entries = new ArrayList<BannerEntry>();
        if (json != null) {
            entries.addAll(Arrays.asList(new Gson().fromJson(json, BannerEntry[].class)));
        }
        return entries;
    }

    private static SharedPreferences prefs(final Context context) {
        return context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
