/*
 * Builds the game canvas in the constructor and shows it at once, so the start, pause and destroy
 * callbacks do nothing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TtrisMidlet extends MIDlet
{
	public GameCanvas	canvas;
	
	
	public TtrisMidlet()
	{
		canvas = new GameCanvas();
	    Display.getDisplay(this).setCurrent(canvas);
	}
	
	
    public void startApp()
    {
    }
    
    
    public void destroyApp(boolean unconditional)
    {
    }
    
    
    public void pauseApp()
    {
    }
}
