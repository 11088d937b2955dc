/*
 * Holds the resolved strings for one row of the app info list, looked up once in the constructor
 * from string resource ids.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.common.VersionUtil;

final class InfoRow {

    final ActivityAppInfo activity;

    String title;
    String summary;
    boolean enabled;
    int titleResId;

    public InfoRow(final ActivityAppInfo activity, final int titleResId, final int summaryResId, final boolean enabled) {
        super();

        this.activity = activity;
        this.titleResId = titleResId;
        // A value of -1 for either id yields an empty string instead of a resource lookup.
        this.title = titleResId == -1 ? "" : activity.getString(titleResId);
        this.summary = summaryResId == -1 ? "" : activity.getString(summaryResId);

        // The app version row ignores summaryResId and shows the installed version name instead.
        if (titleResId == R.string.setting_app_ver) {
            this.summary = VersionUtil.getVersionName(this.activity);
        }

        this.enabled = enabled;
    }
}
