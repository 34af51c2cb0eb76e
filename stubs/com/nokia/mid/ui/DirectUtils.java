/*
 * Stand-in for the Nokia UI API's DirectUtils, which no registry serves: it wraps a Graphics in a
 * DirectGraphics that draws through MIDP 2.0's drawRegion with a Sprite transform.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils
{
    // Sprite transforms by clockwise quarter turns, plain and mirrored first.
    static final int[] TURNED =
    {
        Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180, Sprite.TRANS_ROT270
    };
    static final int[] MIRRORED =
    {
        Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT270
    };

    public static DirectGraphics getDirectGraphics(final Graphics g)
    {
        return new DirectGraphics()
        {
            public void drawImage(Image img, int x, int y, int anchor, int manipulation)
            {
                // The counter-clockwise rotation, as a clockwise turn; a flip after it mirrors
                // first and reverses the turn, and a vertical flip is a horizontal one turned 180.
                int turn = -(manipulation % FLIP_HORIZONTAL);
                boolean mirror = false;
                if ((manipulation & FLIP_HORIZONTAL) != 0)
                {
                    turn = -turn;
                    mirror = true;
                }
                if ((manipulation & FLIP_VERTICAL) != 0)
                {
                    turn = 180 - turn;
                    mirror = !mirror;
                }
                int quarter = ((turn + 360) % 360) / 90;
                g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(),
                        mirror ? MIRRORED[quarter] : TURNED[quarter], x, y, anchor);
            }
        };
    }
}
