/*
 * Sends the main board into its two bonus boards and back, and checks bonus board one's items,
 * bonuses and endings on their own. advanceBoard runs on a second thread while the test waits for
 * Game.currentScreen to change, plays the bonus board while holding its lock, and then joins that
 * thread; the thread's end marks the return to the main board. The other tests load board one
 * straight from /game.dat and step it with Emulator.frames.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

/** The two bonus boards, and the way from the main board there and back. */
public class BonusBoardTest {

    /**
     * Polls every 20 ms, at most 500 times (about 10 s), and returns the current screen even if it
     * never became kind, so a timeout shows up as a failed cast.
     */
    private static BaseScreen waitForScreen(Class kind) throws InterruptedException {
        for (int i = 0; i < 500 && !kind.isInstance(Game.currentScreen); i++) {
            Thread.sleep(20);
        }
        return Game.currentScreen;
    }

    /**
     * The tests join this thread and expect it to end only after the bonus board is over, so
     * advanceBoard runs here while the test plays the bonus board.
     */
    private static Thread advance(final TableLogic board) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                board.advanceBoard();
            }
        });
        thread.start();
        return thread;
    }

    private static int pixel(Image image) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, 2, 2, 1, 1);
        return rgb[0];
    }

    @Test(timeout = 30000)
    public void fishStandRunsBoardOneAndPlayGoesOnOnTheMainBoardWithItsStateAndScore() throws Exception {
        CarnivalGame board = Emulator.board();
        board.handleMessage(1, 12360, board.getBallProjectile());
        Game.totalScore = 1000;
        board.handleMessage(37, 24716, null);
        Thread game = advance(board);
        BonusStage bonus = (BonusStage) waitForScreen(BonusStage.class);
        assertNull(board.getBallProjectile().sprite);
        // Holding the bonus board's lock keeps these two steps together against any of its
        // thread's code that takes the same lock.
        synchronized (bonus) {
            bonus.bodies[0].handleEvent(bonus.projectiles[0], new Pose(0, 1));
            bonus.handleMessage(1, 0x4004, null); // the drain ends the board after 2 s
        }
        game.join(10000);
        assertFalse(game.isAlive());
        assertSame(board, Game.currentScreen);
        assertNotNull(board.getBallProjectile().sprite);
        // The score was set to 1000 just before the trip, so 1010 expects the bonus board's points
        // to have been added to it.
        assertEquals(1010, Game.totalScore);
        // The main board's hit on 12360 before the trip keeps its frame, so the main board's state
        // outlives the bonus board.
        assertArrayEquals(new int[]{1}, board.engine.getNode(12360).frameSequence);
    }

    @Test(timeout = 30000)
    public void potteryShopRunsBoardTwoOverTheCapturedMainBoard() throws Exception {
        CarnivalGame board = Emulator.board();
        int mainBoardPixel = pixel(board.captureScreen());
        board.handleMessage(38, 12400, null);
        Thread game = advance(board);
        PlayScreen bonus = (PlayScreen) waitForScreen(PlayScreen.class);
        // offscreenBuffer is a private field of GameCanvas, read by reflection to see what the
        // bonus board draws over.
        Field buffer = GameCanvas.class.getDeclaredField("offscreenBuffer");
        buffer.setAccessible(true);
        assertEquals(mainBoardPixel, pixel((Image) buffer.get(bonus)));
        synchronized (bonus) {
            bonus.fuel = 0; // out of fuel: the board ends after 2 s
        }
        game.join(10000);
        assertFalse(game.isAlive());
        assertSame(board, Game.currentScreen);
    }

    @Test
    public void boardOneItemsRevealBonusesThatFallAndThePaddleCatches() throws Exception {
        Emulator.board();
        BonusStage board = (BonusStage) LevelLoader.load("/game.dat", "ArkanoidBoardOne");
        Projectile ball = board.projectiles[0];
        assertTrue(ball.isPaused());
        // 31 frames of 50 ms give 1550 ms of board time.
        Emulator.frames(board, 31, 50); // its timer event starts the ball
        assertFalse(ball.isPaused());
        for (int k = 0; k < board.bonuses.length; k++) {
            assertFalse(board.bonuses[k].isVisible());
        }
        Actor item = null;
        // The loop has no bound: it expects board one to have at least one body with a nonzero
        // linkId.
        for (int i = 0; item == null; i++) {
            if (board.bodies[i].linkId != 0) {
                item = board.bodies[i];
            }
        }
        // Bonus ids start at 0x802F, so linkId minus that base indexes the linked bonus.
        PlayerActor bonus = board.bonuses[item.linkId - 0x802F];
        board.handleMessage(1, item.objectId, ball);
        assertFalse(item.isVisible());
        assertTrue(bonus.isVisible());
        assertEquals(item.getX(), bonus.getX());
        Camera paddle = board.getCamera();
        bonus.setPosition(paddle.getX(), paddle.getY() - 20);
        ball.pause();
        int score = Game.totalScore;
        int time = board.timeLeft;
        // Ten frames of 50 ms take 500 ms off timeLeft, which is the -500 below; bonusType 6 adds
        // points, while 7 and 8 add or remove time.
        Emulator.frames(board, 10, 50);
        assertFalse(bonus.isVisible());
        int expectedScore = bonus.bonusType == 6 ? 500 : 0;
        int expectedTime = bonus.bonusType == 7 ? 10000 : bonus.bonusType == 8 ? -10000 : 0;
        assertEquals(score + expectedScore, Game.totalScore);
        assertEquals(time + expectedTime - 500, board.timeLeft);
    }

    @Test
    public void idsJustPastTheItemsAndTheBonusesAreNoneOfThem() throws Exception {
        Emulator.board();
        BonusStage one = (BonusStage) LevelLoader.load("/game.dat", "ArkanoidBoardOne");
        // Ids just past the last item and the last bonus must match none of them; board two
        // numbers its items and bonuses from its own first ids.
        assertTrue(one.handleMessage(1, 0x3005 + one.bodies.length, null));
        assertTrue(one.handleMessage(2, 0x802F + one.bonuses.length, null));
        assertTrue(one.handleMessage(4, 0x802F + one.bonuses.length, null));
        PlayScreen two = (PlayScreen) LevelLoader.load("/game.dat", "ArkanoidBoardTwo");
        assertTrue(two.handleMessage(1, 12293 + two.levelItems.length, null));
        assertTrue(two.handleMessage(2, 32819 + two.bonuses.length, null));
        assertTrue(two.handleMessage(4, 32819 + two.bonuses.length, null));
    }

    @Test(timeout = 10000)
    public void boardOneEndsWhenAllItemsAreOpenAndWhenTimeRunsOut() throws Exception {
        Emulator.board();
        BonusStage board = (BonusStage) LevelLoader.load("/game.dat", "ArkanoidBoardOne");
        for (int i = 0; i < board.bodies.length; i++) {
            board.handleMessage(1, board.bodies[i].objectId, null);
        }
        assertTrue(board.clearedEffects[0].isVisible());
        assertTrue(board.projectiles[0].isPaused());
        assertEquals(2500, board.score);
        // 101 frames of 50 ms play out the ending, so run() then returns without looping.
        Emulator.frames(board, 101, 50);
        board.run(); // returns at once: the board has ended

        board = (BonusStage) LevelLoader.load("/game.dat", "ArkanoidBoardOne");
        // 100 ms runs out within the three frames of 50 ms below.
        board.timeLeft = 100;
        Emulator.frames(board, 3, 50);
        assertTrue(board.timeUpEffects[0].isVisible());
        assertTrue(board.getCamera().isPaused());
        Emulator.frames(board, 40, 50);
        board.run();
    }
}
