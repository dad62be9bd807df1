import static org.junit.Assert.*;
import org.junit.Test;
public class SmokeTest {
    @Test public void loads() throws Exception {
        CarnivalGame b = Emulator.board();
        assertEquals(158, b.engine.nodes.length);
        System.out.println("W=" + b.screenWidth + " H=" + b.screenHeight);
    }
}
