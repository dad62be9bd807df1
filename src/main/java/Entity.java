import java.io.DataInputStream;
import java.io.IOException;

public class Entity extends GameObject {
    public Pose velocity;
    public double minY;
    public double minX;
    public double maxY;
    public double maxX;
    public GameObject slave; // object moved along with this body
    public Pose warpTarget = null; // lerp destination position
    public Pose warpOffset = null; // warp point offset from anchor body
    public double warpSpeed = 0.0; // speed toward warpTarget
    private GameObject warpAnchor = null; // body reported to the world when the warp ends
    public double width2;
    public double height2;
    
    /**
     * Ids of 0 mean "none". With an anchor, the target is the anchor's position, and an offset of
     * (0,0) is stored as null. Without an anchor, a target of (0,0) means no warp, and no offset
     * or speed follows in the stream.
     */
    public void load(DataInputStream dis) throws IOException {
        super.load(dis);
        velocity.load(dis);
        minY = FixedMath.fixedToDouble(dis.readInt());
        minX = FixedMath.fixedToDouble(dis.readInt());
        maxY = FixedMath.fixedToDouble(dis.readInt());
        maxX = FixedMath.fixedToDouble(dis.readInt());
        width2 = FixedMath.fixedToDouble(dis.readInt());
        height2 = FixedMath.fixedToDouble(dis.readInt());
        int slaveId;
        if ((slaveId = dis.readInt()) != 0) {
            slave = findObject(slaveId);
        }
        int anchorId;
        if ((anchorId = dis.readInt()) != 0) {
        	warpAnchor = findObject(anchorId);
        	warpTarget = warpAnchor.position;
        	double x = FixedMath.fixedToDouble(dis.readInt());
        	double y = FixedMath.fixedToDouble(dis.readInt());
            warpOffset = ((x == 0.0) && (y == 0.0) ? null : new Pose(x, y));
            warpSpeed = FixedMath.fixedToDouble(dis.readInt());
        } else {
        	warpAnchor = null;
    		double x = FixedMath.fixedToDouble(dis.readInt());
    		double y = FixedMath.fixedToDouble(dis.readInt());
            if ((x == 0.0) && (y == 0.0)) {
            	return;
            }
            warpTarget = new Pose(x, y);
        	x = FixedMath.fixedToDouble(dis.readInt());
        	y = FixedMath.fixedToDouble(dis.readInt());
            warpOffset = ((x == 0.0) && (y == 0.0) ? null : new Pose(x, y));
            warpSpeed = FixedMath.fixedToDouble(dis.readInt());
        }
    }
    
    public Entity(Engine engine, int intValue) {
        super(engine, intValue);
        velocity = new Pose();
        // Default movement bounds run from (0,0) to the engine origin values.
        setBounds(0, 0, engine.originX, engine.originY);
        slave = null;
    }
    
    /** Stops the body: no velocity, paused until resumed; a running warp goes on. */
    public void reset() {
        velocity.set(0.0, 0.0);
        pause();
    }
    
    public void release() {
    	// After this, any use of velocity throws NullPointerException.
    	velocity = null;
    }
    
    /** Teleports this body (and any attached slave) to (newX, newY).
     *  Moves the slave by the same delta so it keeps its place relative to this body. */
    public void setPosition(double newX, double newY) {
        // The slave moves by the same delta before this body does. For example, moving from x 10
        // to 15 takes a slave at 40 to 45.
        if (slave != null) {
            double dx = newX - position.x;
            double dy = newY - position.y;
            slave.setPosition(dx + slave.position.x, dy + slave.position.y);
        }

        super.setPosition(newX, newY);
    }
    
    /** Returns the velocity's length() as an int. */
    public final int getVelocityLength() {
        return velocity.length();
    }
    
    /** Sets the velocity vector and marks the body as moving. */
    public final void setVelocity(int newX, int newY) {
        velocity.x = newX;
        velocity.y = newY;
        // Flag 16 marks the body as moving. onTimeStep applies velocity only when 16 is set and 4
        // is clear.
        flags |= 16;
    }
    
    /** Adds newVelocity onto the current velocity vector (impulse). */
    public final void addVelocity(Pose newVelocity) {
        velocity.add(newVelocity);
    }
    
    /** Defines the rectangle this body moves within. */
    public final void setBounds(int newMinX, int newMinY, int newMaxX, int newMaxY) {
        minX = newMinX;
        minY = newMinY;
        maxX = newMaxX;
        maxY = newMaxY;
    }
    
    /** Attaches slave (or detaches the current one if slave is null) to this body.
     *  The slave is paused while attached and moved along with this body. */
    public final void setSlave(GameObject obj) {
        // Only a replaced slave is resumed. Passing the current slave again leaves it paused.
        if (slave != null && slave != obj) {
            slave.resume();
        }

        if (obj != null) {
            obj.pause();
        }

        slave = obj;
    }

    private void warpTo(Pose target, int speed, boolean hide) {
        if (hide) { setVisible(false); }
        // Holds the anchor's Pose reference, not a copy.
        warpTarget = target;
        warpOffset = null;
        warpSpeed = speed;
    }

    /** Moves this body toward anchor's position at the given speed.
     *  Hides the body on warp start if `hide` is true; on arrival it is shown
     *  again and the anchor is reported to the world. */
    public final void warpToBody(GameObject anchor, int speed, boolean hide) {
        Pose target = anchor.position;
        warpTo(target, speed, hide);
        warpAnchor = anchor;
        warpOffset = null;
    }

    /** Like warpToBody but moves toward anchor position + `offset`. */
    public final void warpWithOffset(GameObject anchor, Pose offset, int speed) {
        warpTo(anchor.position, speed, false);
        warpAnchor = anchor;
        warpOffset = offset;
    }

    public void onTimeStep(double deltaTime) {
        if (warpTarget != null) {
            double targetX = warpTarget.x;
            double targetY = warpTarget.y;
            if (warpOffset != null) {
                targetX += warpOffset.x;
                targetY += warpOffset.y;
            }
            double deltaX = targetX - position.x;
            double deltaY = targetY - position.y;
            double distance = Pose.length(deltaX, deltaY);
            // Each step moves warpSpeed * deltaTime along the line to the target. For example,
            // speed 200 and dt 0.02 move 4 units.
            double moveAmount = warpSpeed * deltaTime;
            double moveX = deltaX / distance * moveAmount;
            double moveY = deltaY / distance * moveAmount;
            // When the step reaches or passes the target, the body snaps onto it. This also covers
            // distance 0, where moveX and moveY are not used.
            if (moveAmount >= distance) {
                if (warpOffset != null) {
                    setPosition(warpTarget.x + warpOffset.x, warpTarget.y + warpOffset.y);
                } else {
                    setPosition(warpTarget.x, warpTarget.y);
                }

                // The anchor is kept and warpTarget cleared before sendPair, so a handler may
                // start a new warp.
                GameObject anchor = warpAnchor;
                warpTarget = null;
                setVisible(true);
                sendPair(objectId, anchor);
                markActive();
            } else {
                setPosition(position.x + moveX, position.y + moveY);
            }
        } else if ((flags & 20) == 16 && (velocity.x != 0.0 || velocity.y != 0.0)) {
            setPosition(position.x + velocity.x * deltaTime, position.y + velocity.y * deltaTime);
        }

        onTick();
    }
    
    /** Computes the time within deltaTime at which this body, moving with its
     *  velocity, would first reach a bound. Stores the bound's normal in
     *  collisionPoint; if the body is already outside, calls tryTouch() and
     *  returns deltaTime. */
    public final double getCollisionTime(double deltaTime, Pose collisionPoint) {
        // The result is a fraction of deltaTime. For example, with 3 units to the left bound,
        // deltaX -6 and deltaTime 1, the result is 0.5.
        double deltaX = velocity.x * deltaTime;
        double deltaY = velocity.y * deltaTime;
        if (deltaX == 0.0 && deltaY == 0.0) {
            return deltaTime;
        } else {
            double currentX = position.x;
            double currentY = position.y;
            double halfWidth = width2 / 2.0;
            double halfHeight = height2 / 2.0;
            double collisionTime = deltaTime;
            if (deltaX <= 0.0) {
                // A body already outside a bound in its direction of travel bounces at once and
                // the full deltaTime is returned.
                if (currentX - halfWidth < minX) {
                    collisionPoint.set(1.0, 0.0);
                    tryTouch(collisionPoint);
                    return deltaTime;
                }
                double distanceToLeft = currentX - minX - halfWidth;
                if (-deltaX >= distanceToLeft) {
                    collisionTime = distanceToLeft / -deltaX * deltaTime;
                    collisionPoint.set(1.0, 0.0);
                }
            } else {
                if (currentX + halfWidth > maxX) {
                    collisionPoint.set(-1.0, 0.0);
                    tryTouch(collisionPoint);
                    return deltaTime;
                }
                double distanceToRight = maxX - currentX - halfWidth;
                if (deltaX > distanceToRight) {
                    collisionTime = distanceToRight / deltaX * deltaTime;
                    collisionPoint.set(-1.0, 0.0);
                }
            }

            if (deltaY <= 0.0) {
                if (currentY - halfHeight < minY) {
                    collisionPoint.set(0.0, 1.0);
                    tryTouch(collisionPoint);
                    return deltaTime;
                }
                double distanceToTop = currentY - minY - halfHeight;
                if (-deltaY >= distanceToTop) {
                    double timeToTop = distanceToTop / -deltaY * deltaTime;
                    // Y replaces the X result only when it comes earlier.
                    if (collisionTime < 0.0 || timeToTop < collisionTime) {
                        collisionTime = timeToTop;
                        collisionPoint.set(0.0, 1.0);
                    }
                }
            } else {
                if (currentY + halfHeight > maxY) {
                    collisionPoint.set(0.0, -1.0);
                    tryTouch(collisionPoint);
                    return deltaTime;
                }
                double distanceToBottom = maxY - currentY - halfHeight;
                if (deltaY > distanceToBottom) {
                    double timeToBottom = distanceToBottom / deltaY * deltaTime;
                    if (collisionTime < 0.0 || timeToBottom < collisionTime) {
                        collisionPoint.set(0.0, -1.0);
                        collisionTime = timeToBottom;
                    }
                }
            }

            // Equals deltaTime when no bound is reached. collisionPoint is then left as it was.
            return collisionTime;
        }
    }
    
    /** Reflects the velocity vector off the given collision normal. */
    public void onTouch(Pose collisionVector) {
        // An exception while reflecting is printed and swallowed, leaving the velocity unchanged.
        try {
            Physics.reflectVelocity(this, collisionVector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
