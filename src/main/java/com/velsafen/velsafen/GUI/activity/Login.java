/*
 * Signs a user in: login checks that both fields are non-empty, disables the button, shows a
 * progress HUD and sends the credentials through the injected UnauthenticatedService. On success
 * the access token is saved in default shared preferences under NetModule.TOKEN and MainActivity
 * replaces this screen. Any other outcome re-enables the button and shows a toast. The
 * forgotten-password and sign-up links open the same NewUserForgotPasswordPage and tell it which
 * flow to run through its static requestType, which has to be set before that screen starts.
 */
package com.velsafen.velsafen.GUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.ModelLogin;
import com.velsafen.velsafen.modules.NetModule;
import com.velsafen.velsafen.service.AccountService;
import com.velsafen.velsafen.service.UnauthenticatedService;
import com.velsafen.velsafen.utilities.PHud;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher screen. Signs in with email and password, keeps the token for NetModule's
 * Authenticator and opens MainActivity; also leads to password reset and sign-up.
 */
public class Login extends AppCompatActivity {

    @BindView(R.id.input_email)
    EditText _emailText;
    @BindView(R.id.input_password)
    EditText _passwordText;
    @BindView(R.id.btn_login)
    Button _loginButton;

    @Inject
    UnauthenticatedService unauthenticatedService;
    @Inject
    AccountService accountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views are bound before injection, and both finish before any tap can reach login.
        ButterKnife.bind(this);

        ((PPPApp) getApplication()).getNetComponent().inject(this);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();

        // An empty field gets an inline error and no request is sent.
        if (TextUtils.isEmpty(email)) {
            _emailText.setError("enter your email address");
            return;
        }
        _emailText.setError(null);
        if (TextUtils.isEmpty(password)) {
            _passwordText.setError("enter your password");
            return;
        }
        _passwordText.setError(null);

        // Disabled while the request is in flight so repeated taps cannot send parallel sign-ins.
        // Both callbacks enable it again.
        _loginButton.setEnabled(false);
        final KProgressHUD hud = PHud.show(this);
        // Sends the client id from resources, the literal "password", and the typed email and
        // password as they are, without trimming, so a trailing space is sent too.
        Call<ModelLogin> call = unauthenticatedService.login(getString(R.string.client_id), "password", email, password);
        call.enqueue(new Callback<ModelLogin>() {
            @Override
            public void onResponse(Call<ModelLogin> call, Response<ModelLogin> response) {
                // The null and isShowing checks let this run whatever PHud.show returned and
                // however the HUD was closed.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
                _loginButton.setEnabled(true);
                if (response.isSuccessful()) {
                    // The Authenticator reads the token from here for every authenticated call.
                    PreferenceManager.getDefaultSharedPreferences(Login.this).edit()
                            .putString(NetModule.TOKEN, response.body().getAccessToken())
                            .apply();
                    startActivity(new Intent(Login.this, MainActivity.class));
                    // finish removes the login screen, so pressing back in MainActivity leaves the
                    // app instead of coming back here.
                    finish();
                } else {
                    // Any status outside 2xx ends here, whatever its cause.
                    Toast.makeText(Login.this, "Unable to sign in. Please check your email and password.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ModelLogin> call, Throwable t) {
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
                _loginButton.setEnabled(true);
                Toast.makeText(Login.this, "An error occurred while trying to sign in. Please try again later.", Toast.LENGTH_LONG).show();
            }
        });
    }

    // One tap calls resetPassword, then onForgotPassword.
    @OnClick(R.id.tv_forgotten_password)
    public void resetPassword() {
        // 0 is the value this screen uses for the forgotten-password link. Because the field is
        // static, it stays set until another link overwrites it.
        NewUserForgotPasswordPage.requestType = 0;
    }

    @OnClick(R.id.tv_forgotten_password)
    public void onForgotPassword(View v) {
        startActivity(new Intent(this, NewUserForgotPasswordPage.class));
    }

    // One tap calls signUp, then onSignUp.
    @OnClick(R.id.tv_sign_up)
    public void signUp() {
        // 1 is the value used for the sign-up link. It is read by the page that onSignUp opens
        // next.
        NewUserForgotPasswordPage.requestType = 1;
    }

    @OnClick(R.id.tv_sign_up)
    public void onSignUp(View v) {
        startActivity(new Intent(this, NewUserForgotPasswordPage.class));
    }
}
