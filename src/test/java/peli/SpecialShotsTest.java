/*
 * Tests the special weapons: a powershot earned by hits and fired with N, a missile fired with M
 * that homes, scores and leaves residues, a missile that falls back to its own ship when no target
 * is left, and a drone that outlasts its hits. Each test builds its own Model and drives it with
 * keys and Testit.ticks.
 */
package peli;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class SpecialShotsTest 
{
	@Test
	public void twoHitsGiveAPowershotThatFires() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		Player p = m.players.get(0);
		// the first weapon fires twice a second
		Thread.sleep(500);
		// Both enemies sit in the ship's column, at y 40 and 10, so held fire can reach both.
		Enemy first = Testit.kentalla(m, 0, p.xx, 40);
		Enemy second = Testit.kentalla(m, 1, p.xx, 10);
		m.control(Keyboard.KEY_SPACE, true);
		// Stops once the second enemy leaves "Moving"; the two hits are then expected to have
		// earned exactly one powershot.
		for(int j = 0; j < 600 && second.state == "Moving"; j++)
			Testit.ticks(m, 1);
		m.control(Keyboard.KEY_SPACE, false);
		assertNotEquals("Moving", first.state);
		assertEquals(1, p.getShot2Amount());
		m.control(Keyboard.KEY_N, true);
		Testit.ticks(m, 2);
		assertEquals(0, p.getShot2Amount());
		int powershots = 0;
		for(GameEntity e : m.entities)
			if(e.type == "Powershot")
				powershots++;
		assertEquals(1, powershots);
	}
	
	@Test
	public void aMissileHomesKillsAndLeavesACoolingTrail() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		Player p = m.players.get(0);
		Enemy target = Testit.kentalla(m, 0, p.xx + 60, 40);
		Enemy other = Testit.kentalla(m, 1, p.xx - 60, 40);
		m.control(Keyboard.KEY_M, true);
		// Firing is expected to leave four warheads and to mark the enemy 60 units to the right as
		// targeted once.
		assertEquals(4, p.getNumberOfWarheads());
		assertEquals(1, target.getTargeted());
		for(int j = 0; j < 400 && target.state == "Moving"; j++)
			Testit.ticks(m, 1);
		assertNotEquals("Moving", target.state);
		assertEquals(100, p.score);
		assertFalse(m.residues.isEmpty());
		// 110 more ticks are expected to let the residue trail cool away and bring every targeting
		// count back to zero.
		Testit.ticks(m, 110);
		assertEquals(0, target.getTargeted());
		assertEquals(0, other.getTargeted());
		assertTrue(m.residues.isEmpty());
	}
	
	@Test
	public void aMissileWithNoTargetLeftHomesOnItsShipUntilOneComes() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		Player p = m.players.get(0);
		Enemy first = Testit.kentalla(m, 0, p.xx + 60, 40);
		m.control(Keyboard.KEY_M, true);
		Testit.ticks(m, 1);
		Missile missile = null;
		for(GameEntity e : m.entities)
			if(e.type == "Missile1")
				missile = (Missile) e;
		// Setting the state directly removes the only target without a kill or a score.
		first.state = "Destroyed";
		Testit.ticks(m, 5);
		assertSame(p, missile.getTarget());
		assertEquals(1, p.extraMissile);
		Enemy second = Testit.kentalla(m, 1, p.xx - 60, 40);
		Testit.ticks(m, 1);
		assertSame(second, missile.getTarget());
		assertEquals(0, p.extraMissile);
		
		second.state = "Destroyed";
		Testit.ticks(m, 1);
		p.setAlive(false);
		missile.setAlive(false);
		// With both ship and missile dead, one more Live on the missile is expected to give its
		// warhead back to extraMissile.
		missile.Live();
		assertEquals(1, p.extraMissile);
	}
	
	@Test
	public void aDroneSurvivesItsHitsAndLeavesAtTheTop() throws Exception
	{
		Model m = Testit.malli();
		m.canHaveDrone = true;
		m.newGame(1, 1);
		Bullet drone = null;
		for(GameEntity e : m.entities)
			if(e.type == "Drone")
				drone = (Bullet) e;
		Enemy e = Testit.kentalla(m, 0, drone.xx, drone.yy - 20);
		for(int j = 0; j < 400 && drone.isAlive(); j++)
			Testit.ticks(m, 1);
		assertNotEquals("Moving", e.state);
		assertEquals(1000, drone.shields);
		assertFalse(m.entities.contains(drone));
	}
}
