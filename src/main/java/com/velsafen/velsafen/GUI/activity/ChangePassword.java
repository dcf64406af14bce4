/*
 * Validates the current, new and confirm password fields, sends them to the account service, and
 * reports the outcome with a toast. Local checks stop the request before any network call, and
 * each failure path clears a different set of fields. A toggle switches all three fields between
 * masked and plain text.
 */
package com.velsafen.velsafen.GUI.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Accounts.ChangePasswordModel;
import com.velsafen.velsafen.service.AccountService;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends AppCompatActivity {

    @BindView(R.id.cp_current) EditText current_password;
    @BindView(R.id.cp_new) EditText new_password;
    @BindView(R.id.cp_new_confirm) EditText confirm_password;
    @BindView(R.id.mActionBar_Title) TextView title;

    /**
     * Set by the inject call in onCreate; it must be set before the change-password button can
     * send a request.
     */
    @Inject AccountService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        ((PPPApp) getApplication()).getNetComponent().inject(this);

        title.setText("Change Password");
    }

    @OnClick(R.id.cp_btn_change_password)
    public void OnChangPassword(View view) {
        String currentpass = current_password.getText().toString();
        String newpass = new_password.getText().toString();
        String confirmpass = confirm_password.getText().toString();

        // Only the current and new fields are checked for emptiness; an empty confirm field fails
        // the match test below, because the new field is already known to be non-empty.
        if (TextUtils.isEmpty(currentpass) || TextUtils.isEmpty(newpass)) {
            Toast.makeText(this, "Password field is empty.", Toast.LENGTH_SHORT).show();
            return;
        }


        // TextUtils.equals compares contents, so "abc" and "abc" match even as separate String
        // objects.
        if (!TextUtils.equals(newpass, confirmpass)) {
            Toast.makeText(this, "New password does not match the confirm password.", Toast.LENGTH_SHORT).show();

            // A mismatch clears only the new and confirm fields and keeps the current password as
            // typed.
            new_password.setText("");
            confirm_password.setText("");
            return;
        }

        /// CHANGE PASSWORD
        ChangePasswordModel body = new ChangePasswordModel();
        body.setOldPassword(currentpass);
        body.setNewPassword(newpass);
        // The confirm value is sent as well, even though it already equals the new password at
        // this point.
        body.setConfirmPassword(confirmpass);

        Call<ResponseBody> call = service.changePassword(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    Toast.makeText(ChangePassword.this, "You've changed your password.", Toast.LENGTH_SHORT).show();
                    finish();
                } else {

                    Toast.makeText(ChangePassword.this, "Unable to change password. Please make sure your current password is correct.", Toast.LENGTH_SHORT).show();
                    // Only a server rejection clears the current password; a network failure in
                    // onFailure leaves all fields as they are.
                    current_password.setText("");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(ChangePassword.this, "Unable to change password, please try again later.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnCheckedChanged(R.id.cp_show_password_toogle)
    public void OnShowPassword(boolean isChecked) {

        if (isChecked) {
            // A null transformation shows plain text, so checking the toggle reveals all three
            // fields at once.
            current_password.setTransformationMethod(null);
            new_password.setTransformationMethod(null);
            confirm_password.setTransformationMethod(null);
        } else {
            // Each field gets its own PasswordTransformationMethod instance, which masks the text
            // again.
            current_password.setTransformationMethod(new PasswordTransformationMethod());
            new_password.setTransformationMethod(new PasswordTransformationMethod());
            confirm_password.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void OnBackClick(View view) {
        finish();
    }
}
