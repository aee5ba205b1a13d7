/*
 * Callers must null-check every get() result, since availability can change between calls.
 */
package provider;

/**
 * Gives a component, or null while it is not available.
 */
public interface Provider {

    Object get();
}
