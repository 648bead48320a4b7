package unnamed;

import java.util.Hashtable;

/**
 * This class provides internationalised messages. The messages are looked up
 * in a message table that has to be set first. Applications using
 * internationalised messages should internationalise their text literals and
 * use this message class to retrieve the corresponding localised text.
 */

public final class Messages {

    /**
     * Hashtable containing the messages for the current locale.
     */
    private static Hashtable bundle;

    /**
     * Retrieves the message with the given key from the message bundle. If no
     * resource is found with the given key, a string consisting of three
     * question marks ("???") is returned.
     *
     * @param key
     *            key in message bundle containing message text
     *
     * @return String containing message text
     * @throws IllegalStateException
     *             if no message bundle has been set
     */
    public static final String translate(String key) {
        // No data array is passed, so any {n} placeholder in the text comes out as "???".
        return formatMessage(key, null);
	}

    /**
     * Returns the message text from the bundle, based on the given key. The
     * text may contain defined placeholders, such as {0}, which are then
     * replaced with the data in the parameter array. If no resource is found
     * with the given key, a string consisting of three question marks ("???")
     * is returned.
     *
     * @param key
     *            Identifier of the message text.
     * @param data
     *            Parameters to format into the message.
     * @return The formatted message text.
     */
    private static String formatMessage(String key, Object[] data) {
        // if no message bundle has been initialized
        if (getBundle() == null) {
            // Checked before any lookup, so setBundle must run first; a bundle set to null fails
            // here too.
            throw new IllegalStateException(
                            "The I18NSubSupported not yet initialized");
        }
        StringBuffer formattedMessage = new StringBuffer();
        String message = null;

        // try to read message from bundle
        message = (String) getBundle().get(key);
        // A missing key gives "???" rather than null, so callers can concatenate the result
        // without checking.
        if (message == null) {
            return "???"; // format of nonexist message
        }

        // replace parameters in message text
        int end = message.length();
        int nesting = 0;
        int argStart = -1;

        // parse through each character of message
        int currPos = 0;
        // Only the outermost brace pair is replaced; inner braces just change the depth. "a{0}b"
        // with {"X"} gives "aXb", but "{{0}}" passes "{0}" as the index and gives "???". A '}'
        // with no open brace is copied as is.
        for (int i = 0; i < end; i++) {
            // if character is openening parameter bracket, increase nesting
            // depth
            if (message.charAt(i) == '{' && ++nesting == 1) {
                // save position of first opening parameter bracket
                argStart = i;

                // append text before first opening parameter bracket to
                // formatted message
                formattedMessage.append(message.substring(currPos, argStart));
                currPos = argStart;
            }
            // if character is closing parameter bracket
            if (message.charAt(i) == '}' && nesting > 0) {
                // if not nested too deeply.
                if (nesting == 1) {
                    // get text in brackets
                    String number = message.substring(argStart + 1, i);
                    // replace parameter with data
                    formattedMessage.append(formatArgument(number, data));
                    argStart = -1;
                    currPos = i + 1;
                }
                // decrease nesting depth
                nesting--;
            }
        }
        // if bracket is still open
        if (nesting > 0) {
            // An unclosed brace takes the rest of the text as the index, so "a{0" with {"X"} gives
            // "aX".
            String number = message.substring(argStart + 1);
            formattedMessage.append(formatArgument(number, data));
        } else {
            // append the remaining text to formatted message
            formattedMessage.append(message.substring(currPos));
        }
        return formattedMessage.toString();
    }

    /**
     * Returns the string representation of the parameter data element.
     *
     * @param number
     *            String containing index of element in data array.
     * @param data
     *            Parameters, which are then return as formatted strings.
     *
     * @return The string representation of the data, or "???".
     */
    private static String formatArgument(String number, Object[] data) {
        int index;
        String result = null;

        try {
            // read parameter number
            index = Integer.parseInt(number);

            // return parameter data element at given index, if it exists
            if (data != null) {
                // parseInt accepts a sign, so "-1" parses and is then rejected here. Surrounding
                // spaces throw and end in the catch below.
                if (index >= 0 && index < data.length && data[index] != null) {
                    result = data[index].toString();
                } else {
                    // this is here so strings not using parameter
                    // can have a value of ???
                	result = "???";// error message
                }
            } else {
                result = "???";// error message
            }
        } catch (NumberFormatException e) {
            // number is not an integer value
        	result = "???";// error message

        }
        return result;
    }
	/**
	 * @return Returns the bundle.
	 */
	private static Hashtable getBundle() {
		return bundle;
	}
	/**
	 * @param b The bundle to set.
	 */
	public static void setBundle(Hashtable b) {
		// Replaces the table used by every caller at once.
		bundle = b;
	}


}
