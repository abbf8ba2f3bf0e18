/*
 * Detects a shake from accelerometer readings and calls ShakeListener.onShake. Each reading is
 * marked accelerating when its magnitude exceeds 13 m/s². It is then appended to EventHistory, a
 * linked queue of recent readings whose nodes are reused from EventPool rather than allocated per
 * event. The history is tested after every append; on a shake it is cleared before the listener
 * runs, so one burst fires once and the next shake needs a fresh window. startListening registers
 * for events and stopListening clears the history and unregisters.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.shake_Detector;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    private Sensor accelerometer;
    private final ShakeListener listener;
    private SensorManager sensorManager;
    private final EventHistory history = new EventHistory();
    private int accelerationThreshold = 13;

    public interface ShakeListener {
        void onShake();
    }

    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
    }

    private boolean isAboveThreshold(SensorEvent event) {

        float[] values = event.values;
        float ax = values[0];
        float ay = values[1];
        float az = values[2];
        // Compares squared magnitudes to avoid a square root. With threshold 13 the bound is 169,
        // so (9.8, 0, 0) gives 96.04 and counts as still, while (10, 8, 5) gives 189 and counts as
        // accelerating.
        return ((double) ((ax * ax) + (ay * ay) + (az * az))) > ((double) (this.accelerationThreshold * this.accelerationThreshold));
    }

    /**
     * A second call while a sensor is already held returns true without registering again. Returns
     * false when the device has no accelerometer, and in that case nothing is registered.
     */
    public boolean startListening(SensorManager sensorManager) {
        if (this.accelerometer != null) {
            return true;
        }
        Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.accelerometer = defaultSensor;
        if (defaultSensor != null) {
            this.sensorManager = sensorManager;
            sensorManager.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
        if (this.accelerometer == null) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing if listening was never started, since accelerometer is then null.
     */
    public void stopListening() {
        if (this.accelerometer != null) {
            this.history.clear();
            this.sensorManager.unregisterListener(this, this.accelerometer);
            this.sensorManager = null;
            this.accelerometer = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean accelerating = isAboveThreshold(event);
        long timestamp = event.timestamp;
        this.history.add(timestamp, accelerating);
        if (this.history.isShaking()) {
            this.history.clear();
            this.listener.onShake();
        }
    }

    static class EventHistory {
        private ShakeEvent head;
        private final EventPool pool = new EventPool();
        private int shakeCount;
        private int size;
        private ShakeEvent tail;

        void add(long timestamp, boolean accelerating) {
            // drop events older than 0.5 s (timestamps are in nanoseconds)
            long horizon = timestamp - 500000000;
            // trimOld never shrinks the queue below 3 events. For example, 10 stale events trim to
            // 3, and this add brings the count to 4.
            trimOld(horizon);
            ShakeEvent ev = this.pool.obtain();
            ev.timestamp = timestamp;
            ev.accelerating = accelerating;
            ev.next = null;
            ShakeEvent shakeEvent = this.tail;
            if (shakeEvent != null) {
                shakeEvent.next = ev;
            }
            this.tail = ev;
            if (this.head == null) {
                this.head = ev;
            }
            // size and shakeCount change together on every add and every removal, so isShaking
            // never has to walk the list.
            this.size++;
            if (accelerating) {
                this.shakeCount++;
            }
        }

        /**
         * Returns every node to the pool, so later adds reuse them instead of allocating.
         */
        void clear() {
            while (this.head != null) {
                ShakeEvent ev = this.head;
                this.head = ev.next;
                this.pool.recycle(ev);
            }
            this.head = null;
            this.tail = null;
            this.size = 0;
            this.shakeCount = 0;
        }

        // shaking: events span at least 0.25 s and at least 3/4 of them are accelerating
        boolean isShaking() {
            ShakeEvent shakeEvent;
            // The span runs from head to tail. (size >> 1) + (size >> 2) rounds down: for size 10
            // it is 5 + 2 = 7, so 7 accelerating events out of 10 already pass.
            ShakeEvent shakeEvent2 = this.tail;
            return shakeEvent2 != null && (shakeEvent = this.head) != null && shakeEvent2.timestamp - shakeEvent.timestamp >= 250000000 && this.shakeCount >= (this.size >> 1) + (this.size >> 2);
        }

        void trimOld(long threshold) {
            while (this.size >= 4) {
                ShakeEvent ev = this.head;
                // Removes only from the head and stops at the first event still inside the window.
                // This relies on events arriving in time order.
                if (ev != null && threshold - ev.timestamp > 0) {
                    if (ev.accelerating) {
                        this.shakeCount--;
                    }
                    this.size--;
                    ShakeEvent shakeEvent = ev.next;
                    this.head = shakeEvent;
                    if (shakeEvent == null) {
                        this.tail = null;
                    }
                    this.pool.recycle(ev);
                } else {
                    return;
                }
            }
        }
    }

    static class EventPool {
        private ShakeEvent pool;

        /**
         * LIFO free list that allocates only when it is empty. A reused node keeps its old field
         * values, so add overwrites all three fields.
         */
        ShakeEvent obtain() {
            ShakeEvent ev = this.pool;
            if (ev == null) {
                return new ShakeEvent();
            }
            this.pool = ev.next;
            return ev;
        }

        void recycle(ShakeEvent ev) {
            // Links the node into the free list through its own next field, so a recycled node
            // must no longer be reachable from the history.
            ev.next = this.pool;
            this.pool = ev;
        }
    }

    static class ShakeEvent {
        boolean accelerating;
        ShakeEvent next;
        long timestamp;

        ShakeEvent() {
        }
    }
}
