package app.heartbeat;

/**
 * Marks an SDK that sends heartbeats; HeartBeatInfoImpl is given the set of them.
 */
public interface HeartBeatConsumer {
}
