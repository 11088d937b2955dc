/*
 * DialogFragment that shows a spinner or a horizontal progress dialog built from its argument
 * Bundle. newInstance stores the message, with a null title and cancelable false. show adds the
 * fragment by tag, and onCreateDialog builds the ProgressDialog. The dialog lives in a static
 * field shared by every instance: while it is set, any new fragment reuses it instead of building
 * one, and onDestroy of any instance clears it. getDialog returns that shared dialog.
 */
package com.dalvirio.surya.android.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * DialogFragment（プログレスダイアログ）です。
 */
public class ProgressDialogFragment extends DialogFragment {
    /**
     * タグ名。
     */
    private static final String TAG = ProgressDialogFragment.class.getSimpleName();

    /**
     * プログレスダイアログのインスタンスです。
     */
    private static ProgressDialog sProgressDialog = null;

    /**
     * イベントを受け取るためのリスナです。
     */
    public ProgressDialogCallback listener = null;

    /**
     * DialogFragmentのインスタンス生成を行います。
     * @param message メッセージ
     * @return DialogFragment
     */
    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment instance = new ProgressDialogFragment();
        Bundle args = new Bundle();
        // newInstance never puts max_progress, so dialogs made here read -1 and show a spinner.
        args.putString("title", null);
        args.putString("message", message);
        args.putBoolean("cancelable", false);
        instance.setArguments(args);
        return instance;
    }

    /**
     * ダイアログを開きます。
     * @param manager FragmentManager
     */
    public final void show(FragmentManager manager) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, TAG);
        // commitAllowingStateLoss lets show run even after the activity has saved its state, at
        // the price of losing the transaction if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog getDialog() {
        return sProgressDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        getArguments().getBoolean("cancelable", false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        if (sProgressDialog != null) {
            //すでに表示済みの場合はそのインスタンスを再利用します。
            return sProgressDialog;
        }
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        Boolean cancelable = getArguments().getBoolean("cancelable",
                false);
        // -1 means no max_progress argument and picks the spinner. Any other value gives a
        // horizontal bar with that maximum, for example 100 for a percent bar.
        int maxProgress = getArguments().getInt("max_progress", -1);

        sProgressDialog = new ProgressDialog(getActivity());
        sProgressDialog.setTitle(title);
        sProgressDialog.setMessage(message);
        if (maxProgress == -1) {
            sProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        } else {
            sProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            sProgressDialog.setMax(maxProgress);
        }
        // When cancelable is true, a Cancel button wired to CancelClickListener is added and the
        // fragment is then made non-cancelable. Back presses and outside touches then do not close
        // the dialog; only the button does.
        setCancelable(cancelable);
        if (cancelable) {
            sProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    getString(android.R.string.cancel),
                    new CancelClickListener(this));
            setCancelable(false);
        }
        return sProgressDialog;
    }

    @Override
    public void onDestroy() {
        // ダイアログのインスタンスをリリースしておきます。
        ProgressDialogFragment.sProgressDialog = null;
        super.onDestroy();
    }
}
