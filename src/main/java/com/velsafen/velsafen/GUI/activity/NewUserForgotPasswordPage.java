/*
 * One screen that takes an email address and either asks for a password reset or registers a new
 * account. The static requestType picks the mode, so a caller must set it before starting the
 * activity, and the value stays set for later launches. onCreate binds the views, injects
 * AccountService, and sets the title, prompt and button text for the mode. The confirm tap
 * validates the address and then sends an asynchronous Retrofit request. On success the user sees
 * a toast and the screen finishes; on any failure a toast appears and the screen stays open for
 * another try.
 */
package com.velsafen.velsafen.GUI.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Accounts.RegisterUser;
import com.velsafen.velsafen.model.Accounts.ResetPassword;
import com.velsafen.velsafen.service.AccountService;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewUserForgotPasswordPage extends AppCompatActivity {
    //region Butter Knife Declarations
    @BindView(R.id.mActionBar_Title)
    TextView title;

    @BindView(R.id.reset_label)
    TextView textToShow;

    @BindView(R.id.reset_email)
    EditText email;

    @BindView(R.id.confirm_button)
    Button confirm;
    //endregion

    //dependency injection
    @Inject
    AccountService accountService;

    //0 = password reset, 1 = sign up
    public static int requestType = 0;

    //region Overload Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_forgot_password_page);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);

        ((PPPApp)getApplication()).getNetComponent().inject(this);

        // Only 0 selects reset mode. Any other value, for example 1 or 2, selects sign-up mode.
        if(requestType == 0) {
            title.setText("Reset Password");
            textToShow.setText("Please enter your email to get password reset instructions.");
            confirm.setText("Reset Password");
        }
        else
        {
            title.setText("Register Account");
            textToShow.setText("Please enter your email to register for a new account.");
            confirm.setText("Sign up");
        }
    }
    //endregion

    //region Click Methods
    @OnClick(R.id.confirm_button)
    public void onClickConfirm(View v) {
        String emailStr = email.getText().toString();

        // Rejects an empty field and any text that fails the platform email pattern, such as
        // "name@". Nothing is sent in either case.
        if (TextUtils.isEmpty(emailStr) || !android.util.Patterns.EMAIL_ADDRESS.matcher(emailStr).matches()) {
            email.setError("enter a valid email address");
            return;
        }

        // Clears an error left by an earlier invalid attempt once the address passes.
        email.setError(null);

        // Uses the same requestType test as onCreate, so the request sent always matches the
        // labels the user saw.
        if(requestType == 0)
        {
            onForgotPassword(emailStr);
        }
        else
        {
            onUserSignUp(emailStr);
        }
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View v) {
        finish();
    }
    //endregion

    //region Functional Methods
    private void onForgotPassword(String email) {
        ResetPassword resetPassword = new ResetPassword();
        resetPassword.setEmail(email);

        // Creating the call sends nothing; enqueue runs it in the background and delivers the
        // callbacks on the main thread.
        Call<ResponseBody> forgotPasswordCall = accountService.resetPassword(resetPassword);

        forgotPasswordCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful is true only for 2xx status codes. Any other status goes to the
                // else branch.
                if (response.isSuccessful()) {
                    Toast.makeText(NewUserForgotPasswordPage.this, "An email has been sent to the address provided. Please check this for further instructions.", Toast.LENGTH_LONG).show();
                    // The screen finishes only on success, so after an error the typed address is
                    // still there for a retry.
                    finish();
                }
                else
                {
                    // A non-success status points at the address; a transport failure, in
                    // onFailure, suggests retrying later.
                    Toast.makeText(NewUserForgotPasswordPage.this, "Unable to send password reset request. Please check the email is valid.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP response arrives at all, for example on a network error.
                Toast.makeText(NewUserForgotPasswordPage.this, "Unable to send password reset request. Please try again later.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Works like onForgotPassword, but sends a RegisterUser body to registerUser.
     */
    private void onUserSignUp(String email) {
        RegisterUser registerUser = new RegisterUser();
        registerUser.setEmail(email);

        Call<ResponseBody> signUpCall = accountService.registerUser(registerUser);
        signUpCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful())
                {
                    Toast.makeText(NewUserForgotPasswordPage.this, "Your account was created successfully. Please check your email for further instructions.", Toast.LENGTH_LONG).show();
                    finish();
                }
                else
                {
                    // An error status and a transport failure show the same message here, unlike
                    // the reset flow.
                    Toast.makeText(NewUserForgotPasswordPage.this, "Unable to create an account using this email. If an account is already linked to this email address then please use the button on this screen to reset the password.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(NewUserForgotPasswordPage.this, "Unable to create an account using this email. If an account is already linked to this email address then please use the button on this screen to reset the password.", Toast.LENGTH_LONG).show();
            }
        });
    }
    //endregion
}
