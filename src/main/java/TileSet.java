import javax.microedition.lcdui.Image;

/**
 * Die TileSet Klasse beschreibt ein Bild aus gleich großen Kacheln.
 *
 */
public final class TileSet extends GameObject {

    public static TileSet[] createArray(Engine engine, int j) {
        TileSet atileset[] = new TileSet[j];
        for (int k = 0; k < j; k++) {
            // Every TileSet gets flags 20480.
            atileset[k] = new TileSet(engine, 20480);
        }
        return atileset;
    }

    /**
     * Diese Methode setzt Kachelgröße, Versatz und Kachelanzahl anhand des Bildes
     * @param image Kachelbild
     * @param intX X Versatz
     * @param intY Y Versatz
     * @param width Breite einer Kachel
     * @param height Höhe einer Kachel
     */
    public final void setImage(Image image, int intX, int intY, int width, int height) {
        this.height = (short) height;
        this.width = (short) width;
        offsetX = (short) intX;
        offsetY = (short) intY;
        // Whole tiles only: (W/width)*(H/height). With W=64, width=16, H=40, height=16 that is
        // 4*2 = 8 tiles.
        frameCount = (short) (image.getWidth() / width * (image.getHeight() / height));
        // The sequence starts with the first tile only.
        frameSequence = new int[]{0};
    }

    /**
     * Dieser Konstuktor übernimmt die Variablen aus der Klasse GameObject
     * @param engine Engine
     * @param flags Flags
     */
    private TileSet(Engine engine, int flags) {
        super(engine, flags);
    }
}
