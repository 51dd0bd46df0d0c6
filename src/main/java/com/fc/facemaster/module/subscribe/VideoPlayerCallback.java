package com.fc.facemaster.module.subscribe;

import android.net.Uri;
import android.widget.VideoView;

public interface VideoPlayerCallback {
    void playVideo(VideoView view, Uri imageUri);
    void subscribe(String productId);
    void setDescription(String description);
    int getVideoIndex();
    String getSubPageId();
}
