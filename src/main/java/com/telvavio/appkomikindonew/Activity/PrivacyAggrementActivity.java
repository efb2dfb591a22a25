/*
 * Shows the bundled privacy policy page and asks the user to agree. Pressing submit with the box
 * ticked saves status=true in the "privacy_policy" preferences, returns RESULT_OK to the caller
 * and closes; pressing it unticked only shows a toast. The exit button closes the task.
 */
package com.telvavio.appkomikindonew.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telvavio.appkomikindonew.R;

public class PrivacyAggrementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_agreement);

        WebView webView = findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/privacypolicy.html");

        final CheckBox cbAgree = findViewById(R.id.cb_agree);
        Button btSubmit = findViewById(R.id.btSubmit);
        Button btnexitapp = findViewById(R.id.btnexitapp);

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAgree.isChecked()) {
                    SharedPreferences sharedPreferences = getSharedPreferences("privacy_policy", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("status", true);
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so later reads already see true.
                    editor.apply();

                    setResult(RESULT_OK);
                    finish();
                } else {

                    Toast.makeText(getApplicationContext(), "Anda Harus Setuju dengan Privacy Policy kami jika ingin Melanjutkannya", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnexitapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity();
            }
        });
    }
}
