/*
 * Runs a timed scene. addNode sorts nodes by the kind bits of their objectId into actor,
 * projectile and player lists. advance then steps all nodes forward in sub-steps, each cut short
 * at the earliest collision found among those lists. A queue of delayed events, kept as four
 * parallel arrays of absolute millisecond times, fires whenever the clock passes its earliest
 * entry, and each entry goes either to a node or to the owning screen. load restores this state
 * from a stream, and render draws the background image and then the layer manager.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;

public final class Engine
{
	public BaseScreen screen;
	/**
	 * Every registered node in order of addition; a node's position here is stored in the low 12
	 * bits of its objectId.
	 */
	public GameObject[] nodes;
	public Actor[] controllers;
	public PlayerActor[] shapes;
	public Projectile[] tracks;
	public Camera camera;
	public Image backgroundImage;
	public int initialTrackIndex;
	public Pose pose;
	public int originX;
	public int originY;
	/**
	 * Position of the first projectile as of the last simulate call.
	 */
	public int currentX;
	public int currentY;
	public int elapsedTime;
	/**
	 * Smallest entry of eventTimes, or Integer.MAX_VALUE when the queue is empty, so simulate can
	 * test one int before scanning the queue.
	 */
	public int nextEventTime;
	/**
	 * Parallel event arrays, always the same length; entry n fires once elapsedTime exceeds
	 * eventTimes[n], an absolute time on the elapsedTime clock.
	 */
	public int[] eventTimes;
	public int[] eventTargets;
	public int[] eventIndices;
	public Object[] eventValues;
	/**
	 * Milliseconds passed to simulate that have not yet been turned into an update() tick; this
	 * stays at or below 200 after each call.
	 */
	public int accumulatedTime = 0;
	public LayerManager layers;
	/**
	 * Scratch pose filled by each castRay or getCollisionTime test; the winning hit is copied into
	 * savedPose so that later tests cannot overwrite it.
	 */
	private Pose tempPose;
	private Pose savedPose;

	public final void load(DataInputStream stream) throws IOException
	{
		int i = stream.readInt();

		// A zero or negative id means no camera; otherwise the node must already be registered,
		// because getNode indexes nodes directly.
		camera = (i > 0) ? (Camera) getNode(i) : null;
		originX = stream.readInt();
		originY = stream.readInt();
		initialTrackIndex = stream.readInt();
		pose.load(stream);
		elapsedTime = stream.readInt();
		i = stream.readInt();
		// The event arrays are replaced, not merged, so any events queued before load are dropped.
		eventTimes = new int[i];
		eventTargets = new int[i];
		eventIndices = new int[i];
		eventValues = new Object[i];

		if(i > 0)
		{
			for(int j = 0; j < i; j++)
			{
				eventTimes[j] = stream.readInt();
				eventTargets[j] = stream.readInt();
				eventIndices[j] = stream.readInt();
				// value type tag: 1 int, 2 double, 3 string, 4 node reference
				switch(stream.readInt())
				{
				case 1:
					eventValues[j] = new Integer(stream.readInt());
					break;

				case 2:
					eventValues[j] = new Double(stream.readDouble());
					break;

				case 3:
					eventValues[j] = stream.readUTF();
					break;

				case 4:
					eventValues[j] = getNode(stream.readInt());
					break;
				default:
					eventValues[j] = null;
				}
			}

			// Entries already overdue for the restored elapsedTime fire at once, and this call
			// also sets nextEventTime.
			fireDueEvents();
		} else
		{
			nextEventTime = Integer.MAX_VALUE;
		}
		// Each node of each group then reads its own state in group order, so the stream must list
		// them in that same order.
		for(int k = 0; k < screen.objectGroups.length; k++)
		{
			GameObject group[] = screen.objectGroups[k];

			for(int j1 = 0; j1 < group.length; j1++)
				group[j1].load(stream);

		}

	}

	public Engine(BaseScreen owner, int i, int j)
	{
		tempPose = new Pose();
		savedPose = new Pose();
		screen = owner;
		originX = i;
		originY = j;
		nodes = new GameObject[0];
		controllers = new Actor[0];
		shapes = new PlayerActor[0];
		tracks = new Projectile[0];
		camera = null;
		pose = new Pose();
		nextEventTime = Integer.MAX_VALUE;
		eventTimes = new int[0];
		eventTargets = new int[0];
		eventIndices = new int[0];
		eventValues = new Object[0];
		initialTrackIndex = -1;
		layers = new LayerManager();
	}

	public final void addNode(GameObject gameobject)
	{
		// the upper bits of objectId select the kind, the lower 12 bits hold the node index
		switch(gameobject.objectId & 0xf000)
		{
		// A 4096-kind node also falls through into controllers; the first one added becomes the
		// camera if none is set yet.
		case 4096:
			if(camera == null)
				camera = (Camera)gameobject;

		case 12288: 
		case 16384: 
			Actor newControllers[] = new Actor[controllers.length + 1];
			System.arraycopy(controllers, 0, newControllers, 0, controllers.length);
			newControllers[controllers.length] = (Actor)gameobject;
			controllers = newControllers;
			break;

		case 8192:
			Projectile newTracks[] = new Projectile[tracks.length + 1];
			System.arraycopy(tracks, 0, newTracks, 0, tracks.length);
			newTracks[tracks.length] = (Projectile)gameobject;
			tracks = newTracks;
			break;

		case 32768: 
			PlayerActor newShapes[] = new PlayerActor[shapes.length + 1];
			System.arraycopy(shapes, 0, newShapes, 0, shapes.length);
			newShapes[shapes.length] = (PlayerActor)gameobject;
			shapes = newShapes;
			break;

		default:
			break;
		}
		int i = nodes.length;
		// objectId becomes its kind bits plus its new index; for example, 0x2005 added when three
		// nodes exist becomes 0x2003, and getNode(0x2003) returns it.
		gameobject.objectId = gameobject.objectId & 0xf000 | i;
		GameObject newNodes[] = new GameObject[i + 1];
		System.arraycopy(nodes, 0, newNodes, 0, i);
		newNodes[i] = gameobject;
		nodes = newNodes;
	}

	public final GameObject getNode(int i)
	{
		// Masking off the kind bits lets callers pass either a full objectId or a bare index.
		return nodes[i & 0xfff];
	}

	public final Projectile findActiveTrack()
	{
		// Returns the first active projectile in order of addition, or null if none is active.
		for(int i = 0; i < tracks.length; i++)
			if(tracks[i].isActive())
				return tracks[i];

		return null;
	}

	public final Projectile getFirstTrack()
	{
		return tracks.length > 0 ? tracks[0] : null;
	}

	public final void setCamera(Camera newCamera)
	{
		// apply runs only when the camera actually changes, and it runs before the field is
		// updated.
		if(camera != newCamera)
		{
			newCamera.apply();
			camera = newCamera;
		}
	}

	/**
	 * Fires each event whose time is strictly below elapsedTime, marking it with
	 * Integer.MAX_VALUE; an entry whose index resolves to a node gets sendBlur, and otherwise the
	 * screen receives its target, index and value.
	 */
	private void fireDueEvents()
	{
		int i = elapsedTime;
		int j = 0;
		int k = eventTimes.length - 1;

		for(int j2 = 0; j2 <= k; j2++)
			if(eventTimes[j2] < i)
			{
				eventTimes[j2] = Integer.MAX_VALUE;
				GameObject gameobject;
				if((gameobject = getNode(eventIndices[j2])) != null)
					gameobject.sendBlur();
				else
					screen.handleMessage(eventTargets[j2], eventIndices[j2], eventValues[j2]);
				j++;
			}

		int l = eventTimes.length - 1;

		// Example: times [5, 50, 3] at elapsedTime 10 fire entries 0 and 2. Slot 0 takes entry 2,
		// which also fired, so it stays put and then takes entry 1. That leaves [50], and
		// nextEventTime becomes 50.
		if(j > 0)
		{
			// move fired entries out by swapping in the last ones, then shrink the arrays
			for(int i1 = 0; j > 0;)
				if(eventTimes[i1] == Integer.MAX_VALUE)
				{
					eventTimes[i1] = eventTimes[l];
					eventTargets[i1] = eventTargets[l];
					eventIndices[i1] = eventIndices[l];
					eventValues[i1] = eventValues[l];
					l--;
					j--;
				} else
				{
					i1++;
				}

			int k1;
			int times[] = new int[k1 = l + 1];
			System.arraycopy(eventTimes, 0, times, 0, k1);
			eventTimes = times;
			int targets[] = new int[k1];
			System.arraycopy(eventTargets, 0, targets, 0, k1);
			eventTargets = targets;
			int indices[] = new int[k1];
			System.arraycopy(eventIndices, 0, indices, 0, k1);
			eventIndices = indices;
			Object values[] = new Object[k1];
			System.arraycopy(eventValues, 0, values, 0, k1);
			eventValues = values;
		}

		// Recomputed from the surviving entries; an empty queue yields Integer.MAX_VALUE.
		int j1 = Integer.MAX_VALUE;
		for(int k2 = 0; k2 < eventTimes.length; k2++)
			if(eventTimes[k2] < j1)
				j1 = eventTimes[k2];

		nextEventTime = j1;
	}

	/**
	 * Queues an event to fire i milliseconds from now, with the node stored as its value.
	 */
	public final void addEvent(int i, int j, int k, GameObject gameobject)
	{
		addEventValue(i, j, k, gameobject);
	}

	/**
	 * Removes every entry matching both target and index by moving the last entry into its slot.
	 * j1 does not advance after a swap, so the moved entry is checked too, and the minimum is
	 * taken over kept entries only.
	 */
	public final void removeEvent(int i, int j)
	{
		int k = eventTimes.length - 1;
		int l = Integer.MAX_VALUE;
		for(int j1 = 0; j1 <= k;)
			if(eventTargets[j1] == i && eventIndices[j1] == j)
			{
				eventTimes[j1] = eventTimes[k];
				eventTargets[j1] = eventTargets[k];
				eventIndices[j1] = eventIndices[k];
				eventValues[j1] = eventValues[k];
				k--;
			} else
			{
				if(eventTimes[j1] < l)
					l = eventTimes[j1];
				j1++;
			}

		nextEventTime = l;
		// The arrays are reallocated only when something was removed.
		if(k != eventTimes.length - 1)
		{
			int times[] = new int[k + 1];
			System.arraycopy(eventTimes, 0, times, 0, times.length);
			eventTimes = times;
			int targets[] = new int[times.length];
			System.arraycopy(eventTargets, 0, targets, 0, targets.length);
			eventTargets = targets;
			int indices[] = new int[times.length];
			System.arraycopy(eventIndices, 0, indices, 0, indices.length);
			eventIndices = indices;
			Object values[] = new Object[times.length];
			System.arraycopy(eventValues, 0, values, 0, values.length);
			eventValues = values;
		}
	}

	private void addEventValue(int i, int j, int k, Object obj)
	{
		int l = eventTimes.length;
		int times[] = new int[eventTimes.length + 1];
		System.arraycopy(eventTimes, 0, times, 0, l);
		// The delay is relative to the current elapsedTime; for example, a delay of 250 at
		// elapsedTime 1000 is stored as 1250.
		times[l] = elapsedTime + i;
		eventTimes = times;
		int targets[] = new int[eventTimes.length];
		System.arraycopy(eventTargets, 0, targets, 0, l);
		targets[l] = j;
		eventTargets = targets;
		int indices[] = new int[eventTimes.length];
		System.arraycopy(eventIndices, 0, indices, 0, l);
		indices[l] = k;
		eventIndices = indices;
		Object values[] = new Object[eventTimes.length];
		System.arraycopy(eventValues, 0, values, 0, l);
		values[l] = obj;
		eventValues = values;
		int i1 = Integer.MAX_VALUE;
		int j1 = eventTimes.length;

		for(int k1 = 0; k1 < j1; k1++)
		{
			int l1;
			if((l1 = eventTimes[k1]) < i1)
				i1 = l1;
		}

		nextEventTime = i1;
	}

	public final void advance(int i)
	{
		// Caps one call at 200 ms, so accumulatedTime reaches at most 400 and yields at most one
		// update() pass per call.
		if(i > 200)
			i = 200;
		simulate(i);
	}

	private void simulate(int i)
	{
		// j counts the remaining extra sub-steps; the body runs at most nine times, and any time
		// left after that is dropped.
		int j = 8;
		// d is the time left to simulate, in seconds.
		double d = i / 1000D;
		do
		{
			boolean flag = false;
			// length of this sub-step: the remaining time, cut short at the earliest hit
			double d1 = d;
			Actor actor = null;
			Projectile projectile = null;
			PlayerActor playeractor = null;
			GameObject gameobject = null;
			for(int k = tracks.length - 1; k >= 0; k--)
			{
				Projectile track;
				// Only projectiles whose low three flag bits equal 3 are tested against active
				// actors.
				if(((track = tracks[k]).flags & 7) != 3)
					continue;
				for(int j1 = controllers.length - 1; j1 >= 0; j1--)
				{
					Actor controller;
					if(((controller = controllers[j1]).flags & GameObject._ACTIVE) == 0)
						continue;
					double hitTime;
					if(!((hitTime = controller.castRay(track, d, tempPose)) >= 0.0D && hitTime < d1))
						continue;
					d1 = hitTime;
					savedPose.copyFrom(tempPose);
					actor = controller;
					projectile = track;
					flag = true;
				}

			}

			if(camera != null)
			{
				for(int l = shapes.length - 1; l >= 0; l--)
				{
					PlayerActor shape;
					if(((shape = shapes[l]).flags & GameObject._ACTIVE) == 0)
						continue;
					double hitTime;
					if(!((hitTime = camera.castRay(shape, d, tempPose)) >= 0.0D && hitTime < d1))
						continue;
					// A player hit clears any earlier actor hit but does not copy tempPose into
					// savedPose; sendPaint receives the camera instead.
					playeractor = shape;
					actor = null;
					d1 = hitTime;
					flag = true;
				}

			}
			for(int i1 = nodes.length - 1; i1 >= 0; i1--)
			{
				GameObject node;
				// A node qualifies only when flag 0x10 is set and flag 0x4 is clear.
				if(((node = nodes[i1]).flags & 0x14) != 16)
					continue;
				double hitTime;
				if(!((hitTime = node.getCollisionTime(d, tempPose)) >= 0.0D && hitTime < d1))
					continue;
				d1 = hitTime;
				gameobject = node;
				actor = null;
				playeractor = null;
				savedPose.copyFrom(tempPose);
				flag = true;
			}

			// On the first sub-step, a zero-length step becomes 1 ms, so a contact at time zero
			// still advances the clock.
			if(d1 == 0.0D && j == 8)
				d1 = 0.001D;
			for(int i2 = 0; i2 < nodes.length; i2++)
				nodes[i2].onTimeStep(d1);

			// The cast truncates fractions of a millisecond.
			elapsedTime += (int)(d1 * 1000D);
			if(elapsedTime > nextEventTime)
				fireDueEvents();
			// Only one hit is handled per sub-step, the earliest; of hits at the same time, the
			// actor's goes first, then the player's, then the node's.
			if(flag)
				if(actor != null)
					actor.handleEvent(projectile, savedPose);
				else
				if(playeractor != null)
					playeractor.sendPaint(camera);
				else
				if(gameobject != null)
					gameobject.tryTouch(savedPose);
			d -= d1;
		} while(d > 0.0D && j-- > 0);
		// Example: accumulatedTime 150 plus i of 120 gives 270, so one update() pass runs and 70
		// carries over; a total of exactly 200 waits for the next call.
		for(accumulatedTime += i; accumulatedTime > 200;)
		{
			accumulatedTime -= 200;
			for(int k2 = 0; k2 < nodes.length; k2++)
				nodes[k2].update();

		}

		Projectile firstTrack;
		if((firstTrack = getFirstTrack()) != null)
		{
			// Taken after all sub-steps, from the first projectile added.
			currentX = firstTrack.getX();
			currentY = firstTrack.getY();
		}
	}

	public final void render(Graphics g, int x, int y, int width, int height)
	{
		drawBackground(g, x, y, width, height);
		// The view window's top-left is painted at the graphics origin, so x and y act as the
		// scroll offset in scene coordinates.
		layers.setViewWindow(x, y, width, height);
		layers.paint(g, 0, 0);
	}

	private void drawBackground(Graphics g, int x, int y, int width, int height)
	{
		if(backgroundImage != null)
		{
			// Only the bottom and right edges are trimmed, and the region is drawn at the graphics
			// origin.
			if(y + height > backgroundImage.getHeight())
				height = backgroundImage.getHeight() - y;
			if(x + width > backgroundImage.getWidth())
				width = backgroundImage.getWidth() - x;
			// Clips the region to the image bounds.
			g.drawRegion(backgroundImage, x, y, width, height, 0, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}
}
