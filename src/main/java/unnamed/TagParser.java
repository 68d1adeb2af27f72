/*
 * Pulls a name and an alignment out of one tag line. Each 'T' or 'A' skips three characters and
 * collects the characters up to the next single quote, adding them to name or alignment. For
 * example, T='abc' gives name abc, and a second T appends to it.
 */
package unnamed;

public final class TagParser { 
	public String name;
    public String alignment;
    private char attribute;
    public TagParser(StringBuffer line) {
        name = "";
        alignment = "";
        for (int i=0, len=line.length(); i < len; i++) {
            if (line.charAt(i) == 'T' || line.charAt(i) == 'A')
            {
                attribute = line.charAt(i);
                for (i += 3; i < len; i++) {
                    if (line.charAt(i) == '\'')
                        break;
                    if (attribute == 'T')
                        name+= line.charAt(i);
                    if (attribute == 'A')
                        alignment+= line.charAt(i);
                }
            }
        }
    }
}
