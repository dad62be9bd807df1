/*
 * Runs the level's puzzles by reacting to messages sent to numbered scene nodes, and keeps all
 * progress as bits in one long that load restores after the base state. handleMessage switches on
 * the receiver id and, for known ids, sets or clears bits, changes node frames or visibility, and
 * calls the check helpers. Each helper fires its follow-up only once every bit of its group is
 * set. Messages sent to receiver 0 match no case and go straight to the base class, which is how
 * the on-screen texts are passed on. Cases that break reach super.handleMessage at the end, while
 * those that return false skip it.
 */
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Bit layout of progressFlags: bits 0-2 are the water booth targets and bits 3-5 the bottle booth
 * areas. Bits 6-10 are the bottles, bits 11-13 the pottery targets and bit 14 the open pottery
 * shop. Bits 15-17 are the fish stand steps, bits 18-20 the letter gates and bits 21-30 the ten
 * letters. Bit 31 marks the broken water booth, and bit 32 is the turn lock shared by 12415 and
 * 12416.
 */
public final class CarnivalGame extends GameScreen2
{

	// bit set of the puzzle progress, restored from the saved state
	private long progressFlags;


	// c'tor
	public CarnivalGame()
	{
		// no flags set
		progressFlags = 0L;
	}


	// init

	public final void load(LevelLoader loader, DataInputStream dis) throws IOException
	{
		super.load(loader, dis);
		// Must be read right after super.load, because the stream holds the base state first
		// and this long after it.
		progressFlags = dis.readLong();
	}


	/**
	 * Mask 7 covers bits 0-2, and (~flags & 7) is zero only when all three are set. For example,
	 * flags 0b101 give ~flags & 7 = 0b010, so nothing happens. Requiring bit 31 to be clear keeps
	 * this from firing again once 12363 has set it.
	 */
	private void checkWaterBooth()
	{
		// all three booth targets hit and booth not yet broken
		if ((~progressFlags & 7L) == 0L && (progressFlags & 0x80000000L) == 0L)
		{
			handleMessage(33, 0, "Tu die Wu\u00e4ssbude zerballern!");
			engine.getNode(24644).useFrames3(1, 2, 3);
		}
	}


	/**
	 * Mask 0x38 is bits 3-5 and 0x7c0 is bits 6-10. With flags exactly 0x38, the bottles are
	 * shown. Once some bottle bits are set, further area messages no longer re-show them. When all
	 * five bottle bits are set as well (flags 0x7f8), the booth resets.
	 */
	private void checkBottleboothTarget()
	{
		// check if all three booth areas have been hit once
		if ((~progressFlags & 0x38L) == 0L)
		{
			// no bottle shot yet, so show them
			if ((progressFlags & 0x7c0L) == 0L)
			{
				engine.getNode(12436).show();
				engine.getNode(12435).show();
				engine.getNode(12434).show();
				engine.getNode(12433).show();
				engine.getNode(12437).show();
				handleMessage(33, 0, "Baller die Buddeln wech!");
			}

			// check if all bottles have been shot down
			if ((~progressFlags & 0x7c0L) == 0L)
			{
				resetBottlebooth();
			}
		}
	}


	/**
	 * Clears 0x7f8, which is bits 3-10, so the areas and bottles restart together while every
	 * other bit is kept. Message 1 to 12438 also calls this directly.
	 */
	private void resetBottlebooth()
	{
		progressFlags &= ~0x7f8L;
		engine.getNode(12436).hide();
		engine.getNode(12435).hide();
		engine.getNode(12434).hide();
		engine.getNode(12433).hide();
		engine.getNode(12437).hide();
		engine.getNode(12441).useFrames1(0);
		engine.getNode(12440).useFrames1(0);
		engine.getNode(12439).useFrames1(0);
	}


	/**
	 * Bits 11-13 are set by 12396, 12397 and 12395. They stay set until 12400 clears them, so
	 * every later target message runs this again.
	 */
	private void checkPotteryBonus()
	{
		// check if we are done!
		if ((~progressFlags & 0x3800L) == 0L)
		{
			engine.getNode(24687).useFrames3(1, 2, 3);
			handleMessage(33, 0, "Treff den offenen Keramikstand!");
			engine.getNode(12400).useFrames2(1, 1);
			((Actor) engine.getNode(12400)).setTargetIndex(9);
		}
	}


	/**
	 * Bits 18-20 are set by the gates 12372, 12371 and 12370.
	 */
	private void checkLetterGates()
	{
		// all three letter groups opened
		if ((~progressFlags & 0x1c0000L) == 0L)
		{
			handleMessage(33, 0, "Treff die Buchstaben!");
		}
	}


	/**
	 * Mask 0x7fe00000 is bits 21-30, one per letter 12333 to 12342. The value 60000 goes to
	 * notifyWorld on 24631, whose message 3 is handled in handleMessage.
	 */
	private void checkJackpotMessage()
	{
		// all ten letters hit
		if ((~progressFlags & 0x7fe00000L) == 0L)
		{
			engine.getNode(24631).useFrames1(1);
			pointsMultiplier = 5;
			handleMessage(33, 0, "Jackpot! Eine Minute zum Absahnen! Punkte werden 10x gez\u00e4hlt!");
			engine.getNode(24631).notifyWorld(60000);
		}
	}


	/**
	 * Restores the jackpot, letters, water booth and gates in one go. It is used both by 12379 and
	 * by the jackpot timer 24631.
	 */
	private void resetJackpot()
	{
		// reset letters
		progressFlags &= ~0x7ffc0000L;
		// Letter i is node 12333+i, which is hidden and set back to frame i+10. For example, 12335
		// gets frame 12.
		for (int i = 0; i < 10; i++)
		{
			GameObject letter = engine.getNode(12333 + i);
			letter.hide();
			letter.useFrames1(i + 10);
		}
		engine.getNode(24631).useFrames1(0);
		pointsMultiplier = 1;

		// reset water booth
		progressFlags &= ~7L;
		engine.getNode(12360).useFrames1(0);
		engine.getNode(12362).useFrames1(0);
		engine.getNode(12361).useFrames1(0);
		engine.getNode(24646).useFrames2(1, 2);
		engine.getNode(24645).useFrames2(1, 2);
		engine.getNode(24647).useFrames2(1, 2);
		engine.getNode(24644).useFrames1(0);
		// Clearing bit 31 lets checkWaterBooth fire again on the next full set of targets.
		progressFlags &= ~0x80000000L;
		engine.getNode(12363).useFrames1(0);
		((Actor) engine.getNode(12363)).setTargetIndex(26);

		// reset letter gates
		engine.getNode(12372).notifyWorld(1);
		engine.getNode(12371).notifyWorld(1);
		engine.getNode(12370).notifyWorld(1);
		engine.getNode(12372).setActive(true);
		engine.getNode(12371).setActive(true);
		engine.getNode(12370).setActive(true);
	}


	// handles message msg sent to the object with id receiver
	public final boolean handleMessage(int msg, int receiver, Object payload)
	{
		switch(receiver)
		{
			case 12294:
				if (msg == 1)
				{
					int nodeId;
					// The two branches swap which of the paired nodes are visible. nodeId holds
					// the one left to show, so a single show after the branch covers both.
					if (engine.getNode(12293).isVisible())
					{
						engine.getNode(12293).hide();
						engine.getNode(12347).show();
						engine.getNode(24633).hide();
						nodeId = 24634;
					}
					else
					{
						engine.getNode(12293).show();
						engine.getNode(12347).hide();
						engine.getNode(24634).hide();
						nodeId = 24633;
					}
					engine.getNode(nodeId).show();
				}
				break;

			// letters
			case 12333:
				switch(msg)
				{
					case 1:
						// The guard needs all three gate bits and this letter's own bit clear. Bit
						// 21 is positive in a long, so "<= 0" is the same as "== 0". The ten
						// letter cases differ only in bit 21+i and frame i.
						if ((~progressFlags & 0x1c0000L) == 0L && (progressFlags & 0x200000L) <= 0L)
						{
							progressFlags |= 0x200000L;
							engine.getNode(12333).useFrames1(0);
							checkJackpotMessage();
						}
						break;
				}
				break;

			case 12334:
				switch(msg)
				{
					case 1:
						if ((~progressFlags & 0x1c0000L) == 0L && (progressFlags & 0x400000L) <= 0L)
						{
							progressFlags |= 0x400000L;
							engine.getNode(12334).useFrames1(1);
							checkJackpotMessage();
						}
						break;
				}
				break;

			case 12335:
				switch(msg)
				{
					case 1:
						if ((~progressFlags & 0x1c0000L) == 0L && (progressFlags & 0x800000L) <= 0L)
						{
							progressFlags |= 0x800000L;
							engine.getNode(12335).useFrames1(2);
							checkJackpotMessage();
						}
						break;
				}
				break;

			case 12336:
				switch(msg)
				{
					case 1:
						if ((~progressFlags & 0x1c0000L) == 0L && (progressFlags & 0x1000000L) <= 0L)
						{
							progressFlags |= 0x1000000L;
							engine.getNode(12336).useFrames1(3);
							checkJackpotMessage();
						}
						break;
				}
				break;

			case 12337:
				switch(msg)
				{
					case 1:
						if ((~progressFlags & 0x1c0000L) == 0L && (progressFlags & 0x2000000L) <= 0L)
						{
							progressFlags |= 0x2000000L;
							engine.getNode(12337).useFrames1(4);
							checkJackpotMessage();
						}
						break;
				}
				break;

			case 12338:
				switch(msg)
				{
					case 1:
						if ((~progressFlags & 0x1c0000L) == 0L && (progressFlags & 0x4000000L) <= 0L)
						{
							progressFlags |= 0x4000000L;
							engine.getNode(12338).useFrames1(5);
							checkJackpotMessage();
						}
						break;
				}
				break;

			case 12339:
				switch(msg)
				{
					case 1:
						if ((~progressFlags & 0x1c0000L) == 0L && (progressFlags & 0x8000000L) <= 0L)
						{
							progressFlags |= 0x8000000L;
							engine.getNode(12339).useFrames1(6);
							checkJackpotMessage();
						}
						break;
				}
				break;

			case 12340:
				switch(msg)
				{
					case 1:
						if ((~progressFlags & 0x1c0000L) == 0L && (progressFlags & 0x10000000L) <= 0L)
						{
							progressFlags |= 0x10000000L;
							engine.getNode(12340).useFrames1(7);
							checkJackpotMessage();
						}
						break;
				}
				break;

			case 12341:
				switch(msg)
				{
					case 1:
						if ((~progressFlags & 0x1c0000L) == 0L && (progressFlags & 0x20000000L) <= 0L)
						{
							progressFlags |= 0x20000000L;
							engine.getNode(12341).useFrames1(8);
							checkJackpotMessage();
						}
						break;
				}
				break;

			case 12342:
				switch(msg)
				{
					case 1:
						if ((~progressFlags & 0x1c0000L) == 0L && (progressFlags & 0x40000000L) <= 0L)
						{
							progressFlags |= 0x40000000L;
							engine.getNode(12342).useFrames1(9);
							checkJackpotMessage();
						}
						break;
				}
				break;

			// cycle through the three ball modes
			case 12355:
				switch(msg)
				{
					case 1:
					{
						int mode;
						// The state cycles 1 to 2 to 3 to 1, and pointsBonus always equals the new
						// state.
						if (engine.getNode(12355).state == 1)
						{
							engine.getNode(24654).useFrames1(0);
							engine.getNode(24653).useFrames1(3);
							pointsBonus = 2;
							engine.getNode(12355).state = 2;
							mode = 1;
						}
						else if (engine.getNode(12355).state == 2)
						{
							engine.getNode(24653).useFrames1(2);
							engine.getNode(24652).useFrames1(5);
							pointsBonus = 3;
							engine.getNode(12355).state = 3;
							mode = 2;
						}
						else
						{
							// In state 3 the cycle goes back to the first mode only while 24652
							// is visible. Otherwise the break leaves the inner switch before
							// setMode, and nothing changes.
							if (!engine.getNode(24652).isVisible())
							{
								break;
							}
							engine.getNode(24652).useFrames1(4);
							engine.getNode(24654).useFrames1(1);
							pointsBonus = 1;
							engine.getNode(12355).state = 1;
							mode = 0;
						}
						// mode is 0-based for the ball, while pointsBonus and state are
						// 1-based. For example, state 1 becomes pointsBonus 2 and mode 1.
						ball.setMode(mode);
						break;
					}
				}
				break;

			// water booth targets
			case 12360:
				switch(msg)
				{
					case 1:
						// Target 12360 sets bit 0, 12362 sets bit 1 and 12361 sets bit 2, which is
						// not in id order. The bit is set before checkWaterBooth so that the third
						// target completes the group.
						progressFlags |= 1L;
						engine.getNode(12360).useFrames1(1);
						checkWaterBooth();
						engine.getNode(24646).useFrames1(0);
						break;
				}
				break;

			case 12361:
				switch(msg)
				{
					case 1:
						progressFlags |= 4L;
						engine.getNode(12361).useFrames1(1);
						checkWaterBooth();
						engine.getNode(24647).useFrames1(0);
						break;
				}
				break;

			case 12362:
				switch(msg)
				{
					case 1:
						progressFlags |= 2L;
						engine.getNode(12362).useFrames1(1);
						checkWaterBooth();
						engine.getNode(24645).useFrames1(0);
						break;
				}
				break;

			// water booth
			case 12363:
				switch(msg)
				{
					case 1:
						// Acts only when bits 0-2 are all set. If bit 31 is already set, it
						// returns false and the base handler is skipped. Otherwise, setting bit 31
						// also stops checkWaterBooth from firing again until resetJackpot clears
						// it.
						if ((~progressFlags & 7L) == 0L)
						{
							if ((progressFlags & 0x80000000L) != 0L)
							{
								return false;
							}
							engine.getNode(12363).useFrames3(1, 2, 3);
							progressFlags |= 0x80000000L;
							handleMessage(33, 0, "Schie\u00df durch die kaputte Wu\u00e4ssbude!");
						}
						break;

					case 9:
						engine.getNode(12363).useFrames1(3);
						break;
				}
				break;

			// letter gates
			case 12370:
				switch(msg)
				{
					case 1:
						// The gate bit is set only while isHeld holds for the matching gate field.
						// The gates reveal 4, 2 and 4 letters, which makes up the ten letters
						// behind bits 21-30.
						if (isHeld(thirdLetterGate))
						{
							progressFlags |= 0x100000L;
							engine.getNode(12339).show();
							engine.getNode(12340).show();
							engine.getNode(12341).show();
							engine.getNode(12342).show();
							checkLetterGates();
						}
						break;
				}
				break;

			case 12371:
				switch(msg)
				{
					case 1:
						if (isHeld(secondLetterGate))
						{
							progressFlags |= 0x80000L;
							engine.getNode(12337).show();
							engine.getNode(12338).show();
							checkLetterGates();
						}
						break;
				}
				break;

			case 12372:
				switch(msg)
				{
					case 1:
						if (isHeld(firstLetterGate))
						{
							progressFlags |= 0x40000L;
							engine.getNode(12333).show();
							engine.getNode(12334).show();
							engine.getNode(12335).show();
							engine.getNode(12336).show();
							checkLetterGates();
						}
						break;
				}
				break;

			case 12379:
				switch(msg)
				{
					case 1:
					{
						// resetJackpot runs first, so the gate bits are already clear when 24631
						// is notified afterwards. The projectile is paused and warped to 24632,
						// and message 8 to 24632 resumes node 8349.
						resetJackpot();
						handleMessage(33, 0, "Pech gehabt!");
						Projectile projectile = getProjectile();
						projectile.pause();
						projectile.warpToBody(engine.getNode(24632), 700, true);
						engine.getNode(24631).notifyAllWorld();
						break;
					}
				}
				break;

			case 12393:
				switch(msg)
				{
					case 8:
						// Acts only while bit 14 is set, which 12400 sets on opening. Clearing it
						// lets this step run once per opening.
						if ((progressFlags & 0x4000L) > 0L)
						{
							progressFlags &= ~0x4000L;
							engine.getNode(12400).notifyWorld(1000);
						}
						break;
				}
				break;

			// pottery targets
			case 12395:
				switch(msg)
				{
					case 1:
					{
						// The text is shown only if the group is still incomplete after this bit.
						// For example, with 0x1800 already set, this makes 0x3800, so
						// checkPotteryBonus shows its own text and this one is skipped.
						handleMessage(36, 0, null);
						progressFlags |= 0x2000L;
						engine.getNode(12395).useFrames5(1, 3, 2, 3, 1);
						checkPotteryBonus();
						if ((~progressFlags & 0x3800L) != 0L)
						{
							handleMessage(33, 0, "Extra-Ball!");
						}
						break;
					}

					case 9:
						engine.getNode(12395).useFrames1(1);
						break;
				}
				break;

			case 12396:
				switch(msg)
				{
					case 1:
						progressFlags |= 0x800L;
						engine.getNode(12396).useFrames5(1, 3, 2, 3, 1);
						checkPotteryBonus();
						if ((~progressFlags & 0x3800L) != 0L)
						{
							handleMessage(33, 0, "1500 Punkte!");
						}
						break;

					case 9:
						engine.getNode(12396).useFrames1(1);
						break;
				}
				break;

			case 12397:
				switch(msg)
				{
					case 1:
						progressFlags |= 0x1000L;
						engine.getNode(12397).useFrames5(1, 3, 2, 3, 1);
						checkPotteryBonus();
						if ((~progressFlags & 0x3800L) != 0L)
						{
							handleMessage(33, 0, "Schiess die rennenden H\u00fchner ab!");
						}
						break;

					case 9:
						engine.getNode(12397).useFrames1(1);
						break;
				}
				break;

			// open pottery shop
			case 12400:
				switch(msg)
				{
					case 1:
						// Bit 14 is set before the projectile is warped to 12393, so message 8 to
						// 12393 later acts. Bits 11-13 are cleared and the target frames reset, so
						// the bonus can be earned again. Returning false skips the base handler.
						if ((~progressFlags & 0x3800L) == 0L)
						{
							progressFlags |= 0x4000L;
							Projectile projectile = getProjectile();
							projectile.pause();
							projectile.warpToBody(engine.getNode(12393), 700, true);
							progressFlags &= ~0x3800L;
							engine.getNode(24687).useFrames1(0);
							engine.getNode(12400).useFrames1(0);
							engine.getNode(12396).useFrames1(0);
							engine.getNode(12397).useFrames1(0);
							engine.getNode(12395).useFrames1(0);
							((Actor) engine.getNode(12400)).setTargetIndex(8);
							engine.getNode(12400).sendMessage(38, null);
							return false;
						}
						break;

					case 3:
					{
						// Resumes the projectile with the velocity of 12393, where message 1
						// warped it.
						Projectile projectile = getProjectile();
						projectile.resume();
						projectile.velocity.copyFrom(((Entity) engine.getNode(12393)).velocity);
						break;
					}

					case 9:
						engine.getNode(12400).useFrames1(1);
						break;
				}
				break;

			case 12414:
				switch(msg)
				{
					case 1:
					{
						Projectile projectile = (Projectile) engine.getNode(8349);
						Entity entity = (Entity) engine.getNode(12414);
						// The frame array has 11 entries. Node 8349 then takes on this entity's
						// velocity.
						entity.setFrames(new int[]{0, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2});
						projectile.velocity.copyFrom(entity.velocity);
						break;
					}

					case 9:
						engine.getNode(12414).useFrames1(0);
						break;
				}
				break;

			// 12415 and 12416 take turns
			case 12415:
				switch(msg)
				{
					case 1:
						// The long literal 0x100000000L is needed because bit 32 lies past the int
						// range. Message 1 starts the frame sequence only while the shared bit is
						// clear, so only one of the pair runs it at a time. Message 9 clears the
						// bit, hides this node and resumes the other with frames 0, 1, 2.
						if ((progressFlags & 0x100000000L) == 0L)
						{
							progressFlags |= 0x100000000L;
							engine.getNode(12415).pause();
							engine.getNode(12415).useFrames7(5, 4, 3, 3, 3, 4, 5);
						}
						break;

					case 2:
						engine.getNode(12415).update();
						break;

					case 9:
						if ((progressFlags & 0x100000000L) != 0L)
						{
							progressFlags &= ~0x100000000L;
							engine.getNode(12415).useFrames1(0);
							engine.getNode(12415).hide();
							engine.getNode(12416).show();
							engine.getNode(12416).useFrames3(0, 1, 2);
							engine.getNode(12416).resume();
						}
						break;
				}
				break;

			case 12416:
				switch(msg)
				{
					case 1:
						if ((progressFlags & 0x100000000L) == 0L)
						{
							progressFlags |= 0x100000000L;
							engine.getNode(12416).pause();
							engine.getNode(12416).useFrames7(3, 4, 5, 5, 5, 4, 3);
						}
						break;

					case 2:
						engine.getNode(12416).update();
						break;

					case 9:
						if ((progressFlags & 0x100000000L) != 0L)
						{
							progressFlags &= ~0x100000000L;
							engine.getNode(12416).useFrames1(0);
							engine.getNode(12416).hide();
							engine.getNode(12415).show();
							engine.getNode(12415).useFrames3(0, 1, 2);
							engine.getNode(12415).resume();
						}
						break;
				}
				break;

			// fish stand
			case 12424:
				switch(msg)
				{
					case 1:
						// Needs bits 15-17 all set. It clears them, resets the indicator frames,
						// pauses and hides 8349, and starts the 24716 cycle with 1000. Message 3
						// does the same reset without touching 8349, and sets frames and target
						// index 9 instead.
						if ((~progressFlags & 0x38000L) == 0L)
						{
							progressFlags &= ~0x38000L;
							engine.getNode(24720).useFrames1(0);
							engine.getNode(24718).useFrames1(2);
							engine.getNode(24719).useFrames1(4);
							engine.getNode(24717).useFrames1(0);
							engine.getNode(24590).show();
							engine.getNode(8349).pause();
							engine.getNode(8349).hide();
							engine.getNode(24716).notifyWorld(1000);
							return false;
						}
						break;

					case 3:
						progressFlags &= ~0x38000L;
						engine.getNode(24720).useFrames1(0);
						engine.getNode(24718).useFrames1(2);
						engine.getNode(24719).useFrames1(4);
						engine.getNode(24717).useFrames1(0);
						engine.getNode(24590).show();
						engine.getNode(12424).useFrames2(1, 0);
						((Actor) engine.getNode(12424)).setTargetIndex(9);
						return false;

					case 9:
					{
						GameObject stand;
						int frame;
						// Both branches fetch the same node, and only the frame differs: 2 when
						// bits 15-17 are all set, otherwise 0.
						if ((~progressFlags & 0x38000L) == 0L)
						{
							stand = engine.getNode(12424);
							frame = 2;
						}
						else
						{
							stand = engine.getNode(12424);
							frame = 0;
						}
						stand.useFrames1(frame);
						return false;
					}
				}
				break;

			case 12426:
				switch(msg)
				{
					case 1:
						// Each message sets only the lowest clear bit among 15, 16 and 17, because
						// each branch breaks after its bit. It passes 100, 200 and 500 in turn as
						// the payload of message 10. Once all three are set, nothing changes until
						// 12424 clears them.
						if ((progressFlags & 0x8000L) == 0L)
						{
							progressFlags |= 0x8000L;
							engine.getNode(24720).useFrames1(1);
							handleMessage(10, 0, new Integer(100));
							break;
						}
						if ((progressFlags & 0x10000L) == 0L)
						{
							progressFlags |= 0x10000L;
							engine.getNode(24718).useFrames1(3);
							handleMessage(10, 0, new Integer(200));
							break;
						}
						if ((progressFlags & 0x20000L) == 0L)
						{
							progressFlags |= 0x20000L;
							engine.getNode(24719).useFrames1(5);
							engine.getNode(12424).useFrames2(1, 2);
							engine.getNode(24717).useFrames3(1, 2, 3);
							engine.getNode(24590).hide();
							showMessage("Treff den Fischstand, solang er auf is!");
							engine.getNode(12424).notifyWorld(engine.getNode(12424).state);
							((Actor) engine.getNode(12424)).setTargetIndex(5);
							handleMessage(10, 0, new Integer(500));
						}
						break;
				}
				break;

			// bottles
			case 12433:
				switch(msg)
				{
					case 1:
						progressFlags |= 0x200L;
						engine.getNode(12433).hide();
						checkBottleboothTarget();
						break;
				}
				break;

			case 12434:
				switch(msg)
				{
					case 1:
						progressFlags |= 0x100L;
						engine.getNode(12434).hide();
						checkBottleboothTarget();
						break;
				}
				break;

			case 12435:
				switch(msg)
				{
					case 1:
						progressFlags |= 0x80L;
						engine.getNode(12435).hide();
						checkBottleboothTarget();
						break;
				}
				break;

			case 12436:
				switch(msg)
				{
					case 1:
						progressFlags |= 0x40L;
						engine.getNode(12436).hide();
						checkBottleboothTarget();
						break;
				}
				break;

			case 12437:
				switch(msg)
				{
					case 1:
						progressFlags |= 0x400L;
						engine.getNode(12437).hide();
						checkBottleboothTarget();
						break;
				}
				break;

			case 12438:
				switch(msg)
				{
					case 1:
						resetBottlebooth();
						break;
				}
				break;

			// bottle booth areas
			case 12439:
				switch(msg)
				{
					case 1:
						progressFlags |= 8L;
						engine.getNode(12439).useFrames1(1);
						checkBottleboothTarget();
						break;
				}
				break;

			case 12440:
				switch(msg)
				{
					case 1:
						progressFlags |= 0x10L;
						engine.getNode(12440).useFrames1(1);
						checkBottleboothTarget();
						break;
				}
				break;

			case 12441:
				switch(msg)
				{
					case 1:
						progressFlags |= 0x20L;
						engine.getNode(12441).useFrames1(1);
						checkBottleboothTarget();
						break;
				}
				break;

			case 12444:
				switch(msg)
				{
					case 1:
					{
						Entity entity = (Entity) engine.getNode(12444);
						Projectile projectile = (Projectile) engine.getNode(8349);
						entity.useFrames9(0, 1, 2, 2, 2, 2, 2, 2, 2);
						projectile.velocity.copyFrom(entity.velocity);
						break;
					}

					case 9:
						engine.getNode(12444).useFrames1(0);
						break;
				}
				break;

			// jackpot timer
			case 24631:
				switch(msg)
				{
					case 3:
						// Resets only while gate bits 18-20 are all set. If 12379 has already run
						// resetJackpot, they are clear and the reset is not repeated.
						if ((~progressFlags & 0x1c0000L) == 0L)
						{
							resetJackpot();
							handleMessage(33, 0, "Die Jackpot-Zeit is um!");
						}
						break;
				}
				break;

			case 24632:
				switch(msg)
				{
					case 8:
						engine.getNode(8349).resume();
						break;
				}
				break;

			case 24716:
				switch(msg)
				{
					case 3:
						// The state steps 0 to 1 to 2 to 0, one step per message 3. State 1 shows
						// the ball projectile and warps it to 24716 with 180. State 2 resumes 8349
						// with 24716's velocity. Returning false skips the base handler for every
						// step.
						if (engine.getNode(24716).state == 0)
						{
							engine.getNode(24716).state = 1;
							engine.getNode(24716).sendMessage(37, null);
							engine.getNode(24716).notifyWorld(0);
						}
						else if (engine.getNode(24716).state == 1)
						{
							engine.getNode(12424).useFrames5(3, 3, 2, 1, 0);
							getBallProjectile().show();
							getBallProjectile().warpToBody(engine.getNode(24716), 180, true);
							engine.getNode(24716).state = 2;
						}
						else
						{
							engine.getNode(24716).state = 0;
							Projectile projectile = (Projectile) engine.getNode(8349);
							Entity entity = (Entity) engine.getNode(24716);
							projectile.resume();
							projectile.velocity.copyFrom(entity.velocity);
						}
						return false;

					case 8:
						engine.getNode(24716).notifyWorld(1000);
						break;
				}
				break;
		}
		// Receivers without a case, and every case that breaks, end here.
		return super.handleMessage(msg, receiver, payload);
	}
}
