package unnamed;

/**
 * Pulls the text of T='...' and A='...' attributes out of a line. Each value starts three chars
 * after the letter and ends at the next quote.
 */
public final class TagParser { 
	public String tagT;
    public String tagA;
    private char tag;
    public TagParser(StringBuffer line) {
        tagT = "";
        tagA = "";
        for (int i=0, len=line.length(); i < len; i++) {
            if (line.charAt(i) == 'T' || line.charAt(i) == 'A')
            {
                tag = line.charAt(i);
                // Advancing i here means scanning resumes after the value. A repeated tag appends
                // to the earlier text.
                for (i += 3; i < len; i++) {
                    if (line.charAt(i) == '\'')
                        break;
                    if (tag == 'T')
                        tagT+= line.charAt(i);
                    if (tag == 'A')
                        tagA+= line.charAt(i);
                }
            }
        }
    }
}
