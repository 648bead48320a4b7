/*
 * Holds one code point's type byte and its five form characters, and stores itself into a
 * GlyphTable when constructed.
 */
package unnamed;

public final class GlyphEntry 
{
    public char codePoint;
    public byte glyphType;
    // isolated, final, initial and medial forms are glyphForms[1] to [4]
    public char[] glyphForms;
    
    public GlyphEntry( 
            GlyphTable table,
            char codePoint, 
            byte glyphType,
            char glyphForm0,
            char glyphForm1,
            char glyphForm2,
            char glyphForm3,
            char glyphForm4
    ) {
        this.codePoint = codePoint;
        this.glyphType = glyphType;
        this.glyphForms = new char[] { glyphForm0, glyphForm1, glyphForm2, glyphForm3, glyphForm4 };
        // The slot is codePoint minus table.base, so a code point below base or past the array's
        // end throws.
        table.glyphs[codePoint - table.base] = this;
    }
}
