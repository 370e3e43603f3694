/*
 * Loads every sprite and letter image into atoms once, keeps the enemy templates, and owns the
 * lists the view draws: entities, residues and labels. newGame clears these, adds the players and
 * a five-wave Level, and moves to the chosen level. Live runs one tick in a fixed order: add
 * queued entities, let each live, collide, advance destruction, drop dead entities, cool residues,
 * age labels, and when no enemy is left check medals and go to the next level. Entities made
 * during a tick go through AddToAdditions and join at the start of the next tick.
 */
package peli;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.lwjgl.input.Keyboard;

/**
 * The world: one per program run, a new game at a time.
 */
public class Model 
{
	/**
	 * Each name is loaded from sprites/<name>.png and stored as "<name>.png".
	 */
	private static final String[] sprites = {"player1", "player2", "fighter", "bomber", "escort", "mothership", "bullet", "powershot", "laser", "drone", "gauge", "shieldgauge", "targetting"};
	/**
	 * One image per character, letters/<c>.png, keyed "<c>.png".
	 */
	private static final String letterNames = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_!+-";
	
	HashMap<String, Animation> animations = new HashMap<String, Animation>();
	HashMap<String, Atom[][]> labelReps = new HashMap<String, Atom[][]>();
	/**
	 * nextLevel sets this and an enemy wrapping past the bottom clears it; newGame resets it.
	 */
	boolean firstPassOnly = false;
	/**
	 * While true, nextLevel gives each living player a drone.
	 */
	boolean canHaveDrone = false;
	Gamestate gamestate;
	private GameView view;
	private int xsize = 320;
	private int ysize = 240;
	ArrayList<GameEntity> entities = new ArrayList<GameEntity>();
	/**
	 * Entities made during a tick wait here for the next one.
	 */
	private ArrayList<GameEntity> additions = new ArrayList<GameEntity>();
	ArrayList<Atom> residues = new ArrayList<Atom>();
	private ArrayList<Label> labels = new ArrayList<Label>();
	ArrayList<Player> players = new ArrayList<Player>();
	private ArrayList<Enemy> enemyTemplates = new ArrayList<Enemy>();
	/**
	 * Enemy types not yet offered; isEnemyAvailable checks by type name.
	 */
	private ArrayList<String> lockedTypes = new ArrayList<String>();
	private Level taso;
	private int level;
	/**
	 * Counts enemies destroyed while their middleShot flag was set.
	 */
	int middleShots;
	private boolean paused = false;
	
	Model(GameView view, Gamestate gamestate)
	{
		this.view = view;
		this.gamestate = gamestate;
		for(String s : sprites)
		{
			Animation apu = new Animation();
			for(ArrayList<Atom> frame : lataaKuva("sprites/" + s + ".png"))
				apu.frames.add(frame.toArray(new Atom[frame.size()]));
			animations.put(s + ".png", apu);
		}
		for(char c : letterNames.toCharArray())
		{
			ArrayList<Atom> apu = lataaKuva("letters/" + c + ".png").get(0);
			labelReps.put(c + ".png", new Atom[][]{apu.toArray(new Atom[apu.size()])});
		}
		enemyTemplates.add(new Enemy(lataaKuva("sprites/fighter.png"), "Fighter", 100, 0.8f, this));
		enemyTemplates.add(new Enemy(lataaKuva("sprites/bomber.png"), "Bomber", 300, 0.5f, this));
		enemyTemplates.add(new Enemy(lataaKuva("sprites/escort.png"), "Escort", 100, 0.5f, this));
		enemyTemplates.add(new Enemy(lataaKuva("sprites/mothership.png"), "Mothership", 3000, 0.3f, this));
		// Escort, template index 2, starts locked.
		lockedTypes.add("Escort");
		view.labelReps = labelReps;
		view.setEntities(entities);
		view.setResidues(residues);
		view.setLabels(labels);
	}
	
	/**
	 * Reads an image of square frames side by side; each opaque pixel becomes an atom around the
	 * frame's centre.
	 */
	ArrayList<ArrayList<Atom>> lataaKuva(String polku)
	{
		BufferedImage kuva;
		try
		{
			// An absolute path from the classpath root; a missing resource makes ImageIO.read
			// throw IllegalArgumentException.
			kuva = ImageIO.read(Model.class.getResourceAsStream("/" + polku));
		}
		catch(IOException e)
		{
			throw new RuntimeException(polku, e);
		}
		int h = kuva.getHeight();
		ArrayList<ArrayList<Atom>> palautus = new ArrayList<ArrayList<Atom>>();
		// Frames are h wide, so the width must be a multiple of the height: a 48x16 image gives
		// frames at 0, 16 and 32.
		for(int frameLeft = 0; frameLeft < kuva.getWidth(); frameLeft += h)
		{
			ArrayList<Atom> frame = new ArrayList<Atom>();
			for(int px = frameLeft; px < frameLeft + h; px++)
			{
				for(int py = 0; py < h; py++)
				{
					int argb = kuva.getRGB(px, py);
					// Alpha above 127 counts as opaque; every other pixel is left out.
					if((argb >>> 24) > 127)
						frame.add(new Atom(px - frameLeft - h/2, py - h/2, 1, new byte[]{(byte) ((argb >> 16 & 255) >> 1), (byte) ((argb >> 8 & 255) >> 1), (byte) ((argb & 255) >> 1)}));
				}
			}
			palautus.add(frame);
		}
		return palautus;
	}
	
	public int getXsize()
	{
		return xsize;
	}
	
	public int getYsize()
	{
		return ysize;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public int getNumberOfMiddleShotsInPlay()
	{
		return middleShots;
	}
	
	/**
	 * The enemies in play, those still waiting to fly in too.
	 */
	public ArrayList<Enemy> getEnemies()
	{
		// A new list on each call, including enemies still fading in.
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		for(GameEntity e : entities)
			if(e instanceof Enemy)
				palautus.add((Enemy) e);
		return palautus;
	}
	
	public boolean isEnemyAvailable(int type)
	{
		// Template indices are 0 Fighter, 1 Bomber, 2 Escort, 3 Mothership.
		return !lockedTypes.contains(enemyTemplates.get(type).type);
	}
	
	public Enemy getCopyOfEnemy(int type, int x, int y)
	{
		return new Enemy(enemyTemplates.get(type), x, y);
	}
	
	/**
	 * The indices 0 to the template count minus one.
	 */
	public int[] getTypesOfEnemies()
	{
		int[] palautus = new int[enemyTemplates.size()];
		for(int j = 0; j < palautus.length; j++)
			palautus[j] = j;
		return palautus;
	}
	
	public void unLockEnemyType(String type)
	{
		// Removing a type that isn't locked does nothing.
		lockedTypes.remove(type);
	}
	
	public void AddToAdditions(GameEntity e)
	{
		additions.add(e);
	}
	
	public void addToResidue(Atom a)
	{
		residues.add(a);
	}
	
	/**
	 * A living enemy that flies in the field, the one with the fewest missiles on it.
	 */
	public Enemy pickTarget(Player p)
	{
		Enemy palautus = null;
		// Strict less-than keeps the first enemy among ties: counts 2, 0, 0 pick the second.
		for(Enemy e : getEnemies())
			if(e.isAlive() && e.state == "Moving" && e.hasEnteredPlayfield && (palautus == null || e.getTargeted() < palautus.getTargeted()))
				palautus = e;
		// The chosen enemy counts the new missile at once, so the next pick spreads to another.
		if(palautus != null)
			palautus.beingTargeted(1);
		return palautus;
	}
	
	public void newGame(int players, int level)
	{
		entities.clear();
		additions.clear();
		residues.clear();
		labels.clear();
		this.players.clear();
		// Displays of the players from the last game are dropped.
		view.tds.clear();
		paused = false;
		middleShots = 0;
		firstPassOnly = false;
		for(int j = 1; j <= players; j++)
		{
			// Player j uses sprites/player<j>.png.
			Player p = new Player(lataaKuva("sprites/player" + j + ".png"), j == 1 ? "Player1" : "Player2", this);
			this.players.add(p);
			entities.add(p);
			view.addToTDs(p.td);
		}
		taso = new Level();
		// The level is built from these five waves; their numbers go to Wave as they stand.
		taso.addWave(new Wave(new int[]{0}, new int[]{}, new int[]{}, new int[]{0}, 1, 0, 2, 1, 0, this, 1));
		taso.addWave(new Wave(new int[]{0, 0, 0}, new int[]{-12, 12}, new int[]{-12, -12}, new int[]{0, 0, 0}, 3, 0, 1, 0.2f, 0, this, 2));
		taso.addWave(new Wave(new int[]{1, 2, 2}, new int[]{-14, 14}, new int[]{-4, -4}, new int[]{0, 1, 1}, 2, 0, 1, 0.2f, 0, this, 3));
		taso.addWave(new Wave(new int[]{1}, new int[]{}, new int[]{}, new int[]{0}, 1, 0, 2, 0.2f, 0, this, 50));
		taso.addWave(new Wave(new int[]{3}, new int[]{}, new int[]{}, new int[]{0}, 1, 0, 1, 0, 0, this, 100));
		// nextLevel adds one, so newGame(1, 20) starts at level 20.
		this.level = level - 1;
		nextLevel();
	}
	
	public boolean isGameOver()
	{
		for(Player p : players)
			if(p.isAlive())
				return false;
		return true;
	}
	
	public void control(int key, boolean down)
	{
		// P toggles only on press; its release is dropped too and never reaches the players.
		if(key == Keyboard.KEY_P)
		{
			if(down)
				togglePause();
			return;
		}
		// Every other key goes to each player, and each reacts only to its own keys.
		for(Player p : players)
			p.control(key, down);
	}
	
	private void togglePause()
	{
		paused = !paused;
		// Each entity pauses its own timing as well.
		for(GameEntity e : entities)
			e.togglePause();
		if(paused)
		{
			labels.add(view.getStringInAtoms("paused", "paused", xsize/2 + 12, ysize/2));
			view.toggleLabel("paused");
		}
		else
			view.removeLabel("paused");
	}
	
	/**
	 * One tick of the game.
	 */
	public void Live()
	{
		// While paused nothing changes, though Main still draws each frame.
		if(paused)
			return;
		
		entities.addAll(additions);
		additions.clear();
		
		for(GameEntity e : entities)
			e.Live();
		
		// A pair is tested when b is an enemy and a is a player or deadly to enemies, or b is a
		// player and a is deadly to the player.
		for(GameEntity a : entities)
			for(GameEntity b : entities)
				if(voiTormata(a) && voiTormata(b) && (b instanceof Enemy && (a instanceof Player || a.deadlyToEnemies) || b instanceof Player && a.deadlyToPlayer))
					collide(a, b);
		
		for(GameEntity e : entities)
		{
			// A state set to "About to be destroyed" during one tick turns "Destroyed" here, after
			// which its atoms drift and cool each tick.
			if(e.state == "About to be destroyed")
				e.state = "Destroyed";
			if(e.state == "Destroyed")
			{
				for(Atom a : e.getRep())
					a.move();
				e.coolDown();
			}
		}
		
		// Stepping j back after a removal keeps the element that slid into slot j from being
		// skipped.
		for(int j = 0; j < entities.size(); j++)
			if(!entities.get(j).isAlive())
				entities.remove(j--);
		
		for(int j = 0; j < residues.size(); j++)
		{
			Atom a = residues.get(j);
			// A residue at 1000 fades out in 100 ticks.
			a.temperature -= 10;
			a.setColorToTheTemperature();
			if(a.temperature <= 0)
				residues.remove(j--);
		}
		
		for(int j = 0; j < labels.size(); j++)
		{
			labels.get(j).Live();
			if(labels.get(j).removeMe)
				labels.remove(j--);
		}
		
		// Dead enemies were dropped above, so killing the last one ends the level in the same
		// tick.
		if(getEnemies().isEmpty())
		{
			for(Player p : players)
			{
				// Medals are checked per player and each new one shows on that player's display.
				gamestate.checkForMedals(p);
				for(String s : p.newMedals)
					p.td.addIncident(s);
			}
			nextLevel();
		}
	}
	
	private boolean voiTormata(GameEntity e)
	{
		return e.checkCollisions && e.state == "Moving" && e.isAlive();
	}
	
	private void collide(GameEntity a, GameEntity b)
	{
		boolean osui = false;
		// a's atoms, moved to world coordinates, are tested one by one against b.
		for(Atom atom : a.getRep())
			if(b.didItHit(atom.x_coord + a.xx, atom.y_coord + a.yy, b.hasEnteredPlayfield))
				osui = true;
		if(!osui)
			return;
		
		a.youWereHit(b, true);
		b.youWereHit(a, false);
		
		for(GameEntity e : new GameEntity[]{a, b})
		{
			if(!e.isBullet && e.shields == 0)
			{
				// A ship at zero shields explodes.
				e.state = "Label";
				e.Explode();
				if(e instanceof Enemy)
				{
					// The kill scores 100 for the player who owns the bullet, or for a itself when
					// it struck directly.
					GameEntity hitter = a instanceof Bullet ? ((Bullet) a).originator : a;
					((Player) hitter).AddScore(100);
					if(e.middleShot)
						middleShots++;
				}
			}
		}
	}
	
	private void nextLevel()
	{
		level++;
		// Only the living enemies of the new level's waves are added.
		for(Enemy e : taso.getEnemies(level))
			if(e.isAlive())
				entities.add(e);
		firstPassOnly = true;
		String text = "level_" + level;
		// Centred by text length: "level_20" has 8 characters, so x = 160 + 8*5/2 = 180.
		labels.add(new Label(xsize/2 + text.length()*5/2, ysize/2, view.getStringInAtoms(text, text, 0, 0).rep, text, 0, 2000, true));
		for(Player p : players)
		{
			if(canHaveDrone && p.isAlive())
			{
				// The drone is a player-owned bullet, so it hurts enemies; it flies up with 1000
				// shields.
				Bullet drone = new Bullet(lataaKuva("sprites/drone.png"), "Drone", p, 1, 1000);
				drone.xx = p.xx;
				drone.yy = p.yy;
				drone.yUnitVector = -1;
				entities.add(drone);
			}
		}
		// Newly met achievements are announced to every player.
		for(String s : gamestate.checkForAchievements())
			for(Player p : players)
				p.td.addIncident(s);
	}
}
