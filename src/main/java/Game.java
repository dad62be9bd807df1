import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

/**
 * Das laufende Spiel: das Hauptboard und sein Thread, die Musik, und was alle Boards teilen
 * (Leben, Punkte, Bilder, Schriften).
 */
public final class Game implements Runnable {
    private static final String DATA = "/game.dat";

    public static BaseScreen currentScreen; // the board that runs now
    public static boolean musicOn;
    public static int lives = 3;
    public static int totalScore;
    static MIDlet midlet;

    private static BaseScreen mainBoard;
    private static ResourceLoader archive;
    private static Hashtable images = new Hashtable();
    private static Player player;
    private static int soundLevel = 100;

    public Game(MIDlet midlet) {
        Game.midlet = midlet;
    }

    /** Loads the main board, shows it, starts the tune and the board's thread. */
    public void enter() {
        try {
            mainBoard = LevelLoader.load(DATA, "WernerBoard");
        } catch (IOException e) {
            // enter declares no IOException, so a failed load ends as an unchecked exception
            // carrying only its text.
            throw new RuntimeException(e.toString());
        }
        currentScreen = mainBoard;
        setScreen(mainBoard);
        resetAudio();
        new Thread(this).start();
    }

    /** Runs the main board; between two runs it plays the bonus board it asked for. */
    public void run() {
        // The main board runs at least once, and advanceBoard follows each stop. Only exit, which
        // sets finished, ends the loop. The main board must be a TableLogic.
        do {
            mainBoard.run();
            ((TableLogic) mainBoard).advanceBoard();
        } while (!mainBoard.finished);
    }

    public static void setMusicEnabled(boolean on) {
        musicOn = on;
    }

    /**
     * Plays the tune when music is on, drops it when off. Without an audio device the tune is
     * left out and the game goes on.
     */
    public static void resetAudio() {
        if (!musicOn) {
            if (player != null) {
                player.close();
                player = null;
            }
            return;
        }
        try {
            if (player == null) {
                player = Manager.createPlayer(archive().openStream("tune.mid"), "audio/midi");
                // -1 loops the tune until it is stopped.
                player.setLoopCount(-1);
                player.realize();
                // The saved level is applied to each new player after realize, so its
                // VolumeControl can be found.
                setSoundLevel(soundLevel);
            }
            player.start();
        } catch (Throwable e) {
            System.out.println("no music: " + e);
            player = null;
        }
    }

    /** Stops the tune where it is; resetAudio plays it on. */
    public static void suspendAudio() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                // If stop fails, the reference is dropped and the next resetAudio builds a new
                // player.
                player = null;
            }
        }
    }

    public static void setSoundLevel(int level) {
        soundLevel = level;
        if (player != null) {
            VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
            if (volume != null) {
                volume.setLevel(level);
            }
        }
    }

    public static void setScreen(Canvas canvas) {
        Display.getDisplay(midlet).setCurrent(canvas);
    }

    /** Image "n.png" of the archive, kept until clearSession; null if the archive has none. */
    public static Image loadImage(int n) {
        Integer key = new Integer(n);
        Image image = (Image) images.get(key);
        // A missing image is not cached, so each call looks in the archive again.
        if (image == null) {
            image = archive().loadImage(n + ".png");
            if (image != null) {
                images.put(key, image);
            }
        }
        return image;
    }

    public static void clearSession() {
        images.clear();
    }

    public static BitmapFont loadTextFont() {
        return BitmapFont.fromSystemFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xffffff);
    }

    public static BitmapFont loadScoreFont() {
        return BitmapFont.fromSystemFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xffd800);
    }

    /** The board's index among the game's boards: 0 for the main board, -1 for any other. */
    public static int findStage(TableLogic board) {
        return board == mainBoard ? 0 : -1;
    }

    private static ResourceLoader archive() {
        if (archive == null) {
            archive = new ResourceLoader(DATA);
        }
        return archive;
    }
}
