/*
 * Builds the game's resource archive on the desktop with AWT and ImageIO, not on the device. Each
 * board builder makes a GameDataWriter, adds object groups through group or one, and shapes each
 * Node with small chaining helpers (at, look, target, kickOut, runner, line). writeBoard then
 * writes the header, the engine fields and every node in the order they were created. image and
 * tune produce the PNG and MIDI entries, and main collects names and bytes in two parallel vectors
 * and writes an index followed by the concatenated data.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Writes /game.dat, the resource archive that the game reads (ResourceLoader's format): the three
 * boards, placeholder images (plain single-colour frames) and a minimal tune. Each board is
 * written in the field order that LevelLoader, Engine and the objects' and screens' load methods
 * read. The build runs it: java GameDataWriter target/classes/game.dat
 */
public final class GameDataWriter {

    /** One object of a board, with the fields that its class's load reads. */
    static final class Node {
        /**
         * kind decides both the high bits of the id in group and which class-specific fields
         * writeNode appends after the shared ones.
         */
        String kind;
        /**
         * Kind bits ORed with the node's index in the board; node() gets the index back from the
         * low 12 bits.
         */
        int id;
        /**
         * Written for every object unless a helper or the board code sets it; kickOut clears it to
         * 0.
         */
        int flags = 3;
        double x, y;
        /**
         * -1 means no image, and writeNode then writes none of the sprite fields (frame size,
         * frame list, frame, transform).
         */
        int image = -1, frameWidth, frameHeight;
        /**
         * Frame indices of the sprite; a single frame 0 unless look or the board code replaces the
         * array.
         */
        int[] frames = {0};
        int state, linkId;
        double vx, vy;
        /**
         * group sets maxX and maxY to the board bounds; writeNode writes these six in the order
         * minY, minX, maxY, maxX, width2, height2.
         */
        double minX, minY, maxX, maxY, width2, height2;
        /**
         * Id of another object; the main board stores the ball's id in the paddle here, every
         * other node writes 0.
         */
        int slave;
        /**
         * For a diamond node writeNode replaces this array, so a line given to a diamond is not
         * what gets written.
         */
        double[] points; // x0, y0, x1, y1, ...
        boolean diamond;
        /**
         * direction starts at 1.0; target lowers it to 0.7.
         */
        double radius, direction = 1.0, scale = 0.0;
        int eventValue;
        double gravityY; // Projectile
        double maxSpeed = 500.0;
        int target, targetOffsetY; // Follower
    }

    /**
     * Board sizes in pixels: the main board is 176 by 400, each bonus board a 128 square.
     */
    private static final int MAIN_W = 176, MAIN_H = 400, BONUS = 128;
    /**
     * Written into the main board's engine pose and into its ball; bonus boards write 0 to the
     * engine.
     */
    private static final double GRAVITY = -200.0;

    /**
     * Alternates a kind name and its Integer count, so writeBoard reads it two elements at a time
     * and writes size() / 2 groups.
     */
    private final Vector groups = new Vector(); // String kind, Integer count, ...
    /**
     * Every Node of the board in creation order; a node's position here equals the low 12 bits of
     * its id.
     */
    private final Vector nodes = new Vector();
    /**
     * Set by each group call and applied to the nodes that call creates.
     */
    private int kindBits;
    private double boundW, boundH;

    /**
     * The bounds are written twice by writeBoard and become each new node's maxX and maxY.
     */
    private GameDataWriter(double w, double h) {
        boundW = w;
        boundH = h;
    }

    /** Adds a group of count objects of class kind; its objects get ids in load order. */
    private Node[] group(String kind, int count) {
        groups.addElement(kind);
        groups.addElement(new Integer(count));
        // For example, the sixth node of the main board is an Actor at index 5, so its id is
        // 0x3000 | 5 = 12293, the number noted beside it; the ball, a ModeProjectile at index 157,
        // matches no named kind and gets 0x2000 | 157 = 8349.
        if (kind.equals("Actor")) {
            kindBits = 0x3000;
        } else if (kind.equals("Camera") || kind.equals("Follower")) {
            kindBits = 0x1000;
        } else if (kind.equals("ChaseObject")) {
            kindBits = 0x4000;
        } else if (kind.equals("Effect")) {
            kindBits = 0x6000;
        } else if (kind.equals("PlayerActor")) {
            kindBits = 0x8000;
        } else {
            kindBits = 0x2000;
        }
        Node[] made = new Node[count];
        for (int i = 0; i < count; i++) {
            Node n = new Node();
            n.kind = kind;
            // The index is the size before adding, so ids follow creation order across all groups;
            // indices have to stay below 4096 to fit under the kind bits.
            n.id = kindBits | nodes.size();
            n.maxX = boundW;
            n.maxY = boundH;
            nodes.addElement(n);
            made[i] = n;
        }
        return made;
    }

    private Node one(String kind) {
        return group(kind, 1)[0];
    }

    /**
     * Masks off the kind bits, so either a plain index or a full id finds the node.
     */
    private Node node(int id) {
        return (Node) nodes.elementAt(id & 0xfff);
    }

    private static Node at(Node n, double x, double y) {
        n.x = x;
        n.y = y;
        return n;
    }

    /**
     * A diamond target, 12 wide, with image 3 showing frame; it gives back 70% of a hit, and a
     * ball that lands on it rolls off. Its edges are a closed line, written around its final
     * position.
     */
    private static Node target(Node n, double x, double y, int eventValue, int frame) {
        // Only the centre is stored; writeNode builds the diamond from the x and y the node has
        // then, so a later at or kickOut moves the edges with it.
        at(n, x, y);
        n.diamond = true;
        n.direction = 0.7;
        n.eventValue = eventValue;
        return look(n, 3, 10, 10, frame);
    }

    /**
     * Replaces the frame array with the one given frame.
     */
    private static Node look(Node n, int image, int w, int h, int frame) {
        n.image = image;
        n.frameWidth = w;
        n.frameHeight = h;
        n.frames = new int[]{frame};
        return n;
    }

    /** A point the ball is sent to and leaves with velocity (vx, vy). */
    private static Node kickOut(Node n, double x, double y, double vx, double vy) {
        // Sets the position again, so a target wrapped in kickOut keeps its place only when both
        // calls pass the same coordinates.
        at(n, x, y);
        // Clears the flags; callers that want the default 3 set it back afterwards, as several
        // main board entries do.
        n.flags = 0;
        n.vx = vx;
        n.vy = vy;
        return n;
    }

    /** An actor that runs left and right between minX and maxX. */
    private static Node runner(Node n, double x, double y, double vx, double minX, double maxX) {
        // Starts as a diamond target worth 50 on frame 0, then flags 0x13 and a 10 by 10 size
        // replace the defaults; maxX is replaced too, so it no longer equals the board width.
        target(n, x, y, 50, 0);
        n.flags = 0x13;
        n.vx = vx;
        n.minX = minX;
        n.maxX = maxX;
        n.width2 = 10;
        n.height2 = 10;
        return n;
    }

    /** A line from (x0, y0) to (x1, y1); the side it faces is on the left of that direction. */
    private static Node line(Node n, double x0, double y0, double x1, double y1) {
        // Two points make one edge; writeNode writes points.length / 2 as the count and then each
        // pair as fixed values.
        n.points = new double[]{x0, y0, x1, y1};
        return n;
    }

    // ---------------------------------------------------------------------------------------
    // the boards

    /** "WernerBoard": CarnivalGame; the object indices are the ones its ids name. */
    static byte[] mainBoard() throws IOException {
        // The trailing comments give each node's index and, where used, its full id; they hold
        // only while groups are created in exactly this order, since inserting or moving a group
        // shifts every later id.
        GameDataWriter b = new GameDataWriter(MAIN_W, MAIN_H);
        b.one("Effect").flags = 0;                                        // 0
        Node paddle = b.one("Follower");                                  // 1
        Node figure = look(at(b.one("Actor"), 88, 388), 2, 16, 16, 2);    // 2
        figure.flags = 1;
        b.group("Camera", 1);                                             // 3 otherCamera
        b.group("Camera", 1);                                             // 4 camera
        // kickOut resets flags to 0, so the default 3 is put back after it.
        kickOut(target(b.one("Actor"), 40, 232, 20, 0), 40, 232, 40, -260).flags = 3; // 5 12293
        target(b.one("Actor"), 88, 232, 50, 0);                           // 6 12294
        target(b.one("Actor"), 64, 304, 100, 0);                          // 7 12295
        target(b.one("Actor"), 112, 304, 100, 0);                         // 8 12296
        Node[] decor = b.group("Effect", 6);                              // 9-14
        // Only the first five decor effects are cleared; the sixth gets its look on the next line.
        for (int i = 0; i < 5; i++) {
            decor[i].flags = 0;
        }
        look(at(decor[5], 40, 146), 5, 12, 12, 0).flags = 1;              // 14 24590 stand closed
        Node[] chase = b.group("ChaseObject", 2);                         // 15-16
        line(chase[0], MAIN_W - 40, 0, MAIN_W, 40);                       // 15 corner
        line(chase[1], MAIN_W, MAIN_H - 4, 0, MAIN_H - 4);                // 16 drain
        b.group("Actor", 14);                                             // 17-30
        // Seven targets on one row, 24 apart: index 17 sits at x 16 and index 23 at x 16 + 24 * 6
        // = 160.
        for (int i = 17; i <= 23; i++) {
            target(b.node(i), 16 + 24 * (i - 17), 328, 10, 0);
        }
        for (int i = 24; i <= 30; i++) {
            b.node(i).flags = 0;
        }
        // Fourteen actors with flags 0 fill indices 31 to 44, which places the letter group at 45.
        b.group("Actor", 14);                                             // 31-44
        for (int i = 31; i <= 44; i++) {
            b.node(i).flags = 0;
        }
        Node[] letters = b.group("Actor", 10);                            // 45-54 12333-12342
        for (int i = 0; i < 10; i++) {
            // Each letter uses its own frame of image 3, from 10 to 19, at x 16 to 160 in steps of
            // 16, and starts with flags 0.
            target(letters[i], 16 + 16 * i, 24, 100, i + 10).flags = 0;
        }
        Node[] jackpot = b.group("Effect", 2);                            // 55-56
        look(at(jackpot[0], 88, 10), 5, 12, 12, 0).flags = 1;             // 24631 jackpot lamp
        kickOut(jackpot[1], 88, 140, 0, 0);                               // 24632
        Node[] toggle = b.group("Effect", 2);                             // 57-58
        look(at(toggle[0], 40, 218), 5, 12, 12, 1).flags = 1;             // 24633
        look(at(toggle[1], 136, 218), 5, 12, 12, 1).flags = 0;            // 24634
        Node hole = kickOut(target(b.one("Actor"), 136, 232, 20, 0), 136, 232, -40, -260); // 59 12347
        hole.flags = 0;
        Node[] holes = b.group("Actor", 7);                               // 60-66 12348-12354
        for (int i = 0; i < 7; i++) {
            // Seven holes 22 apart, from x 22 to 154; the first three send the ball right at 60,
            // the other four left at -60, all at -280 in y.
            kickOut(target(holes[i], 22 + 22 * i, 256, 20, 0), 22 + 22 * i, 256, i < 3 ? 60 : -60, -280).flags = 3;
        }
        target(b.one("Actor"), 88, 96, 50, 0).state = 1;                 // 67 12355 modes
        Node[] waterSigns = b.group("Effect", 4);                         // 68-71 24644-24647
        look(at(waterSigns[0], 40, 132), 5, 12, 12, 0);
        // waterSigns[1] to [3] take their x from this array in turn.
        int[] above = {40, 60, 20}; // over 12362, 12360, 12361
        for (int i = 1; i < 4; i++) {
            // A two-frame animation of frames 1 and 2 replaces look's single frame.
            look(at(waterSigns[i], above[i - 1], 84), 5, 12, 12, 1).frames = new int[]{1, 2};
        }
        Node[] water = b.group("Actor", 4);                               // 72-75 12360-12363
        target(water[0], 60, 96, 200, 0);                                 // 12360
        target(water[1], 20, 96, 200, 0);                                 // 12361
        target(water[2], 40, 96, 200, 0);                                 // 12362
        target(water[3], 40, 118, 500, 0);                                // 12363 booth
        Node[] modeLamps = b.group("Effect", 3);                          // 76-78 24652-24654
        look(at(modeLamps[0], 100, 82), 5, 12, 12, 4);
        look(at(modeLamps[1], 88, 82), 5, 12, 12, 2);
        look(at(modeLamps[2], 76, 82), 5, 12, 12, 1);
        Node[] release = b.group("Actor", 2);                             // 79-80 12367-12368
        target(release[0], 16, 184, 50, 0);
        target(release[1], 40, 184, 50, 0);
        target(b.one("Actor"), 64, 184, 50, 0);                           // 81 12369
        Node[] gates = b.group("Actor", 3);                               // 82-84 12370-12372
        for (int i = 0; i < 3; i++) {
            target(gates[i], 44 + 44 * i, 52, 100, 0);
        }
        Node[] pick = b.group("Actor", 2);                                // 85-86 12373-12374
        target(pick[0], 12, 120, 50, 0);
        target(pick[1], 12, 140, 50, 2).flags = 1;
        Node[] tiles = b.group("Effect", 4);                              // 87-90 24663-24666
        kickOut(tiles[0], 88, 190, 40, -200);                             // tileOne
        kickOut(tiles[1], 132, 66, 60, 120);                              // tileTwo
        kickOut(tiles[2], 88, 66, 0, 150);                                // tileThree
        kickOut(tiles[3], 44, 66, -60, 120);                              // tileFour
        target(b.one("Actor"), 164, 52, 0, 0);                            // 91 12379
        Node[] filler = b.group("Actor", 6);                              // 92-97
        for (int i = 0; i < 6; i++) {
            filler[i].flags = 0;
        }
        kickOut(b.one("Effect"), 156, 130, -80, 100);                     // 98 24674 tileFive
        target(b.one("Actor"), 88, 118, 50, 0);                           // 99 12387
        Node[] filler2 = b.group("Actor", 5);                             // 100-104
        for (int i = 0; i < 5; i++) {
            filler2[i].flags = 0;
        }
        kickOut(b.one("Actor"), 100, 196, -40, 60);                       // 105 12393
        kickOut(b.one("Effect"), 150, 140, -60, 120);                     // 106 24682 tileSix
        Node[] pottery = b.group("Actor", 4);                             // 107-110 12395-12398
        target(pottery[0], 116, 96, 100, 0);
        target(pottery[1], 136, 96, 1500, 0);
        target(pottery[2], 156, 96, 100, 0);
        target(pottery[3], 160, 118, 100, 0);
        look(at(b.one("Effect"), 128, 106), 5, 12, 12, 0);               // 111 24687
        target(b.one("Actor"), 128, 128, 100, 0);                         // 112 12400 shop
        kickOut(target(b.one("Actor"), 40, 300, 100, 0), 40, 300, 60, -240).flags = 3; // 113 12401
        Node[] rows = b.group("Actor", 4);                                // 114-117 12402-12405
        for (int i = 0; i < 4; i++) {
            // Rows at x 30, 70, 110 and 150; even ones start at vx 40, odd ones at -50, each kept
            // between 8 and 168.
            runner(rows[i], 30 + 40 * i, 72, i % 2 == 0 ? 40 : -50, 8, MAIN_W - 8);
        }
        Node[] columns = b.group("Actor", 4);                             // 118-121 12406-12409
        for (int i = 0; i < 4; i++) {
            target(columns[i], 36 + 40 * i, 140, 100, 0).flags = 4;
        }
        Node[] more = b.group("Actor", 3);                                // 122-124 12410-12412
        for (int i = 0; i < 3; i++) {
            target(more[i], 66 + 22 * i, 160, 50, 0);
        }
        kickOut(target(b.one("Actor"), 136, 300, 100, 0), 136, 300, -60, -240).flags = 3; // 125 12413
        Node kicker = target(b.one("Actor"), 10, 352, 20, 0);             // 126 12414
        // Velocity is set directly rather than through kickOut, so the target's flags of 3 stay.
        kicker.vx = 60;
        kicker.vy = -400;
        kicker.direction = -1;
        Node[] seesaw = b.group("Actor", 2);                              // 127-128 12415-12416
        runner(seesaw[0], 40, 208, 40, 8, 88);
        // Flags 0x10 replace the 0x13 that runner gave.
        runner(seesaw[1], 60, 208, -40, 8, 88).flags = 0x10;
        Node[] answers = b.group("Effect", 2);                            // 129-130 24705-24706
        kickOut(answers[0], 60, 344, 0, 40);
        kickOut(answers[1], 116, 344, 0, 40);
        target(b.one("Actor"), 16, 232, 50, 0);                           // 131 12419
        target(b.one("Actor"), 160, 232, 50, 0);                          // 132 12420
        Node[] runners = b.group("Actor", 2);                             // 133-134 12421-12422
        runner(runners[0], 110, 208, 50, 96, MAIN_W - 8);
        runner(runners[1], 150, 208, -40, 96, MAIN_W - 8);
        runner(b.one("Actor"), 88, 280, 60, 8, MAIN_W - 8);              // 135 12423
        target(b.one("Actor"), 40, 160, 0, 0).state = 15000;             // 136 12424 fish stand
        target(b.one("Actor"), 88, 304, 50, 0);                           // 137 12425
        target(b.one("Actor"), 16, 160, 0, 0);                            // 138 12426 fish
        kickOut(b.one("Effect"), 88, 344, 0, 40);                         // 139 24715 answerThree
        Node[] fish = b.group("Effect", 5);                               // 140-144 24716-24720
        kickOut(fish[0], 40, 176, 60, -150);
        look(at(fish[1], 28, 146), 5, 12, 12, 0).flags = 1;
        look(at(fish[2], 16, 174), 5, 12, 12, 2).flags = 1;
        look(at(fish[3], 28, 174), 5, 12, 12, 4).flags = 1;
        look(at(fish[4], 52, 174), 5, 12, 12, 0).flags = 1;
        Node[] booth = b.group("Actor", 9);                               // 145-153 12433-12441
        // Five bottles at x 104 to 168, 16 apart, starting with flags 0.
        for (int i = 0; i < 5; i++) {
            target(booth[i], 104 + 16 * i, 184, 100, 0).flags = 0;       // bottles
        }
        target(booth[5], 88, 184, 10, 0);                                 // 12438 reset
        for (int i = 0; i < 3; i++) {
            target(booth[6 + i], 132 + 16 * i, 160, 50, 0);              // areas
        }
        runner(b.one("Actor"), 60, 268, 70, 8, MAIN_W - 8);              // 154 12442
        b.one("Actor").flags = 0;                                         // 155
        Node kicker2 = target(b.one("Actor"), MAIN_W - 10, 352, 20, 0);  // 156 12444
        kicker2.vx = -60;
        kicker2.vy = -400;
        kicker2.direction = -1;
        // The ball is created last, and only once its id exists is the paddle filled in with it.
        Node ball = b.one("ModeProjectile");                              // 157 8349
        at(paddle, 88, MAIN_H - 24);
        look(paddle, 1, 32, 8, 0);
        line(paddle, 104, MAIN_H - 28, 72, MAIN_H - 28);
        paddle.width2 = 32;
        paddle.height2 = 8;
        paddle.scale = 1.0;
        // The Follower keeps the ball's id as its slave and the figure's id as its target, with a
        // y offset of -12.
        paddle.slave = ball.id;
        paddle.target = figure.id;
        paddle.targetOffsetY = -12;
        look(at(ball, 88, MAIN_H - 32), 4, 8, 8, 0);
        // The ball's shape: radius 4 for collisions, an 8 by 8 box, and the board's gravity of
        // -200.
        ball.flags = 0x17;
        ball.radius = 4;
        ball.width2 = 8;
        ball.height2 = 8;
        ball.gravityY = GRAVITY;

        // Board bytes are built in memory because main needs each entry's length before writing
        // any data.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Background image 0 and no timer events; the fields after it are CarnivalGame's own, in
        // the order its load reads them.
        b.writeBoard(out, "CarnivalGame", 0, paddle.id, new int[0]);
        writePose(out, 0, 0);              // shakeVector
        writePose(out, 0, -8);             // ballOffset
        out.writeInt(0);                   // totalScore
        out.writeInt(1);                   // pointsBonus
        out.writeInt(1);                   // pointsMultiplier
        out.writeInt(3);                   // state: ball on the paddle
        // Six zero ints, one for each field from charge to shakeDirection.
        for (int i = 0; i < 6; i++) {
            out.writeInt(0);               // charge .. shakeDirection
        }
        out.writeUTF("");                  // message
        for (int i = 0; i < 5; i++) {
            out.writeInt(0);               // scrollX .. phaseStart
        }
        out.writeInt(paddle.id);           // ball (the paddle that holds it)
        out.writeLong(0L);                 // progressFlags
        return bytes.toByteArray();
    }

    /**
     * A bonus board of 128x128: camera, decor, drain, items, bonuses, ball, the four end and
     * warning effects. Board one (BonusStage) has 42 items, board two (PlayScreen) 46.
     */
    static byte[] bonusBoard(String screen, int items) throws IOException {
        // Bonus boards have no Follower; a Camera at index 0 is both the paddle and the engine's
        // camera.
        GameDataWriter b = new GameDataWriter(BONUS, BONUS);
        Node paddle = look(at(b.one("Camera"), 64, 118), 16, 24, 6, 0);
        line(paddle, 76, 115, 52, 115);
        paddle.width2 = 24;
        paddle.height2 = 6;
        paddle.scale = 1.0;
        Node[] decor = b.group("Effect", 3);
        for (int i = 0; i < 3; i++) {
            decor[i].flags = 0;
        }
        // One line across the board two pixels above its bottom edge, written with direction -1.
        line(b.one("ChaseObject"), BONUS, BONUS - 2, 0, BONUS - 2).direction = -1;
        Node[] bricks = b.group("Actor", items);
        // 42 items make six full rows of 7; 46 items make five rows of 8 and a sixth row of 6.
        int columns = items == 42 ? 7 : 8;
        for (int i = 0; i < items; i++) {
            // Integer arithmetic spreads the columns over 108 pixels: with 7 columns, column 3
            // gets 10 + 108 * 3 / 6 = 64 and the last 118; each row is 10 further down, so row 5
            // is at y 60.
            at(bricks[i], 10 + (BONUS - 20) * (i % columns) / (columns - 1), 10 + 10 * (i / columns));
            look(bricks[i], 15, 12, 6, 0);
            bricks[i].radius = 4;
            bricks[i].eventValue = 10;
        }
        Node[] bonuses = b.group("PlayerActor", 7);
        for (int i = 0; i < 7; i++) {
            // Bonuses 0 to 2 use image 6, bonuses 3 and 4 image 7, bonuses 5 and 6 image 8.
            look(at(bonuses[i], 64, 64), i < 3 ? 6 : i < 5 ? 7 : 8, 8, 8, 0);
            bonuses[i].flags = 0;
            bonuses[i].radius = 4;
            bonuses[i].direction = -1;
            bonuses[i].width2 = 8;
            bonuses[i].height2 = 8;
        }
        Node ball = look(at(b.one("Projectile"), 64, 108), 4, 8, 8, 0);
        ball.flags = 0x17;
        ball.vx = 50;
        ball.vy = -110;
        ball.radius = 3;
        ball.width2 = 6;
        ball.height2 = 6;
        // The ball starts at (50, -110) and its speed is limited to 200.
        ball.maxSpeed = 200;
        // Four effects on frames 0 to 3 of image 5, all at the centre and starting with flags 0.
        for (int i = 0; i < 4; i++) {
            look(at(b.one("Effect"), 64, 64), 5, 12, 12, i).flags = 0;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // the ball starts after 1.5 s: a timer event on it
        b.writeBoard(out, screen, 14, paddle.id, new int[]{1500, ball.id});
        // The remaining count starts at the number of bricks, 42 or 46.
        out.writeInt(items);   // counter / remaining
        out.writeInt(0);       // score / points
        out.writeInt(0);       // rating / progress
        out.writeInt(60000);   // timeLeft / fuel
        return bytes.toByteArray();
    }

    /** LevelLoader's header, then Engine.load's fields and every object. */
    private void writeBoard(DataOutputStream out, String screen, int background, int cameraId,
                            int[] events) throws IOException {
        // LevelLoader reads the screen class name, the bounds and the background image first, then
        // each group's kind and count so it can build the object arrays before their fields
        // arrive.
        out.writeUTF(screen);
        out.writeInt((int) boundW);
        out.writeInt((int) boundH);
        out.writeShort(background);
        out.writeShort(groups.size() / 2);
        for (int i = 0; i < groups.size(); i += 2) {
            out.writeUTF((String) groups.elementAt(i));
            out.writeShort(((Integer) groups.elementAt(i + 1)).intValue());
        }
        // The engine part opens with the camera's id, the bounds again and -1 for no initial
        // track.
        out.writeInt(cameraId);
        out.writeInt((int) boundW);
        out.writeInt((int) boundH);
        out.writeInt(-1);                  // initialTrackIndex
        // Only the main board has gravity in the engine pose; through writeFixed, -200 goes out as
        // -819200.
        double gravity = screen.equals("CarnivalGame") ? GRAVITY : 0;
        writePose(out, 0, gravity);
        out.writeInt(0);                   // elapsedTime
        // events holds pairs of time and object id; each pair becomes four ints, with kind 3 and
        // value 0.
        out.writeInt(events.length / 2);
        for (int i = 0; i < events.length; i += 2) {
            out.writeInt(events[i]);       // time
            out.writeInt(3);               // timer
            out.writeInt(events[i + 1]);   // object
            out.writeInt(0);               // no value
        }
        // Nodes follow with no separators; the loader takes the number of each kind from the group
        // table, so that table and this order must agree.
        for (int i = 0; i < nodes.size(); i++) {
            writeNode(out, node(i));
        }
    }

    private static void writeNode(DataOutputStream out, Node n) throws IOException {
        // GameObject
        out.writeInt(n.id);
        // The GameObject part: id, flags, position, then the optional sprite block.
        out.writeShort(n.flags);
        writePose(out, n.x, n.y);
        out.writeShort(n.image);
        // With an image come two zero shorts, the frame size, the frame count and list, then frame
        // and transform both 0.
        if (n.image != -1) {
            out.writeShort(0);
            out.writeShort(0);
            out.writeShort(n.frameWidth);
            out.writeShort(n.frameHeight);
            out.writeShort(n.frames.length);
            for (int i = 0; i < n.frames.length; i++) {
                out.writeShort(n.frames[i]);
            }
            out.writeShort(0);             // frame
            out.writeShort(0);             // transform
        }
        out.writeInt(n.state);
        out.writeInt(n.linkId);
        // Entity
        writePose(out, n.vx, n.vy);
        // minY comes before minX and maxY before maxX; the reader expects exactly this order.
        writeFixed(out, n.minY);
        writeFixed(out, n.minX);
        writeFixed(out, n.maxY);
        writeFixed(out, n.maxX);
        writeFixed(out, n.width2);
        writeFixed(out, n.height2);
        out.writeInt(n.slave);
        out.writeInt(0);                   // no warp anchor
        writePose(out, 0, 0);              // no warp target
        // Effects end after the Entity fields; every other kind continues with the Actor fields.
        if (n.kind.equals("Effect")) {
            return;
        }
        // Actor
        if (n.diamond) {
            // top, left, bottom, right: each edge faces outward
            n.points = new double[]{n.x, n.y - 6, n.x - 6, n.y, n.x, n.y + 6, n.x + 6, n.y, n.x, n.y - 6};
        }
        // A node with neither points nor a diamond writes a count of 0 and no points.
        int count = n.points == null ? 0 : n.points.length / 2;
        out.writeInt(count);
        for (int i = 0; i < count; i++) {
            writePose(out, n.points[2 * i], n.points[2 * i + 1]);
        }
        // Radius, direction and scale as fixed values, then a target index of -1, pending false
        // and the event value.
        writeFixed(out, n.radius);
        writeFixed(out, n.direction);
        writeFixed(out, n.scale);
        out.writeInt(-1);                  // targetIndex
        out.writeBoolean(false);           // pending
        out.writeInt(n.eventValue);
        // A Follower adds the target id, a zero, its y offset and two false flags.
        if (n.kind.equals("Follower")) {
            out.writeInt(n.target);
            out.writeInt(0);
            out.writeInt(n.targetOffsetY);
            out.writeBoolean(false);
            out.writeBoolean(false);
        } else if (n.kind.endsWith("Projectile")) {
            // Projectile and ModeProjectile both match endsWith and write a gravity pose (0,
            // gravityY), a zero and maxSpeed; ModeProjectile then adds its mode.
            writePose(out, 0, n.gravityY);
            out.writeInt(0);
            writeFixed(out, n.maxSpeed);
            if (n.kind.equals("ModeProjectile")) {
                out.writeInt(0);           // mode
            }
        }
    }

    private static void writePose(DataOutputStream out, double x, double y) throws IOException {
        writeFixed(out, x);
        writeFixed(out, y);
    }

    private static void writeFixed(DataOutputStream out, double d) throws IOException {
        // Fixed point with 12 fraction bits, rounded to nearest: 0.7 becomes 2867 (from 2867.2)
        // and 1.5 becomes 6144; the int holds only values within about ±524287.
        out.writeInt((int) Math.round(d * 4096.0));
    }

    // ---------------------------------------------------------------------------------------
    // images and tune

    /** A PNG of count frames of w x h side by side, frame k a plain colour a shade darker. */
    static byte[] image(int w, int h, int count, int rgb) throws IOException {
        // All frames sit side by side in one strip, so frame k covers x from k * w to k * w + w.
        BufferedImage image = new BufferedImage(w * count, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color c = new Color(rgb);
        for (int k = 0; k < count; k++) {
            // The shade falls linearly: with 5 frames the factor goes 1.0, 0.88, 0.76, 0.64, 0.52;
            // a single frame keeps the full colour.
            float f = 1.0f - 0.6f * k / Math.max(1, count);
            g.setColor(new Color((int) (c.getRed() * f), (int) (c.getGreen() * f), (int) (c.getBlue() * f)));
            g.fillRect(k * w, 0, w, h);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A one-track MIDI file that plays four notes. */
    static byte[] tune() throws IOException {
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        // MIDI note numbers, played one after another.
        int[] notes = {60, 64, 67, 72};
        for (int i = 0; i < notes.length; i++) {
            // Delta time 0, then note-on on the first channel with velocity 80.
            track.write(new byte[]{0, (byte) 0x90, (byte) notes[i], 80});
            // 0x83 0x60 is the variable-length delta 3 * 128 + 96 = 480 ticks, one quarter note at
            // the header's division, followed by the note-off.
            track.write(new byte[]{(byte) 0x83, 0x60, (byte) 0x80, (byte) notes[i], 0});
        }
        // End-of-track meta event with delta 0.
        track.write(new byte[]{0, (byte) 0xff, 0x2f, 0});
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Header chunk of length 6: format 0, one track, 480 ticks per quarter note.
        out.writeBytes("MThd");
        out.writeInt(6);
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(480);
        out.writeBytes("MTrk");
        // The track chunk's length in bytes comes before its data.
        out.writeInt(track.size());
        track.writeTo(out);
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        // Two parallel vectors: entry i's name and its bytes.
        Vector names = new Vector();
        Vector entries = new Vector();
        names.addElement("WernerBoard");
        entries.addElement(mainBoard());
        names.addElement("ArkanoidBoardOne");
        entries.addElement(bonusBoard("BonusStage", 42));
        names.addElement("ArkanoidBoardTwo");
        entries.addElement(bonusBoard("PlayScreen", 46));
        // image n: frame width, height, count, colour
        int[][] images = {
            {MAIN_W, MAIN_H, 1, 0x1e5a32},  // 0 main board
            {32, 8, 13, 0xc08040},          // 1 paddle
            {16, 16, 5, 0xf0d080},          // 2 Werner
            {10, 10, 20, 0xe04040},         // 3 target
            {8, 8, 12, 0xf0f0f0},           // 4 ball
            {12, 12, 6, 0x4080f0},          // 5 effect
            {8, 8, 1, 0xffd800},            // 6 bonus +500
            {8, 8, 1, 0x40e0e0},            // 7 bonus +10 s
            {64, 32, 1, 0xc00000},          // 8 game over, bonus -10 s
            {16, 16, 1, 0xff8000},          // 9 points icon
            {8, 4, 1, 0xc08040},            // 10 paddle tile
            {4, 12, 1, 0xffffff},           // 11 left edge
            {4, 12, 1, 0xffffff},           // 12 right edge
            {20, 17, 1, 0x8090a0},          // 13 ticker
            {BONUS, BONUS, 1, 0x202050},    // 14 bonus boards
            {12, 6, 1, 0xa0a0ff},           // 15 brick
            {24, 6, 1, 0xc08040},           // 16 bonus paddle
        };
        // Entries are named "0.png" onward in table order, the names Game.loadImage(n) asks the
        // archive for.
        for (int i = 0; i < images.length; i++) {
            names.addElement(i + ".png");
            entries.addElement(image(images[i][0], images[i][1], images[i][2], images[i][3]));
        }
        // The same entry name that Game.resetAudio opens.
        names.addElement("tune.mid");
        entries.addElement(tune());

        // The output path is the first argument.
        DataOutputStream out = new DataOutputStream(new FileOutputStream(args[0]));
        out.writeInt(0x6d614720);          // "maG "
        out.writeShort(1);
        out.writeShort(names.size());
        // The index comes first: for each entry the name length, its ISO-8859-1 bytes and the data
        // length; no offsets are written, so an entry's start is the sum of the lengths before it.
        int total = 0;
        for (int i = 0; i < names.size(); i++) {
            byte[] name = ((String) names.elementAt(i)).getBytes("ISO-8859-1");
            out.writeShort(name.length);
            out.write(name);
            out.writeInt(((byte[]) entries.elementAt(i)).length);
            total += ((byte[]) entries.elementAt(i)).length;
        }
        // The total data size follows the second marker, then the data in index order.
        out.writeInt(0x61726368);          // "arch"
        out.writeInt(total);
        for (int i = 0; i < entries.size(); i++) {
            out.write((byte[]) entries.elementAt(i));
        }
        out.close();
    }
}
