/*
 * Single-method callback that receives the bio model being removed from favourites.
 */
package com.draderex.gbversion.gbapk.ChatStyle.Bio.interfaces;

import com.draderex.gbversion.gbapk.ChatStyle.Bio.dataclass.VERSION_Bio_Model;

/**
 * Told when a bio is taken out of the favourites.
 */
public interface VERSION_Bio_OnRemoveFromFav {
    void removeitem(VERSION_Bio_Model model);
}
