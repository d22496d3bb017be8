/*
 * Static string helpers that mask personal data with asterisks, plus small null, comma and array
 * checks; each depends only on its arguments.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.utils.CheckInput;

public class TextMasker {

    public static String maskPhone(String phoneNumber) {
        if (phoneNumber != null && !"".equals(phoneNumber)) {
            // Only 11-character numbers are masked, keeping the first three and last four, e.g.
            // "12345678901" becomes "123****8901"; other lengths come back unchanged.
            if (phoneNumber.length() == 11) {
                phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
            }
        } else {
            phoneNumber = "";
        }

        return phoneNumber;
    }

    /**
     * A null element in bigArray makes equals throw; a null target never matches.
     */
    public static boolean contains(String[] bigArray, String target) {
        boolean contain = false;

        for (String str : bigArray) {
            if (str.equals(target)) {
                contain = true;
                break;
            }
        }

        return contain;
    }

    public static String maskEmail(String email) {
        String maskedEmail = "";
        if (!"".equals(email) && email != null && CheckInput.isEmailOK(email)) {
            String E_username = email.split("@")[0];
            String E_domain = email.split("@")[1];
            if (E_username.length() > 3) {
                E_username = E_username.substring(0, 3) + "***";
            } else {
                E_username = E_username + "***";
            }
            maskedEmail = E_username + "@" + E_domain;
        }
        return maskedEmail;
    }

    public static String maskIdCard(String idcode) {
        String maskedText = "";
        if (!"".equals(idcode) && idcode != null) {
            // Four leading and two trailing characters stay visible, so an 18-character id gets 12
            // stars; input under four characters makes substring throw.
            int length = idcode.length() - 6;
            String star = "";
            for (int i = 0; i < length; i++) {
                star = star + "*";
            }
            maskedText = idcode.substring(0, 4) + star
                    + idcode.substring(idcode.length() - 2, idcode.length());
        }
        return maskedText;
    }

    public static String[] splitComma(String text) {
        String[] split = {""};
        // String.split drops trailing empty pieces, so "a,b," gives {"a","b"}; text without a
        // comma comes back as a one-element array.
        if (text.contains(",")) {
            split = text.split(",");
        } else {
            split[0] = text;
        }
        return split;
    }

    public static String nullToEmpty(String string) {
        if(string == null){
            string = "";
        }
        return string;
    }

    public static boolean isMasked(String text) {
        return text.contains("*");
    }
}
