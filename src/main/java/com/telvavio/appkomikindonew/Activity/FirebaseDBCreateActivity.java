/*
 * Edits the text of a comment or a reply. The Post passed under the "data" extra fills the field,
 * and submitting overwrites only the "comment" child of comment/<key> in Firebase, then closes the
 * screen. For a reply whose key is "abc/reply/xyz", the write lands at
 * comment/abc/reply/xyz/comment.
 */
package com.telvavio.appkomikindonew.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.model.Post;

public class FirebaseDBCreateActivity extends AppCompatActivity {

    private EditText etComment;

    /**
     * The returned intent carries no Post, so the caller must add one under "data" before starting
     * it, because onCreate reads it straight away.
     */
    public static Intent getActIntent(Activity activity) {
        return new Intent(activity, FirebaseDBCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_db_create);

        final Post post = (Post) getIntent().getSerializableExtra("data");
        etComment = (EditText) findViewById(R.id.et_comment);
        etComment.setText(post.getComment());

        Button btSubmit = (Button) findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etComment.getText().toString().trim();
                // The text is trimmed before this check, so whitespace alone is rejected and the
                // screen stays open.
                if (comment.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Komentar tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    return;
                }
                // a reply's key is its path below its comment: <comment key>/reply/<reply key>
                FirebaseDatabase.getInstance().getReference().child("comment").child(post.getKey())
                        .child("comment").setValue(comment);
                // The toast and finish run right after the write is issued, without waiting for
                // its result.
                Toast.makeText(getApplicationContext(), "Komentar berhasil diubah", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
