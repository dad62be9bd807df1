/**
 * Swept collision tests and velocity responses for moving circles. sweepContactTime and
 * sweepLineTime find when a circle of the given radius, moving by velocity times the time step,
 * first touches a line through worldPosition with a given normal; the first also moves the line.
 * circleSweepTime does the same for two moving circles. Each returns the contact time in the
 * caller's time units, or -1 for no hit, and writes the contact normal into outputNormal.
 * reflectVelocity and applyFriction then change a velocity against such a normal.
 */
public final class Physics {
    public static int sweepCallsA;
    public static int sweepCallsB;

    public static final double sweepContactTime(Pose lineOrigin, Pose lineVelocity,
                                                double radius, Pose worldPosition, Pose segmentEnd,
                                                Pose worldVelocity, Pose worldNormal, Pose outputNormal,
                                                double deltaTime, int objectId) {
        sweepCallsA++;

        double lineOriginX = lineOrigin.x;
        double lineOriginY = lineOrigin.y;

        // Velocities are scaled to displacements over the step, so contactT below is a fraction of
        // this move.
        double lineVelocityX = lineVelocity.x * deltaTime;
        double lineVelocityY = lineVelocity.y * deltaTime;

        double worldX = worldPosition.x;
        double worldY = worldPosition.y;

        double segmentEndX = segmentEnd.x;
        double segmentEndY = segmentEnd.y;

        double worldVelocityX = worldVelocity.x * deltaTime;
        double worldVelocityY = worldVelocity.y * deltaTime;

        double normalX = worldNormal.x;
        double normalY = worldNormal.y;

        double originEndX = lineOriginX + lineVelocityX;
        double originEndY = lineOriginY + lineVelocityY;

        double worldEndX = worldX + worldVelocityX;
        double worldEndY = worldY + worldVelocityY;

        // Signed distance of the circle centre from the line before the move; endDistance is the
        // same after both the circle and the line have moved.
        double startDistance = normalX * lineOriginX + normalY * lineOriginY
                - (normalX * worldX + normalY * worldY);
        double endDistance = normalX * originEndX + normalY * originEndY
                - (normalX * worldEndX + normalY * worldEndY);

        // A hit needs the circle to start more than radius in front of the line and end within
        // radius of it. For example, start 10, end 2 and radius 4 give contactT (10-4)/(10-2) =
        // 0.75.
        if (startDistance <= radius || endDistance > radius) {
            return -1.0;
        }

        double contactT = (startDistance - radius) / (startDistance - endDistance);
        double contactX = lineOriginX + lineVelocityX * contactT;
        double contactY = lineOriginY + lineVelocityY * contactT;
        // Each metric is a position along the line's direction, perpendicular to the normal, taken
        // for the contact point and for both ends of the moved segment at contactT.
        double contactMetric = normalX * contactY - normalY * contactX;
        double worldTravelX = worldX + worldVelocityX * contactT;
        double worldTravelY = worldY + worldVelocityY * contactT;
        double boundaryMetric = normalX * worldTravelY - normalY * worldTravelX;
        double segmentTravelX = segmentEndX + worldVelocityX * contactT;
        double segmentTravelY = segmentEndY + worldVelocityY * contactT;
        double segmentMetric = normalX * segmentTravelY - normalY * segmentTravelX;

        // the contact point must lie between both ends of the moving segment
        if (contactMetric - boundaryMetric >= -radius
                && segmentMetric - contactMetric >= -radius) {
            // A tolerance of radius on each side lets the circle's edge touch just past either
            // end. The returned time with contactT 0.75 and deltaTime 0.02 is 0.015.
            outputNormal.copyFrom(worldNormal);
            return contactT * deltaTime;
        }

        return -1.0;
    }

    public static final double sweepLineTime(Pose lineOrigin, Pose lineVelocity, double radius,
                                             Pose worldPosition, Pose segmentEnd, Pose lineNormal,
                                             Pose outputNormal, double timeFraction, int objectId) {
        sweepCallsB++;
        double normalX = lineNormal.x;
        double normalY = lineNormal.y;
        double lineOriginX = lineOrigin.x;
        double lineOriginY = lineOrigin.y;
        double lineVelocityX = lineVelocity.x * timeFraction;
        double lineVelocityY = lineVelocity.y * timeFraction;
        double worldX = worldPosition.x;
        double worldY = worldPosition.y;
        double segmentEndX = segmentEnd.x;
        double segmentEndY = segmentEnd.y;
        double endLineX = lineOriginX + lineVelocityX;
        double endLineY = lineOriginY + lineVelocityY;
        // Same test as sweepContactTime, but the line stays still, so both distances are measured
        // from the unmoved worldPosition.
        double startDistance = normalX * lineOriginX + normalY * lineOriginY
                + -(normalX * worldX + normalY * worldY);
        double endDistance = normalX * endLineX + normalY * endLineY
                + -(normalX * worldX + normalY * worldY);

        if (startDistance <= radius || endDistance > radius) {
            return -1.0;
        }

        double contactT = (startDistance - radius) / (startDistance - endDistance);
        double contactX = lineOriginX + lineVelocityX * contactT;
        double contactY = lineOriginY + lineVelocityY * contactT;
        double contactMetric = normalX * contactY - normalY * contactX;

        // the contact point must lie between both ends of the segment
        if (contactMetric - (normalX * worldY - normalY * worldX) >= -radius
                && normalX * segmentEndY - normalY * segmentEndX - contactMetric >= -radius) {
            outputNormal.copyFrom(lineNormal);
            double hitTime;
            // A hit time below 1e-10 is raised to 0.001, so an immediate contact never comes back
            // as zero.
            return (hitTime = contactT * timeFraction) < 1.0E-10 ? 0.001 : hitTime;
        }

        return -1.0;
    }

    public static final double circleSweepTime(Pose lineOrigin, Pose lineVelocity, double radius,
                                               Pose worldPosition, Pose worldVelocity, double otherRadius,
                                               Pose outputNormal, double deltaTime, int objectId) {
        double originX = lineOrigin.x;
        double originY = lineOrigin.y;
        double velocityX = lineVelocity.x;
        double velocityY = lineVelocity.y;
        double worldX = worldPosition.x;
        double worldY = worldPosition.y;
        double worldVelocityX = worldVelocity.x;
        double worldVelocityY = worldVelocity.y;
        // Works in this circle's frame: the relative displacement over the step, and the vector
        // from this centre to the other centre.
        double relativeX = (velocityX - worldVelocityX) * deltaTime;
        double relativeY = (velocityY - worldVelocityY) * deltaTime;
        double relativeLength = Math.sqrt(relativeX * relativeX + relativeY * relativeY);
        double deltaX = worldX - originX;
        double deltaY = worldY - originY;
        // Zero relative motion is treated as length 1 to avoid dividing by zero; dot then comes
        // out 0 and the call returns -1.
        if (relativeLength == 0.0) {
            relativeLength = 1.0;
        }
        double dot;
        // dot is how far along the motion direction the closest approach lies; zero or less means
        // the other circle is not ahead.
        if ((dot = (relativeX * deltaX + relativeY * deltaY) / relativeLength) <= 0.0) {
            return -1.0;
        }

        double combinedRadius = radius + otherRadius;
        double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

        // Rejected if the step is too short to close the gap, or if the squared perpendicular miss
        // distance is at least the squared combined radius.
        if (relativeLength < distance - combinedRadius
                || (distance * distance - dot * dot) >= combinedRadius * combinedRadius) {
            return -1.0;
        }

        double contactOffset;
        if ((contactOffset = combinedRadius * combinedRadius - (distance * distance - dot * dot)) < 0.0) {
            return -1.0;
        }

        // The closest-approach distance minus half the chord gives the travel to first touch. With
        // distance 10, dot 8 and combined radius 7, the offset is 49 - 36 = 13, so contact comes
        // at 8 - 3.606 = 4.394.
        double contactDistance = dot - Math.sqrt(contactOffset);
        if (relativeLength < contactDistance) {
            return -1.0;
        }

        // The normal points from the other centre to this one at the moment of contact.
        double contactFraction = contactDistance / relativeLength;
        outputNormal.set(relativeX * contactFraction - deltaX, relativeY * contactFraction - deltaY);
        outputNormal.normalize();
        // Returns the fraction of the relative move times deltaTime; 4.394 of a 5-unit move with
        // deltaTime 0.02 gives about 0.0176.
        return contactDistance / relativeLength * deltaTime;
    }

    /**
     * Mirrors the velocity about the surface by subtracting twice its part along the normal, which
     * assumes a unit-length normal. Normal (0,1) and velocity (3,-4) give dot -4 and a new
     * velocity of (3,4).
     */
    public static final void reflectVelocity(Entity entity, Pose surfaceNormal) {
        double nx = surfaceNormal.x;
        double ny = surfaceNormal.y;
        double dot = nx * entity.velocity.x + ny * entity.velocity.y;
        double dx = nx * (dot + dot);
        double dy = ny * (dot + dot);
        entity.velocity.x -= dx;
        entity.velocity.y -= dy;
    }

    /**
     * Splits the velocity into parts along and across the normal. The normal part is removed
     * scaled by 1+friction, and 0.05×stickiness of the tangent part is added back. Normal (0,1),
     * velocity (2,-3), friction 0.5 and stickiness 1 give (2.1, 1.5).
     */
    public static final void applyFriction(Actor actor, Pose surfaceNormal, double friction,
                                           double stickiness) {
        double nx = surfaceNormal.x;
        double ny = surfaceNormal.y;
        double vx = actor.velocity.x;
        double vy = actor.velocity.y;
        double dot = nx * vx + ny * vy;
        double normalX = nx * dot;
        double normalY = ny * dot;
        double tangentX = vx - normalX;
        double tangentY = vy - normalY;
        double normalFactor = 1.0 + friction;
        double normalImpulseX = normalX * normalFactor;
        double normalImpulseY = normalY * normalFactor;
        double dampedTangentX = tangentX * (0.05 * stickiness);
        double dampedTangentY = tangentY * (0.05 * stickiness);
        actor.velocity.x -= normalImpulseX;
        actor.velocity.y -= normalImpulseY;
        actor.velocity.x += dampedTangentX;
        actor.velocity.y += dampedTangentY;
    }
}
