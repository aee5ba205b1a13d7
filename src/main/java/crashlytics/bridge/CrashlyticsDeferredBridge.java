package crashlytics.bridge;

import android.util.Log;

import deferred.DeferredRegistry;
import deferred.ProviderListener;

import events.OpenSessionEvent;

import java.util.concurrent.atomic.AtomicReference;

import provider.Provider;

import settings.SessionSettings;

/**
 * Forwards calls to the native component once it is available; until then, opening a session is
 * deferred and the other calls fall back to no-op defaults.
 */
public final class CrashlyticsDeferredBridge implements CrashlyticsBridge {

    // Returned while no native component is available.
    public static final CrashlyticsLogger NO_OP_LOGGER = new CrashlyticsLogger();

    public final Provider provider;

    /**
     * Stays null until the native component is set. Every call checks it and falls back while it
     * is null.
     */
    public final AtomicReference<CrashlyticsBridge> nativeRef = new AtomicReference<>(null);

    /**
     * Registers a listener with the provider. The provider must also be a DeferredRegistry, or the
     * cast throws ClassCastException.
     */
    public CrashlyticsDeferredBridge(Provider provider) {
        this.provider = provider;

        ((DeferredRegistry) provider).register(new ProviderListener(8, this));
    }

    @Override
    public final CrashlyticsLogger getLogger(String sessionId) {
        // Defer to the NO_OP_LOGGER if the instance is null.
        CrashlyticsBridge bridge = nativeRef.get();
        // The reference is read once into a local, so a concurrent update cannot make it null
        // between the check and the call.
        return bridge == null ? NO_OP_LOGGER : bridge.getLogger(sessionId);
    }

    @Override
    public final boolean isReady() {
        CrashlyticsBridge bridge = nativeRef.get();
        return bridge != null && bridge.isReady();
    }

    @Override
    public final boolean hasSession(String sessionId) {
        CrashlyticsBridge bridge = nativeRef.get();
        return bridge != null && bridge.hasSession(sessionId);
    }

    @Override
    public final void openSession(
            String sessionId, String previousSessionId, long startedAtSeconds, SessionSettings settings) {
        // This call never goes to nativeRef. It always queues an OpenSessionEvent with the
        // registry, even after the native component is set.
        String message = "Deferring native open session: " + sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((DeferredRegistry) provider)
                .register(new OpenSessionEvent(sessionId, previousSessionId, startedAtSeconds, settings));
    }
}
