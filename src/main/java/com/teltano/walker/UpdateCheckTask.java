/*
 * AsyncTask that fetches update info through MainActivity.fetchUpdateInfo in the background and
 * then, on the main thread, shows an UpdateDialog only when UpdateDialog.shouldShow accepts the
 * result. A null result from a failed fetch is passed along and simply rejected there.
 */
package com.teltano.walker;

import android.os.AsyncTask;

import org.json.JSONObject;

class UpdateCheckTask extends AsyncTask<Void, Void, JSONObject> {

    final MainActivity activity;

    UpdateCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return fetchInfo(params);
    }

    protected void handleResult(JSONObject result) {
        if (UpdateDialog.shouldShow(activity, result)) {
            UpdateDialog dialog = new UpdateDialog(activity);
            dialog.bindAndShow(result);
        }
    }

    protected JSONObject fetchInfo(Void... params) {
        return activity.fetchUpdateInfo();
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        handleResult(result);
    }
}
