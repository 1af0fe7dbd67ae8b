import java.util.Timer;
import java.util.TimerTask;

public final class GameTicker extends TimerTask {

	public GameCanvas	canvas;
	public Timer		timer;


	public GameTicker(GameCanvas c)
	{
		canvas = c;
	}


	/**
	 * A TimerTask can be scheduled only once, so a second start throws.
	 */
	public final void start(int delay)
	{
		timer = new Timer();
		
		timer.schedule(this, delay, delay);
	}


	/***************************************************************************
	 * 
	 * run()
	 * 
	 * Counts the lock counter towards zero (from either side), flipping the
	 * lock state when it arrives, advances the tick counter and repaints.
	 * 
	 */
	public final void run()
	{
		if (canvas.lockCounter > 0)
		{
			canvas.lockCounter--;
			
			if (canvas.lockCounter == 0)
			{
				canvas.lockState = 1;
				// Parked at 1, each later tick lands here again, keeping lockState at 1.
				canvas.lockCounter = 1;
			}
		}
		
		if (canvas.lockCounter < 0)
		{
			canvas.lockCounter++;
			
			if (canvas.lockCounter == 0)
			{
				canvas.lockState = 0;
				canvas.lockCounter = -1;
			}
		}
		
		// Counts 0 to tickLimit+1, so tickReady is set every tickLimit+2 runs.
		if (canvas.tickCount > canvas.tickLimit)
		{
			canvas.tickCount = 0;
			canvas.tickReady = true;
		}
		else
		{
			canvas.tickCount++;
		}

		canvas.repaint();

		// process the pending repaint now so repaints don't queue up
		canvas.serviceRepaints();
	}
}
