/*
 * A text or graphic entity shown on screen, with its behaviour picked by the constructor used. The
 * modes are a tactical-display side panel that slides in and out, a gauge that follows the player,
 * a stationary label, and a timed incident that waits, shows and then fades. `Live` measures
 * elapsed timer ticks since `lastTime` and dispatches to the handler for each flag set. `removeMe`
 * marks a finished incident for removal.
 */
package peli;

import org.lwjgl.Sys;

public class Label extends Entity 
{
	int timeBeforeGoingLive = 0;
	int timeToLive = 3000;
	long delta;
	long lastTime;
	boolean fadeOut = false;
	boolean waitingToAppear = false;
	boolean waitingToDisappear = false;
	float alpha = 1;
	boolean isPartOfTactDisplay=false;
	boolean leftSide = false;
	boolean followsPlayer = false;
	boolean isStationary = false;
	private boolean incident = false;
	Player owner = null;
	float xadd = 0;
	float yadd = 0;
	float suurinX;
	boolean isAnimated = false;
	int xSize;
	boolean willBeDrawn;
	boolean removeMe = false;
	String text;
	private Atom[][] condition;
	
	public Label()
	{
		
	}
	
	/**
	 * The condition frames are copied, then shifted right past the text's widest x plus 2 so they
	 * draw after it. With text width 40, condition width 20 and screen width 800, atoms shift by
	 * 62 and `xx` = 800 − 30 − 12 + 128 = 886, which is 128 past its slid-in spot.
	 */
	Label(int x, int y, Atom[][]reps, Atom[][] cond, String name, Player p)
	{
		rep = reps;
		willBeDrawn = true;
		condition = copyRep(cond);
		updateAtomsX(getLargestX(rep[0])+getLargestX(condition[0])+2,condition);
		text = name;
		owner = p;
		xSize = owner.getWorld().getXsize();
		suurinX = getLargestX(rep[0])+getLargestX(condition[0]);
		xx = xSize - suurinX/2 -12+128;
		yy = y;
		leftSide = true;
		xadd = 128;
	}
	
	/**
	 * Animated label drawn at a fixed offset from the player; hidden until `followsPlayerLive`
	 * shows it.
	 */
	Label(int x, int y, Animation anim, String name, Player p)
	{
		animations.add(anim);
		willBeDrawn = false;
		owner = p;
		xadd = x;
		yadd = y;
		xx = p.xx + xadd;
		yy = p.yy + yadd;
		text = name;
		followsPlayer = true;
	}
	
	public Label(float x, float y, Atom[][]reps, String name) 
	{
		rep = reps;
		willBeDrawn = false;
		xx = x;
		yy = y;
		text = name;
		isStationary = true;
		suurinX = getLargestX(reps[0]);
	}
	
	/**
	 * Incident label: `tbgl` is the delay before showing, `ttl` is how long it stays, and the
	 * timer starts now.
	 */
	Label(int x, int y, Atom[][]reps, String name, int tbgl, int ttl, boolean fo)
	{
		rep = reps;
		text = name;
		xx = x;
		yy = y;
		timeBeforeGoingLive = tbgl;
		timeToLive = ttl;
		incident = true;
		lastTime = Sys.getTime();
		willBeDrawn = false;
	}
	
	/**
	 * Shifts every atom in every frame by the given amount.
	 */
	public void updateAtomsX(float suurinX,Atom[][] condition)
	{
		for(Atom[]aa:condition)
		{
			for(Atom a:aa)
			{
				a.setX(a.getX()+suurinX);
			}
			
		}
	}
	
	/**
	 * A first animation, if present, takes precedence over the static frames and is advanced on
	 * each call.
	 */
	public Atom[] getRep() {

		if(animations.size()>0)
		{
			animations.get(0).Live(false);
			return animations.get(0).getCurrent();
		}
		
		return rep[current];
	}
	
	/**
	 * Starts from the first atom's x, so the array must not be empty.
	 */
	public float getLargestX(Atom[] rep)
	{
		float suurin = rep[0].x_coord;
		for(Atom a: rep)
		{
			if(a.x_coord>suurin)
			{
				suurin = a.x_coord;
			}
		}
		
		return suurin;
	}
	
	public float getAlpha()
	{
		return alpha;
	}
	
	public void setSuurinx(int s)
	{
		xx -= s/2;
		suurinX = s;
		xadd = s;
	}
	
	public void setWillBeDrawn()
	{
		willBeDrawn = true;
		waitingToAppear = true;
		lastTime = Sys.getTime();
		alpha = 1;
	}
	
	public Atom[] getCondition() {

		return condition[current];
	}
	
	public void Live()
	{
		delta = Sys.getTime() - lastTime;
		
		if(leftSide)
		{
			leftSideLive();
		}
		
		if(followsPlayer)
		{
			followsPlayerLive();
		}
		
		if(incident)
		{
			incidentLive();
		}
		
	}
	
	/**
	 * Each phase resets `lastTime`, so `delta` measures time within the current phase. The fade is
	 * linear over 3000 ticks: a `delta` of 1500 gives alpha 0.5, and at 0 or below the label is
	 * hidden and flagged for removal.
	 */
	private void incidentLive()
	{
		if(removeMe)
			return;
		
		if(delta>timeBeforeGoingLive && !willBeDrawn)
		{
			willBeDrawn = true;
			lastTime =  Sys.getTime();
		}
		
		if(willBeDrawn && delta>timeToLive && !fadeOut)
		{
			fadeOut = true;
			lastTime =  Sys.getTime();
		}
		
		if(fadeOut)
		{
			alpha = 1-(delta)/3000f;
		}
		
		if(alpha <= 0)
		{
			willBeDrawn = false;
			removeMe = true;
		}
	}
	
	/**
	 * One-character labels always track the player and copy its display alpha, whether or not the
	 * tactical display is on.
	 */
	private void followsPlayerLive() 
	{
		if(text.length()==1)
		{
			xx = owner.xx + xadd;
			yy = owner.yy + yadd;
			alpha = owner.getTDAlpha();
			return;
		}
		
		if(owner.getTacticalDisplay())
		{
			if(text=="gaugeweapon")
			{
				animations.get(0).current = owner.getWeaponRecharge();
			}
			if(text=="gaugethruster")
			{
				animations.get(0).current = owner.getThrusterRecharge();
			}
			if(text=="gaugeshield")
			{
				animations.get(0).current = owner.getShieldRecharge();
			}
			if(text=="shields")
			{
				animations.get(0).current = owner.getShields()/1001;
			}
			xx = owner.xx + xadd;
			yy = owner.yy + yadd;
			willBeDrawn = true;
			alpha = owner.getTDAlpha();
		}
		else
		{
			willBeDrawn = false;
		}
	}

	/**
	 * With the display on, `xadd` halves and `xx` moves left by it: 64, 32 and so on down to 1,
	 * for 127 in total. With it off, the moves run back right as 1, 2, 4 up to 64, undoing the
	 * slide.
	 */
	private void leftSideLive()
	{
		if(owner.getTacticalDisplay())
		{
			alpha = owner.getTDAlpha();
			
			if(xadd>1)
			{
				xadd/=2;
				xx -= xadd;
			}
		}
		else
		{
			if(xadd<128)
			{
				xx += xadd;
				xadd*=2;
			}
		}
		
	}
	
	public void setText(String t)
	{
		text = new String(t);
	}

	public void setRemoveMe() 
	{
		removeMe = true;
	}

	/**
	 * An offset already set is kept; only a zero `xadd` takes the new x.
	 */
	public void setOwner(Player o, int x, int y) 
	{
		owner = o;
		if(xadd==0)
			xadd = x;
		yadd = y;
		isPartOfTactDisplay=true;
	}

	
}
