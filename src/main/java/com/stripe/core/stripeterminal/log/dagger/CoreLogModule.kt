/*
 * Dagger module that supplies singleton logging objects: a flusher built from the delay bound
 * under the name flush_delay plus an uploader, a trace factory over the injected clock, and the
 * Android log writer as the LogWriter binding.
 */
package com.stripe.core.stripeterminal.log.dagger

import com.stripe.core.stripeterminal.log.LogFlusher
import com.stripe.core.stripeterminal.log.LogUploader
import com.stripe.core.stripeterminal.log.TraceFactory
import com.stripe.core.stripeterminal.log.writer.AndroidLogWriter
import com.stripe.core.stripeterminal.log.writer.LogWriter
import com.stripe.core.time.Clock
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
object CoreLogModule {
    @Provides
    @Singleton
    fun provideLogFlusher(
        @Named("flush_delay") delayMs: Long,
        logUploader: LogUploader
    ): LogFlusher {
        return LogFlusher(delayMs, logUploader)
    }

    @Provides
    @Singleton
    fun provideTraceFactory(
        clock: Clock
    ): TraceFactory {
        return TraceFactory(clock)
    }

    @Provides
    @Singleton
    fun provideLogWriter(): LogWriter {
        // Returns AndroidLogWriter itself rather than constructing a new writer.
        return AndroidLogWriter
    }
}
