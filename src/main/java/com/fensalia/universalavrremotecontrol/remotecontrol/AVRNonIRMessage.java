/*
 * Screen where a user without an IR blaster can mail their phone name and a model number. Tapping
 * the email view fills a mailto intent with the device name and the typed model number and opens a
 * chooser, or shows a toast when no app can handle it. Back needs two presses within a time window
 * to leave.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class AVRNonIRMessage extends AppCompatActivity {
    boolean doubleBackToExitPressedOnce = false;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irblaster_activity);
        View email = findViewById(R.id.email);
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText etModelNo = findViewById(R.id.modelNo);
                String modelNo = etModelNo.getText().toString();
                // The recipient comes from a string resource and is placed in the mailto URI
                // itself.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.donothaveiremail), null));
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title));
                sendIntent.putExtra(Intent.EXTRA_TEXT,"Device Name : "+getDeviceName() + "\n\nBlu Ray : " + modelNo);
                // The chooser is started when an email app resolves, and the toast appears only when
                // none resolves.
                if (sendIntent.resolveActivity(getPackageManager()) != null) {

                    startActivity(Intent.createChooser(sendIntent, "Send email..."));
                }
                else {
                    Toast.makeText(AVRNonIRMessage.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Same flow as the click handler but with a caller-given body and context, and the recipient
     * taken from the email resource instead.
     */
    public void sendEmail (String msgBody,Context context)
    {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", context.getString(R.string.email), null));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_title));
        sendIntent.putExtra(Intent.EXTRA_TEXT,msgBody);
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {

            context.startActivity(Intent.createChooser(sendIntent, "Send email..."));
        }
        else {
            Toast.makeText(context, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
        }
    }
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // If the model already begins with the manufacturer, only the model is used: "acme" with
        // "acme X5" gives "Acme X5"; otherwise "acme" with "X5" gives "Acme X5" as well, the model
        // being left as it was.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Upper-cases the first letter of every whitespace-separated word.
     */
    private static String capitalize(String s) {
        // A null or empty string is returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        StringBuilder phrase = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : chars) {
            // A non-letter after whitespace leaves capitalizeNext set, so the next letter is
            // upper-cased: "hi 2go" gives "Hi 2Go". All other letters keep their case.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase.append(c);
            }
        }
        return phrase.toString();
    }
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {

            super.onBackPressed();
            intent = new Intent(AVRNonIRMessage.this, MainActivity.class);
            startActivity(intent);

        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // The Handler clears the flag after 10000 * 2 = 20000 ms, so a second press within 20
            // seconds of the first finishes the screen and opens MainActivity.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 10000 * 2);
        }
    }

}
