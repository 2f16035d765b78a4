package app.util;

/**
 * Text checks and trims shared by the input screens and the list holders.
 */
public abstract class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean contains(CharSequence s, CharSequence part, boolean ignoreCase) {
        if (s == null || part == null) return false;
        return ignoreCase ? s.toString().toLowerCase().contains(part.toString().toLowerCase())
                : s.toString().contains(part);
    }

    /**
     * Trims whitespace at both ends, full-width spaces and line breaks included.
     */
    public static String trimWhitespace(String s) {
        int start = 0, end = s.length();
        while (start < end && Character.isWhitespace(s.charAt(start))) start++;
        while (end > start && Character.isWhitespace(s.charAt(end - 1))) end--;
        return s.substring(start, end);
    }

    public static String trim(String s) {
        return trimWhitespace(s);
    }

    /**
     * Trims the end only: a text post keeps its leading indentation.
     */
    public static String trimKeepingLeadingSpaces(String s) {
        int end = s.length();
        while (end > 0 && Character.isWhitespace(s.charAt(end - 1))) end--;
        return s.substring(0, end);
    }

    /**
     * Drops lines that hold only whitespace, so a summary shows no empty rows.
     */
    public static String removeBlankLines(CharSequence text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder();
        for (String line : text.toString().split("\r?\n")) {
            if (trimWhitespace(line).isEmpty()) continue;
            if (out.length() > 0) out.append('\n');
            out.append(line);
        }
        return out.toString();
    }

    /**
     * Names, brands and models take only letters (Chinese included), digits and spaces.
     */
    public static boolean containsSpecialChars(CharSequence s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); ) {
            int cp = Character.codePointAt(s, i);
            if (!Character.isLetterOrDigit(cp) && !Character.isWhitespace(cp)) return true;
            i += Character.charCount(cp);
        }
        return false;
    }

    public static boolean containsEmoji(CharSequence s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); ) {
            int cp = Character.codePointAt(s, i);
            int type = Character.getType(cp);
            if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE || type == Character.PRIVATE_USE
                    || cp == 0x200D || cp == 0xFE0F) return true;
            i += Character.charCount(cp);
        }
        return false;
    }
}
