/*
 * Takes a phone number with a country-code picker. After an OK in a confirmation dialog, it opens
 * an ACTION_VIEW intent on a send link built from the picker's full number. The back key and the
 * back icon both go through an interstitial ad whose callback finishes the activity. onResume
 * reloads two native ad containers each time the screen comes to the front.
 */
package com.draderex.gbversion.gbapk.GBWhatsApp.profilesearch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.Globals;
import com.draderex.gbversion.gbapk.R;

public class VERSION_SearchProfileActivity extends AppCompatActivity {
    Button chatButton;
    CountryCodePicker countryPicker;
    EditText numberInput;
    private ImageView backButton;

    
    public void onBackPressed() {
		// The activity finishes only from the AdCallback, so whether and when it closes depends on
		// AdManager.
		AdManager.getInstance(this).showInterstitialAd(R.mipmap.ad_ic_launcher, this, new AdCallback() {
			@Override
			public void callbackCall() {
				finish();
			}
		}, "", AdManager.innerClickCount);
	}


    
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.version_activity_searchprofile);
        Globals.animateHeader(VERSION_SearchProfileActivity.this, (RelativeLayout) findViewById(R.id.rl_anim_header), 4);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // Routing through onBackPressed gives the icon the same ad-then-finish path as the system
        // back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.chatButton = (Button) findViewById(R.id.btn_Chat);
        this.numberInput = (EditText) findViewById(R.id.etNum);
        this.countryPicker = (CountryCodePicker) findViewById(R.id.ccp);
        // Registration links the EditText to the picker, and the OK handler's getFullNumber
        // depends on it to join the country code with the typed number.
        this.countryPicker.registerCarrierNumberEditText(this.numberInput);
        this.chatButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Checks length only, counting any characters. "" gets "Please enter number!", 1
                // to 8 characters get "Please enter valid number!", and "987654321" (9 characters)
                // reaches the dialog.
                if (VERSION_SearchProfileActivity.this.numberInput.getText().toString().length() < 1) {
                    VERSION_SearchProfileActivity.this.numberInput.setError("Please enter number!");
                    VERSION_SearchProfileActivity.this.numberInput.requestFocus();
                } else if (VERSION_SearchProfileActivity.this.numberInput.getText().toString().length() < 9) {
                    VERSION_SearchProfileActivity.this.numberInput.setError("Please enter valid number!");
                    VERSION_SearchProfileActivity.this.numberInput.requestFocus();
                } else {
                    // Held in a final local so the dialog's inner listener can start the intent
                    // from this activity.
                    final VERSION_SearchProfileActivity activity =  VERSION_SearchProfileActivity.this;
                    new AlertDialog.Builder(activity).setTitle("Redirect!").setMessage("We will redirect on 'whasapp.com'.").setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The full number is read when OK is tapped and appended as the phone
                            // query value without encoding.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + VERSION_SearchProfileActivity.this.countryPicker.getFullNumber())));
                        }
                    }).show();

                    // Runs right after show() without waiting for the dialog. getCurrentFocus()
                    // can return null, and the resulting NullPointerException is swallowed along
                    // with any other exception, so the keyboard may simply stay open.
                    try {
                        ((InputMethodManager) VERSION_SearchProfileActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(VERSION_SearchProfileActivity.this.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e2) {
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the opened link, so both containers are
        // refilled each time. The string arguments are passed to AdManager unchanged.
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "1", AdManager.admobNativeIds[1], "");
        AdManager.getInstance(this).showNativeBanner((ViewGroup) findViewById(R.id.native_container1), "EFEBEB", "4", AdManager.admobNativeIds[2], "");
    }
}
