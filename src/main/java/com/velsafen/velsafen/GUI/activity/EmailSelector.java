/*
 * Screen where the user types email addresses and adds each valid one to a list shown through
 * EmailSelectorAdaptor. onCreate binds the views, reveals the Done button and attaches the
 * adaptor. onAddEmail checks the typed text, then either appends it and clears the box or flags an
 * error. Back and Done both finish with RESULT_OK and an empty Intent, so the caller receives none
 * of the entered addresses.
 */
package com.velsafen.velsafen.GUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsafen.velsafen.GUI.adaptors.EmailSelectorAdaptor;
import com.velsafen.velsafen.R;

public class EmailSelector extends AppCompatActivity {

    @BindView(R.id.myActionBar_DoneBtn)
    Button _Done;
    @BindView(R.id.mActionBar_Title)
    TextView _Title;
    @BindView(R.id.EmailSelector_RcView)
    RecyclerView rcView;
    @BindView(R.id.EmailSelector_EmailText)
    EditText _EmailAddress;

    /**
     * Created in onCreate; onAddEmail does nothing while it is still null.
     */
    private EmailSelectorAdaptor adaptor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_selector);
        ButterKnife.bind(this);

        // show the Done btn in the action bar
        _Title.setText("Add Email");
        _Done.setVisibility(View.VISIBLE);

        adaptor = new EmailSelectorAdaptor();

        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(adaptor);


    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View view) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.myActionBar_DoneBtn)
    public void onDone(View view) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.EmailSelector_AddEmail)
    public void onAddEmail(View view){
        // get the text
        if(adaptor!= null){
            String email = _EmailAddress.getText().toString();
            if(!email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                adaptor.addEmailAddress(email);
                _EmailAddress.setText("");
            }else{
                _EmailAddress.setError("enter a valid email address");
            }
        }
    }
}
