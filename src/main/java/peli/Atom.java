/*
 * Holds one drawn point: a position, a material and a three-byte colour, plus, for residues, a
 * velocity that move adds each call and a temperature that sets the colour.
 */
package peli;

import java.util.Random;

/**
 * One pixel of a sprite, a letter or a residue.
 */
public class Atom 
{
	/**
	 * Shared by every atom for the sparkle flicker.
	 */
	private static Random rand = new Random();
	
	public float x_coord;
	public float y_coord;
	public int material;
	public byte[] color;
	public int temperature;
	public boolean sparkle = false;
	private float xVector;
	private float yVector;
	
	Atom(float x, float y, int material, byte[] color)
	{
		x_coord = x;
		y_coord = y;
		this.material = material;
		this.color = color;
	}
	
	Atom(float x, float y, int material)
	{
		// Default colour is mid grey.
		this(x, y, material, new byte[]{127,127,127});
	}
	
	/**
	 * A hot residue, coloured from its temperature.
	 */
	Atom(float x, float y, int material, float xVector, float yVector, int temperature)
	{
		// A fresh array that setColorToTheTemperature then fills in place.
		this(x, y, material, new byte[3]);
		this.xVector = xVector;
		this.yVector = yVector;
		this.temperature = temperature;
		setColorToTheTemperature();
	}
	
	public byte[] getColor()
	{
		if(sparkle)
		{
			// A sparkling atom returns a new grey of random brightness 0 to 127 each call and
			// leaves color untouched.
			byte apu = (byte) rand.nextInt(128);
			return new byte[]{apu,apu,apu};
		}
		return color;
	}
	
	public void setXVector(float x)
	{
		xVector = x;
	}
	
	public void setYVector(float y)
	{
		yVector = y;
	}
	
	public void move()
	{
		x_coord += xVector;
		y_coord += yVector;
	}
	
	public float getX()
	{
		return x_coord;
	}
	
	public void setX(float x)
	{
		x_coord = x;
	}
	
	/**
	 * Black-body colour: red rises first, then green, then blue, each from 0 to 127.
	 */
	public void setColorToTheTemperature()
	{
		// Example: temperature 600 gives red 200 capped to 127, green (600-381)/3 = 73, blue
		// (600-762)/3 below 0 so 0; at 1143 and above all three reach 127.
		color[0] = (byte) Math.max(0, Math.min(127, temperature/3));
		color[1] = (byte) Math.max(0, Math.min(127, (temperature-381)/3));
		color[2] = (byte) Math.max(0, Math.min(127, (temperature-762)/3));
	}
}
