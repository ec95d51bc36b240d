// Stand-in for Google Play services' ConnectionResult (the sign-in service needs the Google Play
// services app, which these machines lack). Only what the app names.
package com.google.android.gms.common;

public class ConnectionResult {
}
