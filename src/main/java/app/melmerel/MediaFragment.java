/*
 * Shows status, wallpaper, image, GIF, profile-photo or video files from one storage folder in a
 * two-column grid, and deletes the ones the user marks. onCreateView only inflates the layout.
 * onActivityCreated finds the views, wires the listeners and calls refreshList, which calls
 * loadFiles to rebuild the static fileList and then binds a new WhatsImageAdapter to it. The
 * folder depends on the static selectedType of VERSION_WhatsCleanerMainActivity and on the
 * Sent/Receive choice held in folderName. Selection state lives in the static allSelected flag
 * here and in the static isSelectionMode and selectedCount of WhatsImageAdapter, reached both
 * through the class and through the adapter field.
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

import com.personal.adsdk.AdManager;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.CleanerItem;
import com.draderex.gbversion.gbapk.Other.whatsCleaner.VERSION_WhatsCleanerMainActivity;
import com.draderex.gbversion.gbapk.R;

import app.zalvevo.adapter.WhatsImageAdapter;

import java.io.File;
import java.util.ArrayList;

public class MediaFragment extends Fragment {


    /**
     * Static list that loadFiles replaces on each call, while deleteSelected edits it in place.
     */
    public static ArrayList<CleanerItem> fileList;
       /**
        * Created anew by each refreshList call; the select-all listener, deleteSelected and
        * onDestroy go through it.
        */
       WhatsImageAdapter adapter;
    /**
     * checkIcon is the select-all control, and the polling loop sets its image.
     */
    ImageView textIcon, checkIcon;
    View rootView;
    /**
     * Kept between calls; if selectedType matches none of the known values, loadFiles reuses the
     * previous path, or "" on the first call.
     */
    String subPath = "";
    ImageView deleteButton;
    File[] files;
    File folder;
    RelativeLayout noDataLayout;
    File dir;
    String fileName;
    String filePath;
    RecyclerView recyclerView;
    Button sentButton, receiveButton;
    LinearLayout sentReceiveLayout;
    String folderName = "Receive";
    private ImageView backButton;
    /**
     * Read by the polling loop to choose the icon image; static, so onDestroy resets it.
     */
    public static Boolean allSelected = false;
    /**
     * Built without a Looper argument, so it posts to the looper of the constructing thread.
     */
    final Handler handler = new Handler();

    /**
     * Keeps the unselected items, deletes the selected files, and writes the survivors back into
     * fileList. An empty result shows the no-data layout and hides the controls; in both cases the
     * adapter is notified and selection ends.
     */
    public void deleteSelected() {
        ArrayList<CleanerItem> updatedArrayList = new ArrayList<CleanerItem>();

        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).getSelected() == false) {
                updatedArrayList.add(fileList.get(i));
            } else {
                File file = new File(fileList.get(i).getFilePath());
                if (file.exists()) {
                    // A failed delete gets one more attempt through a fresh File with the same
                    // path; the result is ignored, and the item leaves the list either way.
                    if (!file.delete()) {
                        new File(file.toString()).delete();
                    }
                }
            }
        }

        // Equal sizes mean nothing was selected; the method still rebuilds the list and resets the
        // selection.
        if (updatedArrayList.size() == fileList.size()) {
            Toast.makeText(rootView.getContext(), "Please Select Item ", Toast.LENGTH_SHORT).show();

        }
        fileList.clear();
        fileList.addAll(updatedArrayList);
        if (fileList.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            checkIcon.setVisibility(View.INVISIBLE);

        }
        adapter.notifyDataSetChanged();
        // isSelectionMode and selectedCount are static fields of WhatsImageAdapter, since the
        // listeners set them through the class, so this resets them for every adapter instance.
        adapter.isSelectionMode = false;
        adapter.selectedCount = 0;
    }


    @SuppressLint("WrongConstant")
    public void loadFiles(boolean isSelected) {

        refreshCheckIcon();
        fileList = new ArrayList();

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            return;
        } else {

            // Status and WallPaper ignore folderName, and ProfilePhoto uses one path for both
            // choices. Example: "Video" with "Sent" on API level 30 gives external storage plus
            // "/Android/media/com.whatsapp/Whatsapp/Media/Whatsapp Video/Sent/".
            if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Status")) {
                subPath = "/Whatsapp/Media/.Statuses/";
            } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("WallPaper")) {
                subPath = "/Whatsapp/Media/WallPaper/";
            } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Image")) {
                if (folderName.equals("Sent")) {
                    subPath = "/Whatsapp/Media/Whatsapp Images/Sent/";
                } else {
                    subPath = "/Whatsapp/Media/Whatsapp Images/";
                }
            } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Gif")) {
                if (folderName.equals("Sent")) {
                    subPath = "/Whatsapp/Media/Whatsapp Animated Gifs/Sent/";
                } else {
                    subPath = "/Whatsapp/Media/Whatsapp Animated Gifs/";
                }
            } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("ProfilePhoto")) {
                if (folderName.equals("Sent")) {
                    subPath = "/Whatsapp/Media/Whatsapp Profile Photos/";
                } else {
                    subPath = "/Whatsapp/Media/Whatsapp Profile Photos/";
                }
            } else if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Video")) {
                if (folderName.equals("Sent")) {
                    subPath = "/Whatsapp/Media/Whatsapp Video/Sent/";
                } else {
                    subPath = "/Whatsapp/Media/Whatsapp Video/";
                }
            }

            // From API level 30 on, WhatsApp keeps its media under Android/media/com.whatsapp.
            // Older levels use the path from the storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dir = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp" + subPath);

            } else {
                dir = new File(Environment.getExternalStorageDirectory() + subPath);

            }
            folder = new File(dir + File.separator);
        }

        // A missing folder, or a null result from listFiles, leaves the list empty; subfolders are
        // not entered.
        if (folder.isDirectory()) {
            files = folder.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    filePath = files[i].getAbsolutePath();
                    fileName = files[i].getName();
                    // Suffix matches are case-sensitive, and ".mp4" is the only video suffix
                    // accepted.
                    if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".gif") ||
                            fileName.endsWith(".mp4")) {
                        CleanerItem model = new CleanerItem();
                        model.setFilePath(filePath);
                        model.setFileName(fileName);
                        model.setSelected(isSelected);
                        fileList.add(model);
                    }
                }
            }
        }

    }


    // Keeps the select-all icon in sync with the selection state, polling every 100 ms. Each
    // call replaces the loop that an earlier call started.
    public void refreshCheckIcon() {

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (allSelected) {
                    checkIcon.setImageResource(R.drawable.checked_item);
                } else {
                    checkIcon.setImageResource(R.drawable.unchecked_item);
                }
                handler.postDelayed(this, 100);
            }
        }, 1000);
    }

    @SuppressLint("WrongConstant")
    public void refreshList(String isCheckOrUncheck, boolean isSelected) {


        if (isCheckOrUncheck.equals("checked")) {
            loadFiles(isSelected);
        } else {
            loadFiles(isSelected);
        }


        // The views are looked up again so the method uses those of the current rootView.
        textIcon = rootView.findViewById(R.id.text);
        recyclerView = rootView.findViewById(R.id.imgGridRecyclerView);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setHasFixedSize(true);
        adapter = new WhatsImageAdapter(getActivity(), fileList, 0x48);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() > 0) {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            checkIcon.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * All view lookups and listeners are set up here. They depend on rootView, which onCreateView
     * assigns when it inflates the layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Places a native banner in each of the two ad containers of the layout.
        AdManager.getInstance(getActivity())
                .showNativeBanner(
                        rootView.findViewById(R.id.native_container),
                        "EFEBEB",
                        "2",
                        AdManager.admobNativeIds[2],
                        "");
        AdManager.getInstance(getActivity())
                .showNativeBanner(
                        rootView.findViewById(R.id.native_container1),
                        "EFEBEB",
                        "4",
                        AdManager.admobNativeIds[2],
                        "");

        backButton = rootView.findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaFragment.this.getActivity().onBackPressed();
            }
        });


        noDataLayout = rootView.findViewById(R.id.nodata);

        textIcon = rootView.findViewById(R.id.text);
        recyclerView = rootView.findViewById(R.id.imgGridRecyclerView);
        deleteButton = rootView.findViewById(R.id.delete);
        checkIcon = rootView.findViewById(R.id.chkSelect);
        sentButton = rootView.findViewById(R.id.btnSent);
        receiveButton = rootView.findViewById(R.id.btnReceive);
        sentReceiveLayout = rootView.findViewById(R.id.llReceiveSent);

        deleteButton.setImageResource(R.drawable.delete);
        checkIcon.setVisibility(View.VISIBLE);
        // Starts the polling loop; the refreshList call below restarts it through loadFiles.
        refreshCheckIcon();

        // loadFiles ignores folderName for these two types, so the Sent/Receive toggle is hidden.
        if (VERSION_WhatsCleanerMainActivity.selectedType.equals("Status") ||
                VERSION_WhatsCleanerMainActivity.selectedType.equals("WallPaper")) {
            sentReceiveLayout.setVisibility(View.GONE);
        }

        // Switching folders resets the shared selection state before the Sent folder is loaded
        // unselected.
        sentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsImageAdapter.selectedCount = 0;
                WhatsImageAdapter.isSelectionMode = false;
                allSelected = false;
                folderName = "Sent";
                refreshList("onCreate", false);
                receiveButton.setBackgroundResource(R.drawable.btnunselected);
                sentButton.setBackgroundResource(R.drawable.btnselected);
                checkIcon.setImageResource(R.drawable.unchecked_item);
            }
        });
        // Applies the same reset as the Sent button, then loads the base folder.
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsImageAdapter.selectedCount = 0;
                WhatsImageAdapter.isSelectionMode = false;
                allSelected = false;
                folderName = "Receive";
                refreshList("onCreate", false);
                receiveButton.setBackgroundResource(R.drawable.btnselected);
                sentButton.setBackgroundResource(R.drawable.btnunselected);
                checkIcon.setImageResource(R.drawable.unchecked_item);

            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaFragment.this.deleteSelected();
            }
        });
        // The first click reloads every item selected and sets selectedCount to the list size. A
        // later click clears the selection only while selectedCount still equals that size.
        // Example: with 8 files and a selectedCount of 7, the click does nothing.
        this.checkIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!allSelected) {
                    refreshList("checked", true);
                    adapter.isSelectionMode = true;
                    adapter.selectedCount = fileList.size();
                    checkIcon.setImageResource(com.draderex.gbversion.gbapk.R.drawable.checked_item);
                    allSelected = Boolean.TRUE;
                } else if (adapter.selectedCount == fileList.size()) {
                    refreshList("unChecked", false);
                    adapter.isSelectionMode = false;
                    MediaFragment.this.checkIcon.setImageResource(com.draderex.gbversion.gbapk.R.drawable.unchecked_item);
                    allSelected = Boolean.FALSE;
                }
            }
        });
        // The first load shows the received folder, or the only folder for Status and WallPaper,
        // unselected.
        refreshList("onCreate", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Only inflates the layout; onActivityCreated does the setup that needs this rootView.
        rootView = inflater.inflate(R.layout.version_fragment_whats_cleaner_status, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        adapter.isSelectionMode = false;
        adapter.selectedCount = 0;
        allSelected = false;
    }
}
