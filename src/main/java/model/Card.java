/*
 * An immutable value holding a card's two ids and its six task texts exactly as passed in; nothing
 * is checked, so a null task stays null. typeId is the code that CardTypeLookup.getCardTypeFor
 * turns into the CardType row of the red task.
 */
package model;

/**
 * A card as the screen shows it: backId picks the back (the difficulty), typeId the red task.
 */
public final class Card {
    public final short backId;
    public final short typeId;
    public final String firstTask;
    public final String secondTask;
    public final String thirdTask;
    public final String fourthTask;
    public final String fifthTask;
    public final String sixthTask;

    public Card(short backId, short typeId, String firstTask, String secondTask, String thirdTask,
                String fourthTask, String fifthTask, String sixthTask) {
        this.backId = backId;
        this.typeId = typeId;
        this.firstTask = firstTask;
        this.secondTask = secondTask;
        this.thirdTask = thirdTask;
        this.fourthTask = fourthTask;
        this.fifthTask = fifthTask;
        this.sixthTask = sixthTask;
    }
}
