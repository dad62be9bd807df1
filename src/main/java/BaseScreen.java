import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * A board: the canvas that owns an Engine and the object groups that LevelLoader made for it.
 * run() is its frame loop; keys become commands through keyMap and reach handleMessage as
 * message 5.
 */
public class BaseScreen extends GameCanvas implements Runnable {
    /** Milliseconds one frame waits at least. */
    private static final int FRAME_TIME = 40;
    /** Speed of the camera (the paddle) while left or right is held. */
    private static final int CAMERA_SPEED = 120;

    public Engine engine;
    public GameObject[][] objectGroups;
    public String dataPath;
    public int screenWidth;
    public int screenHeight;
    public int stage; // 3 = game over
    public int[] keyMap; // pairs of key code and command; null: the game action is the command

    private int keyState; // bit 1 << command for each held key
    private volatile boolean running = true;
    private volatile boolean paused = false;
    volatile boolean finished = false;

    public BaseScreen() {
        // false keeps key events coming to keyPressed and keyReleased.
        super(false);
        // Full screen comes first, so the size read next is the full-screen size.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
    }

    public void load(LevelLoader loader, DataInputStream dis) throws IOException {
        engine.load(dis);
    }

    /**
     * Moves the camera while left (command 2) or right (command 5) is held.
     */
    public void update(int dt) {
        Camera camera = getCamera();
        if (camera != null && !camera.isPaused()) {
            int keys = getKeyState();
            int dx = 0;
            // LEFT and RIGHT are Canvas game actions used as bit numbers. They match the bits
            // keyPressed sets for keys that keyMap leaves unmapped.
            if ((keys & (1 << LEFT)) != 0) {
                dx -= CAMERA_SPEED;
            }
            if ((keys & (1 << RIGHT)) != 0) {
                dx += CAMERA_SPEED;
            }
            camera.setVelocity(dx, 0);
        }
    }

    /**
     * Every message is accepted here; a subclass answers false to refuse one.
     */
    public boolean handleMessage(int kind, int id, Object obj) {
        return true;
    }

    /** Binds the named objects of the loaded groups; the board classes fill it. */
    public void bindResources() {
    }

    /** Drops what bindResources bound. */
    public void releaseResources() {
    }

    public static String getObjectName(int id) {
        // An id holds a kind above bit 12 and an index in the low 12 bits; 12293 (0x3005) gives
        // "3:5".
        return new StringBuffer().append(id >> 12).append(':').append(id & 0xfff).toString();
    }

    protected void keyPressed(int keyCode) {
        int command = commandFor(keyCode);
        synchronized (this) {
            // Commands are bit numbers in keyState, so they must stay within 0..31. Java uses only
            // the low five bits of a shift count, so command 32 would set bit 0.
            keyState |= 1 << command;
            handleMessage(5, command, null);
        }
    }

    protected void keyReleased(int keyCode) {
        keyState &= ~(1 << commandFor(keyCode));
    }

    private int commandFor(int keyCode) {
        if (keyMap != null) {
            for (int i = 0; i < keyMap.length; i += 2) {
                if (keyMap[i] == keyCode) {
                    return keyMap[i + 1];
                }
            }
        }
        // Keys missing from keyMap fall back to their game action.
        return getGameAction(keyCode);
    }

    public int getKeyState() {
        return keyState;
    }

    public final Camera getCamera() {
        return engine.camera;
    }

    public final void setCamera(Camera camera) {
        engine.setCamera(camera);
    }

    public final Projectile getProjectile() {
        return engine.findActiveTrack();
    }

    public final Projectile getBallProjectile() {
        return engine.getFirstTrack();
    }

    public final void renderWorld(Graphics g, int x, int y, int width, int height) {
        engine.render(g, x, y, width, height);
    }

    /** The board as it shows now, drawn into a new image. */
    public final Image captureScreen() {
        Image image = Image.createImage(screenWidth, screenHeight);
        paint(image.getGraphics());
        return image;
    }

    /** Frees the board's images and sprites; its objects and their state stay. */
    public final void clearBoard() {
        for (int i = 0; i < engine.nodes.length; i++) {
            GameObject node = engine.nodes[i];
            if (node.sprite != null) {
                // The sprite leaves the layers before the node drops it, so nothing still draws
                // it.
                engine.layers.remove(node.sprite);
                node.sprite = null;
            }
        }
        engine.backgroundImage = null;
    }

    /** Puts back the images of the board entry name that clearBoard freed. */
    public final void loadLevel(String path, String name) {
        try {
            LevelLoader.loadImages(this, path, name);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void dispose() {
        // Resources are released first, while the engine and groups they came from are still set.
        releaseResources();
        objectGroups = null;
        engine = null;
    }

    public final String boardPath() {
        return dataPath;
    }

    /**
     * The frame loop: update, simulate, draw into the canvas buffer and show it, until
     * refreshScreen or exit stops it. While paused the clock stands still.
     */
    public void run() {
        long last = System.currentTimeMillis();
        while (running) {
            long now = System.currentTimeMillis();
            // dt is the real time since the previous pass, sleep included, so a slow frame gives a
            // larger step. While paused, last still moves on, so resuming adds no jump.
            int dt = (int) (now - last);
            last = now;
            if (!paused) {
                // keyPressed takes the same lock, so a key's message 5 never lands between update
                // and advance.
                synchronized (this) {
                    update(dt);
                    engine.advance(dt);
                }
                // Drawing happens outside the lock. It goes into the GameCanvas buffer, which
                // flushGraphics then shows.
                paint(getGraphics());
                flushGraphics();
            }
            try {
                Thread.sleep(FRAME_TIME);
            } catch (InterruptedException e) {
            }
        }
    }

    /** Lets run() go on once more after refreshScreen stopped it. */
    public final void restart() {
        // This only sets the flag; run() has to be called again, as Game.run does.
        running = true;
    }

    /** Ends the frame loop; run() returns. */
    public final void refreshScreen() {
        running = false;
    }

    /** Ends the game and the MIDlet. */
    public final void exit() {
        running = false;
        finished = true;
        // The tune stops before the MIDlet reports itself destroyed.
        Game.suspendAudio();
        Game.midlet.notifyDestroyed();
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
        Game.resetAudio();
    }
}
