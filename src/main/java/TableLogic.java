/*
 * Runs the main table screen. It restores its saved state, turns key and world messages into a
 * ball state machine, counts points and lives, and draws the world with a sliding message ticker
 * and a status bar. handleMessage and update together move the ball between waiting, warping,
 * attached, charging and launched states. launchBall and the attach and warp helpers hand the ball
 * to Entity warps. paint both draws the ticker and advances its phases, so the ticker only moves
 * while frames are painted. A bonus board chosen by a message runs synchronously from
 * advanceBoard, after which the main board is reloaded.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Spielmechanik: Punkte, Ballsteuerung, Leben, Bonus-Boards. */
public class TableLogic extends BaseScreen {

    /**
     * Height in pixels of the ticker strip, from 0 to 18. The world is drawn this far lower, and
     * its view shrinks by the same amount.
     */
    private int            slideOffset;
    /**
     * The ticker phases advance 1 → 3 → 2 → 0, timed from phaseStart against engine.elapsedTime.
     */
    private int            phase; // 0=idle,1=sliding-in,2=sliding-out,3=scrolling-message
    /** Time at which the current ticker phase started. */
    private int            phaseStart;
    private String         message;
    /**
     * Left edge of the scrolling text, recomputed each frame in phase 3.
     */
    private int            scrollX;
    /**
     * Pixel width of the message. Scrolling ends once scrollX drops below its negative, which
     * means the whole text has left.
     */
    private int            scrollLimit;
    private Image          pointsIcon;
    private Image          slideImage;
    /**
     * Width of the strip's left image; the text is clipped to the area right of it. Stays 0 if the
     * image did not load.
     */
    private int            slideWidth;
    private BitmapFont     textFont;
    private BitmapFont     scoreFont;
    private Image          paddleTile;
    private Image          leftEdgeImage;
    private Image          rightEdgeImage;
    /**
     * Displayed score in hundredths of a point, counted up toward Game.totalScore * 100 so the
     * display rolls instead of jumping.
     */
    private int            score;
    private Camera         paddle;  // object the ball is launched from
    private int            state; // 0=idle,1=waiting for key,2=waiting for ball,3=ball attached,4=charging,5=discharging,6=launched
    /**
     * Launch charge, from 0 to 350; the ball leaves at speed charge + 150.
     */
    private int            charge;
    /**
     * Milliseconds left in state 6 before the state returns to 0.
     */
    private int            countdown;
    /**
     * Offset from the paddle at which the ball sits while attached.
     */
    private Pose      ballOffset;
    /**
     * Added to the ball's velocity when it is attached to the paddle.
     */
    private Pose      shakeVector;
    private int            savedState; // key state remembered on game over, so a held key is ignored
    /**
     * Grows by 2000 for each started shake and is counted down each update; both shake counters
     * only tick while it is positive.
     */
    private int            shakeTimer;
    /**
     * Set to 200 by a shake. While it is positive the view is offset and no new shake can start.
     */
    private int            shakeDuration;
    private int            shakeDirection; // 0=none, 1=left, -1=right
    private int            boardId; // arkanoid level selector
    public int      pointsMultiplier; // score multiplier
    public int      pointsBonus; // second score multiplier
    
    public TableLogic() {
        shakeTimer = 0;
        shakeDuration = 0;
        shakeDirection = 0;
        charge = 0;
        countdown = 0;
        boardId = 0;
        pointsIcon = Game.loadImage(9);
        slideImage = Game.loadImage(13);
        if (slideImage != null) {
            slideWidth = slideImage.getWidth();
        }
        paddleTile = Game.loadImage(10);
        leftEdgeImage = Game.loadImage(11);
        rightEdgeImage = Game.loadImage(12);
        textFont = Game.loadTextFont();
        scoreFont = Game.loadScoreFont();
        slideOffset = 0;
        phase = 0;
        ballOffset = new Pose();
        shakeVector = new Pose();
        pointsBonus = 1;
        pointsMultiplier = 1;
        // pairs of key code and command
        keyMap = new int[] {
            53, 8, 49, 49, 51, 51, 52, 2, 54, 5, 50, 1, 56, 6, 8, 8, 9, 9, 10, 10, -1, 9, -4, 10,
            48, 10
        };
    }
    
    /**
     * The field order here must match the save writer exactly. The paddle is resolved by id, so its
     * object must already exist.
     */
    public void load(LevelLoader lr, DataInputStream dis) throws IOException {
        // The base screen's data comes first in the stream, then this class's fields.
        super.load(lr, dis);
        shakeVector.load(dis);
        ballOffset.load(dis);
        // Restores the global total as well as this screen's displayed score, so the counter
        // resumes where it was saved.
        Game.totalScore = dis.readInt();
        pointsBonus = dis.readInt();
        pointsMultiplier = dis.readInt();
        state = dis.readInt();
        charge = dis.readInt();
        countdown = dis.readInt();
        score = dis.readInt();
        shakeTimer = dis.readInt();
        shakeDuration = dis.readInt();
        shakeDirection = dis.readInt();
        message = dis.readUTF();
        scrollX = dis.readInt();
        scrollLimit = dis.readInt();
        slideOffset = dis.readInt();
        phase = dis.readInt();
        phaseStart = dis.readInt();
        paddle = (Camera) engine.getNode(dis.readInt());
        
    }
    
    /** Sends the projectile back onto the paddle for a new launch. */
    public final void launchBall() {
        // Does nothing without a projectile. Otherwise the paddle becomes the camera, and
        // state 2 waits for the projectile to warp onto it at speed 200.
        Projectile projectile;

        if ((projectile = getProjectile()) != null) {
            ((ModeProjectile) projectile).applyModeFilter();
            projectile.reset();
            Follower mover = (Follower) paddle;
            // A different previous camera is switched off so that only the paddle stays
            // active.
            if (getCamera() != mover) {
                getCamera().setActive(false);
            }

            setCamera(mover);
            state = 2;
            mover.setActive(true);
            mover.stop();
            projectile.warpWithOffset(mover, ballOffset, 200);
            // Zeroing shakeTimer stops the shake counters from ticking, and the charge restarts
            // from 0 for the next launch.
            shakeTimer = 0;
            charge = 0;
        }
    }
    
    public final void paint(Graphics graphics) {
        // Play area height is the screen minus the 16-pixel status bar and the ticker strip.
        int playH = screenHeight - 16 - slideOffset;
        int mapW = engine.originX;
        int mapH = engine.originY;
        // Centres the view horizontally on the engine's current point and keeps it inside the map;
        // e.g. currentX 100 on a 176-wide screen gives cx 12.
        int cx = engine.currentX - screenWidth / 2;
        if (cx < 0) cx = 0;
        if (cx + screenWidth > mapW) cx = mapW - screenWidth;
        // Vertically, the current point sits one third of the way down the play area, clamped the
        // same way.
        int cy = engine.currentY - playH / 3;
        if (cy < 0) cy = 0;
        if (cy + playH > mapH) cy = mapH - playH;
        // During a shake the view jumps 5 pixels up and toward the side given by the shake
        // direction.
        if (shakeDuration > 0) {
            if (shakeDirection == 1) { cx -= 5; cy -= 5; }
            else if (shakeDirection == -1) { cx += 5; cy -= 5; }
        }
        // The shake can push the view past the top or left edge, so the low side is clamped again.
        if (cx < 0) cx = 0;
        if (cy < 0) cy = 0;
        // The world is drawn shifted down by the strip height, and the translation is then undone
        // for the overlays.
        graphics.translate(0, slideOffset);
        renderWorld(graphics, cx, cy, screenWidth, playH);
        graphics.translate(0, -slideOffset);
        // While idle, the ticker is neither drawn nor advanced.
        if (phase != 0) {
            // The strip background, separator line and left image are drawn only while the strip
            // is at least partly open.
            if (slideOffset > 0) {
                if (slideOffset > 0) {
                    graphics.setColor(5598857);
                    graphics.fillRect(0, 0, screenWidth, slideOffset - 1);
                }
                graphics.setColor(4342081);
                graphics.drawLine(0, slideOffset - 1, screenWidth, slideOffset - 1);
                // Anchor 36 is BOTTOM|LEFT, so the image's bottom edge sits one pixel below the
                // separator.
                graphics.drawImage(slideImage, 0, slideOffset + 1, 36);
            }

            // Phases advance here in paint, driven by engine.elapsedTime, so the ticker only moves
            // while frames are drawn.
            switch(phase) {
               case 1:
                  // Slide-in opens 18 pixels over 500 ms; e.g. 250 ms in gives 9. At full height
                  // the scroll phase starts with a fresh phaseStart.
                  slideOffset = 18 * (engine.elapsedTime - phaseStart) / 500;
                  if (slideOffset >= 18) {
                     slideOffset = 18;
                     phaseStart = engine.elapsedTime;
                     phase = 3;
                  }
                  break;
               case 2:
                  // Slide-out mirrors slide-in and returns to idle when the height reaches 0.
                  slideOffset = 18 - 18 * (engine.elapsedTime - phaseStart) / 500;
                  if (slideOffset <= 0) {
                     slideOffset = 0;
                     phase = 0;
                  }
                  break;
               case 3:
                  // The text starts just right of the image and moves left 100 pixels per 600 ms;
                  // e.g. screen 176, image 20 and 600 ms give scrollX 56.
                  scrollX = screenWidth - slideWidth - (engine.elapsedTime - phaseStart) * 100 / 600;
                  // Clipping to the area right of the image hides the text as it scrolls under it;
                  // the clip and the translation are reset afterwards.
                  graphics.setClip(slideWidth, 0, screenWidth - slideWidth, screenHeight);
                  graphics.translate(scrollX + slideWidth, 0);
                  textFont.drawAligned(graphics, message, 0, 8, 6);
                  graphics.translate(0 - slideWidth - scrollX, 0);
                  graphics.setClip(0, 0, screenWidth, screenHeight);
                  // Once the whole text has passed the left edge, the strip slides out.
                  if (scrollX < 0 - scrollLimit) {
                     phase = 2;
                     phaseStart = engine.elapsedTime;
                  }
            }
        }

        // Status bar: a separator 16 pixels above the bottom, then a filled band below it.
        graphics.setColor(4342081);
        graphics.drawLine(0, screenHeight - 16, screenWidth, screenHeight - 16);
        graphics.setColor(1324636);
        graphics.fillRect(0, screenHeight - 16 + 1, screenWidth, screenHeight);
        textFont.drawAligned(graphics, "Punkte ", 4, screenHeight - 8 - 1, 6);
        String scoreStr;
        // score holds hundredths, so 1000 points and more show as thousands plus three zero-padded
        // digits. For example, 1234500 gives 12 and 345, shown as "12.345", and 100500 gives 1 and
        // 5, shown as "1.005". Below that, the plain point count is shown.
        if (score >= 100000) {
            int scoreM = score / 100000;
            String scoreStrTemp = Integer.toString(scoreM);
            int scoreFrac = score / 100 % 1000;
            if (scoreFrac < 10) {
                scoreStr = new StringBuffer().append(scoreStrTemp).append(".00").append(Integer.toString(scoreFrac)).toString();
            } else if (scoreFrac < 100) {
                scoreStr = new StringBuffer().append(scoreStrTemp).append(".0").append(Integer.toString(scoreFrac)).toString();
            } else {
                scoreStr = new StringBuffer().append(scoreStrTemp).append(".").append(Integer.toString(scoreFrac)).toString();
            }
        } else {
            scoreStr = Integer.toString(score / 100);
        }

        scoreFont.drawAligned(graphics, scoreStr, 7 + textFont.stringWidth("Punkte "), screenHeight - 8 - 1, 6);
        // The lives icon is anchored BOTTOM|RIGHT in the screen corner, with the lives count drawn
        // next to it.
        graphics.drawImage(pointsIcon, screenWidth, screenHeight, 40);
        textFont.drawAligned(graphics, Integer.toString(Game.lives), screenWidth - 2, screenHeight - 8 - 1, 10);
        if (paddle != null) {
            // pos is the left edge of the paddle sprite in screen pixels.
            int spriteWidth = paddle.getSpriteWidth();
            int pos = paddle.getX() - cx - spriteWidth / 2;
            // Paddle tiles are drawn only while the view is not scrolled to the bottom of the map.
            // They are two BOTTOM|HCENTER tiles on the sprite's left and right edges.
            if (cy < mapH - playH) {
                graphics.drawImage(paddleTile, pos, screenHeight, 33);
                graphics.drawImage(paddleTile, pos + spriteWidth, screenHeight, 33);
            }

            // Edge markers appear when the paddle sprite is partly off screen on that side.
            if (pos < 0) {
                graphics.drawImage(leftEdgeImage, 0, screenHeight, 36);
            }

            if (pos + spriteWidth > screenWidth) {
                graphics.drawImage(rightEdgeImage, screenWidth, screenHeight, 40);
            }
        }

        // The charge bar shows while charging, discharging and during the launch cooldown. It is a
        // 57-pixel white track filled in proportion; e.g. charge 175 fills 28 pixels.
        if (state == 4 || state == 5 || state == 6) {
            int barY = screenHeight - 26;
            graphics.setColor(5066061);
            graphics.drawLine(3, barY, 60, barY);
            graphics.drawLine(3, barY + 6, 60, barY + 6);
            graphics.drawLine(2, barY + 1, 2, barY + 5);
            graphics.drawLine(61, barY + 1, 61, barY + 5);
            graphics.setColor(16777215);
            graphics.fillRect(4, barY + 1, 57, 5);
            int fill = 57 * charge / 350;
            graphics.setColor(14955553);
            graphics.fillRect(4, barY + 1, fill, 5);
        }

        // Game over: the banner is drawn each frame. A key held when the game ended is tracked in
        // savedState until it is released, and only a later press exits.
        if (stage == 3) {
            graphics.drawImage(Game.loadImage(8), screenWidth / 2, screenHeight / 2, 3);
            if (savedState != 0) {
                savedState = getKeyState();
                return;
            }
            if (getKeyState() != 0) {
                exit();
            }
        }
    }
    
    /** Updates the game state for a single frame.
     *  Handles ball charging (hold to charge, release to fire) and shake
     *  timers, then lets the base class update the rest. */
    public final void update(int dt) {
        // The displayed score climbs 70 hundredths per millisecond, e.g. 35 points in a 50 ms
        // frame, and stops exactly at the total.
        if (score < Game.totalScore * 100) {
            score += dt * 70;
            if (score > Game.totalScore * 100) {
                score = Game.totalScore * 100;
            }
        }

        // Ball states: 3 waits for key 0x100 to start charging, 4 and 5 charge and fire on
        // release, 6 counts down, and 1 releases the ball on a press. State 2 is left to
        // handleMessage.
        if (state != 0) {
            if (state == 3) { // state 3: ball attached — press to start charging
                if ((getKeyState() & 0x100) != 0) {
                    state = 4;
                }
            } else if (state != 4 && state != 5) {
                if (state == 6) { // state 6: cooldown after launch, waiting for timer to expire
                    countdown -= dt;
                    if (countdown < 0) {
                        state = 0;
                    }
                } else if (state == 1 && (getKeyState() & 0x100) != 0) { // state 1: press releases the projectile
                    getProjectile().resume();
                    getCamera().attach(null);
                    state = 0;
                }
            } else if ((getKeyState() & 0x100) == 0) { // state 4/5: hold to charge, release to fire
                Projectile projectile = getProjectile();
                projectile.resume();
                // Launch speed is charge + 150, so from 150 to 500. The angle is always 500, and
                // the camera then chases the ball.
                projectile.velocity.setLength(charge + 150);
                projectile.velocity.setAngle(500);
                ((ModeProjectile) projectile).applyModeMask();
                getCamera().attach(null);
                // The 1000 ms cooldown keeps the charge bar visible before the state returns to
                // idle.
                state = 6;
                countdown = 1000;
                Follower follower = (Follower) getCamera();
                follower.startChase(projectile);
            } else if (state == 4) { // Grow charge until max, then let it fall again
                // Charge rises 1 per ms up to 350, then falls twice as fast to 0 and rises again,
                // so holding the key cycles it.
                charge += dt;
                if (charge > 350) {
                    charge = 350;
                    state = 5;
                }
            } else {
                charge -= dt * 2;
                if (charge < 0) {
                    charge = 0;
                    state = 4;
                }
            }
        }

        if (shakeTimer > 0) {
            shakeTimer -= dt;
            shakeDuration -= dt;
        }

        super.update(dt);
    }
    
    /** Queues a message for display in the scrolling ticker strip. */
    public final void showMessage(String text) {
        // A new message replaces the current one and resets its scroll position and width.
        message = text;
        scrollX = screenWidth - slideWidth;
        scrollLimit = textFont.stringWidth(text);
        // The switch relies on fall-through. From idle, the strip starts sliding in with a new
        // phaseStart. While scrolling, only phaseStart restarts, so the new text scrolls from the
        // start. A slide-in just continues, and a slide-out turns back into a slide-in without
        // resetting phaseStart.
        switch(phase) {
           case 0:
              phase = 1;
           case 3:
              phaseStart = engine.elapsedTime;
           case 1:
           default:
              break;
           case 2:
              phase = 1;
        }
    }
    
    /**
     * Runs the selected bonus board to completion on this thread. The current frame is captured
     * first so board two can draw it as an overlay, and the main board and session are cleared
     * before loading.
     */
    private void loadBoard() {
        Image screen = captureScreen();
        clearBoard();
        Game.clearSession();
        BaseScreen board = null;
        switch(boardId) {
           case 1:
              try {
                 board = LevelLoader.load(boardPath(), "ArkanoidBoardOne");
              } catch (Exception e) {
                 e.printStackTrace();
              }
              break;
           case 2:
              try {
                 board = LevelLoader.load(boardPath(), "ArkanoidBoardTwo");
                 ((PlayScreen) board).drawOverlay(screen);
              } catch (Exception e) {
                 e.printStackTrace();
              }
        }

        // If the load fails, boardId stays set and this screen stays current.
        if (board == null) {
            System.out.print("null arkanoid");
        } else {
           boardId = 0;
           // While the bonus board runs it is Game.currentScreen. Afterwards this screen is
           // current again, and the bonus board is cleared and disposed.
           Game.setScreen(board);
           Game.currentScreen = board;
           board.run();
           Game.currentScreen = this;
           board.clearBoard();
           board.dispose();
        }
    }
    
    /** Runs a pending Arkanoid board and then reloads the main board;
     *  without one pending, restarts or exits. */
    public final void advanceBoard() {
        // With no pending bonus board, the screen exits when Game.findStage returns 0 and restarts
        // otherwise.
        if (boardId == 0) {
            if (Game.findStage(this) == 0) {
                exit();
            } else {
                restart();
            }
        } else {
        	// After the bonus board, the session is cleared again and the main board is reloaded
        	// from the same path before this screen becomes current and restarts.
        	loadBoard();
            Game.clearSession();
            Runtime.getRuntime().gc();
            loadLevel(boardPath(), "WernerBoard");
            Game.setScreen(this);
            restart();
        }
    }
    
    /**
     * A new shake starts only after the previous shakeDuration has fallen below 200. A moving ball
     * gets its velocity replaced by a vector with x = direction * 50, e.g. 50 for a left shake and
     * -50 for a right one.
     */
    private void startShake(int direction) {
        if (shakeDuration < 200) {
            Projectile projectile = getProjectile();
            shakeTimer += 2000;
            shakeDirection = direction;
            shakeDuration = 200;
            if (projectile != null && !projectile.isPaused()) {
            	Pose vector = new Pose();
                vector.setX(direction * 50);
                projectile.velocity.copyFrom(vector);
            }
        }
    }
    
    /**
     * Each message is handled here first and then always passed on to the base screen, whatever
     * its kind.
     */
    public boolean handleMessage(int kind, int id, Object payload) {
        switch(kind) {
           // Kind 5: on the game-over screen any such message exits. Otherwise id 10 clears a
           // pending bonus board, and 49 or 51 start a shake.
           case 5:
              if (stage == 3) {
                 exit();
              } else if (id == 10) {
                 boardId = 0;
                 refreshScreen();
              } else if (id == 49) {
                 startShake(1);
              } else if (id == 51) {
                 startShake(-1);
              }
              break;
           case 7:
              Game.setSoundLevel(id);
              break;
           case 8:
              // While the ball warps to the paddle, a kind 8 message with 0x2000 in the top four
              // bits of its id places the ball at the paddle plus ballOffset and attaches it,
              // ready to charge.
              if (state == 2 && (id & 0xf000) == 8192) {
                 Camera mover = getCamera();
                 Projectile projectile = getProjectile();
                 projectile.moveTo(mover.getX() + ballOffset.getX(), mover.getY() + ballOffset.getY());
                 projectile.show();
                 projectile.resume();
                 projectile.velocity.add(shakeVector);
                 mover.attach(projectile);
                 state = 3;
              }
              break;
           case 32:
              // A lost ball counts only while idle. With lives left the ball is relaunched; at 0
              // the game-over stage starts, stopping the camera and ball and recording the held
              // key.
              if (state == 0) {
                 --Game.lives;
                 if (Game.lives > 0) {
                    launchBall();
                 } else {
                    stage = 3;
                    savedState = getKeyState();
                    getCamera().setActive(false);
                    getCamera().pause();
                    getProjectile().reset();
                 }
              }
              break;
           case 33:
              showMessage((String)payload);
              break;
           case 36:
              ++Game.lives;
              break;
           case 37:
              // Kinds 37 and 38 pick bonus board 1 or 2 and refresh; advanceBoard then runs the
              // board that boardId selects.
              boardId = 1;
              refreshScreen();
              break;
           case 38:
              boardId = 2;
              refreshScreen();
              break;
           case 10:
        	  int points = (Integer)payload;
              // Both multipliers apply; e.g. 50 points with multiplier 2 and bonus 3 add 300 to
              // the total.
              Game.totalScore += points * (pointsMultiplier * pointsBonus);
              break;
           default:
        	  break;
        }

        return super.handleMessage(kind, id, payload);
    }
    
    /**
     * Pauses the ball and warps it visibly at speed 150 to anchor's position offset by (dx, dy).
     */
    public final void attachWithVelocity(GameObject anchor, int dx, int dy) {
        Projectile proj = getBallProjectile();
        proj.pause();
        Pose offset = new Pose();
        offset.setX(dx);
        offset.setY(dy);
        proj.warpWithOffset(anchor, offset, 150);
    }
    
    /**
     * Pauses the ball and warps it straight to anchor at the given speed, hidden on the way if
     * hide is set.
     */
    public final void attachTo(GameObject anchor, int speed, boolean hide) {
        Projectile proj = getBallProjectile();
        proj.pause();
        proj.warpToBody(anchor, speed, hide);
    }
    
    /**
     * Adds body's velocity to the ball's current velocity and lets the ball move again.
     */
    public final void attachBody(Entity body) {
        Projectile proj = getProjectile();
        proj.addVelocity(body.velocity);
        proj.resume();
    }
    
    /**
     * Only the new camera keeps running; the old one is paused.
     */
    public final void swapBall(Camera cam) {
        getCamera().pause();
        setCamera(cam);
        cam.resume();
    }
    
    /**
     * Only bodies with flag bit 1 capture the ball. Bit 2 then marks the body as holding it while
     * the ball warps in at speed 180.
     */
    public final void holdBall(GameObject body) {
        if ((body.flags & 1) > 0) {
            body.notifyAllWorld();
            Projectile proj = getBallProjectile();
            proj.pause();
            body.flags |= 2;
            proj.warpToBody(body, 180, false);
        }

    }
    
    /**
     * A holding body (bit 2) notifies the world with 600; otherwise the ball resumes and picks up
     * body's velocity.
     */
    public final void releaseBall(Entity body) {
        if ((body.flags & 2) > 0) {
            body.notifyWorld(600);
        } else {
            getBallProjectile().resume();
            getBallProjectile().addVelocity(body.velocity);
        }

    }
    
    /**
     * With bit 2 set, the actor gives the ball up: the bit is cleared, the ball warps hidden to
     * anchor at speed 150, and the actor shows frames 2 and goes inactive. Otherwise bit 1 toggles
     * the actor's direction and frame set, and the actor notifies the world. When bit 1 becomes
     * set, value is replaced by low + FixedMath.nextInt(high - low).
     */
    public final void bounceOff(Actor actor, int low, int high, int value, GameObject anchor) {
       if ((actor.flags & 2) > 0) {
          actor.flags &= -3;
          getBallProjectile().warpToBody(anchor, 150, true);
          actor.useFrames1(2);
          actor.setActive(false);
       } else {
          if ((actor.flags & 1) > 0) {
             actor.setForward(true);
             actor.useFrames1(1);
             actor.flags &= -2;
          } else {
             actor.setForward(false);
             actor.useFrames1(0);
             actor.flags |= 1;
             value = low + FixedMath.nextInt(high - low);
          }

          actor.notifyWorld(value);
       }

    }
    
    /**
     * True when flag bit 1 is set, the same bit that holdBall requires.
     */
    public static boolean isHeld(GameObject body) {
       if ((body.flags & 1) > 0) {
          return true;
       } else {
          return false;
       }
    }
}
