package unnamed;

public final class GlyphEntry 
{
    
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
    }
}
