package com.galnomex.sos.application;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Navigator casts every activity passed to setCurrentActivity to this type, so screens must
 * extend it.
 */
public class GalnomexActivity extends AppCompatActivity {

}
