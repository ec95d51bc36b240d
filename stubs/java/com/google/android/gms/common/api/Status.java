// Stand-in for Google Play services' Status (sign-in service stand-in).
package com.google.android.gms.common.api;

public class Status {
}
