/**
 * Actor whose collision shape is a polyline of points with a normal for each segment.
 */
public final class ChaseObject extends Actor {

    /**
     * Every element gets the same id 0x4000.
     */
    public static GameObject[] createArray(Engine w, int n) {
        ChaseObject[] chasers = new ChaseObject[n];
        for (int i = 0; i < n; i++) {
            chasers[i] = new ChaseObject(w, 0x4000);
        }
        return chasers;
    }

    private ChaseObject(Engine w, int id) {
        super(w, id);
    }


    // tests each segment of the polyline against the moving actor
    public final double castRay(Actor cc, double t, Pose output) {
        if (cc.isPaused()) {
            return -1d;
        }
        double time = -1d;
        for (int i = 0; i < points.length - 1; i++) {
            // The segment end points are passed in reverse order, from i+1 to i, alongside normal
            // i. A hit cuts t to its time, so a later segment counts only if it is hit earlier.
            double hit = Physics.sweepLineTime(cc.position, cc.velocity, cc.radius,
                    points[i + 1], points[i], normals[i], output,
                    t, objectId);
            if (hit >= 0d) {
                time = t = hit;
            }
        }
        return time;
    }
}
