/*
 * Builds the help screen in code: a line with the developers' mail address, a button that opens a
 * mail chooser addressed to it, and a button that opens the privacy policy. The up arrow finishes
 * the screen.
 */
package zenrerex.ml.lovestickers.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zenrerex.ml.lovestickers.R;

/**
 * Help and support: mail to the developers (the same mail the rate dialog sends) and the privacy
 * policy.
 */
public class SupportActivity extends AppCompatActivity {
    /**
     * Opened as a web page by the policy button.
     */
    static final String PRIVACY_POLICY = "https://policy.example/privacy-policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(this);
        // The address comes from resources, so the text and the mail button name the same one.
        text.setText("Questions, ideas or a sticker that does not work? Write to us at "
                + getString(R.string.developersemail) + ".");
        text.setTextSize(16);
        layout.addView(text);
        Button mail = new Button(this);
        mail.setId(R.id.support_mail);
        mail.setText("Contact us");
        mail.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // This type asks for apps that send mail.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // EXTRA_EMAIL takes an array of addresses.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.developersemail)});
            startActivity(Intent.createChooser(intent, "Send Email"));
        });
        layout.addView(mail);
        Button policy = new Button(this);
        policy.setId(R.id.support_policy);
        policy.setText("Privacy policy");
        policy.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY));
            // Checking first shows a toast, instead of throwing ActivityNotFoundException, when no
            // app can open the page.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, " Please install a web-browser", Toast.LENGTH_LONG).show();
            }
        });
        layout.addView(policy);
        setContentView(layout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Help");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up action as handled.
        finish();
        return true;
    }
}
