/*
 * Two static string helpers: one keeps the text before the first occurrence of a character, the
 * other strips whitespace from both ends of a CharSequence.
 */
package unnamed;

public abstract class StringOps {

    /**
     * The text before the first ch, or the whole text when it holds none.
     */
    public static String replaceChar(String text, char ch) {
        int index = text.indexOf(ch);
        // indexOf gives -1 when ch is absent; for "key=value" and '=' the result is "key".
        return index < 0 ? text : text.substring(0, index);
    }

    /**
     * The text without leading and trailing whitespace.
     */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        // end > start keeps the two loops from crossing, so all-whitespace text gives an empty
        // subsequence.
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
