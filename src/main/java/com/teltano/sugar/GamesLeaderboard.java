package com.teltano.sugar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.a;

/**
 * Play Games leaderboard. It connects on construction and reconnects when a request arrives while
 * disconnected.
 */
public class GamesLeaderboard extends SugarFeature implements com.google.android.gms.common.api.j,
		com.google.android.gms.common.api.k {

	private final Activity activity;

	private final com.google.android.gms.common.api.h client;

	private boolean resolving;

	private final String leaderboardId;

	public static void showErrorDialog(Activity activity, String message) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(
				message).setNeutralButton(android.R.string.ok, null).create();
		dialog.show();

	}

	/**
	 * Returns true only when a resolution activity was started; its result comes back through
	 * onActivityResult with requestCode. It returns false after an error dialog.
	 */
	private boolean resolveFailure(Activity activity,
                                   com.google.android.gms.common.api.h client, a result, int requestCode,
			String fallbackErrorMessage) {
		boolean resolutionSucceeded = false;

		if (result.a()) {
			// The failure has a resolution. Resolve it.
			// Called typically when the app is not yet authorized, and an
			// authorization
			// dialog is displayed to the user.
			try {
				result.a(activity, requestCode);
				resolutionSucceeded = true;
			} catch (IntentSender.SendIntentException e) {
				// The intent was canceled before it was sent. Return to the
				// default
				// state and attempt to connect to get an updated
				// ConnectionResult.
				client.a();
			}
		} else {
			int errorCode = result.c();
			Dialog errorDialog = com.google.android.gms.common.g.a(errorCode, activity, requestCode);
			if (errorDialog != null) {
				// Google Play services wants to handle this error.
				errorDialog.show();
			} else {
				// No built-in UI. Build own dialog.
				showErrorDialog(activity, fallbackErrorMessage);
			}
		}

		return resolutionSucceeded;
	}

	public GamesLeaderboard(Activity activity) {
		this.activity = activity;

		client = new com.google.android.gms.common.api.i(activity)
				.a((com.google.android.gms.common.api.j) this)
				.a((com.google.android.gms.common.api.k) this)
				.a(com.google.android.gms.games.c.c).a(com.google.android.gms.games.c.b)
				.b();

		leaderboardId = activity.getString(ResourceIds.leaderboard_the_king_on_wire);

		// try to connect
		client.a();
	}

	@Override
	void onStart() {
	}

	@Override
	public void a(int cause) {
		Log.d("Sugars", "onConnectionSuspended:" + cause);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only code 100, used for connection resolution, is handled. The leaderboard screen's
		// result uses 0 and is ignored.
		if (requestCode != 100) {
			return;
		}
		// Clearing resolving lets a later failure start a new resolution. The client reconnects
		// only if the user completed it.
		resolving = false;
		if (resultCode == Activity.RESULT_OK) {
			client.a();
		}
	}

	@Override
	public void a(Bundle bundle) {
		Log.d("Sugars", "onConnected:" + bundle);
	}

	@Override
	public void a(a result) {
		Log.d("Sugars", "onConnectionFailed:" + result);

		// Stops a second resolution from being stacked while one is still pending.
		if (!resolving) {
			resolving = true;

			// If nothing was started, reset so the next failure can try again.
			if (!resolveFailure(activity, client, result, 100, "Err")) {
				// Give up.
				resolving = false;
			}
		}
	}

	@Override
	void onStop() {
	}

	@Override
	public void submitScore(int score) {
		if (client != null && client.c()) {
			com.google.android.gms.games.c.j.a(client, leaderboardId,
					score);
		}

	}

	@Override
	public void showLeaderboard() {
		if ((client != null) && client.c()) {
			activity.startActivityForResult(com.google.android.gms.games.c.j.a(
					client, leaderboardId),
                    0);
		} else {
			client.a();
		}
	}

}
