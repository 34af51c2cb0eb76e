/*
 * Shows a splash screen while the game canvas is built, then hands the display to the game. The
 * constructor loads the images, then starts a timer that redraws the splash every 50 ms, then
 * creates the game canvas. startApp stops that timer and shows the game.
 */
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class MyMidlet extends MIDlet {

    Display display;
    SaiBabaCanvas game;
    Timer timer;
    int progress;
    // Images loaded from resources
    Image im0Image;
    Image pattiImage;
    Image feetImage;
    Image bgImage;
    Image omImage;
    Image loadingImage;

    public MyMidlet() {
        try{
            // If any load throws, the remaining images are not loaded and the exception is
            // ignored.
            pattiImage = Image.createImage("/patti.png");
            im0Image = Image.createImage("/im0.png");
            feetImage = Image.createImage("/feet.png");
            bgImage = Image.createImage("/bg.png");
            omImage = Image.createImage("/om.png");
            loadingImage = Image.createImage("/loadingtext.png");
        }catch (Exception e){};
        progress = 0;
        timer = new Timer();
        // This comes after the image loads because RepaintTask's SplashCanvas reads pattiImage's
        // size when it is created.
        timer.schedule(new RepaintTask(this), 0, 50);
        game = new SaiBabaCanvas(this);
    }

    public void startApp() {
        // The null check lets startApp run again after a pause without cancelling twice.
        if (timer != null) {
            timer.cancel(); timer = null;
        }

        display = Display.getDisplay(this);

        display.setCurrent(game);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (game.timer != null) { game.stopTimer(); game.timer = null; }
    }

    void exitApp() {
        destroyApp(false);
        notifyDestroyed();
    }
}
