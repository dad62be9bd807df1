/*
 * Loads a fresh main board before each case and plays it by key code, stepping it with
 * Emulator.frames at 50 ms a frame. Key codes 48 to 53 are the characters '0' to '5'. Score and
 * lives sit in static fields of Game, so the cases read Game.totalScore and Game.lives directly. A
 * launch charges while '5' is held, and on release it frees the ball from the paddle, whose slave
 * it is while it waits.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The main board as a player meets it: launch, paddle, scoring, drain and lives, shake. */
public class MainBoardTest {
    private CarnivalGame board;
    private Projectile ball;
    private Camera paddle;

    @Before
    public void load() throws Exception {
        board = Emulator.board();
        ball = board.getBallProjectile();
        paddle = board.getCamera();
    }

    /**
     * Holds '5' for heldFrames frames, then releases it and runs one more frame so that the
     * release takes effect.
     */
    private void launch(int heldFrames) {
        board.keyPressed(53);
        Emulator.frames(board, heldFrames, 50);
        board.keyReleased(53);
        board.update(50);
    }

    @Test
    public void ballWaitsOnPaddleAndLaunchesUpWithChargedSpeed() {
        assertTrue(ball.isPaused());
        assertSame(ball, paddle.slave);
        board.keyPressed(52); // '4': left
        Emulator.frames(board, 5, 50);
        board.keyReleased(52);
        // Five frames holding '4' move the paddle 30 to the left of x 88, six per frame, and the
        // held ball follows it.
        assertEquals(88 - 30, paddle.getX());
        assertEquals(paddle.getX(), ball.getX());
        // one frame starts charging, three more charge 150: launch speed 300 at 50 degrees
        launch(4);
        assertFalse(ball.isPaused());
        assertNull(paddle.slave);
        assertEquals(300 * Math.cos(Math.toRadians(50)), ball.velocity.x, 0.01);
        assertEquals(-300 * Math.sin(Math.toRadians(50)), ball.velocity.y, 0.01);
        int y = ball.getY();
        Emulator.frames(board, 4, 50);
        assertTrue(ball.getY() < y);
    }

    @Test
    public void chargePeaksAt350ThenFalls() {
        // 1 frame to start, 7 frames reach 350, the 8th turns down and the 9th takes 100 off
        launch(10);
        // Launch speed is 150 plus the charge, so 350 less 100 leaves 250, and the speed is 400.
        assertEquals(250 + 150, Pose.length(ball.velocity.x, ball.velocity.y), 0.01);
    }

    @Test
    public void hitScoresEventValueAndBounces() {
        launch(4);
        // The bumper is looked up by its node id in the board's engine.
        Actor bumper = (Actor) board.engine.getNode(12308);
        // Placed 3 left of the bumper's centre and 30 above it, falling at 300, the ball reaches
        // the bumper within the two frames.
        ball.setPosition(bumper.position.x - 3, bumper.position.y - 30);
        ball.velocity.set(0, 300);
        int before = Game.totalScore;
        Emulator.frames(board, 2, 50);
        assertEquals(before + 10, Game.totalScore);
        assertTrue(ball.velocity.x < -200); // thrown off the diamond's upper left edge
    }

    @Test
    public void drainCostsALifeAndPutsANewBallOnThePaddle() {
        launch(4);
        ball.pause();
        // The ball is held still while the cool-down runs, then resumed and dropped at y 385,
        // moving down to drain.
        Emulator.frames(board, 21, 50); // the launch cool-down ends
        ball.resume();
        ball.setPosition(20, 385);
        ball.velocity.set(0, 100);
        Emulator.frames(board, 2, 50);
        assertEquals(2, Game.lives);
        Emulator.frames(board, 30, 50);
        assertSame(ball, paddle.slave);
        assertTrue(ball.isPaused());
        // A new ball waits on the paddle, centred on it and 8 above it.
        assertEquals(paddle.getY() - 8, ball.getY());
        assertEquals(paddle.getX(), ball.getX());
    }

    @Test
    public void aNewBallSwitchesOffTheCameraThatWasCurrent() {
        // The first member of object group 3 is taken as a second camera and made current through
        // swapBall.
        Camera other = (Camera) board.objectGroups[3][0];
        board.swapBall(other);
        board.launchBall();
        assertSame(paddle, board.getCamera());
        assertFalse(other.isActive());
        assertTrue(paddle.isActive());
    }

    @Test
    public void lastBallEndsTheGameAndAKeyQuits() {
        Game.lives = 1;
        launch(4);
        ball.pause();
        Emulator.frames(board, 21, 50);
        ball.resume();
        ball.setPosition(20, 385);
        ball.velocity.set(0, 100);
        Emulator.frames(board, 2, 50);
        assertEquals(0, Game.lives);
        // Losing the last life moves the board to stage 3 and pauses the paddle.
        assertEquals(3, board.stage);
        assertTrue(paddle.isPaused());
        Emulator.frames(board, 20, 50);
        assertEquals(0, Game.lives); // the stopped ball stays out of play
        // '2' ends the game once it is over.
        board.keyPressed(50);
        assertTrue(board.finished);
    }

    @Test
    public void shakePushesTheMovingBallSidewaysOncePerShake() {
        board.keyPressed(49); // '1' while the ball is held: nothing moves
        board.keyReleased(49);
        assertEquals(0.0, ball.velocity.x, 0.0);
        Emulator.frames(board, 1, 50);
        launch(4);
        board.keyPressed(49);
        // '1' replaces the moving ball's velocity with 50 to the right and nothing vertical.
        assertEquals(50.0, ball.velocity.x, 0.0);
        assertEquals(0.0, ball.velocity.y, 0.0);
        ball.velocity.set(10, 10);
        board.keyPressed(51); // '3' at once: the first shake still runs
        assertEquals(10.0, ball.velocity.x, 0.0);
        // One frame lets the first shake end, so '3' now pushes the ball 50 to the left.
        Emulator.frames(board, 1, 50);
        board.keyPressed(51);
        assertEquals(-50.0, ball.velocity.x, 0.0);
    }
}
