// Stand-in for Play services' client builder.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class i {

    private j callbacks;

    private k failureListener;

    private final List<String> apis = new ArrayList<>();

    public i(Context context) {
    }

    public i a(j callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public i a(k failureListener) {
        this.failureListener = failureListener;
        return this;
    }

    // Adds an API or a scope.
    public i a(String api) {
        apis.add(api);
        return this;
    }

    // Builds the client.
    public h b() {
        return new h(callbacks, failureListener, apis);
    }
}
