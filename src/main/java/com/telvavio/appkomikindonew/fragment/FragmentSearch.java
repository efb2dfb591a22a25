/*
 * Runs a keyword search and shows paged results in a grid. Pressing Enter clears the grid, resets
 * to page 1, cancels this fragment's tagged requests and loads the first page; reaching the end of
 * the grid loads the next page from the stored base URL. The close icon clears the results and
 * blocks paging until the next search. loadPlayer appends parsed results to arraySearches, binds a
 * new adapter and restores the saved grid position. mLoading and mCurrentPage are shared by the
 * key, scroll and response handlers, and requests go through one static Volley queue.
 */
package com.telvavio.appkomikindonew.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telvavio.appkomikindonew.Activity.ActivityFilter;
import com.telvavio.appkomikindonew.Adapter.SearchAdapter;
import com.telvavio.appkomikindonew.Array.ArraySearch;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.utils.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSearch extends Fragment {
    private List<ArraySearch> arraySearches;
    private SearchAdapter adapter;
    private ImageView close;
    private EditText search;
    private Button btn_filter;
    private GridView grid_search;
    /**
     * Latest grid scroll state, saved on every scroll event and reapplied after each rebind so a
     * new page does not jump the grid back to the top.
     */
    private Parcelable gridviewViewState;
    private String SEARCH_URL = Config.JSON_URL_SEARCH;
    /**
     * Search URL with the encoded query but no page parameter; set on Enter and reused by the
     * scroll listener to build later pages.
     */
    private String JSON_URL_SEARCH_RESULT;
    private int mCurrentPage = 1;
    /**
     * Starts true so scrolling does nothing before the first search; only the request callbacks
     * clear it.
     */
    private boolean mLoading = true;
    private static RequestQueue requestQueue;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search, container, false);
        search = (EditText) view.findViewById(R.id.search);
        close = (ImageView) view.findViewById(R.id.close);
        btn_filter = (Button) view.findViewById(R.id.btn_filter);
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ActivityFilter.class));
            }
        });
        arraySearches = new ArrayList<>();
        adapter = new SearchAdapter(arraySearches, getActivity());
        grid_search = (GridView) view.findViewById(R.id.grid_search);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search; the up event falls through to
                // return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (adapter != null) {
                                adapter.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // the query is encoded so typed text cannot add or alter URL parameters
                            final String cari = Uri.encode(search.getText().toString());
                            // For the query "one piece" the encoded text is "one%20piece", so page
                            // 1 is SEARCH_URL + "one%20piece&paged=1" and page 2 reuses this value
                            // with "&paged=2".
                            JSON_URL_SEARCH_RESULT = SEARCH_URL + cari;
                            mCurrentPage = 1;
                            mLoading = true;
                            // Requests of an earlier search carry this fragment as their tag, so
                            // cancelling them keeps late pages of the old query out of the new
                            // results.
                            if (requestQueue != null) requestQueue.cancelAll(FragmentSearch.this);
                            String Final_JSON_URL_CARI = SEARCH_URL + cari + "&paged=" + mCurrentPage;
                            loadPlayer(Final_JSON_URL_CARI);
                            Toast toast = Toast.makeText(getActivity(), search.getText(), Toast.LENGTH_SHORT);
                            toast.show();
                            close.setVisibility(View.VISIBLE);
                            getView().findViewById(R.id.txt_close).setVisibility(View.VISIBLE);
                            // Returning true consumes the Enter event so the EditText does not
                            // also handle it.
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                // Keeps the scroll listener from paging with the cleared query until Enter starts
                // a new search.
                mLoading = true;
                if (requestQueue != null) requestQueue.cancelAll(FragmentSearch.this);
                close.setVisibility(View.GONE);
                getView().findViewById(R.id.txt_close).setVisibility(View.GONE);
                search.getText().clear();
                search.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(search, 0);
                search.requestFocus();
            }
        });
        grid_search.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                gridviewViewState = grid_search.onSaveInstanceState();
                if (!mLoading) {
                    // True once the last item is on screen; with 12 items and items 6 to 11
                    // visible, 6 + 6 >= 12 requests page 2.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                        mCurrentPage++;
                        String mFINAL_JSON_URL_SEARCH_RESULT = JSON_URL_SEARCH_RESULT + "&paged="+mCurrentPage;
                        // Set before the request so further scroll events while it is in flight do
                        // not advance the page again.
                        mLoading = true;
                        loadPlayer(mFINAL_JSON_URL_SEARCH_RESULT);
                    }
                }
            }
        });
        return view;
    }

    private void loadPlayer(String JSON_URL) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i<jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String title = jsonObject.getString("title");
                        String image = jsonObject.getString("img");
                        String type = jsonObject.getString("type");
                        String url = jsonObject.getString("url");

                        ArraySearch arraycari = new ArraySearch(title,image, url, type);
                        arraySearches.add(arraycari);
                    }
                    if (getActivity() != null) {
                        // A new adapter over the same growing list is bound for each page, which
                        // resets the grid's position; restoring the saved state afterwards keeps
                        // the user where they were.
                        adapter = new SearchAdapter(arraySearches, getActivity());
                        grid_search.setAdapter(adapter);
                        grid_search.onRestoreInstanceState(gridviewViewState);
                        // An empty page leaves mLoading true, which stops further paging for this
                        // query, while a non-empty page re-enables it.
                        mLoading = jsonArray.length() == 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On malformed JSON the page counter is rolled back, so the next end-of-grid
                    // scroll requests the same page again.
                    mLoading = false;
                    mCurrentPage--;
                    if (getActivity() != null) Toast.makeText(getActivity().getApplicationContext(), "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoading = false;
                // Same roll-back as for a parse failure: a failed page 2 leaves mCurrentPage at 1,
                // so the next scroll retries page 2.
                mCurrentPage--;
                if (getActivity() != null) {
                    String message = null;
                    if (error instanceof NetworkError) {
                        message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                    } else if (error instanceof ServerError) {
                        message = "Server Maintance. Silahkan coba lagi nanti !";
                    } else if (error instanceof AuthFailureError) {
                        message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                    } else if (error instanceof ParseError) {
                        message = "Kesalahan parsing! Silakan coba lagi setelah beberapa waktu !!";
                    } else if (error instanceof NoConnectionError) {
                        message = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                    } else if (error instanceof TimeoutError) {
                        message = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                    }
                    Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Requests are queued only while the fragment is attached, because getActivity() supplies
        // the context for the shared queue.
        if (getActivity() != null) {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
            // This tag is what cancelAll(FragmentSearch.this) matches in the Enter and close
            // handlers.
            stringRequest.setTag(this);
            requestQueue.add(stringRequest);
        }
    }
}
