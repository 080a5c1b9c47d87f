/*
 * Builds a user-center screen whose menu depends on the current login type and which shows the
 * logged-in account. refreshMenu builds MenuItem entries and lays them into a fixed grid of two
 * rows by four cells, found by generated resource names, and hides what it does not fill. onResume
 * and onConfigurationChanged both rerun refreshMenu and the account labels; the latter first
 * re-inflates the layout, so the fresh views are filled again. Click handlers hand off to
 * AccountManager, QCPlatformEx or other activities, and logout also closes this screen.
 */
package com.privirix.qcsdk.abroad.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privirix.qcsdk.abroad.QCPlatformEx;
import com.privirix.qcsdk.abroad.R;
import com.privirix.qcsdk.support.AccountInfo;
import com.privirix.qcsdk.support.AccountManager;
import com.privirix.qcsdk.support.QCAlertDialog;
import com.privirix.qcsdk.util.ActivityUtil;

import java.util.ArrayList;
import java.util.Locale;

public final class UserCenterActivity extends QCBaseActivity {
	/**
	 * Static, so every instance shares it; refreshMenu sets it to 4 when there are more than six
	 * entries and to 3 otherwise, and cells at or beyond this column index are hidden.
	 */
	public static int columnCount = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qc_activity_user_center);

		ActivityUtil.addActivity(this);

		initView();

		// These are inherited fields, looked up once initView has run on the inflated layout.
		progressLayout = findViewById(R.id.progress_rLayout);
		contentView = findViewById(android.R.id.content);
	}

	/**
	 * 根据登录类型刷新菜单
	 */
	public final void refreshMenu() {
		MenuItem item;
		ArrayList<MenuItem> menus = new ArrayList<>();

		item = new MenuItem();
		item.iconResId = R.drawable.qc_drawable_icon_binding;
		item.titleResId = R.string.qc_btn_bind_account;
		item.clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickBindAccountBtn(v);
			}
		};
		MenuItem bindAccount = item;

		item = new MenuItem();
		item.iconResId = R.drawable.qc_drawable_icon_lock_round;
		item.titleResId = R.string.qc_btn_change_password;
		item.clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickChangePasswordBtn(v);
			}
		};
		MenuItem changePassword = item;

		item = new MenuItem();
		item.iconResId = R.drawable.qc_drawable_icon_exit;
		item.titleResId = R.string.qc_btn_logout;
		item.clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickLogoutBtn(v);
			}
		};
		MenuItem logout = item;

		item = new MenuItem();
		item.iconResId = R.drawable.qc_drawable_icon_email_round;
		item.titleResId = R.string.qc_btn_bind_email;
		item.clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickBindEmailBtn(v);
			}
		};
		MenuItem bindEmail = item;

		// Normal logins get change-password and bind-email, other logged-in types get
		// bind-account, and every type, None included, gets logout, in the order changePassword,
		// bindAccount, bindEmail, logout, so there are at most three entries.
		AccountInfo.AccountType loginType = AccountManager.instance.getLoginType();
		if (loginType==AccountInfo.AccountType.Normal) {
			menus.add(changePassword);
		}
		if (loginType!=AccountInfo.AccountType.None && loginType != AccountInfo.AccountType.Normal) {
			menus.add(bindAccount);
		}
		if (loginType==AccountInfo.AccountType.Normal) {
			menus.add(bindEmail);
		}
		menus.add(logout);

		// With at most three entries, the branches below always choose 3 columns.
		int maxIndex = menus.size() - 1;
		if (menus.size()>6) {
			columnCount = 4;
		}else {
			columnCount = 3;
		}

		// index walks the menu list across both rows; for a Normal login with three entries, row0
		// fills c0 to c2 and hides c3 as GONE, and row1 is GONE because index 3 exceeds maxIndex
		// 2.
		int index = 0;
		for (int i = 0; i<2; i++){
			// 获取一行菜单的布局
			LinearLayout rowLayout = (LinearLayout) findViewById(ActivityUtil.getResId(this, "row"+i, "id"));
			if (index > maxIndex){
				rowLayout.setVisibility(View.GONE);
				continue;
			}
			for (int j = 0; j<4; j++){
				LinearLayout itemLayout = (LinearLayout) findViewById(ActivityUtil.getResId(this,
						String.format(Locale.ENGLISH, "item_r%dc%d", i, j),"id"));
				if (j >= columnCount) {
					itemLayout.setVisibility(View.GONE);
					continue;
				}
				// Cells within the column count but past the last entry become INVISIBLE rather
				// than GONE, so they still hold their slot in the row; with logout alone, row0 c1
				// and c2 are invisible.
				if (index > maxIndex) {
					itemLayout.setVisibility(View.INVISIBLE);
					continue;
				}
				ImageView iconView = (ImageView) findViewById(ActivityUtil.getResId(this,
						String.format(Locale.ENGLISH, "icon_r%dc%d", i, j),"id"));
				iconView.setImageResource(menus.get(index).iconResId);
				iconView.setOnClickListener(menus.get(index).clickListener);
				TextView textView = (TextView) findViewById(ActivityUtil.getResId(this,
						String.format(Locale.ENGLISH, "text_r%dc%d", i, j),"id"));
				textView.setText(getString(menus.get(index).titleResId));
				textView.setOnClickListener(menus.get(index).clickListener);
				// The same listener goes on the icon, the label and the cell, so a tap on any of
				// them triggers the action.
				itemLayout.setOnClickListener(menus.get(index).clickListener);
				itemLayout.setVisibility(View.VISIBLE);
				index++;
			}
		}
	}

	public void onClickBackBtn(View v) {
		ActivityUtil.finish(this);
	}

	/**
	 * Logs out through the platform before this screen closes.
	 */
	public void onClickLogoutBtn(View v) {
		QCPlatformEx.getInstance().logout();
		ActivityUtil.finish(this);
	}

	public void onClickBindAccountBtn(View v) {
		AccountManager.instance.openAccountBinding(this);
	}

	/**
	 * Changing the password needs a bound email; without one, a dialog offers to open
	 * BindEmailActivity instead.
	 */
	public void onClickChangePasswordBtn(View v) {
		String qcEmail = AccountManager.instance.getQcEmail();
		if (!TextUtils.isEmpty(qcEmail)) {
			ActivityUtil.start(this, ChangePwdActivity.class);
		} else {
			QCAlertDialog.createWithContent(this, null, getString(R.string.qc_btn_no_bind_email))
				.setCancelButton(null, null)
				.setConfirmButton(getString(R.string.qc_btn_bind_email), new Runnable() {
					@Override
					public void run() {
						ActivityUtil.start(UserCenterActivity.this, BindEmailActivity.class);
					}
				})
				.show();
		}
	}

	/**
	 * With an email bound, this only shows it in a dialog after the localized label; otherwise it
	 * opens the binding screen.
	 */
	public void onClickBindEmailBtn(View v) {
		String qcEmail = AccountManager.instance.getQcEmail();
		if (!TextUtils.isEmpty(qcEmail)) {
			QCAlertDialog.createWithContent(this, null, getString(R.string.qc_account_info_email)+qcEmail)
				.show();
		} else {
			ActivityUtil.start(this, BindEmailActivity.class);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshMenu();
		TextView acctDescTextView = (TextView) findViewById(R.id.curr_acct_desc);
		AccountManager accountManager = AccountManager.instance;
		acctDescTextView.setText(getString(accountManager.getLoginType()==AccountInfo.AccountType.None
			? R.string.qc_title_not_login_yet : R.string.qc_title_current_account));
		TextView acctTextView = (TextView) findViewById(R.id.curr_acct);
		String acct;
		// The account is read while holding the AccountManager instance's monitor; a null or empty
		// account is shown as "--".
		synchronized (accountManager) {
			acct = accountManager.loginInfo.account;
		}
		acctTextView.setText(TextUtils.isEmpty(acct) ? "--" : acct);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-inflating replaces every view, so the menu and account labels set earlier are lost
		// and are filled in again below.
		setContentView(R.layout.qc_activity_user_center);
		refreshMenu();

		TextView acctDescTextView = (TextView) findViewById(R.id.curr_acct_desc);
		AccountManager accountManager = AccountManager.instance;
		acctDescTextView.setText(getString(accountManager.getLoginType()==AccountInfo.AccountType.None
			? R.string.qc_title_not_login_yet : R.string.qc_title_current_account));
		TextView acctTextView = (TextView) findViewById(R.id.curr_acct);
		String acct;
		synchronized (accountManager) {
			acct = accountManager.loginInfo.account;
		}
		acctTextView.setText(TextUtils.isEmpty(acct) ? "--" : acct);
	}

	/**
	 * Inner class for one grid entry: drawable and string resource ids plus the listener shared by
	 * its icon, label and cell.
	 */
	public class MenuItem {
		public int iconResId;
		public int titleResId;
		public View.OnClickListener clickListener;
	}

}
