/*
 * Declares a per-tag heartbeat query whose four outcomes each carry a fixed integer code from 0 to
 * 3.
 */
package app.heartbeat;

public interface HeartBeatInfo{
    enum HeartBeatResult {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        HeartBeatResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    HeartBeatResult getHeartBeatResult(String heartBeatTag);
}
