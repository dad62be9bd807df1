/**
 * Binds typed views of the level's object groups 3 to 9, plus 13 named entries from group 3, once
 * the data from "/game.dat" is loaded, and clears them in releaseResources. handleMessage switches
 * on the sender id first and then on the message kind. Ids 12293 to 12305 (0x3005 to 0x3011) hide
 * item indices 0 to 12 on kind 0. Ids 12326 to 12338 (0x3026 to 0x3032) show the same items on
 * kind 1. Id 8250 resumes the first projectile on kind 3. Every message is then passed to
 * BaseScreen.
 */
public class GameScreen extends BaseScreen {

    public Actor[] levelItems;
    public PlayerActor[] bonuses;
    public Projectile[] projectiles;
    public Effect[] clearedEffects;
    public Effect[] timeUpEffects;
    public Effect[] drainEffects;
    public Effect[] lowTimeEffects;

    public Actor firstItem;
    public Actor secondItem;
    public Actor thirdItem;
    public Actor fourthItem;
    public Actor fifthItem;
    public Actor sixthItem;
    public Actor seventhItem;
    public Actor eighthItem;
    public Actor ninthItem;
    public Actor tenthItem;
    public Actor eleventhItem;
    public Actor twelfthItem;
    public Actor thirteenthItem;


    public GameScreen() {
        dataPath = "/game.dat";
    }

    public void bindResources() {
        // Each cast needs the group array to have exactly that element type, or it throws
        // ClassCastException. Group 3 needs at least 13 entries for the named fields below.
        levelItems = (Actor[]) objectGroups[3];
        bonuses = (PlayerActor[]) objectGroups[4];
        projectiles = (Projectile[]) objectGroups[5];
        clearedEffects = (Effect[]) objectGroups[6];
        timeUpEffects = (Effect[]) objectGroups[7];
        drainEffects = (Effect[]) objectGroups[8];
        lowTimeEffects = (Effect[]) objectGroups[9];
        firstItem = (Actor) objectGroups[3][0];
        secondItem = (Actor) objectGroups[3][1];
        thirdItem = (Actor) objectGroups[3][2];
        fourthItem = (Actor) objectGroups[3][3];
        fifthItem = (Actor) objectGroups[3][4];
        sixthItem = (Actor) objectGroups[3][5];
        seventhItem = (Actor) objectGroups[3][6];
        eighthItem = (Actor) objectGroups[3][7];
        ninthItem = (Actor) objectGroups[3][8];
        tenthItem = (Actor) objectGroups[3][9];
        eleventhItem = (Actor) objectGroups[3][10];
        twelfthItem = (Actor) objectGroups[3][11];
        thirteenthItem = (Actor) objectGroups[3][12];
    }

    /**
     * After this call the named fields are null. Kind-1 show messages would then throw, while the
     * kind-0 hide cases still work because they read objectGroups directly.
     */
    public final void releaseResources() {
        levelItems = null;
        bonuses = null;
        projectiles = null;
        clearedEffects = null;
        timeUpEffects = null;
        drainEffects = null;
        lowTimeEffects = null;
        firstItem = null;

        secondItem = null;

        thirdItem = null;

        fourthItem = null;

        fifthItem = null;

        sixthItem = null;
        seventhItem = null;
        eighthItem = null;
        ninthItem = null;
        tenthItem = null;
        eleventhItem = null;
        twelfthItem = null;
        thirteenthItem = null;
    }


    public boolean handleMessage(int kind, int id, Object obj) {
        switch (id) {

            case 8250:
                // The projectile is read from group 5 on every call rather than from the bound
                // field, so this case does not depend on bindResources.
                Projectile projectile = (Projectile) objectGroups[5][0];
                switch (kind) {

                    // Kind 3 is the delayed event that notifyWorld schedules, so a timer on object
                    // 8250 restarts a paused projectile.
                    case 3:
                        projectile.resume();
                        break;
                }
                break;


            // Item ids run in step with group 3 indices: 12293 is index 0 and 12305 is index 12.
            // Other message kinds for these ids do nothing here.
            case 12293:
                Actor item = (Actor) objectGroups[3][0];
                switch (kind) {
                    case 0:
                        item.hide();
                        break;
                }
                break;


            // Same as the case above for index 1; the following cases continue up to index 12.
            case 12294:
                Actor item2 = (Actor) objectGroups[3][1];
                switch (kind) {
                    case 0:
                        item2.hide();
                        break;
                }
                break;


            case 12295:
                Actor item3 = (Actor) objectGroups[3][2];
                switch (kind) {
                    case 0:
                        item3.hide();
                        break;
                }
                break;


            case 12296:
                Actor item4 = (Actor) objectGroups[3][3];
                switch (kind) {
                    case 0:
                        item4.hide();
                        break;
                }
                break;


            case 12297:
                Actor item5 = (Actor) objectGroups[3][4];
                switch (kind) {
                    case 0:
                        item5.hide();
                        break;
                }
                break;


            case 12298:
                Actor item6 = (Actor) objectGroups[3][5];
                switch (kind) {
                    case 0:
                        item6.hide();
                        break;
                }
                break;


            case 12299:
                Actor item7 = (Actor) objectGroups[3][6];
                switch (kind) {
                    case 0:
                        item7.hide();
                        break;
                }
                break;


            case 12300:
                Actor item8 = (Actor) objectGroups[3][7];
                switch (kind) {
                    case 0:
                        item8.hide();
                        break;
                }
                break;


            case 12301:
                Actor item9 = (Actor) objectGroups[3][8];
                switch (kind) {
                    case 0:
                        item9.hide();
                        break;
                }
                break;


            case 12302:
                Actor item10 = (Actor) objectGroups[3][9];
                switch (kind) {
                    case 0:
                        item10.hide();
                        break;
                }
                break;


            case 12303:
                Actor item11 = (Actor) objectGroups[3][10];
                switch (kind) {
                    case 0:
                        item11.hide();
                        break;
                }
                break;


            case 12304:
                Actor item12 = (Actor) objectGroups[3][11];

                switch (kind) {

                    case 0:
                        item12.hide();
                        break;
                }
                break;


            // This is the last hide case, index 12, the highest index bindResources requires.
            case 12305:
                Actor item13 = (Actor) objectGroups[3][12];

                switch (kind) {

                    case 0:
                        item13.hide();
                        break;
                }
                break;

            // The show ids sit 33 above the hide ids, so 12326 shows index 0 through firstItem.
            // These cases need bindResources to have run first.
            case 12326:
                switch (kind) {
                    case 1:
                        firstItem.show();
                        break;
                }
                break;

            case 12327:
                switch (kind) {
                    case 1:
                        secondItem.show();
                        break;
                }
                break;

            case 12328:
                switch (kind) {
                    case 1:
                        thirdItem.show();
                        break;
                }
                break;

            case 12329:
                switch (kind) {
                    case 1:
                        fourthItem.show();
                        break;
                }
                break;

            case 12330:
                switch (kind) {
                    case 1:
                        fifthItem.show();
                        break;
                }
                break;

            case 12331:
                switch (kind) {
                    case 1:
                        sixthItem.show();
                        break;
                }
                break;

            case 12332:
                switch (kind) {
                    case 1:
                        seventhItem.show();
                        break;
                }
                break;

            case 12333:
                switch (kind) {
                    case 1:
                        eighthItem.show();
                        break;
                }
                break;

            case 12334:
                switch (kind) {
                    case 1:
                        ninthItem.show();
                        break;
                }
                break;

            case 12335:
                switch (kind) {
                    case 1:
                        tenthItem.show();
                        break;
                }
                break;

            case 12336:
                switch (kind) {
                    case 1:
                        eleventhItem.show();
                        break;
                }
                break;

            case 12337:
                switch (kind) {
                    case 1:
                        twelfthItem.show();
                        break;
                }
                break;

            // This is the last show case, thirteenthItem at group 3 index 12.
            case 12338:
                switch (kind) {
                    case 1:
                        thirteenthItem.show();
                        break;
                }
                break;
        }
        // Every message, handled or not, is passed on, and the base handler's result is returned.
        return super.handleMessage(kind, id, obj);
    }

}
