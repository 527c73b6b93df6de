/*
 * Opens a Type1 font from the first source that applies: in-memory PFB bytes, a named file ending
 * in .pfb, or a .pfb path derived from the PFA name.
 */
package app.pdf.font;

import app.pdf.font.type1.ByteArrayFontInput;
import app.pdf.font.type1.FontFileLoader;
import app.pdf.font.type1.FontInputSource;
import app.pdf.font.type1.Type1Font;

import java.io.IOException;
import java.io.Serializable;

public class PfbFontSource implements Serializable {

    public byte[] pfaBytes;
    public String pfbName;
    public String pfaName;

    public boolean embedded;
    public byte[] pfbBytes;

    public FontFileLoader parser;

    public PfbFontSource(String pfaName,String pfbName,byte[] pfaBytes, byte[] pfbBytes) throws IOException {
        this.parser = new FontFileLoader();
        this.pfaBytes = pfaBytes;
        this.pfbBytes = pfbBytes;
        this.pfaName = pfaName;
        this.pfbName = pfbName;
    }

    public Type1Font openFont() throws IOException {
        byte[] pfbBytes = this.pfbBytes;
        if(pfbBytes!=null) {
            ByteArrayFontInput pfaFont = new ByteArrayFontInput(pfbBytes);
            return new Type1Font(pfaFont);
        }else if(this.pfbName!=null&&this.pfbName.toLowerCase().endsWith(".pfb")){
            FontInputSource pfaFont=parser.openFile(pfbName);
            return new Type1Font(pfaFont);
        }else{
            // Derive the .pfb file name from the font name by replacing its 3-character extension
            String pfb = this.pfaName.substring(0,this.pfaName.length() - 3) + "pfb";

            // Saving the derived name lets later calls take the .pfb branch above when the result
            // ends in ".pfb".
            this.pfbName = pfb;

            FontInputSource pfaFont = parser.openFile(this.pfbName);

            return new Type1Font(pfaFont);
        }
    }


}
