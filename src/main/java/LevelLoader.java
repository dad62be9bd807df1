import java.io.DataInputStream;
import java.io.IOException;

/**
 * Makes a board from its entry of the resource archive. The entry starts with a header that only
 * LevelLoader reads: the screen's class name, the world width and height, the background image
 * (-1 for none) and, for each object group, the class of its objects and their count. The
 * screen's own load reads the rest.
 */
public final class LevelLoader {

    private LevelLoader() {
    }

    /**
     * Steps run in the order the header is laid out, and each step needs the one before it. The
     * engine must exist before the groups, because every group array is built with it. The groups
     * must hang on the screen before the screen's own load reads the rest of the entry.
     */
    public static BaseScreen load(String path, String name) throws IOException {
        DataInputStream in = new DataInputStream(new ResourceLoader(path).openStream(name));
        BaseScreen screen;
        try {
            // The first string must name a BaseScreen subclass with a public no-argument
            // constructor. A missing class, a failed construction or a wrong type all turn into an
            // IOException that names the entry.
            screen = (BaseScreen) Class.forName(in.readUTF()).newInstance();
        } catch (Exception e) {
            throw new IOException("cannot make board " + name + ": " + e);
        }
        int width = in.readInt();
        int height = in.readInt();
        screen.engine = new Engine(screen, width, height);
        int background = in.readShort();
        // The group count and each group's object count are read as shorts.
        GameObject[][] groups = new GameObject[in.readShort()][];
        screen.objectGroups = groups;
        for (int i = 0; i < groups.length; i++) {
            String kind = in.readUTF();
            groups[i] = createArray(kind, screen.engine, in.readShort());
        }
        screen.load(new LevelLoader(), in);
        in.close();
        // This comes after screen.load, because putImages reads the bonusType, offsets, size and
        // frames that load set on each node.
        putImages(screen, background);
        screen.bindResources();
        // Every node gets message 0 only once its image and the screen's resources are in place.
        GameObject[] nodes = screen.engine.nodes;
        for (int i = 0; i < nodes.length; i++) {
            nodes[i].sendMessage(0, null);
        }
        return screen;
    }

    /** Puts the images of board entry name back on the loaded screen's objects. */
    static void loadImages(BaseScreen screen, String path, String name) throws IOException {
        DataInputStream in = new DataInputStream(new ResourceLoader(path).openStream(name));
        // These skips must match load's header order: the class name, then width and height. The
        // background short is the only field kept.
        in.readUTF();
        in.readInt();
        in.readInt();
        int background = in.readShort();
        in.close();
        putImages(screen, background);
    }

    /**
     * Gives each object with an image (bonusType >= 0) its sprite, keeping the frames that its
     * load set.
     */
    private static void putImages(BaseScreen screen, int background) {
        Engine engine = screen.engine;
        // Any negative background gives no image.
        engine.backgroundImage = background < 0 ? null : Game.loadImage(background);
        for (int i = 0; i < engine.nodes.length; i++) {
            GameObject node = engine.nodes[i];
            if (node.bonusType >= 0) {
                // The frames are saved before setImage and set again afterwards, so the sequence
                // that load gave survives the new image.
                int[] frames = node.frameSequence;
                node.setImage(Game.loadImage(node.bonusType), node.offsetX, node.offsetY, node.width, node.height);
                if (frames != null) {
                    node.setFrames(frames);
                }
            }
        }
    }

    private static GameObject[] createArray(String kind, Engine engine, int count) throws IOException {
        if (kind.equals("Actor")) {
            return Actor.createArray(engine, count);
        } else if (kind.equals("Camera")) {
            return Camera.createArray(engine, count);
        } else if (kind.equals("Follower")) {
            return Follower.createArray(engine, count);
        } else if (kind.equals("ChaseObject")) {
            return ChaseObject.createArray(engine, count);
        } else if (kind.equals("Effect")) {
            return Effect.createArray(engine, count);
        } else if (kind.equals("PlayerActor")) {
            return PlayerActor.createArray(engine, count);
        } else if (kind.equals("Projectile")) {
            return Projectile.createArray(engine, count);
        } else if (kind.equals("ModeProjectile")) {
            return ModeProjectile.createArray(engine, count);
        } else if (kind.equals("Blocker")) {
            return Blocker.createArray(engine, count);
        } else if (kind.equals("Emitter")) {
            return Emitter.createArray(engine, count);
        } else if (kind.equals("TileSet")) {
            return TileSet.createArray(engine, count);
        }
        // Kinds are matched exactly, case included. Any other name fails the whole load.
        throw new IOException("unknown object kind " + kind);
    }
}
