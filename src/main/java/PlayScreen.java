/*
 * Runs the play screen. It draws a centred 128-pixel view with fuel and score readouts, loads its
 * counters after the base data and reacts to events. Type 0 hides the bonuses inside random
 * bodies. Type 1 breaks a body, releases any linked bonus and, once no bodies remain, freezes play
 * with a score reward. Type 4 applies the effect of a caught bonus. update drains fuel, warns once
 * when fuel runs low, freezes play when fuel runs out, and moves the displayed progress toward
 * twice the points.
 */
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
        font = Game.loadScoreFont();
	}

	public final void bindResources() {
		// Reaches the inherited bindResources through resetState.
		resetState();
	}

	public final void load(LevelLoader loader, DataInputStream raf) throws IOException {
		super.load(loader, raf);
        // Four ints follow the base data in this order: remaining, points, progress, fuel.
        remaining = raf.readInt();
        points = raf.readInt();
        progress = raf.readInt();
        fuel = raf.readInt();
	}

	public final void paint(Graphics g) {
		// Centres the 128-pixel square; on a 176-pixel-wide screen, left is (176-128)/2 = 24.
		int left = (screenWidth - 128) / 2;
		int top = (screenHeight - 128) / 2;
		g.setClip(left, top, 128, 128);
		g.translate(left, top);
		renderWorld(g, 0, 0, 128, 128);
        // Fuel is shown in thousandths, so 25000 reads as 25. Progress is halved because it counts
        // up to twice the points.
        font.drawText(g, Integer.toString(fuel / 1000), 18, 114);
        font.drawText(g, Integer.toString(progress / 2), 92, 114);
		// Undoes the translation and restores a full-screen clip for later drawing.
		g.translate(-left, -top);
		g.setClip(0, 0, screenWidth, screenHeight);
	}

    public final void drawOverlay(Image image) {
        Graphics g = getGraphics();
        // Anchor 20 is TOP|LEFT in MIDP Graphics, so the image's top-left corner sits at the
        // origin.
        g.drawImage(image, 0, 0, 20);
	}

	public final boolean handleMessage(int eventType, int eventId, Object argument) {
		switch (eventType) {
		case 0:
			// Clears every link first, so no body keeps a bonus from an earlier setup.
			for (int index = 0; index < levelItems.length; index++) {
                levelItems[index].linkId = 0;
			}
			// hide each bonus inside a randomly chosen body
			for (int index = 0; index < bonuses.length; index++) {
                // nextInt(levelItems.length - 1) is passed one less than the count. Two bonuses can
                // land in the same body, in which case the later one wins.
                int carrier = FixedMath.nextInt(levelItems.length - 1);
                // linkId holds 32819 plus the bonus index, and zero means the body carries no
                // bonus.
                levelItems[carrier].linkId = 32819 + index;
                bonuses[index].hide();
			}
			break;
            case 1: {
            // Body ids start at 12293, so id 12295 refers to levelItems[2].
            if (eventId >= 12293 && eventId < 12293 + levelItems.length) {
                Actor body;
                (body = levelItems[eventId - 12293]).hide();
				if (body.linkId != 0) {
                    PlayerActor bonus;
                    (bonus = bonuses[body.linkId - 32819]).moveToPosition(body.position);
                    bonus.setVelocity(0, 40);
                    bonus.show();
				}
                remaining--;
                // Breaking the last body freezes the first projectile and the camera, shows the
                // cleared effect and adds 2500 to both the level points and the game total.
                if (remaining <= 0) {
                    projectiles[0].pause();
                    getCamera().pause();
                    clearedEffects[0].show();
                    clearedEffects[0].notifyWorld(5000);
                    points += 2500;
                    Game.totalScore += 2500;
				}
			}
            // Id 16388 freezes play in the same way but shows the drain effect.
            if (eventId == 16388) {
                projectiles[0].pause();
                getCamera().pause();
                drainEffects[0].show();
                drainEffects[0].notifyWorld(1002);
			}
			break;
		}
            case 2:
            // Hides the bonus with this id; ids outside the bonus range are ignored.
            if (eventId >= 32819 && eventId < 32819 + bonuses.length) {
                bonuses[eventId - 32819].hide();
			}
			break;
            case 4: {
            if (eventId >= 32819 && eventId < 32819 + bonuses.length) {
                PlayerActor caught;
                (caught = bonuses[eventId - 32819]).hide();
                // Type 6 scores 500, type 7 adds 10000 fuel, and type 8 removes 10000 fuel; any
                // other type only hides the bonus.
                int bonusType = caught.bonusType;
				switch (bonusType) {
				case 6:
                    points += 500;
                    Game.totalScore += 500;
					break;

				// lowTimeEffects[0].linkId 0 lets update show the low-fuel warning again.
				case 7:
                    fuel += 10000;
                    lowTimeEffects[0].hide();
                    lowTimeEffects[0].linkId = 0;
					break;

				case 8:
                    fuel -= 10000;
				}
			}
			break;
		}
            case 7:
            Game.setSoundLevel(eventId);
			break;
			
            case 10: {
            // The argument must be an Integer, and its amount goes to both the game total and this
            // level's points.
            Game.totalScore += ((Integer) argument).intValue();
            points += ((Integer) argument).intValue();
            break;
		}
            case 3: {
            switch (eventId) {
            case 24638:
                // Id 24638 also hides the low-fuel warning, while ids 24635 to 24637 redraw first,
                // before forwarding.
                lowTimeEffects[0].hide();
                return forwardEvent(eventType, eventId, argument);
            case 24635:
			case 24636:
			case 24637:
                refreshScreen();
                return forwardEvent(eventType, eventId, argument);
		}
		}
		}
        // Every path ends by passing the event to the base handler.
        return forwardEvent(eventType, eventId, argument);
	}

    private boolean forwardEvent(int eventType, int eventId, Object argument) {
        return super.handleMessage(eventType, eventId, argument);
	}

	public final void update(int elapsed) {
		super.update(elapsed);
        // Fuel drains only while positive, so it can end below zero; fuel 5 with elapsed 20 leaves
        // -15.
        if (fuel > 0) {
            fuel -= elapsed;
		}
        // linkId 1 marks the low-fuel warning as shown, so the notice fires once until reset.
        if (fuel <= 10000 && lowTimeEffects[0].linkId == 0) {
            lowTimeEffects[0].show();
            lowTimeEffects[0].linkId = 1;
            lowTimeEffects[0].notifyWorld(1000);
		}
        // This freeze and the time-up notice repeat on every update while fuel stays at or below
        // zero.
        if (fuel <= 0) {
            projectiles[0].pause();
            getCamera().pause();
            timeUpEffects[0].show();
            timeUpEffects[0].notifyWorld(2000);
		}
        // Progress climbs by elapsed toward points×2 and is clamped there. Points 500, progress
        // 990 and elapsed 30 give 1000, which is displayed as 500.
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
