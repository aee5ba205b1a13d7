/*
 * Marks the card-tap message as a GameEvent with no payload. toString gives a fixed name for logs.
 */
package app.connection.state;

/**
 * The card was tapped open ("tapOnCard:" on the wire, both ways). One instance, compared by
 * identity.
 */
public final class TapOnCard extends GameEvent {

    public static final TapOnCard INSTANCE = new TapOnCard();

    private TapOnCard() {
    }

    @Override
    public final String toString() {
        return "TapOnCard";
    }
}
