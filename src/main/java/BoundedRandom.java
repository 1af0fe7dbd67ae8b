import java.util.Random;

/******************************************************************************
 * 
 * BoundedRandom
 * 
 * BoundedRandom clamps the value returned by Random.nextInt() by using a
 * modulo operation, giving values between 0 and the chosen upper limit.
 * 
 */
public final class BoundedRandom extends Random
{
	public final int nextInt(int limit)
	{
		int value = nextInt() >>> 1;
		
		// Equals value % limit: 17 with limit 5 gives 17 - 15 = 2.
		return value - value / limit * limit;
	}
}
