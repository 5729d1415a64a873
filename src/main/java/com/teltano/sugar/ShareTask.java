/*
 * Captures the arguments of one share call as a Runnable; run passes them to
 * Sugars.wxHandler.share with link moved after title and description, and reads wxHandler only
 * when it runs.
 */
package com.teltano.sugar;

class ShareTask implements Runnable {
    final int scene;
    final String link;
    final String title;
    final String description;
    final String imagePath;

    ShareTask(int scene, String link, String title, String description, String imagePath) {
        this.scene = scene;
        this.link = link;
        this.title = title;
        this.description = description;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        Sugars.wxHandler.share(scene, title, description, link, imagePath);
    }
}
