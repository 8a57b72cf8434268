/*
 * Robolectric tests for CertHostnameVerifier: whole SSL sessions, matching against
 * subjectAltNames, the common-name fallback, and the DistinguishedNameParser steps used to read
 * subject names. Certificates come from the hosts.pem test resource, in file order. The parser
 * tests put text straight into the parser's fields rather than going through a principal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * hosts.pem holds three certificates: SANs www.example.com, *.example.org, 127.0.0.1 and ::1 with
 * CN cn.example.net; no SANs with subject
 * 1.2.840.113549.1.9.1=#16...,OU=Web+CN=a\+b.example.com,O=Example; and no SANs with CN 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class CertHostnameVerifierTest {

    /**
     * generateCertificates reads every certificate in the stream, and copyOf keeps their order, so
     * indexes 0, 1 and 2 match the class comment.
     */
    static List<? extends Certificate> certificates() throws Exception {
        return List.copyOf(CertificateFactory.getInstance("X.509")
                .generateCertificates(CertHostnameVerifierTest.class.getResourceAsStream("/hosts.pem")));
    }

    @Test
    public void verifiesThePeerOfASession() throws Exception {
        Certificate[] peer = {certificates().get(0)};
        // Every method of this proxy session returns the peer array, which serves as
        // getPeerCertificates.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(),
                new Class<?>[] {SSLSession.class}, (proxy, method, args) -> peer);
        assertTrue(CertHostnameVerifier.INSTANCE.verify("www.example.com", session));
        assertFalse(CertHostnameVerifier.INSTANCE.verify("mail.example.com", session));

        // A fresh engine session has no authenticated peer, so verification returns false instead
        // of throwing.
        SSLSession unauthenticated = SSLContext.getDefault().createSSLEngine().getSession();
        assertFalse(CertHostnameVerifier.INSTANCE.verify("www.example.com", unauthenticated));
    }

    @Test
    public void subjectAltNames() throws Exception {
        X509Certificate certificate = (X509Certificate) certificates().get(0);
        // Matching ignores letter case and a single trailing dot on the host.
        assertTrue(CertHostnameVerifier.verifyHostname("WWW.Example.COM", certificate));
        assertTrue(CertHostnameVerifier.verifyHostname("www.example.com.", certificate));
        // The wildcard stands for exactly one label: neither two labels nor none match.
        assertTrue(CertHostnameVerifier.verifyHostname("mail.example.org", certificate));
        assertFalse(CertHostnameVerifier.verifyHostname("a.mail.example.org", certificate));
        assertFalse(CertHostnameVerifier.verifyHostname("example.org", certificate));
        // IP hosts are compared with the iPAddress entries, so only the exact address matches.
        assertTrue(CertHostnameVerifier.verifyHostname("127.0.0.1", certificate));
        assertFalse(CertHostnameVerifier.verifyHostname("127.0.0.2", certificate));
        // A dNSName entry that does not match turns the CN fallback off.
        assertFalse(CertHostnameVerifier.verifyHostname("cn.example.net", certificate));
    }

    @Test
    public void commonNameWhenThereAreNoSubjectAltNames() throws Exception {
        List<? extends Certificate> certificates = certificates();
        X509Certificate severalRdns = (X509Certificate) certificates.get(1);
        // With no SANs, the CN is taken from the multi-valued RDN, with its escaped plus sign
        // unescaped; neither the OU value nor the O value matches.
        assertTrue(CertHostnameVerifier.verifyHostname("a+b.example.com", severalRdns));
        assertFalse(CertHostnameVerifier.verifyHostname("web", severalRdns));
        assertFalse(CertHostnameVerifier.verifyHostname("example", severalRdns));
        // An IP literal is never matched against the CN.
        assertFalse(CertHostnameVerifier.verifyHostname("127.0.0.1", (X509Certificate) certificates.get(2)));
    }

    /** A parser over text; the principal only sets limit, the length of its name. */
    static DistinguishedNameParser parser(String text) {
        // CN= plus text.length() - 3 characters makes a name exactly as long as text, so limit
        // matches the chars put in; text needs at least 3 characters.
        DistinguishedNameParser parser = new DistinguishedNameParser(new X500Principal("CN=" + "x".repeat(text.length() - 3)));
        parser.chars = text.toCharArray();
        return parser;
    }

    /** Java's RFC 2253 names carry no quotes or hex escapes, so these values are parsed directly. */
    @Test
    public void parserReadsTypesEscapesAndHexPairs() {
        // The OID. prefix is dropped in either letter case, and pos stops at 14, the first value
        // character after the equals sign and its spaces.
        DistinguishedNameParser upper = parser("OID.2.5.4.3 = x");
        assertEquals("2.5.4.3", upper.nextAttributeType());
        assertEquals(14, upper.pos);
        // The leading space is skipped. The escaped pair C3 A9 is one UTF-8 character, decoded to
        // é, and pos is left on its last hex digit at 18, so the test steps past it.
        DistinguishedNameParser parser = parser(" oid.2.5.4.3=\\C3\\A9\\,\\zz");
        assertEquals("2.5.4.3", parser.nextAttributeType());
        assertEquals('\u00e9', parser.getEscaped());
        assertEquals(18, parser.pos);
        parser.pos++;
        // An escaped comma comes back as itself, while a backslash followed by zz is neither a
        // special character nor a hex pair, so it throws.
        assertEquals(',', parser.getEscaped());
        parser.pos++;
        assertThrows(IllegalStateException.class, parser::getEscaped);
        // getByte reads the two hex digits at the given index as one byte.
        assertEquals(0xA9, parser.getByte(17));
        // Text without an equals sign has no attribute type.
        assertEquals(null, parser("CN x").nextAttributeType());
    }
}
