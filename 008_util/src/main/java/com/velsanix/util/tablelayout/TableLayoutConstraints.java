package com.velsanix.util.tablelayout;

import java.util.StringTokenizer;

/**
 * Where a component lies in a TableLayout: the cells from (col1, row1) to (col2, row2), both
 * inclusive, and how it is aligned within them.
 */
public class TableLayoutConstraints implements TableLayoutConstants
{
	public int col1;
	public int row1;
	public int col2;
	public int row2;
	public int hAlign = FULL;
	public int vAlign = FULL;

	/**
	 * Parses "col,row", "col,row,h,v", "col1,row1,col2,row2" or "col1,row1,col2,row2,h,v".
	 * Horizontal alignments are L, C, F and R, vertical ones T, C, F and B; the full words
	 * (LEFT, CENTER, FULL, RIGHT, TOP, BOTTOM) are accepted too. Alignment defaults to FULL.
	 * For example "5,3,L,T" puts a component in column 5, row 3, at the cell's top-left corner.
	 */
	public TableLayoutConstraints(String constraints)
	{
		StringTokenizer st = new StringTokenizer(constraints, ", \t");
		String[] token = new String[st.countTokens()];
		for (int i = 0; i < token.length; i++)
			token[i] = st.nextToken();

		if (token.length != 2 && token.length != 4 && token.length != 6)
			throw new IllegalArgumentException(
				"Invalid table layout constraints: " + constraints);

		col1 = col2 = Integer.parseInt(token[0]);
		row1 = row2 = Integer.parseInt(token[1]);
		if (token.length == 4 && !Character.isDigit(token[2].charAt(0)))
		{
			hAlign = parseAlign(token[2], "LCFR");
			vAlign = parseAlign(token[3], "TCFB");
		}
		else if (token.length >= 4)
		{
			col2 = Integer.parseInt(token[2]);
			row2 = Integer.parseInt(token[3]);
			if (token.length == 6)
			{
				hAlign = parseAlign(token[4], "LCFR");
				vAlign = parseAlign(token[5], "TCFB");
			}
		}
	}

	/** The alignment value is the index of the token's first letter in letters. */
	private static int parseAlign(String token, String letters)
	{
		int align = letters.indexOf(Character.toUpperCase(token.charAt(0)));
		if (align < MIN_ALIGN)
			throw new IllegalArgumentException("Invalid alignment: " + token);
		return align;
	}

	public String toString()
	{
		return col1 + "," + row1 + "," + col2 + "," + row2 + ","
			+ "LCFR".charAt(hAlign) + "," + "TCFB".charAt(vAlign);
	}
}
