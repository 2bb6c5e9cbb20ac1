/*
 * Shows a non-cancelable confirmation dialog with custom text, an OK button and a cancel image
 * button. The hosting activity is taken as the listener when the fragment attaches, and each
 * button reports its press to it before dismissing the dialog. The text must be set with
 * setDialogText before onCreateDialog runs, since that is where it is copied into the view.
 */
package com.misatia.puzzle.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.misatia.puzzle.R;

public class ConfirmationDialogFragment extends DialogFragment {
	
	private static final String TAG = ConfirmationDialogFragment.class.getSimpleName();
	private OnConfirmationDialogFragmentListener listener;
	private String dialogText;
	private TextView textView;
	private Button okButton;
	private ImageButton cancelButton;

	/**
	 * Create a new instance of ConfirmationDialogFragment
	 */
	public static ConfirmationDialogFragment newInstance() {
		ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
		// Not cancelable, so back or outside taps do not close it; only the two buttons do.
		fragment.setCancelable(false);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the activity does not implement the interface, the failed cast is only logged and
			// listener stays null.
			listener = (OnConfirmationDialogFragmentListener) activity;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The theme is applied to the activity so the first builder and the inflated layout pick
		// up the dialog style.
		getActivity().setTheme(R.style.DialogTheme);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		// The two-argument builder constructor with a theme exists only from API 11, so older
		// devices keep the first builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
		} 
		
		View view = getActivity().getLayoutInflater().inflate(R.layout.confirmation_dialog_fragment, null);
		builder.setView(view);
		
		AlertDialog dialog = builder.create();
		
		cancelButton = (ImageButton) view.findViewById(R.id.confirmation_dialog_fragment_cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is told before dismissing, so it runs while the dialog is still
				// attached.
				getListener().onConfirmationDialogButtonCancelPressed();
				dismiss();
			}
		});
		okButton = (Button) view.findViewById(R.id.confirmation_dialog_fragment_ok_button);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListener().onConfirmationDialogButtonOkPressed();
				dismiss();
			}
		});
		textView = (TextView) view.findViewById(R.id.confirmation_dialog_fragment_text);
		textView.setText(getDialogText());
		
		// A transparent window background lets the custom layout's own shape show instead of the
		// default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
		return dialog;
	}

	public OnConfirmationDialogFragmentListener getListener() {
		return this.listener;
	}

	public String getDialogText() {
		return this.dialogText;
	}

	/*
	 * Sets the text shown by the dialog.
	 * It has to be called before the dialog is created.
	 */
	public void setDialogText(String dialogText) {
		this.dialogText = dialogText;
	}

	public interface OnConfirmationDialogFragmentListener {

		public void onConfirmationDialogButtonOkPressed();

		public void onConfirmationDialogButtonCancelPressed();
	}
}
