/*
 * Tracks the player's lasting achievements and per-run medals, and applies the game changes each
 * one unlocks. The constructor fills the trigger map, the default achievement list and the medal
 * list, but `setWorldAndMaailma` must be called before any check, since the checks read the
 * `Model` and `Universe` references. `checkForAchievements` refreshes `triggers` from the model
 * and tests each unachieved achievement against them. For each match it applies its effects and,
 * if any matched, serializes the achievement list to the file named by `nimi`. `checkForMedals`
 * rebuilds `medalTriggers` from the player and model, then awards every matching medal to the
 * player, with some extra bonuses.
 */
package peli;

import campaign.Universe;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 
 * Class keeps track of what achivements and medals have been gained and should be gained
 *
 */
public class Gamestate implements Serializable {
	
	/**
	 * Fixed version id for Java serialization of this class.
	 */
	private static final long serialVersionUID = 2283288071025319715L;
	/**
	 * Created eagerly because `prepareAchievements`, run from the constructor, scans this list
	 * before adding defaults; `setAchievements` may later replace it wholesale.
	 */
	private ArrayList<Achievement> achievements = new ArrayList<Achievement>();
	private ArrayList<Achievement> medals;
	private HashMap<String,Float> globalStatistics; 
	private HashMap<String,Float> globalThresholds; 
	private HashMap<String,Float> conditions; 
	/**
	 * Condition name to whether it holds; `updateConditions` only ever sets entries to true, so a
	 * condition once met stays met for this object's lifetime.
	 */
	private HashMap<String, Boolean> triggers;
	/**
	 * Rebuilt from empty on every `updateMedalTriggers`, so medals reflect only the current run's
	 * state.
	 */
	private HashMap<String, Boolean> medalTriggers=new HashMap<String, Boolean>();
	/**
	 * Null until `setWorldAndMaailma`; `updateConditions`, `updateMedalTriggers` and
	 * `makeProperChanges` dereference it.
	 */
	Model w;
	Universe m;
	private String nimi;
	private ObjectOutputStream obj_out;

	 /**
	  * `nimi` is used by `save` as the output file name.
	  */
	 Gamestate(String nimi) 
	{
		prepareConditions();
		prepareAchievements();
		prepareMedals();
		this.nimi = nimi;
	}
	
	public void setAchievements(ArrayList<Achievement> newAchievements)
	{
		achievements = newAchievements;
	}
	
	/**
	 * Accuracy is hits divided by shots fired as a float: 45 hits from 50 shots gives 0.9 and
	 * earns the first medal, while a ratio above 1.0 earns the second. The fired-count guard keeps
	 * a zero count from producing an infinite or NaN ratio.
	 */
	public void updateMedalTriggers(Player p)
	{
		resetMedalTriggers();
		
		if(p.howManyFired>0)
		{
			if(((float)p.howManyHits/p.howManyFired)>=0.9f && ((float)p.howManyHits/p.howManyFired)<=1.0f)
			{
				medalTriggers.put("Awesome Accuracy!", true);
			}
			if(((float)p.howManyHits/p.howManyFired)>1.0f)
			{
				medalTriggers.put("Impossible Accuracy!", true);
				
			}			
		}
		
		if(w.firstPassOnly)
		{
			medalTriggers.put("First pass only", true);
		}
		if(w.getLevel()>19)
		{
			medalTriggers.put("Reach level 20", true);
		}
		if(p.damageTaken>=10000)
		{
			medalTriggers.put("Take 10000 damage", true);
		}
	}
	
	private void resetMedalTriggers()
	{
		medalTriggers.clear();
	}
	
	public void updateConditions()
	{
		if(w.getLevel()>19)
		{
			triggers.put("Reach level 20", true);
		}
		if(w.getNumberOfMiddleShotsInPlay()>19)
		{
			triggers.put("Attain 20 bullseyes", true);
		}
		if(w.getNumberOfMiddleShotsInPlay()>19)
		{
			triggers.put("Over 10000 damage", true);
		}
	}
	
	/**
	 * "Start up" begins true, so "Boot up!" is met on the very first achievement check.
	 */
	private void prepareConditions()
	{
		triggers=new HashMap<String, Boolean>();
		triggers.put("Start up", true);
		triggers.put("Attain 20 bullseyes", false);
		triggers.put("Reach level 20", false);
		triggers.put("Over 10000 damage", false);
	}
	/**
	 * Each medal carries a one-entry condition map whose key must match a key put by
	 * `updateMedalTriggers`; for "Survivor" and "Quick Trigger Finger" that key differs from the
	 * medal name.
	 */
	public void prepareMedals()
	{
		medals=new ArrayList<Achievement>();
		medals.add(new Achievement("Awesome Accuracy!","Become a crack shot",getHashMapOfConditions("Awesome Accuracy!"),true, false,"!"));
		medals.add(new Achievement("Survivor","Take damage",getHashMapOfConditions("Take 10000 damage"),true, false,"/"));
		medals.add(new Achievement("Reach level 20","",getHashMapOfConditions("Reach level 20"),true, false,"#"));
		medals.add(new Achievement("Impossible Accuracy!","",getHashMapOfConditions("Impossible Accuracy!"),true, false,"?"));
		medals.add(new Achievement("Quick Trigger Finger","",getHashMapOfConditions("First pass only"),true, false,"&"));	
	}
	
	public HashMap<String, Boolean> getHashMapOfConditions(String s)
	{
		HashMap<String, Boolean> palautus=new HashMap<String, Boolean>();
		palautus.put(s, true);
		return palautus;
	}
	
	/**
	 * Public and guarded by name, so it can also be run after `setAchievements` to append missing
	 * defaults without duplicating entries already in a loaded list.
	 */
	public void prepareAchievements()
	{
		//if there isn't yet an achievement with this name, make one
		if(!achievementExists("Boot up!"))
		{
			achievements.add(new Achievement("Boot up!",
				"Start the Game!",
				"Game Started!",
				getHashMapOfConditions("Start up"),
				false,
				false));
		}
		if(!achievementExists("Attain 20 bullseyes"))
		{	
			achievements.add(new Achievement("Attain 20 bullseyes",
					"Score 20 bullseyes",
					"20 bullseyes scored!",
					getHashMapOfConditions("Attain 20 bullseyes"),
					true,
					false));
		}
		if(!achievementExists("Collect over 1000 powershots"))
		{
			achievements.add(new Achievement("Collect over 1000 powershots",
					"Collect over 1000 powershots",
					"Get a special message!",
					getHashMapOfConditions("Collect over 1000 powershots"),
					true,
					false));
		}
		if(!achievementExists("Reach level 20"))
		{
			achievements.add(new Achievement("Reach level 20",
					"Reach level 20",
					"Escort ships unlocked!",
					getHashMapOfConditions("Reach level 20"),
					true,
					false));
		}	
	}
	
	private boolean achievementExists(String ach) 
	{
		for (Achievement a: achievements)
		{
			// The match is exact and case-sensitive.
			if(a.nimi.equals(ach))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Reapplies the effects of achievements already marked achieved, such as those in a loaded
	 * list, so their unlocks take effect again; `w` and `m` must already be set.
	 */
	public void checkAllreadyAchievedAchievements()
	{
		for(Achievement a:this.achievements)
		{
			if(a.achieved==true)
			{
				makeProperChanges(a);
			}
		}
		
	}
	
	/**
	 * The player's new-medal list is cleared before awarding, so afterwards it holds only what
	 * this check granted.
	 */
	public void checkForMedals(Player p)
	{
		updateMedalTriggers(p);
		p.newMedals.clear();
		for(Achievement a:this.medals)
		{
			if(a.areMedalConditionsMet(medalTriggers)==true)
			{
				p.AddMedal(a.nimi);
				if(a.nimi=="Reach level 20")
				{
					p.AddScore(5000);
				}
				if(a.nimi=="Quick Trigger Finger")
				{
					p.firstWeapon.upgradeWeapon("Quantity",1);
				}
				if(a.nimi=="Impossible Accuracy!")
				{
					p.firstWeapon.upgradeWeapon("Power",500);
				}
			}
		}
	}
	
	/**
	 * Returns the names newly met in this call, empty if none; the file is written only when at
	 * least one was met.
	 */
	public ArrayList<String> checkForAchievements()
	{
		
		updateConditions();
		
		ArrayList<String> palautus=new ArrayList<String>();
		
		boolean wasAnythingChanged=false;
		for(Achievement a:this.achievements)
		{
			if(a.achieved==false)
			{
				if(a.areConditionsMet(triggers)==true)
				{
					makeProperChanges(a);
					wasAnythingChanged=true;
					palautus.add(a.nimi);
				}
			}
		}
		if(wasAnythingChanged)
		{
			save();
		}
		
		return palautus;
	}

	/**
	 * The arcade and campaign flags are checked independently, so one achievement can affect both
	 * modes.
	 */
	private void makeProperChanges(Achievement a) 
	{
	// make changes to game according to which achievements that the player has attained,
	// changes can have effect in arcade mode and campaign mode
		if(a.arcade)
		{
			if(a.nimi.equals("Attain 20 bullseyes"))
			{
				w.canHaveDrone=true;
			}
			if(a.nimi.equals("Collect over 1000 powershots"))
			{
				System.out.println("Well, aren't you the special one!");
			}
			if(a.nimi.equals("Reach level 20"))
			{
				w.unLockEnemyType("Escort");
			}
		}
		if(a.campaign)
		{
			m.makeAchievementChanges(a.nimi);
		}

	}
	/**
	 * Overwrites the file named `nimi` with the serialized achievement list only; I/O errors are
	 * printed, not rethrown, so play continues.
	 */
	private void save() 
	{
		try (FileOutputStream f_out = new FileOutputStream(nimi)) {
			obj_out = new ObjectOutputStream (f_out);
			obj_out.writeObject(achievements);
			obj_out.close();
			} catch (FileNotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
	}
	/**
	 * Method used to check if an achievement has been achieved
	 * @param s name of the achievement
	 * @return true if achievement exists and is marked as such
	 */
	public boolean checkAchievement(String s)
	{
		for(Achievement a:this.achievements)
		{
			if(a.nimi.equals(s))
			{
				return a.achieved;
			}
		}
		return false;
	}

	public ArrayList<Achievement> getAchievements() {
		return achievements;
	}

	public void setWorldAndMaailma(Model world, Universe maailma) {
		w=world;
		m=maailma;
	}

}
