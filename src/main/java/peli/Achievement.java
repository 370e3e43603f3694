/*
 * Holds one achievement or medal as read from and written to the save file, and tests it against a
 * map of named triggers. areConditionsMet also records success in achieved, while
 * areMedalConditionsMet only tests, so medals can be checked again and again.
 */
package peli;

import java.io.Serializable;
import java.util.HashMap;

public class Achievement implements Serializable 
{
	/**
	 * A fixed version number keeps saved achievement lists readable while the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	String nimi;
	String description;
	String reward;
	String symbol;
	/**
	 * Only the keys are read; the Boolean values stored here never affect the test.
	 */
	HashMap<String, Boolean> conditions;
	boolean arcade;
	boolean campaign;
	boolean achieved = false;
	
	/**
	 * A medal.
	 */
	Achievement(String nimi, String description, HashMap<String, Boolean> conditions, boolean arcade, boolean campaign, String symbol)
	{
		this.nimi = nimi;
		this.description = description;
		this.conditions = conditions;
		this.arcade = arcade;
		this.campaign = campaign;
		this.symbol = symbol;
	}
	
	Achievement(String nimi, String description, String reward, HashMap<String, Boolean> conditions, boolean arcade, boolean campaign)
	{
		// Reward entries get no symbol.
		this(nimi, description, conditions, arcade, campaign, null);
		this.reward = reward;
	}
	
	public boolean areConditionsMet(HashMap<String, Boolean> triggers)
	{
		boolean palautus = areMedalConditionsMet(triggers);
		if(palautus)
		{
			// achieved only ever turns true here; a later failed check leaves it set.
			achieved = true;
		}
		return palautus;
	}
	
	/**
	 * True when every condition is true among the triggers; a missing trigger counts as false.
	 */
	public boolean areMedalConditionsMet(HashMap<String, Boolean> triggers)
	{
		for(String s : conditions.keySet())
		{
			if(!Boolean.TRUE.equals(triggers.get(s)))
			{
				return false;
			}
		}
		return true;
	}
}
