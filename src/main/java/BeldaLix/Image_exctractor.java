/*
 * Finds picture tags in marked-up text and loads the images they name. The first pass collects
 * each tag's TAG value through PIC_man. The second pass builds one PIC_page per name, with the
 * image read from path plus "/" plus that name. Any exception in the first pass ends the scan and
 * keeps the names found so far.
 */
package BeldaLix;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class Image_exctractor {
    public Image_exctractor() {
    }

    public PIC_page[] extract_Images(char[] text, String path) {
        PIC_page[] res = null;
        Vector pic_names = new Vector();
        boolean inside_PIC_tag = false;
        StringBuffer tag_buffer = new StringBuffer();
        PIC_man picMan = null;
        int len = text.length;
        try {
            for (int lp = 0; lp < len; lp++) {
                if (text[lp] == '\u00e7' &&
                        text[lp + 1] == 'P' &&
                        text[lp + 2] == 'I' &&
                        text[lp + 3] == 'C') {

                    for (lp = lp + 5; lp < len && text[lp] != '\u00e7'; lp++) {
                        tag_buffer.append(text[lp]);
                    }
                    lp++;
                    picMan = new PIC_man(tag_buffer);
                    pic_names.addElement(picMan.TAG);
                    tag_buffer = new StringBuffer();
                }
            }
        } catch (Exception ex) {
        }
        res = new PIC_page[pic_names.size()];
        String cur_pic_name = "";

        for (int lp = 0; lp < res.length; lp++) {
            try {
                cur_pic_name = (String) pic_names.elementAt(lp);
                res[lp] = new PIC_page();
                res[lp].tag = cur_pic_name;
                // A failed load is printed and leaves that entry with its tag set but a null
                // image.
                res[lp].image = Image.createImage(path + "/" + cur_pic_name);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return res;
    }

}
