import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlayScreen extends GameScreen {
	private BitmapFont font;
	public int points;
	public int remaining;
	public int progress;
	public int fuel;

	public PlayScreen() {
		progress = 0;
        font = Game.createFont();
	}

	public final void bindResources() {
		resetState();
	}

	/**
	 * The fields are read in a fixed order after the base data; the order must match the writer.
	 */
	public final void load(LevelLoader loader, DataInputStream raf) throws IOException {
		super.load(loader, raf);
        remaining = raf.readInt();
        points = raf.readInt();
        progress = raf.readInt();
        fuel = raf.readInt();
	}

	public final void paint(Graphics g) {
		// Draws into a centred 128x128 square, then restores the translation and clip for the full
		// screen.
		int left = (width - 128) / 2;
		int top = (height - 128) / 2;
		g.setClip(left, top, 128, 128);
		g.translate(left, top);
		super.render(g, 0, 0, 128, 128);
        // fuel is counted in elapsed units, so it is shown divided by 1000. progress is shown
        // halved to match points.
        font.drawText(g, Integer.toString(fuel / 1000), 18, 114);
        font.drawText(g, Integer.toString(progress / 2), 92, 114);
		g.translate(-left, -top);
		g.setClip(0, 0, width, height);
	}

    public final void drawOverlay(Image image) {
        Graphics g = getGraphics();
        g.drawImage(image, 0, 0, 20);
	}

	public final boolean handleEvent(int eventType, int eventId, Object argument) {
		switch (eventType) {
		case 0:
			for (int index = 0; index < bodies.length; index++) {
                bodies[index].linkId = 0;
			}
			// hide each bonus inside a randomly chosen body
			for (int index = 0; index < bonuses.length; index++) {
                // nextInt(bodies.length - 1) is passed one less than the count. Two bonuses can
                // land in the same body, in which case the later one wins.
                int carrier = FixedMath.nextInt(bodies.length - 1);
                // A body's linkId stores 32819 plus the bonus index; 0 means the body holds no
                // bonus.
                bodies[carrier].linkId = 32819 + index;
                bonuses[index].hide();
			}
			break;
            case 1: {
            // The upper bound is inclusive, so eventId - 12293 can equal bodies.length.
            if (eventId >= 12293 && eventId <= 12293 + bodies.length) {
                Actor body;
                (body = bodies[eventId - 12293]).hide();
				if (body.linkId != 0) {
                    PlayerActor bonus;
                    (bonus = bonuses[body.linkId - 32819]).placeAt(body.position);
                    bonus.setSpeed(0, 40);
                    bonus.show();
				}
                remaining--;
                // When the last body is cleared, play pauses, the end effect plays and a
                // 2500-point award is added.
                if (remaining <= 0) {
                    projectiles[0].pause();
                    getLevelPanel().pause();
                    enemies[0].show();
                    enemies[0].notifyWorld(5000);
                    points += 2500;
				}
			}
            if (eventId == 16388) {
                projectiles[0].pause();
                getLevelPanel().pause();
                turrets[0].show();
                turrets[0].notifyWorld(1002);
			}
			break;
		}
            case 2:
            // Same inclusive upper bound as above against bonuses.length.
            if (eventId >= 32819 && eventId <= 32819 + bonuses.length) {
                bonuses[eventId - 32819].hide();
			}
			break;
            case 4: {
            if (eventId >= 32819 && eventId <= 32819 + bonuses.length) {
                PlayerActor caught;
                (caught = bonuses[eventId - 32819]).hide();
                int bonusType = caught.bonusType;
                new StringBuffer().append("caught bonus #").append(eventId - 32819).append(" img=").append(bonusType).toString();
				switch (bonusType) {
				case 6:
                    points += 500;
                    Game.score += 500;
					break;

				// spawns[0].linkId 0 lets update show the low-fuel spawn again.
				case 7:
                    fuel += 10000;
                    spawns[0].hide();
                    spawns[0].linkId = 0;
					break;

				case 8:
                    fuel -= 10000;
				}
			}
			break;
		}
            case 7:
            Game.selectTile(eventId);
			break;
			
            case 10: {
            // argument must be an Integer for this event type.
            Game.score += ((Integer) argument).intValue();
            points += ((Integer) argument).intValue();
            break;
		}
            case 3: {
            switch (eventId) {
            case 24638:
                spawns[0].hide();
                return forwardEvent(eventType, eventId, argument);
            case 24635:
			case 24636:
			case 24637:
                burnFuel();
                return forwardEvent(eventType, eventId, argument);
		}
		}
		}
        return forwardEvent(eventType, eventId, argument);
	}

    private boolean forwardEvent(int eventType, int eventId, Object argument) {
        return super.handleEvent(eventType, eventId, argument);
	}

	public final void update(int elapsed) {
		super.update(elapsed);
        // Fuel stops decreasing at or below zero but can go negative by one step.
        if (fuel > 0) {
            fuel -= elapsed;
		}
        // linkId 1 marks the low-fuel spawn as shown, so the notice fires once until reset.
        if (fuel <= 10000 && spawns[0].linkId == 0) {
            spawns[0].show();
            spawns[0].linkId = 1;
            spawns[0].notifyWorld(1000);
		}
        if (fuel <= 0) {
            projectiles[0].pause();
            getLevelPanel().pause();
            walls[0].show();
            walls[0].linkId = 2000;
		}
        // progress counts up toward points * 2 by elapsed each update, and is clamped so it never
        // passes the target.
        if (progress < points * 2) {
            progress += elapsed;
            if (progress > points * 2) {
                progress = points * 2;
			}
		}
	}

    private void resetState() {
        super.bindResources();
	}
}
