/*
 * Tests the tactical display toggled with T: gauges that follow the ship, incident messages that
 * drift and fade, the achievements pane sliding, and tracking of targeted enemies. The press
 * helper sends a key down and then up, as a single keystroke.
 */
package peli;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class TacticalDisplayTest 
{
	private static void press(Model m, int key)
	{
		m.control(key, true);
		m.control(key, false);
	}
	
	@Test
	public void theDisplayFollowsTheShipAndShowsItsLevels() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		Player p = m.players.get(0);
		press(m, Keyboard.KEY_T);
		// After T, these digit presses are expected to leave the weapon, thruster and shield
		// gauges at 4, 3 and 2 atoms.
		press(m, Keyboard.KEY_1);
		press(m, Keyboard.KEY_3);
		press(m, Keyboard.KEY_3);
		m.control(Keyboard.KEY_LEFT, true);
		// With left held, 25 ticks are expected to bring the display's alpha to 1.
		Testit.ticks(m, 25);
		assertEquals(1, p.getTDAlpha(), 0.001);
		Label weapon = p.td.onPlayer.get(1), thruster = p.td.onPlayer.get(2), shield = p.td.onPlayer.get(3);
		assertTrue(weapon.willBeDrawn);
		assertEquals(p.xx - 6, weapon.xx, 0.001);
		assertEquals(p.yy + 10, weapon.yy, 0.001);
		// frame k of a gauge is a bar of k+1 atoms
		assertEquals(4, weapon.getRep().length);
		assertEquals(3, thruster.getRep().length);
		assertEquals(2, shield.getRep().length);
		assertEquals(4, p.td.onPlayer.get(6).getRep().length);
		// Holding left is expected to show label 9 reading "2"; releasing the key hides it at
		// once, without a tick.
		Label rightThrusters = p.td.onPlayer.get(9);
		assertEquals("2", rightThrusters.text);
		assertTrue(rightThrusters.willBeDrawn);
		m.control(Keyboard.KEY_LEFT, false);
		assertFalse(rightThrusters.willBeDrawn);
		press(m, Keyboard.KEY_T);
		Testit.ticks(m, 1);
		assertFalse(weapon.willBeDrawn);
	}
	
	@Test
	public void incidentsDriftDownThenFadeAndGo() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		TacticalDisplay td = m.players.get(0).td;
		td.addIncident("second");
		Testit.ticks(m, 130);
		Label first = td.incidents.get(0), second = td.incidents.get(1);
		assertEquals("Boot up!", first.text);
		assertEquals(30, second.yy, 0.15);
		assertEquals(36, first.yy, 0.15);
		assertTrue(first.willBeDrawn);
		// Pushing lastTime back 3100 ms twice ages the first incident past its time, so it stops
		// being drawn and the next addIncident drops it.
		first.lastTime -= 3100;
		Testit.ticks(m, 1);
		first.lastTime -= 3100;
		Testit.ticks(m, 1);
		assertFalse(first.willBeDrawn);
		td.addIncident("third");
		assertFalse(td.incidents.contains(first));
	}
	
	@Test
	public void theLeftPaneSlidesInAndOut() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		Player p = m.players.get(0);
		assertEquals(m.gamestate.getAchievements().size(), p.td.leftPane.size());
		Label l = p.td.leftPane.get(0);
		float out = l.xx;
		press(m, Keyboard.KEY_T);
		Testit.ticks(m, 10);
		// Ten ticks after T slide each pane label 127 units left, and ten after the second T bring
		// it back.
		assertEquals(out - 127, l.xx, 0.01);
		press(m, Keyboard.KEY_T);
		Testit.ticks(m, 10);
		assertEquals(out, l.xx, 0.01);
	}
	
	@Test
	public void targettingTracksEnemiesWithMissilesOnThem() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		Player p = m.players.get(0);
		Enemy e = Testit.kentalla(m, 0, p.xx, 10);
		e.beingTargeted(1);
		press(m, Keyboard.KEY_T);
		// Tracking is expected to begin between tick 118 and tick 120 after T, recording the
		// enemy's x cast to int.
		Testit.ticks(m, 118);
		assertTrue(p.td.trackedEnemyCoords.isEmpty());
		Testit.ticks(m, 2);
		assertEquals(1, p.td.trackedEnemyCoords.size());
		assertEquals((int) e.xx, p.td.trackedEnemyCoords.get(0)[0]);
	}
}
