package unnamed;

import java.util.Hashtable;

/**
 * The language state: which language the program shows, and its messages.
 */
public final class Settings {

    // 0 English, 1 Arabic
    private static int language = 1;

    public static int getLanguage() {
        return language;
    }

    /**
     * Switches the language and loads its messages from /Res/Lang/CODE.txt,
     * one "key=value" a line in UTF-8.
     *
     * @param code "ar-EG" or "en-EG"
     */
    public static void setLanguage(String code) {
        language = code.startsWith("ar") ? 1 : 0;
        Hashtable bundle = new Hashtable();
        try {
            String text = new String(new ByteReader("/Res/Lang/" + code + ".txt").data, "UTF-8");
            int start = 0;
            while (start < text.length()) {
                int end = text.indexOf('\n', start);
                if (end == -1) end = text.length();
                String line = text.substring(start, end > start && text.charAt(end - 1) == '\r' ? end - 1 : end);
                int eq = line.indexOf('=');
                if (eq > 0) {
                    bundle.put(line.substring(0, eq), line.substring(eq + 1));
                }
                start = end + 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Messages.setBundle(bundle);
    }

    /** Arabic writes the date year first. */
    public static boolean isYearFirst() {
        return language == 1;
    }
}
