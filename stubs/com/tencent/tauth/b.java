// Stand-in for the Tencent QQ SDK's listener of a request's outcome.
package com.tencent.tauth;

public interface b {

    // Failed.
    void a(d error);

    // Completed.
    void a(Object response);

    // Cancelled.
    void a();
}
