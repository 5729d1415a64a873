/*
 * Copies bundled assets and streams into files. getFileFromAssets copies an asset into the app's
 * private files directory through copyStream, and closes both streams with closeQuietly whether or
 * not the copy succeeds.
 */
package com.teltano.sugar;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copies the asset once into the app's private file of the same name. An existing file is
     * returned unchecked. Returns null on IOException, leaving no partial copy.
     */
    public static File getFileFromAssets(Context context, String path) {
        File destFile = context.getFileStreamPath(path);
        if (!destFile.exists()) {
            AssetManager am = context.getAssets();
            InputStream in = null;
            OutputStream out = null;
            try {
                in = am.open(path);
                out = new FileOutputStream(destFile);
                copyStream(in, out);
            } catch (IOException e) {
                destFile.delete();
                return null;
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        }
        return destFile;
    }

    /**
     * Accepts null and ignores any IOException from close, so callers can close both streams in a
     * finally block without one failure skipping the other.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Copies 4096 bytes at a time until read reports end of stream, and closes neither stream
     * because the caller owns them.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
    }
}
