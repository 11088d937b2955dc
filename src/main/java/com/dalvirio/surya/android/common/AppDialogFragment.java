/*
 * Builds one of four AlertDialog kinds from its arguments Bundle: a one-button message (type 1), a
 * two-button update prompt (2), a single-choice list (3) and a single-line text input (4). The
 * three factory methods fill the Bundle, and onCreateDialog reads it back, so key names on both
 * sides must match. Button clicks go to small listener classes that forward to the public callback
 * or inputListener fields. Callers set those fields after creating the fragment. A resource id of
 * -1 means the item is unset or that a literal string key is used instead.
 */
package com.dalvirio.surya.android.common;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.widget.EditText;

import com.dalvirio.surya.android.avatarcamera.R;

public class AppDialogFragment extends DialogFragment {

	/**
	 * Tag under which show adds the fragment.
	 */
	private final static String TAG = AppDialogFragment.class.getSimpleName();

	/**
	 * Read by the positive, negative and update listeners at click time; if it is null, the click
	 * only closes the dialog.
	 */
	public DialogCallback callback = null;
	/**
	 * Only checked for non-null by DismissClickListener before it dismisses after a list choice.
	 */
	DismissListener dismissListener = null;
	public InputCallback inputListener = null;

	
	/**
	 * Not cancelable, so the user must pick a button: yes calls callback.onPositive through
	 * UpdateClickListener, and cancel calls onNegative.
	 */
	public static AppDialogFragment createUpdateDialog() {
		final AppDialogFragment fragment = new AppDialogFragment();
		
		final Bundle args = new Bundle();
		args.putInt("dialog_type", 2);
		
		args.putInt("icon_rid", -1);
		args.putInt("title_rid", -1);
		args.putInt("message_rid", R.string.msg_pls_update);
		args.putInt("positive_button_text_rid", android.R.string.yes);
		args.putInt("negative_button_text_rid", android.R.string.cancel);
		
		args.putBoolean("cancelable", false);

		fragment.setArguments(args);
		
		return fragment;
	}
	
	public static AppDialogFragment createMessageDialog(int messageResId, boolean cancelable) {
		AppDialogFragment dialogFragment = new AppDialogFragment();

		Bundle args = new Bundle();
		args.putInt("dialog_type", 1);
		args.putInt("icon_rid", -1);
		args.putInt("title_rid", -1);
		args.putInt("message_rid", messageResId);
		args.putInt("positive_button_text_rid", android.R.string.ok);
		args.putBoolean("cancelable", cancelable);
		
		dialogFragment.setArguments(args);
		
		return dialogFragment;
	}

	/**
	 * Input dialog limited to 10 characters. It sets no cancelable key, and the input branch does
	 * not read one.
	 */
	public static AppDialogFragment createPromoCodeDialog() {
		AppDialogFragment dialogFragment = new AppDialogFragment();
		
		Bundle args = new Bundle();
		
		args.putInt("dialog_type", 4);
		
		args.putInt("icon_rid", R.drawable.ic_launcher);

		args.putInt("title_rid", R.string.setting_promotion_code);
		args.putInt("hint_rid", R.string.setting_promotion_code);
		args.putInt("max_size", 10);

		dialogFragment.setArguments(args);
		
		return dialogFragment;
	}
	
	/**
	 * commitAllowingStateLoss still adds the dialog after the activity has saved its state. A
	 * thrown IllegalStateException is only printed, so the dialog may simply not appear.
	 */
	public final void show(FragmentManager manager) {
		try {
			manager.beginTransaction()
				.add(this, TAG)
				.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		
		final Dialog dialog;
		
		// Any type other than 1 to 4 reaches the IllegalArgumentException at the end.
		final int dialogType = getArguments().getInt("dialog_type");

		if (dialogType == 1) {
			// message
			
			int iconResId = getArguments().getInt("icon_rid");
			int titleResId = getArguments().getInt("title_rid");
			int messageResId = getArguments().getInt("message_rid");
			
			String message;
			// With -1, the text comes from the literal string under the message key.
			if (messageResId == -1) {
				message = getArguments().getString("message");
			} else {
				message = getString(messageResId);
			}
			
			int positiveButtonTextResId = getArguments().getInt("positive_button_text_rid");
			
			final boolean cancelable = getArguments().getBoolean("cancelable");
			
			// Controls whether back or an outside touch may dismiss the dialog.
			this.setCancelable(cancelable);
			
			Builder builder = new AlertDialog.Builder(getActivity())
				.setMessage(message)
				.setPositiveButton(positiveButtonTextResId, new PositiveClickListener(this));
			
			if (iconResId != -1) {
				builder.setIcon(iconResId);
			}
			
			if (titleResId != -1) {
				builder.setTitle(titleResId);
			}
			
			dialog = builder.create();
		} else if (dialogType == 2) {
			// update
			
			final int iconResId = getArguments().getInt("icon_rid");
			final int titleResId = getArguments().getInt("title_rid");
			int messageResId = getArguments().getInt("message_rid");
			
			final String message;
			if (messageResId == -1) {
				message = getArguments().getString("message");
			} else {
				message = getString(messageResId);
			}
			
			final int positiveButtonTextResId = getArguments().getInt("positive_button_text_rid");
			final int negativeButtonTextResId = getArguments().getInt("negative_button_text_rid");
			
			final boolean cancelable = getArguments().getBoolean("cancelable");
			
			setCancelable(cancelable);
			
			final Builder builder = new AlertDialog.Builder(getActivity())
				.setMessage(message)
				.setPositiveButton(positiveButtonTextResId, new UpdateClickListener(this))
				.setNegativeButton(negativeButtonTextResId, new NegativeClickListener(this));
			
			if (iconResId != -1) {
				builder.setIcon(iconResId);
			}
			
			if (titleResId != -1) {
				builder.setTitle(titleResId);
			}
			
			dialog = builder.create();
		} else if (dialogType == 3) {
			// single choice list
			
			final int iconResId = getArguments().getInt("icon_rid");
			final int titleResId = getArguments().getInt("title_rid");
			final String[] itemNameArr = getArguments().getStringArray("items");
			// Bundle.getInt yields 0 when the key is absent, so the first item is then checked.
			final int checkedItem = getArguments().getInt("checked_item_index");
			
			final Builder builder = new AlertDialog.Builder(getActivity())
				.setSingleChoiceItems(itemNameArr, checkedItem, new DismissClickListener(this));
			
			if (iconResId != -1) {
				builder.setIcon(iconResId);
			}
			
			if (titleResId == -1) {
				final String title = getArguments().getString("title");
				if (title != null) {
					builder.setTitle(title);
				}
			} else {
				builder.setTitle(titleResId);
			}
			
			dialog = builder.create();
		} else if (dialogType == 4) {
			// input
			
			final int iconResId = getArguments().getInt("icon_rid");
			final int titleResId = getArguments().getInt("title_rid");
			final int hintResId = getArguments().getInt("hint_rid");
			// max_size must be supplied: if absent it reads 0, and LengthFilter(0) accepts no
			// characters.
			final int maxSize = getArguments().getInt("max_size");
			
			final String title = getArguments().getString("title");
			final String hint = getArguments().getString("hint");
			
			Builder builder = new Builder(getActivity());
			
			final EditText editText = new EditText(getActivity());
			editText.setSingleLine();
			InputFilter[] filterArr = {new LengthFilter(maxSize)};
			editText.setFilters(filterArr);
			
			if (hintResId == -1) {
				editText.setHint(hint);
			} else {
				editText.setHint(hintResId);
			}
			
			builder.setView(editText);
			// OK hands the trimmed text to inputListener.
			builder.setPositiveButton(android.R.string.ok, new InputConfirmListener(this, editText));
			
			if (iconResId != -1) {
				builder.setIcon(iconResId);
			}
			
			// The title resource wins; otherwise the literal title is used if present, else there
			// is no title.
			if (titleResId == -1) {
				if (title != null) {
					builder.setTitle(title);
				}
			} else {
				builder.setTitle(titleResId);
			}
			
			dialog = builder.create();
		} else {
			throw new IllegalArgumentException("unknown dialogType : " + dialogType);
		}
		
		return dialog;
	}

}
