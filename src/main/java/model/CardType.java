/*
 * CardTypeLookup indexes values() by code and uses UNKNOWN's ordinal as the bound, so UNKNOWN must
 * stay last.
 */
package model;

/**
 * The task rows of a card front, top to bottom: the ordinal is the row. UNKNOWN, past the last
 * row, stands for a code that names no row.
 */
public enum CardType {
    DRAW_GREEN, TALK_LIGHT_BLUE, SHOW_PINK, DRAW_YELLOW, TALK_DARK_BLUE, SHOW_ORANGE, UNKNOWN
}
