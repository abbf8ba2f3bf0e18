/*
 * Lists the files of one storage folder, picked by the cleaner's selected type and a Sent/Receive
 * toggle, shows them through WhatsAudioAdapter, and deletes the items the user selects.
 * onActivityCreated binds the views and listeners, then calls refreshList. refreshList calls
 * loadFiles to rebuild the static items list and puts a new adapter over it. Selection state lives
 * in static fields here (allSelected, selectedPosition, items) and in WhatsAudioAdapter
 * (isSelectionMode, selectedCount), and the toggle handlers and onDestroy reset both sets. A
 * Handler loop keeps the select icon in step with allSelected until onDestroy removes its
 * callbacks.
 */
package app.melmerel;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalvevo.adapter.WhatsAudioAdapter;

import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.CleanerItem;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.VERSION_WhatsCleanerMainActivity;
import com.draderex.gbversion.gbapk.R;

import java.io.File;
import java.util.ArrayList;

public class WhatsCleanerDatabaseFragment extends Fragment {
    ImageView deleteButton;
    public ImageView selectCheckbox;
    ImageView textImage;
    RecyclerView recyclerView;
    /**
     * Static, so every instance shares it. The adapter is handed this same object, so
     * deleteSelected edits it in place with clear and addAll, and loadFiles swaps in a fresh list
     * before refreshList builds a new adapter.
     */
    public static ArrayList<CleanerItem> items;
    WhatsAudioAdapter adapter;
    RelativeLayout noDataLayout;
    /**
     * loadFiles overwrites this before anything reads it.
     */
    File baseDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Databases/");
    /**
     * Either "Receive" or "Sent". Only the Audio type reads it, and "Sent" appends the Sent
     * subfolder to the path.
     */
    String folderType = "Receive";
    String subPath="";
    private ImageView backButton;

    public static Boolean allSelected = false;
    public static int selectedPosition = -1;
    // The no-argument Handler binds to the looper of the thread that creates the fragment.
    final Handler handler = new Handler();
    View rootView;
    LinearLayout sentReceiveLayout;
    Button sentButton, receiveButton;

    public WhatsCleanerDatabaseFragment() {
    }

    /**
     * Splits items into kept and selected entries and deletes the file of each selected entry that
     * exists. If delete returns false it tries once more, and a selected entry leaves the list
     * either way. For example, 5 items with 2 selected leave 3 rows, whether or not both files
     * were removed.
     */
    public void deleteSelected() {
        ArrayList<CleanerItem> non_deleted = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).getSelected()) {
                non_deleted.add(items.get(i));
            } else {

                File file = new File(items.get(i).getFilePath());
                if (file.exists()) {
                    if (!file.delete())
                        new File(file.toString()).delete();
                }
            }
        }
        // Equal sizes mean nothing was selected, so the list is unchanged and the toast asks for a
        // selection. An already empty list also matches, since 0 equals 0.
        if (non_deleted.size() == items.size()) {
            Toast.makeText(rootView.getContext(), "Please Select Item ", Toast.LENGTH_SHORT).show();
        }
        items.clear();
        items.addAll(non_deleted);
        // Once the last item is gone, the no-data layout replaces the list, and the delete and
        // select controls are hidden.
        if (items.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            selectCheckbox.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Selection mode and the count reset after every call, even when nothing was deleted.
        WhatsAudioAdapter.isSelectionMode = false;
        WhatsAudioAdapter.selectedCount = 0;
    }


    File directory, files[];
    String filePath, fileName;

    @SuppressLint("WrongConstant")
    public void loadFiles(boolean isSelected) {

        // Each call replaces the shared list, and the old adapter keeps the previous list until
        // refreshList sets a new adapter.
        items = new ArrayList<CleanerItem>();
        // If storage is not mounted, nothing is loaded and the list stays empty.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Audio")) {
                subPath = "/Whatsapp/Media/Whatsapp Audio/";
                if (folderType.equals("Sent")) {
                    subPath = "/Whatsapp/Media/Whatsapp Audio/Sent/";
                }
            } else {
                // Any type other than Audio hides the Sent/Receive toggle and always reads the
                // Databases folder, so folderType has no effect there.
                sentReceiveLayout.setVisibility(View.GONE);
                subPath = "/Whatsapp/Databases/";
            }

            // From API level R on, the folder under Android/media is used; older versions use the
            // path under the storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                baseDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp"+subPath);
            } else {
                baseDir = new File(Environment.getExternalStorageDirectory() + subPath);
            }
            // The result is only read through isDirectory and listFiles, so the added separator
            // does not change which folder is listed.
            directory = new File(baseDir + File.separator);
        } else {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            return;
        }

        // A missing folder leaves items empty, and refreshList then shows the no-data layout.
        if (directory.isDirectory()) {
            files = directory.listFiles();

            // If listFiles returns null, or the path is not a directory, the list stays empty.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    filePath = files[i].getAbsolutePath();
                    fileName = files[i].getName();
                    // Entries named Sent, Private or .nomedia are skipped, so the Receive view of
                    // the Audio folder leaves out its Sent subfolder. For example, a folder
                    // holding Sent, a.opus and .nomedia yields only a.opus.
                    if (fileName.toString().equals("Sent") || fileName.toString().equals("Private") || fileName.toString().equals(".nomedia")) {
                    } else {
                        CleanerItem item = new CleanerItem();
                        item.setFilePath(filePath);
                        item.setFileName(fileName);
                        // Every item starts with selected set to isSelected and checked cleared.
                        item.setSelected(isSelected);
                        item.setChecked(false);
                        items.add(item);
                    }
                }
            }

        }
    }

    // Mirrors allSelected on the select icon every 100 ms
    public void startSelectIconUpdates() {
        // The first run comes after 1000 ms, and each run reposts itself 100 ms later. The loop
        // continues until onDestroy removes all handler callbacks.
        final Runnable checkSelect = new Runnable() {
            @Override
            public void run() {
                if (allSelected) {
                    selectCheckbox.setImageResource(R.drawable.checked_item);
                } else {
                    selectCheckbox.setImageResource(R.drawable.unchecked_item);
                }
                handler.postDelayed(this, 100);
            }
        };

        handler.postDelayed(checkSelect, 1000);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.version_fragment_whats_cleaner_database, viewGroup, false);
        return rootView;
    }


    @SuppressLint("WrongConstant")
    public void refreshList(String isCheckOrUncheck, boolean isSelected) {

        // Anything other than "checked" loads the files unselected
        if (isCheckOrUncheck.equals("checked")) {
            loadFiles(true);
        } else {
            loadFiles(false);
        }

        textImage = rootView.findViewById(R.id.text);

        // A grid with one column lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        // The view cache size equals the item count, so rows scrolled away keep their views
        // instead of being rebound.
        recyclerView.setItemViewCacheSize(items.size());

        // The replaced adapter's player is released, so nothing it plays outlives it.
        if (adapter != null) adapter.releasePlayer();
        adapter = new WhatsAudioAdapter(getActivity(), items, new WhatsAudioAdapter.AudioActionListener() {
        });
        recyclerView.setAdapter(adapter);
        // The count comes from the new adapter, so the visibility toggle matches the list just
        // loaded.
        if (adapter.getItemCount() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            selectCheckbox.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            selectCheckbox.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);



            AdManager.getInstance(getActivity()).showNativeBanner(rootView.findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");
            AdManager.getInstance(getActivity()).showNativeBanner(rootView.findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
        backButton = rootView.findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // These lookups must come before the refreshList call at the end, because refreshList and
        // loadFiles dereference recyclerView, noDataLayout, deleteButton, selectCheckbox and
        // sentReceiveLayout.
        noDataLayout = rootView.findViewById(R.id.nodata);
        textImage = rootView.findViewById(R.id.text);
        recyclerView = rootView.findViewById(R.id.imgGridRecyclerView);
        deleteButton = rootView.findViewById(R.id.delete);
        selectCheckbox = rootView.findViewById(R.id.chkSelect);
        sentButton = rootView.findViewById(R.id.btnSent);
        receiveButton = rootView.findViewById(R.id.btnReceive);
        sentReceiveLayout = rootView.findViewById(R.id.llReceiveSent);

        deleteButton.setImageResource(R.drawable.delete);

        selectCheckbox.setVisibility(View.VISIBLE);
        startSelectIconUpdates();
        // Gives the click handlers and onDestroy a non-null list before the first load replaces
        // it.
        items = new ArrayList<>();

        sentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears selection here and in the adapter, unchecks every item, and releases the
                // current player before reloading. The "onCreate" argument is not "checked", so
                // the reload comes in unselected.
                selectCheckbox.setImageResource(R.drawable.unchecked_item);
                WhatsAudioAdapter.selectedCount = 0;
                WhatsAudioAdapter.isSelectionMode = false;
                allSelected=false;
                folderType = "Sent";
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(false);
                }
                adapter.releasePlayer();
                refreshList("onCreate", false);
                receiveButton.setBackgroundResource(R.drawable.btnunselected);
                sentButton.setBackgroundResource(R.drawable.btnselected);
            }
        });
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the Sent handler with folderType "Receive", and the button backgrounds
                // are swapped the other way.
                selectCheckbox.setImageResource(R.drawable.unchecked_item);
                WhatsAudioAdapter.selectedCount = 0;
                WhatsAudioAdapter.isSelectionMode = false;
                allSelected=false;
                folderType = "Receive";
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(false);
                }
                adapter.releasePlayer();
                refreshList("onCreate", false);
                receiveButton.setBackgroundResource(R.drawable.btnselected);
                sentButton.setBackgroundResource(R.drawable.btnunselected);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSelected();
            }
        });

        selectCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap reloads every item selected and sets selectedCount to the item
                // count. A later tap clears the selection only while selectedCount still equals
                // items.size(). For example, with 4 items and one deselected (count 3), the tap
                // changes nothing.
                if (!allSelected) {
                    refreshList("checked", true);
                    WhatsAudioAdapter.isSelectionMode = true;
                    WhatsAudioAdapter.selectedCount = items.size();
                    selectCheckbox.setImageResource(R.drawable.checked_item);
                    allSelected = true;
                } else {
                    if (WhatsAudioAdapter.selectedCount == items.size() ) {
                        refreshList("unChecked", false);
                        WhatsAudioAdapter.isSelectionMode = false;
                        selectCheckbox.setImageResource(R.drawable.unchecked_item);
                        allSelected = false;
                    }
                }
            }
        });
        refreshList("onCreate", false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // Unchecks every item, releases the player, and stops the icon loop. It then resets the
        // static selection fields so the next instance starts with nothing selected.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(false);
        }
        adapter.releasePlayer();
        adapter.notifyDataSetChanged();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        WhatsAudioAdapter.isSelectionMode = false;
        WhatsAudioAdapter.selectedCount = 0;
        allSelected = false;
        selectedPosition = -1;
    }
}
