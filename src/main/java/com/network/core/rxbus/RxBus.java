package com.network.core.rxbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus on an RxJava subject. A sticky event is also kept, one per event class,
 * and handed to every later sticky subscriber of that class until it is removed or replaced.
 */
public class RxBus {

    /**
     * toSerialized lets post run from any thread; a bare PublishSubject must not receive onNext
     * from two threads at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    /**
     * Keyed by the exact runtime class, so a subclass's sticky event is not found under its
     * superclass.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        /**
         * The holder class is loaded on the first getInstance call, which creates the bus lazily
         * and once.
         */
        private static final RxBus INSTANCE = new RxBus();
    }

    private RxBus() {
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Keeps the event as the sticky one of its class, then posts it.
     */
    public void postSticky(Object event) {
        // A null event fails here, before anything is posted.
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    /**
     * Events of the given class posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses of eventType.
        return bus.ofType(eventType);
    }

    /**
     * The kept sticky event of the given class first, if there is one, then the events posted from
     * now on.
     */
    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        Observable<T> events = bus.ofType(eventType);
        Object sticky = stickyEvents.get(eventType);
        if (sticky == null) {
            return events;
        }
        // The sticky event is read now. If it is replaced before subscription, the subscriber
        // still receives this one first.
        return events.startWith(eventType.cast(sticky));
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        // Returns the removed event, or null if there was none.
        return eventType.cast(stickyEvents.remove(eventType));
    }
}
