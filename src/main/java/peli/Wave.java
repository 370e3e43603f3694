/*
 * Builds groups of enemies from a fixed pattern of enemy types and position offsets, scaled in
 * number by level. populateEnemies fills the wave's own enemy list with timed, staggered groups
 * and links pattern members to parents within their group, while getEnemies returns a separate
 * list of a requested size without touching that state. Both ask the world whether each type is
 * available and take enemy copies from it.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

public class Wave {
	protected ArrayList<Enemy>enemies;
	protected ArrayList<Enemy>enemyReps;
	protected ArrayList<String>enemyNames;
	protected int level,type;
	int xborder,yborder;
	protected Model world;
	protected Random r;
	protected int timeBetween;
	protected int[]enemyTypes,xDif,yDif,enemyParents;
	protected int minLevel,maxLevel,initialAmount,skipLevelsDivisable;
	protected float increaseAmount;
	protected boolean compoundEnemy = false;

Wave(Model w, int type){
	r = new Random();
	world = w;
	this.type = type;
	enemies = new ArrayList<Enemy>();
	xborder = world.getXsize();
	yborder = world.getYsize();
	level = 1;
	}

	/**
	 * The offset arrays are indexed by pattern slot minus one, so they need one entry fewer than
	 * enemyTypes; enemyParents needs one entry per slot.
	 */
	Wave(int[]enemyTypes,int[]xDifferences,int[]yDifferences,int[] parents,int minLevel,int maxLevel, int initialAmount, float increaseAmount, int skipLevelsDivisable, Model w, int type ){

		enemies = new ArrayList<Enemy>();
		this.enemyTypes = enemyTypes;
		this.type = type;
		xDif = xDifferences;
		yDif = yDifferences;
		enemyParents = parents;
		this.minLevel = minLevel;
		this.maxLevel = maxLevel;
		this.initialAmount = initialAmount;
		this.increaseAmount = increaseAmount;
		this.skipLevelsDivisable = skipLevelsDivisable;
		world = w;
		xborder = world.getXsize();
		yborder = world.getYsize();
		r = new Random();
	}



	public int getEnemyAmount(int level){
		// The product is truncated, e.g. 3 + (int)(0.5*5) gives 5.
		return initialAmount + (int) (increaseAmount*level);
	}

	/**
	 * Returns exactly t enemies, cycling through the pattern as needed, or none when no pattern
	 * slot is available. Each unavailable pattern slot is skipped, but its offset is still not
	 * added.
	 */
	public ArrayList<Enemy> getEnemies(int t , int time){
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		if(t > 0){
			int xpaikka,ypaikka;

			while(palautus.size() < t){
				// Spawn x lies between 20 and xborder-21; the offset below accumulates, so each
				// slot is placed relative to the previous available slot.
				xpaikka = r.nextInt(xborder-40)+20;
				ypaikka = -250;


				for(int f = 0 ; f < enemyTypes.length ; f++)
					if(world.isEnemyAvailable(enemyTypes[f])){
					if(f > 0){
						xpaikka += xDif[f-1];
						ypaikka += yDif[f-1];
					}

					Enemy e = world.getCopyOfEnemy(enemyTypes[f],xpaikka,ypaikka);
					// Delays grow with both count and the incremented time, e.g. time 1 gives
					// timers 0, 100 and 300.
					e.timer = (palautus.size()*time*50);
					time++;
					palautus.add(e);

					if(palautus.size() == t)break;}
				// A pass that finds no available slot would find none again.
				if(palautus.isEmpty())break;
			}
			return palautus;}

		return palautus;

	}


	public void populateEnemies(int level , int timeDifference){
		for(int t : enemyTypes)
			if(!world.isEnemyAvailable(t)) return;

		this.level = level;
		enemies.clear();
		int timer = 0 ;
		int timerAdd = 0;
		int xpaikka,ypaikka;
		float enemyAmount = initialAmount + (increaseAmount*level);


		// minLevel is inclusive, maxLevel exclusive, and a maxLevel of 0 means no upper limit.
		if(level < minLevel || (level >= maxLevel && maxLevel != 0)) return;

		// The amount stays fractional, so 2 + 0.5*3 = 3.5 produces four groups.
		for(int j = 0 ; j < enemyAmount ; j++){

			xpaikka = r.nextInt(xborder/10)*9 + 10;
			ypaikka = -250;

			for(int f = 0 ; f < enemyTypes.length ; f++){
				Enemy e;
				if(f > 0){
					if(xDif[f-1] == 0 && yDif[f-1] == 0 )
						timerAdd += 200;
					timer = 250*j + timeDifference + timerAdd;
					e = world.getCopyOfEnemy(enemyTypes[f],xpaikka+xDif[f-1],ypaikka+yDif[f-1]);}
				else{
					timer = 250*j + timeDifference + timerAdd;
					e = world.getCopyOfEnemy(enemyTypes[f],xpaikka,ypaikka);}
					e.timer = timer;
					enemies.add(e);}}

		int j = 0;
		int kierros = 0;
		for(Enemy e :enemies){
			if(enemyParents[j] > 0){
				// Parent entries are 1-based slots within the same group; kierros times the
				// pattern length moves the index to the current group.
				e.setParent(enemies.get(enemyParents[j] + (kierros*enemyParents.length) -1));
				if(e.timer == enemies.get(enemyParents[j] + (kierros*enemyParents.length) -1).timer){
				}
			}
			j++;
			if(j == enemyParents.length){
				j = 0;
				kierros++;}}
	}
}
