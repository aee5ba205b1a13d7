/*
 * Queues handlers until a component is set, then runs each one with this registry as its provider.
 */
package deferred;

import java.util.ArrayList;
import java.util.List;

import provider.Provider;

/**
 * A provider of a component that may arrive later. Handlers registered before it arrives are kept
 * and run, in order, when it is set; handlers registered after that run at once.
 */
public final class DeferredRegistry implements Provider {

    private final List<DeferredHandler> pending = new ArrayList<>();
    /**
     * Volatile so that get on any thread sees the value written by set.
     */
    private volatile Object component;

    @Override
    public Object get() {
        return component;
    }

    public void register(DeferredHandler handler) {
        // The check and the add share one lock with set, so a handler cannot be queued after set
        // has copied the queue and then be missed. Setting null keeps later registrations queued.
        synchronized (this) {
            if (component == null) {
                pending.add(handler);
                return;
            }
        }
        // Runs outside the lock on the calling thread, so a slow handler does not block other
        // registrations.
        handler.handle(this);
    }

    /** Makes the component available and runs the handlers waiting for it. */
    public void set(Object component) {
        List<DeferredHandler> waiting;
        synchronized (this) {
            this.component = component;
            // Copying and clearing under the lock lets handlers run without holding it. A handler
            // that registers another handler sees the component already set, so the new one runs
            // at once.
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (DeferredHandler handler : waiting) {
            handler.handle(this);
        }
    }
}
