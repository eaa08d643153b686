/*
 * Implements a chess board view that draws the pieces as vector outlines, turns taps into moves
 * from the current legal-move list, and applies moves with animation, undo history and end-of-game
 * checks. The legal moves of position live in pieceList and pieceCount, which makeMove, onHitTest,
 * applyRemoteMove and drawBoard all read, so every change to position (resetGame, applyMove,
 * performSlide) regenerates them at once. Local taps, promotion picks, remote text and the phone's
 * search result all reach the board through applyMove. applyMove snapshots the previous position
 * for undo and repetition checks, then either starts the phone's search, whose callback is
 * applyMove again, or reports the result. drawBoard uses the animation fields that applyMove sets
 * to slide the mover and any castling rook and to fade a captured piece.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

public final class ChessGame extends BoardGameView implements FlippingBoardGame
{
  /**
   * Promotion choices in picker order, left to right; onHitTest maps tap slot i to
   * PROMOTION_TYPES[i], and drawBoard multiplies each by position.side to colour it for the mover.
   */
  public static final int[] PROMOTION_TYPES = { 5, 4, 3, 2 };

  /**
   * String resource ids for the difficulty levels, handed to the base view together with the
   * "chess" key.
   */
  public static final int[] DIFFICULTY_NAMES = { R.string.game_easy, R.string.game_medium, R.string.game_hard };

  // Move text is "from,to,promotion".
  public static String encodeMove(int move)
  {
    // The low six bits are the source square 0–63, so a move from 12 to 28 without promotion
    // encodes as "12,28,0"; applyRemoteMove compares incoming text against this same encoding.
    return
      (move & 63) + "," + ChessPosition.target(move) + "," + ChessPosition.promotion(move);
  }

  /**
   * Board squares hold signed piece codes: positive for the side whose side value is positive,
   * negative for the other, with the magnitude used as the pieceShapes index.
   */
  public ChessPosition position = ChessPosition.initial();

  /**
   * Copies of the position taken before each applied move, newest last; read for undo and for
   * repetition hashes.
   */
  public final ArrayList history = new ArrayList();

  /**
   * Kept parallel to history: entry k is the {lastFrom, lastTo} highlight pair that was in effect
   * before move k, so undo restores the highlight as well.
   */
  public final ArrayList historyMoves = new ArrayList();

  /**
   * Legal moves of position as packed ints filled by generateMoves; only the first pieceCount
   * entries are valid.
   */
  public final int[] pieceList = new int[256];

  /**
   * Count of legal moves; zero right after applyMove means checkmate if in check, otherwise
   * stalemate.
   */
  public int pieceCount;

  /**
   * Square index row*8+col of the chosen piece, or -1 when nothing is selected.
   */
  public int selectedSquare = -1;

  public int lastFrom = -1;

  public int lastTo = -1;

  /**
   * Source square of a pending promotion; while it is 0 or more the picker is shown and makeMove
   * ignores board taps.
   */
  public int promotionFrom = -1;

  public int promotionTo = -1;

  public final RectF promotionRect = new RectF();

  public final Random random = new Random();

  /**
   * Gradient coordinates are in the 0–1 piece space, because drawPiece scales the canvas before it
   * fills a shape.
   */
  public final LinearGradient lightGradient = new LinearGradient(0.2F, 0.0F, 0.8F, 0.0F, new int[] { -1,
    -792624, -3295858 }, new float[] { 0.1F, 0.5F, 1.0F }, android.graphics.Shader.TileMode.CLAMP);

  public final LinearGradient darkGradient = new LinearGradient(0.2F, 0.0F, 0.8F, 0.0F, new int[] {
    -9541515, -13356998, -15330278 }, new float[] { 0.0F, 0.45F, 1.0F }, android.graphics.Shader.TileMode.CLAMP);

  /**
   * Indexed by the absolute piece code 1–6; slot 0 is never filled.
   */
  public final Path[] pieceShapes = new Path[7];

  /**
   * Extra marks drawn only for code 2.
   */
  public final Path detailPath = new Path();

  public final RectF shadowRect = new RectF();

  /**
   * Animation fields written by applyMove and read by drawBoard; -1 means no move to animate.
   */
  public int animFrom = -1;

  public int animTo = -1;

  public int movingPiece;

  /**
   * Square whose piece is removed by the last move; differs from animTo only for an en passant
   * capture.
   */
  public int captureSquare = -1;

  public int capturedPiece;

  /**
   * Rook slide for a castling move, set only when the move flag is 2.
   */
  public int castleFrom = -1;

  public int castleTo = -1;

  public ChessGame(GameActivity activity)
  {
    super(activity, "chess", DIFFICULTY_NAMES, 1);
    // Every outline uses a unit square from (0,0) to (1,1) with y pointing down; base is the
    // pedestal merged into each piece.
    Path base = new Path();
    base.addRoundRect(new RectF(0.2F, 0.77F, 0.8F, 0.88F), 0.05F, 0.05F, android.graphics.Path.Direction.CW);
    base.addOval(new RectF(0.26F, 0.71F, 0.74F, 0.81F), android.graphics.Path.Direction.CW);

    Path pawn = new Path();
    pawn.moveTo(0.3F, 0.76F);
    pawn.cubicTo(0.34F, 0.62F, 0.43F, 0.57F, 0.43F, 0.47F);
    pawn.lineTo(0.57F, 0.47F);
    pawn.cubicTo(0.57F, 0.57F, 0.66F, 0.62F, 0.7F, 0.76F);
    pawn.close();
    pawn.addOval(new RectF(0.35F, 0.43F, 0.65F, 0.5F), android.graphics.Path.Direction.CW);
    pawn.addCircle(0.5F, 0.33F, 0.115F, android.graphics.Path.Direction.CW);
    pieceShapes[1] = unionPaths(base, pawn);

    Path queen = new Path();
    queen.moveTo(0.29F, 0.76F);
    queen.cubicTo(0.35F, 0.62F, 0.42F, 0.53F, 0.41F, 0.43F);
    queen.lineTo(0.59F, 0.43F);
    queen.cubicTo(0.58F, 0.53F, 0.65F, 0.62F, 0.71F, 0.76F);
    queen.close();
    queen.addOval(new RectF(0.33F, 0.4F, 0.67F, 0.47F), android.graphics.Path.Direction.CW);
    queen.moveTo(0.35F, 0.42F);
    queen.lineTo(0.26F, 0.21F);
    queen.lineTo(0.4F, 0.32F);
    queen.lineTo(0.5F, 0.15F);
    queen.lineTo(0.6F, 0.32F);
    PathHelper.lineToPoints(queen, 0.74F, 0.21F, 0.65F, 0.42F);
    queen.addCircle(0.26F, 0.2F, 0.042F, android.graphics.Path.Direction.CW);
    queen.addCircle(0.5F, 0.13F, 0.045F, android.graphics.Path.Direction.CW);
    queen.addCircle(0.74F, 0.2F, 0.042F, android.graphics.Path.Direction.CW);
    pieceShapes[5] = unionPaths(base, queen);

    Path king = new Path();
    king.moveTo(0.29F, 0.76F);
    king.cubicTo(0.35F, 0.62F, 0.42F, 0.53F, 0.41F, 0.43F);
    king.lineTo(0.59F, 0.43F);
    king.cubicTo(0.58F, 0.53F, 0.65F, 0.62F, 0.71F, 0.76F);
    king.close();
    king.addOval(new RectF(0.33F, 0.4F, 0.67F, 0.47F), android.graphics.Path.Direction.CW);
    king.moveTo(0.36F, 0.42F);
    king.cubicTo(0.26F, 0.32F, 0.36F, 0.24F, 0.5F, 0.29F);
    king.cubicTo(0.64F, 0.24F, 0.74F, 0.32F, 0.64F, 0.42F);
    king.close();
    king.addRect(0.465F, 0.08F, 0.535F, 0.3F, android.graphics.Path.Direction.CW);
    king.addRect(0.41F, 0.13F, 0.59F, 0.19F, android.graphics.Path.Direction.CW);
    pieceShapes[6] = unionPaths(base, king);

    Path bishop = new Path();
    bishop.moveTo(0.3F, 0.76F);
    bishop.cubicTo(0.36F, 0.65F, 0.44F, 0.61F, 0.44F, 0.54F);
    bishop.lineTo(0.56F, 0.54F);
    bishop.cubicTo(0.56F, 0.61F, 0.64F, 0.65F, 0.7F, 0.76F);
    bishop.close();
    bishop.addOval(new RectF(0.35F, 0.5F, 0.65F, 0.57F), android.graphics.Path.Direction.CW);
    bishop.moveTo(0.5F, 0.16F);
    bishop.cubicTo(0.67F, 0.28F, 0.67F, 0.45F, 0.5F, 0.52F);
    bishop.cubicTo(0.33F, 0.45F, 0.33F, 0.28F, 0.5F, 0.16F);
    bishop.close();
    bishop.addCircle(0.5F, 0.13F, 0.045F, android.graphics.Path.Direction.CW);
    pieceShapes[3] = unionPaths(base, bishop);

    Path knight = new Path();
    knight.moveTo(0.29F, 0.76F);
    knight.cubicTo(0.3F, 0.64F, 0.4F, 0.58F, 0.45F, 0.5F);
    knight.cubicTo(0.38F, 0.5F, 0.32F, 0.52F, 0.27F, 0.5F);
    knight.cubicTo(0.2F, 0.48F, 0.17F, 0.42F, 0.21F, 0.37F);
    knight.lineTo(0.37F, 0.22F);
    knight.lineTo(0.39F, 0.12F);
    knight.lineTo(0.47F, 0.18F);
    knight.cubicTo(0.66F, 0.2F, 0.76F, 0.38F, 0.73F, 0.76F);
    knight.close();
    pieceShapes[2] = unionPaths(base, knight);
    detailPath.addCircle(0.38F, 0.3F, 0.028F, android.graphics.Path.Direction.CW);
    detailPath.addCircle(0.24F, 0.42F, 0.018F, android.graphics.Path.Direction.CW);

    Path rook = new Path();
    rook.moveTo(0.31F, 0.76F);
    rook.lineTo(0.36F, 0.42F);
    rook.lineTo(0.64F, 0.42F);
    rook.lineTo(0.69F, 0.76F);
    rook.close();
    rook.addRoundRect(new RectF(0.3F, 0.37F, 0.7F, 0.44F), 0.02F, 0.02F, android.graphics.Path.Direction.CW);
    Path top = new Path();
    top.addRoundRect(new RectF(0.28F, 0.17F, 0.72F, 0.38F), 0.02F, 0.02F, android.graphics.Path.Direction.CW);
    Path notches = new Path();
    notches.addRect(0.37F, 0.15F, 0.45F, 0.25F, android.graphics.Path.Direction.CW);
    notches.addRect(0.55F, 0.15F, 0.63F, 0.25F, android.graphics.Path.Direction.CW);
    // Cut two rectangles out of the top band before merging it with the body, giving the notched
    // rim.
    top.op(notches, android.graphics.Path.Op.DIFFERENCE);
    rook.op(top, android.graphics.Path.Op.UNION);
    pieceShapes[4] = unionPaths(base, rook);
  }

  public static Path unionPaths(Path a, Path b)
  {
    // Both inputs are copied, so the shared base path survives Path.op unchanged and can be reused
    // for each piece; the result outlines the union of a and b.
    Path copy = new Path(a);
    Path part = new Path(b);
    Path joined = new Path();
    joined.op(part, Path.Op.UNION);
    copy.op(joined, Path.Op.UNION);
    return copy;
  }

  @Override
  public final String gameId()
  {
    return "CHESS";
  }

  @Override
  public final boolean isSlideBoard()
  {
    return true;
  }

  @Override
  public final void resetGame()
  {
    // After the base reset, every selection, highlight and animation field goes back to its empty
    // value.
    finishTurn();
    position = ChessPosition.initial();
    history.clear();
    historyMoves.clear();
    selectedSquare = -1;
    lastFrom = -1;
    lastTo = -1;
    promotionFrom = -1;
    // Regenerate the move list at once, since taps and drawing read pieceList immediately.
    pieceCount = position.generateMoves(pieceList);
    animStartMillis = 0L;
    captureSquare = animTo = animFrom = castleTo = castleFrom = -1;
  }

  @Override
  public final boolean applyRemoteMove(String text)
  {
    // Only text equal to the encoding of a currently legal move is played; anything else returns
    // false and leaves the game untouched.
    String trimmed = text.trim();
    for (int i = 0; i < pieceCount; ++i)
      if (encodeMove(pieceList[i]).equals(trimmed))
      {
        // Drop any half-made local selection or open picker before the remote move lands.
        selectedSquare = -1;
        promotionFrom = -1;
        applyMove(pieceList[i]);
        return true;
      }
    return false;
  }

  @Override
  public final void makeMove(int row, int col)
  {
    // Taps count only on the local player's turn: online defers to isLocalInteractive, against the
    // phone only while side is positive, and in two-player mode always; an open promotion picker
    // blocks the board.
    if (!(online ? isLocalInteractive() : !vsPhone || position.side > 0) || promotionFrom >= 0)
      return;
    int square = row * 8 + col;
    // With a piece selected, a tap on a target of one of its legal moves completes that move.
    if (selectedSquare >= 0)
      for (int i = 0; i < pieceCount; ++i)
      {
        int move = pieceList[i];
        if ((move & 0x3f) != selectedSquare || ChessPosition.target(move) != square)
          continue;
        // A promotion exists as one move per piece type, so none is played here; the picker opens
        // and onHitTest chooses the type.
        if (ChessPosition.promotion(move) != 0)
        {
          promotionFrom = selectedSquare;
          promotionTo = square;
          playSound(SoundEffect.TAP);
        }
        else
        {
          applyMove(move);
          String payload = encodeMove(move);
          if (online)
            connection.sendMove(payload);
        }
        return;
      }
    // The product is positive only when the tapped piece belongs to the side to move; it becomes
    // selected only if it has a legal move, and tapping the selected square again clears it.
    if (position.board[square] * position.side > 0)
    {
      for (int i = 0; i < pieceCount; ++i)
      {
        int move = pieceList[i];
        if ((move & 0x3f) == square)
        {
          selectedSquare = (selectedSquare == square) ? -1 : square;
          playSoundAtVolume(SoundEffect.WOOD_MOVE, 0.35F);
          return;
        }
      }
    }
    // Any other tap, including an empty square or an opponent piece that is not a legal target,
    // clears the selection.
    selectedSquare = -1;
  }

  public final void applyMove(int move)
  {
    // Capture and captured piece are read before position.play, which overwrites the board.
    boolean capture =
      position.board[ChessPosition.target(move)] != 0 || ChessPosition.flag(move) == 1;
    int from = move & 0x3f;
    int to = ChessPosition.target(move);
    movingPiece = position.board[from];
    animFrom = from;
    animTo = to;
    // For flag 1 the captured square takes the column of to and the row bits of the source (move &
    // 56); for example from 27 to 20 gives 24 | 4 = 28.
    captureSquare = -1;
    // Flag 1 is en passant: the captured pawn sits beside the target square.
    if (ChessPosition.flag(move) == 1)
      captureSquare = (to & 7) | (move & 56);
    else if (position.board[to] != 0)
      captureSquare = to;
    capturedPiece = (captureSquare >= 0) ? position.board[captureSquare] : 0;
    castleTo = castleFrom = -1;
    // Flag 2 is castling: the rook slides as well.
    if (ChessPosition.flag(move) == 2)
    {
      // Castling rook squares: from 60 to 62 moves the rook 63 to 61, and from 60 to 58 moves it
      // 56 to 59.
      castleFrom = (to > from) ? from + 3 : from - 4;
      castleTo = (to > from) ? from + 1 : from - 1;
    }
    // Starts a 0.24 s animation that drawBoard follows through getAnimationProgress.
    animStartMillis = SystemClock.uptimeMillis();
    animDurationSeconds = 0.24F;
    invalidate();
    // The snapshot is pushed before play, together with the previous highlight pair, so
    // performSlide can restore both.
    history.add(position.copy());
    int[] last =
    { lastFrom, lastTo };
    historyMoves.add(last);
    position.play(move);
    position.ply = 0;
    lastFrom = from;
    lastTo = ChessPosition.target(move);
    selectedSquare = -1;
    promotionFrom = -1;

    if (vsPhone)
      moveInProgress = true;

    // The move list now belongs to the side to move after play and drives the outcome checks
    // below.
    pieceCount = position.generateMoves(pieceList);

    String outcome = null, detail = null;
    int winner = 0;
    SoundEffect outcomeSound = SoundEffect.DRAW;
    if (pieceCount == 0)
    {
      if (position.inCheck())
      {
        outcome = formatString(new Object[0], R.string.g_chess_checkmate);
        // True when the side left to move, the one mated, is negative; against the phone, winner 1
        // is a win for the human on the positive side and -1 a win for the phone, while two-player
        // games keep winner 0.
        boolean whiteMated = position.side < 0;
        if (vsPhone)
        {
          detail = formatString(new Object[0], whiteMated ? R.string.game_you_win : R.string.game_phone_wins);
          winner = whiteMated ? 1 : -1;
        }
        else
        {
          detail = formatString(new Object[0], whiteMated ? R.string.g_chess_white_wins : R.string.g_chess_black_wins);
          winner = 0;
        }
        outcomeSound = SoundEffect.WIN;
        if (vsPhone && !whiteMated)
          outcomeSound = SoundEffect.LOSE;
      }
      else
      {
        detail = formatString(new Object[0], R.string.game_draw);
        outcome = formatString(new Object[0], R.string.g_chess_stalemate);
        outcomeSound = SoundEffect.DRAW;
      }
    }

    else
    {
      // The current position counts once, plus one for each earlier snapshot with an equal hash,
      // so a third occurrence ends the game; only hashes are compared.
      int repetitions = 1;

      int index = 0, historySize = history.size();
      while (index < historySize)
      {
        if (((ChessPosition) history.get(index)).hash == position.hash)
          ++repetitions;

        ++index;
      }

      if (repetitions >= 3)
      {
        detail = formatString(new Object[0], R.string.game_draw);
        outcome = formatString(new Object[0], R.string.g_chess_repetition);
        outcomeSound = SoundEffect.DRAW;
      }
      else if (position.halfMoveClock >= 100)
      {
        // A half-move clock of 100 is fifty moves by each side.
        detail = formatString(new Object[0], R.string.game_draw);
        outcome = formatString(new Object[0], R.string.g_chess_fifty);
        outcomeSound = SoundEffect.DRAW;
      }
      else
      {
        // Scans for material that can still force mate; kings are counted nowhere.
        int minorPieces = 0, knights = 0, bishopSquareColors = 0;
        boolean matingMaterial = false;
        for (int square = 0; square < 64; ++square)
        {
          int type = Math.abs(position.board[square]);
          // Pawns, rooks and queens can always still mate.
          if (type == 1 || type == 4 || type == 5)
          {
            matingMaterial = true;
            break;
          }
          if (type == 2)
          {
            ++knights;
            ++minorPieces;
          }
          else if (type == 3)
          {
            ++minorPieces;
            // Bit 0 marks a bishop on a square with even row+col, bit 1 odd; a mask of 3 means
            // bishops stand on both colours.
            bishopSquareColors |= 1 << (((square >> 3) + (square & 7)) & 1);
          }
        }

        // Insufficient material: at most one minor piece, or only bishops all on one square colour.
        if (!matingMaterial && (minorPieces <= 1 || knights == 0 && bishopSquareColors != 3))
        {
          // Examples: king and bishop against king and bishop on same-coloured squares gives
          // minorPieces 2, knights 0 and mask 1, a draw; two knights make knights 2, and bishops
          // on both colours make mask 3, so play continues.
          detail = formatString(new Object[0], R.string.game_draw);
          outcome = formatString(new Object[0], R.string.g_chess_material);
          outcomeSound = SoundEffect.DRAW;
        }
      }
    }

    // A null detail means the game goes on: play a sound and maybe hand the turn to the phone.
    if (detail == null)
    {
      if (position.inCheck())
        playSound(SoundEffect.FLAG);

      else if (capture)
        playSound(SoundEffect.WOOD_CAPTURE);

      else
        playSound(SoundEffect.WOOD_MOVE);

      // The phone plays the negative side; the search receives its own copy of the position, the
      // hash of every earlier snapshot and a fresh seed, and its chosen move is fed back into
      // applyMove.
      if (vsPhone && position.side < 0)
      {
        ChessPosition search = position.copy();
        int repeatedCount = history.size();
        long[] repeated = new long[repeatedCount];
        for (int i = 0; i < repeatedCount; ++i)
          repeated[i] = ((ChessPosition) history.get(i)).hash;
        int level = this.levelIndex;

        ChessSearchTask task = new ChessSearchTask(search, level, repeated, random.nextLong());
        AiCallback done = this::applyMove;

        startAiThinking(task, done);
      }

      return;
    }

    // From here the game is over by mate or a draw rule.
    float gameCellSize = cellSize;
    boolean isOnline = online;
    int finalPieceCount = pieceCount;

    AnimationState animationState = screenShake;

    if (isOnline)
    {
      // Online, checkmate gets a particle burst and screen shake at the mated king; the winner is
      // 1 if the mated side is negative, 2 otherwise, and 0 for a draw.
      boolean gameOver = finalPieceCount == 0 && position.inCheck();
      if (gameOver)
      {
        int kingSquare = position.kingSquare(position.side);
        float kx = cellX(kingSquare & 7) + gameCellSize / 2.0F;
        float ky = cellY(kingSquare >> 3) + gameCellSize / 2.0F;
        particles.burst(kx, ky, 260.0F, -14006, 40);
        animationState.amplitude = dp(5.0F);
        animationState.duration = 0.3F;
      }

      int onlineWinner = gameOver ? (position.side < 0 ? 1 : 2) : 0;
      endGame(onlineWinner, outcome);
      return;
    }

    // Offline checkmate adds a second, smaller burst at the same king.
    if (finalPieceCount == 0 && position.inCheck())
    {
      int kingSquare = position.kingSquare(position.side);
      float kx = cellX(kingSquare & 7) + gameCellSize / 2.0F;
      float ky = cellY(kingSquare >> 3) + gameCellSize / 2.0F;
      particles.burst(kx, ky, 260.0F, -14006, 40);
      particles.burst(cellX(kingSquare & 7) + gameCellSize / 2.0F, cellY((kingSquare) >> 3) + gameCellSize / 2.0F, 180.0F, -50384, 20);
      animationState.amplitude = dp(5.0F);
      animationState.duration = 0.3F;
    }

    // Only a human win against the phone appends the next streak value to the status text.
    String newStatus = (vsPhone && winner > 0) ? outcome + " \u00b7 " + formatString(new Object[]
    { streak + 1 }, R.string.g_board1_streak) : outcome;

    // Streak after the game: a human win adds one, a draw keeps it, a phone win (-1) resets to 0,
    // and two-player games store 0.
    int newStreak = 0;
    if (vsPhone)
    {
      if (winner > 0)
        newStreak = streak + 1;
      else if (winner >= 0)
        newStreak = streak;
    }
    finishMove(detail, newStatus, winner, newStreak, outcomeSound);

  }

  @Override
  public final boolean onHitTest(float x, float y)
  {
    // Taps are consumed here only while the promotion picker is open.
    if (promotionFrom < 0)
      return false;
    RectF choice = promotionRect;
    if (choice.contains(x, y))
    {
      float slot = choice.width() / 4.0F;
      // The picker is split into four equal slots; a tap 250 px into a 400 px wide picker gives
      // slot 100, index 2, type 3. The clamp keeps edge taps within 0–3.
      int index = Math.min(3, Math.max(0, (int) ((x - choice.left) / slot)));
      for (int i = 0; i < pieceCount; ++i)
        if ((pieceList[i] & 0x3f) == promotionFrom && ChessPosition.target(pieceList[i]) == promotionTo
          && ChessPosition.promotion(pieceList[i]) == PROMOTION_TYPES[index])
        {
          int move = pieceList[i];
          applyMove(move);
          String payload = encodeMove(move);
          if (online)
            connection.sendMove(payload);
          return true;
        }
    }

    // A tap that picks nothing, inside or outside the picker, closes it and clears the selection;
    // true is still returned.
    promotionFrom = -1;
    selectedSquare = -1;
    return true;
  }

  @Override
  public final void performSlide()
  {
    // Pops at least one snapshot, so history must not be empty here, which canUndoMove checks;
    // against the phone it keeps popping until the positive side is to move or history runs out.
    do
    {
      position = ((ChessPosition) history.remove(history.size() - 1));
      int[] last = (int[]) historyMoves.remove(historyMoves.size() - 1);
      lastFrom = last[0];
      lastTo = last[1];
    } while (vsPhone && position.side < 0 && !history.isEmpty());
    selectedSquare = -1;
    promotionFrom = -1;
    // Positions in history are restored as stored, so the move list is rebuilt from the restored
    // one.
    pieceCount = position.generateMoves(pieceList);
    animStartMillis = 0L;
    captureSquare = animTo = animFrom = castleTo = castleFrom = -1;
  }

  @Override
  public final String getPrimaryStatus()
  {
    if (aiThinking)
      return formatString(new Object[0], R.string.game_phone_thinking);
    String base = vsPhone
      ? formatString(new Object[0], R.string.g_chess_your_turn)
      : formatString(new Object[0], (position.side > 0) ? R.string.g_chess_white_turn : R.string.g_chess_black_turn);
    return position.inCheck() ? formatString(new Object[0], R.string.g_chess_check) + " " + base : base;
  }

  @Override
  public final String getSecondaryStatus()
  {
    return formatString(new Object[0],
      promotionFrom >= 0 ? R.string.g_chess_promote : R.string.g_chess_hint);
  }

  @Override
  public final boolean isWhiteTurn()
  {
    return position.side > 0;
  }

  @Override
  public final int getPieceColor(int player)
  {
    return (player == 1) ? -792624 : -13356998;
  }

  @Override
  public final boolean canUndoMove()
  {
    // Against the phone, undo needs two snapshots, one human move and the phone's reply, or a
    // single one while the human is to move; two-player games need just one.
    return vsPhone ? (history.size() >= 2 || (history.size() == 1 && position.side > 0))
      : !history.isEmpty();
  }

  @Override
  public final void drawBoard(Canvas canvas)
  {
    float size = cellSize;
    // Square of the king in check for the side to move, or -1.
    int inCheck = position.inCheck() ? position.kingSquare(position.side) : -1;
    float animationProgress = getAnimationProgress();
    // A move animates while progress is below 1 and applyMove has recorded a source square.
    boolean animatingPiece =
      animationProgress < 1.0F && animFrom >= 0;

    cachedManager.setColor(-1122885);
    canvas.drawRect(boardRect, cachedManager);
    cachedManager.setColor(-5604784);
    for (int square = 0; square < 64; ++square)
    {
      int row = square >> 3;
      int col = square & 7;
      // Dark squares are those with odd row+col, so square 0 at the top left is light.
      if (((row + col) & 1) == 1)
        canvas.drawRect(cellX(col), cellY(row), cellX(col) + size, cellY(row) + size, cachedManager);
    }
    shapes.drawEdgeShade(canvas, boardRect, 16, 442119189, 3);

    for (int square = 0; square < 64; ++square)
    {
      float x = cellX(square & 7);
      float y = cellY(square >> 3);
      // Last-move highlight first, then the selection tint painted over it.
      if (square == lastFrom || square == lastTo)
      {
        cachedManager.setColor(1895155010);
        canvas.drawRect(x, y, x + size, y + size, cachedManager);
      }

      if (square == selectedSquare)
      {
        cachedManager.setColor(-2007452824);
        canvas.drawRect(x, y, x + size, y + size, cachedManager);
      }
    }

    textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
    textPaint.setTextSize(size * 0.2F);
    // Rank numbers 8 down to 1 run along column 0 and file letters a to h along row 7, each
    // painted in the opposite colour of the square beneath it.
    for (int i = 0; i < 8; ++i)
    {
      textPaint.setColor(((i & 1) == 0) ? -5604784 : -1122885);
      canvas.drawText(String.valueOf(8 - i), cellX(0) + size * 0.06F, cellY(i) + size * 0.24F, textPaint);

      textPaint.setColor(((i + 7 & 1) == 0) ? -5604784 : -1122885);
      canvas.drawText(String.valueOf((char) (97 + i)), cellX(i) + size * 0.78F, cellY(7) + size * 0.94F, textPaint);
    }

    textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
    shapes.drawGloss(canvas, boardRect, 0.0F, 0.35F);
    shapes.drawFrame(canvas, boardRect, dp(2.0F));

    float checkRadius =
      size * 0.62F;
    if (inCheck >= 0)
    {
      float cx = cellX(inCheck & 7) + size / 2.0F;
      float cy = cellY(inCheck >> 3) + size / 2.0F;

      shapes.drawGlow(cx, cy, checkRadius, 0.9F, -50384, canvas);
    }

    if (selectedSquare >= 0)
    {
      float cx = cellX(selectedSquare & 7) + size / 2.0F;
      float cy = cellY(selectedSquare >> 3) + size / 2.0F;
      shapes.drawGlow(cx, cy, size * 0.6F, 0.8F, -4656502, canvas);
    }

    // While animating, the destination and castling squares are skipped because the board already
    // holds the post-move layout; drawMovingPiece draws those pieces in flight.
    for (int square = 0; square < 64; ++square)
    {
      int piece = position.board[square];
      if (piece == 0 || (animatingPiece && (square == animTo || square == castleTo)))
        continue;
      drawPiece(cellX(square & 7), cellY(square >> 3), size, 1.0F, piece, 255, canvas);
    }

    if (animatingPiece)
    {
      if (captureSquare >= 0 && capturedPiece != 0)
      {
        // The captured piece stays whole until progress 0.45 and then fades; at progress 0.725
        // fade is 0.5, giving scale 0.9 and alpha 128.
        float fade = ColorUtils.clamp01(1.0F - (animationProgress - 0.45F) / 0.55F);
        drawPiece(cellX(captureSquare & 7), cellY(captureSquare >> 3), size, 0.8F + 0.2F * fade,
          capturedPiece, Math.round(255.0F * fade), canvas);
      }
      if (castleFrom >= 0)
        drawMovingPiece(canvas, position.board[castleTo], castleFrom, castleTo, animationProgress);

      drawMovingPiece(canvas, movingPiece, animFrom, animTo, animationProgress);
    }

    // Each legal target of the selected piece gets a dot if it is an empty, non-en-passant square,
    // otherwise a ring marking a capture.
    if (selectedSquare >= 0 && promotionFrom < 0)
      for (int i = 0; i < pieceCount; ++i)
        if ((pieceList[i] & 0x3f) == selectedSquare)
        {
          int target = ChessPosition.target(pieceList[i]);
          float cx = cellX(target & 7) + size / 2.0F;
          float cy = cellY(target >> 3) + size / 2.0F;
          if (position.board[target] == 0 && ChessPosition.flag(pieceList[i]) != 1)
          {
            cachedManager.setColor(1073741824);
            canvas.drawCircle(cx, cy + size * 0.02F, size * 0.15F, cachedManager);
            cachedManager.setColor(-868315570);
            canvas.drawCircle(cx, cy, size * 0.14F, cachedManager);
            cachedManager.setColor(1728053247);
            canvas.drawCircle(cx - size * 0.04F, cy - size * 0.04F, size * 0.045F, cachedManager);
          }
          else
          {
            strokePaint.setColor(855638016);
            strokePaint.setStrokeWidth(size * 0.09F);
            canvas.drawCircle(cx, cy + size * 0.02F, size * 0.43F, strokePaint);
            strokePaint.setColor(-857388979);
            strokePaint.setStrokeWidth(size * 0.07F);
            canvas.drawCircle(cx, cy, size * 0.43F, strokePaint);
          }
        }
    if (promotionFrom >= 0)
    {
      cachedManager.setColor(1711276032);
      canvas.drawRect(boardRect, cachedManager);
      // Picker tiles are at least 48 dp; the panel is four tiles wide plus 16 dp and one tile high
      // plus 16 dp, centred on the board.
      float scale = Math.max(size * 1.1F, dp(48.0F));
      float tileSize = dp(16.0F) + scale * 4.0F;
      float h = dp(16.0F) + scale;
      RectF rect = promotionRect;
      rect.set(boardRect.centerX() - tileSize / 2.0F, boardRect.centerY() - h / 2.0F,
        boardRect.centerX() + tileSize / 2.0F, boardRect.centerY() + h / 2.0F);

      shapes.drawPanel(canvas, rect, dp(16.0F), resolveColor(com.al.mansi.studio.winx2.launcher.two.R.color.tg_sheet_group), true);
      for (int i = 0; i < 4; ++i)
      {
        // Multiplying by side gives the mover's colour, since the sign of a piece code picks its
        // gradient.
        int piece = PROMOTION_TYPES[i] * position.side;
        drawPiece(rect.left + dp(8.0F) + i * scale, rect.top + dp(6.0F), scale, 1.0F, piece, 255, canvas);
      }
    }
  }

  public final void drawMovingPiece(Canvas canvas, int piece, int from, int to, float progress)
  {
    if (piece == 0)
      return;
    float size = cellSize;
    // Position follows a cubic ease between the two cells while lift runs from 0 through 1 at
    // mid-move back to 0, raising the piece and growing it up to 1.1 times.
    float eased = ColorUtils.easeInOutCubic(progress);
    float x =
      cellX(from & 7) + (cellX(to & 7) - cellX(from & 7)) * eased;
    float baseY = cellY(from >> 3) + (cellY(to >> 3) - cellY(from >> 3)) * eased;
    float lift = (float) Math.sin(progress * Math.PI);
    float y = MathUtil.lift(lift, size, 0.12F, baseY);
    drawPiece(x,
      y,
      size,
      1.0F + 0.1F * lift,
      piece,
      255,
      canvas);
  }

  public final void drawPiece(float x, float y, float size, float scale, int piece, int alpha, Canvas canvas)
  {
    // Path coordinates are in 0–1 space: the translate, scale, translate order maps point (0.5,
    // 0.5) to the cell centre, so a scale other than 1 grows or shrinks the piece about its
    // centre.
    int type = Math.abs(piece);
    Path shape = pieceShapes[type];
    boolean white = piece > 0;

    canvas.save();
    canvas.translate(x + size / 2.0F, y + size / 2.0F);
    canvas.scale(size * scale, size * scale);
    canvas.translate(-0.5F, -0.5F);
    cachedManager.setShader(null);
    cachedManager.setColor(1073741824);
    // The shadow uses a quarter of the requested alpha, so alpha 128 yields 32.
    cachedManager.setAlpha(64 * alpha / 255);
    shadowRect.set(0.2F, 0.8F, 0.86F, 0.95F);
    canvas.drawOval(shadowRect, cachedManager);
    cachedManager.setColor(-16777216);
    cachedManager.setAlpha(alpha);
    cachedManager.setShader(white ? lightGradient : darkGradient);
    canvas.drawPath(shape, cachedManager);
    cachedManager.setShader(null);
    int edgeColor = white ? -11912662 : -16119540;
    strokePaint.setColor(edgeColor);
    strokePaint.setAlpha(alpha);
    strokePaint.setStrokeWidth(0.028F);
    strokePaint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
    canvas.drawPath(shape, strokePaint);
    int lineColor = white ? -9742784 : -4608096;

    strokePaint.setColor(lineColor);
    strokePaint.setAlpha(200 * alpha / 255);
    strokePaint.setStrokeWidth(0.022F);
    strokePaint.setStrokeCap(android.graphics.Paint.Cap.ROUND);

    switch (type)
    {
      case 2:
        cachedManager.setColor(lineColor);
        cachedManager.setAlpha(alpha);
        canvas.drawPath(detailPath, cachedManager);
        canvas.drawLine(0.53F, 0.26F, 0.63F, 0.4F, strokePaint);
        canvas.drawLine(0.6F, 0.3F, 0.67F, 0.48F, strokePaint);
        break;
      case 3:
        canvas.drawLine(0.55F, 0.27F, 0.47F, 0.39F, strokePaint);
        break;
    }

    canvas.drawLine(0.3F, 0.765F, 0.7F, 0.765F, strokePaint);

    strokePaint.setColor(white ? -855638017 : 1442840575);
    strokePaint.setAlpha((white ? 204 : 85) * alpha / 255);
    strokePaint.setStrokeWidth(0.03F);
    canvas.drawLine(0.27F, 0.83F, 0.36F, 0.83F, strokePaint);
    // cachedManager and strokePaint are shared with the rest of drawBoard, so cap, alpha and
    // shader go back to their defaults before the canvas is restored.
    strokePaint.setStrokeCap(android.graphics.Paint.Cap.BUTT);
    strokePaint.setAlpha(255);
    cachedManager.setAlpha(255);
    canvas.restore();
  }
}
