// Stand-in for the card-reader SDK's public API (stubs/ README "Stand-ins"): written from the app's calls.
package com.stripe.stripeterminal.external.models;

/** How simulated readers behave: the update they offer and the card they read. */
public class SimulatorConfiguration {
    private final SimulateReaderUpdate update;
    private final SimulatedCard simulatedCard;

    public SimulatorConfiguration(SimulateReaderUpdate update, SimulatedCard simulatedCard) {
        this.update = update;
        this.simulatedCard = simulatedCard;
    }

    public SimulateReaderUpdate getUpdate() {
        return update;
    }

    public SimulatedCard getSimulatedCard() {
        return simulatedCard;
    }
}
