/*
 * A homing projectile fired by a player. On each `Live` call it speeds up toward its target on
 * each axis and leaves a residue atom every second call. It picks a new target from the world when
 * the old one is gone. With no target left it homes on its owner and increments `extraMissile`,
 * undoing that once it retargets away. When it dies, it releases its hold on an enemy target.
 */
package peli;

public class Missile extends Bullet
{
	private GameEntity target;
	private Player owner;
	private Model world;
	private int tick;
	float xSpeed;
	float ySpeed;
	
	Missile()
	{
		
	}
	
	Missile(Player p, GameEntity t, Model w)
	{
		type = "Missile1";
		shields = 4000;
		// `matches` needs the whole type string to equal "Player2".
		if(p.type.matches("Player2"))
			type = "Missile2";
		owner = p;
		originator = p;
		target = t;
		world = w;
		deadlyToEnemies = true;
		willBeDrawn = true;
		checkCollisions = true;
		isBullet = true;
		state = "Moving";
		// Acceleration added per call on each axis, not a fixed speed.
		speed = 0.08f;
		
		ySpeed = 0;
		xSpeed = 0;
		tick = 0;
		
		xborder = w.getXsize();
		yborder = w.getYsize();
		xVector = target.xx - xx;
		yVector = target.yy - yy;
		xx = p.xx;
		yy = p.yy;
		length = (float)Math.sqrt(xVector*xVector + yVector*yVector);
		xUnitVector = xVector/length;
		yUnitVector = yVector/length;
		
		rep = new Atom[1][1];
		rep[0][0] = new Atom(0,0,4);
		rep[0][0].sparkle = true;
	}
	
	public GameEntity getTarget()
	{
		return target;
	}

	public void Live()
	{
		if(state == "Destroyed")
			setAlive(false);
		
		if(!isAlive())
		{
			// Only an enemy target is cast to Enemy; a missile homing on its owner releases nothing.
			if(!target.isAlive() && target != originator)
				((Enemy)target).beingTargeted(-1);
			
			else
				if(target != originator)
					((Enemy)target).releaseTarget();
			// A spent missile picks no new target.
			return;
		}
		
		tick++;
		// The counter resets after reaching 2, so residue is added on every second call.
		if(tick >1)
		{
			world.addToResidue(new Atom(xx,yy,7,0,0,1000));
			tick = 0;
		}
			
		if(target==null || target==owner || target.state == "Destroyed" || (xUnitVector==0 && yUnitVector == 0))
		{
			// Undoes the increment made when the missile fell back to homing on its owner.
			if(target==owner)
				owner.extraMissile--;
			target = world.pickTarget(owner);
		}
		if(target==null)
		{
			target = owner;
			owner.extraMissile++;
		}
		if(target != null)
		{
			xVector = target.xx - xx;
			yVector = target.yy - yy;
		}
		
		// accelerate towards the target up to a maximum speed
		if(xVector > 0 && xSpeed<1.7)
			xSpeed +=speed;
		if(xVector <0 && xSpeed>-1.7)
			xSpeed -=speed;
		if(yVector > 0 && ySpeed<1.7)
			ySpeed +=speed;
		if(yVector <0 && ySpeed>-1.7)
			ySpeed -=speed;
			
		// The cap is checked before adding, so speed can overshoot slightly: from rest, 22 steps
		// of 0.08 reach 1.76 before growth stops.
		xx += xSpeed;
		yy += ySpeed;
	}
}
