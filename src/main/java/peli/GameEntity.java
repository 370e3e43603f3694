/*
 * Keeps the state of one playfield object built from a grid of atoms: shields and damage, movement
 * vectors, a state string and timing taken from Sys.getTime. Live advances the timing each frame.
 * It turns a "Label" state into "Destroyed" and ends life once the explosion's timeToLive has
 * passed, and getAlpha reads the same delta to fade the drawing. Collision code tests a point with
 * didItHit, with wrap-around on an xsize by ysize field, and then trades shields in youWereHit.
 * GameView calls checkScreenOverflow(true) before drawing and checkScreenOverflow(false) after,
 * wrapping atoms across the borders and then pulling them back into the xPlus/yPlus box.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class GameEntity extends Entity {

    protected int[][] repInt;
    protected String type;
    protected float speed;
    protected int shields;
    protected int damageTaken;
    private boolean alive = true;
    protected long delta;
    protected long lastTime;
    protected int explosionDelay;
    protected float xVector;
    protected float yVector;
    protected String state; // e.g. "Destroyed", "Label", "Fading out", "Fading in"
    protected long timer;
    boolean indestructable = false;
    protected Explosion boom;
    public boolean hasEnteredPlayfield = true;
    protected float xUnitVector;
    protected float yUnitVector;
    protected float length;
    protected boolean hasFired;
    protected Model world;
    protected int xsize;
    protected int ysize;
    protected int zoomlevel;

    public int getxPlus() {
        return xPlus;
    }

    public int getyPlus() {
        return yPlus;
    }

    boolean middleShot = false;

    protected int xborder;
    protected int yborder;

    protected int xPlus;
    protected int yPlus;

    public int boomDelayFactor;
    private long thisTime;
    protected int randomSeed;

    protected float explosionRadius;
    boolean deadlyToPlayer;
    boolean deadlyToEnemies;
    boolean isBullet;
    boolean pause;
    boolean isHit;

    boolean increasesPowershots = false;

    int breakdown = 0;

    /**
     * Copies each row list into the rep matrix. The width comes from the first row, so rows must
     * hold at least one row.
     */
    GameEntity(ArrayList<ArrayList<Atom>> rows) {
        this.setAlive(true);
        this.rep = new Atom[rows.size()][rows.get(0).size()];
        int rowIndex = 0;
        for (ArrayList<Atom> row : rows) {
            row.toArray(rep[rowIndex]);
            rowIndex++;
        }
        boom = new Explosion();
        isHit = false;
    }

    /**
     * The timer of 5000 is the fade length that getAlpha compares against delta, in Sys.getTime
     * ticks.
     */
    GameEntity() {
        this.setAlive(true);
        willBeDrawn = true;
        boom = new Explosion();
        timer = 5000;
    }

    /**
     * xPlus and yPlus are the half-extents of the box that checkScreenOverflow tests against the
     * borders.
     */
    public void setCoordLimits(int x, int y) {

        xPlus = x;
        yPlus = y;
    }

    /**
     * Wraps the probe point into the field once, then compares it with each atom's absolute
     * position, first as it is and then wrapped; a hit needs both axes within 1. Negative y wraps
     * only when inTheField is set, and atoms above the top wrap only once hasEnteredPlayfield is
     * true. Example: with xsize 800, probe x 805 becomes 5, and an atom at realX 804 wraps to 4,
     * which is a hit.
     */
    public boolean didItHit(float x, float y, boolean inTheField) {
        //if true, it hit!

        if (x > xsize) {
            x -= xsize;
        } else if (x < 0) {
            x += xsize;
        }

        if (y > ysize) {
            y -= ysize;
        } else if (y < 0 && inTheField == true) {
            y += ysize;
        }


        for (Atom a : getRep()) {

            float realX = a.x_coord + xx;
            float realY = a.y_coord + yy;

            if (realX - x <= 1 && realX - x >= -1) {
                if (realY - y <= 1 && realY - y >= -1) {
                    return true;
                }
            }

            // Wrapping the atom lets a part hanging past one edge be hit from the opposite side.
            if (realX >= xsize) {
                realX -= xsize;
            }
            if (realY >= ysize) {
                realY -= ysize;
            }
            if (realX < 0) {
                realX += xsize;
            }
            if (realY < 0 && hasEnteredPlayfield == true) {
                realY += ysize;
            }
            if (realX - x <= 1 && realX - x >= -1) {
                if (realY - y <= 1 && realY - y >= -1) {
                    return true;
                }
            }


        }
        return false;
    }

    /**
     * Shields are traded only on first contact and only while this side still has shields. The
     * saved apu lets both subtractions use values from before the trade. Example: this 30 and
     * other 50 leave other at 20 and this at -20, which is clamped to 0.
     */
    public void youWereHit(GameEntity other, boolean firstHit) {

        if (firstHit && shields > 0) {

            int apu = other.shields;
            // Each side counts the shields it loses here.
            other.damageTaken += this.shields;
            damageTaken += apu;
            other.shields -= this.shields;
            this.shields -= apu;

        }
        if (shields < 0) {
            shields = 0;
        }

        isHit = true;

        // Bullet types then override the result. The Enemy Laser check comes after the
        // deadlyToPlayer check, so a laser keeps 100 shields and survives even when it is deadly
        // to the player.
        if (isBullet) {
            if (this.type == "Drone") {
                this.shields = 1000;
                isHit = false;
            }
            if (this.type == "Missile1" || this.type == "Missile2") {
                shields = 0;
            }
            if (deadlyToPlayer) {
                shields = 0;
            }
            if (this.type == "Enemy Laser") {
                this.shields = 100;
            }
            // A spent bullet stops drawing and colliding and is flagged for removal. When it
            // counts toward power shots, the casts require this to be a Bullet whose originator is
            // a Player.
            if (shields <= 0) {
                if (increasesPowershots) {
                    ((Player) ((Bullet) this).originator).howManyHits++;
                    ((Player) ((Bullet) this).originator).addShot2Amount();
                }
                this.willBeDrawn = false;
                this.checkCollisions = false;
                this.state = "About to be destroyed";
            }
        }

        // Marks a middle shot when a bullet at the same whole-number x has emptied this entity's
        // shields.
        if ((int) other.xx == (int) this.xx && other.isBullet && this.shields == 0) {
            middleShot = true;
        }
    }

    public void setFired() {
        hasFired = true;
    }


    /**
     * On resume, lastTime is moved back by the last delta so the next Live yields the same delta
     * as at pause time. Fades and explosion timers therefore do not advance during the pause.
     */
    public void togglePause() {
        if (pause) {
            pause = false;
            lastTime = Sys.getTime() - delta;
        } else {
            pause = true;
        }
    }

    /**
     * Fades linearly over the explosion life or over timer. Example: timer 5000 and delta 1250
     * give 0.75 when fading out and 0.25 when fading in.
     */
    public float getAlpha() {
        if (state == "Destroyed") {
            return ((float) boom.timeToLive - delta) / boom.timeToLive;
        } else if (state == "Fading out") {
            return ((float) timer - delta) / timer;
        } else if (state == "Fading in") {
            return 1 - ((float) timer - delta) / timer;
        }
        return 1;
    }

    /**
     * Heats atoms by 2000 divided by their distance from the centre, so an atom at (3,4) gets 400.
     * Each atom is then pushed outward in proportion to its offset, divided by a random radius
     * built from the explosion's randomFactor and staticFactor.
     */
    public void Explode() {
        Random rand = new Random();

        // With no explosion, the radius is drawn from -40 to 40, so an atom can fly inward or
        // outward.
        if (this.boom == null) {
            System.out.println("Ou Nou!");
            for (Atom a : getRep()) {
                explosionRadius = 80 * rand.nextFloat() - 40;

                a.setXVector(a.x_coord / explosionRadius);
                a.setYVector((a.y_coord + 1) / explosionRadius);
            }
            return;
        }


        for (Atom a : getRep()) {

            a.temperature = (int) ((2000) * (1 / (Math.sqrt(a.x_coord * a.x_coord + a.y_coord * a.y_coord))));
            a.setColorToTheTemperature();

            explosionRadius = rand.nextFloat() * boom.randomFactor + boom.staticFactor;
            a.setXVector(3 * a.x_coord / explosionRadius);
            a.setYVector(3 * a.y_coord / explosionRadius);

        }
    }

    /**
     * Temperatures above 6 drop by 5 per call until they reach 6 or less, for example 12, then 7,
     * then 2.
     */
    public void coolDown() {
        for (Atom a : getRep()) {
            if (a.temperature > 6) {
                a.temperature -= 5;

            }
            a.setColorToTheTemperature();


        }
    }

    public String getState() {
        return state;
    }

    public void setState(String s) {
        state = s;
    }

    public double getSpeed() {
        return speed;
    }

    public boolean isAlive() {
        return alive;
    }

    /**
     * Players move by their raw velocity; every other type moves along its unit direction times
     * speed.
     */
    public void moveIt() {

        if (type != "Player1" && type != "Player2") {

            xx += (xUnitVector) * speed;
            yy += (yUnitVector) * speed;

        } else {

            xx += xVector;
            yy += yVector;


        }
    }


    /**
     * Returns early once dead, so delta and any fade stop updating.
     */
    public void Live() {

        if (!isAlive()) {
            return;
        }


        if (state == "Label") {
            state = "Destroyed";
            lastTime = Sys.getTime();
        }

        // Delta is measured after "Label" resets lastTime, so the Destroyed countdown starts
        // when the label turns into the explosion.
        delta = Sys.getTime() - lastTime;

        if (delta > boom.timeToLive && state == "Destroyed") {
            this.setAlive(false);
        }

    }

    public int getShields() {
        return this.shields;
    }

    public String getType() {
        return type;
    }

    public long getTimer() {
        return timer;
    }

    public void setTimer(long time) {
        timer = time;
    }

    public void setAlive(boolean b) {
        this.alive = b;
    }

    public int getRandomSeed() {
        return randomSeed;
    }


    /**
     * Skipped for bullets and for entities whose xPlus/yPlus box lies wholly inside the border.
     * With b true, an atom whose absolute position is past an edge shifts a whole border width to
     * reappear opposite. With b false, an atom whose relative offset lies outside the box shifts
     * back. Entities deadly to the player skip the vertical wrap at the top edge and the matching
     * shift back.
     */
    public void checkScreenOverflow(boolean b) {

        if (this.isBullet) {
            return;
        }
        if ((xx + xPlus) < xborder && (xx - xPlus) > 0 && (yy + yPlus) < yborder && (yy - yPlus) > 0) {
            return;
        }

        for (Atom a : getRep()) {

            if (b) {

                if (a.x_coord + xx > xborder) {
                    a.x_coord -= xborder;
                }
                if (a.x_coord + xx < 0) {
                    a.x_coord += xborder;
                }
                if (a.y_coord + yy > yborder) {
                    a.y_coord -= yborder;
                }
                if (a.y_coord + yy < 0 && !deadlyToPlayer) {
                    a.y_coord += yborder;
                }

            } else {

                if (a.x_coord < -xPlus) {
                    a.x_coord += xborder;
                }
                if (a.x_coord > xPlus) {
                    a.x_coord -= xborder;
                }
                if (a.y_coord < -yPlus) {
                    a.y_coord += yborder;
                }
                if (a.y_coord > yPlus && !deadlyToPlayer) {
                    a.y_coord -= yborder;
                }

            }

        }
    }

}
