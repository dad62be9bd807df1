import java.util.Vector;

/** A screen that notes every message it gets (kind and id) and accepts it. */
final class Recorder extends BaseScreen {
    final Vector log = new Vector();

    static {
        // Starts the emulator before any Engine is built.
        Emulator.midlet();
    }

    Recorder() {
        // The 100 by 100 engine puts the bounds EngineTest relies on, such as x 0.
        engine = new Engine(this, 100, 100);
    }

    public boolean handleMessage(int kind, int id, Object obj) {
        log.addElement(kind + ":" + id);
        return true;
    }
}
