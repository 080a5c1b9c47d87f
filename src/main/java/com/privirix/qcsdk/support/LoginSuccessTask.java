package com.privirix.qcsdk.support;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.privirix.qcsdk.abroad.activity.QCBaseActivity;
import com.privirix.qcsdk.abroad.delegate.ServiceChatDelegate;
import com.privirix.qcsdk.util.ActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登入成功后处理
 */
public class LoginSuccessTask implements Runnable
{

	public final Activity activity;
	public final AccountManager loginManager;
	public final AccountInfo request;

	public LoginSuccessTask(AccountManager manager, AccountInfo req, Activity act)
	{
		loginManager = manager;
		this.request = req;
		activity = act;
	}

	@Override
	public void run()
	{
		ActivityUtil.runOnUIThread(new Runnable() {
			@Override
			public void run()
			{
				SdkConfig.loggedIn = false;

				if (request.previousLoginType == AccountInfo.AccountType.PhoneSMS) {
					// 记录最近的手机号登录
					if (request.previousLoginType == AccountInfo.AccountType.PhoneSMS && request.rememberLogin) {
						AccountManager.PhoneLoginRecord phoneRecord = loginManager.new PhoneLoginRecord(request.phone);
						loginManager.recentPhoneLogins.remove(phoneRecord);
						loginManager.recentPhoneLogins.add(phoneRecord);
					}
				} else {
					// 记录最近的账号登录，未勾选保存密码时密码为空
					if (request.previousLoginType == AccountInfo.AccountType.Normal && request.rememberLogin) {
						String savedPassword = request.savePassword ? request.password : "";
						AccountManager.AccountLoginRecord accountRecord = loginManager.new AccountLoginRecord(request.account, savedPassword);
						loginManager.recentAccountLogins.remove(accountRecord);
						loginManager.recentAccountLogins.add(accountRecord);
					}
				}

				// 缓存登入类型
				AccountManager manager = loginManager;
				saveLogin: {
					String password;
					randomCredentials: {
						String loginType;
						switch (manager.getLoginChannel().ordinal()) {
						case 0:
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "none");
							loginType = "none";
							break;
						case 1:
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "account");
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_login_type", "account");
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct", manager.currentAccount.account);
							password = manager.currentAccount.password;
							break randomCredentials;
						case 2:
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "guest");
							loginType = "guest";
							break;
						case 3:
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "google");
							loginType = "google";
							break;
						case 4:
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "amazon");
							loginType = "amazon";
							break;
						case 5:
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "facebook");
							loginType = "facebook";
							break;
						case 6:
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "twitter");
							loginType = "twitter";
							break;
						case 7:
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "sms");
							loginType = "sms";
							break;
						case 8: {
							String channelName;
							synchronized (manager) {
								channelName = manager.currentAccount.channelName;
							}
							IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", channelName);
							synchronized (manager) {
								loginType = manager.currentAccount.channelName;
							}
							break;
						}
						default:
							break saveLogin;
						}
						// 非账号登入时缓存随机生成的账号与密码
						IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_login_type", loginType);
						IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_acct",
								RandomUtil.randomString(8, "123abcd4567efghijkl890mnopqrABCDEFGH+=-/@IJKLMNOPQRstuvSTUVWXYZwxyz"));
						password = RandomUtil.randomString(16, "123abcd4567efghijkl890mnopqrABCDEFGH+=-/@IJKLMNOPQRstuvSTUVWXYZwxyz");
					}
					IapHelper.saveString("com.privirix.qcabroadsdk.LoginCache", "last_password", password);
				}

				ActivityUtil.runOnUIThread(new Runnable() {
					@Override
					public void run()
					{
						if (activity instanceof QCBaseActivity) {
							((QCBaseActivity)activity).onLoginFinished();
						}
					}
				});

				ActivityUtil.finishAll();

				// 向客服聊天设置用户信息
				AccountManager current = AccountManager.instance;
				if (current.getAccountType() != AccountInfo.AccountType.None) {
					try {
						JSONObject object = new JSONObject();
						object.put("isGuest", current.getAccountType() == AccountInfo.AccountType.Guest ? "YES" : "NO");
						object.put("SDKVer", "3.8.0");
						object.put("AppVer", "" + ActivityUtil.getVersionCode(ActivityUtil.getAppContext()));
						object.put("userId", manager.currentAccount.userId);
						object.put("token", manager.currentAccount.token);
						object.put("created_at", manager.currentAccount.createdAt);
						object.put("is_new", manager.currentAccount.isNew);
						object.put("gemeId", ActivityUtil.getQcGameID());
						ServiceChatDelegate.getInstance().setUserInfo(object);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// 登录成功连接Google GMS
				GoogleGamesHelper gamesHelper = GoogleGamesHelper.instance;
				if (GoogleSignInHelper.getInstance().isSignedIn()) {
					Log.d("GGame", "init achievement client");
					Context appContext = ActivityUtil.getAppContext();
					GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(appContext);
					if (!GoogleSignIn.hasPermissions(lastSignedInAccount, Games.SCOPE_GAMES_LITE)) {
						Log.w("GGame", "Game Permission not granted");
					} else {
						gamesHelper.achievementsClient = Games.getAchievementsClient(appContext, lastSignedInAccount);
						gamesHelper.leaderboardsClient = Games.getLeaderboardsClient(appContext, lastSignedInAccount);
						gamesHelper.gamesClient = Games.getGamesClient(appContext, lastSignedInAccount);
						gamesHelper.gamesClient.getCurrentAccountName().addOnSuccessListener(new AccountNameListener(gamesHelper));
					}
				}

				// 回调登入成功
				CallbackRegistry.getCallback().onLoginSuccess(manager.toLoginJson(manager.currentAccount));
			}
		});
	}

}
