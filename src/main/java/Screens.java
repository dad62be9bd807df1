/**
 * Static forwarders that pass screen push, text push, pop and refresh straight on to ScreenStack.
 */
public final class Screens {
    public static void pushScreen(ResourceLoader result) { ScreenStack.pushScreen(result); }
    public static void pushText(String text) { ScreenStack.pushText(text); }
    public static void popScreen() { ScreenStack.popScreen(); }
    public static void refreshScreen() { ScreenStack.refreshScreen(); }
}
