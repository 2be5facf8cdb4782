/*
 * Sets up a find-and-replace screen with three text fields and two buttons. The edit button
 * replaces every literal, case-insensitive occurrence of the search text in the main text with the
 * new word, writes the result back, and then reports the outcome in a dialog. The copy button puts
 * the main text on the clipboard and shows a toast near mid-screen. Both listeners read the same
 * three fields, captured as finals in onCreate.
 */
package lanrovan.changetext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button editButton = (Button) findViewById(R.id.btnEditText);   //Button variables
        Button copyButton = (Button) findViewById(R.id.btnCopy);

        final EditText textSearch = (EditText) findViewById(R.id.etSearch);   //EditText variables
        final EditText textChange = (EditText) findViewById(R.id.etChange);
        final EditText etMainText = (EditText) findViewById(R.id.etMainText);

        editButton.setOnClickListener(new View.OnClickListener() {      //button to change all textSearch to textChange in etMainText
            @Override
            public void onClick(View v) {
                // The search is lowered and matched ignoring case; the new word and the main text
                // keep their own case.
                String search = textSearch.getText().toString().toLowerCase();
                String change = textChange.getText().toString();
                String text = etMainText.getText().toString();
                // Pattern.quote makes characters such as "." or "*" match only themselves, and
                // UNICODE_CASE extends the case folding past ASCII letters.
                Pattern p = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                Matcher m = p.matcher(text);
                // A StringBuffer is used because appendReplacement and appendTail are called with
                // one here.
                StringBuffer sb = new StringBuffer();
                int count = 0;
                if (!search.equals("")) {   //an empty pattern would match between every character
                    while (m.find()) {
                        count += 1;
                        // quoteReplacement keeps "$" and "\" in the new word literal; otherwise
                        // "$1" would be read as a group reference and could throw.
                        m.appendReplacement(sb, Matcher.quoteReplacement(change));
                    }
                }
                // This runs even when the search is empty, so the main text is still replaced by
                // its unchanged copy.
                m.appendTail(sb);
                etMainText.setText(sb.toString());

                // The checks run in this order, so empty main text is reported before an empty
                // search. For example, text "Cat cat" with search "CAT" becomes "cat", count is 2,
                // and the success branch is taken.
                if (text.equals("")) {  //enter text to main text error
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage(R.string.uPleaseEnterText).
                            setNegativeButton(R.string.uOK, null).create().show();
                }
                else if (search.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage(R.string.uPleaseEnterTextToSearch).
                            setNegativeButton(R.string.uOK, null).create().show();
                }

                else if (count > 0) {   //success
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    // The message uses the lowered search word and fixed English words rather than
                    // a string resource, for example 2 "cat" word has been changed :).
                    String message = Integer.toString(count) + " \"" + search + "\" word has been changed  :)";
                    builder.setMessage(message).setPositiveButton(R.string.uGotIt, null).create().show();
                }
                else    {   //word not found error
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage(R.string.uCouldntFindTheWord).setNegativeButton(R.string.uOK,null).
                            create().show();
                }
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {      //copies text to clipboard
            @Override
            public void onClick(View v) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Reads the default display size in pixels; it is used only to place the toast.
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String text = etMainText.getText().toString();
                // The clip carries the text under the label "text".
                ClipData myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast toast = Toast.makeText(getApplicationContext(), R.string.uCopied, Toast.LENGTH_SHORT);
                // Offsets are measured from the top-left corner. On a 1080 by 1920 display, x is
                // 540 - 108 = 432 and y is 960, so the toast starts a little left of centre.
                toast.setGravity(Gravity.TOP|Gravity.LEFT, width/2 -(width/10), height/2);
                toast.show();
            }
        });
    }
}
