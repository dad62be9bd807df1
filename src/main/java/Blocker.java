/**
 * Fills a new array with count Blocker actors, each built with the same constructor value and with
 * setForward(false) applied.
 */
public final class Blocker extends Actor {
	public static GameObject[] createArray(Engine engine, int count) {
        Blocker[] actors = new Blocker[count];
		for (int i = 0; i < count; i++) {
            actors[i] = new Blocker(engine, 28672);
		}
        return actors;
	}

	private Blocker(Engine engine, int i) {
		super(engine, i);
        setForward(false);
	}
}
