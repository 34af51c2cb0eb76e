/*
 * Drives the MIDlet through MicroEmulator's headless host and checks the canvas's fields after
 * scripted key presses and paints. Before each test, start launches the host, waits until the
 * canvas is the current screen and has a timer, and then swaps that timer for an idle one so that
 * only the test paints. The helpers build on one another: paint clears the canvas's clock fields
 * and refreshes, paintWhile repeats that while a condition holds, and toMenu, open, toAarti,
 * openOptions and openSettings combine paintWhile with press to reach a given screen. After each
 * test, stop calls stopTimer on the canvas.
 */
import static org.junit.Assert.*;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Each test starts MyMidlet in MicroEmulator, headless, and drives its canvas with the device's
 * key codes. The test does the painting: the canvas's own timer is replaced by one that never
 * ticks, and every clock the screens wait on is run out before each paint.
 */
public class SaiBabaCanvasTest
{
    /**
     * Device key codes passed straight to keyPressed and keyReleased; what a soft key does depends
     * on the screen, as the tests show: LEFT_SOFT opens the options, goes back, resumes or exits.
     */
    static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    /**
     * Both are set again by start before every test; c is whatever screen the display shows once
     * startup has finished.
     */
    MyMidlet midlet;
    SaiBabaCanvas c;

    @Before
    public void start() throws Exception
    {
        // The arguments ask for an in-memory record store and the system class loader, and name
        // the MIDlet class to run.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MyMidlet"});
        // The cast throws ClassCastException if the host is running any other MIDlet.
        midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
        // The host calls startApp on a thread of its own; the canvas's first paint starts its timer.
        waitFor(() -> current() instanceof SaiBabaCanvas && ((SaiBabaCanvas) current()).timer != null);
        c = (SaiBabaCanvas) current();
        // This must come after the wait above: before the first paint the timer field is null, and
        // takeOverTimer would fail when it schedules on it.
        takeOverTimer();
    }

    @After
    public void stop()
    {
        // Runs after every test, including those that exit the MIDlet or resume and so start a new
        // timer.
        c.stopTimer();
    }

    Displayable current()
    {
        // Polled by start until the canvas appears, so it must read the display afresh on each
        // call.
        return Display.getDisplay(midlet).getCurrent();
    }

    void waitFor(BooleanSupplier done) throws InterruptedException
    {
        // The check runs before each sleep, so a condition that already holds costs no wait; at 50
        // ms a try, 400 tries allow 20 s before the assert fails.
        for (int i = 0; !done.getAsBoolean(); i++)
        {
            assertTrue("the host did not get there in 20 s", i < 400);
            Thread.sleep(50);
        }
    }

    /**
     * Cancels the canvas's running timer from its own thread, so no tick is left half done.
     */
    void takeOverTimer() throws InterruptedException
    {
        // The running timer is kept in own, and c.timer gets a daemon timer at once, so the canvas
        // still sees a non-null timer while the test schedules nothing on it.
        final Timer own = c.timer;
        final CountDownLatch idle = new CountDownLatch(1);
        c.timer = new Timer(true);
        // The cancelling task runs on the old timer's own thread, and a Timer runs its tasks one
        // at a time, so any tick already under way finishes first.
        own.schedule(new TimerTask()
        {
            public void run()
            {
                // Cancelling from inside a task lets that task finish and drops everything still
                // queued on own.
                own.cancel();
                idle.countDown();
            }
        }, 0);
        // Blocks until that task has run, so no late tick can paint at the same time as the test.
        idle.await();
    }

    void paint(int times)
    {
        for (int i = 0; i < times; i++)
        {
            // Clearing the three start times before every refresh runs out each wait the screens
            // time from them, so one refresh is one step of animation whatever the wall clock
            // says.
            c.sceneStartTime = 0;
            c.lastEventTime = 0;
            c.titleDoneTime = 0;
            c.refresh();
        }
    }

    /**
     * Paints while busy holds and returns the positions the pointer or ring took on the way.
     */
    String paintWhile(BooleanSupplier busy)
    {
        String positions = "";
        // busy is checked before each paint, so a condition that is already false gives no paint
        // and returns "".
        for (int i = 0; busy.getAsBoolean(); i++)
        {
            assertTrue("still busy after 1000 paints", i < 1000);
            paint(1);
            // Only a change of menuIndex is recorded; for example, indexes 2, 2, 1, 0, 0, 3 across
            // paints give "2103".
            if (!positions.endsWith("" + c.menuIndex))
            {
                positions += c.menuIndex;
            }
        }
        return positions;
    }

    void press(int... keys)
    {
        for (int key : keys)
        {
            // Each key is released straight after its press, so the canvas sees separate presses;
            // tests that need a held key call keyPressed on its own.
            c.keyPressed(key);
            c.keyReleased(key);
        }
    }

    void toMenu()
    {
        // Stops only when the scene is 2 and menuBusy is false, so the menu takes keys on return.
        paintWhile(() -> c.scene != 2 || c.menuBusy);
    }

    void open(int item)
    {
        toMenu();
        // Counts down from the current pointer, which is 0 on the first arrival; a caller that has
        // moved it must reset menuIndex first.
        for (int i = 0; i < item; i++)
        {
            press(DOWN);
        }
        press(FIRE);
    }

    void toAarti(int aarti)
    {
        // Main-menu item 2 leads to the aarti list, where aarti more DOWN presses choose one and
        // FIRE starts it; the paints then run until scene 7.
        open(2);
        for (int i = 0; i < aarti; i++)
        {
            press(DOWN);
        }
        press(FIRE);
        paintWhile(() -> c.scene != 7);
    }

    void openOptions()
    {
        // The options box is waited to rest closed at screenH - 16 before the press and open at
        // screenH - 48 after it, because a box takes keys only when fully open or closed.
        paintWhile(() -> c.menuBoxY != c.screenH - 16);
        press(LEFT_SOFT);
        paintWhile(() -> c.menuBoxY != c.screenH - 48);
    }

    void openSettings()
    {
        // As openOptions, but the settings box rests at screenH - 16 closed and screenH - 38 open.
        paintWhile(() -> c.settingsBoxY != c.screenH - 16);
        press(RIGHT_SOFT);
        paintWhile(() -> c.settingsBoxY != c.screenH - 38);
    }

    @Test
    public void startLoadsBehindTheSplashThenRunsTheGameToTheMainMenu()
    {
        // Twelve steps of the loading bar, one per group of images, and the splash timer is gone.
        assertEquals(12, midlet.progress);
        assertNull(midlet.timer);
        assertSame(c, current());
        toMenu();
        assertEquals(0, c.menuIndex);
    }

    @Test
    public void introHoldsTheTitleThenPanelsHandTitleAndPetals()
    {
        assertTrue(c.introSound.playing);
        // Setting the start time to now and refreshing directly, without paint's reset, leaves the
        // title's wait unexpired, so transitionX stays 0.
        c.sceneStartTime = System.currentTimeMillis();
        c.refresh();
        assertEquals("the title screen holds 3.5 s", 0, c.transitionX);
        paintWhile(() -> c.panelsClosing);
        assertEquals(90, c.transitionX);
        paintWhile(() -> c.scene == 0);
        assertEquals(0, c.transitionX);
        paintWhile(() -> c.introPhase == 1);
        assertEquals(120, c.titleY);
        paintWhile(() -> c.introPhase == 2);
        assertEquals(165, c.titleY);
        paintWhile(() -> c.scene == 1);
        assertTrue(c.petal1Shown && c.petal2Shown && c.petal3Shown && c.petal4Shown && c.petal5Shown && c.petal6Shown);
    }

    @Test
    public void sunShowsEachQuarterTurnForTwoPaints()
    {
        paintWhile(() -> c.scene == 0);
        // From animFrame 0, seven paints reach 7 and the eighth wraps to 0: eight frames, two for
        // each of four quarter turns.
        c.animFrame = 0;
        paint(7);
        assertEquals(7, c.animFrame);
        paint(1);
        assertEquals(0, c.animFrame);
    }

    @Test
    public void mainMenuWaitsForThePetalsThenWrapsAndOpensEachItem()
    {
        paintWhile(() -> c.scene != 2);
        // Both keys land before the scene is settled and are ignored, so the scene and the pointer
        // are unchanged.
        press(DOWN, FIRE);
        assertEquals("keys wait while the petals leave", 2, c.scene);
        assertEquals(0, c.menuIndex);
        toMenu();
        assertFalse(c.petal1Shown || c.petal6Shown);
        press(UP);
        assertEquals(4, c.menuIndex);
        press(DOWN);
        assertEquals(0, c.menuIndex);
        // The scene expected for each of the five items; item 3 is opened with RIGHT_SOFT instead
        // of FIRE.
        int[] scenes = {3, 4, 6, 5, 8};
        for (int item = 0; item < 5; item++)
        {
            if (item > 0)
            {
                press(DOWN);
            }
            press(item == 3 ? RIGHT_SOFT : FIRE);
            assertEquals(scenes[item], c.scene);
            paint(1);
            press(LEFT_SOFT);
            assertEquals(2, c.scene);
            assertEquals("back keeps the pointer", item, c.menuIndex);
        }
    }

    @Test
    public void prayerTextMovesOneLineAPressHeldToItsEnds()
    {
        open(0);
        // Two keyPressed calls with no release in between move only one line.
        c.keyPressed(DOWN);
        c.keyPressed(DOWN);
        assertEquals("a held key moves one line", 1, c.prayerScroll);
        c.keyReleased(DOWN);
        // Thirty presses are more than the text needs, so this checks that the scroll stops at the
        // bottom, 23, and then at the top, 0.
        for (int i = 0; i < 30; i++)
        {
            press(DOWN);
        }
        assertEquals(23, c.prayerScroll);
        for (int i = 0; i < 30; i++)
        {
            press(UP);
        }
        assertEquals(0, c.prayerScroll);
    }

    @Test
    public void templesGoRoundWithTheRevealAndTurnStoryPages()
    {
        open(1);
        press(RIGHT);
        // This press arrives while the reveal of temple 1 still runs.
        press(RIGHT);
        assertEquals("no switch while one runs", 1, c.templeIndex);
        paint(5);
        assertFalse(c.templeSwitching);
        assertSame(c.templeImgs[1], c.templeImg);
        press(DOWN);
        assertEquals(1, c.storyPage);
        press(LEFT);
        // From temple 1, two steps left wrap round to 3; the story page starts over after each
        // switch, so two DOWNs then give page 2.
        paint(5);
        press(LEFT);
        paint(5);
        assertSame(c.templeImgs[3], c.templeImg);
        press(DOWN, DOWN);
        assertEquals(2, c.storyPage);
        // From temple 3, a step right wraps round to 0.
        press(RIGHT);
        paint(5);
        assertEquals(0, c.templeIndex);
        press(DOWN, DOWN, DOWN);
        assertEquals(3, c.storyPage);
        press(UP);
        assertEquals(2, c.storyPage);
        press(LEFT_SOFT);
        assertEquals(2, c.scene);
        assertEquals(1, c.menuIndex);
    }

    @Test
    public void preachingOpensTheFirstPartThenTheSecondOnceWithItsReveal()
    {
        open(3);
        paint(10);
        press(DOWN);
        assertEquals("down waits for the first part", 1, c.preachingPart);
        // Eighty paints finish the first part's reveal at scrollClip 180; the next DOWN starts the
        // second part at 2, and it reveals to 150.
        paint(80);
        assertEquals(180, c.scrollClip);
        press(DOWN);
        paint(1);
        assertEquals(2, c.preachingPart);
        assertEquals(2, c.scrollClip);
        paint(80);
        assertEquals(150, c.scrollClip);
        press(UP);
        assertEquals(1, c.preachingPart);
        assertEquals(180, c.scrollClip);
        // Going back up restores 180, and opening the second part again leaves 180, so its reveal
        // is not replayed.
        press(DOWN);
        paint(1);
        assertEquals("the second reveal runs only once", 180, c.scrollClip);
    }

    @Test
    public void aartiMenuChoosesAnAartiAndStartsItsTune()
    {
        open(2);
        press(DOWN);
        press(LEFT_SOFT);
        assertEquals(2, c.scene);
        assertEquals(2, c.menuIndex);
        // FIRE reopens the aarti list from pointer 2, DOWN picks the second aarti and FIRE starts
        // it; its tune waits until scene 7.
        press(FIRE, DOWN, FIRE);
        paint(20);
        assertFalse(c.madyanaSound.playing);
        paintWhile(() -> c.scene != 7);
        assertTrue(c.madyanaSound.playing);
        assertSame(c.aartiImgs[1], c.currentAartiImg);
        assertEquals(23, c.lastLine);
        assertEquals(0, c.menuIndex);
    }

    @Test
    public void aartiTextScrollsFasterOnUpBackOnDownAndStartsAgain()
    {
        toAarti(3);
        paint(1);
        // One paint moves the text 2 pixels left; with UP held it moves 5, from screenW - 2 to
        // screenW - 7; with DOWN held it moves 2 right, to screenW - 5, and after release 2 left
        // again.
        assertEquals(c.screenW - 2, c.scrollX);
        c.keyPressed(UP);
        paint(1);
        assertEquals(c.screenW - 7, c.scrollX);
        c.keyReleased(UP);
        c.keyPressed(DOWN);
        paint(1);
        assertEquals(c.screenW - 5, c.scrollX);
        c.keyReleased(DOWN);
        paint(1);
        assertEquals(c.screenW - 7, c.scrollX);
        // Jumping to the last line and painting until lineIndex wraps to 0 shows the text starting
        // again.
        c.lineIndex = c.lastLine;
        paintWhile(() -> c.lineIndex != 0);
        assertEquals("after the last line it starts again", c.screenW - 15, c.scrollX);
    }

    @Test
    public void offeringsByHandLandAndMoveTheRingOn()
    {
        toAarti(0);
        press(FIRE);
        paintWhile(() -> c.animating);
        assertTrue(c.ladooDone);
        assertEquals(45, c.ladooX);
        assertEquals(195, c.ladooY);
        assertEquals(1, c.menuIndex);
        press(FIRE);
        paintWhile(() -> c.animating);
        assertTrue(c.flowersDone);
        assertEquals(180, c.garlandY[4]);
        assertEquals(2, c.menuIndex);
        press(FIRE);
        paintWhile(() -> c.animating);
        assertTrue(c.garlandFallen);
        assertEquals(66, c.garlandY[5]);
        assertEquals(3, c.menuIndex);
        press(FIRE);
        int circling = 0;
        // Counts the paints during which flameState is 1, with a cap of 1000 paints.
        for (int i = 0; c.animating && i < 1000; i++)
        {
            circling += c.flameState == 1 ? 1 : 0;
            paint(1);
        }
        // The paint that ends the slide takes the first of the 3 x 56 steps.
        assertEquals("three laps", 3 * 56 - 1, circling);
        assertFalse(c.flameActive);
    }

    @Test
    public void oneOfferingAtATimeLaddooAndGarlandOnceAnAarti()
    {
        toAarti(0);
        // Both RIGHTs come while the laddoo runs, so the ring stays on item 1 where FIRE left it.
        press(RIGHT, FIRE, RIGHT);
        assertEquals("the ring stays while an offering runs", 1, c.menuIndex);
        // Planting 50 shows that a second FIRE does not restart the falling flowers, which would
        // change this value.
        c.garlandY[0] = 50;
        press(FIRE);
        assertEquals("no restart while the flowers fall", 50, c.garlandY[0]);
        paintWhile(() -> c.animating);
        press(LEFT, FIRE);
        assertTrue("flowers fall again", c.flowersActive);
        paintWhile(() -> c.animating);
        press(FIRE);
        paintWhile(() -> c.animating);
        press(LEFT, FIRE);
        assertFalse(c.garlandActive);
        press(LEFT, LEFT, FIRE);
        paintWhile(() -> c.animating);
        press(LEFT, FIRE);
        assertFalse(c.ladooActive);
        openOptions();
        // The second option goes back to the aarti list, where FIRE FIRE reopens aarti 0, so the
        // flags show a fresh aarti.
        press(DOWN, FIRE, FIRE);
        paintWhile(() -> c.scene != 7);
        assertFalse(c.ladooDone || c.flowersDone || c.garlandFallen);
    }

    @Test
    public void autoAartiOffersAllInTurnThenShowsTheBanner()
    {
        toAarti(1);
        openSettings();
        press(FIRE);
        assertTrue(c.autoPlaying);
        // paintWhile records the ring's positions while the auto aarti runs: 2, 1, 0, 3.
        assertEquals("garland, flowers, laddoo, lamp", "2103", paintWhile(() -> c.autoPlaying));
        assertTrue(c.garlandFallen && c.flowersDone && c.ladooDone && c.msgShowing);
    }

    @Test
    public void autoAartiSkipsWhatHasFallenAndManualStopsIt()
    {
        toAarti(0);
        press(FIRE);
        paintWhile(() -> c.animating);
        press(RIGHT, FIRE);
        paintWhile(() -> c.animating);
        openSettings();
        press(FIRE);
        assertEquals("the garland and laddoo are down", "13", paintWhile(() -> !c.flameActive));
        openSettings();
        press(FIRE);
        assertFalse(c.autoPlaying);
        paintWhile(() -> c.animating);
        paint(5);
        assertFalse(c.msgShowing);
    }

    @Test
    public void soundInTheAartiStopsAndStartsItsTune()
    {
        toAarti(2);
        assertTrue(c.dhoopSound.playing);
        openSettings();
        press(DOWN, FIRE);
        assertEquals(0, c.soundOn);
        assertFalse(c.dhoopSound.playing);
        openSettings();
        press(FIRE);
        assertEquals(1, c.soundOn);
        assertTrue(c.dhoopSound.playing);
    }

    @Test
    public void soundOffInTheSoundScreenStopsTheTuneAndKeepsTunesSilent()
    {
        open(4);
        assertTrue(c.introSound.playing);
        press(FIRE);
        assertEquals(0, c.soundOn);
        assertFalse(c.introSound.playing);
        press(DOWN, FIRE);
        assertEquals(0, c.scene);
        assertFalse("no start-up tune with sound off", c.introSound.playing);
        toMenu();
        c.menuIndex = 0;
        press(DOWN, DOWN, FIRE, FIRE);
        paintWhile(() -> c.scene != 7);
        assertFalse(c.kakadSound.playing);
    }

    @Test
    public void optionsPauseResumeAndBackToTheAartiMenu() throws Exception
    {
        toAarti(2);
        openOptions();
        press(FIRE);
        assertTrue(c.paused);
        // Pausing drops the timer; resume creates a new one, which has to be taken over again
        // before the test paints.
        assertNull(c.timer);
        assertFalse(c.dhoopSound.playing);
        press(LEFT_SOFT);
        assertFalse(c.paused);
        assertTrue(c.dhoopSound.playing);
        assertNotNull(c.timer);
        takeOverTimer();
        openOptions();
        press(DOWN, FIRE);
        assertEquals(6, c.scene);
        assertEquals("the pointer stays on that aarti", 2, c.menuIndex);
        assertFalse(c.dhoopSound.playing);
    }

    @Test
    public void boxesActOnlyWhenFullyOpenOrClosed()
    {
        toAarti(0);
        press(LEFT_SOFT);
        paint(1);
        press(FIRE, LEFT_SOFT);
        assertFalse(c.ladooActive || c.paused);
        assertTrue(c.menuOpen);
        press(RIGHT_SOFT);
        assertFalse("opening settings closes the options", c.menuOpen);
        paint(2);
        press(RIGHT_SOFT, FIRE);
        assertTrue(c.settingsOpen);
        assertFalse(c.autoPlaying);
    }

    @Test
    public void whilePausedOnlyResumeAndExitAct()
    {
        toAarti(0);
        openOptions();
        press(FIRE);
        press(FIRE);
        assertFalse(c.ladooActive);
        press(RIGHT_SOFT);
        // RIGHT_SOFT while paused exits, so the host no longer reports this MIDlet as current.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void restartGoesBackToTheTitleWithEverythingReset()
    {
        open(4);
        // Stopping the tune first shows that restart starts it again.
        c.introSound.stop();
        press(DOWN, FIRE);
        assertEquals(0, c.scene);
        assertTrue(c.panelsClosing && c.menuBusy);
        assertEquals(1, c.petalStep);
        assertFalse(c.petal1Shown);
        assertTrue(c.introSound.playing);
        toMenu();
    }

    @Test
    public void interruptionStopsTuneAndTimerAndTheMenuGoesOnWhenShownAgain() throws Exception
    {
        toMenu();
        Display display = Display.getDisplay(midlet);
        // Showing another screen hides the canvas; the host reacts on a thread of its own, so the
        // test polls with waitFor.
        display.setCurrent(new Form("call"));
        waitFor(() -> c.timer == null);
        assertFalse(c.introSound.playing);
        display.setCurrent(c);
        waitFor(() -> c.timer != null);
        assertFalse(c.paused);
    }

    @Test
    public void interruptionInTheAartiKeepsThePauseStripUntilResume() throws Exception
    {
        toAarti(3);
        Display display = Display.getDisplay(midlet);
        display.setCurrent(new Form("call"));
        waitFor(() -> c.timer == null);
        assertFalse(c.shejSound.playing);
        display.setCurrent(c);
        waitFor(() -> c.isShown());
        // A refresh after the canvas is shown again leaves it paused with no timer until LEFT_SOFT
        // resumes.
        c.refresh();
        assertTrue(c.paused);
        assertNull(c.timer);
        press(LEFT_SOFT);
        assertTrue(c.shejSound.playing);
        assertNotNull(c.timer);
    }

    @Test
    public void exitFromTheMenuDestroysTheMidlet()
    {
        toMenu();
        press(LEFT_SOFT);
        // Exit from the main menu drops the timer and the host no longer reports this MIDlet as
        // current.
        assertNull(c.timer);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void exitInTheOptionsDestroysTheMidlet()
    {
        toAarti(1);
        openOptions();
        // The third option is exit; its tune stops and the MIDlet is no longer current.
        press(DOWN, DOWN, FIRE);
        assertFalse(c.madyanaSound.playing);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
