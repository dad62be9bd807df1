/**
 * Drives the scripted reactions of one game table to events from its scene objects. The
 * constructor only names the data resource. bindResources copies chosen slots of the objectGroups
 * table into public fields, and releaseResources clears them again. handleMessage picks a target
 * by type, usually by casting a slot of objectGroups. It then branches on arg to move or launch
 * the ball, change an actor's frame sequence or toggle actors. Several branches read the bound
 * fields, ball above all, so bindResources must run after objectGroups is filled and before events
 * arrive. Some actors and effects carry a two-event cycle in their linkId field from one call to
 * the next.
 */
public class GameScreen2 extends TableLogic {
   
    /**
     * Sets only dataPath and reads nothing from objectGroups, so every field below stays null
     * until bindResources runs.
     */
    public GameScreen2() {
        dataPath = "/game.dat";
    }

    // Caches the scene objects of the loaded table in named fields.
    public final void bindResources() {
        paddle = (Follower) objectGroups[1][0];
        otherCamera = (Camera) objectGroups[3][0];
        camera = (Camera) objectGroups[4][0];
        // The three gate fields take row 24 in reverse of their names: thirdLetterGate is slot 0
        // and firstLetterGate slot 2. handleMessage types 12370 to 12372 cast the same three slots
        // straight from the table rather than using these fields.
        thirdLetterGate = (Actor) objectGroups[24][0];
        secondLetterGate = (Actor) objectGroups[24][1];
        firstLetterGate = (Actor) objectGroups[24][2];
        // sprite4 takes slot 1 of row 25, and slot 0 of that row is not bound here. Type 12374
        // casts this same slot from the table.
        sprite4 = (Actor) objectGroups[25][1];
        // tileOne to tileFour take row 26 slots 0 to 3, the same effects that types 24663 to 24666
        // cast from the table. tileOne is also the target most warpToBody calls send the ball to.
        tileOne = (Effect) objectGroups[26][0];
        tileTwo = (Effect) objectGroups[26][1];
        tileThree = (Effect) objectGroups[26][2];
        tileFour = (Effect) objectGroups[26][3];
        // tileFive and tileSix come from rows 29 and 33, the slots that types 24674 and 24682
        // handle as effects.
        tileFive = (Effect) objectGroups[29][0];
        tileSix = (Effect) objectGroups[33][0];
        // rowOneSprite stands alone in row 37. The other four rows share row 38 and the columns
        // share row 39, so the row cases read those rows by slot while the column switches go
        // through these fields.
        rowOneSprite = (Actor) objectGroups[37][0];
        rowTwoSprite = (Actor) objectGroups[38][0];
        rowThreeSprite = (Actor) objectGroups[38][1];
        rowFourSprite = (Actor) objectGroups[38][2];
        rowFiveSprite = (Actor) objectGroups[38][3];
        columnSpriteA = (Actor) objectGroups[39][0];
        columnSpriteB = (Actor) objectGroups[39][1];
        columnSpriteC = (Actor) objectGroups[39][2];
        columnSpriteD = (Actor) objectGroups[39][3];
        bonusSprite = (Actor) objectGroups[43][1];
        // answerOne and answerTwo are row 44 slots 0 and 1, and answerThree is row 52 slot 0.
        // These are the same effects types 24705, 24706 and 24715 cast from the table.
        answerOne = (Effect) objectGroups[44][0];
        answerTwo = (Effect) objectGroups[44][1];
        answerThree = (Effect) objectGroups[52][0];
        // ball is needed by most branches of handleMessage. It must be bound before those
        // messages arrive.
        ball = (ModeProjectile) objectGroups[58][0];
    }

    /**
     * Nulls every field bindResources sets, in the same order. After this, any handleMessage
     * branch that reads camera, otherCamera, paddle, sprite4, a tile, an answer or a row or column
     * field throws NullPointerException until bindResources runs again.
     */
    public final void releaseResources() {
        paddle = null;
        otherCamera = null;
        camera = null;
        thirdLetterGate = null;
        secondLetterGate = null;
        firstLetterGate = null;
        sprite4 = null;
        tileOne = null;
        tileTwo = null;
        tileThree = null;
        tileFour = null;
        tileFive = null;
        tileSix = null;
        rowOneSprite = null;
        rowTwoSprite = null;
        rowThreeSprite = null;
        rowFourSprite = null;
        rowFiveSprite = null;
        columnSpriteA = null;
        columnSpriteB = null;
        columnSpriteC = null;
        columnSpriteD = null;
        bonusSprite = null;
        answerOne = null;
        answerTwo = null;
        answerThree = null;
        ball = null;
    }

    // type selects the scene object, arg the kind of event it received.
    public boolean handleMessage(int arg, int type, Object object) {
        Actor aVector = null;
        ChaseObject chaser = null;
        Effect aEffect = null;
        
        // An unmatched type falls to default, does nothing here and still reaches
        // super.handleMessage. Within each case an unmatched arg does the same.
        switch (type) {
            default:
                break;
            
            case 16400:
                // The chaser is the only target cast to ChaseObject. It is read fresh from row 10
                // slot 1 on each call instead of being bound as a field.
                chaser = (ChaseObject) objectGroups[10][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // Only arg 1 is forwarded. The chaser at objectGroups[10][1] receives message 32
                        // with a null payload.
                        chaser.sendMessage(32, null);
                        break;
                    
                }
                break;
            
            case 12293:
                // Type 12293 acts on row 5 slot 0. Arg 1 and arg 8 are the only args acted on, and
                // the two calls leave the ball in opposite hands.
                aVector = (Actor) objectGroups[5][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // Arg 1 sends the ball to this actor through attachWithVelocity(0, 0) and then
                        // resets the ball. Arg 8 gives the ball back through attachBody. The
                        // actors at objectGroups[16][0] and objectGroups[17][0..4] follow the same
                        // pattern.
                        attachWithVelocity(aVector, 0, 0);
                        // The reset comes after the hand-off and is part of the same arg 1 event,
                        // so every handler of this pattern resets the ball each time it takes it.
                        this.ball.reset();
                        break;
                                
                    case 8:
                        attachBody(aVector);
                        break;
                    
                }
                break;
            
            case 12295:
                // Arg 1 passes the four-value sequence (1, 2, 3, 2) and arg 9 passes the single
                // value 0. Other args leave whatever sequence is current.
                aVector = (Actor) objectGroups[7][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames4(1, 2, 3, 2);
                        break;
                    
                    case 9:
                        aVector.useFrames1(0);
                        break;
                                
                }
                break;
            
            case 12296:
                // Visibility changes only on arg 1 (show) and arg 3 (hide). A repeated arg 1 or
                // arg 3 just calls the same method again.
                aVector = (Actor) objectGroups[8][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.show();
                        break;
                    
                    case 3:
                        aVector.hide();
                        break;
                    
                }
                break;
            
            case 12347:
                // Row 16 slot 0 repeats the arg 1 and arg 8 pattern of type 12293 exactly.
                aVector = (Actor) objectGroups[16][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachWithVelocity(aVector, 0, 0);
                        this.ball.reset();
                        break;
                    
                    case 8:
                        attachBody(aVector);
                        break;
                    
                }
                break;
            
            case 12348:
                // Types 12348 to 12354 map to row 17 slots 0 to 6 in order, so the slot equals
                // type minus 12348; for example 12352 gives slot 4. The mapping is written out
                // case by case, not computed, so adding a slot means adding a case.
                aVector = (Actor) objectGroups[17][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachWithVelocity(aVector, 0, 0);
                        this.ball.reset();
                        break;
                    
                    case 8:
                        attachBody(aVector);
                        break;
                    
                }
                break;
            
            case 12349:
                aVector = (Actor) objectGroups[17][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachWithVelocity(aVector, 0, 0);
                        this.ball.reset();
                        break;
                    
                    case 8:
                        attachBody(aVector);
                        break;
                    
                }
                break;
            
            case 12350:
                aVector = (Actor) objectGroups[17][2];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachWithVelocity(aVector, 0, 0);
                        this.ball.reset();
                        break;
                    
                    case 8:
                        attachBody(aVector);
                        break;
                    
                }
                break;
            
            case 12351:
                aVector = (Actor) objectGroups[17][3];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachWithVelocity(aVector, 0, 0);
                        this.ball.reset();
                        break;
                    
                    case 8:
                        attachBody(aVector);
                        break;
                    
                }
                break;
            
            case 12352:
                aVector = (Actor) objectGroups[17][4];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachWithVelocity(aVector, 0, 0);
                        this.ball.reset();
                        break;
                    
                    case 8:
                        attachBody(aVector);
                        break;
                    
                }
                break;
            
            case 12353:
                // For this slot only arg 1 keeps the shared pattern. The collect call moves to arg
                // 3, which the slots before it ignore.
                aVector = (Actor) objectGroups[17][5];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachWithVelocity(aVector, 0, 0);
                        this.ball.reset();
                        break;
                    
                    // For objectGroups[17][5] and objectGroups[17][6] the roles shift. Arg 3 collects
                    // and arg 8 only sends notifyWorld(10). Here an arg 8 event does not collect.
                    case 3:
                        attachBody(aVector);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(10);
                        break;
                    
                }
                break;
            
            case 12354:
                aVector = (Actor) objectGroups[17][6];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachWithVelocity(aVector, 0, 0);
                        this.ball.reset();
                        break;
                    
                    case 3:
                        attachBody(aVector);
                        break;
                    
                    case 8:
                        // notifyWorld(10) is the smallest value passed to notifyWorld in this
                        // method. The others are 500, 600 and 2000.
                        aVector.notifyWorld(10);
                        break;
                    
                }
                break;
            
            case 12367:
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // The scene objects faded by types 12367 to 12369 come from the bound
                        // fields, not from the table. These events have no effect beyond releaseBall
                        // and need bindResources first.
                        releaseBall(this.camera);
                        break;
                    
                }
                break;
            
            // At binding time otherCamera is row 3 slot 0, camera is row 4 slot 0 and paddle is
            // row 1 slot 0. Types 12368, 12367 and 12369 use them in that order, only on arg 1.
            case 12368:
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        releaseBall(this.otherCamera);
                        break;
                    
                }
                break;
            
            case 12369:
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        releaseBall(this.paddle);
                        break;
                    
                }
                break;
            
            case 12370:
                // Row 24 slot 0 is the object bound as thirdLetterGate. Each of the three gates
                // answers arg 1 with holdBall, arg 3 with bounceOff and arg 8 with releaseBall,
                // always on itself.
                aVector = (Actor) objectGroups[24][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // holdBall takes the ball only while the actor's flag bit 1 is set.
                        holdBall(aVector);
                        break;
                    
                    case 3:
                        // The three letter gates each place a different tile on arg 3. The first
                        // uses (8000, 12000, 2000) with tileFour. The second uses (10000, 15000,
                        // 3000) with tileThree. The third uses (10000, 15000, 5000) with tileTwo.
                        // The numbers are passed unchanged to bounceOff.
                        bounceOff(aVector, 8000, 12000, 2000, this.tileFour);
                        break;
                    
                    case 8:
                        releaseBall(aVector);
                        break;
                                
                }
                break;
            
            case 12371:
                // Slot 1 is the object bound as secondLetterGate. Only its bounceOff numbers and
                // tile differ from the other two gates.
                aVector = (Actor) objectGroups[24][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        holdBall(aVector);
                        break;
                    
                    case 3:
                        bounceOff(aVector, 10000, 15000, 3000, this.tileThree);
                        break;
                    
                    case 8:
                        releaseBall(aVector);
                        break;
                                
                }
                break;
            
            case 12372:
                // Slot 2 is the object bound as firstLetterGate. It shares the first two numbers
                // of the slot 1 gate but uses 5000 and tileTwo.
                aVector = (Actor) objectGroups[24][2];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        holdBall(aVector);
                        break;
                    
                    case 3:
                        bounceOff(aVector, 10000, 15000, 5000, this.tileTwo);
                        break;
                    
                    case 8:
                        releaseBall(aVector);
                        break;
                                
                }
                break;
            
            case 12373:
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // sprite4 is the field bound to objectGroups[25][1], the same object case 12374
                        // reads from the table. Activating it here prepares it for that case.
                        this.sprite4.setActive(true);
                        // Sequence value 0 is set here. Type 12374 arg 1 later sets 2 on the same
                        // object and deactivates it again.
                        this.sprite4.useFrames1(0);
                        break;
                    
                }
                break;
            
            case 12374:
                aVector = (Actor) objectGroups[25][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // The actor is switched to frame 2 and made inactive before the ball
                        // is reset and launched with it. That order leaves the launched actor
                        // already inactive.
                        aVector.useFrames1(2);
                        aVector.setActive(false);
                        this.ball.reset();
                        this.ball.warpToBody(aVector, 180, false);
                        break;
                    
                    case 3:
                        // Arg 3 sends the ball to the bound tileOne, not to this actor, using 150
                        // and true in place of the 180 and false of arg 1.
                        this.ball.warpToBody(this.tileOne, 150, true);
                        break;
                    
                    case 8:
                        // 600 is the value every warp-style actor here passes on arg 8. The
                        // row-one and row 41 actors instead use 2000 on arg 8 and 500 on collect.
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12387:
                // Row 30 slot 0 launches the ball itself with reset followed by warpToBody, while
                // types 12395 to 12398 call attachTo with the same 180 and false.
                aVector = (Actor) objectGroups[30][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        this.ball.reset();
                        this.ball.warpToBody(aVector, 180, false);
                        // The message is shown before releaseBall. Both happen in the same
                        // arg 1 event, after the ball is launched with this actor.
                        showMessage("Glück muss man ha'm!");
                        releaseBall(this.paddle);
                        break;
                    
                    case 8:
                        // On arg 8 this actor sends the ball to tileFive, the row 29 effect that
                        // type 24674 handles, where the other warp actors use notifyWorld instead.
                        this.ball.warpToBody(this.tileFive, 150, true);
                        break;
                    
                }
                break;
            
            case 12395:
                // Types 12395 to 12398 cover row 34 slots 0 to 3. Each answers arg 1 with attachTo
                // on itself, arg 3 with a warp to a tile and arg 8 with notifyWorld(600).
                aVector = (Actor) objectGroups[34][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachTo(aVector, 180, false);
                        break;
                    
                    case 3:
                        this.ball.warpToBody(this.tileOne, 150, true);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12396:
                aVector = (Actor) objectGroups[34][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachTo(aVector, 180, false);
                        break;

                    case 3:
                        this.ball.warpToBody(this.tileOne, 150, true);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12397:
                aVector = (Actor) objectGroups[34][2];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachTo(aVector, 180, false);
                        // The four row 38 actors are activated and the four columns deactivated.
                        // Types 12402 to 12405 do the reverse one pair at a time on arg 9, so this
                        // undoes them. rowOneSprite from row 37 is not touched.
                        rowThreeSprite.activate();
                        this.rowFiveSprite.activate();
                        rowTwoSprite.activate();
                        rowFourSprite.activate();
                        columnSpriteD.deactivate();
                        columnSpriteC.deactivate();
                        columnSpriteB.deactivate();
                        columnSpriteA.deactivate();
                        break;
                    
                    case 3:
                        this.ball.warpToBody(this.tileOne, 150, true);
                        break;

                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12398:
                aVector = (Actor) objectGroups[34][3];
                switch (arg) {
                    default:
                        break;
                
                    case 1:
                        attachTo(aVector, 180, false);
                        // Here the message follows attachTo, while type 12419 shows its message
                        // before attachTo.
                        showMessage("Die Pille is wech!");
                        break;
                    
                    case 3:
                        // Only this slot of row 34 warps to tileSix, the row 33 effect that type
                        // 24682 handles. The other three slots use tileOne.
                        this.ball.warpToBody(this.tileSix, 150, true);
                        break;
                
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12401:
                aVector = (Actor) objectGroups[37][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames1(1);
                        // The offset (-2, -2) is half of the (-4, -4) used by the row 41 actor for
                        // the same arg 1 step.
                        attachWithVelocity(aVector, -2, -2);
                        break;
                    
                    case 3:
                        // linkId arms the collect. Arg 8 sets it to 1, and the next arg 3 then
                        // collects, shows 2, clears it to 0 and notifies 500. For example, events
                        // 8, 3, 3 collect once on the first 3 and show 0 on the second. Arg 1 does
                        // not change linkId.
                        if (aVector.linkId == 1) {
                            // This collects the field rowOneSprite rather than the local actor.
                            // bindResources binds both to objectGroups[37][0], so they match only while
                            // that binding is current.
                            attachBody(rowOneSprite);
                            aVector.useFrames1(2);
                            aVector.linkId = 0;
                            aVector.notifyWorld(500);
                            break;
                        }
                        
                        aVector.useFrames1(0);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(2000);
                        aVector.linkId = 1;
                        break;
                    
                }
                break;
            
            case 12402:
                // The four row 38 actors share one cycle. Arg 1 pauses, sets (3, 4, 5, 3) and arms
                // linkId. Arg 9 with linkId 1 resumes, sets (0, 1, 2), switches on the paired
                // column, deactivates the row and disarms. Arg 9 without a prior arg 1 does
                // nothing, and arg 2 flips at any time.
                aVector = (Actor) objectGroups[38][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.pause();
                        aVector.useFrames4(3, 4, 5, 3);
                        // Set after pause and the sequence change, so only an arg 9 that follows
                        // this arg 1 completes the cycle. A second arg 1 before arg 9 just re-arms
                        // it.
                        aVector.linkId = 1;
                        break;
                    
                    case 2:
                        aVector.flip();
                        break;
                    
                    case 9:
                        if (aVector.linkId == 1) {
                            aVector.resume();
                            aVector.useFrames3(0, 1, 2);
                            // The rows at objectGroups[38][0..3] pair with columns B, D, A and C in that
                            // order, not in index order. Keep that mapping if table slots are
                            // rearranged.
                            columnSpriteB.activate();
                            aVector.deactivate();
                            aVector.linkId = 0;
                            break;
                        }

                        break;
                    
                }
                break;
            
            case 12403:
                aVector = (Actor) objectGroups[38][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.pause();
                        aVector.useFrames4(3, 4, 5, 3);
                        aVector.linkId = 1;
                        break;
                    
                    case 2:
                        aVector.flip();
                        break;
                
                    case 9:
                        if (aVector.linkId == 1) {
                            aVector.resume();
                            aVector.useFrames3(0, 1, 2);
                            columnSpriteD.activate();
                            aVector.deactivate();
                            aVector.linkId = 0;
                            break;
                        }

                        break;
                    
                }
                break;
            
            case 12404:
                aVector = (Actor) objectGroups[38][2];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.pause();
                        aVector.useFrames4(3, 4, 5, 3);
                        aVector.linkId = 1;
                        break;
                    
                    case 2:
                        aVector.flip();
                        break;
                    
                    case 9:
                        if (aVector.linkId == 1) {
                            aVector.resume();
                            aVector.useFrames3(0, 1, 2);
                            columnSpriteA.activate();
                            aVector.deactivate();
                            aVector.linkId = 0;
                            break;
                        }
                        break;
                    
                }
                break;
            
            case 12405:
                aVector = (Actor) objectGroups[38][3];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.pause();
                        aVector.useFrames4(3, 4, 5, 3);
                        aVector.linkId = 1;
                        break;
                    
                    case 2:
                        aVector.flip();
                        break;
                    
                    case 9:
                        if (aVector.linkId == 1) {
                            aVector.resume();
                            aVector.useFrames3(0, 1, 2);
                            columnSpriteC.activate();
                            aVector.deactivate();
                            aVector.linkId = 0;
                            break;
                        }

                        break;
                    
                }
                break;
            
            case 12406:
                // The column-style actors at row 39 slots 0, 1 and 3 and row 40 slots 0 and 1 all
                // use (2, 3, 4, 2) on arg 1. On arg 9 each gets nine values that differ only in
                // where the 1s sit.
                aVector = (Actor) objectGroups[39][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames4(2, 3, 4, 2);
                        break;
                    
                    case 9:
                        // Here the 1s take steps three to five of nine. The slot 3 actor of row 39
                        // uses steps five to seven, row 40 slot 0 steps four to seven, and row 40
                        // slot 1 steps four to six.
                        aVector.useFrames9(0, 0, 1, 1, 1, 0, 0, 0, 0);
                        break;
                    
                }
                break;
            
            case 12407:
                aVector = (Actor) objectGroups[39][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames4(2, 3, 4, 2);
                        break;
                    
                    case 9:
                        // Same nine-step idle cycle as objectGroups[39][0], with frame 1 in the last
                        // three steps.
                        aVector.useFrames9(0, 0, 0, 0, 0, 0, 1, 1, 1);
                        break;
                    
                }
                break;
            
            case 12409:
                aVector = (Actor) objectGroups[39][3];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames4(2, 3, 4, 2);
                        break;

                    case 9:
                        aVector.useFrames9(0, 0, 0, 0, 1, 1, 1, 0, 0);
                        break;
                    
                }
                break;
            
            case 12410:
                aVector = (Actor) objectGroups[40][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames4(2, 3, 4, 2);
                        break;
                    
                    case 9:
                        aVector.useFrames9(0, 0, 0, 1, 1, 1, 1, 0, 0);
                        break;
                    
                }
                break;
            
            case 12411:
                aVector = (Actor) objectGroups[40][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames4(2, 3, 4, 2);
                        break;
                    
                    case 9:
                        aVector.useFrames9(0, 0, 0, 1, 1, 1, 0, 0, 0);
                        break;
                    
                }
                break;
            
            case 12413:
                // Row 41 slot 0 combines the row-one launch with a releaseBall on camera in the
                // same arg 1 event, so the launch comes before camera is handled.
                aVector = (Actor) objectGroups[41][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames1(1);
                        attachWithVelocity(aVector, -4, -4);
                        releaseBall(this.camera);
                        break;
                    
                    case 3:
                        // Same arming rule as the row actor at objectGroups[37][0]. Only an arg 3 that
                        // follows an arg 8 collects; any other arg 3 shows frame 0.
                        if (aVector.linkId == 1) {
                            // Unlike the row-one case, this collects the local actor read from the
                            // table, so it does not depend on any bound field.
                            attachBody(aVector);
                            aVector.useFrames1(2);
                            aVector.linkId = 0;
                            aVector.notifyWorld(500);
                            break;
                        }
                        
                        aVector.useFrames1(0);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(2000);
                        aVector.linkId = 1;
                        break;
                    
                }
                break;
            
            case 12419:
                // The answer actors cross over on arg 3: row 45 sends the ball to answerTwo, row
                // 46 to answerOne and row 50 to answerThree. Each of those answer effects then
                // acts on its own arg 8.
                aVector = (Actor) objectGroups[45][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // The message comes first, then attachTo on this actor, then releaseBall
                        // on paddle. Type 12420 does the same minus the message.
                        showMessage("Pech gehabt!");
                        attachTo(aVector, 180, false);
                        releaseBall(this.paddle);
                        break;
                    
                    case 3:
                        this.ball.warpToBody(this.answerTwo, 150, true);
                        break;

                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12420:
                aVector = (Actor) objectGroups[46][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachTo(aVector, 180, false);
                        releaseBall(this.paddle);
                        break;
                    
                    case 3:
                        this.ball.warpToBody(this.answerOne, 150, true);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12421:
                // Row 47 slots 0 and 1 behave identically: arg 1 gives (4, 5, 4), arg 9 gives (0,
                // 1, 2) and arg 2 flips. They take no part in the ball or linkId.
                aVector = (Actor) objectGroups[47][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames3(4, 5, 4);
                        break;
                    
                    case 2:
                        aVector.flip();
                        break;
                    
                    case 9:
                        aVector.useFrames3(0, 1, 2);
                        break;
                    
                }
                break;
            
            case 12422:
                aVector = (Actor) objectGroups[47][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames3(4, 5, 4);
                        break;
                    
                    case 2:
                        aVector.flip();
                        break;
                    
                    case 9:
                        aVector.useFrames3(0, 1, 2);
                        break;
                    
                }
                break;
            
            case 12423:
                aVector = (Actor) objectGroups[48][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // setFrames takes an explicit array because the sequence has six values. A
                        // new array is built on every arg 1 event.
                        aVector.setFrames(new int[]{5, 4, 3, 3, 3, 4});
                        break;
                    
                    case 2:
                        aVector.flip();
                        break;
                    
                    case 9:
                        aVector.useFrames3(0, 1, 2);
                        break;
                    
                }
                break;
            
            case 12425:
                aVector = (Actor) objectGroups[50][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attachTo(aVector, 180, false);
                        break;
                    
                    case 3:
                        this.ball.warpToBody(this.answerThree, 150, true);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12442:
                // The pause here is undone only by the resume in arg 9, so the actor stays paused
                // from arg 1 until arg 9. With no linkId guard, arg 9 resumes even if arg 1 never
                // ran.
                aVector = (Actor) objectGroups[55][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.pause();
                        // The seven-value array is the six-value sequence of row 48 with a final 5
                        // added.
                        aVector.setFrames(new int[]{5, 4, 3, 3, 3, 4, 5});
                        break;
                    
                    case 2:
                        aVector.flip();
                        break;
                    
                    case 9:
                        aVector.useFrames3(0, 1, 2);
                        aVector.resume();
                        break;
                    
                }
                break;
            
            case 24663:
                // Row 26 slot 0 is the effect bound as tileOne, which most warp actors send the
                // ball to on arg 3.
                aEffect = (Effect) objectGroups[26][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        // This effect alternates on each arg 8 event. linkId starts the cycle at
                        // 0. The first event sets it to 1, disables the ball and moves the
                        // effect by (-3, 10). The second event resets it to 0, re-enables the
                        // ball and hands it this effect's velocity. The ball is disabled
                        // for exactly the span between two consecutive events.
                        if (aEffect.linkId == 0) {
                            aEffect.linkId = 1;
                            // ball is a field set by bindResources. Any branch that uses it
                            // throws NullPointerException if it runs before binding or after
                            // releaseResources.
                            this.ball.setActive(false);
                            attachWithVelocity(aEffect, -3, 10);
                            break;
                        }

                        // Reached only when linkId was not 0, which is the second half of the
                        // two-event cycle. The ball is enabled before it takes the velocity
                        // and resumes.
                        aEffect.linkId = 0;
                        this.ball.setActive(true);
                        this.ball.velocity.copyFrom(aEffect.velocity);
                        this.ball.resume();
                        break;
                    
                }
                break;
            
            case 24664:
                // Slots 1 to 3 of row 26 are the effects bound as tileTwo, tileThree and tileFour,
                // which the gates pass to bounceOff.
                aEffect = (Effect) objectGroups[26][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        // Effects at objectGroups[26][1..3] are only faded on arg 8. Unlike
                        // objectGroups[26][0] they never touch the ball.
                        releaseBall(aEffect);
                        break;
                    
                }
                break;
            
            case 24665:
                aEffect = (Effect) objectGroups[26][2];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        releaseBall(aEffect);
                        break;
                    
                }
                break;
            
            case 24666:
                aEffect = (Effect) objectGroups[26][3];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        releaseBall(aEffect);
                        break;
                    
                }
                break;
            
            case 24674:
                // Row 29 slot 0 is the effect bound as tileFive, where type 12387 sends the ball
                // on arg 8.
                aEffect = (Effect) objectGroups[29][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        // Same two-step cycle as the effect at objectGroups[26][0]. linkId 0 parks the
                        // effect and disables the ball. Any other value restores the
                        // ball and resumes it with this effect's velocity.
                        if (aEffect.linkId == 0) {
                            aEffect.linkId = 1;
                            this.ball.setActive(false);
                            attachWithVelocity(aEffect, -3, 10);
                            break;
                        }

                        aEffect.linkId = 0;
                        this.ball.setActive(true);
                        this.ball.velocity.copyFrom(aEffect.velocity);
                        this.ball.resume();
                        break;
                    
                }
                break;
            
            case 24682:
                // Row 33 slot 0 is the effect bound as tileSix, the target of type 12398 on arg 3.
                // Unlike rows 26 and 29 it has no linkId cycle, so every arg 8 hands over its
                // velocity.
                aEffect = (Effect) objectGroups[33][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        // The velocity is copied before resume, so the ball leaves with this effect's
                        // velocity.
                        this.ball.velocity.copyFrom(aEffect.velocity);
                        this.ball.resume();
                        break;
                
                }
                break;
            
            case 24705:
                // Row 44 slots 0 and 1 are answerOne and answerTwo. On arg 8 each replaces the
                // ball's velocity with its own and resumes it, whatever the ball was doing.
                aEffect = (Effect) objectGroups[44][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        this.ball.velocity.copyFrom(aEffect.velocity);
                        this.ball.resume();
                        break;
                    
                }
                break;
            
            case 24706:
                aEffect = (Effect) objectGroups[44][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        this.ball.velocity.copyFrom(aEffect.velocity);
                        this.ball.resume();
                        break;
                    
                }
                break;
            
            case 24715:
                // Row 52 slot 0 is answerThree, where type 12425 sends the ball on arg 3.
                aEffect = (Effect) objectGroups[52][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        // Unlike the other answer effects, this one adds its velocity to the
                        // ball's velocity instead of replacing it. Repeated arg 8 events add
                        // it again.
                        this.ball.velocity.add(aEffect.velocity);
                        this.ball.resume();
                        break;
                    
                }
                break;
                
        }
                    
        // Every break above ends here, so the base class sees each event after the table-specific
        // work. Its result becomes this method's result.
        return super.handleMessage(arg, type, object);
    }
    
    /**
     * These fields are filled only by bindResources and cleared only by releaseResources. Outside
     * that window they are null, and handleMessage branches that read them throw.
     */
    public Follower paddle;
    public Camera otherCamera;
    public Camera camera;
    /**
     * The gate fields are bound and cleared but not read in handleMessage, whose gate cases cast
     * row 24 directly.
     */
    public Actor thirdLetterGate;
    public Actor secondLetterGate;
    public Actor firstLetterGate;
    public Actor sprite4;
    public Effect tileOne;
    public Effect tileTwo;
    public Effect tileThree;
    public Effect tileFour;
    public Effect tileFive;
    public Effect tileSix;
    /**
     * rowOneSprite is used only as the collect target in type 12401. The row and column fields
     * below are used only through activate and deactivate.
     */
    public Actor rowOneSprite;
    public Actor rowTwoSprite;
    public Actor rowThreeSprite;
    public Actor rowFourSprite;
    public Actor rowFiveSprite;
    public Actor columnSpriteA;
    public Actor columnSpriteB;
    public Actor columnSpriteC;
    public Actor columnSpriteD;
    public Actor bonusSprite;
    public Effect answerOne;
    public Effect answerTwo;
    public Effect answerThree;
    public ModeProjectile ball;
}
