package app.util;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * Position can only be read through this type; playback parameters can be read and set.
 */
public interface PlaybackSource {

    long getPosition();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);
}
