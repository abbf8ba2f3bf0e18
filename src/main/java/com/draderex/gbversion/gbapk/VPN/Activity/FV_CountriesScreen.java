/*
 * Region picker that lists VPN countries in a RecyclerView and returns the one the user picks.
 * onCreate builds the views and puts this screen's listener into a static slot. It then fetches
 * HYDRA_TCP countries, logging in anonymously first when the backend is not logged in. The result
 * is stored in the BillingProducts singleton and split into halves, and the first half reaches the
 * adapter through the static listener, which also toggles the spinner. Because the slot is static,
 * onDestroy clears it only while it still holds this screen's listener.
 */
package com.draderex.gbversion.gbapk.VPN.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.data.ConnectionType;
import com.anchorfree.partner.api.data.Country;
import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.draderex.gbversion.gbapk.R;
import com.draderex.gbversion.gbapk.VPN.Utils.BillingProducts;

import java.util.ArrayList;
import java.util.List;

import regions.RegionAdapter;

/**
 * Region picker. It returns the chosen server's getCountry() as the "region" extra with RESULT_OK.
 */
public class FV_CountriesScreen extends AppCompatActivity implements RegionAdapter.RegionSelectListener {

    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private RegionAdapter regionsAdapter;
    public List<Country> freeServers, premiumServers;
    private BillingProducts vpnManager = BillingProducts.getInstance();

    /**
     * Bridges the static listener slot to this instance: loading shows the spinner, and loaded
     * hands the list to the adapter and reveals it.
     */
    FreeServersListener serversListener = new FreeServersListener() {
        @Override
        public void onFreeServersLoading() {
            showLoading();
            System.out.println(">>>>onFreeServersLoading......");
        }

        @Override
        public void onFreeServersLoaded(List<Country> freeServerList) {
            hideLoading();
            regionsAdapter.setServers(freeServerList);
            System.out.println(">>>>onGotFreeServers......");
        }
    };

    @SuppressLint("WrongConstant")
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("WrongConstant")
    private void setupViews() {
        progressBar = findViewById(R.id.regions_progress);
        recyclerView = findViewById(R.id.regions_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity is both the context and the selection listener, so taps land in
        // onRegionSelected.
        regionsAdapter = new RegionAdapter(this, this);
        recyclerView.setAdapter(regionsAdapter);

        // If the list is already split, it is shown directly. Otherwise the spinner stays until
        // the listener delivers it or the load fails.
        if (freeServers != null) {
            regionsAdapter.setServers(freeServers);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        // Registering here, before onCreate starts any fetch, lets the loading and loaded
        // callbacks reach this screen.
        setServersListener(serversListener);
    }

    @Override
    public void onRegionSelected(Country serverData) {
        try {
            Intent intent = new Intent();
            // Only the getCountry() value is returned, not the Country object. Any exception
            // leaves no result set and the screen open.
            intent.putExtra("region", serverData.getCountry());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_fv_countries_screen);
        // The views and this screen's listener come first, so the fetch below reports to them.
        setupViews();
        // When logged in, the list is fetched directly. Otherwise login(...) runs first and
        // fetchServers is called from its success callback.
        if (isLoggedIn()) {
            fetchServers();
        } else {
            //loading server list if not available.
            loadServerList();
        }
    }

    @Override
    protected void onDestroy() {
        // Another screen may have replaced the static listener after this one registered, so the
        // slot is cleared only when it still holds this screen's own listener.
        if (freeServersListener == serversListener) {
            setServersListener(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The action bar's Up button acts like back, so the caller gets no region.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any exception shows a toast and counts as not logged in.
     */
    @SuppressLint("WrongConstant")
    public boolean isLoggedIn() {
        try {
            return UnifiedSDK.getInstance().getBackend().isLoggedIn();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Please wait.. getting vpn servers.", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    public void loadServerList() {
        // Anonymous login. fetchServers runs only after it succeeds, and a failure hides the
        // spinner and shows an error toast.
        UnifiedSDK.getInstance().getBackend().login(AuthMethod.anonymous(), new Callback<User>() {
            @Override
            public void failure(VpnException ex) {
                hideLoading();
                Toast.makeText(FV_CountriesScreen.this, "Problem occurred. Try again later", Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(User data) {
                fetchServers();
            }
        });
    }


    private void fetchServers() {
        // Each listener, if currently set, hears about the load before the request goes out.
        if (freeServersListener != null) {
            freeServersListener.onFreeServersLoading();
        }

        if (premiumServersListener != null) {
            premiumServersListener.onPremiumServersLoading();
        }

        //get a full list of products.
        UnifiedSDK.getInstance().getBackend().countries(ConnectionType.HYDRA_TCP, new Callback<AvailableCountries>() {
            @Override
            public void failure(VpnException ex) {
                // A failed fetch hides the spinner and reveals the list as it was.
                hideLoading();
                Toast.makeText(FV_CountriesScreen.this, "Problem occurred. Try again later", Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(AvailableCountries data) {
                // The full, unsplit list is stored in the shared singleton's products field before
                // it is split.
                vpnManager.products = data.getCountries();
                splitServers(vpnManager.products);
            }
        });
    }

    /**
     * The first size/2 entries, using integer division, are free and the rest are premium.
     * Example: 5 countries give indices 0 and 1 as free and 2 to 4 as premium, and 1 country gives
     * an empty free list. Both fields are replaced with new lists on each call.
     */
    private void splitServers(List<Country> servers) {
        freeServers = new ArrayList<>();
        premiumServers = new ArrayList<>();
        for (int index = 0; index < servers.size(); index++) {
            if (index < servers.size() / 2) {
                freeServers.add(servers.get(index));
            } else {
                premiumServers.add(servers.get(index));
            }
        }
        // The listeners get the results only after both lists are complete, free before premium.
        if (freeServersListener != null) {
            freeServersListener.onFreeServersLoaded(freeServers);
        }

        if (premiumServersListener != null) {
            premiumServersListener.onPremiumServersLoaded(premiumServers);
        }
    }

    /**
     * Static, so the last caller of the setter wins; a screen clears its own listener at destroy.
     */
    private static FreeServersListener freeServersListener;
    private static PremiumServersListener premiumServersListener;

    /**
     * Replaces whatever listener was set before, and passing null stops free-server notifications.
     */
    public static void setServersListener(FreeServersListener listener) {
        freeServersListener = listener;
    }

    @SuppressLint("WrongConstant")
    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Called in order: loading before the countries request, then loaded once the split is done.
     */
    public interface FreeServersListener {
        void onFreeServersLoading();

        void onFreeServersLoaded(List<Country> freeServers);
    }

    /**
     * Same order as the free listener, but receiving the second half of the split.
     */
    public interface PremiumServersListener {
        void onPremiumServersLoading();

        void onPremiumServersLoaded(List<Country> premiumServers);
    }
}
