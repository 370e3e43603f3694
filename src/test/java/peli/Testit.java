package peli;

import java.io.File;
import java.io.IOException;

/**
 * Builds the world as Main does, on a save file of its own.
 */
class Testit 
{
	static String tiedosto() throws IOException
	{
		// The unique name is freed so the game starts with no save, and whatever the game writes
		// there goes on exit.
		File f = File.createTempFile("achievements", ".sav");
		f.delete();
		f.deleteOnExit();
		return f.getPath();
	}
	
	static Model malli(GameView view) throws IOException
	{
		return Main.luoMaailma(view, tiedosto());
	}
	
	static Model malli() throws IOException
	{
		return malli(new GameView(320, Main.ZOOM));
	}
	
	/**
	 * The enemy j of the level, already flying in the field at x, y.
	 */
	static Enemy kentalla(Model m, int j, float x, float y)
	{
		Enemy e = m.getEnemies().get(j);
		e.state = "Moving";
		e.hasEnteredPlayfield = true;
		e.xx = x;
		e.yy = y;
		return e;
	}
	
	static void ticks(Model m, int n) throws InterruptedException
	{
		for(int j = 0; j < n; j++)
		{
			m.Live();
			// The 5 ms pause lets timed behaviour see time pass between ticks.
			Thread.sleep(5);
		}
	}
}
