/*
 * Checks a server host name against the subject alternative names of the peer's leaf certificate.
 * verify passes the first peer certificate to verifyHostname. An IP-address host is compared with
 * the certificate's IP entries, and any other host with its DNS entries through matchesDnsPattern.
 * getSubjectAltNamesOfType does the extraction for both paths.
 */
package app.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    public boolean matchesDnsPattern(String hostName, String pattern) {
        boolean z = false;
        // Null or empty names or patterns never match, and neither do those that start with a dot
        // or end with two dots.
        if (hostName != null && hostName.length() != 0 && !hostName.startsWith(".") && !hostName.endsWith("..") && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
            // Making both names end in a dot lets "example.com" and "example.com." compare equal.
            if (!hostName.endsWith(".")) {
                hostName = hostName + '.';
            }
            if (!pattern.endsWith(".")) {
                pattern = pattern + '.';
            }
            // Only the pattern is lowercased here, because verifyDnsName lowercases the host
            // before calling.
            String lowerCase = pattern.toLowerCase(Locale.US);
            if (!lowerCase.contains("*")) {
                if (hostName.equals(lowerCase)) {
                    z = true;
                }
                return z;
            }
            // only a single leading "*." wildcard is supported
            if (lowerCase.startsWith("*.") && lowerCase.indexOf(42, 1) == -1) {
                // A host shorter than the pattern cannot fill the wildcard, for example
                // "example.com." against "*.example.com.".
                if (hostName.length() < lowerCase.length()) {
                    return false;
                }
                if ("*.".equals(lowerCase)) {
                    return false;
                }
                String substring = lowerCase.substring(1);
                if (!hostName.endsWith(substring)) {
                    return false;
                }
                // the wildcard must not span more than one label
                int length = hostName.length() - substring.length();
                return length <= 0 || hostName.lastIndexOf(46, length - 1) == -1;
            }
        }
        return false;
    }

    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        ArrayList arrayList = new ArrayList();
        try {
            // Each entry is a list whose first element is the general-name type and whose second
            // is its value; in X.509, type 2 is a DNS name and 7 an IP address. Missing names or a
            // parsing failure give an empty list.
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == type) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    public boolean verifyHostname(String hostname, X509Certificate certificate) {
        // When Util.canParseAsIpAddress accepts the host, only IP entries are compared; otherwise only DNS entries.
        return Util.canParseAsIpAddress(hostname) ? verifyIpAddress(hostname, certificate) : verifyDnsName(hostname, certificate);
    }

    public final boolean verifyDnsName(String hostname, X509Certificate certificate) {
        String lowerCase = hostname.toLowerCase(Locale.US);
        Iterator<String> it = getSubjectAltNamesOfType(certificate, 2).iterator();
        while (it.hasNext()) {
            if (matchesDnsPattern(lowerCase, it.next())) {
                return true;
            }
        }
        return false;
    }

    public final boolean verifyIpAddress(String hostname, X509Certificate certificate) {
        // The text comparison ignores case, so IPv6 hex digits match in either case, but two
        // differently written forms of one address do not match.
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        int size = ipAddresses.size();
        for (int index = 0; index < size; index++) {
            if (hostname.equalsIgnoreCase(ipAddresses.get(index))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            // SSLPeerUnverifiedException is an SSLException, so an unverified peer yields false.
            return verifyHostname(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }

    public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
        // IP entries come first in the result, then DNS entries.
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        List<String> dnsNames = getSubjectAltNamesOfType(certificate, 2);
        ArrayList arrayList = new ArrayList(ipAddresses.size() + dnsNames.size());
        arrayList.addAll(ipAddresses);
        arrayList.addAll(dnsNames);
        return arrayList;
    }
}
