/*
 * Signs a user in with an account and password, or through a named third-party login type. The
 * account field is an AutoCompleteTextView whose adapter shows matchList, a working copy of the
 * saved login history held in list. Account login validates the input, hashes the password
 * together with the account, and posts it with the entered code and codekey; third-party login
 * sends only the type name. Refreshing the code shows a progress dialog and records the request in
 * curRequest so that cancelling can clear it. onActivityResult closes the host activity once an
 * outside login or activation flow returns.
 */
package com.alvatix.hotel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.alvatix.hotel.R;
import com.alvatix.hotel.dao.UserHistoryDao;
import com.alvatix.hotel.dao.impl.UserHistoryDaoImpl;
import com.alvatix.hotel.db.model.User;
import com.alvatix.hotel.db.model.UserHistory;
import com.alvatix.hotel.https.HttpRequestBase;
import com.alvatix.hotel.https.LoginByOtherRequest;
import com.alvatix.hotel.https.LoginRefreshCodeRequest;
import com.alvatix.hotel.https.LoginRequest;
import com.alvatix.hotel.model.UserModel;
import com.alvatix.hotel.util.Formats;
import com.alvatix.hotel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class LoginFragment extends SherlockFragment {
	/**
	 * Refills the suggestions with the whole history before showing the drop-down, so every saved
	 * account is listed.
	 */
	private class AccountClickListener implements View.OnClickListener {
		public void onClick(View paramView) {
			LoginFragment.this.matchList.clear();
			LoginFragment.this.matchList.addAll(LoginFragment.this.list);
			LoginFragment.this.mAdapter.notifyDataSetChanged();
			LoginFragment.this.mAutoCompleteTextView.showDropDown();
		}
	}

	private class AccountFocusChangeListener implements
			View.OnFocusChangeListener {
		/**
		 * Same refill as on a click, but only when the field gains focus.
		 */
		public void onFocusChange(View paramView, boolean paramBoolean) {
			if (paramBoolean) {
				LoginFragment.this.matchList.clear();
				LoginFragment.this.matchList.addAll(LoginFragment.this.list);
				LoginFragment.this.mAdapter.notifyDataSetChanged();
				LoginFragment.this.mAutoCompleteTextView.showDropDown();
			}
		}
	}

	private class BaiduLoginClickListener implements View.OnClickListener {
		public void onClick(View view) {

			loginRequest("baidu");
		}
	}

	private class ForgetPasswordClickListener implements View.OnClickListener {
		public void onClick(View view) {
			Intent intent = new Intent(
					LoginFragment.this.getSherlockActivity(),
					com.alvatix.hotel.RegisterActivity.class);
			LoginFragment.this.startActivity(intent);
		}
	}

	private class LoginAlipayClickListener implements View.OnClickListener {
		public void onClick(View paramView) {
			LoginFragment.this.loginRequest("alipay");
		}
	}

	private class LoginCancelListener implements
			DialogInterface.OnCancelListener {
		
		/**
		 * 取消登录
		 */
		public void onCancel(DialogInterface paramDialogInterface) {
			// Acts only while a request is recorded: HttpRequestBase.init is called with the
			// activity and the record is cleared.
			if (LoginFragment.this.curRequest != null) {
				HttpRequestBase.init(getActivity());
				LoginFragment.this.curRequest = null;
			}
		}
	}

	private class LoginClickListener implements
			android.view.View.OnClickListener {
		/**
		 * 检测输入是否有误
		 * 
		 * @return 输入有误时返回 true
		 */
		private boolean checkInputFail() {
			// bool starts as true, meaning failure, and turns false only after every check passes.
			boolean bool = true;
			// An empty account gets an error here without returning, but it still ends as a
			// failure: an empty password returns next, and otherwise the format check rejects it
			// because the pattern needs at least one leading character.
			if (TextUtils.isEmpty(LoginFragment.this.mAutoCompleteTextView
					.getText().toString())) {
				LoginFragment.this.mAutoCompleteTextView.requestFocus();
				LoginFragment.this.mAutoCompleteTextView
						.setError(LoginFragment.this.getSherlockActivity()
								.getString(R.string.register_error_email_empty));
			}

			if (TextUtils.isEmpty(LoginFragment.this.mTextViewPwd.getText()
					.toString())) {
				LoginFragment.this.mTextViewPwd.requestFocus();
				LoginFragment.this.mTextViewPwd
						.setError(LoginFragment.this.getSherlockActivity()
								.getString(R.string.login_error_password_empty));
				return bool;
			}
			if (!LoginFragment.this.mAutoCompleteTextView.getText().toString()
					.matches("^[a-zA-Z0-9](\\w|\\.)*@((\\w|-)+\\.)+\\w+$")) {
				LoginFragment.this.mAutoCompleteTextView.requestFocus();
				LoginFragment.this.mAutoCompleteTextView
						.setError(LoginFragment.this.getSherlockActivity().getString(R.string.register_error_email_format_error));
				return bool;
			}

			// The code is required only while the code row is visible.
			if ((LoginFragment.this.mRelativeLayout.getVisibility() == View.VISIBLE)
					&& (TextUtils.isEmpty(LoginFragment.this.mEditTextCode.getText().toString()))) {
				LoginFragment.this.mEditTextCode.requestFocus();
				LoginFragment.this.mEditTextCode.setError(LoginFragment.this.getSherlockActivity().getString(R.string.login_error_code_empty));
				return bool;
			}
			bool = false;
			return bool;
		}

		public void onClick(View paramView) {
			// The keyboard is hidden first; then the first failed check stops the login.
			LoginFragment.this.hideInput();
			if (checkInputFail())
				return;
			LoginRequest localLoginByUserRequest = new LoginRequest(
					LoginFragment.this.getSherlockActivity());

			String pwd = LoginFragment.this.mTextViewPwd.getText().toString();
			String emailPwd = LoginFragment.this.mAutoCompleteTextView
					.getText().toString() + pwd;

			pwd = Formats.md5(Formats.md5(emailPwd));

			localLoginByUserRequest.addLoginCredentials(LoginFragment.this.mAutoCompleteTextView
					.getText().toString(), pwd,
					LoginFragment.this.mEditTextCode.getText().toString(),
					LoginFragment.this.codekey);
			// The request is posted with a LoginCallback that wraps the package-level
			// LoginClickListener built on this fragment.
			localLoginByUserRequest.post(new LoginCallback(
					new com.alvatix.hotel.fragment.LoginClickListener(LoginFragment.this)));
		}
	}

	private class LoginQqClickListener implements View.OnClickListener {
		public void onClick(View view) {
			loginRequest("qq");
		}
	}

	private class LoginRenrenClickListener implements View.OnClickListener {
		public void onClick(View paramView) {
			LoginFragment.this.loginRequest("renren");
		}
	}

	private class LoginSinaClickListener implements View.OnClickListener {
		public void onClick(View paramView) {
			LoginFragment.this.loginRequest("weibo");
		}
	}

	private class MatchItemClickListener implements
			AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> paramAdapterView,
				View paramView, int paramInt, long paramLong) {
			// Copies the chosen row's text into the account field, then restores the full history
			// as suggestions and hides the keyboard.
			LoginFragment.this.mAutoCompleteTextView
					.setText(((TextView) paramView.findViewById(R.id.tv)).getText().toString());
			LoginFragment.this.matchList.clear();
			LoginFragment.this.matchList.addAll(LoginFragment.this.list);
			LoginFragment.this.mAdapter.notifyDataSetChanged();
			LoginFragment.this.hideInput();
		}
	}

	private class RefreshCodeClickListener
			implements View.OnClickListener {
		/**
		 * 刷新验证码
		 */
		final void refresh() {
			// The progress dialog is made once and reused; each refresh sets its cancel listener
			// again and shows it.
			if (LoginFragment.this.progressDialog == null) {
				ProgressDialog localMyProgressDialog = new ProgressDialog(
						LoginFragment.this.getSherlockActivity());
				LoginFragment.this.progressDialog = localMyProgressDialog;
				(localMyProgressDialog)
						.setMessage(LoginFragment.this.getSherlockActivity()
								.getString(R.string.loading));
			}
			// Outside touches cannot close the dialog, but cancelling it still runs
			// cancelListener, which clears curRequest.
			LoginFragment.this.progressDialog.setCanceledOnTouchOutside(false);
			LoginFragment.this.progressDialog
					.setOnCancelListener(LoginFragment.this.cancelListener);
			LoginFragment.this.progressDialog.show();
			// The code request object is also created once and reused for every refresh.
			if (LoginFragment.this.loginRefreshCodeRequest == null) {
				LoginFragment
						.this.loginRefreshCodeRequest = new LoginRefreshCodeRequest(LoginFragment.this.getSherlockActivity());
			}
			// Recording the request lets the cancel listener know that one is in flight.
			LoginFragment.this.curRequest = LoginFragment.this.loginRefreshCodeRequest;
			LoginFragment.this.loginRefreshCodeRequest.request(new CodeImageCallback(
					new com.alvatix.hotel.fragment.RefreshCodeClickListener(LoginFragment.this)));
		}

		public void onClick(View paramView) {
			refresh();
		}
	}

	/**
	 * Request codes that onActivityResult tells apart: 0 for an outside login flow and 1 for
	 * account activation.
	 */
	static final int REQUEST_CODE_ACTIVE = 1;

	static final int REQUEST_CODE_LOGIN_BY_OTHER = 0;
	/**
	 * Key sent along with the entered code in account login.
	 */
	String codekey;
	DialogInterface.OnCancelListener cancelListener = new com.alvatix.hotel.fragment.LoginCancelListener(this);

	/**
	 * The request that dialog cancelling acts on; null when nothing is recorded.
	 */
	HttpRequestBase curRequest = null;
	EditText mEditTextCode;
	UserHistoryAdapter mAdapter;
	AutoCompleteTextView mAutoCompleteTextView;

	ImageView mImageViewCode;

	ProgressBar mProgressBarCodeLoading;

	RelativeLayout mRelativeLayout;
	TextView mTextViewPwd;
	private View.OnClickListener codeRefreshListener = new com.alvatix.hotel.fragment.RefreshCodeClickListener(this);
	boolean isEmailLogin = false;
	/**
	 * list is the full saved history. matchList is the copy the adapter shows, which the listeners
	 * clear and refill from list.
	 */
	List<UserHistory> list;
	List<UserHistory> matchList = new ArrayList<UserHistory>();
	LoginRefreshCodeRequest loginRefreshCodeRequest;
	ProgressDialog progressDialog;
	
	private TextView mTextViewCodeNew;

	UserHistoryDao userHistoryDao = new UserHistoryDaoImpl(null);

	private ImageView mImageViewQQ;

	private ImageView mImageViewWeibo;

	private ImageView mImageViewRenren;

	private ImageView mImageViewAlipay;

	private ImageView mImageViewBaidu;

	/**
	 * Without a focused view there is no window token to hide the keyboard from, so nothing is
	 * done.
	 */
	final void hideInput() {
		if (getActivity().getCurrentFocus() == null) {
			return;
		}

		((InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 初始其它登录
	 */
	private void initOtherLogin() {
		// QQ登录
		mImageViewQQ.setOnClickListener(new com.alvatix.hotel.fragment.LoginQqClickListener(this));
		// Each image starts its own login type through a listener built on this fragment.
		mImageViewWeibo.setOnClickListener(new com.alvatix.hotel.fragment.LoginSinaClickListener(this));
		mImageViewRenren.setOnClickListener(new com.alvatix.hotel.fragment.LoginRenrenClickListener(this));
		mImageViewAlipay.setOnClickListener(new com.alvatix.hotel.fragment.LoginAlipayClickListener(this));
		mImageViewBaidu.setOnClickListener(new com.alvatix.hotel.fragment.BaiduLoginClickListener(this));

	}

	/**
	 * 登录请求
	 */
	final void loginRequest(String loginType) {
		// Sends the chosen login type by name; the callback receives this fragment, the request
		// and the type.
		LoginByOtherRequest localLoginByOtherRequest = new LoginByOtherRequest(
				getSherlockActivity());
		localLoginByOtherRequest.addNameParams(loginType);
		localLoginByOtherRequest.request(new LoginByOtherCallback(this,
				localLoginByOtherRequest, loginType));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An outside login that returns OK closes the host activity; any other result only shows a
		// failure toast and leaves the screen open.
		if (requestCode == REQUEST_CODE_LOGIN_BY_OTHER) {
			if (resultCode == Activity.RESULT_OK) {
				getActivity().finish();
			} else {
				ToastHelper.getInstance(getActivity()).showMessage(
						R.string.msg_login_failed);
			}
			return;
		} else if (requestCode == REQUEST_CODE_ACTIVE) {
			if (resultCode == Activity.RESULT_OK) {
				User user = UserModel.getInstance().getUser();
				if (user != null) {
					user.setActive(true);
					UserModel.getInstance().login(user);
					ToastHelper.getInstance(getSherlockActivity()).showMessage(
							R.string.msg_user_active_success);
				}
				getActivity().finish();
			} else {
				ToastHelper.getInstance(getSherlockActivity()).showMessage(
						R.string.msg_user_active_failed);
				UserModel.getInstance().logout();
				getActivity().finish();
			}
			return;

		}

	}

	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View view = layoutInflater.inflate(R.layout.fragment_login, viewGroup,
				false);
		this.mAutoCompleteTextView = ((AutoCompleteTextView) view.findViewById(R.id.login_account_et));
		this.mTextViewPwd = ((TextView) view.findViewById(R.id.login_password_password));
		this.mRelativeLayout = ((RelativeLayout) view.findViewById(R.id.login_code_rl));

		this.mEditTextCode = ((EditText) view.findViewById(R.id.login_code_et));
		this.mImageViewCode = ((ImageView) view.findViewById(R.id.login_code_img));
		// The code image and the new-code text share one refresh listener.
		this.mImageViewCode.setOnClickListener(this.codeRefreshListener);
		this.mProgressBarCodeLoading = ((ProgressBar) view.findViewById(R.id.login_code_loading_pb));
		
		// 查看新的验证码
		this.mTextViewCodeNew = ((TextView) view.findViewById(R.id.login_code_new));
		mTextViewCodeNew.setOnClickListener(this.codeRefreshListener);
	
		
		this.mImageViewAlipay = ((ImageView) view.findViewById(R.id.login_alipay_iv));
		this.mImageViewQQ = ((ImageView) view.findViewById(R.id.login_qq_iv));	
		this.mImageViewRenren = ((ImageView) view.findViewById(R.id.login_renren_iv));	
		this.mImageViewWeibo = ((ImageView) view.findViewById(R.id.login_weibo_iv));
		this.mImageViewBaidu = ((ImageView) view.findViewById(R.id.login_baidu));		
		// The third-party images must be looked up before initOtherLogin attaches listeners to
		// them.
		initOtherLogin();
		((Button) view.findViewById(R.id.login_login_btn))
				.setOnClickListener(new com.alvatix.hotel.fragment.LoginClickListener(this));
		// The history is loaded once per view, and matchList starts as a full copy that backs the
		// adapter.
		this.list = this.userHistoryDao.getHistories();
		this.matchList.clear();
		this.matchList.addAll(this.list);
		this.mAdapter = new UserHistoryAdapter(this,
				getActivity(), this.matchList);
		// A threshold of 0 asks for suggestions without any typed characters; the focus and click
		// listeners also open the drop-down directly.
		this.mAutoCompleteTextView.setThreshold(0);
		this.mAutoCompleteTextView.setAdapter(this.mAdapter);
		this.mAutoCompleteTextView.setOnFocusChangeListener(new com.alvatix.hotel.fragment.AccountFocusChangeListener(this));
		this.mAutoCompleteTextView.setOnClickListener(new com.alvatix.hotel.fragment.AccountClickListener(this));
		this.mAutoCompleteTextView
				.setOnItemClickListener(new com.alvatix.hotel.fragment.MatchItemClickListener(this));
		TextView textView = (TextView) view.findViewById(R.id.login_forget_pwd_tv);
		// The forgot-password text is wrapped in <u> so that Html.fromHtml renders it underlined.
		textView.setText(Html.fromHtml("<u>"
				+ getResources().getText(R.string.forgetpwdpsw) + "</u>"));

		// 设置忘记密码的监听
		textView.setOnClickListener(new com.alvatix.hotel.fragment.ForgetPasswordClickListener(this));

		setHasOptionsMenu(true);
		return view;
	}

	public void onDestroy() {
		super.onDestroy();
		// Runs only if a code refresh was ever requested in this fragment.
		if (this.loginRefreshCodeRequest != null) {
			LoginRefreshCodeRequest.prepare(getActivity());
		}
	}

}
