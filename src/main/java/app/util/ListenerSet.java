package app.util;

import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.HandlerWrapper;
import com.google.common.base.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nonnull;

/**
 * A set of listeners for a listener type.
 *
 * <p>Events sent with {@link #sendEvent(int, Event)} are handed to the handler created for
 * {@code looper}. Events queued with {@link #queueEvent(int, Event)} are only delivered once
 * {@link #flushEvents()} is called.
 */
public final class ListenerSet<T> {

    private static final int MESSAGE_FLUSH_LISTENERS = 0;
    private static final int MESSAGE_EVENT = 1;

    /**
     * An event to be sent to a listener.
     */
    public interface Event<T> {
        void invoke(T listener);
    }

    /**
     * An event to be sent to a listener with associated flags.
     */
    public interface FlagsEvent<T> {
        void invoke(T listener, FlagSet flags);
    }

    /**
     * Shared with every set made by copy, so add, remove and release on any of them change the
     * same listeners. Copy-on-write lets remove and release iterate while removing.
     */
    private final CopyOnWriteArraySet<ListenerHolder<T>> listeners;
    /**
     * Events taken over by the flush in progress.
     */
    private final ArrayDeque<Runnable> flushingEvents;
    /**
     * Events queued since the last flushEvents call.
     */
    private final ArrayDeque<Runnable> queuedEvents;
    private final HandlerWrapper handler;
    private final Clock clock;
    private final FlagsEvent<T> event;

    /**
     * Only add checks this; events can still be sent and queued after release.
     */
    private boolean released;

    /**
     * Creates a new listener set.
     *
     * @param looper A {@link Looper} used to call listeners on.
     * @param clock A {@link Clock}.
     * @param event A {@link FlagsEvent} sent to the listeners.
     */
    public ListenerSet(Looper looper, Clock clock, FlagsEvent<T> event) {
        this(new CopyOnWriteArraySet<>(), looper, clock, event);
    }

    private ListenerSet(
            CopyOnWriteArraySet<ListenerHolder<T>> listeners,
            Looper looper,
            Clock clock,
            FlagsEvent<T> event) {
        this.clock = clock;
        this.listeners = listeners;
        this.event = event;
        flushingEvents = new ArrayDeque<>();
        queuedEvents = new ArrayDeque<>();
        handler = clock.createHandler(looper, msg -> handleMessage(msg));
    }

    /**
     * Copies the listener set.
     *
     * <p>Already added listeners are shared with the new set.
     *
     * @param looper The new looper to use.
     * @param flagsEvent The new event to send.
     * @return The copied listener set.
     */
    public ListenerSet<T> copy(Looper looper, FlagsEvent<T> flagsEvent) {
        return new ListenerSet<>(listeners, looper, clock, flagsEvent);
    }

    /**
     * Adds a listener, unless the set has been released.
     *
     * @param listener The listener to be added.
     */
    public void add(T listener) {
        // A released set ignores new listeners, null included, before the null check.
        if (released) {
            return;
        }
        Preconditions.checkNotNull(listener);
        // Holders compare by listener, so adding an equal listener again keeps the first one.
        listeners.add(new ListenerHolder<>(listener));
    }

    /**
     * Removes a listener.
     *
     * @param listener The listener to be removed.
     */
    public void remove(T listener) {
        for (ListenerHolder<T> listenerHolder : listeners) {
            // Before removal the holder reports flags collected since its last flush, then ignores
            // further events.
            if (listenerHolder.listener.equals(listener)) {
                listenerHolder.release(event);
                listeners.remove(listenerHolder);
            }
        }
    }

    /**
     * Notifies listeners of a new event.
     *
     * <p>The event is posted to the handler and delivered to listeners on the {@link Looper}
     * associated with the set.
     *
     * @param eventFlag An integer indicating the type of the event, or -1 to report no flag.
     * @param invocation The event to send to listeners.
     */
    public void sendEvent(int eventFlag, Event<T> invocation) {
        // The flag travels in arg1 and the event in obj; handleMessage reads them back on the
        // looper.
        handler
                .obtainMessage(MESSAGE_EVENT, eventFlag, 0 /* ignored */, invocation)
                .sendToTarget();
    }

    /**
     * Queues an event for the listeners currently in the set.
     *
     * <p>{@code #flushEvents()} must be called after queueing the events.
     */
    public void queueEvent(int eventFlag, Event<T> invocation) {
        // Snapshot taken at queue time: listeners added later miss this event, and removed ones
        // are skipped because their holder is released.
        CopyOnWriteArraySet<ListenerHolder<T>> listenerSnapshot = new CopyOnWriteArraySet<>(listeners);
        queuedEvents.add(() -> {
            for (ListenerHolder<T> holder : listenerSnapshot) {
                holder.invokeEvent(eventFlag, invocation);
            }
        });
    }

    /**
     * Flushes queued events after {@link #queueEvent(int, Event)} calls.
     *
     * <p>If events are already being run, the new ones are appended and run by that call.
     */
    public void flushEvents() {
        if (!queuedEvents.isEmpty()) {
            // At most one flush message is pending at a time.
            if (!handler.hasMessages(MESSAGE_FLUSH_LISTENERS)) {
                handler.obtainMessage(MESSAGE_FLUSH_LISTENERS).sendToTarget();
            }
            // A non-empty queue means an earlier flushEvents call is still looping, e.g. when a
            // listener flushes; that loop runs the appended events in order.
            boolean recursiveFlushInProgress = !flushingEvents.isEmpty();
            flushingEvents.addAll(queuedEvents);
            queuedEvents.clear();
            if (!recursiveFlushInProgress) {
                while (!flushingEvents.isEmpty()) {
                    // Peeking before removing keeps the running event in the queue, so a nested
                    // flushEvents sees it non-empty and only appends.
                    flushingEvents.peekFirst().run();
                    flushingEvents.removeFirst();
                }
            }
        }
    }

    /**
     * Notifies listeners of a new event, and flushes events.
     *
     * <p>This is equivalent to calling {@link #queueEvent(int, Event)} and then {@link #flushEvents()}
     */
    public void queueAndFlush(int eventFlag, Event<T> invocation) {
        queueEvent(eventFlag, invocation);
        flushEvents();
    }

    /**
     * Clears listeners.
     *
     * <p>Listeners will be called with {@link FlagsEvent} for the previously added events before
     * being cleared.
     */
    public void release() {
        for (ListenerHolder<T> holder : listeners) {
            holder.release(event);
        }
        listeners.clear();
        released = true;
    }

    @SuppressWarnings("unchecked")
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_EVENT:
                // Delivers the event
                queueAndFlush(msg.arg1, (Event<T>) msg.obj);
                break;
            case MESSAGE_FLUSH_LISTENERS:
                // Each holder reports its collected flags once; if a listener triggers another
                // flush message, the loop stops and that message handles the remaining holders.
                for (ListenerHolder<T> holder : listeners) {
                    holder.flush(event);
                    if (handler.hasMessages(MESSAGE_FLUSH_LISTENERS)) {
                        break;
                    }
                }
                break;
        }
        // Every message is reported as handled.
        return true;
    }

    /**
     * Collects the flags of events a listener got since its last FlagsEvent.
     */
    private static final class ListenerHolder<T> {

        @Nonnull
        public final T listener;

        private FlagSet.Builder flagsBuilder;
        /**
         * Set once an event reached the listener; a FlagsEvent is only sent while it is set.
         */
        private boolean needsFlagsEvent;
        private boolean released;

        public ListenerHolder(@Nonnull T listener) {
            this.listener = listener;
            this.flagsBuilder = new FlagSet.Builder();
        }

        public void invokeEvent(int eventFlag, Event<T> event) {
            if (released) {
                return;
            }
            // -1 delivers the event without adding a flag.
            if (eventFlag != -1) {
                flagsBuilder.add(eventFlag);
            }
            needsFlagsEvent = true;
            event.invoke(listener);
        }

        public void flush(FlagsEvent<T> event) {
            if (released || !needsFlagsEvent) {
                return;
            }
            FlagSet flagSet = flagsBuilder.build();
            // A fresh builder starts the next round empty.
            flagsBuilder = new FlagSet.Builder();
            needsFlagsEvent = false;
            event.invoke(listener, flagSet);
        }

        public void release(FlagsEvent<T> event) {
            released = true;
            // Pending flags are delivered at release; after that, events and flushes are ignored.
            if (needsFlagsEvent) {
                event.invoke(listener, flagsBuilder.build());
            }
        }

        /**
         * Equality and hash follow the listener alone, so the set rejects duplicates and remove
         * matches by listener.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ListenerHolder<?> that = (ListenerHolder<?>) o;
            return listener.equals(that.listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
