/*
 * Calls a subscription video page makes on its host: play a video into a view, subscribe to a
 * product, open a link, and supply its scene number and sub-page id.
 */
package com.fc.facemaster.module.subscribe;

import android.net.Uri;
import android.widget.VideoView;

public interface VideoPlayerCallback {
    void playVideo(VideoView view, Uri videoUri);
    void subscribe(String productId);
    void openUrl(String url);
    int getScene();
    String getSubPageId();
}
