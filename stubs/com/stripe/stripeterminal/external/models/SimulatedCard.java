// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/** The card a simulated reader reads: brand from the number's prefix, last four digits, decline. */
public class SimulatedCard {
    /** The one number the simulated issuer declines. */
    public static final String DECLINED_NUMBER = "4000000000000002";

    private final String number;

    public SimulatedCard(String cardNumber) {
        this.number = cardNumber.replaceAll("\\D", "");
    }

    public String getBrand() {
        if (number.startsWith("4")) return "visa";
        if (number.matches("5[1-5].*|2[2-7].*")) return "mastercard";
        if (number.matches("3[47].*")) return "amex";
        return "unknown";
    }

    public String getLast4() {
        return number.substring(Math.max(0, number.length() - 4));
    }

    /**
     * Stripe test mode declines further test numbers with other reasons; this stub declines only
     * DECLINED_NUMBER.
     */
    public boolean isDeclined() {
        return number.equals(DECLINED_NUMBER);
    }
}
