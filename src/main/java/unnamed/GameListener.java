package unnamed;

import org.json.JSONObject;

/**
 * What a game that can be played online (over the match service or the local network) tells its
 * GameHelper and the game menu, and how the helper drives it. The games name these methods
 * differently; each method's default hands on to the next of its names, so whichever one a game
 * implements is the one that runs.
 */
public interface GameListener {

    /** Starts the game over offline; every game view has it. */
    void reset();

    /** The game's id for the match service (its GameApp name). */
    default String name() { return getGameId(); }
    default String getGameId() { return gameId(); }
    default String gameId() { return getName(); }
    default String getName() { return getGameName(); }
    default String getGameName() { return getGameType(); }
    default String getGameType() { return ""; }

    /** The tag of the match options the local player chose (for example "dice=2"), or "". */
    default String description() { return getStatusHint(); }
    default String getStatusHint() { return getSubtitle(); }
    default String getSubtitle() { return getHint(); }
    default String getHint() { return getLanguageTag(); }
    default String getLanguageTag() { return getMatchTag(); }
    default String getMatchTag() { return getExtraLabel(); }
    default String getExtraLabel() { return getExtraInfo(); }
    default String getExtraInfo() { return ""; }

    /** A readable name of a match options tag, for lobby lists. */
    default String describe(String tag) { return describeSetting(tag); }
    default String describeSetting(String tag) { return describeMatchTag(tag); }
    default String describeMatchTag(String tag) { return languageName(tag); }
    default String languageName(String tag) { return ""; }

    default int maxPlayers() { return getPlayerCount(); }
    default int getPlayerCount() { return getSeatCount(); }
    default int getSeatCount() { return 2; }

    /** How many values the game's match option has; 0 when it has none. */
    default int settingsCount() { return 0; }
    /** The chosen value of the match option. */
    default int settingValue() { return getDiceMode(); }
    default int getDiceMode() { return 0; }
    default void setSettingValue(int value) { setDiceMode(value); }
    default void setDiceMode(int value) { }

    /** Whether both sides move at once rather than in turns. */
    default boolean realtime() { return isTurnBased(); }
    default boolean isTurnBased() { return isRealtime(); }
    default boolean isRealtime() { return isLocked(); }
    default boolean isLocked() { return false; }

    /** Whether more than two seats can be filled (by people or by the phone). */
    default boolean multiSeat() { return hasSeats(); }
    default boolean hasSeats() { return isMultiplayer(); }
    default boolean isMultiplayer() { return isSupported(); }
    default boolean isSupported() { return hasMatchOptions(); }
    default boolean hasMatchOptions() { return false; }

    /** Whether others may watch a match of the game. */
    default boolean allowsSpectators() { return isFullscreen(); }
    default boolean isFullscreen() { return hasStatusBar(); }
    default boolean hasStatusBar() { return isSlideBoard(); }
    default boolean isSlideBoard() { return false; }

    /** The colours of the seats, or null for the game's usual two. */
    default int[] playerColors() { return getSeatColors(); }
    default int[] getSeatColors() { return getColors(); }
    default int[] getColors() { return null; }

    /** Whether the game takes a match with this roster of players. */
    default boolean acceptsRoster(String players) { return isOnlineMode(players); }
    default boolean isOnlineMode(String players) { return onSyncRequest(players); }
    default boolean onSyncRequest(String players) { return true; }

    /** An online match starts: the local player holds {@code seat} (1-based); {@code tag} has the options or roster. */
    default void startOnline(int seat, String tag) { onStart(seat, tag); }
    default void onStart(int seat, String tag) { onOnlineStart(seat, tag); }
    default void onOnlineStart(int seat, String tag) { onGameStart(seat, tag); }
    default void onGameStart(int seat, String tag) { startOnlineGame(seat, tag); }
    default void startOnlineGame(int seat, String tag) { startMatch(seat, tag); }
    default void startMatch(int seat, String tag) { startNetworkGame(seat, tag); }
    default void startNetworkGame(int seat, String tag) { }

    /** The online match is over or was left: back to the offline game. */
    default void stopOnline() { onOnlineStop(); }
    default void onOnlineStop() { onOnlineEnd(); }
    default void onOnlineEnd() { onGameReset(); }
    default void onGameReset() { startTwoPlayer(); }
    default void startTwoPlayer() { restoreMode(); }
    default void restoreMode() { reloadPreferences(); }
    default void reloadPreferences() { onStop(); }
    default void onStop() { reset(); }

    /**
     * The match service confirmed a move of the local player; returns whether it applied. The
     * games take it in their remote=true entry, which accepts a move only on the local turn, so a
     * move already played is not applied again.
     */
    default boolean localMove(String move) { return onRemoteMove(move); }
    default boolean onRemoteMove(String move) { return remoteMove(move); }
    default boolean remoteMove(String move) { return tryRemoteMove(move); }
    default boolean tryRemoteMove(String move) { return onSyncMove(move); }
    default boolean onSyncMove(String move) { return acceptMove(move); }
    default boolean acceptMove(String move) { return onRemoteResult(move); }
    default boolean onRemoteResult(String move) { return false; }

    /**
     * A move of another player arrived; returns whether it applied. The games take it in the entry
     * that accepts a move on the other side's turn (remote=false in their own terms).
     */
    default boolean applyRemote(String move) { return onOpponentMove(move); }
    default boolean onOpponentMove(String move) { return onLocalMove(move); }
    default boolean onLocalMove(String move) { return playerMove(move); }
    default boolean playerMove(String move) { return tryMove(move); }
    default boolean tryMove(String move) { return onMove(move); }
    default boolean onMove(String move) { return acceptWord(move); }
    default boolean acceptWord(String move) { return onRemoteEvent(move); }
    default boolean onRemoteEvent(String move) { return onRemoteShot(move); }
    default boolean onRemoteShot(String move) { return false; }

    /** The whole match state from the service (after a reconnect, or for a spectator). */
    default void applyState(GameState2 state) { onUpdate(state); }
    default void onUpdate(GameState2 state) { applyGameState(state); }
    default void applyGameState(GameState2 state) { onSnapshot(state); }
    default void onSnapshot(GameState2 state) { applyRemoteState(state); }
    default void applyRemoteState(GameState2 state) { }

    /** The text form of a move or event to send. */
    default String encodeMove(JSONObject move) { return encodeState(move); }
    default String encodeState(JSONObject move) { return toJsonString(move); }
    default String toJsonString(JSONObject move) { return serializeMove(move); }
    default String serializeMove(JSONObject move) { return parseMove(move); }
    default String parseMove(JSONObject move) { return move.toString(); }

    /** The local player only watches (or replays) the match. */
    default void spectate(boolean on) { setSpectator(on); }
    default void setSpectator(boolean on) { setReplaying(on); }
    default void setReplaying(boolean on) { setRemote(on); }
    default void setRemote(boolean on) { setPaused(on); }
    default void setPaused(boolean on) { setVisible(on); }
    default void setVisible(boolean on) { }

    /** A new round of a running match. */
    default void nextRound() { refreshWords(); }
    default void refreshWords() { }
}
