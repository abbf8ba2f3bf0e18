package com.draderex.gbversion.gbapk.Other.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.AppFlowTestBase;
import com.draderex.gbversion.gbapk.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** QR tools from their hub, with codes made by ZXing core. */
public class QrCodeTest extends AppFlowTestBase {

    private VERSION_QrMainActivity hub() throws Exception {
        adsOff();
        return Robolectric.buildActivity(VERSION_QrMainActivity.class).setup().get();
    }

    private static VERSION_DisplayResultActivity result(Activity from) {
        return next(from, VERSION_DisplayResultActivity.class);
    }

    /** The result screen as the scanner opens it. */
    private static VERSION_DisplayResultActivity scanned(String text) {
        Intent intent = new Intent().putExtra("QRDetails", text).putExtra("Status", "First").putExtra("Type", "QR");
        return Robolectric.buildActivity(VERSION_DisplayResultActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The history screen from the hub's history icon. */
    private static VERSION_ViewHistoryActivity history(VERSION_QrMainActivity hub) {
        hub.findViewById(R.id.chkSelect).performClick();
        VERSION_ViewHistoryActivity history = next(hub, VERSION_ViewHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.scan_history);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return history;
    }

    private static View row(VERSION_ViewHistoryActivity history, int i) {
        return ((RecyclerView) history.findViewById(R.id.scan_history)).getChildAt(i);
    }

    private static String rowText(VERSION_ViewHistoryActivity history, int i) {
        return ((TextView) row(history, i).findViewById(R.id.url_name)).getText().toString();
    }

    /** A camera preview frame (NV21) of w x h with the code in its middle. */
    private static byte[] frame(String text, int w, int h) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h / 2, h / 2);
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 0x80);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int cx = x - (w - code.getWidth()) / 2, cy = y - (h - code.getHeight()) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                nv21[y * w + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }

    @Test
    public void aFrameWithACodeOpensTheResultAndIsSaved() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        VERSION_QrMainActivity hub = hub();
        hub.findViewById(R.id.start_scan).performClick();
        Intent scan = shadowOf(hub).getNextStartedActivity();
        ActivityController<VERSION_ScanActivity> scanning = Robolectric.buildActivity(VERSION_ScanActivity.class, scan).setup();
        VERSION_ScanActivity scanner = scanning.get();
        BarcodeView camera = ((DecoratedBarcodeView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getBarcodeView();
        waitFor(() -> camera.getPreviewSize() != null && camera.getChildAt(0).getWidth() > 0);
        // the preview's surface becomes available, as the display would make it
        TextureView surface = (TextureView) camera.getChildAt(0);
        SurfaceTexture texture = new SurfaceTexture(0);
        surface.setSurfaceTexture(texture);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, surface.getWidth(), surface.getHeight());
        Method manager = CameraInstance.class.getDeclaredMethod("getCameraManager");
        manager.setAccessible(true);
        CameraManager device = (CameraManager) manager.invoke(camera.getCameraInstance());
        waitFor(() -> device.getCamera() != null && shadowOf(device.getCamera()).isPreviewing());
        byte[] frame = frame("https://example.com/qr", device.getPreviewSize().width, device.getPreviewSize().height);
        waitFor(() -> {
            shadowOf(device.getCamera()).invokePreviewCallback(frame);
            return shadowOf(scanner).peekNextStartedActivity() != null;
        });

        VERSION_DisplayResultActivity shown = result(scanner);
        scanning.pause();
        assertEquals("https://example.com/qr", text(shown, R.id.result_web));
        assertEquals("QR", shown.getIntent().getStringExtra("Type"));
        assertEquals("https://example.com/qr", rowText(history(hub), 0));
    }

    @Test
    public void theHistoryListsNewestFirstAndReopensAResult() throws Exception {
        VERSION_QrMainActivity hub = hub();
        VERSION_ViewHistoryActivity empty = history(hub);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nofound).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.scan_history).getVisibility());

        scanned("first");
        scanned("second");
        VERSION_ViewHistoryActivity history = history(hub);
        assertEquals(View.GONE, history.findViewById(R.id.nofound).getVisibility());
        assertEquals("second", rowText(history, 0));
        assertEquals("first", rowText(history, 1));
        row(history, 1).findViewById(R.id.cvClick).performClick();
        VERSION_DisplayResultActivity again = result(history);
        assertEquals("first", text(again, R.id.result_web));
        assertEquals("Second", again.getIntent().getStringExtra("Status"));
    }

    /** Taps the result, says Yes, and returns the address the browser was asked to show. */
    private static String open(VERSION_DisplayResultActivity shown) {
        shown.findViewById(R.id.open_qrlink).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(shown).getNextStartedActivity().getDataString();
    }

    @Test
    public void aResultOpensAsALinkOrASearchAndIsShared() throws Exception {
        adsOff();
        VERSION_DisplayResultActivity link = scanned("https://example.com/a");
        link.findViewById(R.id.share_qrlink).performClick();
        Intent share = shadowOf(link).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("QR Result \nhttps://example.com/a", share.getStringExtra(Intent.EXTRA_TEXT));

        // a device with a browser and no Chrome
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(link.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(link.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(link.getApplication()).checkActivities(true);
        assertEquals("https://example.com/a", open(link));
        assertEquals("http://www.google.com/#q=hello%20world", open(scanned("hello world")));
    }

    @Test
    public void aTypedTextBecomesASavedSharedCodeAndEmptyTextIsRefused() throws Exception {
        VERSION_QrMainActivity hub = hub();
        hub.findViewById(R.id.qr_genrator).performClick();
        VERSION_QRGenratorActivity maker = next(hub, VERSION_QRGenratorActivity.class);
        View share = maker.findViewById(R.id.share);
        maker.findViewById(R.id.btn).performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, share.getVisibility());

        ((EditText) maker.findViewById(R.id.etqr)).setText("made here");
        maker.findViewById(R.id.btn).performClick();
        waitFor(() -> share.getVisibility() == View.VISIBLE);
        File saved = new File(ShadowToast.getTextOfLatestToast().replace("QRCode Saved To -> ", ""));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "QR Code Generator"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        share.performClick();
        Intent send = shadowOf(maker).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.draderex.gbversion.gbapk.provider", stream.getAuthority());
        assertEquals("/external/QR Code Generator/" + saved.getName(), stream.getPath());
        // the saved image reads back as the text
        BufferedImage image = ImageIO.read(saved);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        assertEquals("made here", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void aTextTooLongForACodeOrAFailedSaveOffersNoShare() throws Exception {
        VERSION_QrMainActivity hub = hub();
        hub.findViewById(R.id.qr_genrator).performClick();
        VERSION_QRGenratorActivity maker = next(hub, VERSION_QRGenratorActivity.class);
        View share = maker.findViewById(R.id.share);
        char[] tooLong = new char[3000];
        Arrays.fill(tooLong, 'a');
        ((EditText) maker.findViewById(R.id.etqr)).setText(new String(tooLong));
        maker.findViewById(R.id.btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("QRCode Not Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, share.getVisibility());

        // a file where the folder should be: the save fails
        assertTrue(new File(Environment.getExternalStorageDirectory(), "QR Code Generator").createNewFile());
        ShadowToast.reset();
        ((EditText) maker.findViewById(R.id.etqr)).setText("made here");
        maker.findViewById(R.id.btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("QRCode Not Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, share.getVisibility());
    }
}
