import java.io.DataInputStream;
import java.io.IOException;

public class Projectile extends Actor {
    public double maxSpeedSquared;
    public Pose gravity;
    public double maxSpeed;
    public Camera attachedTo; // the camera that holds this projectile, or null

	public static GameObject[] createArray(Engine engine, int count) {
        Projectile[] projectiles = new Projectile[count];
		for (int i = 0; i < count; i++) {
            projectiles[i] = new Projectile(engine, 8192);
		}
        return projectiles;
	}

	/**
	 * The stored max speed is fixed-point; the square is cached for the per-update check.
	 */
	public void load(DataInputStream raf) throws IOException {
        super.load(raf);
        gravity.load(raf);
        // this value is read but not used
        raf.readInt();
        maxSpeed = FixedMath.fixedToDouble(raf.readInt());
        maxSpeedSquared = maxSpeed * maxSpeed;
	}

	public Projectile(Engine engine, int i) {
		super(engine, i);
        // gravity is the engine's shared pose object. load writes into it in place.
        gravity = engine.pose;
        maxSpeed = 500.0;
        maxSpeedSquared = 250000.0;
	}

	public final void onTimeStep(double deltaTime) {
        super.onTimeStep(deltaTime);
        // Gravity applies only when running and not attached; it is subtracted, so positive
        // gravity.y pulls toward negative y.
        if (!isPaused() && attachedTo == null) {
            velocity.x -= gravity.x * deltaTime;
            velocity.y -= gravity.y * deltaTime;
        }
        
		// A maxSpeed of 0 or less turns off the speed cap.
		if (maxSpeed > 0.0) {
            if (velocity.x * velocity.x + velocity.y * velocity.y > maxSpeedSquared) {
                velocity.normalize();
                velocity.setLength(maxSpeed);
			}
		}
	}
}
