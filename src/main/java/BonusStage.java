/*
 * Runs a timed bonus round on top of GameLevel. load restores the round's counters after the base
 * level data. update counts time down, raises the low-time and time-up effects and moves the
 * displayed rating toward the score. handleMessage reacts to world messages: it hides bonuses
 * under items, reveals them when an item is hit, applies the collected bonus, and adds points to
 * both score and Game.totalScore. paint draws the world into a centred 128x128 window with the
 * seconds left and the counted-up score. Every message is passed on to super.handleMessage after
 * this class has handled it.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class BonusStage extends GameLevel {


    public int score = 0;
    /**
     * Display value that trails score * 2 in update; paint shows rating / 2, so the on-screen
     * figure counts up to the real score.
     */
    public int rating = 0;

    /**
     * Items still to be hit. Each kind-1 hit on an item decrements it, and reaching zero or below
     * clears the stage.
     */
    public int counter;
    private BitmapFont timeFont;
    /**
     * Remaining time, reduced by update's step. paint divides it by 1000, so 25400 shows as 25,
     * and time bonuses add or remove 10000.
     */
    public int timeLeft;

    public BonusStage() {
        timeFont = Game.loadScoreFont();
    }

    public final void bindResources() {
        bindLevelResources();
    }

    /**
     * Base level data is read first, then exactly four ints in this order: counter, score, rating,
     * timeLeft. The stream layout must match.
     */
    public final void load(LevelLoader mainCanvas, DataInputStream dataInputStream) throws IOException {
        super.load(mainCanvas, dataInputStream);
        counter = dataInputStream.readInt();
        score = dataInputStream.readInt();
        rating = dataInputStream.readInt();
        timeLeft = dataInputStream.readInt();
    }


    public final void paint(Graphics g) {
        // Centres a 128x128 window. For example, a 176x208 screen gives cx = 24 and cy = 40. The
        // clip and translate let renderWorld and the text draw at local coordinates; both are
        // undone below so later drawing uses the full screen.
        int cx = (screenWidth - 128) / 2;
        int cy = (screenHeight - 128) / 2;
        g.setClip(cx, cy, 128, 128);
        g.translate(cx, cy);
        renderWorld(g, 0, 0, 128, 128);
        timeFont.drawText(g, Integer.toString(timeLeft / 1000), 18, 114);
        timeFont.drawText(g, Integer.toString(rating / 2), 92, 114);
        g.translate(-cx, -cy);
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * i is the message kind and j the sender's object id, matching GameObject.sendMessage's
     * argument order.
     */
    public final boolean handleMessage(int i, int j, Object obj) {
        switch (i) {
            default:
                break;

            // Kind 3 is the event kind that GameObject.notifyWorld schedules through
            // world.addEvent, so these cases run when a delayed notification for object j fires.
            case 3:
                switch (j) {
                    default:
                        break;

                    case 24631:
                        refreshScreen();
                        break;


                    case 24632:
                        refreshScreen();
                        break;


                    case 24633:
                        refreshScreen();
                        break;


                    case 24634:
                        lowTimeEffects[0].hide();
                        break;
                }
                break;
            case 10:
                // obj must be an Integer here, or the cast throws. The amount goes to both the
                // stage score and the running total.
                int k = ((Integer) obj).intValue();
                Game.totalScore += k;
                score += k;
                break;


            case 4:
                // Bonus ids start at 0x802F and map to bonuses[j - 0x802F]. Ids outside that range
                // fall through without effect.
                if (j >= 0x802F && j < 0x802F + bonuses.length) {
                    PlayerActor bonus = bonuses[j - 0x802F];
                    bonus.hide();
                    // Bonus types other than 6, 7 and 8 are only hidden, with no score or time
                    // change.
                    switch (bonus.bonusType) {
                        case 6:
                            score += 500;
                            Game.totalScore += 500;
                            break;

                        case 7:
                            // The time bonus cancels a running low-time warning by hiding
                            // lowTimeEffects[0] and clearing its linkId latch.
                            timeLeft += 10000;
                            lowTimeEffects[0].hide();
                            lowTimeEffects[0].linkId = 0;
                            break;

                        case 8:
                            // Time can drop below zero here. update then runs the time-up branch
                            // on its next call.
                            timeLeft -= 10000;
                            break;
                    }
                }
                break;


            case 7:
                Game.setSoundLevel(j);
                break;

            case 2:
                // Kind 2 hides a bonus in the same id range without any score or time effect.
                if (j >= 0x802F && j < 0x802F + bonuses.length) {
                    bonuses[j - 0x802F].hide();
                }
                break;


            case 1:
                // Item ids start at 0x3005 and index bodies the same way bonuses are indexed from
                // 0x802F.
                if (j >= 0x3005 && j < 0x3005 + bodies.length) {

                    Actor item = bodies[j - 0x3005];
                    item.hide();

                    // reveal the bonus hidden under this item
                    if (item.linkId != 0) {
                        // linkId holds the bonus id 0x802F + k written in kind 0, so subtracting
                        // 0x802F recovers bonus index k.
                        PlayerActor bonus = bonuses[item.linkId - 0x802F];
                        bonus.moveToPosition(item.position);
                        // The bonus falls from the item's position at 40 per second.
                        bonus.setVelocity(0, 40);
                        bonus.show();
                    }
                    // When the last item is hit, the projectile and camera are paused, the cleared
                    // effect is shown with a 5000 delay, and a 2500 point award is added.
                    counter--;
                    if (counter <= 0) {
                        projectiles[0].pause();
                        getCamera().pause();

                        clearedEffects[0].show();
                        clearedEffects[0].notifyWorld(5000);
                        score += 2500;
                        Game.totalScore += 2500;
                    }
                }
                // Sender 0x4004 ends play without awarding points: it pauses the projectile and
                // shows the drain effect with a 2000 delay.
                if (j == 0x4004) {
                    projectiles[0].pause();
                    drainEffects[0].show();
                    drainEffects[0].notifyWorld(2000);
                }


                break;

            case 0:
                // All links are cleared first so only this round's assignments remain.
                for (int j1 = 0; j1 < bodies.length; j1++) {
                    bodies[j1].linkId = 0;
                }

                // hide each bonus under a randomly chosen item
                for (int k1 = 0; k1 < bonuses.length; k1++) {
                    // If two bonuses pick the same item, the later assignment overwrites its
                    // linkId, so the earlier bonus is never revealed.
                    int i1 = FixedMath.nextInt(bodies.length - 1);
                    bodies[i1].linkId = k1 + 0x802F;
                    bonuses[k1].hide();
                }


                break;
        }

        return super.handleMessage(i, j, obj);
    }

    public final void update(int i) {
        super.update(i);
        // Time only counts down while positive, so it can end slightly negative. For example, 30
        // left with a step of 50 gives -20.
        if (timeLeft > 0) {
            timeLeft -= i;
        }
        // lowTimeEffects[0].linkId acts as a once-only latch for the low-time warning until a time
        // bonus clears it.
        if (timeLeft <= 10000 &&
                lowTimeEffects[0].linkId == 0) {
            lowTimeEffects[0].show();
            lowTimeEffects[0].linkId = 1;
            lowTimeEffects[0].notifyWorld(1000);
        }
        // This repeats on every update while time is at or below zero, showing and rescheduling
        // timeUpEffects each frame.
        if (timeLeft <= 0) {
            projectiles[0].pause();
            getCamera().pause();

            timeUpEffects[0].show();
            timeUpEffects[0].notifyWorld(2000);
        }
        // the shown rating catches up with twice the score
        if (rating < score * 2) {
            // The rating rises by the update step and is clamped to score * 2. For example, a
            // score of 500 gives a target of 1000, reached after 20 steps of 50.
            rating += i;
            if (rating > score * 2) {
                rating = score * 2;
            }
        }
    }

    /**
     * bindResources delegates here, and this forwards to the base class binding.
     */
    private void bindLevelResources() {
        super.bindResources();
    }
}
