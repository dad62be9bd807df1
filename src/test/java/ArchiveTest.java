/*
 * Checks the resource archive and the bitmap font, both against the packed /game.dat and against
 * small archives written during the test. Only the tests that read /game.dat or build an Image
 * start the headless MIDlet first.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** The resource archive (ResourceLoader, SubByteInputStream) and the text font. */
public class ArchiveTest {

    /**
     * Writes a one-entry archive whose entry a holds the bytes 7, 8 and 9 into the test classes'
     * root folder, and returns its resource path. Only the second int after the entry name changes
     * between calls: the value used for good.dat lets the entry open, while 0 leaves the loader's
     * data null.
     */
    private static String write(String name, int secondMarker) throws Exception {
        File dir = new File(ArchiveTest.class.getResource("/").toURI());
        DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, name)));
        out.writeInt(0x6d614720);
        out.writeShort(1);
        out.writeShort(1);
        out.writeShort(1);
        out.writeBytes("a");
        out.writeInt(3);
        out.writeInt(secondMarker);
        out.writeInt(3);
        out.write(new byte[]{7, 8, 9});
        out.close();
        return "/" + name;
    }

    @Test
    public void entriesOpenAsStreamsAndImagesAndAMissingOneIsReported() throws Exception {
        Emulator.midlet();
        ResourceLoader archive = new ResourceLoader("/game.dat");
        DataInputStream board = new DataInputStream(archive.openStream("/WernerBoard"));
        assertEquals("CarnivalGame", board.readUTF());
        assertEquals(200, archive.loadImage("3.png").getWidth());
        assertNull(archive.loadImage("99.png"));
        try {
            archive.openStream("nothing");
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void aCorruptDataMarkerLeavesNoDataAndAWrongMagicIsRefused() throws Exception {
        // read() + 1 == 8 means the entry's first byte is 7, the first of the three bytes written
        // last.
        assertEquals(8, new ResourceLoader(write("good.dat", 0x61726368)).openStream("a").read() + 1);
        assertNull(new ResourceLoader(write("corrupt.dat", 0)).data);
        File dir = new File(ArchiveTest.class.getResource("/").toURI());
        // A file that does not begin with the magic int that write puts first makes the
        // constructor throw.
        new FileOutputStream(new File(dir, "wrong.dat")).write(new byte[8]);
        try {
            new ResourceLoader("/wrong.dat");
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void aSliceReadsOnlyItsOwnBytes() throws Exception {
        // The slice starts at index 1 and is 3 long, so it holds 2, 200 and 4; reading 200 back
        // shows that bytes come out unsigned.
        SubByteInputStream in = new SubByteInputStream(new byte[]{1, 2, (byte) 200, 4, 5}, 1, 3);
        assertEquals(2, in.read());
        in.mark(0);
        assertEquals(200, in.read());
        byte[] buf = new byte[4];
        // Only 4 is left, so a request for 4 bytes gets 1. reset then goes back to the mark before
        // 200, a negative skip moves nothing, and skip(10) stops after the 2 bytes left.
        assertEquals(1, in.read(buf, 0, 4));
        assertEquals(4, buf[0]);
        assertEquals(-1, in.read());
        in.reset();
        assertEquals(0, in.skip(-1));
        assertEquals(2, in.skip(10));
        assertEquals(0, in.available());
    }

    @Test
    public void textWrapsAtSpacesAndLineBreaksWithinTheWidth() {
        Emulator.midlet();
        BitmapFont font = new BitmapFont(new char[]{'a', 'b'}, true, new byte[]{3, 5},
                javax.microedition.lcdui.Image.createImage(8, 4), 1);
        assertEquals(12, font.stringWidth("ab"));
        assertArrayEquals(new String[]{"ab ab", "ab"}, font.wrap("ab ab ab", 40));
        assertArrayEquals(new String[]{"ab", "ab", "ab"}, font.wrap("ab ab ab", 25));
        assertArrayEquals(new String[]{"ab", "ab"}, font.wrap("ab\nab", 100));
        assertArrayEquals(new String[]{"abab", "ab"}, font.wrap("abab ab", 20)); // too long alone
        assertArrayEquals(new String[]{"abab"}, font.wrap("abab", 20));
        assertArrayEquals(new String[]{"ab", "abab"}, font.wrap("ab abab", 20));
    }
}
