/*
 * Shows a list of countries as RecyclerView rows and reports the chosen one to a
 * RegionSelectListener. setServers must be called first: it puts a placeholder Country with an
 * empty code at row 0, which stands for the best location, followed by the given entries.
 * onBindViewHolder fills each row with an asset flag, a display name from Locale, and a highlight
 * when the code equals FV_HomeScreen.connectedCountryCode. A click saves the bound position under
 * "posi" in the "cont" preferences, then calls the listener. Row 0 is resolved through
 * findBestServer, and every other row passes its own entry.
 */
package regions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.R;
import com.draderex.gbversion.gbapk.VPN.Activity.FV_CountriesScreen;
import com.draderex.gbversion.gbapk.VPN.Activity.FV_HomeScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.anchorfree.partner.api.data.Country;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {

    private Context context;
    private RegionSelectListener listener;
    private List<Country> servers;


    public RegionAdapter(Context context, RegionSelectListener listener) {
        this.listener = listener;
        this.context = context;
    }

    // Picks the entry with the most servers, skipping the leading placeholder.
    private Country findBestServer(List<Country> servers) {
        // Starts at 1 so, if no entry has a country code and a higher count, the first real server
        // is returned; with only the placeholder (a single country), the best of the other half.
        if (servers.size() == 1) {
            // When the list holds only the placeholder, a copy of it is extended with the screen's
            // premiumServers. The adapter's own list is left unchanged. The cast means context
            // must be an FV_CountriesScreen for this path.
            servers = new ArrayList<>(servers);
            servers.addAll(((FV_CountriesScreen) context).premiumServers);
        }
        // maxServers starts at 0, so an entry must report more than zero servers to win. Because
        // the comparison is strict, ties keep the earliest entry. For example, [placeholder, A=3,
        // B=7, C=7] yields B at index 2.
        int index = servers.size() > 1 ? 1 : 0, maxServers = 0;
        for (int i = 1; i < servers.size(); i++) {
            if (servers.get(i).getCountry() != null && maxServers < servers.get(i).getServers()) {
                maxServers = servers.get(i).getServers();
                index = i;
            }
        }

        // If only the placeholder remains and no premium entries were added, index stays 0 and the
        // placeholder itself is returned.
        return servers.get(index);
    }

    private String countryName(String countryCode) {
        // A Locale with an empty language and the upper-cased code gives the country's name in the
        // device's default locale. For example, "de" becomes "Germany" on an English device.
        return new Locale("", countryCode.toUpperCase()).getDisplayCountry();
    }

    private Drawable loadFlag(String countryCode) {
        if (countryCode != null) {
            // The asset path is flags/ plus the upper-cased code plus .png, so "us" opens
            // flags/US.png. try-with-resources closes the stream after the drawable is decoded.
            try (InputStream ims = context.getAssets().open("flags/" + countryCode.toUpperCase() + ".png")) {
                return Drawable.createFromStream(ims, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // This is reached for a null code or when the asset could not be opened.
        return context.getResources().getDrawable(R.drawable.ad2_default_flag);
    }

    @Override
    public int getItemCount() {

        // Zero rows are shown until setServers has supplied a list.
        if (servers != null)
            return servers.size();
        else
            return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RegionViewHolder holder, int position) {
        // The editor is created per bind and captured by the click listener below.
        final SharedPreferences.Editor editor = context.getSharedPreferences(
                "cont", Context.MODE_PRIVATE).edit();
        String countryCode = servers.get(position).getCountry();
        // Only the row whose code equals the currently connected code gets the selected circle.
        // All others get the plain one.
        if (countryCode != null && countryCode.equals(FV_HomeScreen.connectedCountryCode)) {
            holder.networkView.setImageResource(R.drawable.ad2_circle_loc_select);
        } else {
            holder.networkView.setImageResource(R.drawable.ad2_circle_loc);
        }
        Drawable flag = loadFlag(countryCode);
        // This check comes before the null check. "".equals is false for null, so null codes fall
        // through to the last branch.
        if ("".equals(countryCode)) {
            // The placeholder row 0 stands for the best server.
            holder.countryView.setText(R.string.fv_best_location);
        } else if (servers.get(position).getCountry() != null) {
            Log.e("pol_scjhbsah", "onBindViewHolder: -==-" + countryCode);
            Log.e("pol_scjhbsah", "onBindViewHolder_1: -==-" + countryName(countryCode));
            holder.countryView.setText(countryName(countryCode));
        } else {
            // An entry with no code shows blank text in black.
            holder.countryView.setText("");
            holder.countryView.setTextColor(Color.BLACK);
        }

        System.out.println(">>>>>Servers are:::::" + servers.get(position).getServers());
        holder.flagView.setImageDrawable(flag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // This saves the position captured at bind time, while the dispatch below uses the
                // holder's current adapter position. commit writes synchronously.
                editor.putInt("posi", position);
                editor.commit();
                // Row 0 is the placeholder, so the best server is computed at click time rather
                // than passing the placeholder.
                if (holder.getAdapterPosition() == 0) {
                    listener.onRegionSelected(findBestServer(servers));
                } else {
                    Log.e("abcd", "" + servers.get(holder.getAdapterPosition()));
                    listener.onRegionSelected(servers.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad2_fv_region_free_list_item,
                parent, false));
    }

    public void setServers(List<Country> servers) {
        // A new list is built, so later changes to the caller's list do not affect the adapter.
        // Every real entry sits one index after its position in the argument.
        this.servers = new ArrayList<>();
        this.servers.add(new Country(""));

        this.servers.addAll(servers);
        // All rows are rebound, which also refreshes the connected highlight.
        notifyDataSetChanged();
    }

    /**
     * This callback receives either the clicked entry or, for row 0, the result of findBestServer.
     */
    public interface RegionSelectListener {
        void onRegionSelected(Country server);
    }

    /**
     * The holder looks up the flag, status and name views once, so binding does not search the
     * layout again.
     */
    public class RegionViewHolder extends RecyclerView.ViewHolder {
        ImageView flagView;
        ImageView networkView;

        TextView countryView;

        public RegionViewHolder(View itemView) {
            super(itemView);
            flagView = itemView.findViewById(R.id.imgFlag);
            networkView = itemView.findViewById(R.id.imgNetwork);
            countryView = itemView.findViewById(R.id.txtCountryName);
        }
    }
}
