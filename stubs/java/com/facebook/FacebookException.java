// Stand-in for the Facebook SDK's FacebookException (sign-in service stand-in).
package com.facebook;

public class FacebookException extends RuntimeException {
}
