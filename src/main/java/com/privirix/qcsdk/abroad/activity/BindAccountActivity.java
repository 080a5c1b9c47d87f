/*
 * Runs a screen where the user enters an account and password to bind an account. Clicks pass
 * through a shared 500 ms double-click guard built on the static lastClickTime. Each handler sets
 * that time back to 0 when it finishes or rejects input, so the next click is accepted. The intent
 * extra "mode" decides whether existGoButton shows, and whether the no-account action closes this
 * screen or opens registration.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.regex.Pattern;

public final class BindAccountActivity extends QCBaseActivity {

	public Button existGoButton;
	public TextView accountInput;
	public EditText passwordInput;
	
	// true when called again within 500 ms of the previous click
	public static boolean isDoubleClick() {
		// The click time is recorded even when a double click is reported, so a burst of taps
		// keeps being rejected while each comes within 500 ms of the one before.
		long l = System.currentTimeMillis();
		boolean bool=l - lastClickTime< 500L;
		lastClickTime=l;
		return bool;
	}
	
	public final void setupPasswordToggle() {
    	final ImageView showPwdIcon=(ImageView)findViewById(R.id.iv_qc_show_pwd);
    	showPwdIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon's selected state mirrors whether the password is shown in plain text,
				// and each click flips both.
				boolean isShow=showPwdIcon.isSelected();
				passwordInput.setTransformationMethod(!isShow? HideReturnsTransformationMethod.getInstance():PasswordTransformationMethod.getInstance());
				// Puts the cursor after the last character once the display mode changes.
				passwordInput.setSelection(passwordInput.getText().toString().length());
				showPwdIcon.setSelected(!isShow);
			}
		});
    }
	
	@Override
	public void onClickBlank(View paramView) {
		super.onClickBlank(paramView);
		accountInput.clearFocus();
		passwordInput.clearFocus();
	}
	
	//login
	public void onClickNormalL(View paramView) {
		if (isDoubleClick()) return;
		String acct = accountInput.getText().toString();
		String secure = passwordInput.getText().toString();
		Log.i("BindAccountActivity", " acct: " + acct);
		accountInput.setSelected(TextUtils.isEmpty(acct));
		passwordInput.setSelected(TextUtils.isEmpty(secure));
		if (TextUtils.isEmpty(acct)) {
			ActivityUtil.showToast(getString(R.string.qc_login_hint_input_account));
			lastClickTime=0L;
			return;
		} 
		if (TextUtils.isEmpty(secure)) {
			ActivityUtil.showToast(getString(R.string.qc_hint_input_password));
			lastClickTime=0L;
			return;
		} 
		
		// An account passes if it matches either pattern. For example, "ab@c" has only 4
		// characters and no dot suffix of two or more letters, so both checks fail and the toast
		// shows, while "user_01" passes the 6 to 32 character rule.
		boolean matcher_email=Pattern.matches("^[_A-Za-z0-9\\+-]+(\\.[_A-Za-z0-9-]+)*@[a-zA-Z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", acct); 
		boolean matcher_account =Pattern.matches("^[0-9A-Za-z@_.-]{6,32}$", acct);
		if (!matcher_account&&!matcher_email) {
			accountInput.setSelected(true);
			ActivityUtil.showToast(getString(R.string.qc_login_hint_input_account2));
			lastClickTime=0;
			return;
		} else if (secure.length()< 6 || secure.length() > 32) {
			ActivityUtil.showToast(getString(R.string.qc_hint_input_password2));
			lastClickTime=0;
			return;
		}
		accountInput.setSelected(false);
		passwordInput.setSelected(false);
		progressLayout.setVisibility(View.VISIBLE);
		// Clears focus on both fields through onClickBlank before the bind request is sent.
		onClickBlank(paramView);
		AccountManager.instance.bindAccount(this,2, acct, secure);
		lastClickTime=0;
	}

	public void onClickForgetPassword(View paramView) {
		if (isDoubleClick()) return;
		Intent it = new Intent(this, ChangePwdActivity.class);
		it.putExtra("mode",3);
		ActivityUtil.start(this, it);
		lastClickTime=0;
	}
	
	public void onClickNoneAccount(View paramView) {
		if (isDoubleClick()) return;
		
		Intent intent = getIntent();
		if(intent!=null){
			int mode = intent.getIntExtra("mode",0);
			// A missing extra reads as 0, which falls through to opening registration.
			if(mode==3||mode==2){
				lastClickTime=0;
				ActivityUtil.finish(this);
				return;
			}
		}
		
		Intent it = new Intent(this, RegisterActivity.class);
		it.putExtra("mode",3);
		ActivityUtil.start(this, it);
		lastClickTime=0;
	}
	
	/**
	 * Must run after setContentView, since it looks views up in the current layout. With no
	 * intent, the button keeps the visibility its layout gives it.
	 */
	private void changeViews(){
		accountInput=(TextView)findViewById(R.id.input_account1);
    	passwordInput=(EditText)findViewById(R.id.input_secure1);
    	existGoButton=(Button)findViewById(R.id.btn_exist_go);
		progressLayout=findViewById(R.id.progress_rLayout);
    	contentView=findViewById(android.R.id.content);
    	initView();
    	setupPasswordToggle();
    	Intent intent= getIntent();
    	if(intent!=null){
    		int mode=intent.getIntExtra("mode",0);
    		if(mode==3||mode==2){
	   			existGoButton.setVisibility(View.VISIBLE);
	   		}else{
	   			existGoButton.setVisibility(View.INVISIBLE);
	   		}
    	}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Inflating the layout again replaces the views, so changeViews rebinds the fields and the
		// password toggle to the new ones.
		setContentView(R.layout.qc_activity_bind_login);
		changeViews();
	}
	
    public void onCreate(Bundle paramBundle) {
    	super.onCreate(paramBundle);
        setContentView(R.layout.qc_activity_bind_login);
        ActivityUtil.addActivity(this);
    	changeViews();
    }
}
