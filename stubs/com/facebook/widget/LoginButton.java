/*
 * Stand-in for the Facebook SDK's LoginButton (stubs/): no server. A press opens a new active
 * session locally with the read permissions set, or closes the open one.
 */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

import java.util.Collections;
import java.util.List;

public class LoginButton extends Button {

	private List<String> readPermissions = Collections.emptyList();

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Session session = Session.getActiveSession();
				if (session != null && session.isOpened()) {
					session.closeAndClearTokenInformation();
				} else {
					session = new Session(getContext());
					Session.setActiveSession(session);
					session.openForRead(readPermissions);
				}
				updateText();
			}
		});
		updateText();
	}

	public void setReadPermissions(List<String> permissions) {
		readPermissions = permissions;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateText();
	}

	private void updateText() {
		Session session = Session.getActiveSession();
		setText(session != null && session.isOpened() ? "Log out" : "Log in with Facebook");
	}
}
