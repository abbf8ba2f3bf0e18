/*
 * Base for the GB tools tests. It opens the tools hub with ads off and the launch permissions
 * granted, then taps through to a tool. It can also add a WhatsApp entry to the package manager.
 * It builds WhatsApp's status folder as real files on external storage and registers a documents
 * provider under the external storage authority, so the app's document-tree access reads those
 * files. statuses() must run before pickStatuses(), because the volume, files and provider have to
 * exist when the app queries the picked tree.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.AppFlowTestBase;
import com.draderex.gbversion.gbapk.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * GB tools reached from their hub as the user reaches them; WhatsApp's status folder as real files on
 * the device's storage, read through the folder the user picks (Android 11+).
 */
public abstract class GBToolsTestBase extends AppFlowTestBase {
    /**
     * This path is relative to the external storage root and is also the part of a document id
     * after "primary:".
     */
    protected static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    /** Opens the hub with ads off and the launch flow's permissions granted, and taps the tool's button. */
    protected <T extends Activity> T tool(int button, Class<T> screen) throws Exception {
        adsOff();
        // The permissions are granted before the hub is built, since the javadoc's launch flow
        // depends on them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        return tap(Robolectric.buildActivity(VERSION_MainActivity1.class).setup().get(), button, screen);
    }

    protected static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return next(from, screen);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** WhatsApp installed: a launcher activity that also takes shared text. */
    protected static void whatsApp() throws Exception {
        ComponentName home = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Implicit activity Intents carry CATEGORY_DEFAULT, so the send filter needs it for a
        // text/plain share to resolve to WhatsApp.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(home);
        packages.addIntentFilterForActivity(home, launcher);
        packages.addIntentFilterForActivity(home, send);
    }

    protected static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** WhatsApp's status folder with a picture, a video and its .nomedia marker; the primary volume and its documents. */
    protected static void statuses() throws Exception {
        // This registers a mounted, primary, emulated volume rooted at the external storage
        // directory, so StorageManager reports a primary volume.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("emulated",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        File dir = storage(STATUSES);
        dir.mkdirs();
        // The file contents are a few ASCII bytes, because the listing reports only names and
        // types.
        Files.write(new File(dir, "a.jpg").toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "b.mp4").toPath(), "mp4 bytes".getBytes(StandardCharsets.UTF_8));
        // The hidden marker is listed as well. After sorting, the children come back as .nomedia,
        // a.jpg, b.mp4, because '.' sorts before letters.
        new File(dir, ".nomedia").createNewFile();
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.android.externalstorage.documents";
        // create(info) attaches the provider under the external storage documents authority, so
        // resolver calls for that authority reach StorageDocuments.
        Robolectric.buildContentProvider(StorageDocuments.class).create(info);
    }

    /** Taps "allow access", then picks the status folder in the system picker the app opened. */
    protected void pickStatuses(Activity screen) throws Exception {
        screen.findViewById(R.id.tvAllowAccess).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The tree Uri's document id is "primary:" plus STATUSES. The result carries read, write
        // and persistable grant flags, as a picker result does.
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:" + STATUSES);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
    }

    /** The row the list shows at a position, once laid out. */
    protected static View row(RecyclerView list, int position) throws Exception {
        // The wait lets layout catch up; the assertion then fails with the position instead of a
        // NullPointerException.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        assertNotNull("no row " + position + " laid out", list.findViewHolderForAdapterPosition(position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The primary storage volume's documents, as the system's storage provider serves them. */
    public static class StorageDocuments extends ContentProvider {
        private static File file(Uri uri) {
            // Strips "primary:" from the document id. For example, "primary:" + STATUSES +
            // "/a.jpg" maps to that file under external storage.
            return storage(DocumentsContract.getDocumentId(uri).substring("primary:".length()));
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            String id = DocumentsContract.getDocumentId(uri);
            // A children Uri lists the directory's entries, while any other Uri yields a single
            // row for the document itself.
            boolean children = uri.getPath().endsWith("/children");
            MatrixCursor cursor = new MatrixCursor(columns);
            File[] files = children ? file(uri).listFiles() : new File[]{file(uri)};
            // Files are sorted by path so the row order is stable between runs.
            Arrays.sort(files);
            for (File file : files) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // A child's id is the parent id plus "/" and the file name, so it maps back
                    // through file(). Directories report MIME_TYPE_DIR and files
                    // application/octet-stream.
                    row[i] = columns[i].equals(Document.COLUMN_DOCUMENT_ID) ? (children ? id + "/" + file.getName() : id)
                            : columns[i].equals(Document.COLUMN_DISPLAY_NAME) ? file.getName()
                            : file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file always opens read-only, whatever mode is requested.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * No writes are served: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
