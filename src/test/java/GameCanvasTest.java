import static javax.microedition.lcdui.Canvas.*;

import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Display;
import org.junit.*;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameCanvasTest
{
	static GameCanvas canvas;

	static
	{
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "TtrisMidlet" });
	}

	/** An I piece at the top of an empty well. */
	@Before
	public void start() throws Exception
	{
		waitFor(() -> (canvas = (GameCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent()) != null);
		canvas.board = new int[20];
		canvas.newPiece();
		canvas.piece = GameCanvas.SHAPES[0];
	}

	static void waitFor(BooleanSupplier state) throws Exception
	{
		for (int i = 0; !state.getAsBoolean(); i++)
		{
			// Fails after 500 polls 20 ms apart, about ten seconds.
			Assert.assertTrue(i < 500);
			Thread.sleep(20);
		}
	}

	@Test
	public void pieceFalls() throws Exception
	{
		waitFor(() -> canvas.pieceY > 2);
	}

	@Test
	public void keysMoveAndTurn()
	{
		canvas.tickCount = 0;
		for (int action : new int[] { LEFT, LEFT, LEFT, LEFT, UP, RIGHT, DOWN })
		{
			canvas.keyPressed(canvas.getKeyCode(action));
		}
		// Four LEFTs stop at pivot 1, as column 0 would push cell -1 out; then UP, RIGHT, DOWN.
		Assert.assertEquals("2 2 2", canvas.pieceX + " " + canvas.pieceY + " " + canvas.piece[7]);
	}

	@Test
	public void fullRowIsRemoved() throws Exception
	{
		canvas.board[18] = 1;
		canvas.board[19] = 0x387;
		canvas.pieceY = 19;
		waitFor(() -> canvas.pieceY < 5 && canvas.board[19] == 1);
	}

	@Test
	public void fullWellStartsNewGame() throws Exception
	{
		canvas.board[1] = 0x3FE;
		canvas.pieceY = 19;
		waitFor(() -> canvas.board[1] == 0);
	}
}
