import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap-Schrift.
 *<p><p>
 * @brief Diese Klasse dient dem Schreiben von Zeichen, dem Errechnen von Zeichenbreite und Zeilenhöhe
 * und dem Umbrechen eines Textes in mehrere Zeilen für eine vorgegebene Breite.
 *
 */
public final class BitmapFont {

    private Image glyphImage;
    private int spacing;
    private short glyphIndex[];
    private byte glyphWidth[];
    private Font font;
    private int color;

    private BitmapFont() {
    }

    /**
     * Erzeugt eine Schrift, die mit dem MIDP-System-Font in einer Farbe zeichnet (ohne Zeichenbild).
     * @param font System-Font
     * @param color Farbe 0xRRGGBB
     * @return Schrift
     */
    public static BitmapFont fromSystemFont(Font font, int color) {
        BitmapFont bitmapFont = new BitmapFont();
        bitmapFont.font = font;
        bitmapFont.color = color;
        return bitmapFont;
    }

    /**
     * Der BitmapFont Konstruktor, setzt Zeichenparameter
     * @param chars Liste der Zeichen im Bild
     * @param flag true, wenn Groß- und Kleinbuchstaben unterschieden werden
     * @param abyte0 Zeichenbreite
     * @param image Bild mit allen Zeichen
     * @param i Abstand, Lücke
     */
    public BitmapFont(char chars[], boolean flag, byte abyte0[], Image image, int i) {
        initGlyphs(chars, flag, abyte0, image, i);
    }

    /**
     * Berechnet und Initialisiert die Schriftartparameter, dazu zählen Position und Breite jedes Zeichens im Bild,
     * der Zwischenraum und das Bild.
     * @param chars Zeichen
     * @param caseSensitive false: Groß- und Kleinbuchstaben teilen sich dasselbe Zeichen
     * @param breite Breite jedes Zeichens
     * @param image Bild
     * @param lue Abstand zwischen Zeichen
     */
    private void initGlyphs(char chars[], boolean caseSensitive, byte breite[], Image image, int lue) {
        int i = chars.length;
        // The tables cover only chars 0-255; larger chars are mapped to a space before any lookup.
        glyphIndex = new short[256];
        glyphWidth = new byte[256];
        short ibreite = 0;
        for (int k = 0; k < i; k++) {
            byte byte0 = breite[k];
            char ch = chars[k];
            glyphIndex[ch] = ibreite;
            // The stored width is one more than the glyph width, so 0 stays a marker for "no
            // glyph" and drawText subtracts 1 again.
            glyphWidth[ch] = (byte) (byte0 + 1);
            char ch1;
            if (!caseSensitive) {
                if (Character.isLowerCase(ch)) {
                    // Case variants above 255 are skipped so the index stays within the table.
                    if ((ch1 = Character.toUpperCase(ch)) <= '\377') {
                        glyphIndex[ch1] = ibreite;
                        glyphWidth[ch1] = (byte) (byte0 + 1);
                    }
                } else if (Character.isUpperCase(ch) && (ch1 = Character.toLowerCase(ch)) <= '\377') {
                    glyphIndex[ch1] = ibreite;
                    glyphWidth[ch1] = (byte) (byte0 + 1);
                }
            }
            // Glyphs lie side by side in the image; the x offset grows by the real width.
            ibreite += byte0;
        }

        spacing = lue;
        glyphImage = image;
    }

    /**
     * Dieser Funktion ersetzt unbekannte Zeichen. In unserem Fall ist es ' '.
     * @param ch
     * @return Leerschritt
     */
    private static char replaceUnknown(char ch) {
        return ' ';
    }

    public final void drawAligned(Graphics graphics, String s, int ix, int iy, int anchor) {
        int x = ix;
        int y = iy;
        // Anchor bits: 8 right, 1 horizontal centre, 0x20 bottom, 2 vertical centre; otherwise top
        // left.
        if ((anchor & 8) != 0) {
            x -= stringWidth(s);
        } else if ((anchor & 1) != 0) {
            x -= stringWidth(s) / 2;
        }
        if ((anchor & 0x20) != 0) {
            y -= getLineHeight();
        } else if ((anchor & 2) != 0) {
            y -= getLineHeight() / 2;
        }
        drawText(graphics, s, x, y);
    }

    /**
     * Zeichnet den Text an der Position (intX, intY): mit dem System-Font, falls gesetzt,
     * sonst Zeichen für Zeichen aus dem Bild.
     * @param g
     * @param s
     * @param intX
     * @param intY
     */
    public final void drawText(Graphics g, String s, int intX, int intY) {
        if (font != null) {
            g.setFont(font);
            g.setColor(color);
            g.drawString(s, intX, intY, Graphics.TOP | Graphics.LEFT);
            return;
        }
        int i = s.length();
        char chars[] = new char[i];
        s.getChars(0, i, chars, 0);
        int k = glyphImage.getHeight();
        for (int i1 = 0; i1 < i; i1++) {
            char ch;
            if ((ch = chars[i1]) > '\377') {
                ch = replaceUnknown(ch);
            }
            if (ch != ' ') {
                byte byte0;
                // Characters without a glyph (width 0) draw nothing and move x only by spacing.
                if ((byte0 = glyphWidth[ch]) > 0) {
                    g.drawRegion(glyphImage, glyphIndex[ch], 0, byte0 - 1, k, 0, intX, intY, Graphics.TOP | Graphics.LEFT);
                }
                intX += byte0;
            } else {
                // A space always advances 4 pixels, independent of any glyph.
                intX += 4;
            }
            intX += spacing;
        }
    }

    /**
     * Diese Funktion errechnet die Breite der Zeichenkette in Pixel.
     * @param s
     * @return
     */
    public final int stringWidth(String s) {
        if (font != null) {
            return font.stringWidth(s);
        }
        int i = s.length();

        char ac[] = new char[i];
        s.getChars(0, i, ac, 0);
        int k = 0;
        for (int l = 0; l < i; l++) {
            char ch;
            if ((ch = ac[l]) > '\377') {
                ch = replaceUnknown(ch);
            }
            // The stored width (+1) and 4 for a space, as drawText advances.
            k += (ch == ' ' ? 4 : glyphWidth[ch]) + spacing;
        }

        return k;
    }

    /**
     * Diese Funktion errechnet die Breite von j Zeichen ab Index i,
     * einschließlich der Abstände zwischen den Zeichen.
     * @param ac
     * @param i
     * @param j
     * @return
     */
    private int measureChars(char ac[], int i, int j) {
        if (font != null) {
            // Starting at -spacing means n characters get only n-1 gaps.
            int k = -spacing;
            while (j-- > 0) {
                k += spacing + charWidth(ac[i++]);
            }
            return k;
        }
        int j1;
        int l = j1 = -spacing;
        for (; j-- > 0; l = j1 + spacing) {
            char ch;
            if ((ch = ac[i++]) > '\377') {
                ch = replaceUnknown(ch);
            }
            if (ch == ' ') {
                j1 = l += 4;
            } else {
                j1 = l += glyphWidth[ch];
            }
        }

        return l;
    }

    private int getLineHeight() {
        return getHeight();
    }

    public final int getHeight() {
        if (font != null) {
            return font.getHeight();
        } else {
            return glyphImage.getHeight();
        }
    }

    /**
     * Diese Funktion dient der Breitenberechnung eines Zeichens, dem jeweils ein Zahlenwert in Pixel zugeort wird.
     * Unterschiedlichen Zeichen werden unterschiedliche Breiten zugeordnet, wie zum Beispiel dem Zeichen 'm' größere
     * als dem Zeichen 'j'.
     * @param ch
     * @return
     */
    private int charWidth(char ch) {
        if (font != null) {
            return font.charWidth(ch);
        }
        if (ch > '\377') {
            ch = replaceUnknown(ch);
        }

        return glyphWidth[ch];
    }

    /**
     * Bricht den Text an Leerzeichen, Tabulatoren und Zeilenumbrüchen in Zeilen um,
     * die in die Breite i passen.
     * @param s Text
     * @param i verfügbare Breite in Pixel
     * @return Zeilen
     */
    public final String[] wrap(String s, int i) {
        // The array grows in steps of 2 as lines are added and is trimmed to size at the end.
        String as[] = new String[2];
        int j = charWidth(' ');
        int k = 0;
        int l = s.length();
        char ac[] = new char[l];
        s.getChars(0, l, ac, 0);
        int k1 = 0;
        int j1 = i;
        int l1 = 0;
        while (l1 < l) {
            int i1 = l1;
            char ch = 0;
            // bis zum nächsten Trennzeichen oder Textende lesen
            while (l1 < l && (ch = ac[l1++]) != ' ' && ch != '\n' && ch != '\t') {
            }
            // Every word except the first on a line is also charged one space width.
            if (j1 != i) {
                j1 -= j;
            }
            // The word still fits and there is no line break, so the line continues.
            if ((j1 -= measureChars(ac, i1, l1 - i1)) > 0 && ch != '\n') {
                continue;
            }
            int j2 = l1;
            // An overflowing word that is not first on the line is moved to the next line.
            if (j1 < 0 && k1 != i1) {
                j2 = i1;
            }
            // At the text's end with no delimiter the rest is the last line, added below.
            if (j2 == l && ch != ' ' && ch != '\n' && ch != '\t') {
                break;
            }
            if (k >= as.length - 1) {
                String as1[] = new String[as.length + 2];
                System.arraycopy(as, 0, as1, 0, k);
                as = as1;
            }
            as[k++] = new String(ac, k1, j2 - k1 - 1);
            j1 = i;
            l1 = k1 = j2;
        }
        as[k++] = new String(ac, k1, l1 - k1);
        String as2[] = new String[k];
        System.arraycopy(as, 0, as2, 0, k);
        return as2;
    }
}
