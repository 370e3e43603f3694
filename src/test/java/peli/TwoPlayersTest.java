/*
 * Checks two-player play: Q and A act only on the second ship, E fires its Missile2, and the game
 * ends only once both players are dead.
 */
package peli;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class TwoPlayersTest 
{
	@Test
	public void eachPlayerActsOnItsOwnKeysAndScoresOnItsOwn() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(2, 1);
		Player p1 = m.players.get(0), p2 = m.players.get(1);
		assertEquals("Player2", p2.type);
		// Waits 500 ms, the period of the first weapon, before any firing.
		Thread.sleep(500);
		Enemy e1 = Testit.kentalla(m, 0, p1.xx, 40), e2 = Testit.kentalla(m, 1, p2.xx, 40);
		m.control(Keyboard.KEY_Q, true);
		m.control(Keyboard.KEY_A, true);
		for(int j = 0; j < 300 && e2.state == "Moving"; j++)
			Testit.ticks(m, 1);
		assertEquals(100, p2.score);
		assertEquals(0, p1.score);
		assertEquals("Moving", e1.state);
		assertTrue(p2.xVector < 0);
		assertEquals(0, p1.xVector, 0);
		
		m.control(Keyboard.KEY_E, true);
		Testit.ticks(m, 1);
		boolean missile2 = false;
		for(GameEntity e : m.entities)
			missile2 |= e.type == "Missile2";
		assertTrue(missile2);
		
		p1.setAlive(false);
		m.Live();
		assertFalse(m.isGameOver());
		p2.setAlive(false);
		// isGameOver is expected to turn true right after the second death, without another Live
		// call.
		assertTrue(m.isGameOver());
	}
}
