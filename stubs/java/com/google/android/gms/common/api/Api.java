// Stand-in for Google Play services' Api (sign-in service stand-in): names an API for
// GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public class Api<O> {
}
