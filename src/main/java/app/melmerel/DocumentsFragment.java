/*
 * Shows the document files found in one storage folder, either the received folder or its Sent
 * subfolder, as a one-column list, and deletes the ones the user marks. onCreateView finds the
 * views, wires the listeners, starts the icon-polling loop and calls refreshList. refreshList
 * calls loadFiles to rebuild the static fileList and then binds a new WhatsDocumentAdapter to that
 * list. Selection state is split between the static allSelected flag here and the static
 * isSelectionMode and selectedCount fields of WhatsDocumentAdapter. The Sent and Receive buttons,
 * the select-all icon and onDestroy change these fields together, and because they are static they
 * outlive any one fragment instance.
 */
package app.melmerel;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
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
import com.draderex.gbversion.gbapk.R;

import app.zalvevo.adapter.WhatsDocumentAdapter;

import java.io.File;
import java.util.ArrayList;

public class DocumentsFragment extends Fragment {

    /**
     * Created anew by every refreshList call; deleteSelected notifies it only when it exists.
     */
    WhatsDocumentAdapter adapter;
    ImageView textIcon;
    private ImageView backButton;
    View rootView;
    ImageView deleteButton;
    /**
     * Static, so it holds the icon from whichever instance ran onCreateView most recently; the
     * polling runnable writes its image.
     */
    public static ImageView selectAllIcon;
    File[] files;
    File folder;
    /**
     * Static list that loadFiles replaces with a new list on each call, while deleteSelected edits
     * it in place instead of replacing it.
     */
    public static ArrayList<CleanerItem> fileList;
    /**
     * Only a starting value; loadFiles overwrites it on each call from folderName and the API
     * level.
     */
    File defaultDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/Whatsapp Documents/");
    RelativeLayout noDataLayout;
    String fileName;
    String filePath;

    /**
     * Read by the polling loop to pick the select-all image; static, so onDestroy resets it for
     * the next instance.
     */
    public static Boolean allSelected = false;
    RecyclerView recyclerView;
    Button sentButton, receiveButton;
    LinearLayout sentReceiveLayout;
    /**
     * Any value other than "Sent" makes loadFiles read the base Documents folder.
     */
    String folderName = "Receive";
    String subPath = "";
    /**
     * Built at construction without a Looper argument, so it posts to the looper of the
     * constructing thread; onDestroy clears its queue.
     */
    final Handler handler = new Handler();

    /**
     * Keeps the unselected items, deletes the selected files from storage, then writes the
     * survivors back into fileList. Example: five items with two selected leave three in the list,
     * and the two files are removed from disk.
     */
    public void deleteSelected() {
        ArrayList<CleanerItem> updateArrayList = new ArrayList<CleanerItem>();
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).getSelected() == false) {
                updateArrayList.add(fileList.get(i));
            } else {
                File file = new File(fileList.get(i).getFilePath());
                if (file.exists()) {
                    // If delete fails, one more attempt goes through a fresh File with the same
                    // path; its result is ignored, and the item is left out of the list either
                    // way.
                    if (!file.delete()) {
                        new File(file.toString()).delete();
                    }
                }
            }
        }
        // Equal sizes mean nothing was selected; the toast is only a hint, and the method still
        // rebuilds the list and resets the selection.
        if (updateArrayList.size() == fileList.size()) {
            Toast.makeText(rootView.getContext(), "Please Select Item ", Toast.LENGTH_SHORT).show();
        }
        fileList.clear();
        fileList.addAll(updateArrayList);
        // An empty list swaps to the no-data layout and hides the delete and select-all controls;
        // otherwise the existing adapter is told to redraw.
        if (fileList.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            selectAllIcon.setVisibility(View.INVISIBLE);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Selection mode ends after every call, including one where nothing was selected.
        WhatsDocumentAdapter.isSelectionMode = false;
        WhatsDocumentAdapter.selectedCount = 0;
    }

    @SuppressLint("WrongConstant")
    public void loadFiles(boolean isSelected) {
        fileList = new ArrayList();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (folderName.equals("Sent")) {
                subPath = "/Whatsapp/Media/Whatsapp Documents/Sent/";
            } else {
                subPath = "/Whatsapp/Media/Whatsapp Documents/";
            }
            // From API level 30 on, WhatsApp keeps its documents under Android/media/com.whatsapp.
            // Older levels use the path from the storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                defaultDir = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp" + subPath);
            } else {
                defaultDir = new File(Environment.getExternalStorageDirectory() + subPath);

            }
            folder = new File(defaultDir + File.separator);
        } else {
            Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
            return;
        }
        Log.e(" PAth: ", " " + folder.getPath());
        // A missing folder, or a null result from listFiles, leaves the list empty without an
        // error; subfolders are not entered.
        if (folder.isDirectory()) {
            files = folder.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    filePath = files[i].getAbsolutePath();
                    fileName = files[i].getName();
                    // Suffix matches are case-sensitive, so a name ending in ".PDF" is skipped.
                    if (fileName.endsWith(".xlsx") || fileName.endsWith(".jpeg") || fileName.endsWith(".xls") || fileName.endsWith(".pdf") ||
                            fileName.endsWith(".docx") || fileName.endsWith(".doc") || fileName.endsWith(".rar") || fileName.endsWith(".zip") ||
                            fileName.endsWith(".txt")
                    ) {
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

    // Keeps the select-all icon in sync with the selection state, polling every 100 ms.
    public void refreshCheckIcon() {
        // Started once from onCreateView: the first check runs after one second, then each run
        // reposts itself until onDestroy clears the handler.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (allSelected) {
                    selectAllIcon.setImageResource(R.drawable.checked_item);
                } else {
                    selectAllIcon.setImageResource(R.drawable.unchecked_item);
                }
                handler.postDelayed(this, 100);
            }
        }, 1000);
    }

    @SuppressLint("WrongConstant")
    public void refreshList(String isCheckOrUncheck, boolean isSelected) {
        if (isCheckOrUncheck.equals("checked")) {
            loadFiles(true);
        } else {
            loadFiles(false);
        }
        // The views are looked up again so the method works on those of the current rootView.
        textIcon = rootView.findViewById(R.id.doctext);
        recyclerView = rootView.findViewById(R.id.docGridRecyclerView);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new WhatsDocumentAdapter(getActivity(), fileList);
        recyclerView.setAdapter(adapter);
        if (fileList.size() > 0) {
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            selectAllIcon.setVisibility(View.VISIBLE);
        } else {

            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            selectAllIcon.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Every later method relies on rootView and on the views found below being set here.
        rootView = inflater.inflate(R.layout.version_fragment_whats_cleaner_document, container, false);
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
            DocumentsFragment.this.getActivity().onBackPressed();

            }
        });
        noDataLayout = rootView.findViewById(R.id.docnodata);

        textIcon = rootView.findViewById(R.id.doctext);
        sentButton = rootView.findViewById(R.id.btnSent);
        receiveButton = rootView.findViewById(R.id.btnReceive);

        sentReceiveLayout = rootView.findViewById(R.id.llReceiveSent);
        deleteButton = rootView.findViewById(R.id.delete);
        recyclerView = rootView.findViewById(R.id.docGridRecyclerView);

        // Stays empty until the refreshList call at the end of this method loads the folder.
        fileList = new ArrayList<>();
        selectAllIcon = rootView.findViewById(R.id.chkSelect);
        deleteButton.setImageResource(R.drawable.delete);
        selectAllIcon.setVisibility(View.VISIBLE);

        // Starts the icon-polling loop, which first runs one second later.
        refreshCheckIcon();


        // Switching folders drops any selection: the shared counter and flags are reset before the
        // Sent folder is loaded unselected.
        sentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllIcon.setImageResource(R.drawable.unchecked_item);
                WhatsDocumentAdapter.selectedCount = 0;
                WhatsDocumentAdapter.isSelectionMode = false;
                allSelected = false;
                folderName = "Sent";
                refreshList("onCreate", false);
                receiveButton.setBackgroundResource(R.drawable.btnunselected);
                sentButton.setBackgroundResource(R.drawable.btnselected);
            }
        });
        // Applies the same reset as the Sent button, then loads the base folder.
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllIcon.setImageResource(R.drawable.unchecked_item);

                WhatsDocumentAdapter.selectedCount = 0;
                WhatsDocumentAdapter.isSelectionMode = false;
                allSelected = false;
                folderName = "Receive";
                refreshList("onCreate", false);
                receiveButton.setBackgroundResource(R.drawable.btnselected);
                sentButton.setBackgroundResource(R.drawable.btnunselected);
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DocumentsFragment.this.deleteSelected();
            }
        });
        // The first click reloads the list with every item selected and sets selectedCount to its
        // size. A later click clears the selection only while selectedCount still equals the list
        // size. Example: with 6 files, a selectedCount of 5 makes the click do nothing.
        selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!allSelected) {
                    refreshList("checked", true);
                    WhatsDocumentAdapter.isSelectionMode = true;
                    WhatsDocumentAdapter.selectedCount = fileList.size();
                    selectAllIcon.setImageResource(R.drawable.checked_item);
                    allSelected = Boolean.TRUE;
                } else if (WhatsDocumentAdapter.selectedCount == fileList.size()) {
                    refreshList("unChecked", false);
                    WhatsDocumentAdapter.isSelectionMode = false;
                    selectAllIcon.setImageResource(R.drawable.unchecked_item);
                    allSelected = Boolean.FALSE;
                }
            }
        });
        // The first load shows the received documents, unselected.
        refreshList("onCreate", false);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        WhatsDocumentAdapter.isSelectionMode = false;
        WhatsDocumentAdapter.selectedCount = 0;
        allSelected = false;
    }

}
