/*
 * Runs a full-screen devotional app as a state machine driven by the `scene` field: splash (0),
 * intro animation (1), main menu (2), scrolling prayer text (3), temple gallery (4), preaching
 * image (5), aarti chooser (6), aarti offering screen (7) and settings (8). The constructor loads
 * every image and tone sequence once and then resets all state to the splash. `paint` draws the
 * current scene and also advances most animation counters, so animation speed follows how often it
 * is called; `startTimer` schedules an `UpdateTask` every 100 ms. `keyPressed` and `keyReleased`
 * change the scene and set the flags that the next paint acts on. Many fields are shared across
 * scenes, notably `animFrame`, `menuIndex`, `garlandY`, `lastEventTime` and `panelsClosing`, so
 * each scene entry must reset the ones it relies on.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * As a `FullCanvas` subclass it gets the whole screen and raw soft-key codes; the handlers treat
 * -6 as the left soft key, -7 as the right soft key and -5 as fire.
 */
class SaiBabaCanvas extends FullCanvas
{

    /**
     * Set to 1 when Up or Down moves the prayer text and cleared by any `keyReleased`, so a second
     * press reported before a release does not scroll again.
     */
    int keyRepeatGuard = 0;
    /**
     * Replaced at the start of every paint from that paint's `Graphics`. `drawMenuBox`,
     * `drawSettingsBox` and `drawStoryText` draw through this field rather than a parameter, so
     * they rely on `paint` having set it first.
     */
    DirectGraphics dg;
    /**
     * `prayerScroll` is the index of the first visible prayer line. Key handlers may push it out
     * of range, and `paint` stores back the value clamped by `drawPrayerText`, so between paints
     * it ends up within 0 to 23.
     */
    int screenW, screenH, prayerScroll;
    /**
     * One tone per aarti plus a start-up tune, each built in `loadSounds`; `selectedMenuItem`
     * decides which of the four aarti tunes is played or stopped.
     */
    Sound introSound,  kakadSound,  madyanaSound,  dhoopSound,  shejSound;
    InputStream introStream, kakadStream, madyanaStream, dhoopStream, shejStream;
    /**
     * Each buffer is sized to its resource, because `loadSounds` reads each one with a single read
     * of exactly that length.
     */
    byte[] introData, kakadData, madyanaData, dhoopData, shejData;
    /**
     * Used for the loading progress counter and for `exitApp`.
     */
    MyMidlet midlet;
    /**
     * Pixels the aarti line moves left on each scene-7 paint: 5 while Up is held there, otherwise
     * 2. `keyReleased` and a Fire press in scene 6 set it back to 2.
     */
    int scrollSpeed = 2;
    /**
     * False while Down is held in scene 7; `drawAartiScroll` then moves the text right at a fixed
     * 2 px instead of left.
     */
    boolean scrollForward = true;
    /**
     * Page of the temple description in scene 4. Temple 0 has pages 1 to 3, temple 3 has pages 1
     * and 2, and the others have a single page. Entering scene 4 sets it to 1, which replaces this
     * starting value.
     */
    int storyPage = 2;
    /**
     * Thirty-two lines in the prayer scene. `drawPrayerText` shows nine of them from a start index
     * of at most 23, so the highest start draws indices 23 to 31, the last entry. Adding or
     * removing lines means changing the 23 limit in `paint` and `drawPrayerText`.
     */
    String[] storyLines =
    {
    	 "Shri Sai Baba is revered as one", "of the  greatest saints in India.", "He first made his appearance in", "Shirdi  under  a  neem  tree at  ",
                "the age of 16 & stayed on for", "3 years. Then, all of a sudden ,", "he  disappeared.  He eventually ",
                "returned  to  Shirdi  with  the ", "marriage party of Chand Patil,",
                "when  he  was  20  years  old. ", "Upon His return to Shirdi, Baba", "stayed there for 60 yrs, after",
                "which He took His MahaSamadhi", "in the year 1918. Initially, Baba ", "stayed  on  the  outskirts  of",
                "Shirdi, then under a neem tree", "for 4-5 yrs at  the spot called ", "Gurusthan, before  shifting  to ",
                "an  abandoned  mosque  which   ", "was  known  as Dwarkamai. Sai ",
                "Baba  was  beyond distinctions", "of  religion, caste  or creed. He ", "embodied   all   religions   and ",
                "preached the Universal religion ", "of  Love. He  used  to  keep a ", "dhooni burning at Dwarkamai & ",
                "offered the ash  of the dhooni ", "to  his  devotees & sick people ", "who  were  cured  immediately. ",
                "People today flock to Shirdi to ", "pay homage to Sai Baba.",  ""
    };
    /**
     * `scrollX` and `scrollY` place the current aarti line (scene 7); `scrollClip` is the height
     * in pixels of the part of the preaching image revealed so far (scene 5).
     */
    int scrollY, scrollX, scrollClip;
    /**
     * Ceiling for `scrollClip`: 180 for the first preaching part and 150 while the second part is
     * first revealed.
     */
    int scrollLimit;
    /**
     * Position of the line after the current one, which is drawn `lineStep` px to its right and is
     * adopted as current when the current line has scrolled away.
     */
    int nextScrollY, nextScrollX;
    /**
     * Top-left of the large laddoo as it slides in and then drops; after it lands,
     * `drawGameScreen` keeps drawing it at the last values.
     */
    int ladooX, ladooY;
    /**
     * Fifty-six path points, paired by index with `flamePathY`. `drawFlames` walks them in order
     * and wraps at the hard-coded 56, so both arrays must keep exactly that length.
     */
    int[] flamePathX =
    {
        128, 127, 127, 127, 126, 126, 125, 124, 120, 118, 115, 112, 109,
                106, 100, 95, 91, 86, 81, 77, 72, 68, 67, 63, 60, 58, 56, 54, 54,
                53, 53, 53, 53, 55, 58, 60, 63, 66, 68, 72, 76, 80, 84, 87, 90,
                93, 97, 100, 107, 111, 113, 116, 118, 121, 123, 125
    };
    /**
     * The y half of the lamp path; it starts at (128, 135), next to where the entering lamp stops
     * at (130, 135), so the lamp does not jump when it joins the path.
     */
    int[] flamePathY =
    {
        135, 139, 144, 149, 152, 155, 160, 163, 165, 170, 175, 177, 180,
                182, 184, 185, 186, 185, 184, 182, 180, 178, 176, 172, 168, 163,
                158, 153, 149, 144, 139, 135, 132, 125, 120, 115, 111, 109, 106,
                104, 102, 100, 100, 99, 99, 98, 99, 100, 103, 107, 107, 110, 114,
                119, 125, 130
    };
    /**
     * Lamp position while it enters from the right (state 0) and while it leaves (state 2). The
     * exit starts from the x the entry stopped at, 130, because this field is not changed during
     * the path loop.
     */
    int flamePathInitX;
    int flamePathInitY;
    /**
     * Index into the path arrays during state 1, reset to 0 when the lamp finishes.
     */
    int flameIdx = 0;
    /**
     * Edge of the left transition panel, whose right side is anchored here; it starts at 0, fully
     * open.
     */
    int transitionX;
    /**
     * Edge of the right panel, whose left side is anchored here; it starts at `screenW`, and moves
     * the opposite way to `transitionX` in equal steps.
     */
    int transitionXMirror;
    /**
     * Size stage of the falling title in scene 1: 1 small, 2 medium, 3 large; stage 3 also stops
     * the fall.
     */
    int introPhase;
    /**
     * Indices 0 to 4 are the y positions of the falling flowers (start -25) and index 5 is the
     * garland (start -50). Flowers and garland are reset separately before each drop, so they
     * never share an entry.
     */
    int[] garlandY =
    {
        -25, -25, -25, -25, -25, -50
    };

    /**
     * The order matters: `resetState` plays `introSound`, so `loadSounds` must run first and
     * `soundOn` must already be 1 for the tune to start.
     */
    public SaiBabaCanvas(MyMidlet midlet)
    {
        screenH = getHeight();
        screenW = getWidth();
        this.midlet = midlet;
        // Loading advances `midlet.progress` in steps, which lets the owner show loading progress.
        loadImages();
        soundOn = 1;
        
        
        loadSounds();
        // Puts the canvas into the splash scene and stamps `sceneStartTime`.
        resetState();
    }

    /**
     * Restores every flag and counter to the splash state. It is used by the constructor and by
     * "restart" in settings, so any new state field that a scene depends on should also be reset
     * here.
     */
    void resetState()
    {
        // With `panelsClosing` true the splash shows the title image; the first transition clears
        // it, and the scenes below use it to decide what to draw under the panels.
        panelsClosing = true;
        // The main menu ignores keys while this is true; it becomes false once the petals have
        // left the menu.
        menuBusy = true;
        aartiRequested = false;
        paused = false;
        transitionX = 0;
        transitionXMirror = screenW;
        scene = 0;
        menuIndex = 0;
        animFrame = 0;

        introPhase = 1;
        petalStep = 1;
        // -1 until an aarti is chosen; "back" from scene 7 restores `menuIndex` from it.
        savedMenuIndex = -1;
        petal1Shown = false;
        petal2Shown = false;
        petal3Shown = false;
        petal4Shown = false;
        petal5Shown = false;
        petal6Shown = false;
        templeSwitching = false;
        titleY = 0;
        titleX = 0;

        // Revealing starts from nothing; choosing the preaching scene sets its own clip values as
        // well.
        scrollClip = 0;
        scrollLimit = 0;
        preachingPart = 1;
        secondPartRevealed = false;

        templeIndex = 0;
        switchFrame = 0;
        // Screen height minus 16 is the closed, resting position of both pop-up boxes. Key
        // handlers compare the box positions with their exact end values, so a box accepts input
        // only when it is fully open or fully closed.
        menuBoxY = screenH - 16;
        settingsBoxY = screenH - 16;
        menuOpen = false;
        settingsOpen = false;

        animating = false;
        flowersActive = false;
        flowersDone = false;
        ladooActive = false;
        ladooDone = false;
        garlandActive = false;
        garlandFallen = false;
        flameActive = false;

        autoPlaying = false;
        autoStep = 1;

        // The splash waits 3.5 s from this moment before the panels start to close.
        sceneStartTime = System.currentTimeMillis();
        // The start-up tune plays on every reset only when sound is on; a failure is logged and
        // the reset still completes.
        if (soundOn == 1)
        {
            try
            {
                introSound.play(1);
            }
            catch (Exception ex)
            {
                System.out.println("starting ex==>" + ex);
            }
        }
    }

    /**
     * Creates a new `Timer` each time, with no initial delay and a 100 ms period. `paint` calls
     * this whenever `timer` is null and the app is not paused, so a stopped timer comes back on
     * the next paint.
     */
    public void startTimer()
    {
        timer = new Timer();
        timer.schedule(new UpdateTask(this), 0, 100);
    }

    /**
     * Setting `timer` to null is what `paint` and the resume key test before starting a new one.
     */
    public void stopTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Loads all artwork from the JAR root and subfolders and bumps `midlet.progress` twelve times
     * between groups. A single failed load ends the try block, so every image after it stays null;
     * the catch only logs the error.
     */
    public void loadImages()
    {
        try
        {
            ++midlet.progress;
            for (int i = 0; i < 5; i++)
            {
                // Five flower images, `/flower0.png` to `/flower4.png`; `dropFlowers` and
                // `drawGameScreen` index them from 0 to 4.
                flowerImgs[i] = Image.createImage("/flower" + i + ".png");
            }
            garlandImg = Image.createImage("/garland.png");
            transitionImg = Image.createImage("/transition.png");
            shradhaImg = Image.createImage("/shradha.png");
            saboorImg = Image.createImage("/saboori.png");

            // Flame images are numbered from 1 in their file names, so index i loads file i + 1.
            for (int i = 0; i < 3; i++)
            {
                flameImgs[i] = Image.createImage("/flame" + (i + 1) + ".png");
            }
            ++midlet.progress;
            templeImgs[0] = Image.createImage("/shirdi_mandir.png");
            templeImgs[1] = Image.createImage("/shirdi_samadhi.png");
            templeImgs[2] = Image.createImage("/florida_mandir.png");
            templeImgs[3] = Image.createImage("/canada_mandir.png");

            // Two strings per temple, name then place: scene 4 reads entries `templeIndex * 2` and
            // `templeIndex * 2 + 1`, so four temples need eight entries in this order.
            templeNames[0] = "Sri Shirdi Sai Baba Temple";
            templeNames[1] = "Shirdi";
            templeNames[2] = "Samadhi Mandir";
            templeNames[3] = "Shirdi";
            templeNames[4] = "The Shirdi Sai Baba Temple";
            templeNames[5] = "Inverness, Florida";
            templeNames[6] = "Shri Shirdi Saibaba Mandir";
            templeNames[7] = "Chicago";
            // Scene 4 draws `templeImg` as the settled picture; it is replaced only when a switch
            // animation ends.
            templeImg = templeImgs[0];

            ++midlet.progress;
            menuHeadingImg = Image.createImage("/menutext/menu_heading.png");
            vikalpImg = Image.createImage("/menutext/vikalp.png");
            saiTextImg = Image.createImage("/menutext/sai.png");
            mainMenuImg = Image.createImage("/menutext/mainmenu.png");
            soundRestartImg = Image.createImage("/menutext/sound_restart.png");
            soundOffImg = Image.createImage("/menutext/sound_off.png");
            soundOnImg = Image.createImage("/menutext/sound_on.png");
            aartiMenuImg = Image.createImage("/menutext/aartimenu.png");
            preachingImg = Image.createImage("/hinditext/11_preaching.png");
            preachTitleImg = Image.createImage("/preach_title.png");

            ++midlet.progress;
            sunflowerImg = Image.createImage("/sunflower1.png");
            saiPhotoImg = Image.createImage("/sai_photo.png");
            sparLeafImg = Image.createImage("/spare_leaf.png");
            sideLeafImg = Image.createImage("/sideleaf.png");
            menuBorderImg = Image.createImage("/menu_border.png");
            mainScreenImg = Image.createImage("/main_screen.png");
            ++midlet.progress;
            pointerImg = Image.createImage("/pointer.png");
            leafImg = Image.createImage("/leaf.png");
            textSmallImg = Image.createImage("/textsmall.png");
            textMidImg = Image.createImage("/textmid.png");
            textLargeImg = Image.createImage("/textlarge.png");

            ++midlet.progress;
            borderImg = Image.createImage("/border.png");
            pillarImg = Image.createImage("/pillar.png");
            idolImg = Image.createImage("/idol.png");
            bigStandImg = Image.createImage("/bigstand.png");
            smallStandImg = Image.createImage("/smallstand.png");
            ++midlet.progress;
            backButImg = Image.createImage("/menutext/back_but.png");
            okButImg = Image.createImage("/menutext/ok_but.png");
            exitButImg = Image.createImage("/menutext/exit_but.png");
            bigArrowImg = Image.createImage("/big_arrow.png");
            smallArrowImg = Image.createImage("/s_arrow.png");

            samapanImg = Image.createImage("/menutext/samapan.png");
            bigPauseImg = Image.createImage("/menutext/bigpause.png");
            smallBorderImg = Image.createImage("/menutext/small-border.png");

            ++midlet.progress;
            sunImg = Image.createImage("/sun.png");
            auraImg = Image.createImage("/green_aura.png");
            pattiImg = Image.createImage("/patti.png");
            saiBabaImg = Image.createImage("/sai_baba.png");
            handDownImg = Image.createImage("/hand_down.png");
            handUpImg = Image.createImage("/hand_up.png");

            laddooImg = Image.createImage("/laddoo.png");
            flowerImg = Image.createImage("/flower.png");
            jyotImg = Image.createImage("/jyot.png");
            haarImg = Image.createImage("/haar-icon.png");
            bigLaddooImg = Image.createImage("/big_ladoo.png");
            mainJyotImg = Image.createImage("/mainjyot.png");
            ++midlet.progress;
            for (int i = 0; i < 2; i++)
            {
                ringImgs[i] = Image.createImage("/ring" + (i + 1) + ".png");
            }

            optionsTextImg = Image.createImage("/menutext/options.png");
            settingsTextImg = Image.createImage("/menutext/settings.png");
            soundTextImg = Image.createImage("/menutext/sound.png");
            onTextImg = Image.createImage("/menutext/on.png");
            offTextImg = Image.createImage("/menutext/off.png");
            resumeTextImg = Image.createImage("/menutext/resume.png");
            pauseTextImg = Image.createImage("/menutext/pause.png");
            backTextImg = Image.createImage("/menutext/back.png");
            manualTextImg = Image.createImage("/menutext/manual.png");
            autoTextImg = Image.createImage("/menutext/auto.png");
            exitTextImg = Image.createImage("/menutext/exit.png");
            menuBoxImg = Image.createImage("/menutext/menu-box.png");

            ++midlet.progress;
            aartiImgs[0] = Image.createImage("/hinditext/morning_aarti.png");
            aartiImgs[1] = Image.createImage("/hinditext/noon_aarti.png");
            ++midlet.progress;
            aartiImgs[2] = Image.createImage("/hinditext/evening_aarti.png");
            aartiImgs[3] = Image.createImage("/hinditext/night_aarti.png");
            // Points at the aarti artwork chosen in scene 6; `drawAartiImage` draws whatever this
            // holds.
            currentAartiImg = aartiImgs[0];
            ++midlet.progress;
        }
        catch (Exception ex)
        {
            // The failure is only logged; drawing continues with whatever images loaded before it.
            System.out.println("Image not loaded");
            ex.printStackTrace();
        }
    }

    /**
     * Draws the current scene and advances that scene's animation state, so each paint is also one
     * animation tick. `now` is captured once here, and `drawPetalsIn` and `drawPetalsOut` read it.
     */
    public void paint(Graphics g)
    {
        // Restarts the timer after `stopTimer` unless paused. In scene 7 a pause stays in force
        // until the resume key, which starts the timer itself.
        if ((timer == null) && (!paused))
        {
            startTimer();
        }
        // Fetched again each paint because the `Graphics` object can differ from one paint to the
        // next.
        dg = DirectUtils.getDirectGraphics(g);
        now = System.currentTimeMillis();

        // Splash: the title image shows while the panels close; after they meet, the animated
        // background shows while they open again.
        if (scene == 0)
        {
            if (panelsClosing)
            {
                // Anchors used throughout: 20 TOP|LEFT, 17 TOP|HCENTER, 24 TOP|RIGHT, 36
                // BOTTOM|LEFT, 40 BOTTOM|RIGHT, 33 BOTTOM|HCENTER, 3 HCENTER|VCENTER.
                g.drawImage(mainScreenImg, 0, 0, 20);
            }
            else
            {
                // `drawBackground` also advances `animFrame`, which spins the sun.
                drawBackground(g);
                g.drawImage(handDownImg, 114, 96, 20);
            }
            
            // The splash holds for 3.5 s after sceneStartTime, which resetState stamps.
            if (now > (sceneStartTime + 3500))
            {
                // `drawTransition` returns false only when the panels have opened fully. The intro
                // then starts with the title at (115, 75) and its own 2 s and 2.7 s delays.
                if (!drawTransition(g, dg))
                {
                    // Scene 1 reuses `sceneStartTime` as the base for its timed steps, so it is
                    // stamped again here.
                    scene = 1;
                    sceneStartTime = System.currentTimeMillis();
                    introPhase = 1;
                    titleY = 75;
                    titleX = 115;
                }
            }
        }
        else if (scene == 1)
        {
            // Intro: the hand is down for 2 s, then raised; from 2.7 s the title falls and grows,
            // then the petals close in.
            drawBackground(g);

            // Before 2 s the else branch below draws the lowered hand at its own position.
            if (now > (sceneStartTime + 2000))
            {
                g.drawImage(handUpImg, 104, 60, 20);

                // From 2.7 s the title falls 3 px and moves 1 px left per paint. Starting at y 75,
                // it reaches 120 after 15 paints, which sets stage 2, and 165 after 30 paints,
                // which sets stage 3. The checks use exact equality, so the start value and the
                // step must keep y on these multiples.
                if (now > (sceneStartTime + 2700))
                {
                    // The title is drawn at the size for the current stage before it moves, so a
                    // stage change shows on the following paint.
                    if (introPhase == 1)
                    {
                        g.drawImage(textSmallImg, titleX, titleY, 17);
                    }
                    else if (introPhase == 2)
                    {
                        g.drawImage(textMidImg, titleX, titleY, 17);
                    }
                    else if (introPhase == 3)
                    {
                        g.drawImage(textLargeImg, titleX, titleY, 17);
                    }
                    // Stage 3 freezes the title at (85, 165).
                    if (introPhase != 3)
                    {
                        titleY = titleY + 3;
                        titleX--;
                    }
                    // Stage 3 also rewinds `petalStep` and records when the title stopped, which
                    // starts a 1 s pause before the petals.
                    if (titleY == 120)
                    {
                        introPhase = 2;
                    }
                    else if (titleY == 165 && introPhase != 3)
                    {
                        introPhase = 3;
                        petalStep = 1;
                        titleDoneTime = System.currentTimeMillis();
                    }
                    // `drawPetalsIn` adds one petal every 190 ms and returns false after the
                    // sixth, when the main menu takes over with the first item selected.
                    if (introPhase == 3 && now > (titleDoneTime + 1000))
                    {
                        if (!drawPetalsIn(g, dg))
                        {
                            // `petalStep` is left at 7, so the menu's `drawPetalsOut` removes the
                            // petals one by one before the menu accepts keys.
                            scene = 2;
                            menuIndex = 0;
                        }
                    }
                }
            }
            else
            {
                g.drawImage(handDownImg, 114, 96, 20);
            }
        }
        else if (scene == 2)
        {
            // Main menu. The pointer y values here, the five cases in the Fire handler and the 0
            // to 4 wrap in the Up and Down handlers must all agree on the item count.
            g.setColor(187, 188, 16);
            g.fillRect(0, 0, screenW, screenH);
            g.drawImage(menuBorderImg, 0, 0, 20);
            dg.drawImage(menuBorderImg, screenW, 0, 24, DirectGraphics.FLIP_HORIZONTAL);
            g.drawImage(shradhaImg, 9, 5, 20);
            g.drawImage(saboorImg, 132, 2, 20);
            g.drawImage(menuHeadingImg, screenW / 2, 50, 17);

            g.drawImage(saiTextImg, 55, 89, 20);
            g.drawImage(saiTextImg, 55, 110, 20);
            g.drawImage(saiTextImg, 55, 129, 20);
            g.drawImage(saiTextImg, 55, 148, 20);
            g.drawImage(mainMenuImg, 84, 90, 20);
            g.drawImage(vikalpImg, screenW / 2, 169, 17);
            // Pointer heights for items 0 to 4; any other index leaves it at 0.
            int pointerY = 0;
            switch (menuIndex)
            {
                case 0:
                    pointerY = 93;
                    break;
                case 1:
                    pointerY = 113;
                    break;
                case 2:
                    pointerY = 135;
                    break;
                case 3:
                    pointerY = 154;
                    break;
                case 4:
                    pointerY = 170;
                    break;
            }
            // The pointer sits to the left of the item rows, which use the same fixed y offsets.
            g.drawImage(pointerImg, 30, pointerY, 20);

            g.drawImage(okButImg, screenW, screenH, 40);
            g.drawImage(exitButImg, 0, screenH, 36);

            // Coming back from another scene, `petalStep` is already 1, so this returns false at
            // once and the menu is usable immediately.
            menuBusy = drawPetalsOut(g, dg);
        }
        else if (scene == 3)
        {
            // Prayer scene: the same border frame is used by scenes 3, 4 and 5.
            g.setColor(102, 102, 0);
            g.fillRect(0, 0, screenW, screenH);

            // The border tiles every 50 px along the top and bottom; the bottom row sits at a
            // fixed y of 201 and the right column at a fixed x of 169, rather than being derived
            // from the screen size.
            for (int s = 0; s < screenW; s = s + 50)
            {
                g.drawImage(borderImg, s, 0, 20);
                dg.drawImage(borderImg, s, 201, 20, DirectGraphics.FLIP_VERTICAL);
            }
            for (int s = 0; s < screenH; s = s + 50)
            {
                dg.drawImage(borderImg, 0, s, 20, DirectGraphics.ROTATE_90);
                dg.drawImage(borderImg, 169, s, 20, DirectGraphics.ROTATE_90 | DirectGraphics.FLIP_HORIZONTAL);
            }

            g.drawImage(sparLeafImg, 112, 30, 20);
            g.drawImage(sparLeafImg, 68, 73, 20);
            dg.drawImage(sparLeafImg, 104, 133, 20, DirectGraphics.ROTATE_90);
            dg.drawImage(sparLeafImg, 19, 125, 20, DirectGraphics.ROTATE_180);
            dg.drawImage(sparLeafImg, 13, 32, 20, DirectGraphics.ROTATE_270);

            g.drawImage(sideLeafImg, screenW, 0, 24);
            dg.drawImage(sideLeafImg, 0, 0, 20, DirectGraphics.FLIP_HORIZONTAL);
            dg.drawImage(sideLeafImg, screenW, screenH, 40, DirectGraphics.FLIP_VERTICAL);
            dg.drawImage(sideLeafImg, 0, screenH, 36, DirectGraphics.FLIP_VERTICAL | DirectGraphics.FLIP_HORIZONTAL);
            g.drawImage(saiPhotoImg, screenW / 2, 20, 17);
            g.drawImage(sunflowerImg, screenW / 2 - 1, 6, 17);

            // Limits the text to the band from y 65 to 175 so lines scroll under the photo and the
            // arrows.
            g.setClip(0, 65, screenW, 111);
            // The clamped start index is written back, so presses beyond either end have no
            // lasting effect.
            prayerScroll = drawPrayerText(g, dg, prayerScroll);
            g.setClip(0, 0, screenW, screenH);

            // The down arrow shows while more lines lie below (start under 23) and the up arrow
            // while lines lie above (start over 0). Example: at 0 only the down arrow shows; at 10
            // both show; at 23 only the up arrow shows.
            if ((prayerScroll >= 0) && (prayerScroll < 23))
            {
                dg.drawImage(bigArrowImg, screenW / 2, 194, 17, DirectGraphics.ROTATE_90);
            }
            if ((prayerScroll <= 23) && (prayerScroll > 0))
            {
                dg.drawImage(bigArrowImg, screenW / 2, 185, 17, DirectGraphics.ROTATE_270 | DirectGraphics.FLIP_HORIZONTAL);
            }
            // The left soft key returns to the menu with `menuIndex` unchanged, so the pointer
            // returns to the prayer item.
            g.drawImage(backButImg, 0, screenH, 36);
        }
        else if (scene == 4)
        {
            // Temple gallery: the settled picture first, then, while switching, the new picture
            // drawn over it through a growing clip.
            g.setColor(102, 102, 0);
            g.fillRect(0, 0, screenW, screenH);

            for (int s = 0; s < screenW; s = s + 50)
            {
                g.drawImage(borderImg, s, 0, 20);
                dg.drawImage(borderImg, s, 201, 20, DirectGraphics.FLIP_VERTICAL);
            }

            for (int s = 0; s < screenH; s = s + 50)
            {
                dg.drawImage(borderImg, 0, s, 20, DirectGraphics.ROTATE_90);
                dg.drawImage(borderImg, 169, s, 20, DirectGraphics.ROTATE_90 | DirectGraphics.FLIP_HORIZONTAL);
            }
            g.drawImage(sparLeafImg, 112, 30, 20);
            g.drawImage(sparLeafImg, 68, 73, 20);
            dg.drawImage(sparLeafImg, 104, 133, 20, DirectGraphics.ROTATE_90);
            dg.drawImage(sparLeafImg, 19, 125, 20, DirectGraphics.ROTATE_180);
            dg.drawImage(sparLeafImg, 13, 32, 20, DirectGraphics.ROTATE_270);
            // A filled frame behind the temple picture, drawn before the side leaves so they
            // overlap its corners.
            g.setColor(204, 204, 0);
            g.fillRect(13, 10, 149, 98);
            g.setColor(0, 0, 0);
            g.drawRect(13, 10, 149, 98);
            g.drawImage(sideLeafImg, screenW, 0, 24);
            dg.drawImage(sideLeafImg, 0, 0, 20, DirectGraphics.FLIP_HORIZONTAL);
            dg.drawImage(sideLeafImg, screenW, screenH, 40, DirectGraphics.FLIP_VERTICAL);
            dg.drawImage(sideLeafImg, 0, screenH, 36, DirectGraphics.FLIP_VERTICAL | DirectGraphics.FLIP_HORIZONTAL);

            // Anchored top-centre, so pictures of any width stay centred.
            g.drawImage(templeImg, screenW / 2, 14, 17);

            // The reveal clip grows over five paints. Each frame adds 28 px of width and 18 px of
            // height around the point (90, 59): 28×18, 56×36, 84×54, 112×72 and 140×90. On frame 5
            // the new picture becomes `templeImg` and the animation ends.
            if (templeSwitching)
            {
                // `switchFrame` is 1 when scene 4 is entered, so the first switch starts at the
                // smallest clip.
                if (switchFrame == 1)
                {
                    g.setClip(76, 50, 28, 18);
                }
                else if (switchFrame == 2)
                {
                    g.setClip(62, 41, 56, 36);
                }
                else if (switchFrame == 3)
                {
                    g.setClip(48, 32, 84, 54);
                }
                else if (switchFrame == 4)
                {
                    g.setClip(34, 23, 112, 72);
                }
                else if (switchFrame == 5)
                {
                    // Frame 5 sets `switchFrame` to 0 and the increment below brings it back to 1,
                    // ready for the next switch.
                    g.setClip(20, 14, 140, 90);
                    templeSwitching = false;
                    templeImg = templeImgs[templeIndex];
                    switchFrame = 0;
                }
                // Advances only while under 5; frame 5 handles its own reset.
                if (switchFrame < 5)
                {
                    switchFrame++;
                }
                // Drawn through the clip set above, then the full clip is restored so later text
                // is not cut.
                g.drawImage(templeImgs[templeIndex], screenW / 2, 14, 17);
                g.setClip(0, 0, screenW, screenH);
            }

            // Each caption is drawn twice: black 1 px lower right as a shadow, then light yellow
            // on top.
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.setColor(0, 0, 0);
            // Two caption lines per temple taken from `templeNames`.
            g.drawString(templeNames[templeIndex * 2], screenW / 2 + 1, 113, 17);
            g.drawString(templeNames[(templeIndex * 2) + 1], screenW / 2 + 1, 128, 17);
            g.setColor(255, 255, 153);
            g.drawString(templeNames[templeIndex * 2], screenW / 2, 112, 17);
            g.drawString(templeNames[(templeIndex * 2) + 1], screenW / 2, 127, 17);

            // Uses `storyPage`, which the Down and Up keys change only for temples 0 and 3.
            drawStoryText(g, templeIndex);
            // The side arrows blink: shown for `animFrame` 0 and 1, hidden for 2 and 3, with the
            // counter wrapping at 4.
            if (animFrame < 2)
            {
                g.drawImage(bigArrowImg, 5, 58, 20);
                dg.drawImage(bigArrowImg, 165, 58, 20, DirectGraphics.FLIP_HORIZONTAL);
            }
            animFrame++;
            if (animFrame == 4)
            {
                animFrame = 0;
            }

            g.drawImage(backButImg, 0, screenH, 36);
        }
        else if (scene == 5)
        {
            // Reveals the preaching image 2 px per paint up to `scrollLimit`. Example: the first
            // part's 180 px takes 90 paints.
            scrollClip = scrollClip + 2;
            if (scrollClip > scrollLimit)
            {
                scrollClip = scrollLimit;
            }
            g.setColor(102, 102, 0);
            g.fillRect(0, 0, screenW, screenH);
            for (int s = 0; s < screenW; s = s + 50)
            {
                g.drawImage(borderImg, s, 0, 20);
                dg.drawImage(borderImg, s, 201, 20, DirectGraphics.FLIP_VERTICAL);
            }
            for (int s = 0; s < screenH; s = s + 50)
            {
                dg.drawImage(borderImg, 0, s, 20, DirectGraphics.ROTATE_90);
                dg.drawImage(borderImg, 169, s, 20, DirectGraphics.ROTATE_90 | DirectGraphics.FLIP_HORIZONTAL);
            }
            g.drawImage(sparLeafImg, 112, 30, 20);
            g.drawImage(sparLeafImg, 68, 73, 20);
            dg.drawImage(sparLeafImg, 104, 133, 20, DirectGraphics.ROTATE_90);
            dg.drawImage(sparLeafImg, 19, 125, 20, DirectGraphics.ROTATE_180);
            dg.drawImage(sparLeafImg, 13, 32, 20, DirectGraphics.ROTATE_270);

            g.drawImage(sideLeafImg, screenW, 0, 24);
            dg.drawImage(sideLeafImg, 0, 0, 20, DirectGraphics.FLIP_HORIZONTAL);
            g.drawImage(preachTitleImg, screenW / 2, 9, 17);
            g.drawImage(backButImg, 0, screenH, 36);

            // The clip starts at y 25 and grows downward, so the image appears from the top.
            g.setClip(0, 25, screenW, scrollClip);
            // Part 2 is the same image drawn 180 px higher, which brings its lower portion into
            // the same window.
            if (preachingPart == 1)
            {
                g.drawImage(preachingImg, 12, 25, 20);
            }
            else if (preachingPart == 2)
            {
                // 25 - 180 = -155, so the image row at 180 lands at the top of the window.
                g.drawImage(preachingImg, 12, -155, 20);
            }
            g.setClip(0, 0, screenW, screenH);

            // The down arrow marks that part 2 follows; the up arrow marks the way back to part 1.
            if (preachingPart == 1)
            {
                dg.drawImage(bigArrowImg, screenW - 10, 194, 17, DirectGraphics.ROTATE_90);
            }
            else
            {
                dg.drawImage(bigArrowImg, screenW - 10, 185, 17, DirectGraphics.ROTATE_270 | DirectGraphics.FLIP_HORIZONTAL);
            }
        }
        else if (scene == 6)
        {
            // Aarti chooser while the panels are not yet moving or are closing; after they meet,
            // the aarti screen is drawn underneath as they open.
            if (panelsClosing)
            {
                g.setColor(187, 188, 16);
                g.fillRect(0, 0, screenW, screenH);
                g.drawImage(menuBorderImg, 0, 0, 20);
                dg.drawImage(menuBorderImg, screenW, 0, 24, DirectGraphics.FLIP_HORIZONTAL);
                g.drawImage(shradhaImg, 9, 5, 20);
                g.drawImage(saboorImg, 132, 2, 20);

                g.drawImage(aartiMenuImg, screenW / 2 + 5, 60, 17);

                // Pointer heights for the four aarti entries; the Up and Down wraps in scene 6 use
                // the same 0 to 3 range.
                int pointerY = 0;
                switch (menuIndex)
                {
                    case 0:
                        pointerY = 63;
                        break;
                    case 1:
                        pointerY = 97;
                        break;
                    case 2:
                        pointerY = 133;
                        break;
                    case 3:
                        pointerY = 167;
                        break;
                }
                g.drawImage(pointerImg, 20, pointerY, 20);

                g.drawImage(okButImg, screenW, screenH, 40);
                g.drawImage(backButImg, 0, screenH, 36);
            }
            else
            {
                // Clearing the finished-offering flags each paint gives the opening panels a bare
                // altar, and the ring rests on the first item.
                flowersDone = false;
                ladooDone = false;
                garlandFallen = false;
                menuIndex = 0;
                drawGameScreen(g, dg);
            }
            // Fire sets aartiRequested. The panels close over the menu (panelsClosing true), then
            // open over the aarti screen. Scene 7 begins only once they are fully open, with
            // offering, box and auto state reset and the sound started.
            if (aartiRequested)
            {
                if (!drawTransition(g, dg))
                {
                    scene = 7;
                    ladooActive = false;
                    flowersActive = false;
                    flameActive = false;
                    garlandActive = false;
                    autoPlaying = false;
                    animating = false;
                    menuBoxY = screenH - 16;
                    settingsBoxY = screenH - 16;
                    menuOpen = false;
                    settingsOpen = false;
                    settingsCursor = 0;
                    menuCursor = 0;
                    autoStep = 1;

                    if (selectedMenuItem == 0)
                    {
                        playSound(kakadSound, 0);
                    }
                    else if (selectedMenuItem == 1)
                    {
                        playSound(madyanaSound, 0);
                    }
                    else if (selectedMenuItem == 2)
                    {
                        playSound(dhoopSound, 0);
                    }
                    else if (selectedMenuItem == 3)
                    {
                        playSound(shejSound, 0);
                    }
                }
            }
        }
        else if (scene == 7)
        {
            // In scene 7 `drawGameScreen` also scrolls the aarti text and runs auto mode.
            drawGameScreen(g, dg);
        }
        else if (scene == 8)
        {
            // Settings: item 0 toggles sound, item 1 restarts the app from the splash.
            g.setColor(187, 188, 16);
            g.fillRect(0, 0, screenW, screenH);

            g.drawImage(menuBorderImg, 0, 0, 20);
            dg.drawImage(menuBorderImg, screenW, 0, 24, DirectGraphics.FLIP_HORIZONTAL);
            g.drawImage(shradhaImg, 9, 5, 20);
            g.drawImage(saboorImg, 132, 2, 20);

            g.drawImage(soundRestartImg, screenW / 2, 95, 17);

            // The two state images are drawn at slightly different heights.
            if (soundOn == 1)
            {
                g.drawImage(soundOnImg, 95, 98, 20);
            }
            else
            {
                g.drawImage(soundOffImg, 95, 95, 20);
            }

            // Only two items; the Up and Down handlers wrap between 0 and 1.
            int pointerY = 0;
            switch (menuIndex)
            {
                case 0:
                    pointerY = 98;
                    break;
                case 1:
                    pointerY = 114;
                    break;
            }
            g.drawImage(pointerImg, 35, pointerY, 20);
            g.drawImage(backButImg, 0, screenH, 36);
            g.drawImage(okButImg, screenW, screenH, 40);
        }
    }
    /**
     * True while the main-menu petals are still leaving; Fire, Up and Down in scene 2 do nothing
     * until it turns false.
     */
    boolean menuBusy;
    /**
     * Which half of the preaching image scene 5 shows: 1 or 2.
     */
    int preachingPart;
    /**
     * Set the first time part 2 is opened, so later visits to part 2 within the same stay skip the
     * slow reveal.
     */
    boolean secondPartRevealed;

    /**
     * Returns false once every flower rests; the caller stores the result in flowersActive.
     * Outside auto mode, completion moves the ring to the next offering.
     */
    public boolean dropFlowers(Graphics g)
    {
        // Speeds per paint are 6, 7, 6, 5 and 5 px for flowers 0 to 4. From -25, flower 4 needs
        // (180 + 25) / 5 = 41 paints, which is no fewer than any other flower needs, so its
        // landing alone marks the end.
        boolean falling = true;
        garlandY[0] = garlandY[0] + 6;
        garlandY[1] = garlandY[1] + 7;
        garlandY[2] = garlandY[2] + 6;
        garlandY[3] = garlandY[3] + 5;
        garlandY[4] = garlandY[4] + 5;

        // Each flower is clamped at its own resting height; the resting copies in `drawGameScreen`
        // use the same heights.
        if (garlandY[0] >= 175)
        {
            garlandY[0] = 175;
        }
        if (garlandY[1] >= 175)
        {
            garlandY[1] = 175;
        }
        if (garlandY[2] >= 175)
        {
            garlandY[2] = 175;
        }
        if (garlandY[3] >= 178)
        {
            garlandY[3] = 178;
        }
        // Flower 4 is the slowest to land, so its arrival ends the drop, releases the `animating`
        // lock and marks the flowers as done.
        if (garlandY[4] >= 180)
        {
            garlandY[4] = 180;
            falling = false;
            animating = false;
            flowersDone = true;
            // In manual play the selection ring moves on to the next item; in auto mode
            // `runAutoPlay` chooses the item.
            if (!autoPlaying)
            {
                menuIndex++;
            }
        }
        // Six flowers come from five images, with image 0 used twice. These x positions must match
        // the resting copies drawn in drawGameScreen when flowersDone is set.
        g.drawImage(flowerImgs[0], 72, garlandY[0], 20);
        g.drawImage(flowerImgs[1], 85, garlandY[1], 20);
        g.drawImage(flowerImgs[2], 100, garlandY[2], 20);
        g.drawImage(flowerImgs[3], 52, garlandY[3], 20);
        g.drawImage(flowerImgs[4], 90, garlandY[4], 20);
        g.drawImage(flowerImgs[0], 112, garlandY[0], 20);

        return falling;
    }
    /**
     * Which of the two ring images is shown under the selected offering: 0 for `animFrame` 0 and
     * 1, 1 otherwise.
     */
    int ringFrame;
    /**
     * A single lock for offering animations: Fire, left, right, auto mode and the auto-mode
     * setting all check it, so only one offering moves at a time.
     */
    boolean animating;
    /**
     * Set when the garland lands and cleared only by the scene-6 opening branch, so the garland
     * can be offered once per aarti.
     */
    boolean garlandFallen;
    /**
     * True while the garland is falling; `drawGameScreen` stores the result of `dropGarland` here.
     */
    boolean garlandActive;

    /**
     * Returns false once the garland rests; the caller stores the result in garlandActive.
     * garlandFallen stays set, so the garland can be offered only once per aarti.
     */
    public boolean dropGarland(Graphics g)
    {
        boolean falling = true;
        // From -50 at 4 px per paint the garland lands at 66 after exactly 29 paints.
        garlandY[5] = garlandY[5] + 4;
        if (garlandY[5] >= 66)
        {
            garlandY[5] = 66;
            animating = false;
            falling = false;
            garlandFallen = true;
            // As with the flowers, only manual play moves the ring forward.
            if (!autoPlaying)
            {
                menuIndex++;
            }
        }
        // Drawn at the same x that `drawGameScreen` uses for the resting garland.
        g.drawImage(garlandImg, 61, garlandY[5], 20);
        return falling;
    }
    /**
     * Index of the final text line of the chosen aarti, set with `lineStep` when the aarti is
     * picked.
     */
    int lastLine;

    /**
     * All input passes through here, grouped by key and then by scene. Many branches also require
     * a pop-up box to be exactly open or exactly closed, and scene 7 behaves differently while
     * paused.
     */
    public void keyPressed(int keyCode)
    {
        // The right soft key, fire and key code 32 share one branch; within scene 7 the code then
        // separates fire and 32 from the soft key.
        switch (keyCode)
        {
            case -7: //right softkey
            case -5: //fire
            case 32:
            {
                // Main-menu selection, accepted only after the petals have gone.
                if ((scene == 2) && (!menuBusy))
                {
                    // Each case sets the entry state its scene needs, because scenes share fields
                    // with one another.
                    switch (menuIndex)
                    {
                        case 0:
                            scene = 3;
                            prayerScroll = 0;
                            break;
                        // The gallery opens on temple 0, page 1, with no switch running and the
                        // first switch set to start at the smallest clip.
                        case 1:
                            scene = 4;
                            animFrame = 0;
                            templeImg = templeImgs[0];
                            templeIndex = 0;
                            switchFrame = 1;
                            templeSwitching = false;
                            storyPage = 1;
                            break;
                        case 2:
                            scene = 6;
                            menuIndex = 0;
                            panelsClosing = true;
                            aartiRequested = false;
                            break;
                        // Preaching opens on part 1 with nothing revealed and a 180 px target.
                        case 3:
                            scene = 5;
                            preachingPart = 1;
                            scrollClip = 0;
                            scrollLimit = 180;
                            secondPartRevealed = false;
                            break;
                        case 4:
                            scene = 8;
                            menuIndex = 0;
                            break;
                    }
                }
                else if (scene == 6)
                {
                    // Returns the scroll to normal forward speed before any aarti starts.
                    scrollForward = true;
                    scrollSpeed = 2;

                    // Guards against repeated Fire presses while the panels are already moving.
                    if (!aartiRequested)
                    {
                        aartiRequested = true;
                        savedMenuIndex = menuIndex;
                        selectedMenuItem = menuIndex;
                        currentAartiImg = aartiImgs[menuIndex];
                        lineIndex = 0;
                        // The first line starts at the right edge of the screen, then scrolls left
                        // into the 14 px strip at the top.
                        scrollX = screenW;
                        scrollY = 0;
                        // Overrides the field's starting value of 17 to match the 14 px line
                        // spacing of the aarti artwork.
                        lineHeight = 14;

                        // For each aarti, lineStep is the horizontal gap between consecutive
                        // lines and lastLine is the index of its last line. Both must match the
                        // artwork in aartiImgs at the same index.
                        switch (menuIndex)
                        {
                            case 0:
                                lineStep = 140;
                                lastLine = 27;
                                break;
                            case 1:
                                lineStep = 150;
                                lastLine = 23;
                                break;
                            case 2:
                                lineStep = 175;
                                lastLine = 19;
                                break;
                            case 3:
                                lineStep = 185;
                                lastLine = 13;
                                break;
                        }
                    }
                }
                else if ((scene == 7) && (!paused))
                {
                    // Fire or 32 acts on whichever box is fully open; with both fully closed it
                    // offers the selected item.
                    if ((keyCode == -5) || (keyCode == 32))
                    {
                        // Both boxes must be fully closed; a box that is still sliding blocks
                        // offerings.
                        if (menuBoxY == (screenH - 16) && settingsBoxY == (screenH - 16))
                        {
                            switch (menuIndex)
                            {
                                // The laddoo can be offered once per aarti and starts off screen
                                // to the left at y 120.
                                case 0:
                                    if (!ladooDone && !ladooActive && !animating)
                                    {
                                        ladooX = -50;
                                        ladooY = 120;
                                        ladooActive = true;
                                        animating = true;
                                    }
                                    break;
                                // Flowers have no done check, so they can be offered again after
                                // they land; each drop restarts all five from -25.
                                case 1:
                                    if (!flowersActive && !animating)
                                    {
                                        flowersActive = true;
                                        animating = true;
                                        for (int s = 0; s < 5; s++)
                                        {
                                            garlandY[s] = -25;
                                        }
                                    }
                                    break;
                                // The garland can be offered once per aarti (see `garlandFallen`).
                                case 2:
                                    if (!garlandActive && !garlandFallen && !animating)
                                    {
                                        animating = true;
                                        garlandActive = true;
                                        garlandY[5] = -50;
                                    }
                                    break;
                                // The lamp can be offered again after it finishes; it enters from
                                // x 200 in the approach state.
                                case 3:
                                    if (!flameActive && !animating)
                                    {
                                        animating = true;
                                        flameActive = true;
                                        flamePathInitX = 200;
                                        flamePathInitY = 135;
                                        flameState = 0;
                                        flameFrame = 0;
                                    }
                                    break;
                            }
                        }
                        else if ((menuBoxY == (screenH - 48)))
                        {
                            // The menu box is fully open: its three rows are pause, back and exit,
                            // in cursor order 0 to 2.
                            switch (menuCursor)
                            {
                                // Pausing also hides any closing message that auto mode was
                                // showing.
                                case 0: //pause option
                                    {
                                        msgShowing = false;
                                        //cancel the sound

                                        if (selectedMenuItem == 0)
                                        {
                                            stopSound(kakadSound);
                                        }
                                        else if (selectedMenuItem == 1)
                                        {
                                            stopSound(madyanaSound);
                                        }
                                        else if (selectedMenuItem == 2)
                                        {
                                            stopSound(dhoopSound);
                                        }
                                        else if (selectedMenuItem == 3)
                                        {
                                            stopSound(shejSound);
                                        }
                                        stopSound(introSound);
                                        // With `paused` set, `paint` will not restart the timer;
                                        // only the resume key does.
                                        paused = true;
                                        menuBoxY = screenH - 16;
                                        menuOpen = false;
                                        stopTimer();

                                        // Forces an immediate paint and waits for it, so the pause
                                        // bar is drawn right after the timer stops.
                                        refresh();
                                    }
                                    break;
                                // Back returns to the aarti chooser with the panels closing and
                                // the pointer on the aarti just played.
                                case 1: //back button
                                {
                                    scene = 6;
                                    menuIndex = savedMenuIndex;
                                    panelsClosing = true;
                                    aartiRequested = false;
                                    menuBoxY = screenH - 16;
                                    menuOpen = false;
                                    //cancel the sound
                                    if (selectedMenuItem == 0)
                                    {
                                        stopSound(kakadSound);
                                    }
                                    else if (selectedMenuItem == 1)
                                    {
                                        stopSound(madyanaSound);
                                    }
                                    else if (selectedMenuItem == 2)
                                    {
                                        stopSound(dhoopSound);
                                    }
                                    else if (selectedMenuItem == 3)
                                    {
                                        stopSound(shejSound);
                                    }

                                    stopSound(introSound);
                                }
                                break;
                                // Exit stops both tunes before handing control to the owner.
                                case 2: //exit button
                                {
                                    //cancel the sound
                                    if (selectedMenuItem == 0)
                                    {
                                        stopSound(kakadSound);
                                    }
                                    else if (selectedMenuItem == 1)
                                    {
                                        stopSound(madyanaSound);
                                    }
                                    else if (selectedMenuItem == 2)
                                    {
                                        stopSound(dhoopSound);
                                    }
                                    else if (selectedMenuItem == 3)
                                    {
                                        stopSound(shejSound);
                                    }
                                    stopSound(introSound);
                                    midlet.exitApp();
                                }
                                break;
                            }
                        }
                        else if ((settingsBoxY == (screenH - 38)))
                        {
                            // The settings box is fully open: row 0 switches between auto and
                            // manual, row 1 toggles sound.
                            switch (settingsCursor)
                            {
                                // Auto can start only when no animation is running; a press during
                                // an animation turns auto off. With nothing animating and auto
                                // already on, the press just closes the box.
                                case 0: //change to auto
                                    if (!animating)
                                    {
                                        if (!autoPlaying)
                                        {
                                            // Starts from the garland unless it has already
                                            // fallen, in which case auto begins with the flowers.
                                            if (!garlandFallen)
                                            {
                                                autoStep = 1;
                                            }
                                            else
                                            {
                                                autoStep = 2;
                                            }

                                            autoPlaying = true;


                                        }
                                    }
                                    else
                                    {
                                        autoPlaying = false;
                                    }
                                    settingsOpen = false;
                                    break;
                                case 1:
                                    // Turning sound on starts the current aarti's tune; turning it
                                    // off stops that tune.
                                    if (soundOn == 0)
                                    {
                                        soundOn = 1;

                                        if (selectedMenuItem == 0)
                                        {
                                            playSound(kakadSound, 0);
                                        }
                                        else if (selectedMenuItem == 1)
                                        {
                                            playSound(madyanaSound, 0);
                                        }
                                        else if (selectedMenuItem == 2)
                                        {
                                            playSound(dhoopSound, 0);
                                        }
                                        else if (selectedMenuItem == 3)
                                        {
                                            playSound(shejSound, 0);
                                        }
                                    }
                                    else
                                    {
                                        soundOn = 0;

                                        if (selectedMenuItem == 0)
                                        {
                                            stopSound(kakadSound);
                                        }
                                        else if (selectedMenuItem == 1)
                                        {
                                            stopSound(madyanaSound);
                                        }
                                        else if (selectedMenuItem == 2)
                                        {
                                            stopSound(dhoopSound);
                                        }
                                        else if (selectedMenuItem == 3)
                                        {
                                            stopSound(shejSound);
                                        }
                                    }
                                    settingsOpen = false;
                                    break;
                            }
                        }
                    }
                    else if (keyCode == -7)
                    {
                        // The right soft key opens the settings box (closing the menu box) or
                        // closes it, but only when it is fully closed or fully open.
                        if ((!settingsOpen) && (settingsBoxY == (screenH - 16)))
                        {
                            settingsOpen = true;
                            menuOpen = false;
                        }
                        else if (settingsOpen && (settingsBoxY == (screenH - 38)))
                        {
                            settingsOpen = false;
                        }
                    }
                }
                else if ((scene == 7) && paused)
                {
                    // While paused the right side of the bar reads exit.
                    if (keyCode == -7)
                    {
                        midlet.exitApp();
                    }
                }
                else if ((scene == 8))
                {
                    // The settings screen acts on the pointed item.
                    switch (menuIndex)
                    {
                        case 0:
                            // Turning sound off also stops the start-up tune, the one that can
                            // play here.
                            if (soundOn == 1)
                            {
                                soundOn = 0;
                                stopSound(introSound);
                            }
                            else
                            {
                                soundOn = 1;
                            }
                            break;
                        case 1:
                            // `resetState` already sets scene 0, replays the start-up tune when
                            // sound is on and restarts the splash timing.
                            resetState();
                            scene = 0;
                            break;
                    }
                }
                break;
            }
            // The left soft key generally means back, except in scene 7 where it works the menu
            // box and resumes after a pause.
            case -6: //left softkey
            {
                // `menuIndex` still holds the item that opened these scenes, so the menu pointer
                // returns to it.
                if ((scene == 3) || (scene == 4) || (scene == 5))
                {
                    scene = 2;
                }
                else if ((scene == 6) && !aartiRequested)
                {
                    // Back from the aarti chooser is refused once an aarti is chosen and the
                    // panels are moving.
                    scene = 2;
                    menuIndex = 2;
                }
                else if (scene == 8)
                {
                    scene = 2;
                    menuIndex = 4;
                }
                else if ((scene == 7) && !paused)
                {
                    // Mirrors the right soft key: it opens or closes the menu box only at its end
                    // positions and closes the settings box when opening.
                    if ((!menuOpen) && (menuBoxY == (screenH - 16)))
                    {
                        menuOpen = true;
                        settingsOpen = false;
                    }
                    else if (menuOpen && (menuBoxY == (screenH - 48)))
                    {
                        menuOpen = false;
                    }
                }
                else if ((scene == 7) && paused)
                {
                    // Resume: restarts the tune of the current aarti and, if needed, the timer.
                    paused = false;

                    if (selectedMenuItem == 0)
                    {
                        playSound(kakadSound, 0);
                    }
                    else if (selectedMenuItem == 1)
                    {
                        playSound(madyanaSound, 0);
                    }
                    else if (selectedMenuItem == 2)
                    {
                        playSound(dhoopSound, 0);
                    }
                    else if (selectedMenuItem == 3)
                    {
                        playSound(shejSound, 0);
                    }

                    // `paint` will not restart the timer while paused, so resume must do it here.
                    if (timer == null)
                    {
                        startTimer();
                    }
                }
                else if (scene == 2)
                {
                    // Left soft key on the main menu exits the app.
                    midlet.exitApp();
                }
                break;
            }
            // Right: next temple in the gallery or next offering in scene 7.
            case -4: //right
            case KEY_NUM6:
            {
                if (scene == 4)
                {
                    // Ignored while a switch is animating, so the clip animation always finishes
                    // with the picture it started with.
                    if (!templeSwitching)
                    {
                        templeIndex++;
                        // Wraps after temple 3 back to 0; the new temple always opens on page 1.
                        if (templeIndex > 3)
                        {
                            templeIndex = 0;
                        }
                        templeSwitching = true;
                        storyPage = 1;
                    }
                }
                else if ((scene == 7) && !animating)
                {
                    // The selection cannot move while an offering animates, so completion handlers
                    // that advance `menuIndex` stay consistent.
                    menuIndex++;
                    if (menuIndex > 3)
                    {
                        menuIndex = 0;
                    }
                }
                break;
            }
            case -3: //left
            case KEY_NUM4:
            {
                if (scene == 4)
                {
                    if (!templeSwitching)
                    {
                        templeIndex--;
                        if (templeIndex < 0)
                        {
                            templeIndex = 3;
                        }
                        templeSwitching = true;
                        storyPage = 1;
                    }
                }
                else if ((scene == 7) && !animating)
                {
                    System.out.println();
                    menuIndex--;
                    if (menuIndex < 0)
                    {
                        menuIndex = 3;
                    }
                }
                break;
            }
            // Down: next menu row, next prayer line, next story page, second preaching part, or,
            // in scene 7, reverse scroll or box cursor.
            case -2: //down
            case DOWN:
            case KEY_NUM8:
            {
                if (scene == 2)
                {
                    // Wraps from item 4 back to 0.
                    if (!menuBusy)
                    {
                        menuIndex++;
                        if (menuIndex > 4)
                        {
                            menuIndex = 0;
                        }
                    }
                }
                else if (scene == 3)
                {
                    // Only one line per press; `keyReleased` clears the guard.
                    if (keyRepeatGuard == 0)
                    {
                        keyRepeatGuard = 1;
                        prayerScroll++;
                        // Repaints immediately so the scroll shows without waiting for the timer.
                        refresh();
                    }
                }
                else if (scene == 4)
                {
                    // Page limits here must match `drawStoryText`: temple 3 has two pages, temple
                    // 0 has three.
                    if ((templeIndex == 3) && (storyPage == 1))
                    {
                        storyPage = 2;
                    }
                    else if ((templeIndex == 0) && (storyPage < 3))
                    {
                        storyPage++;
                    }
                }
                else if (scene == 5)
                {
                    // This only acts once the first part is fully open. The second part's 150 px
                    // reveal animates only the first time, which secondPartRevealed records.
                    if ((scrollClip >= 180) && (preachingPart != 2))
                    {
                        if (!secondPartRevealed)
                        {
                            scrollClip = 0;
                            scrollLimit = 150;
                            secondPartRevealed = true;
                        }
                        preachingPart = 2;
                    }
                }
                else if (scene == 6)
                {
                    // Four aarti entries, wrapping from 3 back to 0.
                    menuIndex++;
                    if (menuIndex > 3)
                    {
                        menuIndex = 0;
                    }
                }
                else if ((scene == 7) && !menuOpen && !settingsOpen)
                {
                    // Holding down reverses the aarti scroll until keyReleased sets scrollForward
                    // again.
                    scrollForward = false;
                }
                else if ((scene == 7))
                {
                    // Box cursors stop at the ends rather than wrap: the settings box has rows 0
                    // and 1, the menu box rows 0 to 2.
                    if (settingsOpen && settingsBoxY == (screenH - 38))
                    {
                        if (settingsCursor < 1)
                        {
                            settingsCursor++;
                        }
                    }
                    else if (menuOpen && (menuBoxY == (screenH - 48)))
                    {
                        if (menuCursor < 2)
                        {
                            menuCursor++;
                        }
                    }
                }
                else if (scene == 8)
                {
                    // Two settings items, wrapping from 1 back to 0.
                    menuIndex++;
                    if (menuIndex > 1)
                    {
                        menuIndex = 0;
                    }
                }
                break;
            }
            // Up: previous menu row, previous prayer line, previous story page, back to preaching
            // part 1, or, in scene 7, faster scroll or box cursor.
            case -1: //up
            case UP:
            case KEY_NUM2:
            {
                if (scene == 2)
                {
                    if (!menuBusy)
                    {
                        menuIndex--;
                        if (menuIndex < 0)
                        {
                            menuIndex = 4;
                        }
                    }
                }
                else if (scene == 3)
                {
                    if (keyRepeatGuard == 0)
                    {
                        keyRepeatGuard = 1;
                        prayerScroll--;
                        refresh();
                    }
                }
                else if (scene == 4)
                {
                    if ((templeIndex == 3) && (storyPage == 2))
                    {
                        storyPage = 1;
                    }
                    else if ((templeIndex == 0) && (storyPage > 1))
                    {
                        storyPage--;
                    }
                }
                else if (scene == 5)
                {
                    // Allowed once part 2 shows at least 150 px; part 1 returns fully revealed at
                    // 180 px without replaying its reveal.
                    if ((scrollClip >= 150) && (preachingPart != 1))
                    {
                        scrollClip = 180;
                        scrollLimit = 180;
                        preachingPart = 1;
                    }
                }
                else if (scene == 6)
                {
                    menuIndex--;
                    if (menuIndex < 0)
                    {
                        menuIndex = 3;
                    }
                }
                else if ((scene == 7) && !menuOpen && !settingsOpen)
                {
                    // Speeds the aarti scroll to 5 px per paint until Up is released.
                    scrollSpeed = 5;
                }
                else if ((scene == 7))
                {
                    if (settingsOpen && settingsBoxY == (screenH - 38))
                    {
                        if (settingsCursor > 0)
                        {
                            settingsCursor--;
                        }
                    }
                    else if (menuOpen && (menuBoxY == (screenH - 48)))
                    {
                        if (menuCursor > 0)
                        {
                            menuCursor--;
                        }
                    }
                }
                else if (scene == 8)
                {
                    menuIndex--;
                    if (menuIndex < 0)
                    {
                        menuIndex = 1;
                    }
                }
                break;
            }
        }
    }

    /**
     * Paints the intro backdrop: fill, mirrored aura, rotating sun and the figure at the bottom
     * left. It advances `animFrame` on each call, so calling it more than once per paint speeds
     * the sun up.
     */
    void drawBackground(Graphics g)
    {
        int rotation = 0;
        // The sun turns 90 degrees every 2 paints. At animFrame 7 the reset to -1 is followed by
        // the increment to 0. animFrame is shared with other scenes.
        if (animFrame <= 1)
        {
            rotation = 0;
        }
        else if (animFrame <= 3)
        {
            rotation = DirectGraphics.ROTATE_90;
        }
        else if (animFrame <= 5)
        {
            rotation = DirectGraphics.ROTATE_180;
        }
        else if (animFrame <= 7)
        {
            rotation = DirectGraphics.ROTATE_270;
            if (animFrame == 7)
            {
                animFrame = -1;
            }
        }
        animFrame++;

        g.setColor(102, 102, 0);
        g.fillRect(0, 0, screenW, screenH);
        // The aura is drawn twice, once mirrored, to cover both sides.
        g.drawImage(auraImg, 0, 0, 20);
        dg.drawImage(auraImg, screenW, 0, 24, DirectGraphics.FLIP_HORIZONTAL);
        // The sun's angle comes from the `animFrame` computed above.
        dg.drawImage(sunImg, screenW / 2 + 10, 15, 17, rotation);

        g.drawImage(saiBabaImg, 0, screenH, 36);
    }

    /**
     * Returns true while the panels move, and false only when the opening leg reaches 0. The
     * closing leg ends by clearing panelsClosing, which reverses direction on the next call;
     * callers read panelsClosing to choose what to draw underneath.
     */
    boolean drawTransition(Graphics g, DirectGraphics dg)
    {
        // Each panel is drawn twice, at y 0 and y 104, to cover the screen height; the left panel
        // is the flipped image anchored by its right edge.
        g.drawImage(transitionImg, transitionXMirror, 0, 20);
        g.drawImage(transitionImg, transitionXMirror, 104, 20);
        dg.drawImage(transitionImg, transitionX, 0, 24, DirectGraphics.FLIP_HORIZONTAL);
        dg.drawImage(transitionImg, transitionX, 104, 24, DirectGraphics.FLIP_HORIZONTAL);
        // Both panels move 5 px per call. From 0 they meet after 18 calls (x 90, the first value
        // of at least 88) and open again in another 18, 36 paints in all.
        int speed = 5;

        if (panelsClosing)
        {
            transitionX = transitionX + speed;
            transitionXMirror = transitionXMirror - speed;
            // Meeting ends the closing leg and flips the direction, but still reports motion so
            // the caller keeps calling.
            if (transitionX >= 88)
            {
                panelsClosing = false;
                return true;
            }
        }
        else
        {
            // The opening leg ends at 0 or below, which is the only false result.
            transitionX = transitionX - speed;
            transitionXMirror = transitionXMirror + speed;
            if (transitionX <= 0)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows petals one by one: each step from 1 to 6 turns one more petal on, and step 7 ends the
     * animation with all six drawn.
     */
    boolean drawPetalsIn(Graphics g, DirectGraphics dg)
    {
        // The flags persist, so petals already turned on keep being drawn as `petalStep` moves on.
        if (petalStep == 1)
        {
            petal1Shown = true;
        }
        else if (petalStep == 2)
        {
            petal2Shown = true;
        }
        else if (petalStep == 3)
        {
            petal3Shown = true;
        }
        else if (petalStep == 4)
        {
            petal4Shown = true;
        }
        else if (petalStep == 5)
        {
            petal5Shown = true;
        }
        else if (petalStep == 6)
        {
            petal6Shown = true;
        }

        // Fixed positions for the six petals; `drawPetalsOut` draws them at the same places.
        if (petal1Shown)
        {
            g.drawImage(leafImg, -10, -5, 20);
        }
        if (petal2Shown)
        {
            g.drawImage(leafImg, 57, -3, 20);
        }
        if (petal3Shown)
        {
            dg.drawImage(leafImg, -13, 72, 20, DirectGraphics.FLIP_VERTICAL);
        }
        if (petal4Shown)
        {
            dg.drawImage(leafImg, 40, 55, 20, DirectGraphics.FLIP_VERTICAL);
        }
        if (petal5Shown)
        {
            dg.drawImage(leafImg, 77, 66, 20, DirectGraphics.FLIP_VERTICAL | DirectGraphics.FLIP_HORIZONTAL);
        }
        if (petal6Shown)
        {
            g.drawImage(leafImg, 120, -35, 20);
        }

        // At most one step per paint, and only when more than 190 ms have passed since the last
        // step. `lastEventTime` is shared with the laddoo pause.
        if (now > (lastEventTime + 190))
        {
            if (petalStep < 7)
            {
                petalStep++;
            }
            lastEventTime = now;
        }
        // Returns false once the sixth petal has had its full interval on screen.
        if (petalStep == 7)
        {
            return false;
        }
        return true;
    }

    /**
     * Reverses `drawPetalsIn`, counting `petalStep` down from 7, and removes petals in the order
     * they appeared: step 7 removes petal 1 and step 2 removes petal 6.
     */
    boolean drawPetalsOut(Graphics g, DirectGraphics dg)
    {
        // At step 1 nothing changes because every flag is already off, which is why an immediate
        // return to the menu has no petal animation.
        if (petalStep == 7)
        {
            petal1Shown = false;
        }
        else if (petalStep == 6)
        {
            petal2Shown = false;
        }
        else if (petalStep == 5)
        {
            petal3Shown = false;
        }
        else if (petalStep == 4)
        {
            petal4Shown = false;
        }
        else if (petalStep == 3)
        {
            petal5Shown = false;
        }
        else if (petalStep == 2)
        {
            petal6Shown = false;
        }

        if (petal1Shown)
        {
            g.drawImage(leafImg, -10, -5, 20);
        }
        if (petal2Shown)
        {
            g.drawImage(leafImg, 57, -3, 20);
        }
        if (petal3Shown)
        {
            dg.drawImage(leafImg, -13, 72, 20, DirectGraphics.FLIP_VERTICAL);
        }
        if (petal4Shown)
        {
            dg.drawImage(leafImg, 40, 55, 20, DirectGraphics.FLIP_VERTICAL);
        }
        if (petal5Shown)
        {
            dg.drawImage(leafImg, 77, 66, 20, DirectGraphics.FLIP_VERTICAL | DirectGraphics.FLIP_HORIZONTAL);
        }
        if (petal6Shown)
        {
            g.drawImage(leafImg, 120, -35, 20);
        }

        // Same 190 ms pacing as the way in, counting down to 1.
        if (now > (lastEventTime + 190))
        {
            if (petalStep > 1)
            {
                petalStep--;
            }
            lastEventTime = now;
        }
        // A false result lets the menu take keys.
        if (petalStep == 1)
        {
            return false;
        }
        return true;
    }

    /**
     * Shows one text line of the aarti artwork in the 14 px strip from x 20 to 154 at the top; `y`
     * is that line's offset in the artwork.
     */
    public void drawAartiImage(Graphics g, int x, int y)
    {
        try
        {
            // The clip height of 14 matches `lineHeight`, so exactly one line of the artwork
            // shows.
            g.setClip(20, 2, 135, 14);
            g.drawImage(currentAartiImg, x, 2 - y, 20);
            g.setClip(0, 0, screenW, screenH);
        }
        catch (Exception e)
        {
            System.out.println("aarti image not print.... ");
            g.setColor(0xffffff);
        }
    }

    /**
     * Moves the current line, draws it and the following line, and advances to the next line when
     * the current one has scrolled out.
     */
    public void drawAartiScroll(Graphics g)
    {
        // Forward motion uses `scrollSpeed` (2 or 5); holding Down moves right at a fixed 2 px.
        if (scrollForward)
        {
            scrollX = scrollX - scrollSpeed;
        }
        else
        {
            // Moving right never changes `lineIndex`; only the leftward crossing below moves to a
            // new line.
            scrollX = scrollX + 2;
        }
        // Derived from `lineIndex` each paint, so the vertical offset always matches the current
        // line.
        scrollY = lineIndex * lineHeight;
        drawAartiImage(g, scrollX, scrollY);

        // Lines run from 0 to lastLine, so nothing is drawn after the last line.
        if (lineIndex < lastLine)
        {
            nextScrollX = scrollX + lineStep;
            nextScrollY = (lineIndex + 1) * lineHeight;
            drawAartiImage(g, nextScrollX, nextScrollY);
        }

        // Each aarti image is a column of 14 px text lines. The current line sits at scrollX and
        // the next one lineStep to its right. Once the next line's left edge passes under the 15
        // px left bar, it becomes current. Example: with lineStep 140 and scrollX -126, -126 +
        // 140 = 14 < 15, so scrollX becomes 14 and lineIndex goes up by one.
        if ((scrollX + lineStep) < 15)
        {
            if (lineIndex < lastLine)
            {
                scrollX = nextScrollX;
                lineIndex++;
            }
            else
            {
                lineIndex = 0;
                scrollX = screenW - 15;
            }
        }
    }
    /**
     * Horizontal gap between one aarti line and the next; set with `lastLine` when an aarti is
     * picked.
     */
    int lineStep;
    /**
     * Auto-mode step: 1 garland, 2 flowers, 3 laddoo, 4 lamp, 5 closing message.
     */
    int autoStep = 1;
    /**
     * Shows the closing banner for 25 paints after auto mode ends; a pause hides it.
     */
    boolean msgShowing = false;
    /**
     * Counts banner paints from 0 to 25.
     */
    int msgFrame = 0;
    Image samapanImg;
    Image bigPauseImg;
    Image smallBorderImg;

    /**
     * The laddoo slides in from x -50 to 75 at 5 px per paint (25 paints), waits 1.2 s, then drops
     * 5 px and drifts 2 px left per paint until y reaches 195. Returns false when it lands.
     */
    public boolean drawLaddoo(Graphics g)
    {
        // While y is still 120 the laddoo is in its slide; once it starts to drop, y moves away
        // from 120 and the else branch takes over.
        if ((ladooX < 75) && ladooY == 120)
        {
            ladooX = ladooX + 5;
            ladooY = 120;
            // The exact check depends on the 5 px step from -50; reaching 75 stamps the start of
            // the 1.2 s pause.
            if (ladooX == 75)
            {
                lastEventTime = System.currentTimeMillis();
            }
        }
        else
        {
            // From y 120 the drop takes 15 paints, ending at (45, 195), where `drawGameScreen`
            // keeps drawing it while `ladooDone` is set.
            if (ladooY >= 195)
            {
                ladooDone = true;
                animating = false;
                if (!autoPlaying)
                {
                    menuIndex++;
                }
                return false;
            }
            // Until 1.2 s have passed the laddoo stays still at (75, 120).
            if (System.currentTimeMillis() > (lastEventTime + 1200))
            {
                ladooX = ladooX - 2;
                ladooY = ladooY + 5;
            }
        }
        // Drawn at the position just computed; the landing frame returned early above.
        g.drawImage(bigLaddooImg, ladooX, ladooY, 20);
        return true;
    }

    /**
     * Draws the aarti screen in layers: top strip and scrolling text, idol, side bars, banner,
     * pillars, stands, item icons, selection ring, resting and moving offerings, and finally the
     * pause bar or the two boxes. It also runs auto mode. Scene 6 uses it too, where the text does
     * not scroll.
     */
    public void drawGameScreen(Graphics g, DirectGraphics dg)
    {
        System.out.println("mornign");
        // The dark top strip behind the aarti text.
        g.setColor(102, 0, 0);
        g.fillRect(0, 0, screenW, 20);

        g.setColor(0, 0, 0);
        g.drawRect(0, 0, screenW, 20);
        // The scroll runs only in scene 7; any exception from it is ignored so the rest of the
        // frame still draws.
        try
        {
            if (scene == 7)
            {
                drawAartiScroll(g);
            }
        }
        catch (Exception prob)
        {
        }

        // The idol is centred at the bottom of the screen.
        g.drawImage(idolImg, screenW / 2, screenH, 33);

        // The 15 px side bars; the line-advance check in `drawAartiScroll` uses the same 15 px.
        g.setColor(102, 0, 0);
        g.fillRect(0, 0, 15, screenH);
        g.fillRect((screenW - 15), 0, 15, screenH);

        // Drawn just below the top strip, with a small-border row under it.
        if (msgShowing)
        {
            // After 25 paints the banner hides itself.
            if (msgFrame < 25)
            {
                g.setColor(102, 0, 0);
                g.fillRect(0, 20, screenW, 20);

                g.setColor(0xCC3300);
                g.drawRect(0, 20, screenW - 1, 20);
                g.drawRect(1, 21, screenW - 3, 18);
                for (int t = 0; t < screenW; t = t + 14)
                {
                    g.drawImage(smallBorderImg, t, 41, 20);
                }
                g.drawImage(samapanImg, screenW / 2, 23, 17);
                msgFrame++;
                if (msgFrame == 25)
                {
                    msgShowing = false;
                }
            }
        }

        // Drawn after the idol and banner, so the pillars overlap them.
        g.drawImage(pillarImg, 0, 0, 20);
        dg.drawImage(pillarImg, screenW, 0, 24, DirectGraphics.FLIP_HORIZONTAL);

        g.drawImage(smallStandImg, 26, screenH, 36);
        g.drawImage(smallStandImg, 128, screenH, 36);

        g.drawImage(bigStandImg, 3, screenH, 36);
        g.drawImage(bigStandImg, screenW, screenH - 5, 40);

        g.drawImage(laddooImg, 2, 146, 20);
        g.drawImage(flowerImg, 28, 161, 20);
        g.drawImage(haarImg, 113, 165, 20);
        g.drawImage(jyotImg, 149, 138, 20);

        // The selection ring blinks between two images every two paints, using `animFrame` (0 to 3
        // here).
        if (animFrame <= 1)
        {
            ringFrame = 0;
        }
        else
        {
            ringFrame = 1;
        }
        // Ring positions under the four item icons: laddoo, flowers, garland, lamp, for
        // `menuIndex` 0 to 3.
        if (menuIndex == 0)
        {
            g.drawImage(ringImgs[ringFrame], 8, 170, 20);
        }
        else if (menuIndex == 1)
        {
            g.drawImage(ringImgs[ringFrame], 29, 178, 20);
        }
        else if (menuIndex == 2)
        {
            g.drawImage(ringImgs[ringFrame], 131, 180, 20);
        }
        else if (menuIndex == 3)
        {
            g.drawImage(ringImgs[ringFrame], 157, 165, 20);
        }
        animFrame++;
        if (animFrame >= 4)
        {
            animFrame = 0;
        }

        // Auto mode runs before the offerings are drawn, so an animation it starts draws its first
        // frame in the same paint.
        if (autoPlaying)
        {
            runAutoPlay();
        }
        // Offerings that have finished stay drawn at their resting places.
        if (flowersDone)
        {
            g.drawImage(flowerImgs[0], 72, 175, 20);
            g.drawImage(flowerImgs[1], 85, 175, 20);
            g.drawImage(flowerImgs[2], 100, 175, 20);
            g.drawImage(flowerImgs[3], 52, 178, 20);
            g.drawImage(flowerImgs[4], 90, 180, 20);
            g.drawImage(flowerImgs[0], 112, 175, 20);
        }
        if (garlandFallen)
        {
            g.drawImage(garlandImg, 61, 66, 20);
        }
        // Each active animation returns false when it finishes, which clears its own flag here.
        if (flowersActive && animating)
        {
            flowersActive = dropFlowers(g);
        }

        if (ladooActive && animating)
        {
            ladooActive = drawLaddoo(g);
        }
        if (garlandActive && animating)
        {
            garlandActive = dropGarland(g);
        }
        // Drawn after the drop routine so that on the landing paint the laddoo still appears.
        if (ladooDone)
        {
            g.drawImage(bigLaddooImg, ladooX, ladooY, 20);
        }
        if (flameActive && animating)
        {
            flameActive = drawFlames(g);
        }

        // While paused the pause bar replaces the top strip and the two boxes are neither drawn
        // nor animated.
        if (paused)
        {
            drawPauseBox(g);

            g.setColor(102, 0, 0);
            g.fillRect(0, 0, screenW, 20);

            g.setColor(0xCC3300);
            g.drawRect(0, 0, screenW - 1, 20);
            g.drawRect(1, 1, screenW - 3, 18);
            for (int t = 0; t < screenW; t = t + 14)
            {
                g.drawImage(smallBorderImg, t, 21, 20);
            }
            g.drawImage(bigPauseImg, screenW / 2, 3, 17);
        }
        else
        {
            // Each box slides 4 px toward its target every paint before it is drawn.
            drawMenuBox(g);
            drawSettingsBox(g);
        }
    }
    /**
     * True while auto mode runs; it is cleared by `runAutoPlay` at the end or by the settings row
     * during an animation.
     */
    boolean autoPlaying;

    /**
     * Moves the lamp in three states: 0 approach from x 200 to 130 at 5 px per paint (14 paints),
     * 1 three laps of the 56-point path (168 paints), 2 exit to the right at 3 px per paint until
     * past `screenW + 25`. Four flames are drawn around it.
     */
    public boolean drawFlames(Graphics g)
    {
        int lampX;
        int lampY;
        boolean running = true;
        // The check repeats the caller's condition, so the method does nothing unless the lamp is
        // active.
        if (flameActive)
        {
            // The exact check against 130 depends on starting at 200 with a 5 px step.
            if (flameState == 0)
            {
                flamePathInitX = flamePathInitX - 5;
                if (flamePathInitX == 130)
                {
                    flameState = 1;
                }
                g.drawImage(mainJyotImg, flamePathInitX, flamePathInitY, 3);
            }
            else if (flameState == 1)
            {
                // The state-1 lamp is drawn at the current path point, and the flames below use
                // the same point before the index moves on.
                g.drawImage(mainJyotImg, flamePathX[flameIdx], flamePathY[flameIdx], 3);
            }
            else if (flameState == 2)
            {
                // The exit starts where the approach stopped, (130, 135).
                g.drawImage(mainJyotImg, flamePathInitX, flamePathInitY, 3);
                flamePathInitX = flamePathInitX + 3;
                // The finish releases the `animating` lock and resets the path counters so the
                // lamp can be offered again.
                if (flamePathInitX >= (screenW + 25))
                {
                    animating = false;
                    running = false;
                    flameIdx = 0;
                    flameCycles = 0;
                    flameState = 0;
                }
            }

            // The flames follow the lamp: the fixed position in states 0 and 2, the path point in
            // state 1.
            if (flameState == 0 || flameState == 2)
            {
                lampX = flamePathInitX;
                lampY = flamePathInitY;
            }
            else
            {
                lampX = flamePathX[flameIdx];
                lampY = flamePathY[flameIdx];
                flameIdx++;
                // Each wrap at 56 counts one lap; after the third lap the lamp switches to the
                // exit.
                if (flameIdx == 56)
                {
                    flameIdx = 0;
                    flameCycles++;
                }
                if (flameCycles == 3)
                {
                    flameState = 2;
                }
            }

            // Three flame images, each shown for two paints: `flameFrame` runs 0 to 5 and then
            // wraps.
            if (flameFrame <= 1)
            {
                g.drawImage(flameImgs[0], lampX - 10, lampY - 4, 33);
                g.drawImage(flameImgs[0], lampX + 8, lampY - 3, 33);
                g.drawImage(flameImgs[0], lampX, lampY - 9, 33);
                g.drawImage(flameImgs[0], lampX, lampY + 5, 33);
            }
            else if (flameFrame >= 2 && flameFrame <= 3)
            {
                g.drawImage(flameImgs[1], lampX - 10, lampY - 4, 33);
                g.drawImage(flameImgs[1], lampX + 8, lampY - 3, 33);
                g.drawImage(flameImgs[1], lampX, lampY - 9, 33);
                g.drawImage(flameImgs[1], lampX, lampY + 5, 33);
            }
            else if (flameFrame >= 4 && flameFrame <= 5)
            {
                g.drawImage(flameImgs[2], lampX - 10, lampY - 4, 33);
                g.drawImage(flameImgs[2], lampX + 8, lampY - 3, 33);
                g.drawImage(flameImgs[2], lampX, lampY - 9, 33);
                g.drawImage(flameImgs[2], lampX, lampY + 5, 33);
            }
            // The flame frame advances on every call, whatever the lamp's state.
            flameFrame++;
            if (flameFrame == 6)
            {
                flameFrame = 0;
            }
        }
        return running;
    }

    /**
     * Hiding stops sounds and the timer and sets paused. showNotify clears it outside scene 7, so
     * the next paint restarts the timer; in scene 7 it clears through resume.
     */
    protected void hideNotify()
    {
        // The tune of the current aarti is stopped along with the start-up tune, whichever was
        // playing.
        if (selectedMenuItem == 0)
        {
            stopSound(kakadSound);
        }
        else if (selectedMenuItem == 1)
        {
            stopSound(madyanaSound);
        }
        else if (selectedMenuItem == 2)
        {
            stopSound(dhoopSound);
        }
        else if (selectedMenuItem == 3)
        {
            stopSound(shejSound);
        }
        stopSound(introSound);
        paused = true;
        stopTimer();
    }

    /**
     * Outside scene 7 clearing `paused` lets the next paint restart the timer. In scene 7 the
     * pause bar stays up until the user resumes.
     */
    protected void showNotify()
    {
        if (scene != 7)
        {
            paused = false;
        }
    }

    /**
     * Requests a repaint and waits for it, so the frame is drawn before this returns.
     */
    public void refresh()
    {
        repaint();
        serviceRepaints();
    }
    /**
     * Top edge of the options box: it rests at `screenH - 16` and opens to `screenH - 48`.
     */
    int menuBoxY;
    /**
     * Top edge of the settings box: it rests at `screenH - 16` and opens to `screenH - 38`.
     */
    int settingsBoxY;
    boolean menuOpen;
    boolean settingsOpen;

    /**
     * Slides the options box toward its target by 4 px per paint and draws its rows while it is
     * above the resting position. From rest it opens fully in 8 paints (32 / 4).
     */
    public void drawMenuBox(Graphics g)
    {
        // The clamps land exactly on the end values that the key handlers compare against.
        if (menuOpen)
        {
            menuBoxY -= 4;
            if (menuBoxY <= (screenH - 48))
            {
                menuBoxY = screenH - 48;
            }
        }
        else
        {
            menuBoxY += 4;
            if (menuBoxY >= (screenH - 16))
            {
                menuBoxY = screenH - 16;
            }
        }

        // The box and its label are always drawn; the label stays on the bottom row.
        g.drawImage(menuBoxImg, 0, menuBoxY, 20);
        g.drawImage(optionsTextImg, 27, screenH - 11, 17);

        // Rows are drawn only when part of the box is raised, and they move with the box.
        if (menuBoxY < (screenH - 16))
        {
            int menuY = 0;
            if (menuCursor == 0)
            {
                menuY = menuBoxY + 6;
            }
            else if (menuCursor == 1)
            {
                menuY = menuBoxY + 16;
            }
            else if (menuCursor == 2)
            {
                menuY = menuBoxY + 26;
            }

            // The clip keeps the rows inside the raised part of the box and above the bottom 14 px
            // label row. Example: fully open, the height is (screenH - 14) - (screenH - 48) = 34.
            g.setClip(0, menuBoxY, 56, ((screenH - 14) - menuBoxY));
            // Cursor arrow rows are 10 px apart, matching the pause, back and exit text.
            dg.drawImage(smallArrowImg, 5, menuY, 20, DirectGraphics.ROTATE_90);
            g.drawImage(pauseTextImg, 15, menuBoxY + 6, 20);
            g.drawImage(backTextImg, 15, menuBoxY + 16, 20);
            g.drawImage(exitTextImg, 15, menuBoxY + 26, 20);
            g.setClip(0, 0, screenW, screenH);
        }
    }
    /**
     * Options-box row 0 to 2; scene entry sets it to 0.
     */
    int menuCursor;
    /**
     * Settings-box row 0 or 1; scene entry sets it to 0.
     */
    int settingsCursor;

    /**
     * Same sliding scheme as the options box, but anchored at the right edge and opening 22 px.
     * Because 22 is not a multiple of 4, the clamp stops it on the exact end value.
     */
    public void drawSettingsBox(Graphics g)
    {
        if (settingsOpen)
        {
            // Without the clamp, stepping 4 px from `screenH - 16` would pass `screenH - 38` and
            // the key handlers would never see the box as open.
            settingsBoxY -= 4;
            if (settingsBoxY <= (screenH - 38))
            {
                settingsBoxY = screenH - 38;
            }
        }
        else
        {
            settingsBoxY += 4;
            if (settingsBoxY >= (screenH - 16))
            {
                settingsBoxY = screenH - 16;
            }
        }

        // Anchored top-right so the same image serves as the right-hand box.
        g.drawImage(menuBoxImg, screenW, settingsBoxY, 24);
        g.drawImage(settingsTextImg, screenW - 27, screenH - 11, 17);

        if (settingsBoxY < (screenH - 16))
        {
            int settingY = 0;
            if (settingsCursor == 0)
            {
                settingY = settingsBoxY + 6;
            }
            else if (settingsCursor == 1)
            {
                settingY = settingsBoxY + 16;
            }

            // The clip covers the right-hand 56 px column of the raised box.
            g.setClip(screenW - 56, settingsBoxY, 56, ((screenH - 14) - settingsBoxY));
            dg.drawImage(smallArrowImg, 123, settingY, 20, DirectGraphics.ROTATE_90);
            // Each row shows the mode or state a press would switch to: manual while auto plays,
            // on while sound is off.
            if (!autoPlaying)
            {
                g.drawImage(autoTextImg, screenW - 28, settingsBoxY + 6, 17);
            }
            else
            {
                g.drawImage(manualTextImg, screenW - 28, settingsBoxY + 6, 17);
            }
            g.drawImage(soundTextImg, 130, settingsBoxY + 16, 20);
            if (soundOn == 0)
            {
                g.drawImage(onTextImg, 157, settingsBoxY + 16, 20);
            }
            else
            {
                g.drawImage(offTextImg, 157, settingsBoxY + 16, 20);
            }
            g.setClip(0, 0, screenW, screenH);
        }
    }
    /**
     * The aarti index saved on choosing, used by back from scene 7.
     */
    int savedMenuIndex;

    /**
     * Replaces both boxes while paused: resume on the left soft key and exit on the right,
     * matching the paused branches in `keyPressed`.
     */
    public void drawPauseBox(Graphics g)
    {
        g.drawImage(menuBoxImg, 0, screenH - 16, 20);
        g.drawImage(resumeTextImg, 27, screenH - 11, 17);
        g.drawImage(menuBoxImg, screenW, screenH - 16, 24);
        g.drawImage(exitTextImg, screenW - 27, screenH - 11, 17);
    }

    /**
     * Draws four lines of the gallery description, chosen by temple index and `storyPage`, with
     * arrows to show whether more pages lie below, above, or both.
     */
    void drawStoryText(Graphics g, int index)
    {
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(255, 255, 255);
        // Temple 0 has three pages: page 1 shows a down arrow, page 2 both arrows, page 3 an up
        // arrow (the flipped image).
        if (index == 0)
        {
            if (storyPage == 1)
            {
                g.drawString("Shirdi was  the  abode of saint", 10, 143, 20);
                g.drawString("Sai Baba, who lived here for 80 ", 10, 155, 20);
                g.drawString("years \u2013 & died here over 80 yrs ", 10, 167, 20);
                g.drawString("ago. Shirdi  is  located  296 Km ", 10, 179, 20);
                g.drawImage(smallArrowImg, screenW / 2, 195, 17);
            }
            else if (storyPage == 2)
            {
                g.drawString("from  Mumbai City  in India. The", 10, 143, 20);
                g.drawString("temple   attracts   millions   of ", 10, 155, 20);
                g.drawString("devotees of all religions, castes", 10, 167, 20);
                g.drawString("and  creed  who come  to  pay ", 10, 179, 20);
                g.drawImage(smallArrowImg, screenW / 2, 200, 17);
                dg.drawImage(smallArrowImg, screenW / 2, 194, 17, DirectGraphics.FLIP_VERTICAL);
            }
            else if (storyPage == 3)
            {
                g.drawString("homage to  Shri  Sai Baba. The", 10, 143, 20);
                g.drawString("temple  is   a  beautiful  shrine ", 10, 155, 20);
                g.drawString("that    was    built   over   the  ", 10, 167, 20);
                g.drawString("Samadhi of Shri Sai Baba.", 10, 179, 20);
                dg.drawImage(smallArrowImg, screenW / 2, 195, 17, DirectGraphics.FLIP_VERTICAL);
            }
        }
        else if (index == 1)
        {
            g.drawString("This  is  the shrine of  Sai Baba", 10, 143, 20);
            g.drawString("where  he  took  Mahasamadhi", 10, 155, 20);
            g.drawString("on 15 Oct,1918. The shrine was ", 10, 167, 20);
            g.drawString("built by Gopalrao Booty.", 10, 179, 20);
        }
        else if (index == 2)
        {
            g.drawString("This  temple  promotes  Baba's ", 10, 143, 20);
            g.drawString("teachings  to  new  generation ", 10, 155, 20);
            g.drawString("Indian Americans and enhances", 10, 167, 20);
            g.drawString("their  religious  awareness.", 10, 179, 20);
        }
        else if (index == 3)
        {
            // Temple 3 has two pages and starts 1 px higher than the other texts.
            if (storyPage == 1)
            {
                g.drawString("Sai Samsthan USA, a non-profit", 10, 142, 20);
                g.drawString("organization  was  formed with", 10, 155, 20);
                g.drawString("the  objective   of   establishing ", 10, 167, 20);
                g.drawString("Shri Shirdi  Sai  Baba  Mandir  in", 10, 179, 20);
                g.drawImage(smallArrowImg, screenW / 2, 195, 17);
            }
            else if (storyPage == 2)
            {
                g.drawString("metropolitan  Chicago.  Every ", 10, 142, 20);
                g.drawString("year they organize  the  Shirdi", 10, 155, 20);
                g.drawString("Sai Mahotsav, an international", 10, 167, 20);
                g.drawString("congregation of Sai Devotees .", 10, 179, 20);
                dg.drawImage(smallArrowImg, screenW / 2, 195, 17, DirectGraphics.FLIP_VERTICAL);
            }
        }
    }

    // performs the offerings one after another: garland, flowers, laddoo, then the lamp
    public void runAutoPlay()
    {
        // Each step waits until the previous animation has released `animating`, sets `menuIndex`
        // so the ring shows the item, and starts the next offering.
        if (autoStep == 1 && !animating)
        {
            menuIndex = 2;
            animating = true;
            garlandActive = true;
            garlandY[5] = -50;
            autoStep = 2;
        }
        else if (autoStep == 2 && !animating && !flowersActive)
        {
            // The flower step is skipped while the flowers are still falling, for example when
            // auto is switched on during a manual drop.
            menuIndex = 1;
            animating = true;
            flowersActive = true;
            for (int s = 0; s < 5; s++)
            {
                garlandY[s] = -25;
            }
            // The laddoo can be offered only once, so if it is already down auto goes straight to
            // the lamp.
            if (!ladooDone)
            {
                autoStep = 3;
            }
            else
            {
                autoStep = 4;
            }
        }
        else if (autoStep == 3 && !animating && !ladooActive)
        {
            // Same start state as a manual laddoo offering.
            menuIndex = 0;
            animating = true;
            ladooX = -50;
            ladooY = 120;
            ladooActive = true;
            autoStep = 4;
        }
        else if (autoStep == 4 && !animating && !flameActive)
        {
            // Same start state as a manual lamp offering.
            menuIndex = 3;
            animating = true;
            flameActive = true;
            flamePathInitX = 200;
            flamePathInitY = 135;
            flameState = 0;
            flameFrame = 0;
            autoStep = 5;
        }
        else if (autoStep == 5 && !animating)
        {
            // When the last step is done, the closing banner is shown and auto mode ends.
            msgShowing = true;
            msgFrame = 0;
            autoPlaying = false;
        }
    }

    public int drawPrayerText(Graphics g, DirectGraphics dg, int first)
    {
        if (first < 0)
        {
            first = 0;
        }
        else if (first > 23)
        {
            first = 23;
        }
        // Nine lines from `first`; with `first` at most 23 the highest index read is 31, the last
        // entry of `storyLines`.
        int line = first;
        int lineY = 65;
        while (line <= first + 8)
        {
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.setColor(255, 255, 255);
            g.drawString(storyLines[line], 10, lineY, 20);
            line++;
            lineY += 14;
        }
        return first;
    }

    /**
     * Any release clears the prayer-scroll guard; releasing Down restores forward aarti scrolling,
     * and releasing Up restores the normal speed.
     */
    public void keyReleased(int keyCode)
    {
        keyRepeatGuard = 0;
        switch (keyCode)
        {
            case -2:
            case KEY_NUM8:
                scrollForward = true;
                break;
            case -1:
            case KEY_NUM2:
                scrollSpeed = 2;
                break;
        }
    }

    /**
     * Plays only when sound is on; any exception from the player is ignored.
     */
    public void playSound(Sound sound, int loops)
    {
        if (soundOn == 1)
        {
            try
            {
                sound.play(loops);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Stops whether or not sound is on; an exception is logged and otherwise ignored.
     */
    public void stopSound(Sound sound)
    {
        try
        {
            sound.stop();
        }
        catch (Exception e)
        {
            System.out.println("stop ex==> " + e);
        }
    }

    /**
     * Builds each tune once, skipping any that already exist. An exception stops the remaining
     * loads and is ignored, which leaves those tunes null; `playSound` and `stopSound` then catch
     * the resulting exceptions.
     */
    void loadSounds()
    {
        try
        {
            if (introSound == null)
            {
                // The buffer length matches the resource size, and one `read` call is expected to
                // fill it.
                introData = new byte[76];
                introStream = getClass().getResourceAsStream("/sound/SAI_BABA.ott");
                introStream.read(introData, 0, introData.length);
                introStream.close();
                introSound = new Sound(introData, 1);
            }
            if (kakadSound == null)
            {
                kakadData = new byte[149];
                kakadStream = getClass().getResourceAsStream("/sound/KAKAD.ott");
                kakadStream.read(kakadData, 0, kakadData.length);
                kakadStream.close();
                kakadSound = new Sound(kakadData, 1);
            }
            if (madyanaSound == null)
            {
                madyanaData = new byte[66];
                madyanaStream = getClass().getResourceAsStream("/sound/MADYANA.ott");
                madyanaStream.read(madyanaData, 0, madyanaData.length);
                madyanaStream.close();
                madyanaSound = new Sound(madyanaData, 1);
            }
            if (dhoopSound == null)
            {
                dhoopData = new byte[56];
                dhoopStream = getClass().getResourceAsStream("/sound/dhoop.ott");
                dhoopStream.read(dhoopData, 0, dhoopData.length);
                dhoopStream.close();
                dhoopSound = new Sound(dhoopData, 1);
            }
            if (shejSound == null)
            {
                shejData = new byte[131];
                shejStream = getClass().getResourceAsStream("/sound/SHEJ.ott");
                shejStream.read(shejData, 0, shejData.length);
                shejStream.close();
                shejSound = new Sound(shejData, 1);
            }
        }
        catch (Exception e)
        {
        }
    }
    /**
     * Title position and size-stage pacing for scene 1, and the petal step counter shared by
     * `drawPetalsIn` and `drawPetalsOut`.
     */
    int titleX, titleY, petalStep;
    /**
     * Replaced by 14 whenever an aarti is chosen, before scene 7 uses it.
     */
    int lineHeight = 17;
    /**
     * Start of the 1 s pause between the title stopping and the petals arriving.
     */
    long titleDoneTime;
    int switchFrame;
    boolean flowersActive;
    boolean ladooActive;
    /**
     * Index of the chosen aarti (0 to 3), which picks the tune to start and stop.
     */
    int selectedMenuItem;
    boolean ladooDone;
    boolean aartiRequested;
    /**
     * True while the transition panels close; the splash and the aarti chooser use it to decide
     * what is drawn under the panels.
     */
    boolean panelsClosing;
    boolean flameActive;
    int flameFrame;
    /**
     * Shared frame counter: `drawBackground` cycles it 0 to 7, while scene 4 and `drawGameScreen`
     * cycle it 0 to 3.
     */
    int animFrame;
    int flameCycles;
    /**
     * Lamp state for `drawFlames`: 0 approach, 1 path loop, 2 exit.
     */
    int flameState;
    int lineIndex;
    boolean flowersDone;
    boolean paused;
    /**
     * 0 splash, 1 intro, 2 main menu, 3 prayer text, 4 temples, 5 preaching, 6 aarti chooser, 7
     * aarti screen, 8 settings.
     */
    int scene;
    //current scene
    int menuIndex;
    //current index in menu
    boolean petal1Shown, petal2Shown, petal3Shown, petal4Shown, petal5Shown, petal6Shown, templeSwitching;
    int templeIndex;
    /**
     * Null whenever no timer is running; `paint` and resume test this before starting one.
     */
    Timer timer = null;
    Image shradhaImg, saboorImg;
    Image saiBabaImg, auraImg, sunImg, borderImg, sparLeafImg, sideLeafImg, leafImg, pattiImg;
    Image handDownImg, handUpImg, textSmallImg, textMidImg, textLargeImg;
    Image okButImg, backButImg, bigArrowImg, smallArrowImg, exitButImg;
    /**
     * Four temple pictures, indexed by `templeIndex` 0 to 3.
     */
    Image[] templeImgs = new Image[4];
    /**
     * Name and place for each of the four temples, two entries each.
     */
    String[] templeNames = new String[8];
    Image[] aartiImgs = new Image[4];
    Image currentAartiImg;
    Image templeImg;
    Image mainScreenImg, preachTitleImg;
    Image soundOnImg, soundOffImg, soundRestartImg;
    Image menuBorderImg, flowerImg, haarImg, jyotImg, laddooImg, preachingImg;
    Image optionsTextImg, settingsTextImg;
    Image soundTextImg, onTextImg, offTextImg;
    Image menuBoxImg, pointerImg;
    Image pauseTextImg, resumeTextImg, backTextImg, manualTextImg, autoTextImg, exitTextImg;
    Image pillarImg;
    Image sunflowerImg;
    Image saiTextImg;
    Image menuHeadingImg, aartiMenuImg, mainMenuImg, vikalpImg;
    Image saiPhotoImg;
    Image[] flameImgs = new Image[3];
    Image idolImg, bigStandImg, smallStandImg;
    Image garlandImg;
    Image bigLaddooImg, mainJyotImg;
    Image[] flowerImgs = new Image[5];
    Image transitionImg;
    Image[] ringImgs = new Image[2];
    /**
     * Time of the last petal step or of the laddoo reaching its pause point; the two features
     * share it.
     */
    long lastEventTime;
    /**
     * Time captured at the start of each paint.
     */
    long now;
    /**
     * Base time for the splash and intro delays.
     */
    long sceneStartTime;
    /**
     * 1 when sound is on, 0 when off; the settings screen and the aarti settings box both toggle
     * it.
     */
    int soundOn;
}
