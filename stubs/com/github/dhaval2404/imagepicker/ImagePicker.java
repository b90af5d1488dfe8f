// Stand-in for the image picker library (com.github.dhaval2404.imagepicker.ImagePicker), which no
// registry serves: start() opens the system's content picker for an image (ACTION_GET_CONTENT)
// for the fragment's result; the chosen Uri comes back in the result's getData(). Compression and
// resizing are not done here: the sizes are kept on the builder only.
package com.github.dhaval2404.imagepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImagePicker {

    /** Kotlin-style companion, as the app calls it: ImagePicker.Companion.with(fragment). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public Builder with(Fragment fragment) {
            return new Builder(fragment);
        }
    }

    public static class Builder {
        private final Fragment fragment;
        private int maxSizeKb;
        private int maxWidth;
        private int maxHeight;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public void start(int requestCode) {
            // Only the system picker opens here, whereas the library starts its own activity
            // offering camera or gallery.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
