/*
 * Produces BbposTmsUpdater objects that combine a TmsMonitor, a TmsIngester and a BbposApplicator
 * with three health reporters: end-to-end, per-step and install progress. The constructor and
 * create store six providers, and each get() call resolves all of them before calling newInstance.
 * No Reader provider passes through this factory. So building an updater asks the monitor,
 * ingester and applicator providers for instances at that point.
 */
package com.stripe.readerupdate;

import com.stripe.readerupdate.healthreporter.ProgressStatusInstallHealthReporter;
import com.stripe.readerupdate.healthreporter.UpdateEndToEndHealthReporter;
import com.stripe.readerupdate.healthreporter.UpdateStepHealthReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposTmsUpdater_Factory implements Factory<BbposTmsUpdater> {
  private final Provider<TmsMonitor> monitorProvider;

  private final Provider<TmsIngester> ingesterProvider;

  /**
   * The same BbposApplicator type is also wired into BbposUpdater. This updater differs by taking
   * the Tms monitor and ingester in place of the Armada ones.
   */
  private final Provider<BbposApplicator> applicatorProvider;

  private final Provider<UpdateEndToEndHealthReporter> endToEndHealthReporterProvider;

  private final Provider<UpdateStepHealthReporter> stepHealthReporterProvider;

  /**
   * The third health reporter is the last argument in every signature here. Keep that position
   * aligned across the constructor, create and newInstance.
   */
  private final Provider<ProgressStatusInstallHealthReporter> installHealthReporterProvider;

  public BbposTmsUpdater_Factory(Provider<TmsMonitor> monitorProvider,
      Provider<TmsIngester> ingesterProvider, Provider<BbposApplicator> applicatorProvider,
      Provider<UpdateEndToEndHealthReporter> endToEndHealthReporterProvider,
      Provider<UpdateStepHealthReporter> stepHealthReporterProvider,
      Provider<ProgressStatusInstallHealthReporter> installHealthReporterProvider) {
    this.monitorProvider = monitorProvider;
    this.ingesterProvider = ingesterProvider;
    this.applicatorProvider = applicatorProvider;
    this.endToEndHealthReporterProvider = endToEndHealthReporterProvider;
    this.stepHealthReporterProvider = stepHealthReporterProvider;
    this.installHealthReporterProvider = installHealthReporterProvider;
  }

  @Override
  public BbposTmsUpdater get() {
    // Providers are queried left to right, from monitor to install health reporter. One that
    // throws stops the call before a BbposTmsUpdater is created.
    return newInstance(monitorProvider.get(), ingesterProvider.get(), applicatorProvider.get(), endToEndHealthReporterProvider.get(), stepHealthReporterProvider.get(), installHealthReporterProvider.get());
  }

  public static BbposTmsUpdater_Factory create(Provider<TmsMonitor> monitorProvider,
      Provider<TmsIngester> ingesterProvider, Provider<BbposApplicator> applicatorProvider,
      Provider<UpdateEndToEndHealthReporter> endToEndHealthReporterProvider,
      Provider<UpdateStepHealthReporter> stepHealthReporterProvider,
      Provider<ProgressStatusInstallHealthReporter> installHealthReporterProvider) {
    return new BbposTmsUpdater_Factory(monitorProvider, ingesterProvider, applicatorProvider, endToEndHealthReporterProvider, stepHealthReporterProvider, installHealthReporterProvider);
  }

  /**
   * Takes fully resolved collaborators and calls the BbposTmsUpdater constructor directly, for
   * callers that do not go through the providers.
   */
  public static BbposTmsUpdater newInstance(TmsMonitor monitor, TmsIngester ingester,
      BbposApplicator applicator, UpdateEndToEndHealthReporter endToEndHealthReporter,
      UpdateStepHealthReporter stepHealthReporter,
      ProgressStatusInstallHealthReporter installHealthReporter) {
    return new BbposTmsUpdater(monitor, ingester, applicator, endToEndHealthReporter, stepHealthReporter, installHealthReporter);
  }
}
