/*
 * Indexes trusted CA certificates by subject name, so that a certificate's issuer is found by name
 * and then confirmed by checking its signature against each candidate's key.
 */
package app.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class BasicTrustRootIndex implements TrustRootIndex {
    /**
     * Keys keep insertion order, and each set holds every distinct CA sharing that subject, so
     * several CAs under one name are all tried.
     */
    public final Map<X500Principal, Set<X509Certificate>> subjectToCertificates = new LinkedHashMap();

    public BasicTrustRootIndex(X509Certificate... caCertificates) {
        for (X509Certificate caCertificate : caCertificates) {
            X500Principal subjectX500Principal = caCertificate.getSubjectX500Principal();
            Set<X509Certificate> set = this.subjectToCertificates.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>(1);
                this.subjectToCertificates.put(subjectX500Principal, set);
            }
            set.add(caCertificate);
        }
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        PublicKey publicKey;
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        // Only CAs whose subject equals the certificate's issuer are candidates; with none, null
        // is returned without any signature check.
        Set<X509Certificate> set = this.subjectToCertificates.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        for (X509Certificate caCertificate : set) {
            publicKey = caCertificate.getPublicKey();
            // Any exception, not only a bad signature, moves on to the next candidate, and the
            // first CA whose key verifies wins in insertion order.
            try {
                certificate.verify(publicKey);
                return caCertificate;
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof BasicTrustRootIndex) {
            return ((BasicTrustRootIndex) other).subjectToCertificates.equals(this.subjectToCertificates);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.subjectToCertificates.hashCode();
    }
}
