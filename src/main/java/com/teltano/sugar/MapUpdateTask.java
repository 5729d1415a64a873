/*
 * Downloads a file over HTTP in the background into a ".tmp" sibling of the target, renames it
 * onto the target path, and only then schedules a MapUpdateRunnable on the GL thread with the
 * build number from the response. A non-200 status or any exception is only logged, and the
 * finally block closes both streams and deletes the temporary file on every path.
 */
package com.teltano.sugar;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class MapUpdateTask extends AsyncTask<Void, Void, Void> {
    final String targetPath;
    final String url;

    MapUpdateTask(String url, String targetPath) {
        this.url = url;
        this.targetPath = targetPath;
    }

    protected Void downloadMap(Void... args) {
        InputStream in = null;
        FileOutputStream out = null;
        File temp = new File(targetPath + ".tmp");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int status = conn.getResponseCode();
            if (status != 200) {
                Log.d("XXX", "checkMapUpdate => " + status);
            } else {
                in = conn.getInputStream();
                out = new FileOutputStream(temp);
                FileUtils.copyStream(in, out);
                // Parsed before the rename, so a missing or non-numeric x-build header throws and
                // leaves the target file unchanged.
                final int build = Integer.parseInt(conn.getHeaderField("x-build"));
                // Closed before renaming so every written byte is in the file first.
                out.close();
                if (temp.renameTo(new File(targetPath))) {
                    Sugars.runOnGLThread(new MapUpdateRunnable(this, build));
                }
            }
        } catch (Exception ex) {
            Log.w("XXX", "checkMapUpdate", ex);
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
            temp.delete();
        }

        return null;
    }

    @Override
    protected Void doInBackground(Void... args) {
        return downloadMap(args);
    }
}
