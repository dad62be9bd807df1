/*
 * Forms the base for world objects. Each object registers with its Engine on construction and
 * keeps its visibility, active and paused bits in flags, a Pose position and an optional Sprite
 * with a frame sequence. load reads a fixed binary record for the object. Every position change
 * goes through setPosition, which keeps the sprite's top-left corner aligned to the centre
 * position. Messages go to world.screen.handleMessage with the message kind and this objectId, and
 * notifyWorld schedules a delayed kind-3 event for this id.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameObject {
    /**
     * These are bit flags combined in flags; a new object starts as _ACTIVE | _SHOW.
     */
    public static final int _SHOW = 0x01;
    public static final int _ACTIVE = 0x02;
    public static final int _PAUSED = 0x04;

    public int objectId;

    // SPRITE DATA
    public short flags;
    public Sprite sprite;
    public int[] frameSequence;
    /**
     * Holds the length of the current frame sequence, set by setFrames. update wraps the animation
     * when frameIndex reaches it.
     */
    public short frameCount;
    public short frameIndex;
    public short width;
    public int height;

    /**
     * A value of -1 means the record carries no sprite block. update animates only when it is 0 or
     * above.
     */
    public short bonusType;
    public short offsetX;
    public short offsetY;
    public short transform;
    /**
     * A free integer that screens and subclasses use to link objects; 0 means no link.
     */
    public int linkId;
    public int state;
    public Pose position;
    public Engine world;


    /**
     * Record order: id, flags, position, bonusType, then the sprite block only if bonusType is not
     * -1 (offsets, size, frame count, that many shorts of sequence, start frame, transform), then
     * state and linkId.
     */
    public void load(DataInputStream dataInputStream) throws IOException {
        objectId = dataInputStream.readInt();
        flags = dataInputStream.readShort();
        position.load(dataInputStream);
        bonusType = dataInputStream.readShort();
        if (bonusType != -1) {
            offsetX = dataInputStream.readShort();
            offsetY = dataInputStream.readShort();
            width = dataInputStream.readShort();
            height = dataInputStream.readShort();
            short _frameCount = dataInputStream.readShort();
            int[] sequence = new int[_frameCount];
            for (int i = 0; i < sequence.length; i++) {
                sequence[i] = dataInputStream.readShort();
            }
            setFrames(sequence);
            setFrame(dataInputStream.readShort());
            transform = dataInputStream.readShort();
            if (sprite != null) {
                sprite.setTransform(transform);
                // Re-placing the sprite applies the newly read offsets and size to its corner
                // position.
                moveTo(getX(), getY());
            }
        }
        state = dataInputStream.readInt();
        linkId = dataInputStream.readInt();

    }

    public GameObject(Engine w, int id) {
        objectId = id;
        world = w;
        // The object is added to the world during construction, before any subclass fields are
        // set.
        w.addNode(this);
        flags = _ACTIVE | _SHOW;
        linkId = 0;
        position = new Pose();
        transform = 0;
        bonusType = -1;
    }

    public void release() {
        world = null;
        position = null;
        frameSequence = null;
    }


    public final void moveTo(int x, int y) {
        setPosition(x, y);
    }

    public void setPosition(double x, double y) {
        position.set(x, y);
        if (sprite != null) {
            // The sprite's corner is the centre minus half the size plus the offset. For example,
            // position (50,40), size 16x24 and offset (2,0) give (44,28).
            sprite.setPosition(position.getX() - (width / 2) + offsetX, position.getY() - (height / 2) + offsetY);
        }
    }


    public final void moveToPosition(Pose p) {
        setPosition(p.x, p.y);
    }

    public final int getX() {
        return position.getX();
    }

    public final int getY() {
        return position.getY();
    }

    public final String getLabel() {
        return BaseScreen.getObjectName(objectId);
    }


    public void setImage(Image image, int cx, int cy, int frameWidth, int frameHeight) {
        if (image == null) {
            return;
        }
        try {
            if (sprite != null) {
                // The old sprite is removed so the layer list does not keep a stale copy.
                world.layers.remove(sprite);
            }
            sprite = new Sprite(image, frameWidth, frameHeight);
            sprite.setRefPixelPosition(frameWidth / 2, frameHeight / 2);
            frameCount = (short) sprite.getRawFrameCount();
            // Replaces the raw frame count with a 0..n-1 sequence through setFrames.
            useAllFrames();
            world.layers.insert(sprite, 0);
            width = (short) frameWidth;
            height = (short) frameHeight;
            offsetX = (short) cx;
            offsetY = (short) cy;
            // A hidden object keeps its new sprite invisible.
            if ((flags & _SHOW) == 0) {
                sprite.setVisible(false);
            }
            sprite.setTransform(transform);
            moveToPosition(position);
        } catch (Exception ex) {
            System.out.println("setIMAGE: " + getLabel());
        }
    }


    public void flip() {

        // Toggles between mirrored and unmirrored; any other transform becomes mirrored. offsetX
        // is negated only when a sprite exists.
        transform = (short) (transform == Sprite.TRANS_MIRROR ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR);
        if (sprite != null) {
            sprite.setTransform(transform);
            offsetX = (short) -offsetX;
            moveTo(getX(), getY());
        }
    }


    // VISIBILITY
    public final void setVisible(boolean b) {
        flags = (short) (b ? (flags | _SHOW) : (flags & ~_SHOW));
        if (sprite != null) {
            sprite.setVisible(b);
        }
    }

    public final boolean isVisible() {
        return (flags & _SHOW) != 0;
    }


    // EVENTS KICK OFF

    public final void activate() {
        setVisible(true);
        flags |= _ACTIVE;
        flags &= ~_PAUSED;
    }

    public final void deactivate() {
        setVisible(false);
        flags &= ~_ACTIVE;
        flags |= _PAUSED;
    }

    public final void show() {
        setVisible(true);
        flags |= _ACTIVE;
    }

    public final void hide() {
        setVisible(false);
        flags &= ~_ACTIVE;
    }

    public final void setActive(boolean active) {
        flags = (short) (active ? (flags | _ACTIVE) : (flags & ~_ACTIVE));
    }

    public final boolean isActive() {
        return (flags & _ACTIVE) != 0;
    }

    public final void markActive() {
        flags |= _ACTIVE;
    }

    public final void pause() {
        flags |= _PAUSED;
    }

    public final void resume() {
        flags &= ~_PAUSED;
    }

    public final boolean isPaused() {
        return (flags & _PAUSED) != 0;
    }


    // ANIMATION

    public final void setFrames(int[] aint) {
        frameSequence = aint;
        frameCount = (short) aint.length;
        if (sprite != null) {
            sprite.setFrameSequence(aint);
        }
        // setFrame(0) changes the sprite frame but leaves frameIndex as it was.
        setFrame(0);
    }


    public final void useAllFrames() {
        // Needs a sprite; with none this throws.
        int[] aint = new int[sprite.getRawFrameCount()];
        for (int i = 0; i < aint.length; i++) {
            aint[i] = i;
        }
        setFrames(aint);
    }

    public final void useFrames1(int i) {
        setFrames(new int[]{i});
    }

    public final void useFrames2(int i, int j) {
        setFrames(new int[]{i, j});
    }

    public final void useFrames3(int i, int j, int k) {
        setFrames(new int[]{i, j, k});
    }

    public final void useFrames4(int i, int j, int k, int l) {
        setFrames(new int[]{i, j, k, l});
    }

    public final void useFrames5(int i, int j, int k, int l, int i1) {
        setFrames(new int[]{i, j, k, l, i1});
    }

    public final void useFrames7(int i, int j, int k, int l, int i1, int j1, int k1) {
        setFrames(new int[]{i, j, k, l, i1, j1, k1});
    }

    public final void useFrames9(int i, int j, int k, int l, int i1, int j1, int k1, int l1,
                                 int i2) {
        setFrames(new int[]{i, j, k, l, i1, j1, k1, l1, i2});
    }

    public final int getSpriteWidth() {
        return sprite != null ? sprite.getWidth() : 0;
    }

    public final void notifyWorld(int delay) {
        // notifyWorld queues a kind 0x03 event for this id after the delay, and notifyAllWorld
        // removes pending kind-3 events for it.
        world.addEvent(delay, 0x03, objectId, null);
    }

    public final void notifyAllWorld() {
        world.removeEvent(0x03, objectId);
    }


    public final GameObject findObject(int id) {
        return world.getNode(id);
    }


    // advances the animation by one frame
    public final void update() {
        // Animates only visible objects with a sprite block and more than one frame. For example,
        // with 4 frames and frameIndex 3, the next call reaches 4, shows frame 0 and calls
        // resetCounter.
        if (frameSequence != null
                && isVisible()
                && frameSequence.length > 1 && bonusType >= 0 && frameCount != 1) {
            frameIndex++;
            if (frameIndex >= frameCount) {
                setFrame(0);
                resetCounter();
            } else {
                setFrame(frameIndex);
            }
        }
    }

    public void onTimeStep(double t) {
    }

    public void onTick() {
    }

    public double getCollisionTime(double t, Pose output) {
        return -1d;
    }

    public void onTouch(Pose p) {
    }


    // FRAMING


    public final void setFrame(int i) {
        try {
            if (sprite != null) {
                // The modulo keeps the index inside the sequence. A null sequence throws, and the
                // exception is caught and logged.
                sprite.setFrame(i % frameSequence.length);
            }
        } catch (Exception e) {
            System.out.println("SF:" + getLabel());
        }
    }

    // MESSAGING


    public final boolean sendMessage(int i, Object obj) {
        return world.screen.handleMessage(i, objectId, obj);
    }

    public final boolean sendPaint(Camera c) {
        return sendMessage(0x04, c);
    }

    public final boolean tryTouch(Pose p) {
        // onTouch runs only when the screen's handler accepts kind 0x02.
        if (sendMessage(0x02, null)) {
            onTouch(p);
            return true;
        }
        return false;
    }

    public final void sendFocus() {
        sendMessage(0x03, null);
    }

    public final void sendBlur() {
        sendFocus();
    }

    /**
     * The id argument is not used; both objects are reset.
     */
    public final void sendPair(int id, GameObject o2) {
        sendReset();
        if (o2 != null) {
            o2.sendReset();
        }
    }

    public final void sendReset() {
        sendMessage(0x08, null);
    }

    public void resetCounter() {
        // frameIndex returns to 0 only if the screen accepts kind 0x09 with the current sequence.
        if (sendMessage(0x09, frameSequence)) {
            frameIndex = 0;
        }
    }
}
