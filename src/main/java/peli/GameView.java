/*
 * Draws the game with immediate-mode OpenGL, one point per atom, scaled by zoomlevel. drawMe draws
 * the residue atoms, then each drawable entity between its two checkScreenOverflow calls, then
 * each tactical display's label lists and targeting marks. Labels, buttons and range buttons have
 * their own draw methods. The setters store the caller's lists without copying, so changes made by
 * callers show on the next frame. Transparency comes from a constant blend colour whose alpha is
 * the drawn object's getAlpha.
 */
package peli;

import GUI.ClickableBox;
import GUI.ClickableRangeBoxes;
import GUI.DrawingTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL14.*;

public class GameView {

    /**
     * Glyph atoms keyed by the character plus ".png"; getStringInAtoms reads only row 0 of each
     * entry.
     */
    HashMap<String, Atom[][]> labelReps;

    ArrayList<Label> labels = new ArrayList<Label>();
    ArrayList<GameEntity> gameEntities;
    ArrayList<Atom> residues;
    ArrayList<TacticalDisplay> tds;
    ArrayList<ClickableBox> buttons;
    ArrayList<ClickableRangeBoxes> rangeButtons;

    byte alpha = (byte) 129;

    Random rand = new Random();

    /**
     * Width in unscaled field units that drawAtoms uses for horizontal culling.
     */
    int xsize;

    int zoomlevel = 1;

    GameView(int xsize, int zoomlevel) {

        this.xsize = xsize;
        this.zoomlevel = zoomlevel;
        tds = new ArrayList<TacticalDisplay>();
    }

    public void addToTDs(TacticalDisplay td) {
        tds.add(td);
    }

    public void setResidues(ArrayList<Atom> aa) {
        residues = aa;
    }

    public void setLabels(ArrayList<Label> ae) {

        labels = ae;
    }

    public void setEntities(ArrayList<GameEntity> allEntities) {
        gameEntities = allEntities;
    }

    /**
     * Only switches matching labels on; it never hides one.
     */
    public void toggleLabel(String name) {

        for (Label l : labels) {
            if (l.text == name) {
                l.willBeDrawn = true;
            }

        }
    }

    /**
     * Removes every label with this text and reports whether any were removed. The j-- revisits
     * the same index after a removal, so adjacent duplicates are not skipped.
     */
    public boolean removeLabel(String s) {

        boolean palautus = false;

        for (int j = 0; j < labels.size(); j++) {
            if (labels.get(j).text.equals(s)) {
                labels.remove(j);
                j--;
                palautus = true;
            }
        }

        return palautus;
    }

    public void drawLabels() { //There might be more than one, so I'm going to check everything and draw all.


        for (Label l : labels) {

            if (l.willBeDrawn) {
                drawAtoms(l.getRep(), l.getAlpha(), (int) l.xx, (int) l.yy, false);
            }
        }
    }

    public void drawLabel(Label l) { //This one anticipates that the label has already checked for drawing rights
        drawAtoms(l.getRep(), l.getAlpha(), (int) l.xx, (int) l.yy, false);
    }


    public void drawMe() {

        drawAtoms(this.residues);

        // Residues above are drawn at whatever point size earlier drawing left set.
        glPointSize(zoomlevel);


        for (GameEntity e : gameEntities) {

            if (e.willBeDrawn) {
                // The true pass wraps atoms across the borders just for this draw. The false pass
                // then pulls them back into the xPlus/yPlus box before movement and hit tests run.
                e.checkScreenOverflow(true);

                drawAtoms(e.getRep(), e.getAlpha(), (int) e.xx, (int) e.yy, false);
                e.checkScreenOverflow(false);

            }
        }

        for (TacticalDisplay t : tds) {

            for (Label l : t.leftPane) {
                if (l.willBeDrawn) {
                    drawAtoms(l.getRep(), l.getAlpha(), (int) l.xx, (int) l.yy, false);
                    // Left-pane labels also draw their condition atoms at the same position.
                    drawAtoms(l.getCondition(), l.getAlpha(), (int) l.xx, (int) l.yy, false);
                }
            }
            for (Label l : t.onPlayer) {
                if (l.willBeDrawn) {
                    drawAtoms(l.getRep(), l.getAlpha(), (int) l.xx, (int) l.yy, false);
                }
            }
            // Letters are drawn whether or not willBeDrawn is set.
            for (Label l : t.letters) {
                drawAtoms(l.getRep(), l.getAlpha(), (int) l.xx, (int) l.yy, false);
            }
            for (Label l : t.incidents) {
                if (l.willBeDrawn) {
                    drawAtoms(l.getRep(), l.getAlpha(), (int) l.xx, (int) l.yy, false);
                }
            }

            // Translating before scaling puts the 100-unit shift in screen units. Each tracked
            // entry reads as centre x, centre y, half-width and half-height, giving opposite
            // corners.
            if (t.targetting) {
                glPushMatrix();

                glTranslatef(100, 0, 0);
                glScalef(zoomlevel, zoomlevel, 0);

                glEnable(GL_BLEND);
                glBlendColor(0, 0, 0, t.owner.getTDAlpha());
                glBlendFunc(GL_CONSTANT_ALPHA, GL_ONE_MINUS_CONSTANT_ALPHA);

                glColor3f(1f, 1f, 1f);

                for (int[] j : t.trackedEnemyCoords) {

                    DrawingTools.drawTargetting(j[0] - j[2], j[1] - j[3], j[0] + j[2], j[1] + j[3], 100);
                }

                glPopMatrix();

            }

        }
    }

    /**
     * Hidden or disabled boxes are skipped, and highlighted ones shimmer. Point size is reset
     * afterwards because the other drawAtoms overload can leave it at 1.
     */
    public void drawClickableBox(ClickableBox cb) {
        if (cb.willBeDrawn && !cb.isDisabled) {

            if (cb.isHighlighted) {
                drawAtoms(cb.getRep(), 1, (int) cb.xx - 33, (int) cb.yy, true); //it's offset a bit to fit the rectangle box in place
            } else {
                drawAtoms(cb.getRep(), 1, (int) cb.xx - 33, (int) cb.yy, false); //it's offset a bit to fit the rectangle box in place
            }
        }

        glPointSize(zoomlevel);

    }

    public void drawButtons() {
        for (ClickableBox cb : buttons) {
            drawClickableBox(cb);
        }

        glPointSize(zoomlevel);
    }

    public void drawText(String text, int x, int y) {


        this.drawLabel(this.getStringInAtoms(text, "nimi", x, y));

    }

    /**
     * Builds one atom row for the string. Before each glyph is appended, every atom already
     * collected moves 5 units left, so the last character keeps the glyph's own coordinates and
     * the text grows leftward from x. Example: for "ab", a's atoms sit 5 left of b's. Atoms are
     * copied, so the glyph table stays unchanged. Every character needs an entry in labelReps.
     */
    public Label getStringInAtoms(String s, String name, int x, int y) {

        ArrayList<Atom> aa = new ArrayList<Atom>();

        for (char ch : s.toCharArray()) {


            Atom[][] apu = labelReps.get(ch + ".png");

            for (Atom a : aa) {
                a.x_coord -= 5;
            }

            for (Atom a : apu[0]) {
                aa.add(new Atom(a.x_coord, a.y_coord, a.material, a.color));
            }


        }

        Atom[][] palautus = new Atom[1][aa.size()];

        for (int j = 0; j < aa.size(); j++) {
            palautus[0][j] = aa.get(j);
        }

        return new Label(x, y, palautus, name);
    }

    /**
     * Needs at least one atom; it starts from the first and keeps the largest x_coord.
     */
    public float getLargestX(Atom[] atoms) {
        float suurin = atoms[0].x_coord;

        for (Atom a : atoms) {
            if (a.x_coord > suurin) {
                suurin = a.x_coord;
            }
        }

        return suurin;
    }

    /**
     * Marks the four corners of the entity's xPlus/yPlus box in yellow.
     */
    private void drawBoundingBox(GameEntity e) {
        glPushMatrix();
        glScalef(zoomlevel, zoomlevel, 0);
        glTranslatef(e.xx, e.yy, 0);
        glColor3f(1, 1, 0);
        glBegin(GL_POINTS);
        DrawingTools.drawPixel(e.xPlus, e.yPlus);
        DrawingTools.drawPixel(e.xPlus, -e.yPlus);
        DrawingTools.drawPixel(-e.xPlus, e.yPlus);
        DrawingTools.drawPixel(-e.xPlus, -e.yPlus);
        glEnd();
        glPopMatrix();

    }

    /**
     * Scales, then translates, so x and y are field units. The constant blend alpha gives every
     * atom of the rep the same transparency. Atoms are culled only horizontally, keeping absolute
     * x strictly between 0 and xsize.
     */
    private void drawAtoms(Atom[] rep, float alpha, int x, int y, boolean shimmer) {

        glPushMatrix();
        glScalef(zoomlevel, zoomlevel, 0);

        glTranslatef(x, y, 0);

        glEnable(GL_BLEND);
        glBlendColor(0, 0, 0, alpha);
        glBlendFunc(GL_CONSTANT_ALPHA, GL_ONE_MINUS_CONSTANT_ALPHA);

        glBegin(GL_POINTS);


        //Tässä cullataan koordinaatit, jotka ovat ruudun ulkopuolella
        if (shimmer) {
            for (Atom a : rep) {
                if (a.x_coord + x < xsize && a.x_coord + x > 0) {
                    float t = 0;
                    // On about half the atoms, chosen anew each frame, t subtracts a random 0 to
                    // 49 from all three channels, which makes the box flicker.
                    if (rand.nextBoolean()) {
                        t = -rand.nextInt(50);
                    }
                    glColor3b((byte) (a.getColor()[0] + t), (byte) (a.getColor()[1] + t), (byte) (a.getColor()[2] + t));
                    DrawingTools.drawPixel((int) a.x_coord, (int) a.y_coord);
                }
            }
        } else {
            for (Atom a : rep) {
                if (a.x_coord + x < xsize && a.x_coord + x > 0) {
                    glColor3b(a.getColor()[0], a.getColor()[1], a.getColor()[2]);
                    DrawingTools.drawPixel((int) a.x_coord, (int) a.y_coord);
                }
            }
        }

        glEnd();

        glDisable(GL_BLEND);

        glPopMatrix();
    }

    /**
     * Residue atoms are absolute positions, drawn with no translation, blending or culling.
     */
    private void drawAtoms(ArrayList<Atom> rep) { //A bit simpler direcive this one's for residue levels
        glPushMatrix();
        glScalef(zoomlevel, zoomlevel, 0);
        glBegin(GL_POINTS);

        for (Atom a : rep) {
            glColor3b(a.getColor()[0], a.getColor()[1], a.getColor()[2]);
            DrawingTools.drawPixel((int) a.x_coord, (int) a.y_coord);
        }
        glEnd();
        glPopMatrix();
    }

    /**
     * This overload skips the zoomlevel scale and sets point size 1, which stays in effect until
     * another draw resets it.
     */
    public void drawAtoms(Atom[] atomlist, int x, int y) { // This functor place the given rep with correct offset for it
        glPushMatrix();
        x -= 30; // this one shifts it to the left
        glPointSize(1);
        glTranslatef(x, y, 0);
        glBegin(GL_POINTS);
        for (Atom a : atomlist) {
            glColor3b(a.getColor()[0], a.getColor()[1], a.getColor()[2]);
            DrawingTools.drawPixel((int) a.x_coord, (int) a.y_coord);
        }
        glEnd();
        glPopMatrix();
    }

    /**
     * Each visible range control draws its four step buttons and both labels, using the same
     * 33-unit left offset as buttons.
     */
    public void drawClickableRangeButtons() {
        for (ClickableRangeBoxes crb : rangeButtons) {
            if (crb.willBeDrawn) {
                drawClickableBox(crb.bigger);
                drawClickableBox(crb.evenBigger);
                drawClickableBox(crb.smaller);
                drawClickableBox(crb.evenSmaller);
                drawAtoms(crb.labelValue.getRep(), 1, (int) crb.labelValue.xx - 33, (int) crb.labelValue.yy, false);
                drawAtoms(crb.labelName.getRep(), 1, (int) crb.labelName.xx - 33, (int) crb.labelName.yy, false);
            }
        }
    }


}
