/*
 * A player ship run by eleven keys per player. In control, press and release set held flags for
 * movement, fire and powershot, while the other keys act once on press if the ship is moving. In
 * Live, held direction keys push the speed toward 2 in each axis, the ship wraps at the field
 * edges, weapons tick and fire while held, shields recharge, and the tactical display fades in and
 * shows the score. Player1 uses the arrows with Space, N, M, T and 1 to 3; any other type uses
 * WASD with Q, R, E, Y and 4 to 6.
 */
package peli;

import java.util.ArrayList;

import org.lwjgl.input.Keyboard;

public class Player extends GameEntity 
{
	Weapon firstWeapon;
	Weapon secondWeapon;
	TacticalDisplay td;
	/**
	 * The tests show the medal checks read these two hit and fire counts.
	 */
	int extraMissile = 0;
	int howManyHits = 0;
	int howManyFired = 0;
	ArrayList<String> newMedals = new ArrayList<String>();
	int score = 0;
	/**
	 * Missiles left; one is spent per launch.
	 */
	private int warheads = 5;
	private boolean tacticalDisplay = false;
	private float tdAlpha = 0;
	/**
	 * These recharge levels step 1, 2, 3 and back to 1.
	 */
	private int thrusterRecharge = 2;
	private int shieldRecharge = 2;
	// left, right, up, down, fire, powershot, missile, tactical display, weapon, thruster, shield
	private int[] keys;
	/**
	 * Flags for the first six keys only: four directions, fire and powershot.
	 */
	private boolean[] held = new boolean[6];
	// the thrusters that push against each moving key, and the first weapon
	private static final String[] onPlayerLabels = {"2", "1", "4", "3", "0"};
	
	Player(ArrayList<ArrayList<Atom>> rows, String type, Model w)
	{
		super(rows);
		this.type = type;
		world = w;
		xsize = xborder = w.getXsize();
		ysize = yborder = w.getYsize();
		setCoordLimits((int) -rep[0][0].x_coord, (int) -rep[0][0].y_coord);
		shields = 4000;
		willBeDrawn = true;
		checkCollisions = true;
		state = "Moving";
		// Starts 20 above the bottom, at one third or two thirds of the width.
		yy = ysize - 20;
		if(type == "Player1")
		{
			xx = xsize/3;
			keys = new int[]{Keyboard.KEY_LEFT, Keyboard.KEY_RIGHT, Keyboard.KEY_UP, Keyboard.KEY_DOWN, Keyboard.KEY_SPACE, Keyboard.KEY_N, Keyboard.KEY_M, Keyboard.KEY_T, Keyboard.KEY_1, Keyboard.KEY_2, Keyboard.KEY_3};
		}
		else
		{
			xx = 2*xsize/3;
			keys = new int[]{Keyboard.KEY_A, Keyboard.KEY_D, Keyboard.KEY_W, Keyboard.KEY_S, Keyboard.KEY_Q, Keyboard.KEY_R, Keyboard.KEY_E, Keyboard.KEY_Y, Keyboard.KEY_4, Keyboard.KEY_5, Keyboard.KEY_6};
		}
		// Bullet speed 3 with 100 shields; powershot speed 2 with 3000 shields.
		firstWeapon = new Weapon(this, w, new Bullet(w.lataaKuva("sprites/bullet.png"), "Bullet", this, 3, 100), -1, 2, true);
		secondWeapon = new Weapon(this, w, new Bullet(w.lataaKuva("sprites/powershot.png"), "Powershot", this, 2, 3000), 0, 2, false);
		td = new TacticalDisplay(this);
	}
	
	public Model getWorld()
	{
		return world;
	}
	
	public boolean getTacticalDisplay()
	{
		return tacticalDisplay;
	}
	
	public float getTDAlpha()
	{
		return tdAlpha;
	}
	
	public int getWeaponRecharge()
	{
		return firstWeapon.getCurrentChargeLevel();
	}
	
	public int getThrusterRecharge()
	{
		return thrusterRecharge;
	}
	
	public int getShieldRecharge()
	{
		return shieldRecharge;
	}
	
	public int getShot2Amount()
	{
		// The quantity is cut down to a whole number: 2.5 shows 2, and another addShot2Amount
		// makes 3.
		return (int) secondWeapon.getQuantity();
	}
	
	public void addShot2Amount()
	{
		secondWeapon.addToQuantity(0.5f);
	}
	
	public int getNumberOfWarheads()
	{
		return warheads;
	}
	
	public void AddMedal(String medal)
	{
		newMedals.add(medal);
	}
	
	public void AddScore(int add)
	{
		score += add;
	}
	
	/**
	 * One key event: down is true on press and false on release.
	 */
	public void control(int key, boolean down)
	{
		// Both press and release are recorded, even when the ship isn't moving.
		for(int j = 0; j < held.length; j++)
		{
			if(key == keys[j])
			{
				held[j] = down;
				if(j < onPlayerLabels.length)
					td.updateOnPlayerLabel(onPlayerLabels[j]);
			}
		}
		// What follows runs only on press, while the ship moves.
		if(!down || state != "Moving")
			return;
		
		// A warhead is spent only when pickTarget finds an enemy, which has already counted the
		// missile.
		if(key == keys[6] && warheads > 0)
		{
			GameEntity target = world.pickTarget(this);
			if(target != null)
			{
				world.AddToAdditions(new Missile(this, target, world));
				warheads--;
			}
		}
		if(key == keys[7])
			tacticalDisplay = !tacticalDisplay;
		if(key == keys[8])
			firstWeapon.updateCurrentChargeLevel(1);
		// 3 % 3 + 1 = 1, so the level cycles 1 to 3.
		if(key == keys[9])
			thrusterRecharge = thrusterRecharge%3 + 1;
		if(key == keys[10])
			shieldRecharge = shieldRecharge%3 + 1;
	}
	
	public void Live()
	{
		super.Live();
		if(state != "Moving")
			return;
		
		// 0.02 per level per tick, so level 2 adds 0.04. The limit is checked before adding, so
		// speed can pass 2 a little: 1.98 plus 0.06 gives 2.04.
		float thrust = 0.02f*thrusterRecharge;
		if(held[0] && xVector > -2)
			xVector -= thrust;
		if(held[1] && xVector < 2)
			xVector += thrust;
		if(held[2] && yVector > -2)
			yVector -= thrust;
		if(held[3] && yVector < 2)
			yVector += thrust;
		moveIt();
		
		// Example: with xsize 320, xx -3 becomes 317.
		if(xx < 0)
			xx += xsize;
		if(xx >= xsize)
			xx -= xsize;
		if(yy < 0)
			yy += ysize;
		if(yy >= ysize)
			yy -= ysize;
		
		firstWeapon.Live();
		secondWeapon.Live();
		// Shots count only when Shoot reports that one was fired.
		if(held[4] && firstWeapon.Shoot())
			howManyFired++;
		if(held[5])
			secondWeapon.Shoot();
		
		// Shields grow by the recharge level each tick, up to 4000.
		shields = Math.min(4000, shields + shieldRecharge);
		
		// Fades in by 0.05 a tick, full after 20 ticks, and vanishes at once when turned off.
		if(tacticalDisplay)
			tdAlpha = Math.min(1, tdAlpha + 0.05f);
		else
			tdAlpha = 0;
		td.Live();
		// Six zero-padded digits: 5000 shows as "005000".
		td.updateLabel(String.format("%06d", score), "Score", type == "Player1" ? 10 : 20);
	}
}
