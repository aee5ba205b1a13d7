/*
 * A single callback that receives the provider once its component is set.
 */
package deferred;

import provider.Provider;

/**
 * Work registered with a DeferredRegistry, run once the component is available.
 */
public interface DeferredHandler {

    void handle(Provider provider);
}
