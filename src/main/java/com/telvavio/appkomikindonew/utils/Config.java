/*
 * Gathers the endpoint URLs of the comics API, each fixed once at class load as the base address
 * followed by a path and an open query, so callers only append a value.
 */
package com.telvavio.appkomikindonew.utils;

public class Config {
    // alamat server API komikindo (setting "komikindo.api"), default mesin ini
    public static final String BASE = System.getProperty("komikindo.api", "http://127.0.0.1:8080/");

    /**
     * HOME and FILTER end in a bare "?", so the caller appends whole key=value pairs. The other
     * query constants end in "=" and take just the value, e.g. appending "2" to JSON_URL_LATEST
     * asks for page 2.
     */
    public static final String JSON_URL_HOME = BASE + "home?";
    public static final String JSON_URL_LATEST = BASE + "latest?paged=";
    public static final String JSON_URL_SEARCH = BASE + "search?s=";
    public static final String JSON_URL_FILTER = BASE + "filter?";
    /**
     * The only endpoint with no query part; it is requested as is.
     */
    public static final String JSON_URL_VERSION = BASE + "version";
    /**
     * The four term constants share one endpoint and differ only in the taxonomy value; the caller
     * appends the term itself.
     */
    public static final String JSON_GENRE = BASE + "term?taxonomy=genres&term=";
    public static final String JSON_Term_Content = BASE + "term?taxonomy=content&term=";
    public static final String JSON_Term_Theme = BASE + "term?taxonomy=theme&term=";
    public static final String JSON_Term_Demograpic = BASE + "term?taxonomy=demographic&term=";
    public static final String JSON_Hitam_Putih = BASE + "list?color=hitamputih&paged=";
    public static final String JSON_Komik_Bewarna = BASE + "list?color=warna&paged=";
    public static final String JSON_Manga = BASE + "list?type=Manga&paged=";
    public static final String JSON_Manhua = BASE + "list?type=Manhua&paged=";
    public static final String JSON_Manhwa = BASE + "list?type=Manhwa&paged=";

    public static final String Unity_interstial = "Interstitial_Android";
    public static final String licensiplaystore = "";

    public boolean versialter() {
        return true;
    }
}
