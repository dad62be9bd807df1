/*
 * Serves named resources in one of two modes, chosen by the constructor from the path. In archive
 * mode, a .dat file is read whole: a marker int, a skipped short, an entry count, a name and
 * length for each entry, a second marker int, then one data block. Entries are then handed out as
 * offset/length slices of that block. In directory mode, names are joined onto the path and opened
 * through Class.getResourceAsStream. The archive file itself is opened through a shared, lazily
 * created loader rooted at "/". readText, readLines and split build text on top of openStream.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 *
 * @brief der ResourceLoader lädt Ressourcen aus einer .dat-Archivdatei oder direkt aus einem Ressourcenpfad
 */
public final class ResourceLoader {

    public String path;
    /**
     * names, offsets and lengths are parallel arrays with one slot per archive entry, indexed by
     * the same j.
     */
    public String names[];
    public int offsets[];
    public int lengths[];
    /**
     * Non-null only after a complete archive load. Every lookup method branches on it to choose
     * archive mode or directory mode.
     */
    public byte data[];
    /**
     * Root loader created on first use by openDefault. It is used only to open archive files.
     */
    private static ResourceLoader defaultArchive;

    /**
     * Endet der Pfad auf ".dat", wird das Archiv geladen und geprüft,
     * sonst wird der Pfad als Verzeichnis benutzt.
     * @param path Dateipfad
     */
    public ResourceLoader(String path) {
        // Strips every trailing slash, so "res//" becomes "res".
        do {
            if (!path.endsWith("/")) {
                break;
            }
            path = path.substring(0, path.length() - 1);
        } while (true);
        if (path == "") {
            path = "/";
        }
        if (path.endsWith(".dat")) {
            try {
                this.path = path;
                DataInputStream datainputstream;
                // The archive must start with this marker int. A mismatch throws, and the catch
                // below wraps that exception in another RuntimeException.
                if ((datainputstream = new DataInputStream(openDefault(path))).readInt() != 1835091744) {
                    throw new RuntimeException("error load resources: not an archive");
                }

                // This short is read only to move past it; its value is not kept.
                datainputstream.readShort();
                short count;
                // The entry count is read as a signed short.
                offsets = new int[count = datainputstream.readShort()];
                lengths = new int[count];
                names = new String[count];
                int offset = 0;
                // Namen und Längen der Einträge lesen
                for (int j = 0; j < count; j++) {
                    short len;
                    // Each name is a length-prefixed byte string, decoded with the platform
                    // default charset.
                    byte bytstring[] = new byte[len = datainputstream.readShort()];
                    datainputstream.readFully(bytstring);
                    names[j] = new String(bytstring);
                    lengths[j] = datainputstream.readInt();
                    // Offsets are running sums of the lengths. For example, lengths 10, 20 and 5
                    // give offsets 0, 10 and 30 in data.
                    offsets[j] = offset;
                    offset += lengths[j];
                }

                // On a second-marker mismatch, the constructor returns with data still null, so
                // later lookups take the directory branch with the .dat path.
                if (datainputstream.readInt() != 1634886504) {
                    System.err.println("error loading resources: corrupt archive.");
                    return;
                }
                data = new byte[datainputstream.readInt()];
                datainputstream.readFully(data);
                datainputstream.close();
                this.path = path;
            } catch (Exception exception) {
                // Any failure, including a stream that ends early, surfaces as a RuntimeException
                // whose message includes the cause.
                throw new RuntimeException((new StringBuffer()).append("error loading resources:").append(exception).toString());
            }
        } else {
            this.path = path;
        }
    }

    /**
     * lädt ein Bild aus dem Archiv oder aus dem Ressourcenpfad
     *
     * @param bytstring Name der Bilddatei
     * @return Bild oder null
     */
    public final Image loadImage(String bytstring) {
        if (data != null) {
            try {
                // Leading slashes are removed before the exact, case-sensitive match, so "/a.png"
                // and "a.png" find the same entry.
                for (; bytstring.startsWith("/"); bytstring = bytstring.substring(1)) ;
                for (int j = 0; j < names.length; j++) {
                    if (names[j].equals(bytstring)) {
                        // The image is decoded straight from the entry's slice of data, without
                        // copying it to a separate array.
                        return Image.createImage(data, offsets[j], lengths[j]);
                    }
                }
            } catch (Exception exception1) {
                // In archive mode, a decoding failure is logged and returns null, and a name that
                // is not found also returns null (below). Directory mode throws instead.
                System.out.println((new StringBuffer()).append("cannot load image ").append(bytstring).append(" from ").append(path).append(": ").append(exception1).append(" ").append(exception1.getMessage()).toString());
                exception1.printStackTrace();
                return null;
            }
            return null;
        }
        try {
            if (!bytstring.startsWith("/"))
                return Image.createImage((new StringBuffer()).append(path).append("/").append(bytstring).toString());
            else
                return Image.createImage((new StringBuffer()).append(path).append(bytstring).toString());
        } catch (Exception exception) {
            throw new RuntimeException((new StringBuffer()).append("cannot load image: ").append(path).append(bytstring).toString());
        }
    }

    /**
     * öffnet einen Stream auf die Ressource
     *
     * @param bytstring Name der Ressource
     * @return Stream
     */
    public final InputStream openStream(String bytstring) {
        // Not finding a name here is logged and also thrown, unlike loadImage, which returns null.
        if (data != null) {
            for (; bytstring.startsWith("/"); bytstring = bytstring.substring(1)) ;
            for (int j = 0; j < names.length; j++)
                if (names[j].equals(bytstring)) {
                    // Passes the entry's offset and length within data to SubByteInputStream.
                    return new SubByteInputStream(data, offsets[j], lengths[j]);
                }
            System.out.println((new StringBuffer()).append("cannot load resource: ").append(bytstring).append(" not found in ").append(path).append(".").toString());
            throw new RuntimeException((new StringBuffer()).append("cannot load resource: ").append(bytstring).append(" not found in ").append(path).append(".").toString());
        }
        // A root path of "/" leaves the name unchanged. Any other path is joined to the name with
        // a slash between them.
        if (!path.equals("/"))
            if (bytstring.startsWith("/"))
                bytstring = (new StringBuffer()).append(path).append(bytstring).toString();
            else
                bytstring = (new StringBuffer()).append(path).append("/").append(bytstring).toString();
        InputStream inputstream;
        // A null result from getResourceAsStream means the resource was not found; it is turned
        // into a RuntimeException.
        if ((inputstream = getClass().getResourceAsStream(bytstring)) == null) {
            throw new RuntimeException((new StringBuffer()).append("cannot locate resource: ").append(bytstring).toString());
        } else {
            return inputstream;
        }
    }

    /**
     * Methode öffnet den Lesefluss über den Standard-Loader
     *
     * @param bytstring Name der Ressource
     * @return Stream
     */
    private static InputStream openDefault(String bytstring) {
        // Created on first use. An empty path is not a .dat name, so this loader takes the
        // directory branch.
        if (defaultArchive == null)
            defaultArchive = new ResourceLoader("");
        return defaultArchive.openStream(bytstring);
    }

    /**
     * liest die Ressource bis zum Ende; available() kann weniger als die ganze Ressource melden
     *
     * @param bytstring Name der Ressource
     * @return Inhalt
     */
    private byte[] readBytes(String bytstring) throws IOException {
        InputStream inputstream = openStream(bytstring);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte abyte0[] = new byte[256];
        // Reads in 256-byte chunks until read returns 0 or -1, collecting the bytes in a
        // ByteArrayOutputStream.
        for (int j; (j = inputstream.read(abyte0)) > 0; )
            bytes.write(abyte0, 0, j);
        inputstream.close();
        return bytes.toByteArray();
    }

    /**
     * liest die Ressource als ISO-8859-1-Text
     *
     * @param bytstring Name der Ressource
     * @return Inhalt oder "" bei Fehler
     */
    public final String readText(String bytstring) {
        try {
            byte abyte0[] = readBytes(bytstring);
            // An IOException or an unsupported encoding name is caught below, and "" is returned.
            return new String(abyte0, "ISO8859_1");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Decodes with the platform default charset, unlike readText. Because split trims each line, a
     * trailing carriage return is removed. Any failure gives an empty array.
     */
    public final String[] readLines(String bytstring) {
        byte abyte0[];
        try {
            abyte0 = readBytes(bytstring);
        } catch (Exception exception) {
            exception.printStackTrace();
            return new String[0];
        }
        return split(new String(abyte0), '\n');
    }

    /**
     * zerlegt den Text am Trennzeichen in getrimmte Teile
     *
     * @param whole Text
     * @param sep   Trennzeichen
     * @return Teile
     */
    public static String[] split(String whole, int sep) {
        // Each part grows the array by one copy. For example, "a,,b" with ',' gives "a", "" and
        // "b", and "a,b," gives just "a" and "b".
        String as[] = new String[0];
        int j = whole.indexOf(sep);
        if (j < 0)
            j = whole.length();
        int k = 0;
        do {
            // Stops once k passes the end of the text, so empty text gives an empty array and a
            // trailing separator adds no empty part.
            if (k >= whole.length())
                break;
            String as1[];
            System.arraycopy(as, 0, as1 = new String[as.length + 1], 0, as.length);
            as1[as.length] = whole.substring(k, j).trim();
            as = as1;
            // Moves past the separator. If no further separator is found, the next part runs to
            // the end of the text.
            k = j + 1;
            if ((j = whole.indexOf(sep, k)) < 0)
                j = whole.length();
        } while (true);
        return as;
    }
}
