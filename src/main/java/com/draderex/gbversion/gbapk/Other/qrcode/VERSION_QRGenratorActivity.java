/*
 * Turns typed text into a QR code image, shows it, saves it as a JPEG on external storage and lets
 * the user share the saved file. The generate button hides the keyboard, rejects blank input and
 * starts GenerateQrTask. The task's doInBackground fills the shared qrBitmap field through
 * createQrBitmap, and its onPostExecute shows the image, calls saveBitmap and stores the returned
 * path in savedPath. The share button builds a FileProvider URI from savedPath, so it relies on
 * onPostExecute having stored a non-empty path first.
 */
package com.draderex.gbversion.gbapk.Other.qrcode;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.R;

import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class VERSION_QRGenratorActivity extends AppCompatActivity {

    private ImageView qrImage;
    /**
     * Written on the task's background thread and read in onPostExecute. It is null when encoding
     * failed.
     */
    Bitmap qrBitmap;
    private EditText inputText;
    private ImageView generateButton, shareButton, backButton;
    private ProgressDialog progressDialog;
    /**
     * Absolute path of the last saved JPEG, or empty when nothing was saved. The share button
     * reads it.
     */
    String savedPath;

    /**
     * Returns null when IllegalArgumentException is thrown, and WriterException is passed to the caller. The
     * requested size is 500 x 500, so the pixel array holds 250,000 entries.
     */
    private Bitmap createQrBitmap(String qrCodeContent) throws WriterException {

        try {

            // Null hints mean default encoder settings. The loops below use the size of the
            // returned matrix, not the requested 500.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(qrCodeContent, BarcodeFormat.QR_CODE, 500, 500, null);

            int bitMatrixWidth = bitMatrix.getWidth();
            int bitMatrixHeight = bitMatrix.getHeight();
            // Pixels are packed row by row at index y * width + x. With a width of 500, the module
            // at (3, 2) lands at 1003.
            int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];
            for (int y = 0; y < bitMatrixHeight; y++) {
                int offset = y * bitMatrixWidth;
                for (int x = 0; x < bitMatrixWidth; x++) {
                    // Set bits become the black resource color and clear bits the white one.
                    pixels[offset + x] = bitMatrix.get(x, y) ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white);
                }
            }

            // ARGB_4444 stores 2 bytes per pixel, so a 500 x 500 image takes 500,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

            // The stride equals the width because the rows were packed with no gap between them.
            bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
            return bitmap;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_activity_qrgenrator);
        backButton = findViewById(R.id.iv_back);
        // The back icon routes through onBackPressed, so it also waits for the ad callback before
        // finishing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // One dialog is reused by every run: onPreExecute shows it and onPostExecute dismisses it.
        progressDialog = new ProgressDialog(this);

        qrImage = findViewById(R.id.iv);
        inputText = findViewById(R.id.etqr);
        generateButton = findViewById(R.id.btn);
        shareButton = findViewById(R.id.share);

        generateButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the button's window token to close the keyboard so it does not cover the
                // generated image.
                inputManager.hideSoftInputFromWindow(generateButton.getWindowToken(), 0);
                // trim only affects this check. For example "  hi " passes and is encoded with its
                // spaces. Each tap builds a new task because an AsyncTask instance runs only once.
                if (inputText.getText().toString().trim().length() == 0) {
                    Toast.makeText(VERSION_QRGenratorActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else new GenerateQrTask().execute();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The MIME type matches the JPEG written by saveBitmap.
                share.setType("image/jpeg");
                Log.e("AA", "QR Path = " + Uri.parse(savedPath));
                // The authority string must match a FileProvider declared for the app, and the
                // file must lie in a path that provider exposes.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VERSION_QRGenratorActivity.this, "com.draderex.gbversion.gbapk.provider", new File(savedPath)));
                startActivity(Intent.createChooser(share, "Share Image Using"));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "");
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }

    /**
     * Takes no parameters and returns no result. It passes data through the activity's qrBitmap
     * and savedPath fields.
     */
    private class GenerateQrTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... param) {
            try {
                qrBitmap = createQrBitmap(inputText.getText().toString());
            } catch (WriterException e) {
                e.printStackTrace();
                qrBitmap = null;
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // onPostExecute runs on the main thread, so the view updates below are allowed.
            // setImageBitmap(null) clears the image after a failure.
            progressDialog.dismiss();
            qrImage.setImageBitmap(qrBitmap);

            // Saving happens before the share button becomes visible, so that button can only be
            // tapped after savedPath is assigned. A text the encoder rejects, or a failed save,
            // leaves savedPath empty and the share button hidden.
            savedPath = qrBitmap == null ? "" : saveBitmap(qrBitmap);

            shareButton.setVisibility(savedPath.isEmpty() ? View.GONE : View.VISIBLE);

            Toast.makeText(VERSION_QRGenratorActivity.this, savedPath.isEmpty() ? "QRCode Not Saved" : "QRCode Saved To -> " + savedPath, Toast.LENGTH_SHORT).show();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage("QR Code Generating ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Cancelling the dialog only hides it. The task keeps running and onPostExecute still
            // updates the screen.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes it to a "QR Code
     * Generator" folder under the external storage root. It asks the media scanner to index the
     * file and returns the absolute path, or an empty string after an IOException.
     */
    public String saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File sourceFolder = new File(Environment.getExternalStorageDirectory() + "/QR Code Generator");
        if (!sourceFolder.exists()) {
            Log.d("dirrrrrr", "" + sourceFolder.mkdirs());
            sourceFolder.mkdirs();
        }
        try {
            // A millisecond timestamp is the file name, so saves made at different times get
            // different names and earlier images are kept.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            File destination = new File(sourceFolder,
                    currentTime + ".jpg");
            destination.createNewFile();
            FileOutputStream fo = new FileOutputStream(destination);
            try {
                fo.write(bytes.toByteArray());
                // With a null callback the scan runs in the background and its outcome is not
                // awaited.
                MediaScannerConnection.scanFile(this,
                        new String[]{destination.getPath()},
                        new String[]{"image/jpeg"}, null);
            } finally {
                // The stream is closed even if write throws, and a failing close also reaches the
                // IOException handler.
                fo.close();
            }
            Log.d("TAG", "File Saved::--->" + destination.getAbsolutePath());

            return destination.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only when an IOException was caught above.
        return "";

    }

}
