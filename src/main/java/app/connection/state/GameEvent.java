package app.connection.state;

/**
 * A message of the game protocol: SendTransferData ("dataOriginal:") or TapOnCard ("tapOnCard:").
 */
public abstract class GameEvent {
}
