/**
 * Actor that the player steers (the paddle). It holds the ball as its slave and catches the
 * shapes (bonuses) that fall onto it.
 */
public class Camera extends Actor {

    public static GameObject[] createArray(Engine engine, int count) {
        Camera[] cameras = new Camera[count];
        for (int i = 0; i < count; i++) {
            cameras[i] = new Camera(engine, 0x1000);
        }
        return cameras;
    }

    protected Camera(Engine engine, int id) {
        super(engine, id);
    }

    /**
     * Holds obj (null lets the held object go); a projectile learns which camera holds it, so
     * that gravity leaves it alone while it is held.
     */
    public final void attach(GameObject obj) {
        // The old projectile is let go first, so it does not keep pointing at this camera.
        if (slave instanceof Projectile) {
            ((Projectile) slave).attachedTo = null;
        }
        setSlave(obj);
        if (obj instanceof Projectile) {
            ((Projectile) obj).attachedTo = this;
        }
    }

    /**
     * Called by the engine when this camera takes over: it starts at rest.
     */
    public void apply() {
        velocity.set(0.0, 0.0);
    }

    public void setOffset(int dx, int dy) {
        // Offsets are kept as shorts, so values outside -32768..32767 wrap.
        offsetX = (short) dx;
        offsetY = (short) dy;
        moveTo(getX(), getY());
    }

    public final int getVelocityX() {
        // The cast truncates toward zero: 1.9 gives 1 and -1.9 gives -1.
        return (int) velocity.x;
    }
}
