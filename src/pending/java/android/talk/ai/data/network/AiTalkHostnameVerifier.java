/*
 * Implements HostnameVerifier by forwarding each verify call to one of two static verifyHostname
 * methods chosen by variant, so one class serves two HTTP clients.
 */
package android.talk.ai.data.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/* Variant 0 uses the main client's hostname check, any other variant the pay client's. */
public final class AiTalkHostnameVerifier implements HostnameVerifier {
    public final int variant;

    public AiTalkHostnameVerifier(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Any variant other than 0, negatives included, takes the default branch.
        switch (this.variant) {
            case 0:
                return AiTalkRetrofit$okHttpBuilder$2.verifyHostname(hostname, session);
            default:
                return AiTalkRetrofit$okHttpBuilderPay$2.verifyHostname(hostname, session);
        }
    }
}
