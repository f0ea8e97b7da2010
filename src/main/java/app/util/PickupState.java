package app.util;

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
    // A null confirmation flag counts as not confirmed.
    if (order != null && order.hasPayment() && payment != null && Boolean.TRUE.equals(payment.getPaymentConfirmed())) {
      return true;
    }
    return false;
  }

  public boolean isOrderActive() {
    return order != null && order.isActive();
  }

  public boolean isOrderEditable() {
    return order != null && order.isActive() && (order.isOpen() || order.isInProgress());
  }

  public boolean isPickupByDhl() {
    // Matched ignoring case; a null pickup type gives false.
    return order != null && "PickupByDHL".equalsIgnoreCase(order.getPickupType());
  }

  public boolean isPickupByManufacturer() {
    return order != null && "PickupByGalnomex".equalsIgnoreCase(order.getPickupType());
  }

  /**
   * Uses the static sessionState, not this instance's order; it keeps the last session found even
   * after later fromApp calls found none. A session that has since become null throws
   * NullPointerException.
   */
  public boolean isReadyForPickup() {
    if (sessionState != null) {
      if (sessionState.isClosed()) {
        return false;
      }
      return Objects.requireNonNull(sessionState.getPermissions()).isReadyForPickup();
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
