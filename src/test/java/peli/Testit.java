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
	
	static void ticks(Model m, int n) throws InterruptedException
	{
		for(int j = 0; j < n; j++)
		{
			m.Live();
			Thread.sleep(5);
		}
	}
}
