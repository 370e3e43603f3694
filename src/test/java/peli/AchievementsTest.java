/*
 * Tests achievements through Model and Gamestate: one kept across a restart with its unlock,
 * bullseyes earning drones, accuracy and damage medals, and the rewards given at a level end.
 */
package peli;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class AchievementsTest 
{
	/**
	 * The texts of the incidents shown on a player's display, in order.
	 */
	private static ArrayList<String> incidents(Player p)
	{
		ArrayList<String> palautus = new ArrayList<String>();
		for(Label l : p.td.incidents)
			palautus.add(l.text);
		return palautus;
	}
	
	@Test
	public void anEarnedAchievementIsSavedAndItsEffectReplayedAfterARestart() throws Exception
	{
		String tiedosto = Testit.tiedosto();
		Model m = Main.luoMaailma(new GameView(320, Main.ZOOM), tiedosto);
		// Type 2, Escort, is locked before anything is earned.
		assertFalse(m.isEnemyAvailable(2));
		// Starting at level 20 earns "Reach level 20", which unlocks type 2.
		m.newGame(1, 20);
		assertEquals(Arrays.asList("Boot up!", "Reach level 20"), incidents(m.players.get(0)));
		assertTrue(m.isEnemyAvailable(2));
		
		// A second world reads the same save file, as after a restart.
		Model uusi = Main.luoMaailma(new GameView(320, Main.ZOOM), tiedosto);
		assertTrue(uusi.gamestate.checkAchievement("Reach level 20"));
		assertTrue(uusi.isEnemyAvailable(2));
		uusi.newGame(1, 1);
		// Achievements already earned aren't announced again.
		assertTrue(incidents(uusi.players.get(0)).isEmpty());
	}
	
	@Test
	public void twentyBullseyesEarnDrones() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 1);
		// Setting the counter directly; killing every enemy then ends the level on the next Live.
		m.middleShots = 20;
		for(Enemy e : m.getEnemies())
			e.setAlive(false);
		m.Live();
		assertTrue(m.canHaveDrone);
		assertTrue(incidents(m.players.get(0)).contains("Attain 20 bullseyes"));
	}
	
	@Test
	public void ninetyPercentAccuracyIsAwesomeAndTenThousandDamageSurvived() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 19);
		Player p = m.players.get(0);
		// Clears the flag that nextLevel just set.
		m.firstPassOnly = false;
		p.howManyFired = 10;
		// 9 hits out of 10 fired.
		p.howManyHits = 9;
		m.gamestate.checkForMedals(p);
		assertEquals(Arrays.asList("Awesome Accuracy!"), p.newMedals);
		// With nothing fired no accuracy medal comes, and newMedals is rebuilt on each check.
		p.howManyFired = 0;
		m.gamestate.checkForMedals(p);
		assertTrue(p.newMedals.isEmpty());
		p.damageTaken = 10000;
		m.gamestate.checkForMedals(p);
		assertEquals(Arrays.asList("Survivor"), p.newMedals);
	}
	
	@Test
	public void aLevelEndGivesMedalsAndTheirRewards() throws Exception
	{
		Model m = Testit.malli();
		m.newGame(1, 20);
		Player p = m.players.get(0);
		p.howManyFired = 10;
		// More hits than shots.
		p.howManyHits = 11;
		for(Enemy e : m.getEnemies())
			e.setAlive(false);
		m.Live();
		assertEquals(Arrays.asList("Reach level 20", "Impossible Accuracy!", "Quick Trigger Finger"), p.newMedals);
		assertTrue(incidents(p).containsAll(p.newMedals));
		// The score comes only from rewards, as no enemy was shot.
		assertEquals(5000, p.score);
		
		// Waits so the weapon can fire again before the shot.
		Thread.sleep(600);
		p.firstWeapon.Shoot();
		m.Live();
		int bullets = 0;
		for(GameEntity e : m.entities)
			if(e.type == "Bullet" && e.shields == 600)
				bullets++;
		// The reward shows as two bullets with 600 shields after the next tick.
		assertEquals(2, bullets);
	}
}
