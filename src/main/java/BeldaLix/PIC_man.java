/*
 * Splits a picture tag body into TAG and ADJUSTMENT. Each 'T' or 'A' starts a value three
 * characters later, and the value runs to the next single quote.
 */
package BeldaLix;

public class PIC_man {
    public String TAG = "";
 public String ADJUSTMENT = "";
    private char determiner;
public PIC_man(StringBuffer strBuf_TAG)
{
   int buffer_len = strBuf_TAG.length();
for(int lp=0 ; lp < buffer_len;lp++)
{
    if ( strBuf_TAG.charAt(lp) == 'T' || strBuf_TAG.charAt(lp) == 'A' )
    {
        determiner = strBuf_TAG.charAt(lp);
        // Example: "T='a.png'" starts at index 3 and stops at the quote at 8, giving TAG "a.png".
        for(lp = lp+3; lp < buffer_len && strBuf_TAG.charAt(lp) != '\'' ;lp++)
        {
            if ( determiner == 'T' ) TAG += strBuf_TAG.charAt(lp);
            if ( determiner == 'A' ) ADJUSTMENT += strBuf_TAG.charAt(lp);
        }
    }
}
}
}
