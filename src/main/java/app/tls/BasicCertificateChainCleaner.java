/*
 * Rebuilds a peer's certificate chain into an ordered path from the leaf toward a trust root.
 * clean takes the last certificate on the path each round. It asks the trust index for a trusted
 * issuer, and failing that it searches the unused certificates of the presented chain with
 * verifySignedBy. Certificates off the path are dropped, and the search ends at a self-signed
 * trusted certificate or fails.
 */
package app.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.TrustRootIndex;

public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    /**
     * Caps the loop rounds, and each round appends at most one certificate, so a longer path fails
     * as too long.
     */
    private static final int MAX_SIGNERS = 9;
    public final TrustRootIndex trustRootFinder;

    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootFinder = trustRootIndex;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> cleaned = new ArrayList<>();
        // The first certificate is taken as the leaf, and an empty chain makes removeFirst throw
        // NoSuchElementException.
        cleaned.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;
        followIssuerChain:
        for (int signers = 0; signers < MAX_SIGNERS; signers++) {
            X509Certificate toVerify = (X509Certificate) cleaned.get(cleaned.size() - 1);
            X509Certificate trustedCertificate = this.trustRootFinder.findByIssuerAndSignature(toVerify);
            if (trustedCertificate != null) {
                // A leaf that is itself in the index would otherwise be added twice, so it is
                // skipped while the path holds only that leaf.
                if (cleaned.size() > 1 || !toVerify.equals(trustedCertificate)) {
                    cleaned.add(trustedCertificate);
                }
                // a self-signed trusted certificate ends the chain
                if (verifySignedBy(trustedCertificate, trustedCertificate)) {
                    return cleaned;
                }
                foundTrustedCertificate = true;
                continue;
            }
            // otherwise look for the signer among the remaining certificates of the chain
            Iterator<Certificate> iterator = queue.iterator();
            while (iterator.hasNext()) {
                X509Certificate signingCertificate = (X509Certificate) iterator.next();
                if (verifySignedBy(toVerify, signingCertificate)) {
                    iterator.remove();
                    cleaned.add(signingCertificate);
                    continue followIssuerChain;
                }
            }
            // Reaching a trusted certificate earlier makes a later dead end a success rather than
            // a failure.
            if (foundTrustedCertificate) {
                return cleaned;
            }
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + cleaned);
    }

    public final boolean verifySignedBy(X509Certificate certificate, X509Certificate signingCertificate) {
        // Comparing names first avoids the signature check for certificates that cannot be the
        // issuer, and any verification failure yields false instead of an exception.
        if (!certificate.getIssuerDN().equals(signingCertificate.getSubjectDN())) {
            return false;
        }
        try {
            certificate.verify(signingCertificate.getPublicKey());
            return true;
        } catch (GeneralSecurityException unused) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof BasicCertificateChainCleaner) {
            // Two cleaners are equal when their trust indexes are equal, which matches hashCode.
            return ((BasicCertificateChainCleaner) other).trustRootFinder.equals(this.trustRootFinder);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.trustRootFinder.hashCode();
    }
}
