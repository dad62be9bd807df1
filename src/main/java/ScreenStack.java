import java.util.Stack;

/**
 * Boards shown over the running game: pushScreen runs another board on top of the current one,
 * popScreen goes back to the board below.
 */
public final class ScreenStack {
    private static final Stack screens = new Stack();

    /** Runs the first board of the archive over the current one, which waits paused. */
    public static void pushScreen(ResourceLoader result) {
        // The board is loaded before the current one is paused or pushed, so a failed load leaves
        // the current board running. The failure is only printed.
        try {
            BaseScreen board = LevelLoader.load(result.path, result.names[0]);
            Game.currentScreen.pause();
            screens.push(Game.currentScreen);
            show(board);
            // The new board runs its own loop on a new thread, and this call returns at once.
            new Thread(board).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows text in the current board's ticker (message 33). */
    public static void pushText(String text) {
        Game.currentScreen.handleMessage(33, 0, text);
    }

    /** Ends the board on top and lets the one below it run on. */
    public static void popScreen() {
        // With nothing pushed this does nothing, so the bottom board is never ended here.
        if (!screens.empty()) {
            Game.currentScreen.refreshScreen();
            show((BaseScreen) screens.pop());
            Game.currentScreen.resume();
        }
    }

    /** Ends the current board's frame loop. */
    public static void refreshScreen() {
        Game.currentScreen.refreshScreen();
    }

    private static void show(BaseScreen board) {
        Game.currentScreen = board;
        Game.setScreen(board);
    }
}
