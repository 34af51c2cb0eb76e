/*
 * Stand-in for the Nokia UI API's Sound, the phone's tone player, which no registry serves. It
 * decodes and sounds nothing: it keeps whether its tune is playing and prints a line when the tune
 * starts and when it stops.
 */
package com.nokia.mid.sound;

public class Sound
{
    public boolean playing;
    private final int length;

    public Sound(byte[] data, int type)
    {
        length = data.length;
    }

    public void play(int loops)
    {
        playing = true;
        System.out.println("sound: " + length + "-byte tune plays");
    }

    public void stop()
    {
        if (playing)
        {
            playing = false;
            System.out.println("sound: " + length + "-byte tune stops");
        }
    }
}
