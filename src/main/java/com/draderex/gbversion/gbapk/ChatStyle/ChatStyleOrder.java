/*
 * Keeps the text styles from TextStyles.createStyles() in a user-defined order saved in shared
 * preferences, then renders one input through each style in that order. The constructor applies
 * the saved order only when a Context is given; with null, the creation order is kept. The sort
 * happens once per instance, and getStyledTexts relies on it so that output positions match the
 * saved order.
 */
package com.draderex.gbversion.gbapk.ChatStyle;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import textstyle.TextStyle;

public class ChatStyleOrder {

    private ArrayList<TextStyle> styles = TextStyles.createStyles();
    Context context;

    public ChatStyleOrder(Context c) {
        long time = System.currentTimeMillis();
        this.context = c;
        if (c != null) {
            applySavedOrder(c);
        }
        time = System.currentTimeMillis() - time;
        // Prints the milliseconds spent building the order to standard output.
        System.out.println("time = " + time);
    }

    // Sorts the styles by the positions stored in preferences, storing the default order on first use.
    private void applySavedOrder(Context c) {
        final HashMap<TextStyle, Integer> positions = new HashMap<>();
        for (int i = 0; i < styles.size(); i++) {
            positions.put(styles.get(i), i);
        }

        SharedPreferences sp = c.getSharedPreferences("stylish_position.xml", Context.MODE_PRIVATE);
        // Each style's preference key is the hex form of its hashCode(). A missing key for the
        // first style is taken as first use, and the current indices are written for every style.
        if (sp.getInt(Integer.toHexString(styles.get(0).hashCode()), -1) == -1) {
            SharedPreferences.Editor editor = sp.edit();
            for (int i = 0; i < styles.size(); i++) {
                editor.putInt(Integer.toHexString(styles.get(i).hashCode()), i);
            }
            editor.apply();
        }
        for (int i = 0; i < styles.size(); i++) {
            final TextStyle style = styles.get(i);
            // A style with no stored key keeps its list index. Example: styles A, B and C stored
            // at 2, 0 and 1 sort to B, C, A.
            positions.put(style, sp.getInt(Integer.toHexString(style.hashCode()), i));
        }
        Collections.sort(styles, new Comparator<TextStyle>() {
            @Override
            public int compare(TextStyle o1, TextStyle o2) {
                return positions.get(o1).compareTo(positions.get(o2));
            }
        });
    }

    public ArrayList<String> getStyledTexts(String input) {
        ArrayList<String> result = new ArrayList<>();
        for (TextStyle style : styles) {
            // One output per style, in sorted order; an input of "hi" gives one styled "hi" for
            // each style.
            result.add(style.apply(input));
        }
        return result;
    }
}
