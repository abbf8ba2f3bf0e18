/*
 * Runs a full-width overlay strip at the top of the screen that holds a text field and a result
 * list. Every edit sends the text through ChatStyleOrder and replaces the items in ResultAdapter.
 * onCreate builds and attaches the window once, and onDestroy detaches it, so the window lives
 * exactly as long as the started service. The field is kept in a static so the adapter can read
 * it.
 */
package com.draderex.gbversion.gbapk.ChatStyle.floating.stylish;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.gbversion.gbapk.ChatStyle.ChatStyleOrder;
import com.draderex.gbversion.gbapk.R;

import adapters.ResultAdapter;

/**
 * Floating stylish-text window drawn over other apps: the typed text is shown in every style, and
 * each row can be copied. The window closes with its close button or when the service stops.
 */
public class VERSION_FloatingStylishService extends Service {
    /**
     * Read by ResultAdapter to refuse copying while the field is empty.
     */
    public static EditText inputText;
    private WindowManager windowManager;
    private View floatingView;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, never bound, so there is no binder to return.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept in a field because onDestroy must remove the view through the same manager that
        // added it.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Inflated with a null parent because the window manager, not a view tree, becomes its
        // parent; its size comes from the LayoutParams below.
        floatingView = LayoutInflater.from(this).inflate(R.layout.version_floating_stylish, null);
        // MATCH_PARENT by WRAP_CONTENT gives a full-width strip. Flags 0 leaves the window
        // focusable, so the field can take keyboard input. TYPE_APPLICATION_OVERLAY needs the
        // overlay permission, which the bubble screen checks before it starts this service.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                0,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(floatingView, params);

        final ChatStyleOrder styleOrder = new ChatStyleOrder(this);
        final ResultAdapter resultAdapter = new ResultAdapter(this);
        RecyclerView resultRecycler = floatingView.findViewById(R.id.rv_results);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultRecycler.setAdapter(resultAdapter);
        // Set again each time the service is created, replacing the field from any earlier
        // instance.
        inputText = floatingView.findViewById(R.id.input_floating);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole list is rebuilt on every edit; typing "hi" rebuilds it twice, once for
                // "h" and once for "hi". Empty text is passed on as it is, with no placeholder.
                resultAdapter.replaceItems(styleOrder.getStyledTexts(s.toString()));
            }
        });
        floatingView.findViewById(R.id.close_floating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopSelf leads to onDestroy, which removes the window; nothing is removed here.
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset below make sure the view is removed at most once.
        if (floatingView != null) {
            windowManager.removeView(floatingView);
            floatingView = null;
        }
    }
}
