/*
 * Subclass of BaseShareListener that overrides only a(Object), recording a "shared" stat with
 * value 2.
 */
package com.teltano.sugar;

class ShareQQListener extends BaseShareListener {
    final ShareHandler owner;

    ShareQQListener(ShareHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        Sugars.statEvent("shared", new String[]{"", "2"});
    }
}
