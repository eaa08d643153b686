package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.calroro.computerlauncher2.games.GameActivity;

/**
 * The game screen's root: the background colour, a soft shadow under the game area, and the game,
 * its result sheet, the header, the settings panel and the online menu on top. The game view
 * redraws it when its layout changes.
 */
public final class GameBoardView extends FrameLayout {

    public BaseGameView gameView;
    public GameResultSheet resultOverlay;
    public GameMenuPanel menuPanel;
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF area = new RectF();
    public final int[] location = new int[2];
    public final int[] own = new int[2];

    public GameBoardView(GameActivity activity, int background) {
        super(activity);
        setBackgroundColor(background);
        setWillNotDraw(false);
        shadowPaint.setColor(0x14000000);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BaseGameView game = gameView;
        if (game == null || game.getWidth() == 0) return;
        game.getLocationInWindow(location);
        getLocationInWindow(own);
        float left = location[0] - own[0], top = location[1] - own[1];
        float grow = game.dp(6f);
        area.set(left - grow, top - grow + game.dp(2f), left + game.getWidth() + grow, top + game.getHeight() + grow);
        canvas.drawRoundRect(area, game.dp(20f), game.dp(20f), shadowPaint);
    }
}
