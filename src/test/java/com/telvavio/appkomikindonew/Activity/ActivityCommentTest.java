/*
 * Robolectric tests of the comment flow, driven through real views: writing a comment in
 * ActivityComment, replying in ReplyCommentActivity and editing either one in
 * FirebaseDBCreateActivity. Each test starts from an emptied database with no signed-in user. The
 * helpers type text, click, follow the last started intent and advance the main looper so database
 * callbacks reach the lists. Rows are read from the first laid-out child of a RecyclerView, so
 * each row check looks at the first item only.
 */
package com.telvavio.appkomikindonew.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.telvavio.appkomikindonew.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityCommentTest {
    private static final String CHAPTER = "Pedang Bulan Merah Chapter 2";

    @Before
    public void setUp() {
        // Clears the whole tree so comments from one test never show up in the next.
        FirebaseDatabase.getInstance().getReference().removeValue();
        // With no user signed in, the comment is expected under the name "Anonim".
        FirebaseAuth.getInstance().setCurrentUser(null);
    }

    private static void idle() {
        // Advancing the main looper lets posted database events and list updates run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // as the readers open it
    private static ActivityComment open(String title) {
        // setup() takes the activity through create, start and resume before the looper is idled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityComment.class).putExtra("title", title);
        ActivityComment activity = Robolectric.buildActivity(ActivityComment.class, intent).setup().get();
        idle();
        return activity;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call follows the next activity that
        // from started.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void send(Activity a, int field, int button, String text) {
        ((EditText) a.findViewById(field)).setText(text);
        a.findViewById(button).performClick();
        idle();
    }

    private static String row(Activity a, int list, int id) {
        // Child 0 is the first laid-out row, so the list must have at least one row.
        return ((TextView) ((RecyclerView) a.findViewById(list)).getChildAt(0).findViewById(id)).getText().toString();
    }

    private static int rows(Activity a, int list) {
        // Counts adapter items rather than laid-out children.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    // long-press the name, "Edit", change the text, save
    private static void edit(Activity a, int list, String text) {
        ((RecyclerView) a.findViewById(list)).getChildAt(0).findViewById(R.id.tv_namabarang).performLongClick();
        // The long press opens a dialog whose edit button starts the editor, which is then run and
        // expected to finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_edit_data).performClick();
        FirebaseDBCreateActivity editor = next(a, FirebaseDBCreateActivity.class);
        send(editor, R.id.et_comment, R.id.bt_submit, text);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void commentWrittenIsListedForItsChapterOnly() {
        ActivityComment activity = open(CHAPTER);
        send(activity, R.id.edt_komentar, R.id.btn_kirim, "Seru banget");
        assertEquals(1, rows(activity, R.id.rv_komentar));
        assertEquals("Anonim", row(activity, R.id.rv_komentar, R.id.tv_namabarang));
        assertEquals("Seru banget", row(activity, R.id.rv_komentar, R.id.comment));
        assertEquals("0 Komentar", row(activity, R.id.rv_komentar, R.id.totalkomentar));
        // A new screen for another chapter title lists nothing, so comments are kept per title.
        assertEquals(0, rows(open("Pedang Bulan Merah Chapter 3"), R.id.rv_komentar));
    }

    @Test
    public void emptyTextPostsNothing() {
        ActivityComment activity = open(CHAPTER);
        send(activity, R.id.edt_komentar, R.id.btn_kirim, "  ");
        assertEquals("Komentar tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        // Reopening the chapter shows that the rejected text was never stored.
        assertEquals(0, rows(open(CHAPTER), R.id.rv_komentar));
    }

    @Test
    public void replyIsListedAndRaisesTheCount() {
        // The signed-in user's display name is expected on the reply row.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("u1", "budi@mail.com", "Budi", Uri.parse("http://x/b.png")));
        ActivityComment activity = open(CHAPTER);
        send(activity, R.id.edt_komentar, R.id.btn_kirim, "Seru banget");
        ((RecyclerView) activity.findViewById(R.id.rv_komentar)).getChildAt(0).performClick();
        ReplyCommentActivity reply = next(activity, ReplyCommentActivity.class);
        assertEquals("Seru banget", ((TextView) reply.findViewById(R.id.txt_comment)).getText().toString());
        send(reply, R.id.edt_balasan, R.id.btn_balas, "Setuju");
        assertEquals("Budi", row(reply, R.id.rv_balasan, R.id.tv_namabarang));
        assertEquals("Setuju", row(reply, R.id.rv_balasan, R.id.comment));
        // The first screen shows 1 because the reply wrote commentsCount as 0 replies plus 1.
        assertEquals("1 Komentar", row(activity, R.id.rv_komentar, R.id.totalkomentar));
    }

    @Test
    public void editChangesTheCommentAndTheReply() {
        ActivityComment activity = open(CHAPTER);
        send(activity, R.id.edt_komentar, R.id.btn_kirim, "Seru banget");
        edit(activity, R.id.rv_komentar, "Seru sekali");
        assertEquals("Seru sekali", row(activity, R.id.rv_komentar, R.id.comment));

        ((RecyclerView) activity.findViewById(R.id.rv_komentar)).getChildAt(0).performClick();
        ReplyCommentActivity reply = next(activity, ReplyCommentActivity.class);
        send(reply, R.id.edt_balasan, R.id.btn_balas, "Setuju");
        edit(reply, R.id.rv_balasan, "Setuju sekali");
        assertEquals("Setuju sekali", row(reply, R.id.rv_balasan, R.id.comment));
        // Editing the reply leaves the count at 1, since the editor writes only the reply's text.
        assertEquals("1 Komentar", row(activity, R.id.rv_komentar, R.id.totalkomentar));
    }
}
