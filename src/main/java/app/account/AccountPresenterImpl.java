/*
 * Drives the sign-up screen. It keeps the typed email and password, enables submit only when both
 * are present and the email matches the platform email pattern, and runs the sign-up and
 * resend-verification use cases through the shared UseCaseHandler. takeView attaches the view and
 * dropView detaches it; each callback checks for a null view first, so results that arrive after
 * detach are dropped. The link actions build ACTION_VIEW intents from string resources and hand
 * them to the navigator.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.galnomex.sos.R;
import com.galnomex.sos.application.INavigator;
import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import app.signup.SignUpUseCase;

import app.util.NetworkUtil;

import app.verification.ResendVerificationUseCase;

public class AccountPresenterImpl implements AccountPresenter {
  /**
   * Null while no screen is attached; each method that touches it checks for null first.
   */
  public AccountView view;
  public String email;
  public final INavigator navigator;
  public String password;

  public AccountPresenterImpl(INavigator navigator) {
    this.navigator = navigator;
  }

  public void validateInput() {
    if (this.view == null) {
      return;
    }
    if (TextUtils.isEmpty(this.email)) {
      view.setSubmitEnabled(false);
      return;
    }
    if (TextUtils.isEmpty(password)) {
      view.setSubmitEnabled(false);
      return;
    }
    // The empty check above also covers null, which the matcher would not accept, so this pattern
    // check runs only on real text.
    if (!Patterns.EMAIL_ADDRESS.matcher(this.email).matches()) {
      this.view.setSubmitEnabled(false);
      return;
    }
    view.setSubmitEnabled(true);
  }

  @Override
  public void dropView() {
    this.view = null;
  }

  @Override
  public void takeView(AccountView view) {
    this.view = view;
  }

  @Override
  public void openPrivacyPolicy(Context surroundingContext) {
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(surroundingContext.getString(R.string.url_privacy)));
    navigator.startIntent(browserIntent);
  }

  @Override
  public void resendVerification() {
    // Success and error both move the view on, so a failed resend does not hold the user on this
    // screen.
    UseCaseHandler.getInstance().execute(new ResendVerificationUseCase(), new ResendVerificationUseCase.RequestValues(), new UseCase.UseCaseCallback<ResendVerificationUseCase.ResponseValue>() {
      @Override
      public void onSuccess(ResendVerificationUseCase.ResponseValue result) {
        if (view == null) {
          return;
        }
        view.navigateNext();
      }

      @Override
      public void onError(ResendVerificationUseCase.ResponseValue result) {
        if (view == null) {
          return;
        }
        view.navigateNext();
      }
    });
  }

  @Override
  public void setEmail(String email) {
    this.email = email;
    validateInput();
  }

  @Override
  public void setPassword(String password) {
    this.password = password;
    validateInput();
  }

  @Override
  public void openTermsOfUse() {
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SosApplication.getInstance().getString(R.string.url_tos)));
    navigator.startIntent(browserIntent);
  }

  @Override
  public void openImprint() {
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SosApplication.getInstance().getString(R.string.url_imprint)));
    navigator.startIntent(browserIntent);

  }

  @Override
  public void openSupport(Context surroundingContext) {
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(surroundingContext.getString(R.string.url_support)));
    navigator.startIntent(browserIntent);
  }

  @Override
  public void submit() {
    if (view == null) {
      return;
    }

    // Progress is shown before the asynchronous call, and each callback hides it again.
    view.showProgress(true);

    SignUpUseCase signUpUseCase = new SignUpUseCase();
    // Sends the last values given to setEmail and setPassword; submit does not re-run validation
    // itself.
    SignUpUseCase.RequestValues signUpRequest = new SignUpUseCase.RequestValues(
      this.email,
      this.password
    );

    UseCaseHandler.getInstance().execute(signUpUseCase, signUpRequest, new UseCase.UseCaseCallback<SignUpUseCase.ResponseValue>() {
      @Override
      public void onSuccess(SignUpUseCase.ResponseValue result) {
        if (view == null) {
          return;
        }

        view.showProgress(false);
        view.showSuccess();
      }

      @Override
      public void onError(SignUpUseCase.ResponseValue result) {
        if (view == null) {
          return;
        }
        view.showProgress(false);
        // A 412 code is shown as a conflict. Other codes show the server's code and message while
        // online, and a generic error when the device is offline.
        if (result.code == 412) {
          view.showConflictError();
        } else if (NetworkUtil.isOnline()) {
          view.showError(result.code, result.message);
        } else {
          view.showGenericError();
        }
      }
    });
  }

}
