/*
 * Stand-in for the Facebook SDK's Session (stubs/): no server; a session is opened and closed
 * locally (by LoginButton) and its callbacks, and those of the UiLifecycleHelpers of the same
 * application, hear of each change.
 */
package com.facebook;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;

	/** Callbacks of UiLifecycleHelpers, each with its application: they follow the active session. */
	static final List<Object[]> helperCallbacks = new ArrayList<Object[]>();

	private final Context applicationContext;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private List<String> permissions = Collections.emptyList();

	public Session(Context context) {
		applicationContext = context.getApplicationContext();
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void addCallback(StatusCallback callback) {
		callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	/** Opens the session locally with the given read permissions (what a successful login does). */
	public void openForRead(List<String> readPermissions) {
		permissions = new ArrayList<String>(readPermissions);
		changeState(SessionState.OPENED);
	}

	public void closeAndClearTokenInformation() {
		permissions = Collections.emptyList();
		changeState(SessionState.CLOSED);
	}

	private void changeState(SessionState newState) {
		state = newState;
		List<StatusCallback> toCall = new ArrayList<StatusCallback>(callbacks);
		if (this == activeSession) {
			for (Object[] entry : new ArrayList<Object[]>(helperCallbacks)) {
				if (entry[0] == applicationContext) {
					toCall.add((StatusCallback) entry[1]);
				}
			}
		}
		for (StatusCallback callback : toCall) {
			callback.call(this, newState, null);
		}
	}
}
