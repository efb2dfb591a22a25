/*
 * Shows the comments for one comic and lets the user add one; the comic is picked by the "title"
 * intent extra. A value listener on the Firebase "comment" node rebuilds daftarKomentar from every
 * child whose titlekomik equals that title, then refreshes AdapterKomeng. The send button pushes a
 * new Post under the same node, so the new comment shows up through that listener. onDestroy
 * detaches the listener kept in the field.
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.telvavio.appkomikindonew.Adapter.AdapterKomeng;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.model.Post;

import java.util.ArrayList;

public class ActivityComment extends AppCompatActivity {

    private DatabaseReference database;
    private ValueEventListener listener;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private ArrayList<Post> daftarKomentar = new ArrayList<>();
    private AdapterKomeng adapter;
    private EditText edtKomentar;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // The same title filters the comments that are read and is stored on each comment that is
        // written, which links the two paths.
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_komentar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterKomeng(daftarKomentar, this);
        recyclerView.setAdapter(adapter);
        edtKomentar = (EditText) findViewById(R.id.edt_komentar);

        database = FirebaseDatabase.getInstance().getReference().child("comment");
        // addValueEventListener returns the listener it was given, and keeping it lets onDestroy
        // remove this exact instance.
        listener = database.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each snapshot holds the whole "comment" node, so the list is rebuilt from
                // scratch and filtered on the device.
                daftarKomentar.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Post post = ds.getValue(Post.class);
                    // The push key is not part of the stored value, so it is copied from the
                    // snapshot.
                    post.key = ds.getKey();
                    if (title.equals(post.getTitlekomik())) {
                        daftarKomentar.add(post);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getDetails(), Toast.LENGTH_SHORT).show();
            }
        });

        Button btnKirim = (Button) findViewById(R.id.btn_kirim);
        btnKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String komentar = edtKomentar.getText().toString().trim();
                if (komentar.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Komentar tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    return;
                }
                // No row is added here; the list is updated when the listener fires again.
                database.push().setValue(new Post(komentar, title));
                edtKomentar.setText("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this, callbacks would keep changing the list and adapter after the screen is
        // gone.
        database.removeEventListener(listener);
        super.onDestroy();
    }
}
