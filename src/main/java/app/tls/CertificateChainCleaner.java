package app.tls;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import t3.j_2;

public abstract class CertificateChainCleaner {
    /**
     * The cleaner for this trust manager comes from j_2.l().c; no default is built here.
     */
    public static CertificateChainCleaner buildCleaner(X509TrustManager trustManager) {
        return j_2.l().c(trustManager);
    }

    public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
