/*
 * Fetches launch info over HTTP in the background and, if it parses, opens a promo code dialog
 * wired to PromotionListener. onPreExecute shows a progress dialog on the UI thread, and
 * doInBackground fills promotionEnabled and promotionCode from the JSON. onPostExecute dismisses
 * the dialog and then shows either the input dialog or a no connection toast. PromotionListener
 * reads the two fields after the task ends, so they are the state shared between the two classes.
 */
package com.dalvirio.surya.android.avatarcamera.gui;

import android.os.AsyncTask;

import com.dalvirio.surya.android.avatarcamera.R;
import com.dalvirio.surya.android.common.AppDialogFragment;
import com.dalvirio.surya.android.common.Logger;
import com.dalvirio.surya.android.common.ProgressDialogFragment;
import com.dalvirio.surya.android.common.ToastUtil;
import com.dalvirio.surya.android.http.HttpClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class PromotionTask extends AsyncTask<Object, Object, Object> {

    final ActivityAppInfo activity;
    /**
     * Set in onPreExecute and read in onPostExecute; it is null until the task is executed.
     */
    private ProgressDialogFragment progressDialog;
    boolean promotionEnabled;
    String promotionCode;

    public PromotionTask(final ActivityAppInfo activity) {
        super();
        this.progressDialog = null;
        this.promotionEnabled = false;
        this.promotionCode = null;
        this.activity = activity;
    }

    /**
     * Returns false on an IOException, on invalid JSON or a missing key (both JSONException), or
     * on a NullPointerException during the request or parse. Returns true once both fields are
     * set.
     */
    private Boolean loadLaunchInfo() {
        final HttpClient http = new HttpClient();
        try {
            final String url = "http://203.0.113.10/application/avatarcamera/avatarcamera_launch_info.txt";
            final String html = http.request(url, "GET");
            final JSONObject json = new JSONObject(html);
            // A missing key throws JSONException, so a partial response fails the whole load. When
            // only promotion_code is missing, promotionEnabled has already been set.
            this.promotionEnabled = json.getBoolean("enable_promotion");
            this.promotionCode = json.getString("promotion_code");
            try {
                // Waits one second after a successful parse. The progress dialog stays up through
                // this wait because it is dismissed only in onPostExecute. An interrupt just ends
                // the wait early and still counts as success.
                Thread.sleep(1000);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        } catch (final IOException e) {
            Logger.error(e.getMessage());
            e.printStackTrace();
            return false;
        } catch (final JSONException e) {
            Logger.error(e.getMessage());
            e.printStackTrace();
            return false;
        } catch (final NullPointerException e) {
            Logger.error(e.getMessage());
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return loadLaunchInfo();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        super.onPostExecute(result);

        if (this.progressDialog.getShowsDialog()) {
            this.progressDialog.dismissAllowingStateLoss();
        }

        // doInBackground always returns a Boolean, so this cast holds.
        if ((Boolean) result) {
            final AppDialogFragment f = AppDialogFragment.createPromoCodeDialog();
            f.inputListener = new PromotionListener(this);
            f.show(this.activity.getSupportFragmentManager());

        } else {
            ToastUtil.showToast(this.activity, this.activity.getString(R.string.msg_no_connection));
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = ProgressDialogFragment.newInstance(this.activity.getString(R.string.msg_processing));
        this.progressDialog.show(this.activity.getSupportFragmentManager());
    }
}
