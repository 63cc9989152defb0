/*
 * Calls the subclass's initLayout right after super.onCreate, so every subclass lays out at the
 * same point.
 */
package com.dn.vi.app.base.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The program's base activity: once it is created, the page lays itself out (initLayout). */
public abstract class ViActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    protected abstract void initLayout();
}
