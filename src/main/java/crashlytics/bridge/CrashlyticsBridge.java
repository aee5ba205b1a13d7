/*
 * A crash-reporting interface covering logger lookup, readiness, session checks, and opening a
 * session with its previous id, start time in seconds and settings.
 */
package crashlytics.bridge;

import settings.SessionSettings;

/**
 * The native crash-reporting component, or a bridge standing in for it.
 */
public interface CrashlyticsBridge {

    CrashlyticsLogger getLogger(String sessionId);

    boolean isReady();

    boolean hasSession(String sessionId);

    void openSession(String sessionId, String previousSessionId, long startedAtSeconds, SessionSettings settings);
}
