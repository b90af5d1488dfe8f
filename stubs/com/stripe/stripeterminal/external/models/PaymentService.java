// Stand-in for the card-payment service behind the card-reader SDK (stubs/ README "Stand-ins"): one per
// process. The app's back-end stand-in issues connection tokens and creates and captures payment intents
// here; the Terminal stand-in checks tokens, retrieves intents by client secret, adds the card and processes.
package com.stripe.stripeterminal.external.models;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PaymentService {
    private static final Map<String, PaymentIntent> intents = new HashMap<>();
    private static final Set<String> connectionTokens = new HashSet<>();

    private PaymentService() {
    }

    public static synchronized String createConnectionToken() {
        String token = "pst_" + UUID.randomUUID().toString().replace("-", "");
        connectionTokens.add(token);
        return token;
    }

    public static synchronized boolean isConnectionToken(String token) {
        return connectionTokens.contains(token);
    }

    /** A new intent for amount (minor unit) awaiting a card; its client secret is given to the app. */
    public static synchronized PaymentIntent createPaymentIntent(long amount, String currency) {
        String id = "pi_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        PaymentIntent intent = new PaymentIntent(id, id + "_secret_" + UUID.randomUUID().toString().replace("-", ""), amount, currency);
        intents.put(id, intent);
        return intent;
    }

    public static synchronized PaymentIntent find(String id) {
        return id == null ? null : intents.get(id);
    }

    /** The intent whose client secret this is, or null. */
    public static synchronized PaymentIntent retrieve(String clientSecret) {
        for (PaymentIntent intent : intents.values())
            if (intent.getClientSecret().equals(clientSecret)) return intent;
        return null;
    }

    /** The reader read card for intent: it now awaits processing. */
    public static void attachCard(PaymentIntent intent, SimulatedCard card) {
        synchronized (intent) {
            intent.card = card;
            intent.status = PaymentIntentStatus.REQUIRES_CONFIRMATION;
        }
    }

    /** Asks the issuer: a declined card sends the intent back for another card, else it awaits capture. */
    public static TerminalException process(PaymentIntent intent) {
        synchronized (intent) {
            if (intent.card.isDeclined()) {
                intent.card = null;
                intent.status = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD;
                return new TerminalException(TerminalException.TerminalErrorCode.DECLINED_BY_STRIPE_API, "Your card was declined.");
            }
            intent.status = PaymentIntentStatus.REQUIRES_CAPTURE;
            return null;
        }
    }

    /** Captures a processed intent; null when there is no such intent or it is not awaiting capture. */
    public static PaymentIntent capture(String id) {
        PaymentIntent intent = find(id);
        if (intent == null) return null;
        synchronized (intent) {
            if (intent.status != PaymentIntentStatus.REQUIRES_CAPTURE) return null;
            intent.status = PaymentIntentStatus.SUCCEEDED;
            return intent;
        }
    }
}
