import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts TestWernerUI once per test JVM in MicroEmulator's headless device, with the system
 * class loader so that the tests see the same classes as the MIDlet.
 */
final class Emulator {
    private static TestWernerUI midlet;

    /**
     * Synchronized so that concurrent first calls start the headless device only once; every later
     * call returns the same MIDlet.
     */
    static synchronized TestWernerUI midlet() {
        if (midlet == null) {
            Headless.main(new String[]{"--usesystemclassloader", "TestWernerUI"});
            MIDlet current = MIDletBridge.getCurrentMIDlet();
            midlet = (TestWernerUI) current;
        }
        return midlet;
    }

    /** The main board, freshly loaded from /game.dat, as Game.enter makes it (without its thread). */
    static CarnivalGame board() throws Exception {
        // A new Game and three lives come before the load, so the board starts from the same state
        // in every test.
        new Game(midlet());
        Game.lives = 3;
        CarnivalGame board = (CarnivalGame) LevelLoader.load("/game.dat", "WernerBoard");
        Game.currentScreen = board;
        return board;
    }

    /** Runs the board's frames of dt milliseconds as its loop does, without drawing. */
    static void frames(BaseScreen board, int count, int dt) {
        for (int i = 0; i < count; i++) {
            // The board updates before its engine advances, the same order its loop uses.
            board.update(dt);
            board.engine.advance(dt);
        }
    }
}
