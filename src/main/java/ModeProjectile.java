/*
 * Extends the projectile with a mode from 0 to 2 that picks which frames it uses. setMode stores
 * the mode and applies a set of four frames at once. applyModeFilter selects the single first
 * frame of that set instead. Any other mode value leaves the frames unchanged.
 */
import java.io.DataInputStream;
import java.io.IOException;

public final class ModeProjectile extends Projectile {
	private int mode = 0;

	public static GameObject[] createArray(Engine engine, int count) {
        ModeProjectile[] projectiles = new ModeProjectile[count];
		for (int i = 0; i < count; i++) {
            projectiles[i] = new ModeProjectile(engine, 8192);
		}
        return projectiles;
	}

	public final void load(DataInputStream raf) throws IOException {
        super.load(raf);
        // The mode is read after the base data, and loading does not call applyModeMask, so the
        // frames change only when a caller applies them.
        mode = raf.readInt();
	}

	private ModeProjectile(Engine engine, int i) {
		super(engine, i);
	}

	public final void setMode(int mode) {
        this.mode = mode;
        applyModeMask();
	}

	public final void applyModeFilter() {
		switch (mode) {
		case 0:
            useFrames1(0);
			return;

		case 1:
            useFrames1(4);
			return;

		case 2:
            useFrames1(8);
			return;
		}
	}

	public final void applyModeMask() {
		switch (mode) {
		case 0:
            useFrames4(0, 1, 2, 3);
			return;

		case 1:
            useFrames4(4, 5, 6, 7);
			return;

		case 2:
            useFrames4(8, 9, 10, 11);
			return;
		}
	}
}
