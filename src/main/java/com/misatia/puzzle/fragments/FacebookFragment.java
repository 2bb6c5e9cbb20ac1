/*
 * Posts Open Graph content for its activity. handleLike posts a like of the page's url, and
 * publishResult posts a solve action built from the level and the moves set beforehand. Both go
 * through post, which sends the request on the active session without waiting and toasts success
 * or a generic error. setContext has to be called before either of them, because every string and
 * toast uses that context. The UiLifecycleHelper gets each lifecycle call, onActivityResult
 * included.
 */
package com.misatia.puzzle.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.misatia.puzzle.R;
import com.misatia.puzzle.model.facebook.LinkObject;
import com.misatia.puzzle.model.facebook.SolvePuzzleAction;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;

/**
 * Fragment without a view that talks to Facebook for its activity: the like of the game's page
 * and the publishing of a solved puzzle. It follows the session through UiLifecycleHelper.
 */
public class FacebookFragment extends Fragment {

	private static final String TAG = FacebookFragment.class.getSimpleName();
	/**
	 * The graph path for the built-in like action. The object property sets what is liked.
	 */
	private static final String LIKE_GRAPH_PATH = "me/og.likes";

	/**
	 * Set through setContext instead of being taken from getActivity(). handleLike, publishResult
	 * and the post callback all read it.
	 */
	private Context context;
	private UiLifecycleHelper uiHelper;
	private String moves;
	private String level;

	/**
	 * Only logs each state change; unlike the login dialog, it notifies no one.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			Log.i(TAG, "Facebook session " + state);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHelper = new UiLifecycleHelper(getActivity(), callback);
		uiHelper.onCreate(savedInstanceState);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean isSessionOpen() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	/**
	 * Likes the game's Facebook page; without an open session it shows the login dialog instead.
	 */
	public void handleLike() {
		if (!isSessionOpen()) {
			// The login dialog is shown under the tag "dialog", and this call sends no like after
			// a later login, so the like has to be asked for again.
			FacebookDialogFragment.newInstance().show(getFragmentManager(), "dialog");
			return;
		}
		GraphObject like = GraphObject.Factory.create();
		like.setProperty("object", context.getString(R.string.facebook_url_to_facebook_puzzle_site));
		post(LIKE_GRAPH_PATH, like, R.string.facebook_like_posted_ok_text);
	}

	/**
	 * The moves and the level are kept as strings and stay null until set. publishResult sends
	 * whatever they hold when it is called.
	 */
	public void setMoves(String moves) {
		this.moves = moves;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * Posts the solve action with the level, the moves and the game's site.
	 */
	public void publishResult() {
		// GraphObject.Factory builds a typed object behind the interface, so its setters fill in
		// the action's properties.
		SolvePuzzleAction action = GraphObject.Factory.create(SolvePuzzleAction.class);
		action.setLevel(level);
		action.setMoves(moves);
		LinkObject website = GraphObject.Factory.create(LinkObject.class);
		website.setUrl(context.getString(R.string.facebook_url_to_puzzle_site));
		action.setWebsite(website);
		// The solve action's graph path comes from a string resource, unlike the constant path of
		// the like.
		post(context.getString(R.string.facebook_url_to_game_solve_action), action,
				R.string.facebook_result_posted_ok_text);
	}

	/**
	 * Posts the object and toasts the result.
	 */
	private void post(String graphPath, GraphObject graphObject, final int postedOkTextId) {
		// Uses the active session as it is at this moment. executeAsync returns at once, and
		// onCompleted runs later.
		Request.newPostRequest(Session.getActiveSession(), graphPath, graphObject, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				// Every error, whatever its kind, gets the same unknown-error text.
				String message = response.getError() == null ? context.getString(postedOkTextId)
						: context.getString(R.string.facebook_error_unknown);
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		}).executeAsync();
	}

	@Override
	public void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing the result on lets the session finish a login whose result comes back to this
		// fragment.
		uiHelper.onActivityResult(requestCode, resultCode, data);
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
}
