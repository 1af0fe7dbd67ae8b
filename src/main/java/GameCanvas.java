/*
 * Keeps a 10 by 20 well as row bitmasks, bit c for column c, plus one falling shape. Every key and
 * repaint goes through move, which accepts a spot only if all four cells are in bounds on clear
 * bits; paint fixes a landed piece, clears full rows and spawns the next.
 */
import javax.microedition.lcdui.*;

/** GameCanvas: the 10 by 20 well and its falling piece. */
public final class GameCanvas extends Canvas
{
	/** Each piece's cells: x, y about a pivot. */
	public static final int[][] SHAPES =
	{
		{ -1,0, 0,0, 1,0, 2,0 },
		{ 0,-1, 1,-1, 0,0, 1,0 },
		{ -1,0, 0,0, 1,0, 0,-1 },
		{ -1,0, 0,0, 0,-1, 1,-1 },
		{ -1,-1, 0,-1, 0,0, 1,0 },
		{ -1,-1, -1,0, 0,0, 1,0 },
		{ 1,-1, -1,0, 0,0, 1,0 }
	};

	/**
	 * Row 0 is the top; 1023 marks a full row.
	 */
	public int[]	board = new int[20];
	public int[]	piece;
	public int		pieceX, pieceY, lockCounter, lockState, tickCount, tickLimit = 8;
	public boolean	tickReady;

	public GameCanvas()
	{
		newPiece();
		new GameTicker(this).start(50);
	}

	/** The next piece, or a new game. */
	public final void newPiece()
	{
		pieceX = 4;
		pieceY = 1;
		// Each shape has a pivot cell, so a blocked spawn square clears the well.
		if (!move(SHAPES[new BoundedRandom().nextInt(7)], 0, 0))
		{
			board = new int[20];
			newPiece();
		}
	}

	/** Moves the piece where it fits. */
	public final boolean move(int[] cells, int dx, int dy)
	{
		for (int i = 0; i < 8; i += 2)
		{
			int col = pieceX + dx + cells[i], row = pieceY + dy + cells[i + 1];
			if (col < 0 || col > 9 || row < 0 || row > 19 || (board[row] >> col & 1) != 0)
			{
				return false;
			}
		}
		piece = cells;
		pieceX += dx;
		pieceY += dy;
		return true;
	}

	public final void fix(int[] rows)
	{
		for (int i = 0; i < 8; i += 2)
		{
			// Shift count is the summed column: cell (-1,0) at pivot 4 sets bit 3.
			rows[pieceY + piece[i + 1]] |= 1 << pieceX + piece[i];
		}
	}

	protected void keyPressed(int keyCode)
	{
		int action = getGameAction(keyCode);
		int[] turned = new int[8];
		for (int i = 0; i < 8; i += 2)
		{
			turned[i] = -piece[i + 1];
			turned[i + 1] = piece[i];
		}
		move(action == UP && piece != SHAPES[1] ? turned : piece, action == LEFT ? -1 : action == RIGHT ? 1 : 0, action == DOWN ? 1 : 0);
		repaint();
	}

	/** Gravity (a step down stands on a tick), lock delay, drawing. */
	protected void paint(Graphics g)
	{
		if (move(piece, 0, 1))
		{
			// Undo the fitting step unless a tick is ready, so gravity waits for ticks.
			pieceY -= tickReady ? 0 : 1;
			lockCounter = -1;
		}
		else if (lockState == 1)
		{
			fix(board);
			for (int row = 0; row < 20; row++)
			{
				if (board[row] == 1023)
				{
					// Rows above slide down over the full one; those were already checked.
					System.arraycopy(board, 0, board, 1, row);
					board[0] = 0;
				}
			}
			newPiece();
			lockState = 0;
			lockCounter = -1;
		}
		else if (lockCounter <= 0)
		{
			lockCounter = 10;
		}
		tickReady = false;
		int size = getHeight() / 20;
		int[] falling = new int[20];
		fix(falling);
		g.fillRect(0, 0, getWidth(), getHeight());
		for (int i = 0; i < 200; i++)
		{
			g.setColor(((board[i / 10] | falling[i / 10]) >> i % 10 & 1) != 0 ? 0xFFCC00 : 0x606060);
			g.fillRect(i % 10 * size, i / 10 * size, size - 1, size - 1);
		}
	}
}
