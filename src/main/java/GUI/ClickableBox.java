package GUI;

import peli.Atom;
import peli.Entity;
import peli.Label;

/**
 * A menu button made from the atoms of a text.
 */
public class ClickableBox extends Entity 
{
	public boolean isDisabled = false;
	public boolean isHighlighted = false;
	
	public ClickableBox(Label text)
	{
		rep = text.rep;
		xx = text.xx;
		yy = text.yy;
		willBeDrawn = true;
	}
	
	/**
	 * Whether the point lies on the text's box as GameView draws it, at xx - 33.
	 */
	public boolean isInside(float x, float y)
	{
		// With no atoms the bounds stay inverted, so no point is inside.
		float pieninX = Float.MAX_VALUE, suurinX = -Float.MAX_VALUE, pieninY = Float.MAX_VALUE, suurinY = -Float.MAX_VALUE;
		for(Atom a : getRep())
		{
			pieninX = Math.min(pieninX, a.x_coord);
			suurinX = Math.max(suurinX, a.x_coord);
			pieninY = Math.min(pieninY, a.y_coord);
			suurinY = Math.max(suurinY, a.y_coord);
		}
		// Moves the point into the atoms' own frame, using the same xx - 33 that GameView draws
		// the text at.
		x -= xx - 33;
		y -= yy;
		// Each atom covers one unit, so the right and bottom edges lie one past the largest
		// coordinate.
		return x >= pieninX && x <= suurinX + 1 && y >= pieninY && y <= suurinY + 1;
	}
}
