package model;

/**
 * The task rows of a card front, top to bottom: the ordinal is the row.
 */
public enum CardType {
    DRAW_GREEN, TALK_LIGHT_BLUE, SHOW_PINK, DRAW_YELLOW, TALK_DARK_BLUE, SHOW_ORANGE
}
