/*
 * Checks that clicks on the level selector's boxes change its value and that the value stays
 * within its bounds.
 */
package peli;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import GUI.ClickableRangeBoxes;

public class MenuTest 
{
	@Test
	public void clicksOnTheBoxesChangeTheValueWithinItsBounds() throws Exception
	{
		GameView view = new GameView(320, Main.ZOOM);
		Testit.malli(view);
		ClickableRangeBoxes level = new ClickableRangeBoxes(view, "level", 1, 99, 110, 160);
		// Clicks land 33 units left of a box's recorded x, at its y.
		float x = level.evenBigger.xx - 33, y = level.evenBigger.yy;
		level.click(x, y);
		assertEquals(11, level.getValue());
		// Ten more clicks would overshoot, so the value must stop at 99.
		for(int j = 0; j < 10; j++)
			level.click(x, y);
		assertEquals(99, level.getValue());
		level.click(level.smaller.xx - 33, y);
		assertEquals(98, level.getValue());
		// A click at the origin hits no box.
		level.click(0, 0);
		assertEquals(98, level.getValue());
	}
}
