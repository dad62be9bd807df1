import java.io.DataInputStream;
import java.io.IOException;

/**
 * 2-D vector of doubles: a position, a velocity or a normal.
 */
public final class Pose {
    /**
     * This instance is shared and its fields are public, so writing to it changes it for every
     * user.
     */
    public static final Pose IDENTITY = new Pose();

    public double x;
    public double y;

    public Pose() {
    }

    public Pose(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * This truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
     */
    public final int getX() {
        return (int) x;
    }

    public final int getY() {
        return (int) y;
    }

    public final void setX(double x) {
        this.x = x;
    }

    public final void setY(double y) {
        this.y = y;
    }

    /**
     * Two fixed-point ints, x then y.
     */
    public final void load(DataInputStream dis) throws IOException {
        x = FixedMath.fixedToDouble(dis.readInt());
        y = FixedMath.fixedToDouble(dis.readInt());
    }

    public final void copyFrom(Pose p) {
        x = p.x;
        y = p.y;
    }

    public final void add(Pose p) {
        x += p.x;
        y += p.y;
    }

    /**
     * A zero vector stays zero.
     */
    public final void normalize() {
        double d = length(x, y);
        if (d > 0.0) {
            x /= d;
            y /= d;
        }
    }

    /**
     * This is truncated too: (3, 4) gives 5, but (1, 1) gives 1.
     */
    public final int length() {
        return (int) length(x, y);
    }

    public static double length(double dx, double dy) {
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Keeps the direction; a zero vector gets (d, 0).
     */
    public final void setLength(double d) {
        double l = length(x, y);
        if (l == 0.0) {
            set(d, 0.0);
        } else {
            set(x * d / l, y * d / l);
        }
    }

    /**
     * Turns the vector to the angle in tenths of a degree, counted from the positive x axis
     * toward the top of the screen (smaller y), keeping its length: 500 points up and to the
     * right.
     */
    public final void setAngle(int angle) {
        double l = length(x, y);
        // For example, 900 is 90 degrees and gives (0, -l), pointing straight up. 1800 gives (-l,
        // about 0).
        double a = Math.toRadians(angle / 10.0);
        set(l * Math.cos(a), -l * Math.sin(a));
    }

    public final String toString() {
        return new StringBuffer().append('(').append(x).append(", ").append(y).append(')').toString();
    }
}
