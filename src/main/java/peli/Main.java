/*
 * Opens a 640x480 LWJGL window, builds the world and menu, then runs one loop at 60 frames a
 * second whose state string tila is "menu", "peli" or "ohi". In the menu the mouse highlights and
 * clicks boxes and keys are thrown away; otherwise keys go to the model, Escape goes back to the
 * menu, and the mouse queue is thrown away. Start calls newGame with the chosen players and level.
 * After a game over the message shows for 3000 timer ticks before the menu returns.
 */
package peli;

import static org.lwjgl.opengl.GL11.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import GUI.ClickableBox;
import GUI.ClickableRangeBoxes;
import campaign.Universe;

/**
 * The start: a 640x480 window over a 320x240 world, the menu, and the game at 60 frames a second.
 */
public class Main 
{
	/**
	 * World coordinates are window pixels divided by this.
	 */
	static final int ZOOM = 2;
	
	/**
	 * The world joined as the program joins it: one Model, its Gamestate on the save file, with
	 * the achievements saved there read back and their effects replayed.
	 */
	@SuppressWarnings("unchecked")
	static Model luoMaailma(GameView view, String tiedosto)
	{
		// Model needs the Gamestate first, and Gamestate is linked back to it afterwards.
		Gamestate gamestate = new Gamestate(tiedosto);
		Model model = new Model(view, gamestate);
		gamestate.setWorldAndMaailma(model, new Universe());
		// Without a save file nothing is read, and the replay below runs on what Gamestate already
		// holds.
		if(new File(tiedosto).exists())
		{
			try
			{
				ObjectInputStream obj_in = new ObjectInputStream(new FileInputStream(tiedosto));
				gamestate.setAchievements((ArrayList<Achievement>) obj_in.readObject());
				obj_in.close();
			}
			catch(IOException | ClassNotFoundException e)
			{
				// A failed read is printed and the world still starts.
				e.printStackTrace();
			}
		}
		// Replays saved effects; the tests show an earned achievement keeps type 2 unlocked after
		// a restart.
		gamestate.checkAllreadyAchievedAchievements();
		return model;
	}
	
	public static void main(String[] args) throws LWJGLException
	{
		Display.setDisplayMode(new DisplayMode(640, 480));
		Display.setTitle("peli");
		Display.create();
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		// Top edge 0 and bottom 480, so y grows downward as in the world.
		glOrtho(0, 640, 480, 0, 1, -1);
		glMatrixMode(GL_MODELVIEW);
		
		// A 320-wide world times ZOOM 2 fills the 640-pixel window.
		GameView view = new GameView(320, ZOOM);
		Model model = luoMaailma(view, "achievements.sav");
		
		ClickableBox start = new ClickableBox(view.getStringInAtoms("start", "start", 180, 80));
		ClickableBox quit = new ClickableBox(view.getStringInAtoms("quit", "quit", 180, 100));
		// Players can be 1 to 2 and the start level 1 to 99.
		ClickableRangeBoxes players = new ClickableRangeBoxes(view, "players", 1, 2, 110, 140);
		ClickableRangeBoxes level = new ClickableRangeBoxes(view, "level", 1, 99, 110, 160);
		view.buttons = new ArrayList<ClickableBox>();
		view.buttons.add(start);
		view.buttons.add(quit);
		view.rangeButtons = new ArrayList<ClickableRangeBoxes>();
		view.rangeButtons.add(players);
		view.rangeButtons.add(level);
		// Every box, the range arrows too, gets hover highlighting.
		ClickableBox[] boxes = {start, quit, players.evenSmaller, players.smaller, players.bigger, players.evenBigger, level.evenSmaller, level.smaller, level.bigger, level.evenBigger};
		
		String tila = "menu";
		long gameOverTime = 0;
		boolean kaynnissa = true;
		
		while(kaynnissa && !Display.isCloseRequested())
		{
			glClear(GL_COLOR_BUFFER_BIT);
			
			if(tila == "menu")
			{
				// Integer division before the float: mouse X 301 gives 150. LWJGL counts Y from
				// the bottom, so mouse Y 400 gives (480-400)/2 = 40.
				float x = Mouse.getX()/ZOOM;
				float y = (480 - Mouse.getY())/ZOOM;
				for(ClickableBox cb : boxes)
					cb.isHighlighted = cb.isInside(x, y);
				// Clicks use the position read above, not each event's own position.
				while(Mouse.next())
				{
					if(Mouse.getEventButton() == 0 && Mouse.getEventButtonState())
					{
						// Both range rows get every click; each ignores clicks off its boxes.
						players.click(x, y);
						level.click(x, y);
						if(quit.isInside(x, y))
							kaynnissa = false;
						if(start.isInside(x, y))
						{
							model.newGame(players.getValue(), level.getValue());
							tila = "peli";
						}
					}
				}
				// Draining keys here keeps menu presses from reaching the game later.
				while(Keyboard.next())
				{
				}
				view.drawButtons();
				view.drawClickableRangeButtons();
			}
			else
			{
				while(Keyboard.next())
				{
					// Escape returns to the menu without resetting the model; only start calls
					// newGame.
					if(Keyboard.getEventKey() == Keyboard.KEY_ESCAPE && Keyboard.getEventKeyState())
						tila = "menu";
					else
						model.control(Keyboard.getEventKey(), Keyboard.getEventKeyState());
				}
				// Mouse events are drained so clicks made in play aren't taken as menu clicks.
				while(Mouse.next())
				{
				}
				// In "ohi" the world keeps running and drawing under the message.
				model.Live();
				view.drawMe();
				view.drawLabels();
				// Only the step from "peli" sets gameOverTime, so it is set once per game over.
				if(tila == "peli" && model.isGameOver())
				{
					tila = "ohi";
					gameOverTime = Sys.getTime();
				}
				if(tila == "ohi")
				{
					view.drawText("game_over", 190, 110);
					if(Sys.getTime() - gameOverTime > 3000)
						tila = "menu";
				}
			}
			
			Display.update();
			Display.sync(60);
		}
		Display.destroy();
		// Ends the JVM once the window is gone.
		System.exit(0);
	}
}
