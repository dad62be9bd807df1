/*
 * Checks the main board's rules by sending it the messages a game would send, then reading node
 * frames, visibility, score, lives and the ball's state. Each test starts from a freshly loaded
 * board with the ball moving up. hit passes the ball as the collider of message 1, and
 * ballComesBack steps frames until a hold, warp or kick-out lets go of the ball. The ids are those
 * of nodes in /game.dat.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** CarnivalGame's rules and GameScreen2's reactions, driven through the loaded main board. */
public class CarnivalRulesTest {
    private CarnivalGame board;
    private Projectile ball;

    @Before
    public void load() throws Exception {
        board = Emulator.board();
        ball = board.getBallProjectile();
        board.getCamera().attach(null); // the ball is in play
        ball.velocity.set(0, -100);
    }

    private GameObject node(int id) {
        return board.engine.getNode(id);
    }

    /**
     * Returns handleMessage's result: the tests expect true for a plain target, and false where
     * the ball passes through or is taken in.
     */
    private boolean hit(int id) {
        return board.handleMessage(1, id, ball);
    }

    private static void assertFrames(int[] expected, GameObject o) {
        assertArrayEquals(expected, o.frameSequence);
    }

    /** Runs frames until the ball is free again: in play, not held, not warping. */
    private boolean ballComesBack() {
        // Runs at most 600 frames of 10 ms, or 6 s of board time. The first frame on which the
        // ball is free decides the result, and a free ball with zero speed still counts as stuck.
        for (int i = 0; i < 600; i++) {
            Emulator.frames(board, 1, 10);
            if (!ball.isPaused() && ball.warpTarget == null && ball.isVisible() && ball.isActive()) {
                return Pose.length(ball.velocity.x, ball.velocity.y) > 0;
            }
        }
        return false;
    }

    @Test
    public void waterBoothBreaksAfterItsThreeTargets() {
        hit(12363);
        assertFrames(new int[]{0}, node(12363));
        hit(12360);
        hit(12362);
        assertFrames(new int[]{0}, node(24644));
        hit(12361);
        // Only after all three of 12360, 12362 and 12361 are hit does 24644 start its frames 1 to
        // 3.
        assertFrames(new int[]{1, 2, 3}, node(24644));
        assertTrue(hit(12363));
        assertFrames(new int[]{1, 2, 3}, node(12363));
        assertFalse(hit(12363)); // broken: the ball goes through
    }

    @Test
    public void bottlesShowAfterTheThreeAreasAndTheBoothStartsOverWhenAllAreDown() {
        hit(12439);
        hit(12440);
        assertFalse(node(12433).isVisible());
        hit(12441);
        for (int id = 12433; id <= 12437; id++) {
            assertTrue(node(id).isVisible());
        }
        for (int id = 12433; id <= 12437; id++) {
            hit(id);
            assertFalse(node(id).isVisible());
        }
        for (int id = 12439; id <= 12441; id++) {
            assertFrames(new int[]{0}, node(id));
        }
        hit(12439);
        hit(12440);
        // Two areas no longer bring the bottles back, so the count of areas hit was cleared as
        // well.
        assertFalse(node(12433).isVisible()); // the areas were reset too
    }

    @Test
    public void potteryGivesExtraBallThenTheOpenShopSendsTheBallToBoardTwoAndBack() {
        assertTrue(hit(12400)); // closed shop: a plain target
        assertFalse(ball.isPaused());
        hit(12395);
        // Emulator.board sets 3 lives, so 4 means the extra ball was given.
        assertEquals(4, Game.lives);
        hit(12396);
        hit(12397);
        assertFrames(new int[]{1, 1}, node(12400));
        assertFalse(hit(12400));
        assertTrue(ball.isPaused());
        // assertSame: the ball warps to the shop node's own position object.
        assertSame(node(12393).position, ball.warpTarget);
        assertFrames(new int[]{0}, node(12400));
        assertTrue(ballComesBack());
        Entity shop = (Entity) node(12393);
        assertEquals(shop.velocity.x, ball.velocity.x, 3.0);
    }

    @Test
    public void fishHitsScore100200500AndTheOpenStandParksTheBallUntilItComesBack() {
        int score = Game.totalScore;
        // Each hit on 12426 scores 100, then 200, then 500: 300 in total after two hits and 800
        // after three.
        hit(12426);
        assertEquals(score + 100, Game.totalScore);
        hit(12426);
        assertEquals(score + 300, Game.totalScore);
        assertTrue(node(24590).isVisible());
        hit(12426);
        assertEquals(score + 800, Game.totalScore);
        assertFalse(node(24590).isVisible());
        assertFrames(new int[]{1, 2}, node(12424));
        assertFalse(hit(12424));
        assertTrue(ball.isPaused());
        assertFalse(ball.isVisible());
        assertTrue(ballComesBack());
        // The stand's state is back at 0 once it has let the ball go.
        assertEquals(0, node(24716).state);
        Entity stand = (Entity) node(24716);
        assertEquals(stand.velocity.x, ball.velocity.x, 3.0);
    }

    @Test
    public void lettersCountOnlyAfterTheGatesAndTheJackpotMultipliesUntilItsTimeIsUp() {
        hit(12333);
        assertFalse(node(12333).isVisible());
        hit(12372);
        assertTrue(node(12333).isVisible());
        hit(12371);
        hit(12370);
        for (int id = 12333; id <= 12342; id++) {
            assertTrue(node(id).isVisible());
            hit(id);
            // Each letter hit sets that letter's frame to its offset from 12333, from 0 to 9.
            assertFrames(new int[]{id - 12333}, node(id));
        }
        assertEquals(5, board.pointsMultiplier);
        int score = Game.totalScore;
        // 100 points at multiplier 5 add 500.
        board.handleMessage(10, 0, new Integer(100));
        assertEquals(score + 500, Game.totalScore);
        // Message 3 for 24631 ends the jackpot: the multiplier falls to 1 and each letter hides on
        // its offset + 10 frame.
        board.handleMessage(3, 24631, null);
        assertEquals(1, board.pointsMultiplier);
        for (int id = 12333; id <= 12342; id++) {
            assertFalse(node(id).isVisible());
            assertFrames(new int[]{id - 12333 + 10}, node(id));
        }
    }

    @Test
    public void modeTargetCyclesTheBallModesAndTheSecondMultiplier() {
        // Each hit on 12355 steps pointsBonus through 2, 3 and 1, and changes the ball's
        // four-frame set with it.
        hit(12355);
        assertEquals(2, board.pointsBonus);
        assertFrames(new int[]{4, 5, 6, 7}, ball);
        hit(12355);
        assertEquals(3, board.pointsBonus);
        assertFrames(new int[]{8, 9, 10, 11}, ball);
        hit(12355);
        assertEquals(1, board.pointsBonus);
        assertFrames(new int[]{0, 1, 2, 3}, ball);
        int score = Game.totalScore;
        hit(12355);
        board.handleMessage(10, 0, new Integer(100));
        // A fourth hit brings pointsBonus back to 2, so 100 points add 200.
        assertEquals(score + 200, Game.totalScore);
    }

    @Test
    public void seeSawPairTakesTurns() {
        GameObject left = node(12415);
        GameObject right = node(12416);
        assertFalse(right.isVisible());
        hit(12415);
        assertTrue(left.isPaused());
        hit(12416); // busy while the swing plays
        // A hit on the right one while it is hidden or the left one is busy must not start its
        // seven-frame swing.
        assertFalse(right.isPaused() && right.frameSequence.length == 7);
        // Message 9 for 12415 ends its swing and hands the turn to 12416.
        board.handleMessage(9, 12415, null);
        assertFalse(left.isVisible());
        assertTrue(right.isVisible());
        assertFalse(right.isPaused());
        hit(12416);
        board.handleMessage(9, 12416, null);
        assertTrue(left.isVisible());
        assertFalse(left.isPaused());
    }

    @Test
    public void kickersGiveTheBallTheirOwnVelocity() {
        Entity kicker = (Entity) node(12414);
        Actor kickerActor = (Actor) kicker;
        // The kicker node is both an Actor and an Entity; a hit with normal (0, -1) copies its
        // velocity onto the ball exactly.
        kickerActor.handleEvent(ball, new Pose(0, -1));
        assertEquals(kicker.velocity.x, ball.velocity.x, 0.0);
        assertEquals(kicker.velocity.y, ball.velocity.y, 0.0);
        ((Actor) node(12444)).handleEvent(ball, new Pose(0, -1));
        assertEquals(((Entity) node(12444)).velocity.x, ball.velocity.x, 0.0);
    }

    @Test
    public void holdsAndKickOutsAlwaysGiveTheBallBack() throws Exception {
        int[] ids = {12293, 12348, 12353, 12401, 12413, 12370, 12371, 12372, 12374, 12387,
            12395, 12396, 12397, 12398, 12419, 12420, 12425};
        for (int i = 0; i < ids.length; i++) {
            // @Before runs once per test, so load() is called here to give each id a fresh board.
            load();
            hit(ids[i]);
            assertTrue("ball held at " + ids[i], ball.isPaused() || ball.warpTarget != null);
            assertTrue("ball stuck after " + ids[i], ballComesBack());
        }
    }
}
