/*
 * Checks the peer's leaf certificate against a host name for TLS. verify takes the first peer
 * certificate and calls verifyHostname. verifyHostname decides between the IP and DNS paths and
 * reads the matching subject-alternative-name entries through getSubjectAltNames. It compares DNS
 * names with matchesDnsName, which applies the single-label wildcard rule. For the common-name
 * fallback it parses the subject DN inline, driving the DistinguishedNameParser's shared cursor
 * fields (pos, beg, end, cur, chars) and writing unescaped text back into the same char array. Any
 * parse failure or SSLException yields false rather than an exception.
 */
package unnamed;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Verifies a host name against the peer certificate's subject alternative names,
 * falling back to the subject's common name when no DNS names are present.
 */
public final class CertHostnameVerifier implements HostnameVerifier {

    /**
     * The class holds no per-instance state, so one shared instance serves every caller.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();
    /**
     * The first alternative accepts any text containing a colon made of hex digits, colons and
     * dots (IPv6 forms). The second accepts any string of only digits and dots. A match routes the
     * host to exact iPAddress comparison.
     */
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile(
            "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)"
    );

    /**
     * Each SAN entry is a list of [Integer type, value]. Entries that are null, shorter than two
     * elements, or of another type are skipped. A parsing failure returns an empty list, which
     * gives false on the IP path but lets the DNS path fall back to the common name.
     */
    public static List getSubjectAltNames(X509Certificate certificate,
                                          int type) {
        ArrayList result = new ArrayList();
        try {
            Collection<List<?>> c = certificate.getSubjectAlternativeNames();
            if (c == null) {
                return Collections.emptyList();
            }
            for (List list : c) {
                if (list == null || list.size() < 2) {
                    continue;
                }
                Integer entryType = (Integer) list.get(0);
                if (entryType == null || entryType != type) {
                    // Type does not match, skip.
                    continue;
                }
                String s = (String) list.get(1);
                if (s != null) {
                    result.add(s);
                }
            }
            return result;
        } catch (CertificateParsingException cpe) {
            return Collections.emptyList();
        }
    }

    /**
     * Both names are made absolute with a trailing dot, so "foo.bar" and "foo.bar." compare equal.
     * Only the pattern is lower-cased here; verifyHostname lower-cases the host name before
     * calling.
     */
    public static boolean matchesDnsName(String hostname, String pattern) {
        if (hostname == null
                || hostname.length() == 0
                || hostname.startsWith(".")
                || hostname.endsWith("..")
                || pattern == null
                || pattern.length() == 0
                || pattern.startsWith(".")
                || pattern.endsWith("..")) {
            // Invalid domain name
            return false;
        }
        String hn = hostname;

        if (!hn.endsWith(".")) {
            hn += ".";
        }
        int hnl = hn.length();

        if (!pattern.endsWith(".")) {
            pattern += ".";
        }

        pattern = pattern.toLowerCase(Locale.US);

        if (!pattern.contains("*")) {
            return hn.equals(pattern);
        }

        // A wildcard is allowed only as the whole leftmost label, so "f*.bar" and "*.*.bar" are
        // both rejected.
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            // A pattern of the type "foo.*.bar" can never match a valid domain name
            // so return false instead of throwing exception
            return false;
        }

        if (hnl < pattern.length()) {
            return false;
        }

        // A bare "*" pattern, after normalising to "*.", would match every single-label name, so
        // it is refused.
        if ("*.".equals(pattern)) {
            return false;
        }

        // pa is the pattern without the star, for example ".foo.bar." from "*.foo.bar".
        String pa = pattern.substring(1);
        if (!hn.endsWith(pa)) {
            return false;
        }

        // For example, with "a.foo.bar." (length 10) and pa ".foo.bar." (length 9), ix is 1 and
        // there is no dot before index 1, so the result is true. With "x.a.foo.bar.", ix is 3 and
        // a dot sits at index 1, so the result is false: the wildcard covers exactly one label.
        int ix = hnl - pa.length();
        return ix <= 0 || hn.lastIndexOf('.', ix - 1) == -1;
    }

    /**
     * The hostname must not be null, because Pattern.matcher throws on null input. IP hosts are
     * matched only against iPAddress SANs. DNS hosts fall back to the subject CN only when the
     * certificate has no dNSName SAN.
     */
    public static boolean verifyHostname(String hostname, X509Certificate certificate) {

        List altNames;
        boolean isIpAddress;

        // Check for IP address
        if (IP_ADDRESS_PATTERN.matcher(hostname).matches()) {
            // 7: iPAddress entries
            altNames = getSubjectAltNames(certificate, 7);
            isIpAddress = true;
        } else {
            // Use lower-case as DNS name comparison is case-insensitive
            hostname = hostname.toLowerCase(Locale.US);
            // 2: dNSName entries
            altNames = getSubjectAltNames(certificate, 2);
            isIpAddress = false;
        }

        boolean hasAltDnsName = false;

        // Try to match using subjectAltNames
        for (int i = 0, sz = altNames.size(); i < sz; i++) {
            String altName = (String) altNames.get(i);

            if (isIpAddress) {
                // IP entries are compared as text, ignoring case and without wildcards, so two
                // differently written forms of the same IPv6 address do not match.
                if (hostname.equalsIgnoreCase(altName)) {
                    return true;
                }
            } else {
                if (matchesDnsName(hostname, altName)) {
                    return true;
                }
                // Any dNSName entry, even one that does not match, rules out the common-name
                // fallback.
                hasAltDnsName = true;
            }
        }

        // IP addresses are only matched against subjectAltNames
        if (isIpAddress || hasAltDnsName) {
            return false;
        }

        // Try to match against common name if no subjectAltName with type DNS was found
        String cn = null;
        X500Principal subjectX500Principal = certificate.getSubjectX500Principal();

        // The cursor fields are reset and chars is filled from the DN string. The parsing below
        // writes unescaped characters back into chars, so it needs this working array rather than
        // the string.
        DistinguishedNameParser parser = new DistinguishedNameParser(subjectX500Principal);
        parser.pos = 0;
        parser.beg = 0;
        parser.end = 0;
        parser.cur = 0;
        String dn = parser.dn;
        parser.chars = dn.toCharArray();

        // If no first attribute type is read, cn stays null and the method returns false.
        String attType = parser.nextAttributeType();
        if (attType != null) {
            // Each pass reads one attribute value at pos. The loop stops at the first attribute
            // typed "cn", at the end of the DN, or on malformed input.
            while (true) {
                int pos = parser.pos;
                int limit = parser.limit;
                if (pos == limit) {
                    break;
                }
                String attValue;
                switch (parser.chars[pos]) {
                    // Inside quotes, end marks where the next unescaped character is written. It
                    // starts equal to pos and advances with it, so the text is rebuilt in place
                    // within chars from beg to end.
                    case '"': {
                        // Quoted value: unescape until the closing quote
                        pos++;
                        parser.pos = pos;
                        parser.beg = pos;
                        parser.end = pos;
                        while (true) {
                            int current = parser.pos;
                            // Reaching the end before the closing quote makes the DN invalid, so
                            // the check fails.
                            if (current == limit) {
                                Logger.warn("Unexpected end of DN: ".concat(dn));
                                return false;
                            }
                            char[] chars = parser.chars;
                            char ch = chars[current];
                            if (ch == '"') {
                                parser.pos = current + 1;
                                // Skip trailing spaces
                                while (parser.pos < limit && parser.chars[parser.pos] == ' ') {
                                    parser.pos++;
                                }
                                attValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                                break;
                            }
                            int end = parser.end;
                            if (ch == '\\') {
                                chars[end] = parser.getEscaped();
                            } else {
                                chars[end] = ch;
                            }
                            parser.pos++;
                            parser.end++;
                        }
                        break;
                    }
                    // A hex value is '#' followed by hex digits and runs until a separator, a
                    // space or the end of the DN.
                    case '#': {
                        // Hex-encoded value
                        if (pos + 4 >= limit) {
                            Logger.warn("Unexpected end of DN: ".concat(dn));
                            return false;
                        }
                        parser.beg = pos;
                        parser.pos = pos + 1;
                        while (true) {
                            int current = parser.pos;
                            if (current != limit) {
                                char[] chars = parser.chars;
                                int ch = chars[current];
                                if (ch != '+' && ch != ',' && ch != ';') {
                                    if (ch == ' ') {
                                        parser.end = current;
                                        parser.pos = current + 1;
                                        // Skip trailing spaces
                                        while (parser.pos < limit && parser.chars[parser.pos] == ' ') {
                                            parser.pos++;
                                        }
                                        break;
                                    }
                                    // Lower-case the hex digits
                                    if (ch >= 'A' && ch <= 'F') {
                                        // Adding 32 turns 'A' through 'F' into 'a' through 'f',
                                        // for example 'A' (65) into 'a' (97).
                                        ch += 32;
                                        chars[current] = (char) ch;
                                    }
                                    parser.pos = current + 1;
                                    continue;
                                }
                            }
                            parser.end = current;
                            break;
                        }
                        int hexLength = parser.end - parser.beg;
                        // hexLength counts the '#' too, so it must be odd and at least 5, meaning
                        // an even count of at least four digits. For example, "#0403" gives
                        // hexLength 5 and a byteCount of 2.
                        if (hexLength < 5 || (hexLength & 1) == 0) {
                            Logger.warn("Unexpected end of DN: ".concat(dn));
                            return false;
                        }
                        int byteCount = hexLength / 2;
                        byte[] encoded = new byte[byteCount];
                        int index = parser.beg + 1;
                        for (int j = 0; j < byteCount; j++) {
                            encoded[j] = (byte) parser.getByte(index);
                            index += 2;
                        }
                        // The value kept is the '#'-prefixed hex text, lower-cased, not the
                        // decoded bytes.
                        attValue = new String(parser.chars, parser.beg, hexLength);
                        break;
                    }
                    // A separator right after '=' means an empty value.
                    case '+':
                    case ',':
                    case ';':
                        attValue = "";
                        break;
                    // An unquoted value ends at ',', '+' or ';'. Spaces are copied, but when a run
                    // of spaces reaches a separator or the end of the DN, the value is cut at cur,
                    // the length before that run. For example, "x y  ," yields "x y".
                    default: {
                        // Unquoted value with escapes; trailing spaces are dropped
                        parser.beg = pos;
                        parser.end = pos;
                        while (true) {
                            int current = parser.pos;
                            char[] chars = parser.chars;
                            if (current >= limit) {
                                attValue = new String(chars, parser.beg, parser.end - parser.beg);
                                break;
                            }
                            char ch = chars[current];
                            if (ch != ' ') {
                                if (ch != ';') {
                                    if (ch == '\\') {
                                        chars[parser.end++] = parser.getEscaped();
                                        parser.pos++;
                                        continue;
                                    }
                                    if (ch != '+' && ch != ',') {
                                        chars[parser.end++] = ch;
                                        parser.pos = current + 1;
                                        continue;
                                    }
                                }
                                attValue = new String(chars, parser.beg, parser.end - parser.beg);
                                break;
                            }
                            int end = parser.end;
                            parser.cur = end;
                            parser.pos = current + 1;
                            parser.end = end + 1;
                            chars[end] = ' ';
                            int next;
                            while (true) {
                                next = parser.pos;
                                if (next >= limit) {
                                    break;
                                }
                                char[] buffer = parser.chars;
                                if (buffer[next] != ' ') {
                                    break;
                                }
                                buffer[parser.end++] = ' ';
                                parser.pos = next + 1;
                            }
                            char following;
                            if (next == limit || (following = parser.chars[next]) == ',' || following == '+' || following == ';') {
                                attValue = new String(parser.chars, parser.beg, parser.cur - parser.beg);
                                break;
                            }
                        }
                        break;
                    }
                }
                // The attribute type is compared ignoring case, and the first CN found is used.
                if ("cn".equalsIgnoreCase(attType)) {
                    cn = attValue;
                    break;
                }
                if (parser.pos >= limit) {
                    break;
                }
                // After a value, only a separator may follow. Anything else marks the DN as
                // malformed and the check fails.
                switch (parser.chars[parser.pos]) {
                    case ',':
                    case ';':
                    case '+':
                        break;
                    default:
                        Logger.warn("Malformed DN: ".concat(dn));
                        return false;
                }
                parser.pos++;
                // A separator not followed by another attribute type is also treated as malformed.
                attType = parser.nextAttributeType();
                if (attType == null) {
                    Logger.warn("Malformed DN: ".concat(dn));
                    return false;
                }
            }
        }

        // The CN goes through the same wildcard rules as a dNSName entry. IP hosts never reach
        // this point.
        return cn != null && matchesDnsName(hostname, cn);
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        boolean verified = false;
        try {
            // The first peer certificate is the peer's own. An SSLException, such as an unverified
            // peer, leaves verified false.
            verified = verifyHostname(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException ignored) {

        }
        return verified;
    }
}
