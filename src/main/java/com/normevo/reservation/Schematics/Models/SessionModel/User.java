package com.normevo.reservation.Schematics.Models.SessionModel;

/**
 * The signed-in user as Session stores it. A new User is not logged in.
 */
public class User {

  private String email;
  private String phone;
  private String userId;
  private boolean logged = false;

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public boolean getLogged() {
    return logged;
  }

  public void setLogged(boolean logged) {
    this.logged = logged;
  }
}
