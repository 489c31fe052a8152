package com.bank.klxy.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.service.AddCreditCardFirstActivity;
import com.bank.klxy.net.HttpUrlTool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankCardTextWatcherTest {
    @Rule
    public final Screens screens = new Screens();

    /** The credit card number field shows groups of four digits, however the digits arrive. */
    @Test
    public void cardNumberIsShownInGroupsOfFourAsTyped() {
        HttpUrlTool.initServiceUrl("http://127.0.0.1:1");
        EditText et = (EditText) screens.start(AddCreditCardFirstActivity.class, null).findViewById(R.id.et_credit_no);

        for (char c : "6222021234567890123".toCharArray()) {
            et.append(String.valueOf(c));
        }
        assertEquals("6222 0212 3456 7890 123", et.getText().toString());
        assertEquals(et.length(), et.getSelectionEnd());

        // Deleting back to a group's end leaves no dangling space.
        et.getText().delete(5, et.length());
        assertEquals("6222", et.getText().toString());

        // Pasted text with stray spaces is regrouped.
        et.setText("62220212 34567890");
        assertEquals("6222 0212 3456 7890", et.getText().toString());
        assertEquals(19, et.getSelectionEnd());
    }
}
