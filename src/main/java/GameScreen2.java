/**
 * Screen-specific event handling. It maps message types to fixed table slots and then defers to
 * TableLogic for the shared behaviour.
 */
public class GameScreen2 extends TableLogic {
   
    public GameScreen2() {
        // Resource path of the table data that populates table before bindResources reads it.
        dataFile = "/game.dat";
    }

    // Caches the scene objects of the loaded table in named fields.
    public final void bindResources() {
        // The table indices and casts must match the layout of the loaded data file. A slot
        // holding another type throws ClassCastException here. An out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        dialog = (Follower) table[1][0];
        music = (Camera) table[3][0];
        camera = (Camera) table[4][0];
        titleSprite = (Actor) table[24][0];
        subtitleSprite = (Actor) table[24][1];
        sprite3 = (Actor) table[24][2];
        sprite4 = (Actor) table[25][1];
        tileOne = (Effect) table[26][0];
        tileTwo = (Effect) table[26][1];
        tileThree = (Effect) table[26][2];
        tileFour = (Effect) table[26][3];
        tileFive = (Effect) table[29][0];
        tileSix = (Effect) table[33][0];
        rowOneSprite = (Actor) table[37][0];
        rowTwoSprite = (Actor) table[38][0];
        rowThreeSprite = (Actor) table[38][1];
        rowFourSprite = (Actor) table[38][2];
        rowFiveSprite = (Actor) table[38][3];
        columnSpriteA = (Actor) table[39][0];
        columnSpriteB = (Actor) table[39][1];
        columnSpriteC = (Actor) table[39][2];
        columnSpriteD = (Actor) table[39][3];
        bonusSprite = (Actor) table[43][1];
        answerOne = (Effect) table[44][0];
        answerTwo = (Effect) table[44][1];
        answerThree = (Effect) table[52][0];
        // controller is needed by most branches of handleMessage. It must be bound before those
        // messages arrive.
        controller = (ModeProjectile) table[58][0];
    }

    /**
     * Clears every field set by bindResources so the scene objects are no longer held by this
     * screen. Messages that read these fields must not arrive after this.
     */
    public final void releaseResources() {
        dialog = null;
        music = null;
        camera = null;
        titleSprite = null;
        subtitleSprite = null;
        sprite3 = null;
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
        controller = null;
    }

    // type selects the scene object, arg the kind of event it received.
    public boolean handleMessage(int arg, int type, Object object) {
        Follower aLayer;
        Camera aCamera1;
        Actor aVector = null;
        ChaseObject chaser = null;
        Effect aEffect = null;
        
        // Unknown types fall to the default branch and reach only the superclass handler below.
        // Within each case, unknown arg values are likewise ignored.
        switch (type) {
            default:
                break;
            
            case 16400:
                chaser = (ChaseObject) table[10][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // Only arg 1 is forwarded. The chaser at table[10][1] receives message 32
                        // with a null payload.
                        chaser.sendMessage(32, null);
                        break;
                    
                }
                break;
            
            case 12293:
                aVector = (Actor) table[5][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // Arg 1 resets this actor's position through placeSprite(0, 0) and then
                        // resets the controller. Arg 8 collects it. The actors at table[16][0] and
                        // table[17][0..4] follow the same pattern.
                        placeSprite(aVector, 0, 0);
                        this.controller.reset();
                        break;
                                
                    case 8:
                        collect(aVector);
                        break;
                    
                }
                break;
            
            case 12295:
                aVector = (Actor) table[7][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // useFrames4 takes four frame indices. Here the actor cycles 1, 2, 3, 2 on
                        // arg 1 and returns to frame 0 on arg 9.
                        aVector.useFrames4(1, 2, 3, 2);
                        break;
                    
                    case 9:
                        aVector.useFrames1(0);
                        break;
                                
                }
                break;
            
            case 12296:
                aVector = (Actor) table[8][0];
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
                aVector = (Actor) table[16][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        placeSprite(aVector, 0, 0);
                        this.controller.reset();
                        break;
                    
                    case 8:
                        collect(aVector);
                        break;
                    
                }
                break;
            
            case 12348:
                aVector = (Actor) table[17][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        placeSprite(aVector, 0, 0);
                        this.controller.reset();
                        break;
                    
                    case 8:
                        collect(aVector);
                        break;
                    
                }
                break;
            
            case 12349:
                aVector = (Actor) table[17][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        placeSprite(aVector, 0, 0);
                        this.controller.reset();
                        break;
                    
                    case 8:
                        collect(aVector);
                        break;
                    
                }
                break;
            
            case 12350:
                aVector = (Actor) table[17][2];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        placeSprite(aVector, 0, 0);
                        this.controller.reset();
                        break;
                    
                    case 8:
                        collect(aVector);
                        break;
                    
                }
                break;
            
            case 12351:
                aVector = (Actor) table[17][3];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        placeSprite(aVector, 0, 0);
                        this.controller.reset();
                        break;
                    
                    case 8:
                        collect(aVector);
                        break;
                    
                }
                break;
            
            case 12352:
                aVector = (Actor) table[17][4];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        placeSprite(aVector, 0, 0);
                        this.controller.reset();
                        break;
                    
                    case 8:
                        collect(aVector);
                        break;
                    
                }
                break;
            
            case 12353:
                aVector = (Actor) table[17][5];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        placeSprite(aVector, 0, 0);
                        this.controller.reset();
                        break;
                    
                    // For table[17][5] and table[17][6] the roles shift. Arg 3 collects and arg 8
                    // only sends notifyWorld(10). Here an arg 8 event does not collect.
                    case 3:
                        collect(aVector);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(10);
                        break;
                    
                }
                break;
            
            case 12354:
                aVector = (Actor) table[17][6];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        placeSprite(aVector, 0, 0);
                        this.controller.reset();
                        break;
                    
                    case 3:
                        collect(aVector);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(10);
                        break;
                    
                }
                break;
            
            case 12367:
                aCamera1 = null;
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // The scene objects faded by types 12367 to 12369 come from the bound
                        // fields, not from the table. These events have no effect beyond fadeOut
                        // and need bindResources first.
                        fadeOut(this.camera);
                        break;
                    
                }
                break;
            
            case 12368:
                aCamera1 = null;
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        fadeOut(this.music);
                        break;
                    
                }
                break;
            
            case 12369:
                aLayer = null;
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        fadeOut(this.dialog);
                        break;
                    
                }
                break;
            
            case 12370:
                aVector = (Actor) table[24][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // The cast to SceneObject is required because attach takes that type. It
                        // throws ClassCastException if the table holds something else here.
                        attach((SceneObject) aVector);
                        break;
                    
                    case 3:
                        // The three title actors each place a different tile on arg 3. The first
                        // uses (8000, 12000, 2000) with tileFour. The second uses (10000, 15000,
                        // 3000) with tileThree. The third uses (10000, 15000, 5000) with tileTwo.
                        // The numbers are passed unchanged to placeTile.
                        placeTile(aVector, 8000, 12000, 2000, this.tileFour);
                        break;
                    
                    case 8:
                        fadeOut(aVector);
                        break;
                                
                }
                break;
            
            case 12371:
                aVector = (Actor) table[24][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attach((SceneObject) aVector);
                        break;
                    
                    case 3:
                        placeTile(aVector, 10000, 15000, 3000, this.tileThree);
                        break;
                    
                    case 8:
                        fadeOut(aVector);
                        break;
                                
                }
                break;
            
            case 12372:
                aVector = (Actor) table[24][2];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        attach((SceneObject) aVector);
                        break;
                    
                    case 3:
                        placeTile(aVector, 10000, 15000, 5000, this.tileTwo);
                        break;
                    
                    case 8:
                        fadeOut(aVector);
                        break;
                                
                }
                break;
            
            case 12373:
                aCamera1 = null;
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // sprite4 is the field bound to table[25][1], the same object case 12374
                        // reads from the table. Activating it here prepares it for that case.
                        this.sprite4.setActive(true);
                        this.sprite4.useFrames1(0);
                        break;
                    
                }
                break;
            
            case 12374:
                aVector = (Actor) table[25][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // The actor is switched to frame 2 and made inactive before the controller
                        // is reset and launched with it. That order leaves the launched actor
                        // already inactive.
                        aVector.useFrames1(2);
                        aVector.setActive(false);
                        this.controller.reset();
                        // Launch arguments 180 and false are used for actors; effects below use
                        // 150 and true. Each answer or pick actor launches its own effect on arg 3
                        // or arg 8.
                        this.controller.launch(aVector, 180, false);
                        break;
                    
                    case 3:
                        this.controller.launch(this.tileOne, 150, true);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12387:
                aVector = (Actor) table[30][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        this.controller.reset();
                        this.controller.launch(aVector, 180, false);
                        // The message is shown before the dialog fades. Both happen in the same
                        // arg 1 event, after the controller is launched with this actor.
                        showMessage("Glück muss man ha'm!");
                        fadeOut(this.dialog);
                        break;
                    
                    case 8:
                        this.controller.launch(this.tileFive, 150, true);
                        break;
                    
                }
                break;
            
            case 12395:
                aVector = (Actor) table[34][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        launchSprite(aVector, 180, false);
                        break;
                    
                    case 3:
                        this.controller.launch(this.tileOne, 150, true);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12396:
                aVector = (Actor) table[34][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        launchSprite(aVector, 180, false);
                        break;

                    case 3:
                        this.controller.launch(this.tileOne, 150, true);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12397:
                aVector = (Actor) table[34][2];
                switch (arg) {
                    default:
                        break;
                    
                    // Besides launching, this event activates rows two to five and deactivates all
                    // four column actors. Each later row arg 9 event then reactivates exactly one
                    // column. These field calls need bindResources to have run.
                    case 1:
                        launchSprite(aVector, 180, false);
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
                        this.controller.launch(this.tileOne, 150, true);
                        break;

                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12398:
                aVector = (Actor) table[34][3];
                switch (arg) {
                    default:
                        break;
                
                    case 1:
                        launchSprite(aVector, 180, false);
                        showMessage("Die Pille is wech!");
                        break;
                    
                    case 3:
                        this.controller.launch(this.tileSix, 150, true);
                        break;
                
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12401:
                aVector = (Actor) table[37][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames1(1);
                        placeSprite(aVector, -2, -2);
                        break;
                    
                    case 3:
                        // linkId is set to 1 only by the arg 8 branch of this case. An arg 3 event
                        // therefore collects only if an arg 8 event came first and no arg 3 has
                        // consumed it since. Otherwise frame 0 is shown instead.
                        if (aVector.linkId == 1) {
                            // This collects the field rowOneSprite rather than the local actor.
                            // bindResources binds both to table[37][0], so they match only while
                            // that binding is current.
                            collect(rowOneSprite);
                            aVector.useFrames1(2);
                            aVector.linkId = 0;
                            // Clearing linkId before notifyWorld(500) means a second arg 3 without
                            // a new arg 8 falls through to frame 0 instead of collecting again.
                            aVector.notifyWorld(500);
                            break;
                        }
                        
                        aVector.useFrames1(0);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(2000);
                        // linkId 1 arms the next arg 3 event to collect this actor.
                        // notifyWorld(2000) is sent first.
                        aVector.linkId = 1;
                        break;
                    
                }
                break;
            
            case 12402:
                aVector = (Actor) table[38][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.pause();
                        aVector.useFrames4(3, 4, 5, 3);
                        // linkId 1 marks the actor as paused by this handler. The arg 9 branch
                        // resumes and hands over only when that mark is present. An arg 9 without
                        // a prior arg 1 does nothing.
                        aVector.linkId = 1;
                        break;
                    
                    case 2:
                        aVector.flip();
                        break;
                    
                    case 9:
                        // When the mark is set, the actor resumes, switches to frames 0, 1, 2 and
                        // activates its paired column actor. It then deactivates itself and clears
                        // the mark. A second arg 9 is then a no-op.
                        if (aVector.linkId == 1) {
                            aVector.resume();
                            aVector.useFrames3(0, 1, 2);
                            // The rows at table[38][0..3] pair with columns B, D, A and C in that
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
                aVector = (Actor) table[38][1];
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
                aVector = (Actor) table[38][2];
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
                aVector = (Actor) table[38][3];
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
                aVector = (Actor) table[39][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames4(2, 3, 4, 2);
                        break;
                    
                    case 9:
                        // The nine values give a per-step frame pattern. Each column actor uses a
                        // different placement of frame 1 within frames 0, so their idle cycles
                        // differ.
                        aVector.useFrames9(0, 0, 1, 1, 1, 0, 0, 0, 0);
                        break;
                    
                }
                break;
            
            case 12407:
                aVector = (Actor) table[39][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames4(2, 3, 4, 2);
                        break;
                    
                    case 9:
                        // Same nine-step idle cycle as table[39][0], with frame 1 in the last
                        // three steps.
                        aVector.useFrames9(0, 0, 0, 0, 0, 0, 1, 1, 1);
                        break;
                    
                }
                break;
            
            case 12409:
                aVector = (Actor) table[39][3];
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
                aVector = (Actor) table[40][0];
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
                aVector = (Actor) table[40][1];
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
                aVector = (Actor) table[41][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        aVector.useFrames1(1);
                        placeSprite(aVector, -4, -4);
                        fadeOut(this.camera);
                        break;
                    
                    case 3:
                        // Same arming rule as the row actor at table[37][0]. Only an arg 3 that
                        // follows an arg 8 collects; any other arg 3 shows frame 0.
                        if (aVector.linkId == 1) {
                            collect(aVector);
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
                aVector = (Actor) table[45][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        showMessage("Pech gehabt!");
                        launchSprite(aVector, 180, false);
                        fadeOut(this.dialog);
                        break;
                    
                    case 3:
                        this.controller.launch(this.answerTwo, 150, true);
                        break;

                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12420:
                aVector = (Actor) table[46][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        launchSprite(aVector, 180, false);
                        fadeOut(this.dialog);
                        break;
                    
                    case 3:
                        this.controller.launch(this.answerOne, 150, true);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12421:
                aVector = (Actor) table[47][0];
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
                aVector = (Actor) table[47][1];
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
                aVector = (Actor) table[48][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // setFrames takes an explicit sequence, here six entries that go 5, 4, 3,
                        // 3, 3, 4, for a sequence longer than the fixed useFrames helpers.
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
                aVector = (Actor) table[50][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        launchSprite(aVector, 180, false);
                        break;
                    
                    case 3:
                        this.controller.launch(this.answerThree, 150, true);
                        break;
                    
                    case 8:
                        aVector.notifyWorld(600);
                        break;
                    
                }
                break;
            
            case 12442:
                aVector = (Actor) table[55][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 1:
                        // The actor is paused while the seven-step sequence is set. It resumes
                        // only on arg 9, after being switched back to frames 0, 1, 2.
                        aVector.pause();
                        aVector.setFrames(new int[]{5, 4, 3, 3, 3, 4, 5});
                        break;
                    
                    case 2:
                        aVector.flip();
                        break;
                    
                    case 9:
                        // Frames are reset before resume, so the actor resumes on the 0, 1, 2
                        // cycle and not on the sequence set by arg 1.
                        aVector.useFrames3(0, 1, 2);
                        aVector.resume();
                        break;
                    
                }
                break;
            
            case 24663:
                aEffect = (Effect) table[26][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        // This effect alternates on each arg 8 event. linkId starts the cycle at
                        // 0. The first event sets it to 1, disables the controller and moves the
                        // effect by (-3, 10). The second event resets it to 0, re-enables the
                        // controller and hands it this effect's target. The controller is disabled
                        // for exactly the span between two consecutive events.
                        if (aEffect.linkId == 0) {
                            aEffect.linkId = 1;
                            // controller is a field set by bindResources. Any branch that uses it
                            // throws NullPointerException if it runs before binding or after
                            // releaseResources.
                            this.controller.setEnabled(false);
                            placeSprite(aEffect, -3, 10);
                            break;
                        }

                        // Reached only when linkId was not 0, which is the second half of the
                        // two-event cycle. The controller is enabled before setTarget and finish,
                        // so those calls run on an enabled controller.
                        aEffect.linkId = 0;
                        this.controller.setEnabled(true);
                        this.controller.setTarget(aEffect.target);
                        this.controller.finish();
                        break;
                    
                }
                break;
            
            case 24664:
                aEffect = (Effect) table[26][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        // Effects at table[26][1..3] are only faded on arg 8. Unlike table[26][0]
                        // they never touch the controller.
                        fadeOut(aEffect);
                        break;
                    
                }
                break;
            
            case 24665:
                aEffect = (Effect) table[26][2];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        fadeOut(aEffect);
                        break;
                    
                }
                break;
            
            case 24666:
                aEffect = (Effect) table[26][3];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        fadeOut(aEffect);
                        break;
                    
                }
                break;
            
            case 24674:
                aEffect = (Effect) table[29][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        // Same two-step cycle as the effect at table[26][0]. linkId 0 parks the
                        // effect and disables the controller. Any other value restores the
                        // controller and finishes on this effect's target.
                        if (aEffect.linkId == 0) {
                            aEffect.linkId = 1;
                            this.controller.setEnabled(false);
                            placeSprite(aEffect, -3, 10);
                            break;
                        }

                        aEffect.linkId = 0;
                        this.controller.setEnabled(true);
                        this.controller.setTarget(aEffect.target);
                        this.controller.finish();
                        break;
                    
                }
                break;
            
            case 24682:
                aEffect = (Effect) table[33][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        // setTarget is called before finish so that finish acts on this effect's
                        // target.
                        this.controller.setTarget(aEffect.target);
                        this.controller.finish();
                        break;
                
                }
                break;
            
            case 24705:
                aEffect = (Effect) table[44][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        this.controller.setTarget(aEffect.target);
                        this.controller.finish();
                        break;
                    
                }
                break;
            
            case 24706:
                aEffect = (Effect) table[44][1];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        this.controller.setTarget(aEffect.target);
                        this.controller.finish();
                        break;
                    
                }
                break;
            
            case 24715:
                aEffect = (Effect) table[52][0];
                switch (arg) {
                    default:
                        break;
                    
                    case 8:
                        // Unlike the other answer effects, this one adds its target to the
                        // controller's targets collection instead of calling setTarget. Repeated
                        // arg 8 events add the same target again.
                        this.controller.targets.add(aEffect.target);
                        this.controller.finish();
                        break;
                    
                }
                break;
                
        }
                    
        // Every message, handled here or not, is passed on to the superclass afterwards. The local
        // handling above therefore always runs first and never replaces the inherited behaviour.
        // The return value is whatever the superclass reports.
        return super.handleMessage(arg, type, object);
    }
    
    public Follower dialog;
    public Camera music;
    public Camera camera;
    public Actor titleSprite;
    public Actor subtitleSprite;
    public Actor sprite3;
    public Actor sprite4;
    public Effect tileOne;
    public Effect tileTwo;
    public Effect tileThree;
    public Effect tileFour;
    public Effect tileFive;
    public Effect tileSix;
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
    public ModeProjectile controller;
}
