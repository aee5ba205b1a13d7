/*
 * Both methods turn a short code into a CardType by its position in the enum.
 */
package model;

/**
 * Task codes as the game sends them: code n is row n of the card, counted from 0.
 */
public final class CardTypeLookup {
    private CardTypeLookup() {
    }

    /** The row of a card's red task. */
    public static CardType getCardTypeFor(short typeId) {
        return fromCode(typeId);
    }

    /** UNKNOWN for a code that names no row. */
    public static CardType fromCode(short code) {
        // Code 2 gives values()[2], SHOW_PINK; -1 or 6 fall outside 0 to 5 and give UNKNOWN.
        return code >= 0 && code < CardType.UNKNOWN.ordinal() ? CardType.values()[code] : CardType.UNKNOWN;
    }
}
