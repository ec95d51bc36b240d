// Stand-in for the csnackbar library's Duration (not served by any registry).
package com.chootdev.csnackbar;

public enum Duration {
    SHORT, LONG
}
