/*
 * A bullet flies along its unit vector until it is destroyed or leaves the field. Templates are
 * built once per weapon or enemy, and copyMe clones one for each shot, with new atoms but the same
 * originator.
 */
package peli;

import java.util.ArrayList;

public class Bullet extends GameEntity 
{
	GameEntity originator;
	
	Bullet()
	{
		
	}
	
	/**
	 * A template: a player's bullets hurt enemies, anyone else's hurt the players.
	 */
	Bullet(ArrayList<ArrayList<Atom>> frames, String type, GameEntity originator, float speed, int shields)
	{
		super(frames);
		this.type = type;
		this.originator = originator;
		this.speed = speed;
		this.shields = shields;
		isBullet = true;
		// Model's collision test reads these two flags, so a drone or shot owned by a player hurts
		// only enemies.
		deadlyToEnemies = originator instanceof Player;
		deadlyToPlayer = !deadlyToEnemies;
		willBeDrawn = true;
		checkCollisions = true;
		state = "Moving";
		// The field bounds come from the owner, which took them from the world.
		xsize = originator.xsize;
		ysize = originator.ysize;
	}
	
	public Bullet copyMe()
	{
		Bullet palautus = new Bullet();
		// New atoms, so moving or exploding a copy never changes the template. Fields not copied
		// here, such as length, keep their defaults.
		palautus.rep = copyRep(rep);
		palautus.xx = xx;
		palautus.yy = yy;
		palautus.type = type;
		palautus.speed = speed;
		palautus.shields = shields;
		palautus.isBullet = isBullet;
		palautus.deadlyToEnemies = deadlyToEnemies;
		palautus.deadlyToPlayer = deadlyToPlayer;
		palautus.increasesPowershots = increasesPowershots;
		palautus.willBeDrawn = willBeDrawn;
		palautus.checkCollisions = checkCollisions;
		palautus.state = state;
		palautus.xUnitVector = xUnitVector;
		palautus.yUnitVector = yUnitVector;
		palautus.originator = originator;
		palautus.xsize = xsize;
		palautus.ysize = ysize;
		return palautus;
	}
	
	/**
	 * Example: from (0,0) to (3,4) gives length 5 and unit vector (0.6, 0.8). A destination equal
	 * to the position gives length 0 and so a NaN vector.
	 */
	public void setDestination(float x, float y)
	{
		float xVali = x - xx;
		float yVali = y - yy;
		length = (float) Math.sqrt(xVali*xVali + yVali*yVali);
		xUnitVector = xVali/length;
		yUnitVector = yVali/length;
	}
	
	public void Live()
	{
		super.Live();
		// A destroyed bullet is removed at once instead of scattering.
		if(state == "Destroyed")
		{
			setAlive(false);
			return;
		}
		moveIt();
		// A bullet that leaves the field is gone.
		if(xx < 0 || xx > xsize || yy < 0 || yy > ysize)
		{
			setAlive(false);
		}
	}
}
