package crashlytics.bridge;

/**
 * A session's logger as the native component hands it out. This base class is the no-op logger
 * that CrashlyticsDeferredBridge returns while no native component is there; the files call none
 * of its members.
 */
public class CrashlyticsLogger {
}
