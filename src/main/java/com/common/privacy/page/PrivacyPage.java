/*
 * A bare activity that shows one string resource in a padded, scrolling TextView. open starts it
 * from the application context and passes the resource id as the "text" extra.
 */
package com.common.privacy.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mc.cpyr.battery.R;
import com.mc.cpyr.lib_common.AppContext;

/** The privacy policy page; it also shows the user agreement. */
public class PrivacyPage extends AppCompatActivity {
    public static void open() {
        open(R.string.rpg_privacy_policy);
    }

    /** Opens the page with the text of that string resource. */
    public static void open(int text) {
        Context app = AppContext.getApp();
        // NEW_TASK is required when an activity is started from the application context.
        app.startActivity(new Intent(app, PrivacyPage.class).putExtra("text", text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The padding is in raw pixels, not dp.
        text.setPadding(48, 48, 48, 48);
        // Without the extra, the privacy policy text is shown.
        text.setText(getIntent().getIntExtra("text", R.string.rpg_privacy_policy));
        ScrollView page = new ScrollView(this);
        page.addView(text);
        setContentView(page);
    }
}
