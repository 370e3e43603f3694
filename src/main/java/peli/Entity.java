/*
 * Base of drawn things: rep holds frames of atoms, with rep[current] being the one shown, and atom
 * coordinates are relative to xx, yy; copyRep deep-copies frames.
 */
package peli;

import java.util.ArrayList;

/**
 * Base of everything that is drawn as atoms: ships, bullets, labels and menu boxes.
 */
public class Entity 
{
	public Atom[][] rep;
	public int current = 0;
	public float xx;
	public float yy;
	public boolean willBeDrawn;
	public boolean checkCollisions;
	public ArrayList<Animation> animations = new ArrayList<Animation>();
	
	public Atom[] getRep()
	{
		return rep[current];
	}
	
	public Atom[][] copyRep(Atom[][] alkuperainen)
	{
		Atom[][] palautus = new Atom[alkuperainen.length][];
		for(int j = 0; j < alkuperainen.length; j++)
		{
			palautus[j] = new Atom[alkuperainen[j].length];
			for(int k = 0; k < alkuperainen[j].length; k++)
			{
				Atom a = alkuperainen[j][k];
				// Only position, material and colour are copied; velocity, temperature and sparkle
				// start fresh.
				palautus[j][k] = new Atom(a.x_coord, a.y_coord, a.material, a.color.clone());
			}
		}
		return palautus;
	}
}
