package com.dralania.autoreference;

import android.app.Activity;
import android.os.Bundle;

/**
 * Info screen opened by the home button of the tabs; its button closes it.
 */
public class info_activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, or the findViewById below finds nothing.
        setContentView(R.layout.activity_info);
        findViewById(R.id.buttonFermerInfo).setOnClickListener(new InfoCloseClickListener(this));
    }
}
