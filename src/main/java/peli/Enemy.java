/*
 * Enemies are built once per type as templates and then copied per spawn. A copy fades in unseen,
 * then flies down or keeps its offset from a moving parent, wraps from the bottom to the top, and
 * fires a copy of its laser at random intervals once it has entered the field. The targeted
 * counter counts missiles aimed at it, which Model.pickTarget uses to spread them.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class Enemy extends GameEntity 
{
	private static Random rand = new Random();
	
	private int targeted = 0;
	private Enemy parent;
	private float xOffset;
	private float yOffset;
	private Bullet laser;
	private long lastShot;
	private int shotDelay;
	
	/**
	 * A template, which Model copies for each wave.
	 */
	Enemy(ArrayList<ArrayList<Atom>> rows, String type, int shields, float speed, Model w)
	{
		super(rows);
		this.type = type;
		this.shields = shields;
		this.speed = speed;
		world = w;
		xsize = xborder = w.getXsize();
		ysize = yborder = w.getYsize();
		setCoordLimits((int) -rep[0][0].x_coord, (int) -rep[0][0].y_coord);
		laser = new Bullet(w.lataaKuva("sprites/laser.png"), "Enemy Laser", this, 1.5f, 100);
		// The template laser points straight down.
		laser.yUnitVector = 1;
	}
	
	Enemy(Enemy template, int x, int y)
	{
		rep = copyRep(template.rep);
		type = template.type;
		shields = template.shields;
		speed = template.speed;
		world = template.world;
		xsize = xborder = template.xsize;
		ysize = yborder = template.ysize;
		setCoordLimits(template.xPlus, template.yPlus);
		laser = template.laser.copyMe();
		// Each copy gets its own laser, re-owned by the copy.
		laser.originator = this;
		xx = x;
		yy = y;
		yUnitVector = 1;
		state = "Fading in";
		// Until it enters the field it shows only on the radar.
		hasEnteredPlayfield = false;
		willBeDrawn = false;
		checkCollisions = true;
		lastTime = Sys.getTime();
		lastShot = lastTime;
		// Each enemy waits its own 2000 to 4999 timer ticks between shots.
		shotDelay = 2000 + rand.nextInt(3000);
	}
	
	public void beingTargeted(int t)
	{
		// beingTargeted adds t, releaseTarget takes off one.
		targeted += t;
	}
	
	public void releaseTarget()
	{
		targeted--;
	}
	
	public int getTargeted()
	{
		return targeted;
	}
	
	public void setParent(Enemy e)
	{
		parent = e;
		// The offset is fixed at this call.
		xOffset = xx - e.xx;
		yOffset = yy - e.yy;
	}
	
	public void Live()
	{
		super.Live();
		
		if(state == "Fading in" && delta > timer)
		{
			state = "Moving";
		}
		// Only a moving enemy moves or shoots.
		if(state != "Moving")
		{
			return;
		}
		
		// It follows the parent only while the parent lives and moves; otherwise it flies on by
		// itself.
		if(parent != null && parent.isAlive() && parent.state == "Moving")
		{
			xx = parent.xx + xOffset;
			yy = parent.yy + yOffset;
		}
		else
		{
			moveIt();
		}
		// Once true, hasEnteredPlayfield stays true.
		if(yy >= 0)
		{
			hasEnteredPlayfield = true;
			willBeDrawn = true;
		}
		// Example: yy 245 with ysize 240 becomes 5. Wrapping also clears the flag that Model sets
		// at every level start.
		if(yy > ysize)
		{
			yy -= ysize;
			world.firstPassOnly = false;
		}
		
		if(hasEnteredPlayfield && Sys.getTime() - lastShot > shotDelay)
		{
			lastShot = Sys.getTime();
			laser.xx = xx;
			laser.yy = yy;
			// A copy per shot keeps the template laser reusable.
			world.AddToAdditions(laser.copyMe());
		}
	}
}
