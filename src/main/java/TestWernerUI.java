import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Einstiegspunkt: fragt beim ersten Start, ob die Musik aktiviert werden soll, und startet danach das Spiel.
 */
public class TestWernerUI extends MIDlet implements CommandListener {

    public Form f;
    public Game g;

    public TestWernerUI() {
    }

    /**
     * Re-entry after a pause: the form or game already exists, so nothing is rebuilt. Only a
     * running game restarts audio.
     */
    public void startApp() {
        if (g != null || f != null) {
            if (g != null) {
                // The board and its music are resumed; if music was switched off, the audio state is
                // reset before the resume.
                if (Game.currentScreen != null) {
                    if (!Game.musicOn) {
                        Game.resetAudio();
                    }
                    Game.currentScreen.resume();
                    return;
                }
                Game.resetAudio();
            }
            return;
        }
        // First start only: build the question form. The game is created later in commandAction.
        Display display = Display.getDisplay(this);
        f = new Form("Musik");
        f.addCommand(new Command("Ja", 4, 1));
        f.addCommand(new Command("Nein", 3, 1));
        Font font = Font.getFont(0, 1, 16);
        StringItem stringitem = new StringItem("", "Werner");
        // All three items share the same layout bits, so they are placed alike.
        stringitem.setLayout(16899);
        stringitem.setFont(font);
        f.append(stringitem);
        StringItem stringitem1 = new StringItem("", "Haat am Ball");
        stringitem1.setLayout(16899);
        stringitem1.setFont(font);
        f.append(stringitem1);
        StringItem stringitem2 = new StringItem("", "Willst du die Musik aktivieren?");
        stringitem2.setLayout(16899);
        f.append(stringitem2);
        f.setCommandListener(this);
        display.setCurrent(f);
    }

    /**
     * Throwing here refuses every destroy request from the platform, so the game is never torn
     * down through this method.
     */
    public void destroyApp(boolean flag) throws MIDletStateChangeException {
        throw new MIDletStateChangeException();
    }

    public void pauseApp() {
        // Audio is suspended before the board pauses; startApp undoes both when the MIDlet
        // resumes.
        Game.suspendAudio();
        if (Game.currentScreen != null) {
            Game.currentScreen.pause();
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        // Only the question form gets a reply. The command type decides whether music is on: "Ja"
        // is type 4.
        if (displayable == f) {
            Game.setMusicEnabled(command.getCommandType() == 4);
            g = new Game(this);
            // f is cleared so that startApp, on a later resume, takes only the game branch.
            f = null;
            g.enter();
        }
    }

}
