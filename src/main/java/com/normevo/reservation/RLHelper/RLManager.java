/*
 * Keeps one shared instance holding an Android Context. It uses that Context to load and scale
 * drawables, show long snackbar messages and open private SharedPreferences. It also has plain
 * string helpers that turn server timestamps into display text. The Context sits in a static field
 * shared by every caller, so getInstance(Context) must run before any method that reads it, or
 * those methods throw NullPointerException.
 */
package com.normevo.reservation.RLHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.chootdev.csnackbar.Duration;
import com.chootdev.csnackbar.Snackbar;
import com.chootdev.csnackbar.Type;
import com.normevo.reservation.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RLManager {
    public static Context context;
    private String TAG = "RLManager";

    private static final RLManager ourInstance = new RLManager();

    public static RLManager getInstance(Context context) {
        // Each call replaces the Context for all holders of the instance, because the field is
        // static and the instance is shared.
        RLManager.context = context;
        return ourInstance;
    }

    public static RLManager getInstance() {
        return ourInstance;
    }

    private RLManager() {

    }

    public Bitmap resizeMapIcons(String iconName, int width, int height){
        // The drawable is found by its resource name at runtime, inside the app's own package.
        Bitmap imageBitmap=BitmapFactory.decodeResource(context.getResources(),context.getResources().getIdentifier(iconName,"drawable",context.getPackageName()));
        // Passing false turns off bitmap filtering, so scaling uses nearest pixels and no
        // smoothing.
        Bitmap resizedBitmap=Bitmap.createScaledBitmap(imageBitmap,width,height,false);
        return resizedBitmap;
    }

    public void showAlertWithMessage(String message){
        Snackbar.with(context,null)
                .type(Type.CUSTOM, R.color.colorPrimaryDark)
                .message(message)
                .duration(Duration.LONG)
                .show();
    }

    public SharedPreferences getSharedPreferencesWithTag(String TAG_PREF){
        return context.getSharedPreferences(TAG_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Expects an ISO-like text of the form date 'T' time. The part before 'T' is stored unchanged
     * under "date", and the time is reformatted. Input with no 'T' throws
     * ArrayIndexOutOfBoundsException on tempDate[1].
     */
    public Map<String,String> getDateFormated(String currentDate) {
        Map<String,String> map = new HashMap<>();
        String tempDate[] = currentDate.split("T");
        map.put("date",tempDate[0]);
        map.put("time",getFormattedHour(tempDate[1]));
        return map;
    }

    private String getFormattedHour(String currentHour) {

        // Only hours and minutes are used, so seconds are dropped. "14:30:00" gives 2:30 PM, and
        // "00:05:00" has hour 0, which is below 12 and 0 % 12 == 0, so it gives 12:05 AM.
        String[] timeArray = currentHour.split(":");
        Integer hour = Integer.valueOf(timeArray[0]);
        Boolean isAm = hour < 12;
        return (hour % 12 == 0 ? 12 : hour % 12) + ":" + timeArray[1] + (isAm ? " AM" : " PM");
    }

    /**
     * Expects year-month-day separated by '-', for example a value split into three numeric parts.
     */
    public String getDateAsNormalLang(String date){
        String dateArray[] = date.split("-");
        if(dateArray.length < 1) return "";
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based
        calendar.set(Integer.parseInt(dateArray[0]),Integer.parseInt(dateArray[1]) - 1,Integer.parseInt(dateArray[2]));
        // Formats as full weekday name, short month, two-digit day and four-digit year, using the
        // device's default locale. The calendar keeps the current time of day, but only date
        // fields are printed.
        SimpleDateFormat format = new SimpleDateFormat("EEEE MMM dd, yyyy");
        return format.format(calendar.getTime());
    }


}
