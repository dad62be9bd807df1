/**
 * Entity mit den Flags 24576.
 *
 */
public final class Effect extends Entity {
    /**
     * Each slot gets a new Effect with flags 24576; the private constructor makes this the only
     * way to create one.
     */
    public static GameObject[] createArray(Engine engine, int j) {
        Effect aeffect[] = new Effect[j];
        for (int i = 0; i < j; i++) {
            aeffect[i] = new Effect(engine, 24576);
        }

        return aeffect;
    }

    private Effect(Engine engine, int i) {
        super(engine, i);
    }
}
