/*
 * Robolectric shadow of MediaRecorder that keeps the file handed to setOutputFile and, on stop,
 * runs the parent shadow's stop and then writes the fixed HEARD bytes there, so recording code
 * finds a non-empty file.
 */
package com.example.epos_2021.chat;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The device's recorder: what it hears between start and stop lands in the output file. */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    static final byte[] HEARD = "#!AMR\nhello".getBytes();
    private File file;

    @Implementation
    protected void setOutputFile(File file) {
        this.file = file;
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try {
            // Relies on setOutputFile having run first; each stop overwrites the file with the
            // same bytes.
            Files.write(file.toPath(), HEARD);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
