// Stand-in for the Cocos2d-x engine's activity: no GL surface and no GL thread, only the game frame
// that the activity shows and the native library that it loads.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onLoadNativeLibraries();
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    /**
     * Empty here; Cocos2d-x's loads the native library named in the manifest's meta-data.
     */
    protected void onLoadNativeLibraries() {
    }

    // There is no GL thread here: the runnable runs at once on the calling thread.
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
