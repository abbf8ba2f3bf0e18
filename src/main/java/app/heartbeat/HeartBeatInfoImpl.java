/*
 * Answers whether an SDK heartbeat, the global heartbeat, both or neither are due for a tag, by
 * asking a lazily created storage object. The factory built by `getComponent` pulls the Android
 * context and the set of heartbeat consumers from the component container. The private constructor
 * wraps storage creation in a `Lazy` so storage is first built on the first query. A single-thread
 * pool is also set up.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.inject.Provider;

public class HeartBeatInfoImpl implements HeartBeatInfo {

    /**
     * Names each worker thread so it can be recognized in thread dumps.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "heartbeat-information-executor");
        }
    };
    private final Set<HeartBeatConsumer> sdkHeartBeats;
    private final Executor executor;
    private Provider<HeartBeatInfoStorage> storageProvider;

    /**
     * With a core size of 0, a maximum of 1 and an unbounded queue, queued tasks run one at a time
     * on at most one thread. That thread ends after 30 idle seconds.
     */
    private HeartBeatInfoImpl(final Context context, Set<HeartBeatConsumer> heartbeats) {
        this(
                new Lazy<>(() -> HeartBeatInfoStorage.getInstance(context)),
                heartbeats,
                new ThreadPoolExecutor(
                        /* corePoolSize= */ 0,
                        /* maximumPoolSize= */ 1,
                        /* keepAliveTime= */ 30L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        threadFactory));
    }

    /**
     * Package-private so storage and executor can be supplied directly instead of built from a
     * context.
     */
    HeartBeatInfoImpl(
            Provider<HeartBeatInfoStorage> storageProvider,
            Set<HeartBeatConsumer> heartbeats,
            Executor executor) {
        this.storageProvider = storageProvider;
        this.sdkHeartBeats = heartbeats;
        this.executor = executor;
    }

    /**
     * The container must supply a Context; the consumer set may be empty.
     */
    public static Component<HeartBeatInfo> getComponent() {
        return Component.builder(HeartBeatInfo.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.setOf(HeartBeatConsumer.class))
                .factory(container -> new HeartBeatInfoImpl(
                        container.get(Context.class),
                        container.setOf(HeartBeatConsumer.class)))
                .build();
    }

    @Override
    public HeartBeatResult getHeartBeatResult(String heartBeatTag) {
        long currentTime = System.currentTimeMillis();
        // Both storage checks run on every call and share one timestamp, so neither is skipped
        // when the other is already true.
        boolean sdkShouldLog = storageProvider.get().shouldSendSdkHeartBeat(heartBeatTag, currentTime);
        boolean globalShouldLog = storageProvider.get().shouldSendGlobalHeartBeat(currentTime);
        // Both due gives COMBINED (code 3); only global gives GLOBAL (2); only the tag gives SDK
        // (1); otherwise NONE (0).
        if (sdkShouldLog && globalShouldLog) {
            return HeartBeatResult.COMBINED;
        } else if (globalShouldLog) {
            return HeartBeatResult.GLOBAL;
        } else if (sdkShouldLog) {
            return HeartBeatResult.SDK;
        } else {
            return HeartBeatResult.NONE;
        }
    }
}
