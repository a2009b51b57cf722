/*
 * Bundles a receiver and three arguments into a Runnable whose kind code picks one of four
 * actions. They are a DefaultSurfaceProcessor call, forwarding a sized media event to a listener,
 * cancelling and rescheduling work across a list of schedulers, or scheduling a transport event on
 * its named backend. Each field is cast to the type its case expects, so the kind must match the
 * objects given to the constructor.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.work.a_2;
import androidx.work.impl.WorkDatabase;

import backends.Backend;

import common.ScheduleCallback;

import decorating.DecoratingBackend;

import java.util.List;
import java.util.logging.Logger;

import media.EventData;
import media.EventListener;
import media.EventTarget;
import media.SizedEvent;

import scheduling.EventScheduler;

import store.EventStore;

import support.SessionManager2;

import sync.Guard;

import transport.TransportEvent;
import transport.TransportTarget;

import work.WorkScheduler;
import work.WorkSchedulers;

/** Runnable taking a receiver and three arguments; the action is selected by {@code c}. */
public final class d_2 implements Runnable {
    /**
     * Kind code: 0, 1 and 2 select their own cases, and any other value schedules a transport
     * event.
     */
    public final int c;
    public final Object z;

    public final Object A;

    public final Object B;

    public final Object C;

    public d_2(Object receiver, Object first, Object second, Object third, int kind) {
        this.c = kind;
        this.z = receiver;
        this.A = first;
        this.B = second;
        this.C = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.c;
        Object third = this.C;
        Object second = this.B;
        Object first = this.A;
        Object receiver = this.z;
        switch (kind) {
            case 0:
                DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) receiver, (DynamicRange) first, (ShaderProvider) second, (androidx.concurrent.futures.k_2) third);
                return;
            case 1:
                EventListener eventListener = (EventListener) first;
                // The listener receives the target's index together with the event and its data.
                eventListener.onSizedEvent(((EventTarget) receiver).index, (SizedEvent) second, (EventData) third);
                return;
            case 2:
                List list = (List) receiver;
                SessionManager2 workId = (SessionManager2) first;
                a_2 configuration = (a_2) second;
                WorkDatabase database = (WorkDatabase) third;
                String tag = WorkSchedulers.TAG;
                // Each scheduler cancels the work id before the same list is handed to schedule,
                // so every scheduler gets the cancel first.
                for (WorkScheduler scheduler : (List<WorkScheduler>) list) {
                    scheduler.cancel(workId.id);
                }
                WorkSchedulers.schedule(configuration, database, list);
                return;
            default:
                EventScheduler eventScheduler = (EventScheduler) receiver;
                TransportTarget target = (TransportTarget) first;
                ScheduleCallback callback = (ScheduleCallback) second;
                TransportEvent event = (TransportEvent) third;
                Logger log = EventScheduler.LOG;
                eventScheduler.getClass();
                Logger logger = EventScheduler.LOG;
                try {
                    Backend backend = eventScheduler.backends.get(target.backendName);
                    // An unregistered backend is logged, the event is dropped and the callback is
                    // handed the error.
                    if (backend == null) {
                        String message = "Transport backend '" + target.backendName + "' is not registered";
                        logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                        return;
                    } else {
                        // The backend decorates the event, and the guarded task is built with the
                        // decorated event rather than the original.
                        TransportEvent decorated = ((DecoratingBackend) backend).decorate(event);
                        Guard guard = eventScheduler.guard;
                        f_2 task = new f_2(eventScheduler, target, decorated, 2);
                        ((EventStore) guard).runGuarded(task);
                    }
                    // Success is reported with null only after runGuarded returns; an exception
                    // from the lookup, decorating or the guarded run is logged and passed to the
                    // callback instead.
                    callback.onSchedule(null);
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
        }
    }
}
