/*
 * Shows one comment from its intent extras and a live list of its replies read from
 * comment/<key>/reply in Firebase. A ValueEventListener registered in onCreate rebuilds the shared
 * reply list on each change. The send button pushes a new reply and rewrites commentsCount on the
 * same comment node. The listener is removed in onDestroy through the same reply reference it was
 * added on.
 */
package com.telvavio.appkomikindonew.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telvavio.appkomikindonew.Adapter.AdapterReplyComment;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.model.Post;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ReplyCommentActivity extends AppCompatActivity {

    private DatabaseReference database;
    private ValueEventListener listener;
    private ArrayList<Post> daftarBalasan = new ArrayList<>();
    private AdapterReplyComment adapter;
    private EditText edtBalasan;
    /**
     * key is the comment's key under "comment", and titlekomik is stored with each reply this
     * screen sends.
     */
    private String key, titlekomik;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment);

        key = getIntent().getStringExtra("key");
        titlekomik = getIntent().getStringExtra("titlekomik");
        ((TextView) findViewById(R.id.txt_nama)).setText(getIntent().getStringExtra("nama"));
        ((TextView) findViewById(R.id.txt_date)).setText(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.txt_comment)).setText(getIntent().getStringExtra("comment"));
        Glide.with(this).load(getIntent().getStringExtra("uriprofil")).into((CircleImageView) findViewById(R.id.profileImage));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_balasan);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterReplyComment(daftarBalasan, this);
        recyclerView.setAdapter(adapter);
        edtBalasan = (EditText) findViewById(R.id.edt_balasan);

        // The listener, the send button and onDestroy all use this reference, so all three work on
        // the same comment node.
        database = FirebaseDatabase.getInstance().getReference().child("comment").child(key);
        listener = database.child("reply").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each callback delivers the whole reply set, so the list is rebuilt rather than
                // appended to.
                daftarBalasan.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Post post = ds.getValue(Post.class);
                    // The composed key lets the editor address the reply: comment key "abc" and
                    // reply key "xyz" give "abc/reply/xyz".
                    post.key = key + "/reply/" + ds.getKey();
                    daftarBalasan.add(post);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getDetails(), Toast.LENGTH_SHORT).show();
            }
        });

        Button btnBalas = (Button) findViewById(R.id.btn_balas);
        btnBalas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String balasan = edtBalasan.getText().toString().trim();
                if (balasan.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Balasan tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    return;
                }
                database.child("reply").push().setValue(new Post(balasan, titlekomik));
                // The count comes from the list as last delivered, before the pushed reply comes
                // back: with 2 replies shown, it becomes 3.
                database.child("commentsCount").setValue(daftarBalasan.size() + 1);
                // After the field is cleared, a second tap is rejected as empty instead of posting
                // the same text again.
                edtBalasan.setText("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this, the listener would keep updating this activity's list after the activity
        // is destroyed.
        database.child("reply").removeEventListener(listener);
        super.onDestroy();
    }
}
