// Stand-in for the IM SDK's io.rong.imkit.manager.AudioPlayManager: plays one voice clip at a time through MediaPlayer.
package io.rong.imkit.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import io.rong.common.RLog;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private Uri playingUri;
    private IAudioPlayListener listener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /** Stops what plays (onStop), then plays uri: onStart now, onComplete at its end; a failure reports onStop. */
    public void startPlay(Context context, final Uri uri, final IAudioPlayListener playListener) {
        stopPlay();
        // Plays straight out with no audio focus request, unlike the real manager, which also
        // takes audio focus and switches to the earpiece through the proximity sensor.
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        playingUri = uri;
        listener = playListener;
        try {
            mp.setDataSource(context, uri);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer done) {
                    if (player == mp) {
                        release();
                        if (playListener != null) {
                            playListener.onComplete(uri);
                        }
                    }
                }
            });
            mp.prepare();
            mp.start();
            if (playListener != null) {
                playListener.onStart(uri);
            }
        } catch (Exception e) {
            RLog.e("AudioPlayManager", "play " + uri, e);
            stopPlay();
        }
    }

    public void stopPlay() {
        IAudioPlayListener l = listener;
        Uri uri = playingUri;
        if (player != null) {
            release();
            if (l != null) {
                l.onStop(uri);
            }
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    public Uri getPlayingUri() {
        return playingUri;
    }

    private void release() {
        try {
            player.reset();
            player.release();
        } catch (IllegalStateException ignored) {
        }
        player = null;
        playingUri = null;
        listener = null;
    }
}
