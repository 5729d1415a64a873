/*
 * Implements the three interface methods with empty bodies, so a subclass overrides only the one
 * it needs.
 */
package com.teltano.sugar;

class BaseShareListener implements com.tencent.tauth.b {
    BaseShareListener() {
        super();
    }

    @Override
    public void a(com.tencent.tauth.d error) {
    }

    @Override
    public void a(Object response) {
    }

    @Override
    public void a() {
    }
}
