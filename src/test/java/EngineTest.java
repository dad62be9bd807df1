/*
 * Drives Engine and Entity through a Recorder screen, whose log keeps each message as "kind:id",
 * so every check covers both what moved and which messages came out, in what order. Timed events
 * are queued per object with notifyWorld and fired as engine.advance moves the clock on in
 * milliseconds. The collision cases build a horizontal segment shape with line() and a radius-2
 * ball from ball(), then advance one 100 ms frame. They check which hit is handled first, where
 * the ball ends up and how it rebounds.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Engine's timed events and its sub-stepped collisions; Entity's bounds and warps. */
public class EngineTest {

    @Test
    public void dueEventsFireInTimeOrderAndRemovedOnesNever() {
        Recorder screen = new Recorder();
        GameObject[] o = Effect.createArray(screen.engine, 3);
        o[0].notifyWorld(160);
        o[1].notifyWorld(100);
        o[2].notifyWorld(200);
        o[2].notifyWorld(250);
        // o[2]'s events at 200 and 250 are dropped here, so only the ones at 100 and 160 may ever
        // reach the log.
        o[2].notifyAllWorld();
        // 50 ms brings nothing due; the next 60 takes the clock to 110, past 100 but short of 160.
        screen.engine.advance(50);
        assertEquals(0, screen.log.size());
        screen.engine.advance(60);
        assertEquals("[3:" + o[1].objectId + "]", screen.log.toString());
        // Once the event at 100 has fired, a single pending time is left, the one at 160.
        assertEquals(1, screen.engine.eventTimes.length);
        screen.engine.advance(200);
        assertEquals("[3:" + o[1].objectId + ", 3:" + o[0].objectId + "]", screen.log.toString());
        // With the queue empty the next event time falls back to 0x7fffffff, so no later advance
        // finds anything due.
        assertEquals(0x7fffffff, screen.engine.nextEventTime);
    }

    /** A ball of radius 2 at (50, 60), flying up at 500. */
    private static Projectile ball(Recorder screen) {
        Projectile ball = (Projectile) Projectile.createArray(screen.engine, 1)[0];
        ball.flags = 0x13;
        ball.radius = 2;
        ball.setPosition(50, 60);
        ball.velocity.set(0, -500);
        return ball;
    }

    /**
     * Gives the shape its segment points and one fresh normal per point, which updateNormals then
     * fills; castRay and the engine's collision pass read both arrays.
     */
    private static Actor line(Actor shape, Pose[] points) {
        shape.points = points;
        shape.normals = new Pose[points.length];
        for (int i = 0; i < points.length; i++) {
            shape.normals[i] = new Pose();
        }
        shape.updateNormals();
        return shape;
    }

    @Test
    public void aFastBallStopsAtTheLineItHitsAndBouncesWithinTheSameFrame() {
        Recorder screen = new Recorder();
        Actor wall = line((Actor) Actor.createArray(screen.engine, 1)[0], new Pose[]{new Pose(0, 50), new Pose(100, 50)});
        Projectile ball = ball(screen);
        screen.engine.advance(100);
        assertTrue(screen.log.contains("1:" + wall.objectId));
        assertTrue(ball.velocity.y > 0);
        // Worked number: starting at y 60 with radius 2 and moving at 500, the ball touches the
        // wall at y 50 when its centre is at 52, after 8/500 = 0.016 s. It spends the remaining
        // 0.084 s of the 0.1 s frame moving back down at the same speed.
        assertEquals(52 + 500 * 0.084, ball.position.y, 1.0);
    }

    @Test
    public void theEarliestHitOfASubStepIsTheOneHandled() {
        Recorder screen = new Recorder();
        Actor wall = line((Actor) Actor.createArray(screen.engine, 1)[0], new Pose[]{new Pose(0, 10), new Pose(100, 10)});
        ball(screen);
        Entity body = (Entity) Effect.createArray(screen.engine, 1)[0];
        body.flags = 0x13;
        body.setPosition(5, 50);
        body.velocity.set(-100, 0); // reaches the left bound before the ball reaches the wall
        screen.engine.advance(100);
        // The body moves from x 5 at 100 and reaches the left bound after 0.05 s. The ball reaches
        // y 12, touching the wall at y 10, only after 48/500 = 0.096 s. So the bound message (kind
        // 2) is logged before the wall message (kind 1).
        assertEquals("[2:" + body.objectId + ", 1:" + wall.objectId + "]", screen.log.toString());
    }

    @Test
    public void aPolylineGivesItsEarliestSegmentHit() {
        Recorder screen = new Recorder();
        Projectile ball = ball(screen);
        // the first segment lies at y 10, the last, nearer the ball, at y 40
        Pose[] points = {new Pose(0, 10), new Pose(100, 10), new Pose(0, 40), new Pose(100, 40)};
        Actor chase = line((Actor) ChaseObject.createArray(screen.engine, 1)[0], points);
        // The ball touches the y 40 segment at centre y 42 after 18/500 = 0.036 s, inside the 0.1
        // s window; the y 10 segment would take 0.096 s. ChaseObject and plain Actor must both
        // return the nearer hit.
        assertEquals((60 - 42) / 500.0, chase.castRay(ball, 0.1, new Pose()), 1e-9);
        Actor actor = line((Actor) Actor.createArray(screen.engine, 1)[0], points);
        assertEquals((60 - 42) / 500.0, actor.castRay(ball, 0.1, new Pose()), 1e-9);
    }

    @Test
    public void boundsGiveTheTimeToReachThemAndBounceABodyThatIsOutside() {
        Recorder screen = new Recorder();
        Entity body = (Entity) Effect.createArray(screen.engine, 1)[0];
        body.setPosition(10, 50);
        body.velocity.set(-20, 0);
        Pose normal = new Pose();
        // At x 10 moving at -20, the body reaches the left bound x 0 after 0.5 of the 1.0 window,
        // and the bound's normal points along +x.
        assertEquals(0.5, body.getCollisionTime(1.0, normal), 1e-9);
        assertEquals(1.0, normal.x, 0.0);
        body.setPosition(-1, 50);
        // A body already outside gets the whole window back, its x velocity flipped to +20 and a
        // single kind-2 message.
        assertEquals(1.0, body.getCollisionTime(1.0, normal), 0.0);
        assertEquals(20.0, body.velocity.x, 0.0);
        assertEquals("[2:" + body.objectId + "]", screen.log.toString());
    }

    @Test
    public void aWarpMovesAtItsSpeedAndReportsTheArrivalToBothBodies() {
        Recorder screen = new Recorder();
        GameObject[] o = Effect.createArray(screen.engine, 2);
        Entity body = (Entity) o[0];
        o[1].setPosition(100, 0);
        body.velocity.set(5, 5);
        // The body warps toward o[1] at (100, 0) at speed 100; its own velocity plays no part in
        // the warp.
        body.warpToBody(o[1], 100, true);
        body.reset(); // stops the body, the warp goes on
        assertFalse(body.isVisible());
        // Half a second at 100 covers 50 units.
        body.onTimeStep(0.5);
        assertEquals(50.0, body.position.x, 1e-9);
        // A full second would cover 100 more, but the warp stops on the target at x 100, and then
        // clears warpTarget and shows the body again.
        body.onTimeStep(1.0);
        assertEquals(100.0, body.position.x, 0.0);
        assertTrue(body.isVisible());
        assertNull(body.warpTarget);
        // The arrival message (kind 8) goes first to the moving body, then to its target.
        assertEquals("[8:" + o[0].objectId + ", 8:" + o[1].objectId + "]", screen.log.toString());
    }
}
