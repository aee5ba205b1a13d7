/*
 * Moves the component a DeferredRegistry received into the bridge's nativeRef when the registry
 * runs this handler.
 */
package deferred;

import crashlytics.bridge.CrashlyticsBridge;
import crashlytics.bridge.CrashlyticsDeferredBridge;
import provider.Provider;

/**
 * Mode 8 (the only mode the files create): hands the arrived native component to a
 * CrashlyticsDeferredBridge, which forwards to it from then on.
 */
public final class ProviderListener implements DeferredHandler {

    public final int mode;
    public final CrashlyticsDeferredBridge bridge;

    public ProviderListener(int mode, CrashlyticsDeferredBridge bridge) {
        this.mode = mode;
        this.bridge = bridge;
    }

    @Override
    public void handle(Provider provider) {
        // The cast throws ClassCastException if the registry holds anything other than a
        // CrashlyticsBridge; a null component passes the cast and is stored as null.
        bridge.nativeRef.set((CrashlyticsBridge) provider.get());
    }
}
