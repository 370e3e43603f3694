package peli;

import java.util.ArrayList;

public class Animation 
{
	public ArrayList<Atom[]> frames = new ArrayList<Atom[]>();
	public int current = 0;
	
	public Atom[] getCurrent()
	{
		return frames.get(current);
	}
	
	public Animation copyMe()
	{
		Animation palautus = new Animation();
		// The copy shares the frame list but starts again at frame 0.
		palautus.frames = frames;
		return palautus;
	}
	
	/**
	 * Brings current back into range: past the last frame it starts over when looping, else it
	 * stays on the last frame.
	 */
	public void Live(boolean loop)
	{
		if(current >= frames.size())
		{
			if(loop)
				current = 0;
			else
				current = frames.size()-1;
		}
		// With no frames the previous step leaves -1, which this puts back to 0.
		if(current < 0)
			current = 0;
	}
}
