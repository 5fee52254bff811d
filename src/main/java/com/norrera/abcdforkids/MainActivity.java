/*
 * Shows the main menu and wires its two buttons so that each one starts its own letter screen,
 * alphabet or smallalphabet. The menu is not finished, so it stays under whichever screen is
 * opened.
 */
package com.norrera.abcdforkids;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.main);

        // The main menu is the only way to the two letter screens.
        findViewById(R.id.capitalbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, alphabet.class));
            }
        });
        findViewById(R.id.smallbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, smallalphabet.class));
            }
        });
    }
}
