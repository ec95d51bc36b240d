// Stand-in for the Facebook SDK's GraphResponse (sign-in service stand-in).
package com.facebook;

public class GraphResponse {
}
