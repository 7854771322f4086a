package com.yalantis.ucrop;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in (stubs/) for uCrop's crop screen, which no registry serves: a plain activity class, so
 * that AppComponent's inject(UCropActivity) compiles. Nothing in this part of the app starts it.
 */
public class UCropActivity extends AppCompatActivity {
}
