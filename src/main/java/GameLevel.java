/**
 * Sets the data path and binds typed views of object groups 3 through 9, then reacts to messages
 * by toggling seven panels and resuming a projectile. The panels sit in slots 28 to 34 of group 3.
 * Event ids 12314 to 12320 with type 1 show them, and ids 12321 to 12327 with type 0 hide them. Id
 * 8246 with type 3 resumes the first projectile of group 5. The show cases go through the panel
 * fields, so they rely on bindResources having run and releaseResources not having run since.
 */
public class GameLevel extends BaseScreen {
	public Actor[] bodies;
	public PlayerActor[] bonuses;
	public Projectile[] projectiles;
    public Actor panelA;
    public Actor panelB;
    public Actor panelC;
    public Actor panelD;
    public Actor panelE;
    public Actor panelF;
    public Actor panelG;
	public Effect[] clearedEffects;
	public Effect[] timeUpEffects;
	public Effect[] drainEffects;
    public Effect[] lowTimeEffects;

	public GameLevel() {
		// Points the inherited dataPath at the game data resource before any loading happens.
		super.dataPath = "/game.dat";
	}

	public void bindResources() {
        bodies = (Actor[]) objectGroups[3];
        bonuses = (PlayerActor[]) objectGroups[4];
        projectiles = (Projectile[]) objectGroups[5];
        clearedEffects = (Effect[]) objectGroups[6];
        timeUpEffects = (Effect[]) objectGroups[7];
        drainEffects = (Effect[]) objectGroups[8];
        lowTimeEffects = (Effect[]) objectGroups[9];
        // The panels are also elements of bodies, because both come from group 3.
        panelA = (Actor) objectGroups[3][28];
        panelB = (Actor) objectGroups[3][29];
        panelC = (Actor) objectGroups[3][30];
        panelD = (Actor) objectGroups[3][31];
        panelE = (Actor) objectGroups[3][32];
        panelF = (Actor) objectGroups[3][33];
        panelG = (Actor) objectGroups[3][34];
	}

	public final void releaseResources() {
        // After this, the show events for ids 12314 to 12320 would dereference null until
        // bindResources runs again.
        bodies = null;
        bonuses = null;
        projectiles = null;
        clearedEffects = null;
        timeUpEffects = null;
        drainEffects = null;
        lowTimeEffects = null;
        panelA = null;
        panelB = null;
        panelC = null;
        panelD = null;
        panelE = null;
        panelF = null;
        panelG = null;
	}

	public boolean handleMessage(int eventType, int eventId, Object argument) {
		Actor panel;
		switch (eventId) {
		case 8246: {
			// Reads the projectile straight from group 5 rather than through the projectiles
			// field, so this case does not depend on bindResources.
			Projectile projectile = (Projectile) objectGroups[5][0];
			switch (eventType) {
			case 3:
				projectile.resume();
				break;
			default:
				break;
			}
			break;
		}

		case 12314:
			switch (eventType) {
			case 1:
                // Show ids map to slots by subtracting 12286; for example, 12314 gives slot 28,
                // which is panelA.
                panelA.show();
				break;
			default:
				break;
			}
			break;

		case 12315:
			switch (eventType) {
			case 1:
                panelB.show();
				break;
			default:
				break;
			}
			break;

		case 12316:
			switch (eventType) {
			case 1:
                panelC.show();
				break;
			default:
				break;
			}
			break;

		case 12317:
			switch (eventType) {
			case 1:
                panelD.show();
				break;
			default:
				break;
			}
			break;

		case 12318:
			switch (eventType) {
			case 1:
                panelE.show();
				break;
			default:
				break;
			}
			break;

		case 12319:
			switch (eventType) {
			case 1:
                panelF.show();
				break;
			default:
				break;
			}
			break;

		case 12320:
			switch (eventType) {
			case 1:
                panelG.show();
				break;
			default:
				break;
			}
			break;

		case 12321:
			// Hide cases fetch the panel from group 3 again instead of using the fields;
			// subtracting 12293 from the id gives the slot, so 12321 gives 28 and 12327 gives 34.
			panel = (Actor) objectGroups[3][28];
			switch (eventType) {
			case 0:
				panel.hide();
				break;
			default:
				break;
			}
			break;

		case 12322:
			panel = (Actor) objectGroups[3][29];
			switch (eventType) {
			case 0:
				panel.hide();
				break;
			default:
				break;
			}
			break;

		case 12323:
			panel = (Actor) objectGroups[3][30];
			switch (eventType) {
			case 0:
				panel.hide();
				break;
			default:
				break;
			}
			break;

		case 12324:
			panel = (Actor) objectGroups[3][31];
			switch (eventType) {
			case 0:
				panel.hide();
				break;
			default:
				break;
			}
			break;

		case 12325:
			panel = (Actor) objectGroups[3][32];
			switch (eventType) {
			case 0:
				panel.hide();
				break;
			default:
				break;
			}
			break;

		case 12326:
			panel = (Actor) objectGroups[3][33];
			switch (eventType) {
			case 0:
				panel.hide();
				break;
			default:
				break;
			}
			break;

		case 12327:
			panel = (Actor) objectGroups[3][34];
			switch (eventType) {
			case 0:
				panel.hide();
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		// Every message, handled here or not, still reaches the base screen.
		return super.handleMessage(eventType, eventId, argument);
	}
}
