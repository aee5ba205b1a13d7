/*
 * Callers must handle a null result from this single method.
 */
package app.crashlytics;

/**
 * Gives the Unity Editor version the app was built with, or null when it is not known.
 */
public interface UnityVersionSource {

    String getUnityVersion();
}
