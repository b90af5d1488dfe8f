// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/** A payment the app's back end created at the service; the reader adds the card, processing confirms it. */
public class PaymentIntent {
    private final String id;
    private final String clientSecret;
    private final long amount;
    private final String currency;
    PaymentIntentStatus status = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD;
    SimulatedCard card;

    PaymentIntent(String id, String clientSecret, long amount, String currency) {
        this.id = id;
        this.clientSecret = clientSecret;
        this.amount = amount;
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    /** In the currency's minor unit. */
    public long getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public synchronized PaymentIntentStatus getStatus() {
        return status;
    }

    /** The card's brand once a card has been read, otherwise null. */
    public synchronized String getCardBrand() {
        return card == null ? null : card.getBrand();
    }

    public synchronized String getLast4() {
        return card == null ? null : card.getLast4();
    }
}
