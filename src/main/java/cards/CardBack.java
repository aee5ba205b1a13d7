/*
 * Defines three card backs, each tied to a difficulty number from 3 to 5.
 */
package cards;

/**
 * Card backs by difficulty: id is the difficulty the game sends.
 */
public enum CardBack {
    Stopwatch((short) 3), Firework((short) 4), Explosion((short) 5);

    /**
     * Compare this value with the difficulty the game sends.
     */
    public final short id;

    CardBack(short id) {
        this.id = id;
    }
}
