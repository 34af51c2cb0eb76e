/*
 * On each timer tick, this task refreshes the game canvas.
 */
import java.util.TimerTask;

public class UpdateTask extends TimerTask {
    SaiBabaCanvas game;

    public UpdateTask(SaiBabaCanvas canvas) {
        game = canvas;
    }

    public void run() {
        game.refresh();
    }
}
