/*
 * Robolectric tests that launch MainActivity through the launcher intent, fill its search, change
 * and main-text fields, and click its buttons. Each test starts a fresh activity with start() and
 * then reads results from the views, the latest dialog, the clipboard or the latest toast. Change
 * results are checked through the dialog message and the main text. Copy results are checked
 * through the clipboard and a toast.
 */
package lanrovan.changetext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("lanrovan.changetext");
        // Fails the test if the launcher entry for the package resolves to any activity other than
        // MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so views and click
        // listeners exist before a test uses them.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private EditText field(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    // Clicks Change with the three fields filled in and returns the dialog's message.
    private String change(MainActivity activity, String search, String change, String text) {
        field(activity, R.id.etSearch).setText(search);
        field(activity, R.id.etChange).setText(change);
        field(activity, R.id.etMainText).setText(text);
        activity.findViewById(R.id.btnEditText).performClick();
        // Reads whichever dialog was shown last, so each call sees only the dialog raised by its
        // own click.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void launcherEntryShowsTheScreen() {
        MainActivity activity = start();
        assertTrue(activity.getSupportActionBar().isShowing());
        for (int id : new int[] {R.id.etSearch, R.id.etChange, R.id.etMainText, R.id.btnEditText, R.id.btnCopy}) {
            assertNotNull(activity.findViewById(id));
        }
    }

    @Test
    public void changeReplacesEveryLiteralMatch() {
        MainActivity activity = start();
        // "A.b" matches "a.B" and "A.b" but not "Axb", so matching ignores case and treats the dot
        // literally; "$Y" is inserted as plain text; the count is 2 and the message quotes the
        // term lowercased.
        assertEquals("2 \"a.b\" word has been changed  :)", change(activity, "A.b", "$Y", "a.B Axb A.b"));
        assertEquals("$Y Axb $Y", field(activity, R.id.etMainText).getText().toString());
    }

    @Test
    public void changeErrorsShowTheirDialogs() {
        MainActivity activity = start();
        // Each row holds the search term, the main text, the expected dialog message and the main
        // text expected afterwards.
        String[][] cases = {
            {"", "", activity.getString(R.string.uPleaseEnterText), ""},
            {"", "AbC", activity.getString(R.string.uPleaseEnterTextToSearch), "AbC"},
            {"z", "AbC", activity.getString(R.string.uCouldntFindTheWord), "AbC"}};
        for (String[] c : cases) {
            assertEquals(c[2], change(activity, c[0], "x", c[1]));
            // Checks that a failed change leaves the main text as it was.
            assertEquals(c[3], field(activity, R.id.etMainText).getText().toString());
        }
    }

    @Test
    public void copyPutsTheMainTextOnTheClipboard() {
        MainActivity activity = start();
        field(activity, R.id.etMainText).setText("Some Text");
        activity.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Some Text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy also shows a toast with the uCopied string.
        assertEquals(activity.getString(R.string.uCopied), ShadowToast.getTextOfLatestToast());
    }
}
