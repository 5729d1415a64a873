// Stand-in for Play services' connection callbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface j {

    // Connected.
    void a(Bundle bundle);

    // Connection suspended.
    void a(int cause);
}
