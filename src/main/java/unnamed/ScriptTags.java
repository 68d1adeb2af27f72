/*
 * Holds a drawing position, a character index, a Graphics target and a tagIndex that selects a row
 * of the shared scriptTags name table.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScriptTags {
	public int posX;
    public int posY;
    public int charIndex;
    public int tagIndex;
    public Graphics graphics ;
	public static final char[][] scriptTags = {
    {'R','T','L'},
    {'L','T','R'},
    {'L','A','D'},
    {'R','A','D'},
    {'P','I','C'},
    {'I','L','P'},
    {'S','C','R','I','P','T'},
    {'C','L','R'}
    };
	public ScriptTags()
	{
		this.posX = 0;
        this.posY = 0;
        this.charIndex = 0;
        // -1 lies outside the table's rows 0 to 7, so it means no tag is selected.
        this.tagIndex = -1;
        this.graphics = null;
	}
}
