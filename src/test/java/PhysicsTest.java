/*
 * Calls Physics' static swept tests with hand-made Poses and a time window of 1.0. Each test
 * returns the time of contact, or -1 when there is no hit, and writes the contact normal into the
 * shared out Pose. Physics.applyFriction is checked on an Actor's velocity, and
 * FixedMath.nextInt's results are checked over many draws.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Physics' swept tests and responses, and FixedMath's random range. */
public class PhysicsTest {
    private final Pose out = new Pose();

    @Test
    public void lineSweepHitsMissesBesideAndIgnoresAStartInside() {
        Pose down = new Pose(0, -20);
        Pose end = new Pose(10, 0), start = new Pose(-10, 0), normal = new Pose(0, 1);
        // A circle of radius 2 at y 10, moving at -20 toward the segment on y 0 from x -10 to 10,
        // touches it at y 2 after 8/20 = 0.4.
        assertEquals(0.4, Physics.sweepLineTime(new Pose(0, 10), down, 2, end, start, normal, out, 1.0, 0), 1e-9);
        assertEquals(1.0, out.y, 0.0);
        // Starting at x 30 or at x -30, the circle passes beside the segment's ends.
        assertEquals(-1.0, Physics.sweepLineTime(new Pose(30, 10), down, 2, end, start, normal, out, 1.0, 0), 0.0);
        assertEquals(-1.0, Physics.sweepLineTime(new Pose(-30, 10), down, 2, end, start, normal, out, 1.0, 0), 0.0);
        // A start at y 1 is already within the radius of 2, and such an overlap is not reported as
        // a hit.
        assertEquals(-1.0, Physics.sweepLineTime(new Pose(0, 1), down, 2, end, start, normal, out, 1.0, 0), 0.0);
    }

    @Test
    public void movingLineMeetsAStillPoint() {
        Pose still = new Pose(0, 0);
        // The same 8-unit gap closes at 20 when the segment moves up toward a point that stays
        // still, so contact again comes at 0.4.
        assertEquals(0.4, Physics.sweepContactTime(new Pose(0, 10), still, 2, new Pose(10, 0), new Pose(-10, 0),
                new Pose(0, 20), new Pose(0, 1), out, 1.0, 0), 1e-9);
    }

    @Test
    public void circlesMeetOnlyWhenTheyCloseIn() {
        Pose other = new Pose(5, 0);
        // The centres are 5 apart, the radii sum to 2, and they close at 10, so contact comes at
        // (5 - 2) / 10 = 0.3.
        assertEquals(0.3, Physics.circleSweepTime(new Pose(0, 0), new Pose(10, 0), 1, other, Pose.IDENTITY, 1, out, 1.0, 0), 1e-9);
        assertEquals(-1.0, out.x, 1e-9); // from the other centre to this one at contact
        // Moving away never hits, and neither does passing 5 above the other centre, farther off
        // than the radii's sum of 2.
        assertEquals(-1.0, Physics.circleSweepTime(new Pose(0, 0), new Pose(-10, 0), 1, other, Pose.IDENTITY, 1, out, 1.0, 0), 0.0);
        assertEquals(-1.0, Physics.circleSweepTime(new Pose(0, 5), new Pose(10, 0), 1, other, Pose.IDENTITY, 1, out, 1.0, 0), 0.0);
    }

    @Test
    public void frictionOneReflectsAndZeroSlides() {
        Recorder screen = new Recorder();
        Actor ball = (Actor) Actor.createArray(screen.engine, 1)[0];
        ball.velocity.set(3, -4);
        // Friction 1.0 reverses the part of the velocity along the normal (-4 becomes 4) and keeps
        // the 3 along the surface.
        Physics.applyFriction(ball, new Pose(0, 1), 1.0, 0.0);
        assertEquals(3.0, ball.velocity.x, 1e-9);
        assertEquals(4.0, ball.velocity.y, 1e-9);
        ball.velocity.set(3, -4);
        // Friction 0.0 removes the part along the normal, so the ball slides.
        Physics.applyFriction(ball, new Pose(0, 1), 0.0, 0.0);
        assertEquals(0.0, ball.velocity.y, 1e-9);
    }

    @Test
    public void nextIntStaysWithinZeroAndMax() {
        boolean[] seen = new boolean[4];
        // Over 1000 draws both 0 and 3 must turn up, so the maximum of 3 is included in the range.
        for (int i = 0; i < 1000; i++) {
            int r = FixedMath.nextInt(3);
            assertTrue(r >= 0 && r <= 3);
            seen[r] = true;
        }
        assertTrue(seen[0] && seen[3]);
    }
}
