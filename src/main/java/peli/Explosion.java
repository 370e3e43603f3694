package peli;

public class Explosion 
{
	int timeToLive = 1000;
	float randomFactorial = 20;
	float staticFactorial = 10;
}
