/*
 * Drives whole games through Model.control and Model.Live: a shot destroying an enemy, the waves
 * of a level, ramming, the end of the game after an explosion, and the move to the next level.
 * Enemies are placed in the field with Testit.kentalla, and Testit.ticks sleeps between calls to
 * Live, so timings depend on the real clock.
 */
package peli;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class PlayTest 
{
	@Test
	public void aBulletFromTheShipDestroysAnEnemyAndScores() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		Player p = m.players.get(0);
		Enemy e = Testit.kentalla(m, 0, p.xx, 60);
		m.control(Keyboard.KEY_SPACE, true);
		// Ticks one at a time until the enemy leaves "Moving", capped at 400 ticks so that a miss
		// ends in a failed assert rather than a hang.
		for(int j = 0; j < 400 && e.state == "Moving"; j++)
			Testit.ticks(m, 1);
		assertEquals("Label", e.state);
		assertEquals(100, p.score);
		assertEquals(1, p.howManyHits);
		assertEquals(1, m.getNumberOfMiddleShotsInPlay());
	}
	
	@Test
	public void aLevelFillsItsWaves() throws Exception
	{
		Model m = Testit.malli();
		String[][] odotetut = {{"1", "Fighter"}, {"5", "Bomber"}, {"10", "Mothership"}};
		for(String[] o : odotetut)
		{
			m.newGame(1, Integer.parseInt(o[0]));
			assertFalse(m.getEnemies().isEmpty());
			for(Enemy e : m.getEnemies())
				assertEquals(o[1], e.type);
		}
		// The last game started is level 10, which is expected to hold a single Mothership.
		assertEquals(1, m.getEnemies().size());
	}
	
	@Test
	public void rammingTradesShieldsAndClampsAtZero() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		Player p = m.players.get(0);
		// Placing the enemy on the ship itself makes the very first Live call find them together.
		Enemy e = Testit.kentalla(m, 0, p.xx, p.yy);
		int ennen = e.shields;
		m.Live();
		assertEquals(ennen, p.damageTaken);
		assertEquals(0, e.shields);
		assertEquals("Label", e.state);
		assertTrue(p.shields < 4000 && p.shields >= 3900);
		assertEquals(100, p.score);
	}
	
	@Test
	public void anExplosionLivesItsTimeThenTheGameIsOver() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		Player p = m.players.get(0);
		p.shields = 0;
		p.state = "Label";
		p.Explode();
		m.Live();
		assertEquals("Destroyed", p.state);
		assertTrue(p.isAlive());
		assertFalse(m.isGameOver());
		// Waits past the explosion's timeToLive so that the next Live finds it expired.
		Thread.sleep(p.boom.timeToLive + 100);
		m.Live();
		assertFalse(p.isAlive());
		assertTrue(m.isGameOver());
	}
	
	@Test
	public void theNextLevelStartsWhenNoEnemyIsLeft() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		for(Enemy e : m.getEnemies())
			e.setAlive(false);
		m.Live();
		assertEquals(2, m.getLevel());
		assertFalse(m.getEnemies().isEmpty());
		assertTrue(m.firstPassOnly);
	}
}
