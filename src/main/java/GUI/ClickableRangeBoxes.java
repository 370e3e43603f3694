package GUI;

import peli.GameView;
import peli.Label;

/**
 * A value between a minimum and a maximum, with "--", "-", "+" and "++" boxes that change it by
 * 10 or 1.
 */
public class ClickableRangeBoxes 
{
	public ClickableBox bigger;
	public ClickableBox evenBigger;
	public ClickableBox smaller;
	public ClickableBox evenSmaller;
	public Label labelName;
	public Label labelValue;
	public boolean willBeDrawn = true;
	private GameView view;
	private int value;
	private int min;
	private int max;
	private int x;
	private int y;
	
	public ClickableRangeBoxes(GameView view, String name, int min, int max, int x, int y)
	{
		this.view = view;
		this.min = min;
		this.max = max;
		this.x = x;
		this.y = y;
		// The value starts at the minimum.
		value = min;
		labelName = view.getStringInAtoms(name, name, x, y);
		evenSmaller = new ClickableBox(view.getStringInAtoms("--", "--", x + 20, y));
		smaller = new ClickableBox(view.getStringInAtoms("-", "-", x + 32, y));
		bigger = new ClickableBox(view.getStringInAtoms("+", "+", x + 68, y));
		evenBigger = new ClickableBox(view.getStringInAtoms("++", "++", x + 84, y));
		// Adding zero only builds labelValue, which has no label until the first update.
		updateValue(0);
	}
	
	public int getValue()
	{
		return value;
	}
	
	/**
	 * A click at the point changes the value when it lies on one of the boxes.
	 */
	public void click(float x, float y)
	{
		// The four checks are separate, so a point on two boxes applies both changes.
		if(evenSmaller.isInside(x, y))
			updateValue(-10);
		if(smaller.isInside(x, y))
			updateValue(-1);
		if(bigger.isInside(x, y))
			updateValue(1);
		if(evenBigger.isInside(x, y))
			updateValue(10);
	}
	
	private void updateValue(int add)
	{
		// Clamped to min..max: with a range of 1 to 99, 95 plus 10 gives 99 and 5 minus 10 gives
		// 1.
		value = Math.max(min, Math.min(max, value + add));
		// The value label is rebuilt on every change, between the "-" and "+" boxes.
		labelValue = view.getStringInAtoms(value + "", "value", x + 54, y);
	}
}
