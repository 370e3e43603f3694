/*
 * Abstract base for parts that run each tick and hold the world.
 */
package peli;

public abstract class Component 
{
	protected Model world;
	
	public abstract void Live();
}
