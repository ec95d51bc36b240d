// Stand-in for the Facebook SDK's FacebookSdk (a sign-in service these machines can't reach):
// there is nothing to initialise.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
