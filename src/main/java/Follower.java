/*
 * Drives a Camera subclass that carries a linked target object and picks animation frames. Each
 * tick moves the target to this object's position minus a stored offset. The target gets a single
 * frame from the horizontal distance to the world's first track, and this object gets frames from
 * its vertical distance or its velocity direction. startChase sets chasing, which suppresses those
 * choices, and resetCounter clears it again when an animation cycle wraps. stopped blocks only the
 * distance-based frames.
 */
import java.io.DataInputStream;
import java.io.IOException;

public final class Follower extends Camera {

    public static GameObject[] createArray(Engine w, int n) {
        Follower[] followers = new Follower[n];
        for (int i = 0; i < n; i++) {
            followers[i] = new Follower(w, 0x1000);
        }
        return followers;
    }

    private Follower(Engine w, int id) {
        super(w, id);
    }


    private GameObject target;
    private int targetOffsetX;
    private int targetOffsetY;

    private boolean chasing = false;
    private boolean stopped = false;


    public final void load(DataInputStream dis) throws IOException {
        super.load(dis);
        // The target is looked up by id and may be null; onTick skips all work in that case.
        target = findObject(dis.readInt());
        targetOffsetX = dis.readInt();
        targetOffsetY = dis.readInt();
        chasing = dis.readBoolean();
        stopped = dis.readBoolean();
        useFrames2(0, 0);
    }


    // picks the frames from the sign of the horizontal velocity
    private void updateFrameByVelocity() {
        // While chasing, the chase animation is kept. A zero velocity leaves the current frames
        // unchanged.
        if (!chasing) {
            int dx;
            if ((dx = getVelocityX()) > 0) {
                useFrames2(3, 4);
            } else if (dx < 0) {
                useFrames2(1, 2);
            }
        }
    }


    private void updateFrameByDistance() {
        Projectile projectile = world.getFirstTrack();
        int dx = getX() - projectile.getX();
        int fm;

        // dx is this object's x minus the track's x. For example, dx = -20 selects frame 3, and
        // anything from -10 to 10 selects frame 2.
        if (dx < -30) {
            fm = 4;
        } else if (dx < -10) {
            fm = 3;
        } else if (dx > 30) {
            fm = 0;
        } else if (dx > 10) {
            fm = 1;
        } else {
            fm = 2;
        }
        target.useFrames1(fm);

        if (!chasing && !stopped) {
            // dx is reused for originY minus the track's y. Below 70 selects 12, and 120 or more
            // leaves the frames unchanged.
            if ((dx = world.originY - projectile.getY()) < 70) {
                useFrames2(12, 12);
            } else {
                if (dx < 90) {
                    useFrames2(11, 11);
                } else {
                    if (dx < 110) {
                        useFrames2(10, 10);
                    } else {
                        if (dx < 120) {
                            useFrames2(9, 9);
                        }
                    }
                }
            }
        }
    }


    public final void onTick() {
        if (target != null) {
            target.moveTo(getX() - targetOffsetX, getY() - targetOffsetY);
            updateFrameByDistance();
        }
    }

    public final void setOffset(int dx, int dy) {
        super.setOffset(dx, dy);
    }

    public final void handleEvent(Projectile projectile, Pose contact) {
        super.handleEvent(projectile, contact);
        startChase(projectile);
    }

    public final void startChase(Projectile projectile) {
        chasing = true;
        stopped = false;
        if (projectile.getX() < getX()) {
            // The chase sequence is chosen from the side the projectile is on.
            useFrames9(5, 5, 6, 6, 5, 5, 0, 0, 0);
        } else {
            useFrames9(7, 7, 8, 8, 8, 7, 0, 0, 0);
        }
    }

    public final void stop() {
        stopped = true;
    }

    /**
     * This replaces the base resetCounter that GameObject.update calls when an animation wraps.
     * After one chase cycle, chasing ends and velocity-based frames take over.
     */
    public final void resetCounter() {
        chasing = false;
        updateFrameByVelocity();
    }

}
