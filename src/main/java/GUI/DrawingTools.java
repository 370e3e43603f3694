package GUI;

import static org.lwjgl.opengl.GL11.*;

public class DrawingTools 
{
	/**
	 * One vertex; the caller is inside glBegin(GL_POINTS).
	 */
	public static void drawPixel(int x, int y)
	{
		// Draws nothing unless glBegin is already open.
		glVertex2f(x, y);
	}
	
	/**
	 * The four corners of the box as lines, each arm percent/2 % of its side, so 100 draws the
	 * whole outline.
	 */
	public static void drawTargetting(int x1, int y1, int x2, int y2, int percent)
	{
		// Width 40 at percent 50 gives arms of 10, a quarter of the side, from each end.
		float xArm = (x2 - x1)*percent/200f;
		float yArm = (y2 - y1)*percent/200f;
		glBegin(GL_LINES);
		for(int x : new int[]{x1, x2})
		{
			for(int y : new int[]{y1, y2})
			{
				// The direction points from each corner towards the inside of the box.
				float xSuunta = x == x1 ? 1 : -1;
				float ySuunta = y == y1 ? 1 : -1;
				glVertex2f(x, y);
				glVertex2f(x + xSuunta*xArm, y);
				glVertex2f(x, y);
				glVertex2f(x, y + ySuunta*yArm);
			}
		}
		glEnd();
	}
}
