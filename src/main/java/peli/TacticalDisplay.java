/*
 * Builds and animates the on-screen text and radar overlay for one player, all drawn from glyph
 * atoms looked up in the world's label sprites. The constructor fills fixed label lists once, and
 * Live is then called every tick to rebuild the radar, move incident messages and track targeted
 * enemies. Several later steps fetch onPlayer entries by position (4 and 5 for the ammo counts, 7
 * for the targetting sprite), so they depend on the insertion order set in
 * initializeTacticalDisplay. Incident slide-in is driven by a single shared countdown that
 * addIncident raises and Live lowers.
 */
package peli;

import java.util.ArrayList;

public class TacticalDisplay {

	Player owner;
	
	/**
	 * Counts down one per Live call; while positive, every incident label drifts downward.
	 */
	private int newIncidentTimer;
	boolean drawLeftPane = false;
	boolean hasNewIncidents = false;
	boolean targetting = false;
	
	ArrayList <Label> leftPane;
	ArrayList <Label> onPlayer;
	ArrayList <String> labelNames;
	ArrayList <Label> info;
	ArrayList <Label> incidents;
	ArrayList <Label> letters;
	ArrayList <int []> trackedEnemyCoords;
	
	public void initializeTacticalDisplay(){
		
		letters = new ArrayList <Label> ();
		leftPane = new ArrayList <Label> ();
		onPlayer = new ArrayList <Label> ();
		info = new ArrayList <Label> ();
		incidents = new ArrayList <Label> ();
		trackedEnemyCoords = new ArrayList <int[]> ();
		
		// Index 0 must stay the radar, because Live replaces this label's animation with a fresh
		// getRadar result each tick.
		onPlayer.add(new Label(0,-20,getRadar(),"Jeehaa",owner));
		onPlayer.add(new Label(-6,10,owner.getWorld().animations.get("gauge.png").copyMe(),"gaugeweapon",owner));
		onPlayer.add(new Label(0,10,owner.getWorld().animations.get("gauge.png").copyMe(),"gaugethruster",owner));
		onPlayer.add(new Label(6,10,owner.getWorld().animations.get("gauge.png").copyMe(),"gaugeshield",owner));
		// Indexes 4 and 5 hold the warhead and power-shot counts that Live rewrites while the
		// tactical display is on.
		onPlayer.add(new Label(14,10,getStringInAtoms(owner.getNumberOfWarheads() + ""),"missiles",owner));
		onPlayer.add(new Label(-14,10,getStringInAtoms(owner.getShot2Amount() + ""),"powershots",owner));
		onPlayer.add(new Label(0,-10, owner.getWorld().animations.get("shieldgauge.png").copyMe() , "shields" ,owner));
		
		// Index 7 is the targetting sprite, whose visibility Live ties to the targetting flag.
		onPlayer.add(new Label(0,20, owner.getWorld().animations.get("targetting.png").copyMe() , "t" ,owner));
		
		onPlayer.add(new Label(-20,0, getStringInAtoms("left thrusters") , "1" ,owner));
		onPlayer.add(new Label(20,0, getStringInAtoms("right thrusters") , "2" ,owner));
		onPlayer.add(new Label(0,-10, getStringInAtoms("front thrusters") , "3" ,owner));
		onPlayer.add(new Label(0,10, getStringInAtoms("back thrusters") , "4" ,owner));
		onPlayer.add(new Label(0,-5, getStringInAtoms("first weapon") , "0" ,owner));
		
		letters.add(getStringInAtoms("000000","Score",10));
		
		// One left-side label per achievement: its name, with the description on the line below.
		int y = 40;
		for(Achievement a : owner.getWorld().gamestate.getAchievements()){
			Atom [] condition = getStringInAtoms(a.description).frames.get(0);
			for(Atom a1 : condition)a1.y_coord += 6;
			leftPane.add(new Label(0, y, new Atom[][]{getStringInAtoms(a.nimi).frames.get(0)}, new Atom[][]{condition}, a.nimi, owner));
			y += 14;}
		
		
		
		
	}
	
	TacticalDisplay(Player p){
		owner = p;
		initializeTacticalDisplay();
	}
	
	public void updateOnPlayerLabel(String name){
		for(Label l : onPlayer)
			if(l.text.equals(name))
				l.willBeDrawn = !l.willBeDrawn;
	}
	
	/**
	 * Draws the world at quarter scale, centred horizontally on the player and lifted by 20: the
	 * four yellow atoms mark the world corners, e.g. an 800-wide world with the player at x 400
	 * gives corners at x -100 and 100. Only enemies with yy strictly between -250 and 0 become red
	 * dots.
	 */
	public Animation getRadar(){
		
		ArrayList <Atom> apu = new ArrayList <Atom> ();
		apu.add(new Atom(0 - owner.xx/4, -20, 1, new byte[]{63,63,0}));
		apu.add(new Atom(owner.getWorld().getXsize()/4 - owner.xx/4, -20, 1, new byte[]{63,63,0}));
		apu.add(new Atom(owner.getWorld().getXsize()/4 - owner.xx/4, -(owner.getWorld().getYsize()/4) - 20, 1, new byte[]{63,63,0}));
		apu.add(new Atom(0 - owner.xx/4, -(owner.getWorld().getYsize()/4) - 20, 1, new byte[]{63,63,0}));
		for(Enemy e : owner.getWorld().getEnemies())
			if(e.yy > -250 && e.yy < 0)
			apu.add(new Atom(e.xx/4 - owner.xx/4, (e.yy/4) - 20, 1, new byte[]{127,0,0}));
		
		Animation palautus = new Animation();
		palautus.frames.add(apu.toArray(new Atom[apu.size()]));
		
		return palautus;
	}
	
	/**
	 * Names are compared by reference, so a match needs the same String object, not just equal
	 * text. The first hit in letters, then incidents is replaced and moved to the end of its list;
	 * a hit in onPlayer keeps its place beside the player and only its text changes.
	 */
	public void updateLabel(String upd , String name, int y ){
		for(int j = 0 ; j < letters.size() ; j++)
			if(letters.get(j).text == name){
				letters.remove(j);
				letters.add(getStringInAtoms(upd , name, y));
				return;}
		
		for(int j = 0 ; j < incidents.size() ; j++)
			if(incidents.get(j).text == name){
				incidents.remove(j);
				incidents.add(getStringInAtoms(upd , name, y));
				return;}
		
		for(int j = 0 ; j < onPlayer.size() ; j++)
			if(onPlayer.get(j).text == name){
				onPlayer.get(j).animations.set(0,getStringInAtoms(upd));
				return;}
		
	}
	
	/**
	 * Lays glyphs out right to left: before each character is added, every atom already placed
	 * moves 4 units left, so the last character keeps its sprite offsets and the text ends at x 0.
	 * Spaces are drawn with the underscore glyph.
	 */
	public Animation getStringInAtoms(String s){
		
		Atom [][] p;
		Atom [][]  apu;
		ArrayList <Atom> aa = new ArrayList <Atom> ();
		
		for(char a : s.toCharArray()){
			if(a == ' ')a ='_';
			apu = owner.getWorld().labelReps.get(a + ".png");
			for(Atom a1 : aa)a1.x_coord -= 4;
			for(Atom a2 : apu[0])
			aa.add(new Atom(a2.x_coord, a2.y_coord, a2.material, a2.color));}
			
		p = new Atom [1][aa.size()];
		
		for(int j = 0; j < aa.size() ; j++)
			p[0][j] =  aa.get(j);
			
		Animation palautus = new Animation();
		palautus.frames.add(p[0]);
			
		return palautus;
		
	}
	
	
	/**
	 * Same layout as the one-argument version but with 6-unit spacing, no space substitution, and
	 * the result wrapped in a Label at x 100 and the given y.
	 */
	public Label getStringInAtoms(String s, String name, int y){
		
		Atom [][] p;
		Atom [][]  apu;
		ArrayList <Atom> aa = new ArrayList <Atom> ();
		
		for(char a : s.toCharArray()){
			apu = owner.getWorld().labelReps.get(a + ".png");
			for(Atom a1 : aa)a1.x_coord -= 6;
			for(Atom a2 : apu[0])
			aa.add(new Atom(a2.x_coord, a2.y_coord, a2.material, a2.color));}
			
		p = new Atom [1][aa.size()];
		
		for(int j = 0; j < aa.size() ; j++)
			p[0][j] =  aa.get(j);
		
		
		return new Label(100,y,p,name);
	}
	
public void addIncident(String text){
		for(int j = 0 ; j < incidents.size() ; j++)
			if(incidents.get(j).removeMe)incidents.remove(j--);
		// Each new incident lets the older ones drift 6 units further down, and starts that much
		// higher itself, so it ends in the top place.
		newIncidentTimer += 60;
		// Trace: two incidents added in one tick raise the timer to 60 and then 120, starting them
		// at base-6 and base-12; after 120 Live calls each has moved 12, ending at base+6 and
		// base. Player1 uses base 30, any other type 70.
		incidents.add(new Label(190, (owner.type == "Player1" ? 30 : 70) - newIncidentTimer/10, new Atom[][]{getStringInAtoms(text).frames.get(0)}, text, 0, 3000, true));
	}
	
	public void Live(){
		
		if(newIncidentTimer > 0) newIncidentTimer--;
		
		onPlayer.get(0).animations.set(0,getRadar());
		
		for(Label l : leftPane)
			l.Live();
		for(Label l : onPlayer)
			l.Live();
		for(Label l : incidents){
			if(newIncidentTimer > 0)l.yy += 0.1;
			l.Live();}
		
		if(targetting){
			onPlayer.get(7).willBeDrawn = true;
			trackedEnemyCoords.clear();
			for(Enemy e : owner.getWorld().getEnemies())
				if(e.state == "Moving" && e.getTargeted() > 0)
					trackedEnemyCoords.add(new int[]{(int)e.xx , (int) e.yy , e.xPlus + 100/e.getTargeted() , e.yPlus + 100/e.getTargeted() });}
		else onPlayer.get(7).willBeDrawn = false;
		
		// While the owner's tactical display is on, the timer counts up and caps at 120, so
		// targetting flips exactly once, on the 119th call of a continuous hold; turning the
		// display off resets the count.
		if(owner.getTacticalDisplay()){
			if(targettingTimer < 120)targettingTimer++;
			if(targettingTimer == 119)targetting = !targetting;
			onPlayer.get(4).animations.set(0,getStringInAtoms(owner.getNumberOfWarheads() + ""));
			onPlayer.get(5).animations.set(0,getStringInAtoms(owner.getShot2Amount() + ""));
		}
		else targettingTimer = 0;}

	private int targettingTimer;

	
}
