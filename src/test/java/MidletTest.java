/*
 * Runs one shared MIDlet from Emulator.midlet() through its life, from the music question to play,
 * pause, resume and quit. The methods run in name order, a to d, and each one depends on the state
 * the one before left, so renaming them changes what they see. Clock checks sleep in real time and
 * then read the current screen's engine time.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The MIDlet as the phone runs it: the music question, the game, pause and resume, quit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MidletTest {
    private static final TestWernerUI midlet = Emulator.midlet();

    /**
     * Waits in real time, then reads the current screen engine's elapsed time; a running game
     * returns a larger value than before the wait.
     */
    private static int clockAfter(int millis) throws InterruptedException {
        Thread.sleep(millis);
        return Game.currentScreen.engine.elapsedTime;
    }

    @Test
    public void a_startAsksWhetherTheMusicShouldPlay() throws Exception {
        // Polls for up to 100 × 20 ms, two seconds, until a screen is shown.
        for (int i = 0; i < 100 && Display.getDisplay(midlet).getCurrent() == null; i++) {
            Thread.sleep(20); // the emulator shows it from its own thread
        }
        assertSame(midlet.f, Display.getDisplay(midlet).getCurrent());
        assertEquals("Musik", ((Form) Display.getDisplay(midlet).getCurrent()).getTitle());
    }

    @Test
    public void b_yesTurnsMusicOnAndShowsTheRunningMainBoard() throws Exception {
        // The OK command labelled "Ja" answers the music form; the midlet then drops the form and
        // shows the main board.
        midlet.commandAction(new Command("Ja", Command.OK, 1), midlet.f);
        assertTrue(Game.musicOn);
        assertNull(midlet.f);
        assertTrue(Game.currentScreen instanceof CarnivalGame);
        assertSame(Game.currentScreen, Display.getDisplay(midlet).getCurrent());
        int time = clockAfter(0);
        assertTrue(clockAfter(300) > time);
    }

    @Test
    public void c_pauseStopsTheClockAndStartGoesOn() throws Exception {
        midlet.pauseApp();
        int time = clockAfter(100);
        // While paused, the engine clock stays the same across a further 300 ms.
        assertEquals(time, clockAfter(300));
        midlet.startApp();
        assertTrue(clockAfter(300) > time);
    }

    /**
     * The five-second limit ends the wait if '0' never finishes the board.
     */
    @Test(timeout = 5000)
    public void d_zeroQuitsTheGame() throws Exception {
        BaseScreen board = Game.currentScreen;
        board.keyPressed(48);
        while (!board.finished) {
            Thread.sleep(20);
        }
    }
}
