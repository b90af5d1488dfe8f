/*
 * Runs one download per intent on the IntentService worker thread, one intent after another. It
 * reads image_url, product_id and position, decodes the stream to a Bitmap and writes it as a PNG,
 * overwriting any earlier file for that product. The closing broadcast goes out in every case,
 * including empty extras and errors, and is limited to this app's package.
 */
package com.example.epos_2021.services;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads one product image into the "epos2021" external files folder as "<product id>.png",
 * then broadcasts "image_download_download" with the position, even when the download failed, so
 * the caller can start the next one.
 */
public class ImageDownloadService extends IntentService {

    private static final String TAG = "ImageDownloadService";

    public ImageDownloadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String imageUrl = intent.getStringExtra("image_url");
        // -1 when the extra is absent; the value is only echoed back in the broadcast.
        int position = intent.getIntExtra("position", -1);
        String productId = intent.getStringExtra("product_id");
        if (!Validators.isNullOrEmpty(imageUrl) && !Validators.isNullOrEmpty(productId)) {
            try (InputStream in = new URL(imageUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A null bitmap means the bytes did not decode as an image; nothing is written,
                // but the broadcast below still goes out.
                if (bitmap != null) {
                    File file = new File(getExternalFilesDir("epos2021"), productId + ".png");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality of 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "Image not saved for " + productId, e.getMessage());
            }
        }
        sendBroadcast(new Intent("image_download_download")
                .setPackage(getPackageName())
                .putExtra("position", position));
    }
}
