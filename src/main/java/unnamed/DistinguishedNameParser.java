/*
 * Parses the RFC 2253 string of an X.500 name one character at a time, keeping its cursor in
 * shared mutable fields. The caller must fill chars and pos before any call, because the
 * constructor sets only dn and limit. Each method advances pos in place, and nextAttributeType
 * also records the bounds of the type in beg and end. Bounds checks use limit, the length of dn,
 * rather than chars.length. Parse errors come out as IllegalStateException with the whole DN in
 * the message.
 */
package unnamed;

import javax.security.auth.x500.X500Principal;

/**
 * A cursor over a distinguished name in RFC 2253 form. CertHostnameVerifier.verifyHostname sets
 * pos, beg, end, cur and chars, reads the values itself, and calls the methods below for attribute
 * types, escapes and hex pairs.
 */
public final class DistinguishedNameParser {
    public final String dn;
    public final int limit;
    /**
     * The index of the next character to read, shared by every method.
     */
    public int pos;
    public int beg;
    public int end;
    public int cur;
    public char[] chars;

    public DistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.limit = dn.length();
    }

    /**
     * Returns the next attribute type, a keyword or an OID without its "OID." prefix, and leaves
     * pos on the first character of its value. Returns null at the end of the DN, or when no '='
     * follows the type.
     */
    public String nextAttributeType() {
        skipSpaces();
        if (pos == limit) {
            return null;
        }
        beg = pos;
        // The type ends at '=' or a space, so "CN = x" yields "CN" and leaves pos on 'x'.
        while (pos < limit && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        end = pos;
        skipSpaces();
        if (pos == limit || chars[pos] != '=') {
            return null;
        }
        pos++;
        skipSpaces();
        if (end - beg > 4 && chars[beg + 3] == '.'
                && (chars[beg] == 'O' && chars[beg + 1] == 'I' && chars[beg + 2] == 'D'
                || chars[beg] == 'o' && chars[beg + 1] == 'i' && chars[beg + 2] == 'd')) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * With pos on a backslash, moves pos onto the escaped character and returns it. A hex pair is
     * decoded as UTF-8, the pairs of one character read together, and pos is left on the last hex
     * digit.
     */
    public char getEscaped() {
        pos++;
        if (pos == limit) {
            throw malformed();
        }
        char ch = chars[pos];
        // These characters come back as themselves; any other character must start a hex pair.
        switch (ch) {
            case '"':
            case '\\':
            case ',':
            case '=':
            case '+':
            case '<':
            case '>':
            case '#':
            case ';':
            case ' ':
                return ch;
            default:
                return getUtf8();
        }
    }

    /**
     * Decodes one UTF-8 character, starting with pos on its first hex digit. For example, \C3\A9
     * has lead byte 0xC3, which matches 110xxxxx, so count is 1 and value is 0x03; the next byte
     * 0xA9 gives (0x03 << 6) | 0x29 = 0xE9, which is 'é'. Lead bytes of the four-byte form, and
     * bare continuation bytes, throw.
     */
    private char getUtf8() {
        int first = getByte(pos);
        pos++;
        if (first < 0x80) {
            return (char) first;
        }
        int count;
        int value;
        if ((first & 0xE0) == 0xC0) {
            count = 1;
            value = first & 0x1F;
        } else if ((first & 0xF0) == 0xE0) {
            count = 2;
            value = first & 0x0F;
        } else {
            throw malformed();
        }
        for (int i = 0; i < count; i++) {
            // Each continuation pair must come after a backslash that directly follows the
            // previous pair.
            if (pos + 1 >= limit || chars[pos + 1] != '\\') {
                throw malformed();
            }
            // Steps over the previous hex digit and the backslash to land on the next pair.
            pos += 2;
            int next = getByte(pos);
            pos++;
            if ((next & 0xC0) != 0x80) {
                throw malformed();
            }
            value = (value << 6) | (next & 0x3F);
        }
        // Two-byte and three-byte forms give at most 16 bits, so the value fits in a char.
        return (char) value;
    }

    /**
     * The value of the two hex digits at index.
     */
    public int getByte(int index) {
        // Both digits must lie before limit; Character.digit accepts upper and lower case, so
        // 'a','F' gives 0xAF.
        if (index + 1 >= limit) {
            throw malformed();
        }
        int high = Character.digit(chars[index], 16);
        int low = Character.digit(chars[index + 1], 16);
        if (high < 0 || low < 0) {
            throw malformed();
        }
        return (high << 4) | low;
    }

    private void skipSpaces() {
        while (pos < limit && chars[pos] == ' ') {
            pos++;
        }
    }

    private IllegalStateException malformed() {
        return new IllegalStateException("Malformed DN: " + dn);
    }
}
