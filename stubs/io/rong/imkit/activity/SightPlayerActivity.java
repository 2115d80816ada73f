// Stand-in for the IM SDK's short-video player: answers VIEW rong://<package>/sight/player and plays the "SightMessage" extra's video.
package io.rong.imkit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import io.rong.message.SightMessage;

public class SightPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        setContentView(video);
        SightMessage sight = getIntent().getParcelableExtra("SightMessage");
        if (sight != null && sight.getMediaUrl() != null) {
            video.setVideoURI(sight.getMediaUrl());
            video.start();
        }
    }
}
