import java.io.DataInputStream;
import java.io.IOException;

/**
 * Spielobjekt mit Kollisionsform: entweder ein Kreis (radius) oder ein Linienzug (points) mit Normalen.
 */

public class Actor extends Entity {
    public static boolean enabled = false;
    public double radius = 0.0D;
    public Pose points[];
    public Pose normals[];
    public double direction = 1.0D;
    public double scale = 1.0D;
    public int targetIndex;
    public boolean pending = false;
    public int eventValue;

    /**
     * Erstellt j Objekte mit den Flags 12288.
     * @param engine
     *          Engine
     * @param j
     *          Anzahl
     * @return Liste der erstellten Actor
     */
    public static GameObject[] createArray(Engine engine, int j) {
        Actor aactor[] = new Actor[j];
        for(int i = 0; i < j; i++)
            aactor[i] = new Actor(engine, 12288);
        return aactor;
    }

    /**
     * lädt das Objekt Actor aus dem Stream.
     * 1.Punkte laden.
     * 2.Radius, direction, scale, targetIndex, pending und eventValue laden.
     * 3.Normalen neu berechnen.
     * @param datainputstream Stream
     * @throws IOException
     */
    public void load(DataInputStream datainputstream)
        throws IOException {
        super.load(datainputstream);
        int i;
        // A count of 0 or less means no line path; castRay then falls back to the circle radius.
        if((i = datainputstream.readInt()) > 0) {
            points = new Pose[i];
            normals = new Pose[i];
            int k = 0;
            do {
                if(k >= i)
                    break;
                points[k] = new Pose();
                // Normals are only allocated here; updateNormals fills them once all points are
                // read.
                normals[k] = new Pose();
                points[k].load(datainputstream);
                k++;
            } while(true);
        } else {
            points = null;
            normals = null;
        }
        // Fixed-point values use 12 fractional bits, so a stored 4096 becomes 1.0.
        radius = FixedMath.fixedToDouble(datainputstream.readInt());
            direction = FixedMath.fixedToDouble(datainputstream.readInt());
            scale = FixedMath.fixedToDouble(datainputstream.readInt());
        targetIndex = datainputstream.readInt();
            pending = datainputstream.readBoolean();
        eventValue = datainputstream.readInt();
        updateNormals();
    }

    /**
     * erzeugt Objekt
     * @param engine
     *          Engine
     * @param i Flags
     */
    public Actor(Engine engine, int i)    {
        super(engine, i);
        targetIndex = -1;
        eventValue = 0;
    }

    /**
     * reset funktion
     * setzt das Objekt zurück und verwirft Punkte und Normalen.
     */
    public final void reset() {
        super.reset();
        normals = null;
        points = null;
    }

    /**
     * updateNormals funktion
     * berechnet für jedes Segment des Linienzugs die normalisierte Normale.
     */
    public final void updateNormals() {
        // n points give n-1 segment normals; the last slot of normals stays unused. The normal is
        // the segment direction rotated by 90 degrees: from (0,0) to (1,0) it becomes (0,1).
        if(points != null) {
            for(int i = 0; i < points.length - 1; i++) {
                Pose pose = points[i + 1];
                Pose pose1 = points[i];
                normals[i].set(pose1.y - pose.y, pose.x - pose1.x);
                normals[i].normalize();
            }

        }
    }

    /**
     * SetTargetIndex funktion
     * setzt targetIndex auf i und pending auf false, aber nur wenn enabled gesetzt ist.
     * @param i neuer targetIndex
     */
    public final void setTargetIndex(int i)    {
        // While enabled is false, the call has no effect at all.
        if(enabled) {
            targetIndex = i;
            pending = false;
        }
    }

    /**
     * mirror funktion
     * spiegelt die Punkte an der x-Position des Objekts und kehrt ihre Reihenfolge um.
     */
    public final void flip() {
        super.flip();
        if(points != null) {
            // Reflecting at x = position.x: x' = 2*position.x - x. With position 10, a point at 12
            // ends up at 8.
            double d = position.x * 2D;
            int i = points.length;
            for(int k = 0; k < i; k++)
                points[k].x = d - points[k].x;

            // Reversing the order keeps the path direction consistent after mirroring, so the
            // normals keep facing the same side.
            for(int l = 0; l < i / 2; l++) {
                double d1 = points[l].x;
                double d2 = points[l].y;
                points[l].x = points[(i - l) - 1].x;
                points[l].y = points[(i - l) - 1].y;
                points[(i - l) - 1].x = d1;
                points[(i - l) - 1].y = d2;
            }
            updateNormals();
        }
    }

    /**
     * setzt das Objekt auf die Position (d, d2); die Punkte werden um dieselbe Differenz verschoben.
     * @param d
     *          neue X-Position
     * @param d2
     *          neue Y-Position
     */
    public final void setPosition(double d, double d2) {
        if(points != null) {
            // Points are moved by the difference to the old position, so this must run before
            // super.setPosition changes position.
            double d3 = d - position.x;
            double d4 = d2 - position.y;
            for(int i = 0; i < points.length; i++) {
                points[i].x += d3;
                points[i].y += d4;
            }

        }
        super.setPosition(d, d2);
    }

    /**
     * setzt direction
     * @param i neuer Wert
     */
    public final void setDirection(int i)    {
        direction = i;
    }

    /**
     * setzt direction auf 1 (true) oder -1 (false)
     * @param flag
     */
    public final void setForward(boolean flag) {
        direction = flag ? 1D : -1D;
    }

    /**
     * Berechnet mit Physics den Berührungszeitpunkt von actor mit diesem Objekt,
     * am Linienzug oder am Kreis; -1, wenn es keine Berührung gibt.
     * @param actor  anderes Objekt
     * @param d      Zeitspanne
     * @param pose   Ergebnis-Pose
     * @return       Zeitpunkt oder -1
     */
    public double castRay(Actor actor, double d, Pose pose) {
        // With flag 4 set, the other object's pose is replaced by the identity.
        Pose pose1 = (actor.flags & 4) == 0 ? actor.velocity : Pose.IDENTITY;
        if(points != null) {
            // A hit cuts d to its time, so a later segment counts only if it is hit earlier.
            double hitTime = -1D;
            // Flag 16 without flag 4, and a non-zero own pose: the path is moving, so the
            // moving-line test is used.
            if((flags & 0x14) == 16 && (velocity.x != 0.0D || velocity.y != 0.0D)) {
                int i = 0;
                do {
                    if(i >= points.length - 1)
                        break;
                    double d1 = Physics.sweepContactTime(actor.position, pose1, actor.radius, points[i + 1], points[i], velocity, normals[i], pose, d, objectId);
                    if(d1 >= 0.0D)
                        hitTime = d = d1;
                    i++;
                } while(true);
            } else {
                int j = 0;
                double d2;
                do {
                    if(j >= points.length - 1)
                        break;
                    d2 = Physics.sweepLineTime(actor.position, pose1, actor.radius, points[j + 1], points[j], normals[j], pose, d, objectId);
                    if(d2 >= 0.0D)
                        hitTime = d = d2;
                    j++;
                } while(true);
            }
            return hitTime;
        }
        if(radius > 0.0D) {
            return Physics.circleSweepTime(actor.position, actor.isPaused() ? Pose.IDENTITY : actor.velocity, actor.radius, position, isPaused() ? Pose.IDENTITY : velocity, radius, pose, d, objectId);
        } else {
            return -1D;
        }
    }

    /**
     * wendet Physics.applyFriction auf actor an, wenn direction nicht negativ ist
     * @param actor anderes Objekt
     * @param pose  Pose
     */
    public final void applyTo(Actor actor, Pose pose)  {
        // A negative direction, as PlayerActor uses, disables friction.
        if(direction >= 0.0D)
            Physics.applyFriction(actor, pose, direction, scale);
    }

    /**
     * Wird Nachricht 1 angenommen, wird applyTo ausgeführt und bei eventValue > 0 Nachricht 10 gesendet.
     * @param actor
     * @param pose
     */
    public void handleEvent(Projectile actor, Pose pose)    {
        // The effect is applied only if message 1 is accepted; message 10 carries eventValue.
        if(sendMessage(1, actor)) {
            applyTo(actor, pose);
            if(eventValue > 0)
                sendMessage(10, new Integer(eventValue));
        }
    }
}
