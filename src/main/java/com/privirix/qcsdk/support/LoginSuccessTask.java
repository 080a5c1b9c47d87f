/*
 * Finishes a successful login on the UI thread: records the phone number or account just used,
 * writes the last login type and credentials to the encrypted login cache, closes the SDK
 * activities, gives user details to the service chat, connects Google Play Games clients when
 * possible and finally reports success through CallbackRegistry. Most steps read the
 * AccountManager passed in, while the chat step checks AccountManager.instance for the login type.
 */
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

	/**
	 * All three are fixed by the constructor; activity is told of the finished login only when it
	 * is a QCBaseActivity.
	 */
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
		// All work is posted to the UI thread, so the thread that calls run does not matter.
		ActivityUtil.runOnUIThread(new Runnable() {
			@Override
			public void run()
			{
				SdkConfig.loggedIn = false;

				if (request.previousLoginType == AccountInfo.AccountType.PhoneSMS) {
					// 记录最近的手机号登录
					if (request.previousLoginType == AccountInfo.AccountType.PhoneSMS && request.phoneLogin) {
						AccountManager.CachedPhone phoneRecord = loginManager.new CachedPhone(request.phoneKey);
						// Removing before adding keeps an equal record from being stored twice.
						loginManager.cachedPhones.remove(phoneRecord);
						loginManager.cachedPhones.add(phoneRecord);
					}
				} else {
					// 记录最近的账号登录，未勾选保存密码时密码为空
					if (request.previousLoginType == AccountInfo.AccountType.Normal && request.autoLogin) {
						String savedPassword = request.rememberPassword ? request.password : "";
						AccountManager.CachedAccount accountRecord = loginManager.new CachedAccount(request.account, savedPassword);
						loginManager.loadCachedAccounts().remove(accountRecord);
						loginManager.loadCachedAccounts().add(accountRecord);
					}
				}

				// 缓存登入类型
				AccountManager manager = loginManager;
				// Two labelled blocks steer the cache writes: an account login breaks out of
				// randomCredentials carrying the real account and password, other known types fall
				// through to random credentials, and an unknown ordinal breaks out of saveLogin so
				// nothing more is written.
				saveLogin: {
					String password;
					randomCredentials: {
						String loginType;
						// Ordinal 0 stores "none" and still gets random credentials. Example:
						// ordinal 2 writes last_acct_type and last_login_type as "guest", an
						// 8-character random last_acct and a 16-character random last_password.
						switch (manager.getLastLoginType().ordinal()) {
						case 0:
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "none");
							loginType = "none";
							break;
						case 1:
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "account");
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_login_type", "account");
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct", manager.loginInfo.account);
							password = manager.loginInfo.password;
							break randomCredentials;
						case 2:
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "guest");
							loginType = "guest";
							break;
						case 3:
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "google");
							loginType = "google";
							break;
						case 4:
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "amazon");
							loginType = "amazon";
							break;
						case 5:
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "facebook");
							loginType = "facebook";
							break;
						case 6:
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "twitter");
							loginType = "twitter";
							break;
						case 7:
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", "sms");
							loginType = "sms";
							break;
						case 8: {
							String channelName;
							// loginTypeName is read under the manager's lock, once for each of the
							// two writes.
							synchronized (manager) {
								channelName = manager.loginInfo.loginTypeName;
							}
							IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct_type", channelName);
							synchronized (manager) {
								loginType = manager.loginInfo.loginTypeName;
							}
							break;
						}
						default:
							break saveLogin;
						}
						// 非账号登入时缓存随机生成的账号与密码
						IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_login_type", loginType);
						IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_acct",
								CryptoUtil.randomString(8, "123abcd4567efghijkl890mnopqrABCDEFGH+=-/@IJKLMNOPQRstuvSTUVWXYZwxyz"));
						password = CryptoUtil.randomString(16, "123abcd4567efghijkl890mnopqrABCDEFGH+=-/@IJKLMNOPQRstuvSTUVWXYZwxyz");
					}
					// Reached by every handled ordinal, storing either the real password or the
					// random one.
					IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.LoginCache", "last_password", password);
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
				// Guest logins are flagged "YES"; any exception while building or sending the data
				// is printed and login continues.
				if (current.getLoginType() != AccountInfo.AccountType.None) {
					try {
						JSONObject object = new JSONObject();
						object.put("isGuest", current.getLoginType() == AccountInfo.AccountType.Guest ? "YES" : "NO");
						object.put("SDKVer", "3.8.0");
						object.put("AppVer", "" + ActivityUtil.getVersionCode(ActivityUtil.getAppContext()));
						object.put("userId", manager.loginInfo.userId);
						object.put("token", manager.loginInfo.token);
						object.put("created_at", manager.loginInfo.createdAt);
						object.put("is_new", manager.loginInfo.isNew);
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
				// Play Games clients are built only when Google sign-in is active and the
				// games-lite scope was granted; otherwise a warning is logged and the clients are
				// left unset.
				if (GoogleLoginManager.getInstance().isSignedIn()) {
					Log.d("GGame", "init achievement client");
					Context appContext = ActivityUtil.getAppContext();
					GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(appContext);
					if (!GoogleSignIn.hasPermissions(lastSignedInAccount, Games.SCOPE_GAMES_LITE)) {
						Log.w("GGame", "Game Permission not granted");
					} else {
						gamesHelper.achievementsClient = Games.getAchievementsClient(appContext, lastSignedInAccount);
						gamesHelper.leaderboardsClient = Games.getLeaderboardsClient(appContext, lastSignedInAccount);
						gamesHelper.gamesClient = Games.getGamesClient(appContext, lastSignedInAccount);
						// The account name arrives asynchronously and is handled by a
						// StringTaskListener holding the helper.
						gamesHelper.gamesClient.getCurrentAccountName().addOnSuccessListener(new StringTaskListener(gamesHelper));
					}
				}

				// 回调登入成功
				CallbackRegistry.getCallback().onLoginSuccess(manager.toLoginJson(manager.loginInfo));
			}
		});
	}

}
