package app.util;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * Position can only be read through this type; status can be read and set.
 */
public interface PlaybackSource {

    long getPosition();

    PlaybackParameters getStatus();

    void setStatus(PlaybackParameters status);
}
