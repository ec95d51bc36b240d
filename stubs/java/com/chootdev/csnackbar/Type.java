// Stand-in for the csnackbar library's Type (not served by any registry).
package com.chootdev.csnackbar;

public enum Type {
    CUSTOM
}
