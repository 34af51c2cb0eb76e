/*
 * Builds the splash canvas, which makes itself current, and redraws it on each timer tick.
 */
import java.util.TimerTask;

class RepaintTask extends TimerTask {
    MyMidlet midlet;
    SplashCanvas canvas;

    public RepaintTask(MyMidlet midlet) {
        this.midlet = midlet;
        canvas = new SplashCanvas(midlet);
    }

    public void run() {
        canvas.refresh();
    }
}
