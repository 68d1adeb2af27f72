/*
 * Shared constants for text markup: tag codes 0–7, their names as strings, and EDITING_TAGs, whose
 * row i spells the tag with code i (row 4 is PIC, matching PIC_TAG). Public position fields and a
 * Graphics slot carry drawing state between callers.
 */
package BeldaLix;

import javax.microedition.lcdui.Graphics;

public class TEXT_POSITIONS {
    //////////////////////////////////
    //           Tag VARs           //
    ///////////////////////////////////////////////////////////////////////////
    public int end_X = 0, end_Y = 0, current_statue = 0, char_IDX = 0;
    /**
     * -1 matches none of the 0–7 codes.
     */
    public int CMP_CURRENT_TAG = -1;
    ///////////////////////////////////////////////////////////////////////////
    public int first_line_frame_X = 0;
    public int first_line_Y = 0;
    Graphics g = null;
//Property STATUSs
/*RTL 0
LTR 1
LAD 2
RAD 3
*/
    public final static int RTL_STATUE = 0;
    /**
     * Codes 0–3 are the direction statuses and 4–7 are the tag kinds; each code is also the row
     * index into EDITING_TAGs, so adding a tag needs a matching row at the same position.
     */
    public final static int LTR_STATUE = 1;
    public final static int LAD_STATUE = 2;
    public final static int RAD_STATUE = 3;
    public final static int PIC_TAG = 4;
    public final static int ILP_TAG = 5;
    public final static int SCRIPT_TAG = 6;
    public final static int COLOR_TAG = 7;
//String TAGs Value ...
public final static String str_RTL_TAG = "RTL";
public final static String str_LTR_TAG = "LTR";
public final static String str_LAD_TAG = "LAD";
public final static String str_RAD_TAG = "RAD";
public final static String str_PIC_TAG = "PIC";
public final static String str_ILP_TAG = "ILP";
/**
 * SCRIPT is the only name longer than three letters; its row in EDITING_TAGs has six chars.
 */
public final static String str_SCRIPT_TAG = "SCRIPT";
public final static String str_COLOR_TAG = "CLR";
    
    //--------------------------------

    public final static char EDITING_TAGs[][] = new char[][]{
            {'R', 'T', 'L'},
            {'L', 'T', 'R'},
            {'L', 'A', 'D'},
            {'R', 'A', 'D'},
            {'P', 'I', 'C'},
            {'I', 'L', 'P'},
            {'S', 'C', 'R', 'I', 'P', 'T'},
            {'C', 'L', 'R'}

    };

    public TEXT_POSITIONS() {
    }
}
