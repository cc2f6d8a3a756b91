/*
 * Process-wide event bus: send pushes any object into one serialized publish processor, and
 * register hands back a stream filtered to one class, so subscribers see only events sent after
 * they subscribe.
 */
package com.fy.baselibrary.eventbus;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private final FlowableProcessor<Object> mBus;

    private RxBus() {
        mBus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static RxBus instance = new RxBus();
    }

    public void send(@NonNull Object obj) {
        mBus.onNext(obj);
    }

    public <T> Flowable<T> register(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    /**
     * Completes the processor, after which later sends no longer reach any subscriber.
     */
    public void unregisterAll() {
        mBus.onComplete();
    }

    public boolean hasSubscribers() {
        return mBus.hasSubscribers();
    }
}
