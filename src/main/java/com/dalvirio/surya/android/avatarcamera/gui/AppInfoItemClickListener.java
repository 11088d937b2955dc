/*
 * Handles taps on the app info list. The tapped row's title resource ID picks the action: run a
 * PromotionTask, open a share chooser, compose a feedback mail, open one of three URLs, or show a
 * text in the activity's content fragment. Rows with any other title do nothing.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.dalvirio.surya.android.avatarcamera.R;

import java.util.List;

/**
 * Acts on the clicked App info row, chosen by its title.
 */
final class AppInfoItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityAppInfo activity;
    final List<InfoRow> itemList;

    AppInfoItemClickListener(final ActivityAppInfo activity, final List<InfoRow> itemList) {
        this.activity = activity;
        this.itemList = itemList;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position indexes itemList directly, so this must be the same list, in the same
        // order, that the adapter shows.
        final int titleResId = this.itemList.get(position).titleResId;

        if (titleResId == R.string.setting_promotion_code) {
            new PromotionTask(this.activity).execute();

        } else if (titleResId == R.string.setting_share_to_friends) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.share_text));
            // The chooser offers every app that accepts plain text and is titled with the row's
            // own label.
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.setting_share_to_friends)));

        } else if (titleResId == R.string.setting_feedback1) {
            // ACTION_SENDTO with a mailto URI narrows the choice to mail apps. Only the subject is
            // filled in.
            final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + this.activity.getString(R.string.feedback_address)));
            intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.app_name));
            this.activity.startActivity(intent);

        } else if (titleResId == R.string.setting_applist1) {
            view(R.string.url_applist);

        } else if (titleResId == R.string.setting_osl1) {
            ActivityAppInfo.showContentFragment(this.activity, this.activity.getString(R.string.osl_text));

        } else if (titleResId == R.string.setting_privacy_policy) {
            ActivityAppInfo.showContentFragment(this.activity, this.activity.getString(R.string.privacy_policy_text));

        } else if (titleResId == R.string.setting_developer1) {
            view(R.string.url_developer);

        } else if (titleResId == R.string.setting_designed1) {
            view(R.string.url_designer);
        }
    }

    /**
     * Opens the URL held in the given string resource with whichever app handles ACTION_VIEW.
     */
    private void view(final int urlResId) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.getString(urlResId))));
    }
}
