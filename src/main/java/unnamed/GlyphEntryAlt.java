/*
 * Accepts the same arguments as GlyphEntry, with a GlyphTableAlt in place of a GlyphTable.
 */
package unnamed;

public final class GlyphEntryAlt 
{
    
    public GlyphEntryAlt( 
            GlyphTableAlt table,
            char codePoint, 
            byte glyphType,
            char glyphForm0,
            char glyphForm1,
            char glyphForm2,
            char glyphForm3,
            char glyphForm4
    ) {
    }
}
