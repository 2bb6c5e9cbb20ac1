package com.misatia.puzzle.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatia.puzzle.R;

/**
 * Winning dialog: the solved picture, a text and the buttons back to the menu, replay and set as
 * wallpaper, reported to the hosting activity, which must implement
 * OnFragmentDialogButtonClickedListener.
 */
public class WinningDialogFragment extends DialogFragment {

	private static final String TAG = WinningDialogFragment.class.getSimpleName();
	private OnFragmentDialogButtonClickedListener listener;
	private String dialogText;
	private int dialogImageResourceId;

	/**
	 * Create a new instance of WinningDialogFragment
	 */
	public static WinningDialogFragment newInstance() {
		WinningDialogFragment fragment = new WinningDialogFragment();
		// Not cancelable: only the three buttons close it.
		fragment.setCancelable(false);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (OnFragmentDialogButtonClickedListener) activity;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.WinningDialogTheme);
		View view = getActivity().getLayoutInflater().inflate(R.layout.winningdialog, null);
		builder.setView(view);
		AlertDialog dialog = builder.create();

		((ImageView) view.findViewById(R.id.winningImageView)).setImageResource(dialogImageResourceId);
		((TextView) view.findViewById(R.id.winningDialogMessage)).setText(dialogText);

		view.findViewById(R.id.winningDialogMenuButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onMenuButtonPressed();
				dismiss();
			}
		});
		view.findViewById(R.id.winningDialogRestartButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRestartGameButtonPressed();
				dismiss();
			}
		});
		view.findViewById(R.id.winningDialogSetAsWpButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onSetAsWallPapperButtonPressed();
				dismiss();
			}
		});

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}

	/*
	 * Sets the picture shown by the dialog. It has to be called before the dialog is created.
	 */
	public void setDialogImageResourceId(int dialogImageResourceId) {
		this.dialogImageResourceId = dialogImageResourceId;
	}

	/*
	 * Sets the text shown by the dialog. It has to be called before the dialog is created.
	 */
	public void setDialogText(String dialogText) {
		this.dialogText = dialogText;
	}

	public interface OnFragmentDialogButtonClickedListener {

		public void onMenuButtonPressed();

		public void onRestartGameButtonPressed();

		public void onSetAsWallPapperButtonPressed();
	}
}
