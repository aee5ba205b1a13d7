/*
 * Stateless type: the constructor accepts an int but stores nothing, so instances carry no data.
 */
package app.model;

public final class Marker {

    public Marker(int value) {
    }
}
