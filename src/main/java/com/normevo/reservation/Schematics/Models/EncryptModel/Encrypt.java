/*
 * Gson model for a credential payload with keys username, password, token, email and unencrypted
 * copies of email and password. Setters store values as given, while getPassword, getToken and
 * getEmail run the stored value through Uri.decode, so a percent escape such as "%40" comes back
 * as "@". Username and the two unencrypted fields are returned raw, and toString prints the
 * stored, undecoded strings.
 */
package com.normevo.reservation.Schematics.Models.EncryptModel;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Encrypt {

    String TAG_DECODE = "UTF-8";
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("emailUnEncrypted")
    @Expose
    private String emailUnEncrypted;
    @SerializedName("passwordUnEncrypted")
    @Expose
    private String passwordUnEncrypted;

    public String getEmailUnEncrypted() {
        return emailUnEncrypted;
    }

    public void setEmailUnEncrypted(String emailUnEncrypted) {
        this.emailUnEncrypted = emailUnEncrypted;
    }

    public String getPasswordUnEncrypted() {
        return passwordUnEncrypted;
    }

    public void setPasswordUnEncrypted(String passwordUnEncrypted) {
        this.passwordUnEncrypted = passwordUnEncrypted;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        // Decoding happens on every read, so setPassword expects the encoded form. An already
        // decoded string that contains '%' would be decoded again here.
        return Uri.decode(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return Uri.decode(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return Uri.decode(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "Encrypt{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", email='" + email + '\'' +
                ", emailUnEncrypted='" + emailUnEncrypted + '\'' +
                ", passwordUnEncrypted='" + passwordUnEncrypted + '\'' +
                '}';
    }
}
