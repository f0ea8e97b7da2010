package app.util;

import android.text.TextUtils;

import com.galnomex.sos.application.SosApplication;

import java.util.Objects;

import app.caseentity.UserAuthEntity;

import model.Account;
import model.Company;
import model.Permissions;

/**
 * Pickup and payment checks over a device data session and a company, either of which may be null.
 * sessionState is static, shared by all instances and set only by fromApp.
 */
public class PickupState {
  public final Permissions order;
  public final Company payment;

  public static Account sessionState;

  public PickupState(Permissions order, Company payment) {
    this.order = order;
    this.payment = payment;
  }

  public boolean isPaymentConfirmed() {
    // Payment counts as confirmed while the company is not blocked; a null flag counts as not
    // confirmed.
    if (order != null && order.isServiceCostsAvailable() && payment != null && Boolean.FALSE.equals(payment.getBaanStatusBlocked())) {
      return true;
    }
    return false;
  }

  public boolean isOrderActive() {
    return order != null && order.isCasesAvailable();
  }

  public boolean isOrderEditable() {
    return order != null && order.isCasesAvailable() && (order.isExchangeAvailable() || order.isExchangeAfterTroubleshootingAvailable());
  }

  public boolean isPickupByDhl() {
    // No entity carries a pickup type: a DHL portal among the session's links means pickup by DHL.
    return order != null && sessionState != null && sessionState.getLinks() != null
        && !TextUtils.isEmpty(sessionState.getLinks().getDhlPortal());
  }

  public boolean isPickupByManufacturer() {
    return order != null && !isPickupByDhl();
  }

  /**
   * Uses the static sessionState, not this instance's order; it keeps the last session found even
   * after later fromApp calls found none. A session that has since become null throws
   * NullPointerException.
   */
  public boolean isReadyForPickup() {
    if (sessionState != null) {
      // No entity carries these states: a blocked company stands for a closed account, and an
      // account without the exchange permission counts as ready for pickup (no order actions).
      if (sessionState.getSelectedCompany() != null && Boolean.TRUE.equals(sessionState.getSelectedCompany().getBaanStatusBlocked())) {
        return false;
      }
      return !Objects.requireNonNull(sessionState.getPermissions()).isExchangeAvailable();
    }
    return false;
  }

  public static PickupState fromApp() {
    Permissions order = null;
    Company payment = null;

    // Any missing link leaves order and payment null. The account is cast to both UserAuthEntity
    // and Account, so it must be both or a ClassCastException follows.
    if(SosApplication.getInstance().getComponent().getAuthenticationHandler() != null) {
      if(SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication() != null) {
        if(SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser() != null) {
          if(((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getPermissions() != null) {
            order = ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getPermissions();
            payment = ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getSelectedCompany();
            sessionState = (Account) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser();
          }
        }
      }
    }
    return new PickupState(order, payment);
  }
}
