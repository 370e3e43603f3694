/*
 * A level made of enemy waves, which `getEnemies` populates according to the level number. A
 * multiple of 10 fills only the wave of type 100, another multiple of 5 only the type-50 wave, and
 * any other level fills every other wave. Level 20 fills type 100 and level 15 fills type 50. The
 * enemies of all waves are then returned, and each non-empty wave adds its amount × 750 to
 * `runningTotal`, which is passed to later waves.
 */
package peli;

import java.util.ArrayList;

/**
 * Class Level is an abstraction representing the level one is at in the game
 */
public class Level 
{
	protected ArrayList<Wave> waves = new ArrayList<Wave>();
	
	Level() 
	{
	}

	Level(ArrayList<Wave> ww) 
	{
		waves = ww;
	}

	public Wave getWave() {
		
		return waves.get(0);
	}

	public void addWave(Wave w) 
	{
		waves.add(w);
	}

	/**
	 * One wave per enemy type reported by the model.
	 */
	Level(Model w)
	{
		for(int i : w.getTypesOfEnemies())
			waves.add(new Wave(w, i));
	}

	public ArrayList<Enemy> getEnemies(int level) 
	{
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		int runningTotal = 0;
		
		for (Wave w: waves)
		{
			if(level%10==0)
			{
				if(w.type==100)
				{
					w.populateEnemies(level,1000);
				}
				
			}
			else
			{
				if (level%5==0)
				{
					if(w.type==50)
					{
						w.populateEnemies(level,1000);
					}
				}
				else
				{
					if(w.type!=50 && w.type!=100)
					{
						w.populateEnemies(level,runningTotal);
					}
				}
			}
			palautus.addAll(w.enemies);
			if(w.enemies.size()>0)
			{
				runningTotal += w.getEnemyAmount(level)*750;
			}
		}
		return palautus;
	}

	/**
	 * Returns the first wave of that type, or null if there is none.
	 */
	public Wave getWaveByType(int i) 
	{
		for(Wave w:waves)
		{
			if(w.type==i)
			{
				return w;
			}
		}
		return null;
	}

	public ArrayList<Enemy> getSpecial(int i) 
	{
		return getEnemiesAmount(10);
	}

	/**
	 * Always draws from the third wave, so at least three waves are needed.
	 */
	public ArrayList<Enemy> getEnemiesAmount(
			int totalAmountOfEnemies) 
	{
		return waves.get(2).getEnemies(totalAmountOfEnemies,0);
	}
}
