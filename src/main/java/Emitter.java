/**
 * GameObject mit den Flags 45056.
 */
public final class Emitter extends GameObject {

/**
 * erstellt j Objekte
 * @param engine
 * @param j
 * @return
 */
    public static GameObject[] createArray(Engine engine, int j)
    {
      Emitter aemitter[] = new Emitter[j];
      for(int i = 0; i < j; i++) {
        // Every Emitter gets flags 45056.
        aemitter[i] = new Emitter(engine, 45056);
      }

      return aemitter;
    }

/**
 * Konstruktor
 * @param engine
 * @param i
 */
    private Emitter(Engine engine, int i)
    {
      super(engine, i);
    }
}
