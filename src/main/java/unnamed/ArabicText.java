package unnamed;

/**
 * Arabic text for a phone without Arabic support: each letter is replaced by
 * its presentation form from the {@link GlyphTable}, as it joins its
 * neighbours, and the text is put in visual (right-to-left) order, with runs
 * of digits and Latin letters kept in their own order.
 */
public final class ArabicText {

    private static final GlyphTable table = new GlyphTable();

    /**
     * Returns the text shaped and in visual order; text without Arabic comes
     * back unchanged.
     *
     * @param text text in logical order
     * @return the text as a phone without Arabic support draws it
     */
    public static String reshape(String text) {
        boolean arabic = false;
        for (int i = 0; i < text.length() && !arabic; i++) {
            arabic = table.get(text.charAt(i)) != null;
        }
        if (!arabic) {
            return text;
        }

        // lam followed by an alef becomes one of the lam-alef entries
        StringBuffer logical = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int alef = i + 1 < text.length() ? "\u0627\u0623\u0625\u0622".indexOf(text.charAt(i + 1)) : -1;
            if (c == '\u0644' && alef != -1) {
                c = (char) (table.base + 53 + alef);
                i++;
            }
            logical.append(c);
        }

        StringBuffer shaped = new StringBuffer();
        for (int i = 0; i < logical.length(); i++) {
            char c = logical.charAt(i);
            GlyphEntry entry = table.get(c);
            if (entry == null || entry.glyphType == table.typeFour || entry.glyphType == table.typeEleven) {
                shaped.append(c);
                continue;
            }
            GlyphEntry before = neighbour(logical, i, -1);
            GlyphEntry after = neighbour(logical, i, 1);
            boolean joinsBefore = entry.glyphType != table.typeZero
                    && before != null && before.glyphType == table.typeThree;
            boolean joinsAfter = entry.glyphType == table.typeThree && after != null
                    && (after.glyphType == table.typeOne || after.glyphType == table.typeThree);
            shaped.append(entry.glyphForms[joinsBefore ? (joinsAfter ? 4 : 2) : (joinsAfter ? 3 : 1)]);
        }

        String forms = shaped.toString();
        StringBuffer visual = new StringBuffer();
        for (int i = forms.length() - 1; i >= 0; i--) {
            int run = runKind(forms.charAt(i));
            if (run != 0) {
                int end = i;
                while (i > 0 && (runKind(forms.charAt(i - 1)) == run
                        || (i > 1 && " .:,/".indexOf(forms.charAt(i - 1)) != -1 && runKind(forms.charAt(i - 2)) == run))) {
                    i--;
                }
                visual.append(forms.substring(i, end + 1));
            } else {
                visual.append(forms.charAt(i));
            }
        }
        return visual.toString();
    }

    // the nearest letter before (step -1) or after (step 1), passing over marks
    private static GlyphEntry neighbour(StringBuffer text, int i, int step) {
        for (i += step; i >= 0 && i < text.length(); i += step) {
            GlyphEntry entry = table.get(text.charAt(i));
            if (entry == null || entry.glyphType != table.typeEleven) {
                return entry;
            }
        }
        return null;
    }

    // the runs kept in their order: 1 Latin letters and digits, 2 Arabic-Indic digits, 0 none
    private static int runKind(char c) {
        if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
            return 1;
        }
        return (c >= '\u0660' && c <= '\u0669') ? 2 : 0;
    }
}
