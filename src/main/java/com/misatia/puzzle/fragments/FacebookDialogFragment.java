/*
 * Shows a dialog inflated from dialog_fragment and follows the Facebook session through a
 * UiLifecycleHelper, turning the session's state changes into listener calls. The helper is built
 * in onCreate with the status callback, and after each matching super call it then gets every
 * lifecycle call: resume, pause, destroy and save state. onSessionStateChange is where session
 * states become the listener's open and close events, and onCancel gives the cancel event.
 */
package com.misatia.puzzle.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;

import com.misatia.puzzle.R;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

/**
 * Facebook login dialog with its login button. The hosting activity, which must implement
 * OnFacebookFragmentDialogListener, hears when the session opens (the dialog then closes), when
 * it closes, and when the dialog is cancelled.
 */
public class FacebookDialogFragment extends DialogFragment {

	private static final String TAG = FacebookDialogFragment.class.getSimpleName();
	private OnFacebookFragmentDialogListener listener;
	private UiLifecycleHelper uiHelper;

	/**
	 * Each state change passes on only the new state; the session and any exception are dropped.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(state);
		}
	};

	/**
	 * Create a new instance of FacebookDialogFragment
	 */
	public static FacebookDialogFragment newInstance() {
		return new FacebookDialogFragment();
	}

	/**
	 * @return true when there is no open active session
	 */
	public boolean isSessionClosed() {
		// Reads the global active session, so the answer also covers a login made anywhere else in
		// the app.
		Session session = Session.getActiveSession();
		return session == null || !session.isOpened();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// onAttach runs before onCreate and before any session callback, so the listener is
			// assigned before onSessionStateChange or onCancel read it.
			listener = (OnFacebookFragmentDialogListener) activity;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHelper = new UiLifecycleHelper(getActivity(), callback);
		uiHelper.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
		// The root is null because the builder's setView hosts the view, so no parent layout
		// params apply.
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment, null);
		builder.setView(view);
		return builder.create();
	}

	private void onSessionStateChange(SessionState state) {
		// An opened state notifies the listener first and then dismisses. A state that is neither
		// opened nor closed, such as opening, does nothing.
		if (state.isOpened()) {
			listener.onSessionOpened();
			dismiss();
		} else if (state.isClosed()) {
			listener.onSessionClosed();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Reached through back or a touch outside the dialog, since the fragment stays cancelable.
		// The dismiss after an opened session does not pass through onCancel.
		listener.onButtonCancelPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	public interface OnFacebookFragmentDialogListener {

		public void onSessionOpened();

		public void onSessionClosed();

		public void onButtonCancelPressed();
	}
}
