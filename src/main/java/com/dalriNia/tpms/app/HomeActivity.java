/*
 * Sets up the app's entry screen: it records the display size, resets the stored member identity
 * to an offline session and hands control to MainActivity. Web-service login callbacks arrive as
 * Message objects whose obj holds a WebServiceDO.LoginDO. The handlers read ResponseCode and
 * LoginStatus to choose between two outcomes. One stores the member id, token and email in the
 * ReadStoreManager singleton and opens MainActivity in "online" mode. The other shows a dialog and
 * clears the stored data. The dialog helpers return builders, so each caller ends the chain with
 * show().
 */
package com.dalriNia.tpms.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalriNia.tpms.utility.ReadStoreManager;
import com.dalriNia.tpms.utility.WebServiceConnect;
import com.dalriNia.tpms.utility.WebServiceDO;
import com.dalriNia.tpms.utility.WebServiceFunc;

public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// Screen size is captured before initial(), because initial() starts MainActivity within
		// this same onCreate.
		getScreenRes();
		initial();
	}

	private void getScreenRes() {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// The size goes into static fields of GlobalParams, so it is shared across the process
		// rather than held by this activity.
		GlobalParams.SCREEN_WIDTH = display.getWidth();
		GlobalParams.SCREEN_HEIGHT = display.getHeight();
	}

	private void initial() {

		RelativeLayout rlBlock = (RelativeLayout) findViewById(R.id.rlBlock);
		EditText etEmail = (EditText) findViewById(R.id.etEmail);
		EditText etPassword = (EditText) findViewById(R.id.etPassword);

		// Blank id, token and email plus "offline" mode reset the stored session before
		// MainActivity starts.
		ReadStoreManager rsms = ReadStoreManager.getInstance(this);
		rsms.setMemberId("");
		rsms.setMemberToken("");
		rsms.setEmail("");
		rsms.setLoginMode("offline");

		Intent intent = new Intent();
		intent.setClass(HomeActivity.this, MainActivity.class);
		intent.putExtra("LoginMode", "offline");
		startActivity(intent);
		// finish() only marks the activity to close, so the code below still runs in this call.
		finish();

		ReadStoreManager rsm = ReadStoreManager.getInstance(this);

		// 如果有會員的會員卡資訊，直接登入
		if (rsm.getMemberId() != null && !rsm.getMemberId().equals("")) {
			WebServiceFunc wsf = new WebServiceFunc();

			wsf.loginByMemberId(this, new LoginHandler(rsm.getEmail()),
					rsm.getMemberId(), rsm.getMemberToken());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * For social login, status 4 asks the user for an email and retries with it. Status 3 stores
	 * the returned id, token and email and opens MainActivity online. Any other status, or a null
	 * msg.obj, is ignored here.
	 */
	private void runLoginBySocial(final int iType,
			final String strUserSocialId, final String Email) {

		WebServiceFunc wsf = new WebServiceFunc();

		wsf.loginBySocial(HomeActivity.this, new Handler() {
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				if (msg.obj != null) {
					WebServiceDO.LoginDO wsdo = (WebServiceDO.LoginDO) msg.obj;
					if (wsdo.ResponseData.LoginStatus == 4) {
						final EditText etEmail = new EditText(
								HomeActivity.this);
						AlertDialog.Builder dialog = showCustomAlertDialog(etEmail);

						dialog.setMessage(R.string.enter_email);
						dialog.setPositiveButton(R.string.confrim,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String strEmail = etEmail.getText()
												.toString();
										// The check only tests for a non-blank value containing
										// "@" and ".": "a@b" fails for lack of a dot, while
										// "x.y@z" passes. A passing entry recurses into
										// runLoginBySocial with the same type and social id.
										if (!strEmail.trim().equals("")
												&& strEmail.contains("@")
												&& strEmail.contains(".")) {
											runLoginBySocial(iType,
													strUserSocialId,
													strEmail);
										} else {
											showDefaultDialog(
													0,
													R.string.note_title,
													R.string.email_non_correct,
													R.string.confrim,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													}, 0, null).show();
										}
										// The prompt is dismissed after either outcome, so an
										// invalid email closes the prompt and leaves only the
										// error dialog on screen.
										dialog.dismiss();
									}
								});
						dialog.setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						dialog.show();
					} else if (wsdo.ResponseData.LoginStatus == 3) {
						ReadStoreManager rsm = ReadStoreManager
								.getInstance(HomeActivity.this);
						rsm.setMemberId(wsdo.ResponseData.MemberId);
						rsm.setMemberToken(wsdo.ResponseData.Token);
						rsm.setEmail(wsdo.ResponseData.Email);

						Intent intent = new Intent();
						intent.setClass(HomeActivity.this, MainActivity.class);
						intent.putExtra("LoginMode", "online");
						startActivity(intent);
						finish();
						showDefaultDialog(0, R.string.note_title,
								R.string.login_success, R.string.confrim,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}, 0, null).show();
					}
				}
			}
		}, Email, strUserSocialId, 1, 0);
	};

	/**
	 * Handles the reply to loginByMemberId. mEmail keeps the email the caller supplied, and that
	 * value is saved on success rather than one taken from the response.
	 */
	private class LoginHandler extends Handler {

		private String mEmail;

		public LoginHandler(String email) {
			mEmail = email;
		}

		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			ReadStoreManager rsm = ReadStoreManager.getInstance(HomeActivity.this);
			if (msg.obj != null) {
				final WebServiceDO.LoginDO wsdo = (WebServiceDO.LoginDO) msg.obj;

				// With ResponseCode 200, LoginStatus 0, 1 and 2 are failures and any other value
				// counts as success. A non-200 code shows wsdo.Message as a toast and clears the
				// stored data.
				if (wsdo.ResponseCode == 200) {
					if(wsdo.ResponseData.LoginStatus == 0){//登入失敗(其他錯誤)
						rsm.setMemberId(wsdo.ResponseData.MemberId);
						rsm.setMemberToken(wsdo.ResponseData.Token);
						rsm.setEmail(mEmail);

						rsm.clearData();
						showDefaultDialog(0, R.string.note_title, 
								R.string.error_login_fail0, R.string.confrim,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}, 0, null).show();						
					}else if(wsdo.ResponseData.LoginStatus == 1){//登入失敗(無此帳號)，顯示訊息並清除裝置資訊
						showDefaultDialog(0, R.string.note_title, 
								R.string.error_login_fail1, R.string.confrim,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}, 0, null).show();
						// Both dialogs are shown back to back, so the second opens on top of the
						// first and the user closes them in turn.
						rsm.clearData();
						showDefaultDialog(0, R.string.note_title, 
								R.string.error_login_fail1_message, R.string.confrim,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}, 0, null).show();
					}else if(wsdo.ResponseData.LoginStatus == 2){//登入失敗(未完成email認證)，顯示訊息和重寄認證信按鈕，並清除裝置資訊
						showDefaultDialog(0, R.string.note_title, 
								R.string.error_login_fail2, R.string.confrim,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}, 0, null).show();

						rsm.clearData();
						showDefaultDialog(0, R.string.note_title, 
								R.string.error_login_fail2_message, R.string.send_validate_email,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										WebServiceFunc wfs = new WebServiceFunc();
										// The resend request passes wsdo.Message from the failed
										// login response and no result handler.
										wfs.validateEmail(HomeActivity.this, null, wsdo.Message);
										dialog.dismiss();
									}
								}, R.string.cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).show();						
					}else{//登入成功
						rsm.setMemberId(wsdo.ResponseData.MemberId);
						rsm.setMemberToken(wsdo.ResponseData.Token);
						rsm.setEmail(mEmail);

						Intent intents = new Intent();
						intents.setClass(HomeActivity.this, MainActivity.class);
						intents.putExtra("LoginMode", "online");
						startActivity(intents);
						finish();
					}
				} else {
					Toast.makeText(HomeActivity.this, wsdo.Message,
							Toast.LENGTH_SHORT).show();
					rsm.clearData();
				}
			} else if (msg.what == WebServiceConnect.ERROR_HTTP) {
				WebServiceDO.CarDO cdo = rsm.getCarData();
				if (cdo != null) {
					Intent intent = new Intent();
					intent.setClass(HomeActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		}
	};

	/**
	 * This WebView reports itself as a text editor so the soft keyboard can attach. It also
	 * requests focus on touch down or up, so that fields inside the page receive typed input.
	 */
	private static class AuthWebView extends WebView {
		public AuthWebView(Context context) {
			super(context);
		}

		@Override
		public boolean onCheckIsTextEditor() {
			return true;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (!hasFocus()) {
					requestFocus();
				}
				break;
			}
			return super.onTouchEvent(ev);
		}
	}

	/**
	 * Builds but does not display a dialog. The icon is set only for a positive resource id, and
	 * each button only when its listener is non-null, so callers pass 0 and null to omit one. For
	 * example, showDefaultDialog(0, title, msg, ok, listener, 0, null) gives a titled message with
	 * a single positive button and no icon.
	 */
	protected AlertDialog.Builder showDefaultDialog(int iconResId, int title,
			int message, int charOK,
			DialogInterface.OnClickListener btnOK, int charCancel ,
			DialogInterface.OnClickListener btnCancel) {

		AlertDialog.Builder defaultDialog = new AlertDialog.Builder(this)
				.setTitle(title).setMessage(message);
		if (iconResId > 0 )
			defaultDialog.setIcon(iconResId);
		if (btnOK!=null)
			defaultDialog.setPositiveButton(charOK, btnOK);
		if (btnCancel!=null)
			defaultDialog.setNegativeButton(charCancel, btnCancel);
		// A non-cancelable dialog is not closed by the back key or an outside tap, so every dialog
		// built here must be closed through one of its buttons.
		defaultDialog.setCancelable(false);

		return defaultDialog;
	}
	
	/**
	 * Wraps a supplied view, such as the email EditText in runLoginBySocial, in a non-cancelable
	 * builder. The caller adds the message and buttons and then calls show().
	 */
	protected AlertDialog.Builder showCustomAlertDialog(View v) {
		AlertDialog.Builder defaultDialog = new AlertDialog.Builder(this);
		defaultDialog.setView(v);
		defaultDialog.setCancelable(false);
		return defaultDialog;
	}
}
