package app.util;

import app.player.PlaybackStatus;

/**
 * Position can only be read through this type; status can be read and set.
 */
public interface PlaybackSource {

    long getPosition();

    PlaybackStatus getStatus();

    void setStatus(PlaybackStatus status);
}
