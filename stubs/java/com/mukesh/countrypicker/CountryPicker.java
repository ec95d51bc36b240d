// Stand-in for the countrypicker library's CountryPicker (not served by any registry): a dialog
// listing Locale.getISOCountries() with their dial codes from libphonenumber. A tap hands the
// name, the ISO code, the "+NN" dial code and flag id 0 to the listener.
package com.mukesh.countrypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryPicker extends DialogFragment {

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        picker.setArguments(bundle);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<String> codes = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        final List<String> dialCodes = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            int dial = PhoneNumberUtil.getInstance().getCountryCodeForRegion(code);
            if (dial != 0) {
                codes.add(code);
                names.add(new Locale("", code).getDisplayCountry());
                dialCodes.add("+" + dial);
            }
        }
        String[] labels = new String[codes.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = names.get(i) + " (" + dialCodes.get(i) + ")";
        }
        // A plain list only; the library's dialog also has a search field that filters the
        // countries as the user types.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelectCountry(names.get(which), codes.get(which), dialCodes.get(which), 0);
                        }
                    }
                })
                .create();
    }
}
