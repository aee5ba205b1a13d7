/*
 * Captures the arguments of one openSession call so it can be queued with a DeferredRegistry and
 * replayed on the native component later. The captured values are final, so the replay uses
 * exactly what was passed in.
 */
package events;

import crashlytics.bridge.CrashlyticsBridge;
import deferred.DeferredHandler;
import provider.Provider;
import settings.SessionSettings;

/**
 * A deferred session opening: once the native component is there, opens the session on it.
 */
public final class OpenSessionEvent implements DeferredHandler {

    public final String sessionId;
    public final String previousSessionId;
    public final long startedAtSeconds;
    public final SessionSettings settings;

    public OpenSessionEvent(String sessionId, String previousSessionId, long startedAtSeconds,
                            SessionSettings settings) {
        this.sessionId = sessionId;
        this.previousSessionId = previousSessionId;
        this.startedAtSeconds = startedAtSeconds;
        this.settings = settings;
    }

    /**
     * DeferredRegistry calls this only after set, so the component has arrived. If it was set to
     * null, the call throws NullPointerException.
     */
    @Override
    public void handle(Provider provider) {
        ((CrashlyticsBridge) provider.get()).openSession(sessionId, previousSessionId, startedAtSeconds, settings);
    }
}
