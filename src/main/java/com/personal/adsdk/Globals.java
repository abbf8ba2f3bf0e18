/*
 * Static helpers that turn partner settings held in AdManager's static fields into views the
 * screens pass in. animateHeader and setupGlobalAnimation cut a slice of AdManager.headerGifUrls
 * and hand it to showGif, which shows one random gif or hides the view; setupAdViews fills or
 * hides the partner row. Every tap ends in openPartnerLink, which asks through showRedirectDialog
 * first when the dialog flag is "1".
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Random;

/**
 * Partner promotion shared by the screens: the animated header and gift box (gifs from
 * AdManager.headerGifUrls, linking to the header link), the partner app row, and link helpers.
 */
public class Globals {

    public interface RedirectListener {
        void onConfirm();
    }

    /**
     * Shows one of the first gifCount header gifs in header while the "QurekaHeader" flag is on;
     * a tap opens the header link. Otherwise header is hidden.
     */
    public static void animateHeader(Activity activity, View header, int gifCount) {
        List<String> gifs = AdManager.headerGifUrls;
        // The slice holds the first min(gifCount, size) urls: gifCount 3 with five urls gives the
        // first three, and gifCount 0 gives an empty list that showGif hides.
        showGif(activity, header, AdManager.qurekaHeader.equals("1") && gifs != null,
                gifs == null ? null : gifs.subList(0, Math.min(gifCount, gifs.size())));
    }

    /**
     * The gift box: shows one of the header gifs from index first up to last (exclusive) while the
     * "giftbox" flag is on; a tap opens the header link. Otherwise the view is hidden.
     */
    public static void setupGlobalAnimation(Activity activity, View giftBox, int first, int last) {
        List<String> gifs = AdManager.headerGifUrls;
        // Testing first against the size keeps subList from throwing: with four urls, first 2 and
        // last 6 gives indices 2 and 3, while first 4 turns the box off.
        boolean on = AdManager.giftBox.equals("1") && gifs != null && first < gifs.size();
        showGif(activity, giftBox, on, on ? gifs.subList(first, Math.min(last, gifs.size())) : null);
    }

    private static void showGif(Activity activity, View holder, boolean on, List<String> gifs) {
        String link = AdManager.qurekaHeaderLink;
        // The !on test must stay first, because gifs is null whenever on is false. A link equal to
        // "Enter Value" in any case is treated like an empty one. A holder that is not a ViewGroup
        // is hidden, since the gif is added to it as a child.
        if (!on || gifs.isEmpty() || link.isEmpty() || link.equalsIgnoreCase("Enter Value") || !(holder instanceof ViewGroup)) {
            holder.setVisibility(View.GONE);
            return;
        }
        // Earlier children are removed first, so calling again swaps the gif instead of stacking
        // views.
        ImageView gif = new ImageView(activity);
        ((ViewGroup) holder).removeAllViews();
        ((ViewGroup) holder).addView(gif, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each call draws a random index in the slice, so the gif shown can change every time the
        // screen sets up.
        Glide.with(activity).load(gifs.get(new Random().nextInt(gifs.size()))).into(gif);
        holder.setVisibility(View.VISIBLE);
        holder.setOnClickListener(v -> openPartnerLink(activity, link));
    }

    /**
     * The partner app row: slot 1 (odd) shows the "odd" partner, slot 2 (even) the "even" one, while
     * its button flag is on and its package or link is set; a tap opens its store page or link.
     * Otherwise the row, and extra when given, are hidden.
     */
    public static void setupAdViews(Activity activity, TextView forAdText, RoundedImageView adLogo,
                                    LinearLayout container, View extra, int slot) {
        // Java's % keeps the sign, so slot 3 is odd and slot 2 even, while slot -1 gives -1 and
        // takes the even partner.
        boolean odd = slot % 2 == 1;
        String button = odd ? AdManager.oddButton : AdManager.evenButton;
        String target = odd ? AdManager.oddPackage : AdManager.evenPackage;
        String logo = odd ? AdManager.oddLogo : AdManager.evenLogo;
        // Needs both the button flag "1" and a non-empty target; the one result hides or shows the
        // row and extra together.
        int visibility = button.equals("1") && !target.isEmpty() ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
        if (extra != null) {
            extra.setVisibility(visibility);
        }
        if (visibility == View.GONE) {
            return;
        }
        forAdText.setText("Ad");
        Glide.with(activity).load(logo).into(adLogo);
        // Same rule as the house-ad screen: a target containing "http" opens as a link, anything
        // else as a store page.
        container.setOnClickListener(v -> openPartnerLink(activity, target.contains("http") ? target : getStoreUrl(target)));
    }

    private static void openPartnerLink(Activity activity, String url) {
        if (AdManager.thirdPartyAdDialog.equals("1")) {
            showRedirectDialog(activity, () -> openLink(activity, url));
        } else {
            openLink(activity, url);
        }
    }

    public static void openLink(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no app can handle the URL, a toast is shown and the exception goes no further.
            Toast.makeText(activity, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    public static String getStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /**
     * Asks before leaving the app; YES runs the listener, NO only closes the dialog.
     */
    public static void showRedirectDialog(Activity activity, RedirectListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Are you sure you want to redirect to the web?")
                .setPositiveButton("YES", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    listener.onConfirm();
                })
                .setNegativeButton("NO", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
