/*
 * Parallel tab arrays: the icon and the title at the same index belong to one tab, so both arrays
 * need the same length.
 */
package com.telvavio.appkomikindonew.versionbeta;

import com.telvavio.appkomikindonew.R;

public class MTConstants {
    public static final int[] TAB_ICONS = {R.drawable.ic_tab_manga, R.drawable.ic_tab_novel};
    public static final String[] TAB_TITLES = {"Manga", "Novel"};
}
