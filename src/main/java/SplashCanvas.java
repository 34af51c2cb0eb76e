/*
 * Draws the full-screen splash on a fixed 176x208 canvas. Each frame draws a green fill, the om
 * and loading images, and a progress bar. Then come the feet image, background strips, a border
 * tiled from one image using flips and rotations, and a last image. refresh repaints
 * synchronously, so each timer tick produces one finished frame.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

class SplashCanvas extends FullCanvas {
    MyMidlet midlet;
    /**
     * The layout is hard-coded for this size, and x = 88 is the horizontal centre used by the
     * centred images.
     */
    final int screenWidth = 176;
    final int screenHeight = 208;
    int tileHeight, tileWidth;
    Display display;
    DirectGraphics directGraphics;
    public SplashCanvas(MyMidlet midlet) {
        this.midlet = midlet;
        // The unrotated tile size sets the step for both border loops.
        tileHeight =  this.midlet.pattiImage.getHeight();
        tileWidth =  this.midlet.pattiImage.getWidth();
        display = Display.getDisplay(this.midlet);
        display.setCurrent(this);

    }

    public void paint(Graphics g) {
        directGraphics = DirectUtils.getDirectGraphics(g);
        g.setColor(0x669900);
        g.fillRect(0, 0, screenWidth, screenHeight);

        try{
            g.drawImage(midlet.omImage, 88, 24, Graphics.HCENTER|Graphics.TOP);

            g.drawImage(midlet.loadingImage, 88, 45, Graphics.HCENTER|Graphics.TOP);

            g.setColor(0xff6600);
            // The bar grows upward from y = 138; with progress 4 it spans y = 118 to 138, 20
            // pixels tall.
            g.fillRect(64, 138 - 5*midlet.progress, 50, 5*midlet.progress);

            g.drawImage(midlet.feetImage, 88, 65, Graphics.HCENTER|Graphics.TOP);

            // Draws bgImage at y = 158, 160, …, 206, which is 25 copies.
            for (int i=158; i<screenHeight; i+=2){
                g.drawImage(midlet.bgImage, 0, i, Graphics.LEFT|Graphics.TOP);
            }

                // Side borders: right edge as-is, left edge mirrored
                for (int i=0; i<screenHeight; i+=tileHeight){
                    g.drawImage(midlet.pattiImage, screenWidth,i, Graphics.RIGHT|Graphics.TOP);
                    directGraphics.drawImage(midlet.pattiImage, 0, i, Graphics.LEFT|Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
                }

                // Top and bottom borders: the same tile rotated
                for (int i=0; i<screenWidth; i+=tileWidth){
                    directGraphics.drawImage(midlet.pattiImage, i, 0, Graphics.LEFT|Graphics.TOP, DirectGraphics.ROTATE_90);
                    // With a bottom anchor at screenHeight, each rotated tile rests on the
                    // screen's bottom edge.
                    directGraphics.drawImage(midlet.pattiImage, i, screenHeight, Graphics.BOTTOM|Graphics.LEFT, DirectGraphics.ROTATE_270);
                }


            g.drawImage(midlet.im0Image, 88, 160, Graphics.HCENTER|Graphics.TOP);
         /*Error Reporting*/
        }catch(Exception e){System.out.println("splash: "+e);};
    }

    void refresh(){
            repaint();
            // This call waits until paint has finished, so frames from the timer thread never pile
            // up.
            serviceRepaints();
    }


}
