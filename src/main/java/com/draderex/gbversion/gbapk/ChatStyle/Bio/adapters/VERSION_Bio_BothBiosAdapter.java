/*
 * Shows bio items in a RecyclerView, marks each one as a favourite or not against the SQLite
 * store, and lets the user edit, copy, share, preview or toggle each bio as a favourite. Items
 * arrive through setData and are read by position through toArray on every bind and edit click.
 * getFilter wires a VERSION_Bio_BiosSearchFilter to the current items on its first call. Its
 * callback puts the filtered list back through setData and refreshes the whole list. Favourite
 * changes go straight to the database from a click handler that each bind installs on its holder.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.ChatStyle.Bio.activities.VERSION_Bio_EditBioActivity;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_SQLLightDatabase;
import com.draderex.gbversion.gbapk.ChatStyle.Bio.jsondataclass.VERSION_Bio_BioItems;
import com.draderex.gbversion.gbapk.R;

import java.util.ArrayList;
import java.util.Collection;

public class VERSION_Bio_BothBiosAdapter<T> extends RecyclerView.Adapter<VERSION_Bio_BothBiosAdapter<T>.MyViewHolder> implements Filterable {

    /**
     * Read by index through toArray, so its iteration order sets the row order; null or empty
     * gives zero rows.
     */
    private Collection<T> mItems;
    private boolean isAnimationAllowed;
    /**
     * Built lazily on the first getFilter call and reused after that.
     */
    private VERSION_Bio_BiosSearchFilter<T> mSearchFilter;
    /**
     * Overwritten by every holder's constructor, so it holds the layout of the holder created most
     * recently.
     */
    LinearLayout show;
    VERSION_SQLLightDatabase sqlLightDatabase;
    Context context;
    /**
     * Shared by all holders; an edit click sets it just before reading it.
     */
    private int itemposition;


    public VERSION_Bio_BothBiosAdapter(Context context) {
        this.context = context;
        sqlLightDatabase = new VERSION_SQLLightDatabase(context);

    }

    /**
     * Loads the whole favourites table on each call and scans it for an entry with the same id;
     * the name is not compared. A null table result counts as no match.
     */
    public boolean checkFavoriteItem(VERSION_Bio_Model model) {

        ArrayList<VERSION_Bio_Model> mArrayList = sqlLightDatabase.getfavdata();

        if (mArrayList != null) {
            for (VERSION_Bio_Model element : mArrayList) {

                if (element.getId().equals(model.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Filter getFilter() {
        // The filter captures mItems as it is on this first call, so mItems must then be an
        // ArrayList of bio items for the cast to hold. Later setData calls, including the one the
        // callback makes, replace mItems but not the filter's list. Each new search therefore
        // still runs over the original items.
        if (mSearchFilter == null) {
            mSearchFilter = new VERSION_Bio_BiosSearchFilter<>(context, (ArrayList<VERSION_Bio_BioItems>) mItems, new IFilteredList<T>() {

                @Override
                public void onListFiltered(ArrayList<T> filteredItems) {
                    setData(filteredItems, false);
                    notifyDataSetChanged();
                }
            });
        }
        return mSearchFilter;
    }

    /**
     * Carries the filter's result back to the adapter from publishResults, which Filter runs on
     * the main thread.
     */
    public interface IFilteredList<T> {
        void onListFiltered(ArrayList<T> filteredList);
    }

    @Override
    public int getItemCount() {
        if (mItems != null && mItems.size() > 0) {
            int listsize = mItems.size();
            Log.e("listsize: ", String.valueOf(listsize));
            return listsize;
        } else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final VERSION_Bio_BothBiosAdapter<T>.MyViewHolder holder, int position) {


        // toArray copies the whole collection on each bind just to reach one position.
        final VERSION_Bio_BioItems bioItem = (VERSION_Bio_BioItems) mItems.toArray()[position];
        // The checkbox is set on every bind because holders are reused and may still show the
        // state of another bio.
        if (!checkFavoriteItem(new VERSION_Bio_Model(bioItem.getMname(), bioItem.getId())))
            holder.addfav.setChecked(false);
        else
            holder.addfav.setChecked(true);

        String value = bioItem.getMname();
        // Splitting on newlines, adding a newline after each piece and then trimming removes only
        // the leading and trailing whitespace: "Hi\nthere" becomes "Hi\nthere\n" and then
        // "Hi\nthere" again.
        final TextUtils.SimpleStringSplitter sst = new TextUtils.SimpleStringSplitter('\n');
        sst.setString(value);
        final StringBuilder bioText = new StringBuilder();
        for (String aSplIt : sst) {


                bioText.append(aSplIt + "\n");

        }

        holder.textView.setText(bioText.toString().trim());

        // This listener is replaced on each bind. By the time it runs the checkbox has already
        // toggled, so checked means the user has just marked the bio and it is added, and
        // unchecked means it is removed. The bio is looked up again by the position passed in, not
        // taken from the bound bioItem.
        holder.setItemClickListener(new VERSION_Bio_BothBiosAdapter.ItemClicklistener() {
            @Override
            public void onItemClick(int pos) {
                VERSION_Bio_BioItems cBioItem = (VERSION_Bio_BioItems) mItems.toArray()[pos];
                VERSION_Bio_Model favmodel = new VERSION_Bio_Model(cBioItem.getMname(), cBioItem.getId());
                if (holder.addfav.isChecked()) {
                    sqlLightDatabase.addFavBio(favmodel);
                } else {
                    sqlLightDatabase.deleteOne(favmodel);
                }
            }
        });


    }


    @NonNull
    @Override
    public VERSION_Bio_BothBiosAdapter<T>.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, because RecyclerView adds the view itself.
        View myView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.version_bio_biosview, viewGroup, false);
        return new MyViewHolder(myView);
    }

    /**
     * Only swaps the reference; setData does not refresh the list itself, so the filter callback
     * follows it with notifyDataSetChanged.
     */
    public void setData(Collection<T> data, boolean isAnimated) {
        mItems = data;
        isAnimationAllowed = isAnimated;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView edit, copy, preview;
        ImageView share;
        private ItemClicklistener itemClickListener;
        CheckBox addfav;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.biotext);
            edit = itemView.findViewById(R.id.edit);
            copy = itemView.findViewById(R.id.copy);
            show = itemView.findViewById(R.id.showlayout);
            share = itemView.findViewById(R.id.share);
            addfav = itemView.findViewById(R.id.addfav);
            preview = itemView.findViewById(R.id.preview);


            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so it points at the row shown now
                    // even if the list changed after binding.
                    itemposition = getLayoutPosition();
                    VERSION_Bio_BioItems receiveModel = (VERSION_Bio_BioItems) mItems.toArray()[itemposition];
                    VERSION_Bio_Model model = new VERSION_Bio_Model(receiveModel.getMname(), receiveModel.getId());
                    Intent intent = new Intent(context, VERSION_Bio_EditBioActivity.class);
                    // The edit screen gets the trimmed text shown in the row, while the model
                    // carries the raw name and the id.
                    intent.putExtra("biodata", textView.getText().toString());
                    intent.putExtra("modelobject", model);
                    context.startActivity(intent);
                }
            });

            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the displayed, trimmed text rather than the raw stored bio.
                    ClipData clip = ClipData.newPlainText("biotext", textView.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context,"Bio Copied",Toast.LENGTH_SHORT).show();
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String textExtra = textView.getText().toString();

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, textExtra);
                    context.startActivity(Intent.createChooser(sendIntent, "Share text via"));
                }
            });

            // Delegates to the listener that the latest bind installed, passing the position at
            // click time.
            addfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(getLayoutPosition());
                }
            });

            preview.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    Dialog dialog=new Dialog(context);
                    dialog.setContentView(R.layout.version_bio_preview);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setGravity(Gravity.CENTER);
                    TextView previewtext=(TextView)dialog.findViewById(R.id.previewtext);
                    // The scrolling movement method lets a long bio scroll inside the dialog's
                    // text view.
                    previewtext.setMovementMethod(new ScrollingMovementMethod());
                    previewtext.setText(textView.getText().toString());
                    previewtext.setMovementMethod(new ScrollingMovementMethod());
                    LinearLayout closebtn=dialog.findViewById(R.id.close);
                    closebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            });

        }

        public void setItemClickListener(VERSION_Bio_BothBiosAdapter.ItemClicklistener itemClickListener) {
            this.itemClickListener = itemClickListener;

        }

    }

    /**
     * Lets each bind connect the favourite checkbox to the adapter's current items.
     */
    public interface ItemClicklistener {
        void onItemClick(int pos);
    }

}
