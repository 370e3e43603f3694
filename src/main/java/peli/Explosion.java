/*
 * Holds three tuning values: a lifetime and two spread factors.
 */
package peli;

public class Explosion 
{
	int timeToLive = 1000;
	float randomFactor = 20;
	float staticFactor = 10;
}
