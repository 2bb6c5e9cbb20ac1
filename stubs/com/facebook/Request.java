/*
 * Stand-in for the Facebook SDK's Request (stubs/): no server. A post needs an open session; it
 * is then accepted, written to the Android log (tag "FacebookRequest") and answered with a new
 * object id on the main thread.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.model.GraphObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private static int lastId;

	private final Session session;
	private final String graphPath;
	private final GraphObject graphObject;
	private final Callback callback;

	private Request(Session session, String graphPath, GraphObject graphObject, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.graphObject = graphObject;
		this.callback = callback;
	}

	public static Request newPostRequest(Session session, String graphPath, GraphObject graphObject,
			Callback callback) {
		return new Request(session, graphPath, graphObject, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Response response = execute();
				if (callback != null) {
					callback.onCompleted(response);
				}
			}
		});
	}

	private Response execute() {
		if (session == null || !session.isOpened()) {
			return new Response(null, new FacebookRequestError("An open session is required"));
		}
		Log.i("FacebookRequest", "POST " + graphPath + " " + graphObject.asMap());
		GraphObject result = GraphObject.Factory.create();
		result.setProperty("id", String.valueOf(++lastId));
		return new Response(result, null);
	}
}
