package com.velsafen.velsafen.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.Login;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void signsInWithTheSeedAccount() {
        MainActivity main = signIn();
        assertNotNull(main);
    }
}
