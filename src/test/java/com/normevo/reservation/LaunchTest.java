package com.normevo.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensSignInScreen() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.normevo.reservation");
        android.content.pm.ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launch, 0);
        assertEquals(RLLoginActivity.class.getName(), info.activityInfo.name);

        RLLoginActivity activity = Robolectric.buildActivity(RLLoginActivity.class).setup().get();
        assertEquals("Sign In", activity.getTitle().toString());
        assertNotNull(activity.findViewById(R.id.edtPhoneLogin));
        assertEquals("+1", ((Button) activity.findViewById(R.id.btn_lada_country)).getText().toString());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
