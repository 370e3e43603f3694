package campaign;

import java.util.ArrayList;

/**
 * The campaign's world. Only the record of what achievements unlock for campaign play exists.
 */
public class Universe 
{
	private ArrayList<String> changes = new ArrayList<String>();
	
	public void makeAchievementChanges(String nimi)
	{
		// Every call appends, so a repeated name is kept twice.
		changes.add(nimi);
	}
}
